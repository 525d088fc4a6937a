/*
 * Holds the filter state for the filter activity: mBackScreen is the screen being edited and
 * returned, and mResetScreen is the baseline used by reset. setScreen must run before any other
 * method, since every handler reads or writes mBackScreen. Chooser results and resets update
 * mBackScreen and ask the view to redraw through showScreenItem. handleFilterEvent ends the edit
 * by passing mBackScreen to startFilter.
 */
package com.ellalin.buyer.module.trade.ui.tradeoutpurordersheetfilter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ellalin.android.componentlib.ui.mvp.presenter.BasePresenter;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.bean.common.Screen;
import com.ellalin.buyer.bean.partner.PnSupp;
import com.ellalin.buyer.bean.user.User;

import java.util.ArrayList;
import java.util.List;

public class TradeOutPurOrderSheetFilterPresent extends BasePresenter<TradeOutPurOrderSheetFilterContract.View> implements TradeOutPurOrderSheetFilterContract.Presenter {

    /**
     * The same object the activity read from its intent; edits happen in place and this object is
     * what startFilter returns.
     */
    private Screen mBackScreen;
    private Screen mResetScreen;

    TradeOutPurOrderSheetFilterPresent(@NonNull TradeOutPurOrderSheetFilterContract.View view) {
        super(view);
    }

    @Override
    public void setScreen(@NonNull Screen backScreen, @NonNull Screen resetScreen) {
        mBackScreen = backScreen;
        mResetScreen = resetScreen;
    }

    @Override
    public void updateSheetID(String sheetCode) {
        mBackScreen.setSheetID(sheetCode);
    }

    @Override
    public void resetScreen(@Nullable String beginDate, @Nullable String endDate) {
        mBackScreen.setBeginDate(beginDate);
        mBackScreen.setEndDate(endDate);

        String supplierName = mResetScreen.getEntName();
        // Supplier ID and name are copied as a pair: an empty baseline name clears both to empty
        // strings even if the baseline holds an ID. The follow user below follows the same rule.
        boolean isNonSupplier = TextUtils.isEmpty(supplierName);
        mBackScreen.setEntID(isNonSupplier ? "" : mResetScreen.getEntID());
        mBackScreen.setEntName(isNonSupplier ? "" : supplierName);

        String followUserName = mResetScreen.getFollowUserName();
        boolean isNoOwner = TextUtils.isEmpty(followUserName);
        mBackScreen.setFollowUserID(isNoOwner ? "" : mResetScreen.getFollowUserID());
        mBackScreen.setFollowUserName(isNoOwner ? "" : followUserName);

        // Sheet ID and status item are copied without that check, so a null baseline value becomes
        // null here; the view shows a null status as all.
        mBackScreen.setSheetID(mResetScreen.getSheetID());

        Item sheetStatusItem = mResetScreen.getSheetStatusItem();
        mBackScreen.setSheetStatusItem(sheetStatusItem);

        getMvpView().showScreenItem(mBackScreen);
    }

    @Override
    public void handleFilterEvent(@Nullable String beginDate, @Nullable String endDate, boolean isLastThirtyDays) {
        mBackScreen.setBeginDate(beginDate);
        mBackScreen.setEndDate(endDate);
        mBackScreen.setLastThirtyDays(isLastThirtyDays);
        getMvpView().startFilter(mBackScreen);
    }

    @Override
    public void selectFollowUser() {
        List<User> userList = null;
        String followUserID = mBackScreen.getFollowUserID();
        if (!TextUtils.isEmpty(followUserID)) {
            // A user carrying only the ID is enough to pre-select the current follow user; with no
            // ID the list stays null and is put into the bundle as null.
            userList = new ArrayList<>(1);
            User user = new User();
            user.setUserID(followUserID);
            userList.add(user);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("Choice_Type", 1);
        // 需要默认选中的员工信息
        bundle.putParcelableArrayList("Back_Display", (ArrayList<? extends Parcelable>) userList);
        getMvpView().go2SelectFollowUser(bundle);
    }

    @Override
    public void selectSheetStatusItem() {
        Item sheetStatusItem = mBackScreen.getSheetStatusItem();
        Bundle bundle = new Bundle();
        // The current status item, possibly null, lets the chooser pre-check it; on null the
        // chooser falls back to its first entry.
        bundle.putParcelable("data", sheetStatusItem);
        getMvpView().go2SelectSheetStatus(bundle);
    }

    @Override
    public void handleChosenSupplierResult(PnSupp supp) {
        String supplierID = supp.getSuppEntID();
        String supplierName = supp.getSuppName();
        mBackScreen.setEntID(supplierID);
        mBackScreen.setEntName(supplierName);

        getMvpView().showScreenItem(mBackScreen);
    }

    @Override
    public void handleChosenFollowUserResult(List<User> users) {
        // Only the first chosen user is kept; a null or empty list changes nothing and skips the
        // redraw.
        if (users != null && users.size() > 0) {
            User user = users.get(0);
            mBackScreen.setFollowUserID(user.getUserID());
            String userName = user.getUserName();
            mBackScreen.setFollowUserName(userName);

            getMvpView().showScreenItem(mBackScreen);
        }
    }

    @Override
    public void handleChosenSheetStatusResult(Item item) {
        // A null item keeps the previous status.
        if (item != null) {
            mBackScreen.setSheetStatusItem(item);
            getMvpView().showScreenItem(mBackScreen);
        }
    }
}
