package com.ellalin.buyer.module.trade.ui.tradeoutpurordersheetfilter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.componentlib.ui.mvp.presenter.IPresenter;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.bean.common.Screen;
import com.ellalin.buyer.bean.partner.PnSupp;
import com.ellalin.buyer.bean.user.User;

import java.util.List;

/**
 * MVP contract for the order filter: the View renders and navigates, and the Presenter owns the
 * screen being edited.
 */
public interface TradeOutPurOrderSheetFilterContract {

    interface View extends ViewFeature {

        /**
         * 显示筛选条目信息
         *
         * @param screen
         */
        void showScreenItem(Screen screen);

        /**
         * 开始筛选
         *
         * @param screen
         */
        void startFilter(Screen screen);

        /**
         * 选择跟进人
         *
         * @param bundle
         */
        void go2SelectFollowUser(Bundle bundle);

        /**
         * 选择单据状态
         *
         * @param bundle
         */
        void go2SelectSheetStatus(Bundle bundle);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * 给 Presenter 设置需要回传的 Screen , 和 恢复默认数据的 Screen
         *
         * @param backScreen  返回 Screen
         * @param resetScreen 恢复默认数据的 Screen
         */
        void setScreen(@NonNull Screen backScreen, @NonNull Screen resetScreen);

        /**
         * 更新输入的单据编号
         *
         * @param sheetCode
         */
        void updateSheetID(String sheetCode);

        /**
         * 恢复默认数据
         *
         * @param beginDate 默认开始日期
         * @param endDate   默认结束日期
         */
        void resetScreen(@Nullable String beginDate, @Nullable String endDate);

        /**
         * 处理筛选事件
         *
         * @param beginDate      输入的开始日期
         * @param endDate        输入的结束日期
         * @param isLastThirtyDays 是否选中最近三十天
         */
        void handleFilterEvent(@Nullable String beginDate, @Nullable String endDate, boolean isLastThirtyDays);

        /**
         * 处理返回的供应商结果数据
         *
         * @param supp
         */
        void handleChosenSupplierResult(PnSupp supp);

        /**
         * 选择跟进人
         */
        void selectFollowUser();

        /**
         * 处理已经选择的跟进人
         *
         * @param users
         */
        void handleChosenFollowUserResult(List<User> users);

        /**
         * 选择单据状态
         */
        void selectSheetStatusItem();

        /**
         * 处理已经选择的单据状态
         *
         * @param item
         */
        void handleChosenSheetStatusResult(Item item);
    }
}
