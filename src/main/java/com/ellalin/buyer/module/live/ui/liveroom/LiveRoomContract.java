/*
 * Declares the MVP contract for the live room screen. View lists what the presenter can push to
 * the screen: room setup, the watcher count, new comments, scrolling and the cart count. Presenter
 * lists the operations the screen can trigger on the room's IM group and cart. Model adds nothing
 * to BaseDataSource.
 */
package com.ellalin.buyer.module.live.ui.liveroom;

import com.ellalin.android.componentlib.ui.mvp.model.BaseDataSource;
import com.ellalin.android.componentlib.ui.mvp.presenter.IPresenter;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.buyer.module.live.bean.AVMessage;
import com.ellalin.buyer.module.live.bean.LiveRoom;

interface LiveRoomContract {

    /**
     * Each method receives ready-made values, because the presenter builds the strings and
     * AVMessage objects, including an empty cart count string when the lookup fails.
     */
    interface View extends ViewFeature {
        /**
         * 设置视图
         * @param liveRoom
         */
        void setupView(LiveRoom liveRoom);
        /**
         * 显示视图
         * @param watcherCountStr
         */
        void showWatchView(String watcherCountStr);
        /**
         * 滚动到底部
         */
        void scrollToEnd();
        /**
         * 刷新评论
         * @param liveUserComment
         */
        void notifyComment(AVMessage liveUserComment);
        /**
         * 刷新购物车数量
         * @param goodsCount
         */
        void RefreshCartCount(String goodsCount);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 设置监听器
         */
        void initListener();
        /**
         * 移除监听器
         */
        void removeListener();
        /**
         * 加入群组
         */
        void joinGroup();
        /**
         * 退出群组
         */
        void quitGroup();
        /**
         * 发送评论
         * @param comment
         */
        void sendComment(String comment);
        /**
         * 获取观看人数
         */
        void getWatchCount();
        /**
         * 获取直播间信息
         * @return
         */
        LiveRoom getLiveRoom();
        /**
         * 更新购物车数量
         */
        void updateCartCount();
    }

    /**
     * Empty, so the live room has no data-source methods of its own.
     */
    interface Model extends BaseDataSource {

    }
}
