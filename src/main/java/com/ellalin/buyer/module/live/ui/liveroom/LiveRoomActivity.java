/*
 * Plays one live room's stream and shows its comment feed, viewer count and cart badge. The
 * LiveRoom arrives as the "data" extra. initData sets the player source and builds the presenter
 * and the goods-list helper. initEvent then wires clicks, the keyboard and player listeners to
 * these objects, so initData has to run before initEvent. The presenter pushes updates back
 * through the LiveRoomContract.View methods. Playback starts in onResume and is released or sent
 * to the background in onStop. detachMvpView leaves the group and unregisters the listeners.
 */
package com.ellalin.buyer.module.live.ui.liveroom;

import android.support.text.emoji.widget.EmojiAppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.android.componentlib.impl.view.SimpleTextWatcher;
import com.ellalin.android.componentlib.ui.mvp.BaseMvpActivity;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.badge.BadgeRelativeLayout;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.live.bean.AVMessage;
import com.ellalin.buyer.module.live.bean.LiveRoom;
import com.ellalin.buyer.module.live.util.livegoodslisthelper.LiveGoodsListHelper;
import com.ellalin.buyer.module.purchase.ui.TradeOutPurOrderSheetAddActivity;
import com.ellalin.buyer.ui.ijkvideoview.media.IjkVideoView;
import com.ellalin.buyer.utils.AndroidBug5497Workaround;
import com.ellalin.buyer.utils.KeyboardStateHelper;
import com.ellalin.logger.Logger;
import com.ellalin.utils.android.KeyboardUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播间
 */

