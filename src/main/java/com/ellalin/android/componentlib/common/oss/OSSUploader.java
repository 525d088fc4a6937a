/*
 * Uploads local files to Alibaba Cloud OSS in two phases: it first asks the backend, through
 * OssApiService, to assign object names for a batch of files, then puts each file into the bucket
 * under its assigned name. The public upload methods wrap one path, or an IdentityHashMap of path
 * to old file name, and pass it to uploadDatas with a fixed class identifier.
 * getOssFileParamItemModel builds the request and records each generated name against its local
 * path in mFileCache, and getLocalFilePath later reads that map back to find the file for each
 * name the backend returns. init must run before any of these uploads, because they read
 * mOSSConfig and upload through mOSS.
 */
package com.ellalin.android.componentlib.common.oss;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.componentlib.api.ItemModel;
import com.ellalin.android.componentlib.apiservice.OssApiService;
import com.ellalin.android.componentlib.bean.oss.OssFileParam;
import com.ellalin.android.componentlib.callback.OnOssFileResponseListener;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.android.componentlib.utils.IdentityHashMapUtils;
import com.ellalin.logger.Logger;
import com.ellalin.oss.OSSConfiguration;
import com.ellalin.oss.OnUploadObjectCallBack;
import com.ellalin.oss.UploadObjectManager;
import com.ellalin.utils.java.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OSSUploader {

    public static final String BUCKET_TEMP = "hbbtempdata";

    private static final String TAG = "OSSUploader";

    /**
     * Lazily created by getInstance; volatile so the double-checked locking there never hands out
     * a partly constructed object.
     */
    private static volatile OSSUploader INSTANCE;

    private OssApiService mOssApiService;
    /**
     * Set only by init; getOssFileParamItemModel reads its key to choose the name prefix.
     */
    private OSSConfig mOSSConfig;
    /**
     * Client built in init and used for every batch upload in uploadDatas; uploadObject uses
     * OSSConfiguration.getInstance() instead.
     */
    private OSS mOSS;
    /**
     * Maps each generated object name to the absolute local path it was made for; entries are
     * added in getOssFileParamItemModel and are not removed anywhere in this class, so names stay
     * reserved for the life of the singleton.
     */
    private Map<String,String> mFileCache;

    private static final String CLOUDENT = "CloudEnt";
    private static final String CLOUDGROUP = "CloudGroup";
    private static final String CLOUDUSER = "CloudUser";
    private static final String ENTCERT = "EntCert";
    private static final String ENTPHOTO = "EntPhoto";
    private static final String GOODS = "Goods";
    private static final String OTHER = "Other";
    private static final String PARTNER = "Partner";
    private static final String USERCERT = "UserCert";
    private static final String SHEETFILE = "SheetFile";
    private static final String USERHEADIMG = "UserHeadImg";

    private static final int TIME_OUT = 16 * 1000; //Socket超时
    private static final int MAX_ERROR_RETRY = 1;  //错误重试次数

    /**
     * Builds the OSS client with a 16000 ms socket timeout and one retry, and keeps the config;
     * calling it again replaces both for later uploads.
     */
    public void init(Context context, OSSConfig config) {
        mOSS = new OSSConfiguration.Builder(context)
                .setEndpoint(config.getEndPoint())
                .setSocketTimeout(TIME_OUT)
                .setMaxErrorRetry(MAX_ERROR_RETRY)
                .setDefaultOptions()
                .createInstance();

        this.mOSSConfig = config;
    }

    /**
     * Private so that getInstance is the only way to get the shared instance and its one name
     * cache.
     */
    private OSSUploader() {
        mOssApiService = new OssApiService();
        mFileCache = new HashMap<>();
    }

    /**
     * Checks INSTANCE once without the lock and again inside it, so only one thread constructs the
     * instance even when several call this at the same time.
     */
    public static OSSUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (OSSUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OSSUploader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 上传云企业头像
     */
    private void uploadCloudEnt(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, CLOUDENT, null, null, true, false, onOssFileResponseListener);
    }

    /**
     * Each single-path overload wraps the path in a one-entry map with a null old name and
     * delegates; overloads without secondValueId pass withSecondValue false, and overloads that
     * take it pass true.
     */
    public void uploadCloudEnt(String filePath, OnOssFileResponseListener listener) throws Exception {
        uploadCloudEnt(configSimplePathData(filePath), listener);
    }

    /**
     * 上传云企业头像
     *
     * @param secondValueId 企业ID
     */
    private void uploadCloudEnt(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, CLOUDENT, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadCloudEnt(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadCloudEnt(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传用户头像
     */
    private void uploadUserHeadImg(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, USERHEADIMG, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadUserHeadImg(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadUserHeadImg(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 注册上传用户头像
     */
    private void uploadRegisterUserHeadImg(IdentityHashMap<String, String> datas, String fileNamePrefix, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        // The only path that passes a fileNamePrefix; it is used for the object name only when the
        // config key is null or empty.
        uploadDatas(datas, USERHEADIMG, null, fileNamePrefix, true, false, onOssFileResponseListener);
    }

    public void uploadRegisterUserHeadImg(String filePath, String fileNamePrefix, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadRegisterUserHeadImg(configSimplePathData(filePath), fileNamePrefix, onOssFileResponseListener);
    }

    /**
     * 上传群头像
     */
    private void uploadCloudGroup(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, CLOUDGROUP, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadCloudGroup(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadCloudGroup(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传群头像
     *
     * @param secondValueId 群ID
     */
    private void uploadCloudGroup(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, CLOUDGROUP, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadCloudGroup(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadCloudGroup(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传用户头像
     */
    private void uploadCloudUser(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, CLOUDUSER, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadCloudUser(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadCloudUser(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传用户头像
     *
     * @param secondValueId 用户ID
     */
    private void uploadCloudUser(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, CLOUDUSER, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadCloudUser(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadCloudUser(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传实名认证
     */
    private void uploadEntCert(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, ENTCERT, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadEntCert(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadEntCert(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * Unlike the other overloads, this one catches any exception from the upload and prints it, so
     * callers see nothing thrown.
     */
    public void uploadEntCert(String[] path, OnOssFileResponseListener onOssFileResponseListener) {
        IdentityHashMap<String, String> identityHashMap = new IdentityHashMap<>();
        for (int i = 0; i < path.length; i++) {
            // addValue returns the map, which is reassigned each time; each path is added with a
            // null old name.
            identityHashMap = IdentityHashMapUtils.addValue(identityHashMap, path[i], null);
        }
        try {
            uploadEntCert(identityHashMap, onOssFileResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传实名认证
     *
     * @param secondValueId 实名认证ID
     */
    public void uploadEntCert(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, ENTCERT, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadEntCert(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadEntCert(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传企业照片
     */
    public void uploadEntPhoto(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, ENTPHOTO, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadEntPhoto(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadEntPhoto(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传企业照片
     *
     * @param secondValueId 企业ID
     */
    public void uploadEntPhoto(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, ENTPHOTO, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadEntPhoto(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadEntPhoto(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传商品图片
     */
    public void uploadGoods(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, GOODS, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadGoods(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadGoods(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传商品图片
     *
     * @param secondValueId 商品ID
     */
    public void uploadGoods(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, GOODS, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadGoods(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadGoods(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传其它
     */
    public void uploadOther(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, OTHER, null, null, true, false, onOssFileResponseListener);
    }

    /**
     * 上传图片化签附件
     */
    public void uploadSignAttachImages(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, SHEETFILE, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadOther(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadOther(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传其它
     */
    public void uploadOther(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, OTHER, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadOther(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadOther(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传合作伙伴
     */
    public void uploadParther(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, PARTNER, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadParther(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadParther(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传合作伙伴
     *
     * @param secondValueId 合作伙伴ID
     */
    public void uploadParther(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, PARTNER, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadParther(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadParther(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传个人实名认证
     */
    public void uploadUserCert(IdentityHashMap<String, String> datas, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, USERCERT, null, null, true, false, onOssFileResponseListener);
    }

    public void uploadUserCert(String filePath, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadUserCert(configSimplePathData(filePath), onOssFileResponseListener);
    }

    /**
     * 上传个人实名认证
     *
     * @param secondValueId 个人实名认证ID
     */
    public void uploadUserCert(IdentityHashMap<String, String> datas, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadDatas(datas, USERCERT, secondValueId, null, true, true, onOssFileResponseListener);
    }

    public void uploadUserCert(String filePath, String secondValueId, OnOssFileResponseListener onOssFileResponseListener) throws Exception {
        uploadUserCert(configSimplePathData(filePath), secondValueId, onOssFileResponseListener);
    }

    /**
     * 上传文件主方法
     *
     * @param datas           文件url键值对
     * @param classId         文件标识（键值对表）
     * @param secondValueId   二级标识（云企业ID...）
     * @param readImageSize   是否读取图片宽高
     * @param withSecondValue 是否带有二级标识文件
     */
    private void uploadDatas(IdentityHashMap<String, String> datas, String classId, String secondValueId, String fileNamePrefix, boolean readImageSize, boolean withSecondValue, final OnOssFileResponseListener onOssFileResponseListener) throws Exception {

        // Builds the name request synchronously; this step also reserves every generated name in
        // mFileCache before the backend is contacted.
        ItemModel<OssFileParam> itemModel = getOssFileParamItemModel(datas, classId, secondValueId, fileNamePrefix, readImageSize, withSecondValue);

        // The backend answers with one OssFileParam per assigned name; the listener hears about
        // names first and then about each file upload.
        mOssApiService.getBatchFileName(itemModel, new OnResponseCallback<List<OssFileParam>>() {
            @Override
            public void success(List<OssFileParam> data) {
                if (onOssFileResponseListener != null) {
                    onOssFileResponseListener.onFileNameSuccess(data);
                }

                //成功失败文件名
                final List<String> successFiles = new ArrayList<>();
                final List<String> failFiles = new ArrayList<>();

                int len = data.size();

                // The bucket comes from ServiceParams on every batch, not from the OSSConfig
                // passed to init.
                String bucketName = ServiceParams.share().getBucket();
                for (int i = 0; i < len; i++) {
                    // The object key is the name the backend returned; the local file is found by
                    // looking that name up in mFileCache, so if the backend returns a name that
                    // was not generated here, the path passed in is null.
                    UploadObjectManager.uploadObject(mOSS, bucketName, data.get(i).getFileName(), getLocalFilePath(data.get(i).getFileName()), new OnUploadObjectCallBack() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            Logger.t(TAG).e("OSS上传失败：" + request.getObjectKey());
                            // Failed uploads are logged and added by object key; the listener gets
                            // the failing request plus all failures so far.
                            failFiles.add(request.getObjectKey());

                            if (onOssFileResponseListener != null) {
                                onOssFileResponseListener.onFailure(request, failFiles);
                            }
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            if (onOssFileResponseListener != null) {
                                onOssFileResponseListener.onProgress(currentSize, totalSize);
                            }
                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Logger.t(TAG).i("oss上传成功");
                            // For example, with three files and two already done, the third
                            // success passes a list holding all three keys.
                            successFiles.add(request.getObjectKey());

                            if (onOssFileResponseListener != null) {
                                onOssFileResponseListener.onSuccess(request, result, successFiles);
                            }
                        }
                    });
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failed name request ends the batch; no file is uploaded, and only the code and
                // message reach the listener.
                if (onOssFileResponseListener != null) {
                    onOssFileResponseListener.onFileNameFailure(code, msg);
                }
            }
        });
    }

    @NonNull
    private ItemModel<OssFileParam> getOssFileParamItemModel(IdentityHashMap<String, String> datas, String classId, String secondValueId, String fileNamePrefix, boolean readImageSize, boolean withSecondValue) {
        //keys 绝对路径，values 旧文件名
        List<String> keys = IdentityHashMapUtils.getKeys(datas);
        List<String> values = IdentityHashMapUtils.getValues(datas);

        // Keys and values are read into parallel lists, so index i pairs each path with its old
        // name.
        int len = keys.size();

        ItemModel<OssFileParam> itemModel = new ItemModel<>();

        //循环设置itemModel数据
        String fileName;
        String filePath;
        String fileType;
        for (int i = 0; i < len; i++) {
            filePath = keys.get(i);
            fileName = FileUtils.getFileName(filePath);
            fileType = FileUtils.getFileExtension(fileName);

            String url;
            // A name already present in mFileCache is drawn again, so each name maps to one file.
            do {
                // The prefix is the config key when it is non-empty, otherwise fileNamePrefix; a
                // null fileNamePrefix is concatenated as the text null.
                if (mOSSConfig.getKey() != null) {

                    if (!TextUtils.isEmpty(mOSSConfig.getKey())) {
                        // The name is prefix, underscore, current milliseconds, then a random
                        // 100–999 (always three digits), then the extension; with key abc, time
                        // 1000, random 0.5 and extension jpg, 0.5*900+100 = 550 gives
                        // abc_1000550.jpg.
                        url = mOSSConfig.getKey() + "_" + System.currentTimeMillis() + (int) (Math.random() * 900 + 100) + "." + fileType;
                    } else {
                        url = fileNamePrefix + "_" + System.currentTimeMillis() + (int) (Math.random() * 900 + 100) + "." + fileType;
                    }

                } else {
                    url = fileNamePrefix + "_" + System.currentTimeMillis() + (int) (Math.random() * 900 + 100) + "." + fileType;
                }
            } while (mFileCache.containsKey(url));

            // Recording the name here is what lets getLocalFilePath turn the backend's name back
            // into this path during the upload.
            mFileCache.put(url,filePath);

            OssFileParam ossFileParam = new OssFileParam();
            ossFileParam.setClassID(classId);
            ossFileParam.setFileName(url);
            ossFileParam.setFileType(fileType);
            ossFileParam.setSourceName(fileName);

            File file = new File(filePath);
            // File size is sent only for an existing regular file; otherwise the field is left
            // unset.
            if (file.exists() && file.isFile()) {
                ossFileParam.setFileSize(String.valueOf(new File(filePath).length()));
            }

            // Only the literal text "null" is skipped; any other value, including a real null, is
            // passed to setOldFileName.
            if (!"null".equals(values.get(i))) {
                ossFileParam.setOldFileName(values.get(i));
            }

            //获取图片宽高
            if (readImageSize) {
                // inJustDecodeBounds makes BitmapFactory read only the image header, so no pixels
                // are loaded; if decoding fails, outWidth and outHeight stay at -1 and are sent as
                // "-1".
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options); // 此时返回的bitmap为null
                ossFileParam.setImgWidth(String.valueOf(options.outWidth));
                ossFileParam.setImgHeight(String.valueOf(options.outHeight));
            }

            //判断是否是二级ID
            if (withSecondValue) {
                ossFileParam.setSecondValueID(secondValueId);
            }

            itemModel.fillItemOne(ossFileParam);
        }
        return itemModel;
    }

    /**
     * Strips the given name down to its file-name part, then compares it with every cached name;
     * keys in the HashMap are unique, so at most one entry matches, and null is returned when none
     * does.
     */
    private String getLocalFilePath(String uploadPath) {
        String fileName = FileUtils.getFileName(uploadPath);
        String result = null;
        Iterator<Map.Entry<String, String>> iterator = mFileCache.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            if (fileName.equals(entry.getKey())){
                result= entry.getValue();
            }
        }

        Logger.t(TAG).d("getUploadPath result:"+result);
        return result;
    }

    /**
     * 删除已上传的文件
     */
    public void requestBatchDeleteFile(List<String> sourceFileNames,  OnResponseListener listener) {
        // Flag 0 asks the backend to delete the listed files; requestBatchIgnoreDeleteFile sends 1
        // for the same list.
        mOssApiService.setBatchFileDelete(0, sourceFileNames,listener);
    }

    /**
     * 忽略删除已上传的文件
     */
    public void requestBatchIgnoreDeleteFile(List<String> sourceFileNames,  OnResponseListener listener) {
        mOssApiService.setBatchFileDelete(1, sourceFileNames,listener);
    }

    /**
     * 上传临时文件
     *
     * @param fileName 文件名
     * @param filePath 文件路径
     */
    public void uploadObject(String fileName, String filePath, OnUploadObjectCallBack onUploadObjectCallBack){
        String bucketName = ServiceParams.share().getBucket();
        // Uses the OSS library's shared instance instead of mOSS, and neither names nor caches
        // anything, so fileName is used as the object key exactly as given.
        UploadObjectManager.uploadObject(OSSConfiguration.getInstance(), bucketName, fileName, filePath, onUploadObjectCallBack);
    }

    private IdentityHashMap configSimplePathData(String filePath) {
        IdentityHashMap identityHashMap = new IdentityHashMap();
        // The map compares keys by reference, so each call yields a one-entry map of the path to a
        // null old name.
        identityHashMap = IdentityHashMapUtils.addValue(identityHashMap, filePath, null);
        return identityHashMap;
    }

}
