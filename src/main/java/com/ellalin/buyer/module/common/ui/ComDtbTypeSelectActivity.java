/*
 * Lets the user pick an order distribution type for a linked enterprise and returns it to the
 * caller. initData reads the currently selected type ID ("data") and the linked enterprise ID
 * ("data1"), builds the adapter over mDatas and calls fetchData. With a linked ID the types are
 * requested and either the list or the empty view is shown; without one both stay hidden. Tapping
 * a row and going back both finish with RESULT_OK and an EntOrderDtbType under "data".
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.module.common.adapter.ComDtbTypeSelectAdapter;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货方式选择界面
 *
 * @ClassName ComDtbTypeSelectActivity
 */

public class ComDtbTypeSelectActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private CommonTopBar mTopbar; // 头部标题栏
    private ListView mListView; // 订货方式列表

    /**
     * This list belongs to the adapter and is refilled in place, so onBackPressed can look up the
     * originally selected type among the loaded ones.
     */
    private List<EntOrderDtbType> mDatas; // 数据
    private ComDtbTypeSelectAdapter mAdapter; // 订货方式适配器
    private RelativeLayout mEmptyContent; // 空内容
    private static final int ADD_ORDERDTB_REQUESTCODE = 1; // 请求码
    private String mLinkEntID; // 关联企业ID

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_dtb_type_select);
    }

    @Override
    public void initView() {
        mTopbar = (CommonTopBar) getView(R.id.topbar);
        mTopbar.setTopbarTitle(R.string.sal_order_dtb_select_title);
        mTopbar.setReturnBeforLevelVisibility(false);
        mListView = (ListView) getView(R.id.lv_order_class);
        mEmptyContent = (RelativeLayout) getView(R.id.rl_empty_content);
    }

    @Override
    public void initData() {
        // The adapter gets the incoming type ID so it can mark the matching row; onBackPressed
        // reads the same extra again.
        String selectPos = getIntent().getStringExtra("data");
        mLinkEntID = getIntent().getStringExtra("data1");
        mDatas = new ArrayList<EntOrderDtbType>();
        mAdapter = new ComDtbTypeSelectAdapter(this, mDatas,
                R.layout.item_sal_order_class_select);
        mAdapter.setSelectPos(selectPos);
        mListView.setAdapter(mAdapter);
        fetchData();
    }

    // 无关联企业时只隐藏列表和空内容
    private void requestEntOrderDtbDatas() {
        showing();
    }

    @Override
    protected void fetchData() {
        super.fetchData();

        // An empty or missing enterprise ID hides both the list and the empty view and sends no
        // request.
        if (TextUtils.isEmpty(mLinkEntID)) {
            requestEntOrderDtbDatas();
        } else {
            // With a linked enterprise, the top bar's action is hidden before loading.
            mTopbar.setAfterActionVisibility(false);
            requestEntOrderDtbDatas(mLinkEntID);
        }
    }

    // 按关联企业请求订货方式
    private void requestEntOrderDtbDatas(String linkEntID) {
        PurCartDataService.requestEntOrderDtbType(linkEntID, new OnDataResponseListener() {

            @Override
            public void success(String content) {
                super.success(content);

                Result<DataTable1<EntOrderDtbType>> result = GsonUtils.fromJson(content,
                        new TypeToken<Result<DataTable1<EntOrderDtbType>>>() {
                        }.getType());
                // A null or empty table clears the data and shows the empty view instead of the
                // list.
                List<EntOrderDtbType> datas = result.getData().getTable1();
                if (datas != null && datas.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(datas);
                    mAdapter.notifyDataSetChanged();
                    showFillContent();
                } else {
                    mDatas.clear();
                    showEmptyContent();
                }
            }

            @Override
            public void error(int result, String message) {
                super.error(result, message);
            }
        });
    }

    private void showFillContent() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyContent.setVisibility(View.GONE);
    }

    private void showEmptyContent() {
        mListView.setVisibility(View.GONE);
        mEmptyContent.setVisibility(View.VISIBLE);
    }

    private void showing() {
        mEmptyContent.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        mTopbar.setOnBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The top bar's back button goes through onBackPressed, so it returns the same
                // result as the system back.
                onBackPressed();
            }
        });
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Marks the tapped type, then returns the full object to the caller and closes.
        EntOrderDtbType entOrderDtbType = mAdapter.getItem(position);
        mAdapter.setSelectPos(entOrderDtbType.getDtbTypeID());
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("data", entOrderDtbType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel: it always returns RESULT_OK with a type rebuilt from the incoming
        // "data" ID.
        String selectPos = getIntent().getStringExtra("data");
        EntOrderDtbType entOrderDtbType = new EntOrderDtbType();
        entOrderDtbType.setDtbTypeID(selectPos);
        // contains depends on EntOrderDtbType.equals. When it matches, the loop swaps in the
        // loaded object with the same ID so the caller gets its full fields. For example, incoming
        // "A" with A and B loaded returns the loaded A, while incoming "C" returns a type whose ID
        // is "".
        if ((mDatas == null || mDatas.size() != 0)
                && mDatas.contains(entOrderDtbType)) {
            for (EntOrderDtbType orderDtbType : mDatas) {
                if (TextUtils.equals(orderDtbType.getDtbTypeID(), selectPos)) {
                    entOrderDtbType = orderDtbType;
                    break;
                }
            }
        } else {
            entOrderDtbType.setDtbTypeID("");
        }
        Intent intent = new Intent();
        intent.putExtra("data", entOrderDtbType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that finishes with RESULT_OK reloads the types, whatever its request
        // code.
        switch (resultCode) {
            case RESULT_OK:
                fetchData();
                break;
        }
    }
}