public class LiveRoomActivity extends BaseMvpActivity implements LiveRoomContract.View,
        View.OnClickListener, KeyboardStateHelper.KeyboardStateListener {
    private static final int PLAY_ERROR = 702;

    private static final int RETRY_TIME = 5 * 1000;


    private KeyboardStateHelper mKeyboardStateHelper;

    private LiveRoomContract.Presenter mPresenter;

    private ViewGroup mRootView;

    private TextView mRoomNameTV;

    private CircleImageView mCircleIV;

    private TextView mViewerCountTV;

    private ImageView mExitIV;

    private ImageView mIvGoods;

    private ImageView mCmtIV;

    private TextView mSendTV;

    private RecyclerView mCmtRV;

    private IjkVideoView mVideoView;

    private EmojiAppCompatEditText mCmtET;

    private BadgeRelativeLayout mBrlCart;

    private View mMoreView;

    private View mCmtView;

    /**
     * Holds the latest text of the comment box, kept in step by the text watcher so the send
     * button can read it.
     */
    private String mComment;

    private LiveRoomCmtListAdapter mLiveRoomCmtListAdapter;

    /**
     * Set only in onBackPressed; onStop reads it to decide whether to release the player.
     */
    private boolean mBackPressed;

    private RelativeLayout mRlCart;

    /**
     * Built on the first player error and reused for every later one.
     */
    private TipsDialog mTipsDialog;

    private LiveGoodsListHelper mLiveGoodsListHelper;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_live_room);
    }

    @Override
    public void initView() {
        mRootView = (ViewGroup) getView(R.id.rl_root);
        mCircleIV = (CircleImageView) getView(R.id.civ_head);
        mRoomNameTV = (TextView) getView(R.id.tv_room_name);
        mViewerCountTV = (TextView) getView(R.id.tv_room_viwer_count);
        mCmtRV = (RecyclerView) getView(R.id.rv_cmt);
        mCmtIV = (ImageView) getView(R.id.iv_cmt);
        mVideoView = (IjkVideoView) getView(R.id.video_view);
        mMoreView = getView(R.id.ll_more);
        mCmtView = getView(R.id.ll_comment);
        mCmtET = (EmojiAppCompatEditText) getView(R.id.et_cmt);
        mSendTV = (TextView) getView(R.id.tv_send);
        mExitIV = (ImageView) getView(R.id.iv_exit);
        mIvGoods = (ImageView) getView(R.id.iv_goods);
        mBrlCart = (BadgeRelativeLayout) getView(R.id.brl_cart);
        mRlCart = (RelativeLayout) getView(R.id.rl_cart);

        initAdapter();
    }

    @Override
    public void initData() {
        AndroidBug5497Workaround.assistActivity(this, R.id.fl_cmt_root);
        // Callers must put a LiveRoom under the "data" extra, because setupView and setVideoPath
        // use it straight away.
        LiveRoom liveRoom = getIntent().getParcelableExtra("data");
        setupView(liveRoom);
        mVideoView.toggleAspectRatio();
        // Only sets the source; playback begins when onResume calls playVideo.
        mVideoView.setVideoPath(liveRoom.getPlayURL());
        mKeyboardStateHelper = new KeyboardStateHelper(mRootView);

        // The presenter keeps this room, and the cart click reads it back through getLiveRoom.
        // joinGroup and initListener are undone by quitGroup and removeListener in leaveLiveRoom.
        mPresenter = new LiveRoomPresenter(this, liveRoom);
        mPresenter.joinGroup();
        mPresenter.initListener();
        mPresenter.getWatchCount();

        // The helper takes EntID, ShopID, LiveRoomID in that order, while the cart intent in
        // initEvent takes the shop id first and the supplier ent id second.
        mLiveGoodsListHelper = new LiveGoodsListHelper(this, liveRoom.getEntID(),
                liveRoom.getShopID(), liveRoom.getLiveRoomID());
    }

    private void initAdapter() {
        mCmtRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mLiveRoomCmtListAdapter = new LiveRoomCmtListAdapter(R.layout.item_live_comment);
        mLiveRoomCmtListAdapter.bindToRecyclerView(mCmtRV);
    }

    @Override
    public void initEvent() {
        mExitIV.setOnClickListener(this);
        mCmtIV.setOnClickListener(this);
        mSendTV.setOnClickListener(this);

        mCmtET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Clearing the box after a send also runs this, which resets mComment to "".
                mComment = editable.toString();
            }
        });

        mIvGoods.setOnClickListener(v -> mLiveGoodsListHelper.showDialog());

        mKeyboardStateHelper.addSoftKeyboardStateListener(this);

        // Returns false, so the touch is not consumed after the keyboard is hidden.
        mRootView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideSoftInput(mCmtET);
            return false;
        });

        mRlCart.setOnClickListener(v -> {
            LiveRoom room = mPresenter.getLiveRoom();
            String shopId = room.getShopID();
            String suppEntId = room.getEntID();
            String liveRoomID = room.getLiveRoomID();
            goActivity(TradeOutPurOrderSheetAddActivity.createIntent(this,
                    shopId, suppEntId, liveRoomID));
        });

        mVideoView.setOnErrorListener((IMediaPlayer player, int code, int extra) -> {
            Logger.t(TAG).i("setOnErrorListener code: " + code);
            // Repeated errors reuse one dialog, and the isShowing check stops it from being shown
            // twice. Its only button calls playVideo, and touches outside do not cancel it, so the
            // user must press the button to retry.
            if (mTipsDialog == null) {
                mTipsDialog = new TipsDialog.Builder(getContext())
                        .setShowOnlyOk(true)
                        .setTips(R.string.anchor_coming)
                        .setPositiveButton((dialog) -> {
                            playVideo();
                        })
                        .create();
                mTipsDialog.setCanceledOnTouchOutside(false);
            }
            if (!mTipsDialog.isShowing()) {
                mTipsDialog.show();
            }

            return false;
        });

        // Info events are only logged.
        mVideoView.setOnInfoListener((IMediaPlayer player, int code, int extra) -> {
            Logger.t(TAG).i("setOnInfoListener code: " + code);
            return false;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Playback restarts, and the cart and goods counts
        // pick up changes made elsewhere, such as in the order sheet opened from the cart.
        playVideo();
        mPresenter.updateCartCount();
        mLiveGoodsListHelper.updateLocalGoodsCount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_cmt:
                mCmtET.requestFocus();
                KeyboardUtils.showSoftInput(mCmtET);
                break;
            case R.id.tv_send: {
                // Null or empty text shows a prompt and sends nothing.
                if (TextUtils.isEmpty(mComment)) {
                    toastShort(R.string.please_input_comment);
                } else {
                    toastShort(R.string.send_success);
                    mPresenter.sendComment(mComment);
                    mComment = "";
                    mCmtET.setText("");
                    KeyboardUtils.hideSoftInput(mCmtET);
                    // Switches back to the more bar directly instead of waiting for
                    // onSoftKeyboardClosed.
                    showMoreView();
                }
            }
            break;
        }
    }

    @Override
    public void scrollToEnd() {
        if (mCmtRV != null) {
            mCmtRV.smoothScrollToPosition(mLiveRoomCmtListAdapter.getItemCount());
        }
    }

    public void playVideo() {
        mVideoView.start();
    }

    @Override
    public void setupView(LiveRoom liveRoom) {
        String userHead = OSSImageBuilder.createThumbImage(liveRoom.getShopLogoImg(),
                ImageSizeType.VeryBigger);
        InfinityImageLoader.share().displayUserImage(userHead, mCircleIV, R.drawable.shophead_default);
        mRoomNameTV.setText(liveRoom.getShopName());
    }

    @Override
    public void showWatchView(String size) {
        // For example, size "12" gives "12 " followed by the watch string.
        mViewerCountTV.setText(size + " " + getString(R.string.watch));
    }

    @Override
    public void notifyComment(AVMessage msg) {
        mLiveRoomCmtListAdapter.addData(msg);
    }

    @Override
    public void RefreshCartCount(String number) {
        // A null or empty count hides the badge; any other count is formatted by NumberFormatter
        // as the badge text.
        if (!TextUtils.isEmpty(number)) {
            mBrlCart.showTextBadge(NumberFormatter.share().formatInt(number));
        } else {
            mBrlCart.hiddenBadge();
        }

    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // An open keyboard shows the comment bar and hides the more bar. onSoftKeyboardClosed
        // swaps them back, so only one of the two is visible at a time.
        showCmtView();
    }

    private void showCmtView() {
        mMoreView.setVisibility(View.GONE);
        mCmtView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSoftKeyboardClosed() {
        showMoreView();
    }

    private void showMoreView() {
        mMoreView.setVisibility(View.VISIBLE);
        mCmtView.setVisibility(View.GONE);
    }

    @Override
    public void detachMvpView() {
        // Leaves the live room and closes the goods dialog if it is open.
        leaveLiveRoom();
        mLiveGoodsListHelper.dismissDialog();
    }

    private void leaveLiveRoom() {
        KeyboardUtils.hideSoftInput(mCmtET);
        mKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        mPresenter.quitGroup();
        mPresenter.removeListener();
    }

    @Override
    public void onBackPressed() {
        mBackPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After a back press, or when background play is off, the player is stopped, released and
        // taken out of background play. Otherwise enterBackground keeps it. For example, pressing
        // Home with background play on takes the else branch, and onResume later calls start
        // again.
        if (mBackPressed || !mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        } else {
            mVideoView.enterBackground();
        }
    }
}
