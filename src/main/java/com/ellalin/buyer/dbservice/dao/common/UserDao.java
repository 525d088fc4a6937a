/*
 * Stores User records and finds them by phone number. Every save stamps UpdateTime with the
 * current time in milliseconds, so the newest-first ordering by UpdateTime puts the most recently
 * saved user at the top.
 */
package com.ellalin.buyer.dbservice.dao.common;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.user.User;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * @file UserDao .java
 * @brief 用户本地数据库服务接口
 **/
public class UserDao extends Dao<User> {


    public UserDao() {
        super(User.class);
    }

    @Override
    public boolean save(User value) {
        // Value must be non-null, because the timestamp is set before delegating to the base save.
        value.setUpdateTime(System.currentTimeMillis());
        return super.save(value);
    }

    public List<User> getLoginUser(String phone) {
        QueryBuilder<User> queryBuilder = new QueryBuilder<>(User.class);
        // No wildcards are added, so this is equality matching, except that SQLite LIKE ignores
        // ASCII case and treats any '%' or '_' in the phone as a wildcard.
        queryBuilder.where("Phone LIKE ?", new String[]{phone})
                .appendOrderDescBy("UpdateTime");
        return (getOrm().single().query(queryBuilder));
    }

    public User getLastLoginUser(String phone) {
        QueryBuilder<User> queryBuilder = new QueryBuilder<>(User.class);
        queryBuilder.where("Phone LIKE ?", new String[]{phone})
                .limit("1")
                .appendOrderDescBy("UpdateTime");
        List<User> data = super.getOrm().query(queryBuilder);
        return (data != null && !data.isEmpty()) ? data.get(0) : null;
    }


}
