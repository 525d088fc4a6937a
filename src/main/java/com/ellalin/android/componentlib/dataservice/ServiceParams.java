/*
 * Single shared holder of service addresses and object-storage settings, each cached in a field
 * and mirrored in Remember under a fixed key. Getters fill an empty field from Remember on demand,
 * passing a built-in default as the fallback. Setters update the field and the stored value
 * together. setup() writes all current fields to Remember in one pass, so fields set without their
 * setters are persisted only when setup() is called.
 */
package com.ellalin.android.componentlib.dataservice;

import android.text.TextUtils;

import com.ellalin.android.common.store.Remember;

/**
 * 服务地址
 */
public class ServiceParams {

    private String LogsService;
    private String BankService;
    private String TaskService;
    private String OpenService;
    private String OssService;
    private String OssSystemDomain;
    private String OssCustomerDomain;
    private String Endpoint;
    private String Bucket;
    private String PrintWebServer;
    private String PosWebServer;

    /**
     * Inside this class the name ServiceParams used as a value refers to this static field, which
     * share() fills.
     */
    private static ServiceParams ServiceParams;

    private ServiceParams() {
    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static ServiceParams share() {
        if (ServiceParams == null) {
            ServiceParams = new ServiceParams();
        }
        return ServiceParams;
    }

    /**
     * Uses the same keys the getters read. Only the print and POS servers fall back to a built-in
     * value when null; every other field is written as it stands.
     */
    public void setup() {
        Remember.putString("bank_service", BankService);
        Remember.putString("oss_service", OssService);
        Remember.putString("open_service", OpenService);
        Remember.putString("task_service", TaskService);
        Remember.putString("system_domain", OssSystemDomain);
        Remember.putString("customer_domain", OssCustomerDomain);
        Remember.putString("logs_service", LogsService);
        Remember.putString("end_point", Endpoint);
        Remember.putString("bucket", Bucket);
        // Only null is replaced here, while getPrintWebServer also treats an empty string as
        // unset.
        Remember.putString("print_web_server", PrintWebServer == null ?
                "http://taskservice.example:8088" : PrintWebServer);
        Remember.putString("pos_web_server", PosWebServer == null ?
                "http://posdata.example/DataWebService.asmx" : PosWebServer);
    }


    public String getEntPoint() {
        // TextUtils.isEmpty covers both null and "", so an empty field is looked up in Remember
        // again on every call until a non-empty value is cached.
        if (TextUtils.isEmpty(Endpoint)) {
            Endpoint = Remember.getString("end_point", "http://oss-cn-shenzhen.aliyuncs.com");
        }
        return Endpoint;
    }

    /**
     * Updates the field and Remember together so later lazy lookups agree with it.
     */
    public void setEntPoint(String endPoint) {
        this.Endpoint = endPoint;
        Remember.putString("end_point", endPoint);
    }

    public String getBucket() {
        if (TextUtils.isEmpty(Bucket)) {
            Bucket = Remember.getString("bucket", "example-customer");
        }
        return Bucket;
    }

    /**
     * The parameter shadows the field, so the assignment needs this.
     */
    public void setBucket(String Bucket) {
        this.Bucket = Bucket;
        Remember.putString("bucket", Bucket);
    }

    public String getLogsService() {
        if (TextUtils.isEmpty(LogsService)) {
            LogsService = Remember.getString("logs_service", "http://logsservice.example/DataWebService.asmx");
        }
        return LogsService;
    }

    public void setLogsService(String logsService) {
        this.LogsService = logsService;
        Remember.putString("logs_service", logsService);
    }

    public String getBankService() {
        if (TextUtils.isEmpty(BankService)) {
            BankService = Remember.getString("bank_service", "http://bankservice.example/DataWebService.asmx");
        }
        return BankService;
    }

    public void setBankService(String bankService) {
        this.BankService = bankService;
        Remember.putString("bank_service", bankService);
    }

    public String getOssService() {
        if (TextUtils.isEmpty(OssService)) {
            OssService = Remember.getString("oss_service", "http://ossservice.example/DataWebService.asmx");
        }
        return OssService;
    }

    public void setOssService(String ossService) {
        this.OssService = ossService;
        Remember.putString("oss_service", ossService);
    }

    public String getOpenService() {
        if (TextUtils.isEmpty(OpenService)) {
            OpenService = Remember.getString("open_service", "http://openservice.example/DataWebService.asmx");
        }
        return OpenService;
    }

    public void setOpenService(String openService) {
        this.OpenService = openService;
        Remember.putString("open_service", openService);
    }

    public String getTaskService() {
        if (TextUtils.isEmpty(TaskService)) {
            TaskService = Remember.getString("task_service", "http://taskservice.example/DataWebService.asmx");
        }
        return TaskService;
    }

    public void setTaskService(String taskService) {
        this.TaskService = taskService;
        Remember.putString("task_service", taskService);
    }

    public String getOssSystemDomain() {
        if (TextUtils.isEmpty(OssSystemDomain)) {
            OssSystemDomain = Remember.getString("system_domain", "http://cdn-system.example");
        }
        return OssSystemDomain;
    }

    public void setOssSystemDomain(String ossSystemDomain) {
        // Here the parameter name differs from the field in case, so no this. is needed.
        OssSystemDomain = ossSystemDomain;
        Remember.putString("system_domain", ossSystemDomain);
    }

    public String getOssCustomerDomain() {
        if (TextUtils.isEmpty(OssCustomerDomain)) {
            OssCustomerDomain = Remember.getString("customer_domain", "http://cdn-customer.example");
        }
        return OssCustomerDomain;
    }

    public void setOssCustomerDomain(String ossCustomerDomain) {
        OssCustomerDomain = ossCustomerDomain;
        Remember.putString("customer_domain", ossCustomerDomain);
    }

    /**
     * Writes the value as given, including null or empty, which getPrintWebServer then treats as
     * unset.
     */
    public void setPrintWebServer(String printWebServer) {
        PrintWebServer = printWebServer;
        Remember.putString("print_web_server", printWebServer);
    }

    public String getPrintWebServer() {
        if (TextUtils.isEmpty(PrintWebServer)) {
            // The fallback matches the value setup() stores when PrintWebServer is null.
            PrintWebServer = Remember.getString("print_web_server", "http://taskservice.example:8088");
        }
        return PrintWebServer;
    }

    public String getPosWebServer() {
        if (TextUtils.isEmpty(PosWebServer)) {
            // The fallback matches the value setup() stores when PosWebServer is null.
            PosWebServer = Remember.getString("pos_web_server", "http://posdata.example/DataWebService.asmx");
        }
        return PosWebServer;
    }

    public void setPosWebServer(String posWebServer) {
        PosWebServer = posWebServer;
        Remember.putString("pos_web_server", posWebServer);
    }

}
