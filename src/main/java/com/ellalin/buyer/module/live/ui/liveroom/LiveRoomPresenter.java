/*
 * Drives a live room screen over a Tencent IM group whose ID is the room code. The constructor
 * opens the group conversation, initListener and removeListener attach and detach this object for
 * group events and messages, and joinGroup and quitGroup enter and leave the group. Incoming text
 * messages, join and quit tips, and the user's own sent comments all become AVMessage entries,
 * each pushed to the view and followed by a scroll to the end. Watcher and cart counts are fetched
 * asynchronously and reach the view as strings.
 */
package com.ellalin.buyer.module.live.ui.liveroom;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.ui.mvp.presenter.BasePresenter;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.live.bean.AVMessage;
import com.ellalin.buyer.module.live.bean.LiveRoom;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;
import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_data.HbbConversation;
import com.ellalin.imchat_data.HbbConversationType;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMGroupInfoModel;
import com.ellalin.imchat_model.IMMessageTextModel;
import com.ellalin.logger.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveRoomPresenter extends BasePresenter<LiveRoomContract.View> implements LiveRoomContract.Presenter
        , TIMGroupEventListener, TIMMessageListener {

    /**
     * Added to the group member count before display, and shown on its own when the group lookup
     * fails.
     */
    private static final long DEFAULT_NUM = 213;

    private LiveRoom mLiveRoom;
    /**
     * Group conversation for this room, created once in the constructor and used only to send
     * comments.
     */
    private HbbConversation mHbbConversation;

    /**
     * mLiveRoom must be non-null here, because its room code is read at once and keys the
     * conversation and every later group call.
     */
    LiveRoomPresenter(LiveRoomContract.View mvpView, LiveRoom mLiveRoom) {
        super(mvpView);
        this.mLiveRoom = mLiveRoom;
        IMGroupInfoModel conversationBase = new IMGroupInfoModel();
        conversationBase.setGroupID(mLiveRoom.getLiveRoomCode());
        mHbbConversation = ImManager.getIntance().getConversation(HbbConversationType.Group,conversationBase);
    }

    @Override
    public void initListener() {
        // Group events use a setter while messages use add and remove, so removeListener undoes
        // them differently: it removes this message listener by reference and sets the group
        // listener to null.
        TIMManager.getInstance().setGroupEventListener(this);
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void removeListener() {
        TIMManager.getInstance().removeMessageListener(this);
        TIMManager.getInstance().setGroupEventListener(null);
    }

    @Override
    public void joinGroup() {
        // The join request carries no reason text; a failure is only logged and success triggers
        // nothing.
        TIMGroupManager.getInstance().applyJoinGroup(mLiveRoom.getLiveRoomCode(), null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.t(TAG).e("加入群组失败 "+"error code:"+code+" error msg:"+desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void quitGroup() {
        // Both outcomes are ignored, so the caller gets no signal about whether leaving worked.
        TIMGroupManager.getInstance().quitGroup(mLiveRoom.getLiveRoomCode(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void sendComment(String comment) {
        IMMessageTextModel textModel = new IMMessageTextModel(comment);
        // The send runs asynchronously, and its callbacks only log.
        mHbbConversation.sendMessage(textModel, new HbbValueCallBack() {
            @Override
            public <T> void Success(T data) {
               Logger.t(TAG).i("发送评论成功");
            }

            @Override
            public void Error(int error_code, String error_desc) {
                Logger.t(TAG).e("发送评论失败 "+"error code:"+error_code+" error msg:"+error_desc);
            }
        });

        //自己发送的消息需要手动上屏
        User mUser = GlobalVariables.share().getMyUser();
        // The local echo is pushed right away without waiting for the send callback. Type 17
        // matches the type onNewMessages gives incoming text comments. This relies on getMyUser
        // returning a user.
        AVMessage message = new AVMessage();
        message.setSendName(mUser.getUserName());
        message.setContent(comment);
        message.setType(17);
        getMvpView().notifyComment(message);
        getMvpView().scrollToEnd();
    }

    @Override
    public void getWatchCount() {
        // The request carries only this room's code, so onSuccess reads just the first entry of
        // the result.
        List<String> list = new ArrayList<>();
        list.add(mLiveRoom.getLiveRoomCode());
        TIMGroupManager.getInstance().getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                getMvpView().showWatchView(String.valueOf(DEFAULT_NUM));
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfoList) {
                // Example: a group with 40 members gives 40 + 213 = 253, which is shown as "253".
                long count = timGroupDetailInfoList.get(0).getMemberNum();
                count = count + DEFAULT_NUM;
                getMvpView().showWatchView(String.valueOf(count));
            }
        });
    }

    @Override
    public LiveRoom getLiveRoom() {
        return mLiveRoom;
    }

    /**
     * 更新购物车数量
     */
    @Override
    public void updateCartCount() {
        // On failure the view receives an empty string instead of a count.
        OnResponseCallback<OrderSheet> callback = new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet orderSheet) {
                String count = orderSheet.getCount();
                getMvpView().RefreshCartCount(count);
            }

            @Override
            public void error(int code, String desc) {
                getMvpView().RefreshCartCount("");
            }
        };

        // The count comes from the purchase order sheet looked up for the room's shop ID.
        new PurchaseLocalDataService().getOrderSheetBySuppShopID(OrderType.Purchase
                                                                  , mLiveRoom.getShopID(), callback);

    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        // Join tips read the nickname from this map, keyed by the operating user, while quit tips
        // read it from getOpUserInfo instead.
        Map<String, TIMUserProfile> mChangedUserInfos = elem.getChangedUserInfo();
        AVMessage im = new AVMessage();
        if(elem.getTipsType()== TIMGroupTipsType.Join){
            String userName = mChangedUserInfos.get(elem.getOpUser()).getNickName();
            im.setSendName(userName);
            im.setType(18);
            Logger.t(TAG).i(userName + " enter...");
        }else if(elem.getTipsType()== TIMGroupTipsType.Quit){
            String userName = elem.getOpUserInfo().getNickName();
            im.setSendName(userName);
            im.setType(19);
            Logger.t(TAG).i(userName + " leave...");
        }
        // Other tip types leave im unused and show nothing, but every tip event still refreshes
        // the watcher count below.
        if(elem.getTipsType()== TIMGroupTipsType.Join || elem.getTipsType()== TIMGroupTipsType.Quit){
            getMvpView().notifyComment(im);
            getMvpView().scrollToEnd();
        }
        getWatchCount();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messageList) {
        for(TIMMessage msg:messageList){
           if(msg.getConversation().getPeer().equals(mLiveRoom.getLiveRoomCode())){

               TIMUserProfile user = msg.getSenderProfile();

               for(int i = 0; i < msg.getElementCount(); ++i){
                   TIMElem elem = msg.getElement(i);

                   if(elem.getType() == TIMElemType.Text){  //文本消息

                       TIMTextElem text = (TIMTextElem) elem;

                       AVMessage im = new AVMessage();
                       im.setSendName(user.getNickName());
                       im.setContent(text.getText());
                       im.setType(17);

                       getMvpView().notifyComment(im);
                       getMvpView().scrollToEnd();
                   }
               }
           }
        }

        return false;
    }

}
