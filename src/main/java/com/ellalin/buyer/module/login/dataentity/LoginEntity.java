/*
 * Holds the parsed result of the enterprise-select login calls in LoginDataService. The three
 * lists are filled by JSON deserialization from the keys table1, table2 and table3.
 */
package com.ellalin.buyer.module.login.dataentity;

import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.buyer.bean.config.CommunicationsConfig;
import com.ellalin.buyer.bean.user.User;

import java.util.List;

/**
 * vip用户登录返回参数
 */
public class LoginEntity {
    /**
     * Users returned by the login; any list stays null when its key is missing from the reply.
     */
    private List<User> table1;
    /**
     * Communication settings sent back with the login.
     */
    private List<CommunicationsConfig> table2;
    private List<ServiceParams> table3;

    public LoginEntity() {
    }

    public List<User> getTable1() {
        return table1;
    }

    public void setTable1(List<User> table1) {
        this.table1 = table1;
    }

    public List<CommunicationsConfig> getTable2() {
        return table2;
    }

    public void setTable2(List<CommunicationsConfig> table2) {
        this.table2 = table2;
    }

    public List<ServiceParams> getTable3() {
        return table3;
    }

    public void setTable3(List<ServiceParams> table3) {
        this.table3 = table3;
    }
}
