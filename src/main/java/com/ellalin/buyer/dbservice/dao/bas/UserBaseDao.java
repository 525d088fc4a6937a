/*
 * Reads and deletes UserBase records by login user, passing the LoginUserID column name and the
 * given value to the shared Dao helpers.
 */
package com.ellalin.buyer.dbservice.dao.bas;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.bas.UserBase;

import java.util.List;

/**
 * @file : UserBaseDao .java
 * @brief : 用户相关信息
 **/
public class UserBaseDao extends Dao<UserBase> {

    public UserBaseDao() {
        super(UserBase.class);
    }

    public boolean deleteByUserID(String loginUserID) {
        // The result comes straight from the inherited deleteByWhere helper.
        return super.deleteByWhere("LoginUserID", loginUserID);
    }

    public List<UserBase> getByUserID(String loginUserID) {
        return super.getQueryByWhere("LoginUserID", loginUserID);
    }
}
