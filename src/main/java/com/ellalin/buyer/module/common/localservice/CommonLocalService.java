/*
 * Synchronous local-database access for users, system parameters and function permissions
 * (SysLimit), run on the caller's thread. Each query either returns the DAO result directly or
 * passes it to an OnResponseCallback, which gets error code -1 and a fixed message on failure. The
 * current user from GlobalVariables supplies the enterprise ID for the parameter queries and the
 * user ID for the no-argument permission query, so a user must be set there before those calls.
 */
package com.ellalin.buyer.module.common.localservice;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.permission.SysLimit;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.dbservice.LocalDataService;
import com.ellalin.buyer.dbservice.dao.common.SysLimitDao;
import com.ellalin.buyer.dbservice.dao.common.SysParamsDao;
import com.ellalin.buyer.dbservice.dao.common.UserDao;

import java.util.List;

public class CommonLocalService extends LocalDataService {
    /**
     * The user is not stored in this class; each getMyUser call reads it from here again, so later
     * calls follow whichever user this holder has at that moment.
     */
    private GlobalVariables mGlobalVariables;
    private UserDao         mUserDao;
    private SysLimitDao     mSysLimitDao;

    public CommonLocalService() {
        mGlobalVariables = GlobalVariables.share();
        mUserDao = new UserDao();
        mSysLimitDao = new SysLimitDao();
    }

    private User getMyUser() {
        return mGlobalVariables.getMyUser();
    }

    /**
     * 根据用户账号ID 查询用户
     * @param userID 用户ID
     * @return 用户
     */
    public User getUserByID(String userID) {
        return mUserDao.queryByID(userID);
    }

    /**
     * 根据用户登录的手机号 获取用户
     * @param phone 用户登录的手机号
     * @return 查询到的用户
     */
    public User getUserByPhone(String phone) {
        List<User> userList = mUserDao.getLoginUser(phone);
        // Several rows can match; only the first one from getLoginUser is returned, and a null or
        // empty result gives null.
        return (userList != null && !userList.isEmpty()) ? userList.get(0) : null;
    }

    public void saveSysParams(List<SysParams> list) {
        new SysParamsDao().save(list);
    }

    public List<SysParams> getSysParamsByEntID() {
        // Results are limited to the current user's enterprise ID, so getMyUser must return a user
        // here.
        return new SysParamsDao().getByEntID(getMyUser().getEntID());
    }

    public void updateSysParams(SysParams sysParams, OnResponseCallback<SysParams> callback) {
        // The callback is optional: with null the update still runs, and success delivers the same
        // object that was passed in.
        boolean result = new SysParamsDao().update(sysParams);
        if (callback != null) {
            if (result) {
                callback.success(sysParams);
            } else {
                callback.error(-1, "更新系统参数失败");
            }
        }
    }

    public void updateSysParams(List<SysParams> list, OnResponseCallback<List<SysParams>> callback) {
        // Replaces the whole set of the current enterprise, so the list becomes the complete set
        // rather than being merged; the previous set is kept when the new one cannot be saved.
        boolean result = SysParams.save(getMyUser().getEntID(), list);
        if (callback != null) {
            if (result) {
                callback.success(list);
            } else {
                callback.error(-1, "更新系统参数失败");
            }
        }
    }

    public void getLoginUserList(String userID, OnResponseCallback<List<User>> callback) {
        // This uses the same getLoginUser query as getUserByPhone, keyed by the given value; an
        // empty list counts as failure here, unlike getSysLimit, where only null fails.
        List<User> userList = mUserDao.getLoginUser(userID);
        if (callback != null) {
            if (userList == null || userList.isEmpty()) {
                callback.error(-1, "查询历史登录用户失败");
            } else {
                callback.success(userList);
            }
        }
    }

    /**
     * 更新用户头像路径
     * @param localHeadImgPath 头像本地路径
     */
    public void updateUserHeadImage(String localHeadImgPath, OnResponseCallback<User> callback) {
        User user = getMyUser();
        // The new path is set on the user returned by getMyUser before saving, and that same
        // object is what success delivers.
        user.setHeadImg(localHeadImgPath);
        boolean result = mUserDao.save(user);
        if (callback != null) {
            if (result) {
                callback.success(user);
            } else {
                callback.error(-1, "更新用户头像失败");
            }
        }
    }

    public void getLastLoginUser(String userID, OnResponseCallback<User> callback) {
        User user = mUserDao.getLastLoginUser(userID);
        if (callback != null) {
            if (user != null) {
                callback.success(user);
            } else {
                callback.error(-1, "获取最后一次登录用户失败");
            }
        }
    }

    public void saveSysLimit(List<SysLimit> dataList, OnResponseCallback<List<SysLimit>> callback) {
        // Unlike the other callback methods, there is no null check here, so callback must be
        // non-null.
        boolean result = mSysLimitDao.save(dataList);
        if (result) {
            callback.success(dataList);
        } else {
            callback.error(-1, "保存功能权限失败");
        }
    }

    public void getSysLimit(String userID, OnResponseCallback<List<SysLimit>> callback) {
        List<SysLimit> list = getSysLimit(userID);
        // Only a null list is an error; an empty list, for example a user with no permissions,
        // goes to success as an empty list.
        if (list != null) {
            callback.success(list);
        } else {
            callback.error(-1, "获取功能权限失败");
        }
    }

    public List<SysLimit> getSysLimit() {
        User user = getMyUser();
        // This runs the same query as getSysLimit(String), using the current user's ID.
        return mSysLimitDao.getByUserID(user.getUserID());
    }

    public List<SysLimit> getSysLimit(String userID) {
        return mSysLimitDao.getByUserID(userID);
    }

}
