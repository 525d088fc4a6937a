/*
 * Abstract base screen that lists draft sheets and lets the user pick one as the current sheet.
 * initData builds the list, data service, current sheet and adapter through subclass factories,
 * then marks the current sheet by the name string notifyChoiceItemChanged returns and asks
 * getSheetList to load data. displayUIContent shows a loaded list, updates the title count and
 * switches between the list and the empty view. Tapping a row or its checkbox makes that sheet
 * current and passes it to setBackResult. The edit action opens the Intent from
 * createEditSheetIntent, and its returned "data" list replaces the shown sheets.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.adapter.CommonSheetTempAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ComTempSheetListActivity<A extends CommonSheetTempAdapter<T>, T, D> extends BaseActivity implements AdapterView.OnItemClickListener, CommonSheetTempAdapter.OnSheetCheckedChangeListener {
    /** Intent 跳转 编辑结果 */
    protected final static int SHEET_EDIT_REQUESTCODE = 1;
    /** 存储本地草单实例对象 */
    protected D mDataService;
    /** 顶部栏 */
    protected CommonTopBar mTopbar;
    /** 空界面显示 */
    protected RelativeLayout mEmptyContent;
    /** 草单列表 */
    protected ListView mListView;
    /** 草单数据 集合 */
    protected List<T> mSheetDatas;
    /** 当前被选择的草单信息 */
    protected T mCurSheet;
    /** ListView 适配器 */
    protected A mAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sal_cart_sheet_list);
    }

    @Override
    public void initView() {
        mTopbar = getView(R.id.topbar);
        mTopbar.setReturnBeforLevelVisibility(false);
        mTopbar.setAfterActionTitle(R.string.edit);

        setTopbarTitle();
        mListView = getView(R.id.lv_sheet);
        mEmptyContent = getView(R.id.rl_empty_content);
    }

    @Override
    public void initData() {
        initConstructor();
        mAdapter.setOnSalCartSheetCheckedChangeListener(this);
        // The selection is keyed by the name string from notifyChoiceItemChanged, not by position,
        // so it stays valid as the list is reloaded.
        mAdapter.setSelectPos(notifyChoiceItemChanged(mCurSheet));
        mListView.setAdapter(mAdapter);
        getSheetList(mDataService);
    }

    @Override
    public void initEvent() {
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTopbar.setOnAfterActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs at least one sheet; otherwise a toast explains why nothing opens.
                if (!mSheetDatas.isEmpty()) {
                    Intent intent = createEditSheetIntent(mSheetDatas);
                    goActivity4Result(intent, SHEET_EDIT_REQUESTCODE);
                } else {
                    Toastor.showShort(ComTempSheetListActivity.this, getResources().getString(R.string.sal_not_edit_sheet));
                }
            }
        });
        mListView.setOnItemClickListener(this);
    }

    /** 初始化所有成员 */
    private void initConstructor() {
        // The list is created before obtainAdapter, so the adapter gets the same instance that
        // displayUIContent and onActivityResult later fill in place.
        mSheetDatas = new ArrayList<>();
        mDataService = obtainLocalDataSerivces();
        mCurSheet = obtainCurSheet();
        mAdapter = obtainAdapter(mSheetDatas);
        initParams();
    }

    public abstract void initParams();

    public abstract A obtainAdapter(List<T> orders);

    public boolean isShowPriceAndAmo(){
        return true;
    }

    public abstract D obtainLocalDataSerivces();

    public abstract T obtainCurSheet();

    /**
     * 子业务的获取当前选中单据 名字
     */
    public abstract String notifyChoiceItemChanged(T curSheet);

    /** 创建 编辑草单 Intent 实例对象 */
    public abstract Intent createEditSheetIntent(List<T> sheetDatas);

    /** ListView 的 OnItem 点击事件 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped sheet becomes current and highlighted. setBackResult is called only for rows
        // whose tag is a ViewHolder, right after their checkbox is toggled.
        String nameStr = notifyChoiceItemChanged(mAdapter.getItem(position));
        mAdapter.setSelectPos(nameStr);
        mCurSheet = mAdapter.getItem(position);
        mAdapter.notifyDataSetChanged();
        if (view.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) view.getTag();
            CheckBox checkBox = holder.getView(R.id.cb_checkBox);
            checkBox.toggle();
            setBackResult(mDataService, mCurSheet);
        }
    }

    @Override
    public void onCheckedChanged(int position) {
        // The same path as a row tap, but triggered by the adapter's checkbox, so no toggle is
        // needed.
        String nameStr = notifyChoiceItemChanged(mAdapter.getItem(position));
        mAdapter.setSelectPos(nameStr);
        mCurSheet = mAdapter.getItem(position);
        mAdapter.notifyDataSetChanged();
        setBackResult(mDataService, mCurSheet);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply that carries data is treated as an edit result, whatever the request
        // code. For example, an empty returned list gives the plain title and the empty view.
        if (RESULT_OK == resultCode && data != null) {
            ArrayList sheets = data.getParcelableArrayListExtra("data");
            mSheetDatas.clear();
            mSheetDatas.addAll(sheets);
            setTopbarTitle();
            mAdapter.notifyDataSetChanged();
            if(!mSheetDatas.isEmpty()){
                    showFillSheetContent();
            }else{
                showEmptyContent();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The current sheet must be Parcelable; if none was picked or supplied, the extra holds
        // null.
        intent.putExtra("data", (Parcelable) mCurSheet);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** 子类实现 设置草单返回数据 */
    public abstract void setBackResult(D dataService, T curSheet);

    /** 子类实现 获取草单列表 */
    public abstract void getSheetList(D dataService);

    /** 显示空草单 */
    protected void showEmptyContent() {
        mEmptyContent.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /** 显示草单内容 */
    protected void showFillSheetContent() {
        mEmptyContent.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    /** 设置标题栏 草单数量 */
    protected void setTopbarTitle() {
        String titleStr = getResources().getString(R.string.draft_box);
        // A null or empty list gives the plain title; for example, 3 sheets give the title
        // followed by "(3)".
        if (mSheetDatas != null && !mSheetDatas.isEmpty()) {
            titleStr = titleStr + "(" + String.valueOf(mSheetDatas.size()) + ")";
        }
        mTopbar.setTopbarTitle(titleStr);
    }

    /**
     * 通用: 草单列表显示草单数据
     *
     * @param sheetDatas
     */
    protected void displayUIContent(List<T> sheetDatas) {
        // A null or empty input only shows the empty view; the previous sheets and the title count
        // are kept.
        if (null != sheetDatas && !sheetDatas.isEmpty()) {
            mSheetDatas.clear();
            mSheetDatas.addAll(sheetDatas);
            setTopbarTitle();
            mAdapter.notifyDataSetChanged();
            showFillSheetContent();
        } else {
            showEmptyContent();
        }
    }
}
