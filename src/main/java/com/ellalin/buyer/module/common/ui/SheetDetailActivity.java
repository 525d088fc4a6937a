/*
 * Abstract base for single-sheet detail screens. Subclasses supply the content view, the title,
 * the sheet ID read from the intent and the fetch call, and this class puts that view in a scroll
 * container under a top bar with pull-to-refresh. initView must run before initData, because
 * initData uses the top bar. initData either shows the empty state or runs fetchData, which calls
 * the base fetchData and then fetchSheetDetail. Pull-to-refresh calls fetchSheetDetail directly,
 * and subclasses end the refresh animation with finishRefresh.
 */
package com.ellalin.buyer.module.common.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.smartrefresh.SmartRefreshLayout;
import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;
import com.ellalin.android.widget.smartrefresh.listener.OnRefreshListener;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;

public abstract class SheetDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initData from getSheetIDFromIntent; when it is empty no initial fetch happens, but a
     * pull-to-refresh still passes this same value to fetchSheetDetail.
     */
    protected String mSheetID;

    protected CommonTopBar mCtbHeader;

    private SmartRefreshLayout mSrlSheetDetail;
    private LinearLayout mLlPreviewOrPrintTab;
    private RelativeLayout mRlPreview;
    private RelativeLayout mRlPrint;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sheet_detail);
    }

    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) getView(R.id.ctb_header);
        mSrlSheetDetail = (SmartRefreshLayout) getView(R.id.srl_sheet_detail);
        ScrollView svRoot = (ScrollView) getView(R.id.sv_container);
        // Created once here and added to the scroll container, so the view that getSheetDetailView
        // returns must not already have a parent.
        View mSheetDetailView = getSheetDetailView();
        svRoot.addView(mSheetDetailView);
    }

    @Override
    public void initData() {
        mCtbHeader.setTopbarTitle(getTopBarTitle());
        mSheetID = getSheetIDFromIntent();
        if (TextUtils.isEmpty(mSheetID)) {
            showStateEmpty();
        } else {
            fetchData();
        }
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        fetchSheetDetail(mSheetID);
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSrlSheetDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchSheetDetail(mSheetID);
            }
        });
    }

    public abstract void fetchSheetDetail(String sheetID);

    @NonNull
    public abstract View getSheetDetailView();

    /**
     * A null listener leaves the right-hand image and its action unchanged.
     */
    public void setTopBarAfterActionListener(final View.OnClickListener clickListener) {
        if (clickListener != null) {
            mCtbHeader.setRightImgVisibility(true);
            mCtbHeader.setOnAfterActionListener(clickListener);
        }
    }

    public abstract String getSheetType();

    public abstract String getSheetIDFromIntent();

    public abstract String getTopBarTitle();

    public abstract String getPrintSheetType();

    /**
     * Reads the global ERP flag; isShowPriceAndAmo always returns true unless a subclass overrides
     * it.
     */
    public boolean isErpOpen() {
        return GlobalVariables.share().isErpOpen();
    }

    public boolean isShowPriceAndAmo() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Subclasses call this once their fetch finishes, to stop the pull-to-refresh indicator.
     */
    public void finishRefresh() {
        mSrlSheetDetail.finishRefresh();
    }

    public void setPreviewOrPrintTabGone(boolean flag) {
    }

    private void go2Preview() {
    }

    private void go2Print() {
    }

}
