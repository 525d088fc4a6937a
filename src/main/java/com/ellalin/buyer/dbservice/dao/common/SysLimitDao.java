/*
 * Reads and deletes SysLimit permission records for one user, matching the LoginUserID column
 * through the shared Dao helpers.
 */
package com.ellalin.buyer.dbservice.dao.common;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.permission.SysLimit;

import java.util.List;

/**
 * @file SysLimitDao .java
 * @brief 系统权限信息本地持久化接口
 **/

public class SysLimitDao extends Dao<SysLimit> {
    public SysLimitDao() {
        super(SysLimit.class);
    }

    public boolean deleteByUserID(String userID) {
        return super.deleteByWhere("LoginUserID", userID);
    }


    public List<SysLimit> getByUserID(String userID) {
        // Returns every permission row stored for the given user.
        return super.getQueryByWhere("LoginUserID", userID);
    }
}
