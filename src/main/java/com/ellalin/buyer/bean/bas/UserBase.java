package com.ellalin.buyer.bean.bas;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.dbservice.dao.bas.UserBaseDao;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

/**
 * 用户管理的配送中心（仓库），按登录用户保存
 */
@Table("UserBase")
public class UserBase {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String LoginUserID;
    private String BaseID;
    private String BaseCode;
    private String BaseName;
    //是否可查看库存数量 0不可 1可
    private int IsShowBalQua;

    /**
     * 获取用户管理的配送中心
     */
    public static List<UserBase> getUserBase(String loginUserID) {
        return new UserBaseDao().getByUserID(loginUserID);
    }

    /**
     * Whether the current user may see the stock of the base: the "all bases" entry needs one of
     * the user's bases to allow it, any other base must be one of the user's and allow it.
     */
    public static boolean isShowBalQua(Base base) {
        String baseID = base.getBaseID();
        for (UserBase userBase : GlobalVariables.share().getUserBase()) {
            if (userBase.IsShowBalQua == 1
                    && (Base.ALL_BASE.equals(baseID) || userBase.BaseID != null && userBase.BaseID.equals(baseID))) {
                return true;
            }
        }
        return false;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String baseID) {
        BaseID = baseID;
    }

    public String getBaseCode() {
        return BaseCode;
    }

    public void setBaseCode(String baseCode) {
        BaseCode = baseCode;
    }

    public String getBaseName() {
        return BaseName;
    }
}
