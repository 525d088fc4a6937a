/*
 * Shows a paged list of OutPur order sheets on top of ComSheetListActivity, which calls
 * requestContentData for each page. An optional status Item passed through createIntent seeds the
 * default filter Screen. The filter button opens the filter screen with the current and original
 * screens and, on OK, replaces mScreen and refreshes. Tapping a row opens that sheet's detail.
 */
package com.ellalin.buyer.module.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.bean.common.Screen;
import com.ellalin.buyer.bean.dataentity.ComSheetEntity;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.module.common.ui.ComSheetListActivity;
import com.ellalin.buyer.module.trade.adapter.TradeOutPurOrderSheetAdapter;
import com.ellalin.buyer.module.trade.dataservice.TradeDataService;

import java.util.ArrayList;
import java.util.List;

public class TradeOutPurOrderSheetListActivity extends ComSheetListActivity<TradeOutPurOrderSheetAdapter> {

    /**
     * Used both when routing to the filter screen and when matching its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FILTER_TRADE_ORDER_SHEET = 17;

    public static Intent createIntent(Context context, Item sheetStatusItem) {
        Intent intent = new Intent(context, TradeOutPurOrderSheetListActivity.class);
        // Read back under the same key in createDefaultScreen.
        intent.putExtra("data", sheetStatusItem);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        // 显示标题
        setTopBarTitle(R.string.title_trade_out_pur_order_sheet);
    }

    @NonNull
    @Override
    protected TradeOutPurOrderSheetAdapter getRvContentAdapter() {
        return new TradeOutPurOrderSheetAdapter(R.layout.item_trade_out_pur_order_sheet);
    }

    @Override
    protected Screen createDefaultScreen() {
        Intent intent = getIntent();
        Item item = intent.getParcelableExtra("data");
        // Starts from the inherited default screen and only adds the status item; a missing extra
        // sets a null item.
        Screen screen = super.createDefaultScreen();
        screen.setSheetStatusItem(item);
        return screen;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mRvContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderSheet orderSheet = mRvContentAdapter.getItem(position);
            // The detail screen needs both the sheet ID and the order type of the tapped row.
            String sheetID = orderSheet.getSheetID();
            String orderType = orderSheet.getOrderType();
            goActivity(TradeOutPurOrderSheetDetailActivity.createIntent(getContext(), sheetID, orderType));
        });
    }

    @Override
    protected void onClickFilterButton() {
        // data is the screen being edited and data1 the original screen; the filter screen uses
        // them as its back screen and its reset baseline.
        Router.route("/trade/act/TradeOutPurOrderSheetListFilter")
                .withParcelable("data", mScreen)
                .withParcelable("data1", mOriginScreen)
                .navigation(this, REQUEST_CODE_FILTER_TRADE_ORDER_SHEET);
    }

    @Override
    protected boolean isExistScreen(Screen screen) {
        // A filter counts as set when any of supplier, sheet ID, status or follow user is
        // non-empty; dates alone do not count.
        return !(TextUtils.isEmpty(screen.getEntID()) && TextUtils.isEmpty(screen.getSheetID())
                && TextUtils.isEmpty(screen.getSheetStatus()) && TextUtils.isEmpty(screen.getFollowUserID()));
    }

    @Override
    protected void requestContentData() {
        TradeDataService.getOutPurOrderSheetList(mPageIndex, mPageSize, mScreen, new BaseActivity.OnDataResponseCallback<ComSheetEntity<OrderSheet>>() {
            @Override
            public void success(ComSheetEntity<OrderSheet> baseSheet) {
                super.success(baseSheet);
                // Table1 holds status statistic items and Table2 the sheets of this page.
                List<Item> table1 = baseSheet.getTable1();
                List<OrderSheet> table2 = baseSheet.getTable2();
                // A missing Table2 becomes an empty list so the size reported below is 0 instead
                // of a null dereference.
                if (null == table2) {
                    table2 = new ArrayList<>();
                }
                // Page 1 replaces the list and refreshes the statistic bar; later pages only
                // append, so the bar keeps page 1's counts. For example, page 2 with a null Table2
                // appends nothing and reports 0 loaded items.
                if (mPageIndex == 1) {
                    refreshSheetStatisticBar(table1);
                    refreshContent(table2);
                } else {
                    addMoreContent(table2);
                }
                autoManagerLoadSuccess(table2.size());
            }

            @Override
            public void error(int errcode, String msg) {
                autoManagerLoadError(errcode, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FILTER_TRADE_ORDER_SHEET:
                    // The edited Screen comes back under resultData and becomes mScreen before the
                    // refresh.
                    mScreen = data.getParcelableExtra("resultData");
                    refreshFilterStatus(mScreen);
                    autoRefresh();
                    break;
            }
        }
    }
}
