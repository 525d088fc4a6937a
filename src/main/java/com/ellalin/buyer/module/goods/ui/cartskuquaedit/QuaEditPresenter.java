/*
 * Chooses where SKU stock for the cart quantity-edit screen is loaded from. fetchStock stops early
 * when the base ID or code is empty, or when UserBase.isShowBalQua rejects the base. Otherwise it
 * uses the ERP path only when ERP is open and the AutoSyncERPBaseStock parameter is true, and in
 * every other case the HBB path. getUserBaseList turns the base argument into the list of bases to
 * query.
 */
package com.ellalin.buyer.module.goods.ui.cartskuquaedit;

import android.text.TextUtils;

import com.ellalin.android.componentlib.ui.mvp.presenter.Presenter;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.bas.UserBase;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

import java.util.ArrayList;
import java.util.List;

public class QuaEditPresenter extends Presenter<QuaEditView> {
    public QuaEditPresenter(QuaEditView view) {
        super(view);
    }

    /**
     * 获取库存信息的接口
     *
     * @param isCombo
     * @param skuID
     * @param skuCode
     * @param baseID
     * @param baseCode
     */
    public void fetchStock(boolean isCombo, String skuID, String skuCode, String baseID, String baseCode) {
        if (TextUtils.isEmpty(baseID) || TextUtils.isEmpty(baseCode)) {
            return;
        }
        // Only the base ID is set on this temporary Base, because that is all the isShowBalQua
        // check is given.
        Base base = new Base();
        base.setBaseID(baseID);
        if (! UserBase.isShowBalQua(base)) {
            return;
        }
        // 开启ERP且自动同步ERP库存时，从ERP获取库存
        SysParams sysParams = GlobalVariables.share().getSysParams(SysParamsType.AutoSyncERPBaseStock);
        // A missing AutoSyncERPBaseStock parameter counts as false, so the HBB path is taken.
        if (GlobalVariables.share().isErpOpen() && sysParams != null && sysParams.value2Boolean()) {
            // The ERP path also needs the SKU code and base code, while the HBB path uses only the
            // IDs.
            fetchSkuStockFromERP(isCombo, skuID, skuCode, baseID, baseCode);
        } else {
            fetchSkuStockFromHBB(isCombo, skuID, baseID);
        }
    }

    // 查看所有仓库，即企业下所有仓库信息
    private List<UserBase> getUserBaseList(String baseID, String baseCode) {
        List<UserBase> baseList;
        // baseID must be non-null here. Base.ALL_BASE returns the global list of all the user's
        // bases. Any other ID gives a one-entry list built from the given ID and code.
        if (baseID.equals(Base.ALL_BASE)) {
            baseList = GlobalVariables.share().getUserBase();
        } else {
            baseList = new ArrayList<>();
            UserBase userBase = new UserBase();
            userBase.setBaseID(baseID);
            userBase.setBaseCode(baseCode);
            baseList.add(userBase);
        }
        return baseList;
    }

    public void fetchSkuStockFromERP(boolean isCombo, final String skuID, String skuCode, String baseID, final String baseCode) {

    }

    public void fetchSkuStockFromHBB(boolean isCombo, final String skuID, final String baseID) {

    }
}
