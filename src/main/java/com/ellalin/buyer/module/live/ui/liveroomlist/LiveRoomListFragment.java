/*
 * Shows a paged list of live rooms under a title bar and opens the tapped room in
 * LiveRoomActivity. The AbstractListFragment base drives paging. initData creates the API service
 * and calls fetchData, and requestContentData loads each page. Its callback either fills the
 * adapter and reports the batch size, or passes the error back to the base. Requests still running
 * are cancelled on detach.
 */
package com.ellalin.buyer.module.live.ui.liveroomlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.fragment.AbstractListFragment;
import com.ellalin.buyer.module.live.apiservice.LiveApiService;
import com.ellalin.buyer.module.live.bean.LiveRoom;
import com.ellalin.buyer.module.live.ui.liveroom.LiveRoomActivity;

import java.util.List;

public class LiveRoomListFragment extends AbstractListFragment<LiveRoomListAdapter>  {

    private LiveApiService mLiveApiService;

    public static LiveRoomListFragment newInstance(String param1) {
        LiveRoomListFragment fragment = new LiveRoomListFragment();
        Bundle args = new Bundle();
        args.putString("argument", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTopBar mTopbar = new CommonTopBar(mContext);
        mTopbar.setTopbarTitle(R.string.live_room);
        mTopbar.setBackVisibility(false);
        addViewToTopOfContent(mTopbar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The service must exist before fetchData, because requestContentData uses it for every
        // page.
        mLiveApiService = new LiveApiService();
        fetchData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The tapped room is passed whole as the "data" extra, so LiveRoom must be a type that
        // Intent extras accept.
        mRvContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveRoom liveRoom = mRvContentAdapter.getItem(position);
            Intent intent = new Intent(mContext, LiveRoomActivity.class);
            intent.putExtra("data", liveRoom);
            goActivity(intent);
        });
    }

    @Override
    protected void requestContentData(int requestPage) {
        OnResponseCallback<List<LiveRoom>> callback = new OnResponseCallback<List<LiveRoom>>() {
            @Override
            public void success(List<LiveRoom> data) {
                showStateContent();
                // Page 1 replaces the list, so a refresh drops the old rows; later pages append,
                // so page 2 adds its rows after those of page 1.
                if(requestPage == 1){
                    mRvContentAdapter.setNewData(data);
                }else{
                    mRvContentAdapter.addData(data);
                }
                autoManagerRequestSuccess(requestPage,data.size());
            }

            @Override
            public void error(int errorCode, String msg) {
                autoManagerRequestError(requestPage,errorCode,msg);
            }
        };
        mLiveApiService.requestLiveList(requestPage,mPageSize,callback);
    }

    @Override
    @NonNull
    protected LiveRoomListAdapter createRvContentAdapter() {
        return new LiveRoomListAdapter(R.layout.item_live_room);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // mLiveApiService is set only in initData, so this assumes initData ran before the
        // fragment detaches.
        mLiveApiService.cancelAll();
    }
}
