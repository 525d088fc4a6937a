/*
 * Offers a fixed list of sheet status choices on top of ComSheetClassActivity and marks the one
 * passed in as checked. initData settles the current selection before the item list is built,
 * because isSelectItem compares each item against it.
 */
package com.ellalin.buyer.module.trade.ui;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.module.common.ui.ComSheetClassActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/trade/act/TradeOutPurOrderSheetStatusSelect")
public class TradeOutPurOrderSheetStatusSelectActivity extends ComSheetClassActivity {

    /**
     * Index-aligned with mOrderTypeVals; both arrays must keep the same length and order.
     */
    private String[] mOrderTypeNames = {
            "全部",
            "待审核",
            "待发货",
            "已完成",
            "已关闭",
    };

    /**
     * The empty value at index 0 is the unfiltered choice and also the default selection when no
     * item is passed.
     */
    private String[] mOrderTypeVals = {
            "",  // 全部
            "1", // 待审核
            "3", // 待发货
            "6", // 已完成
            "7", // 已关闭
    };

    @Override
    public void initData() {
        topbar.setTopbarTitle(R.string.sheet_type);
        // 获取选择对象
        Intent intent = getIntent();
        selectItem = intent.getParcelableExtra("data");
        if (selectItem == null) {
            selectItem = new Item();
            selectItem.setName(mOrderTypeNames[0]);
            selectItem.setValue(mOrderTypeVals[0]);
        }
        showStateContent();

        // 请求数据
        requestTradeOutPurOrderSheetStatus();
    }

    private void requestTradeOutPurOrderSheetStatus() {
        List<Item> resultList = new ArrayList<>();
        int length = mOrderTypeNames.length;
        for(int index = 0; index < length; index++) {
            Item item = new Item();
            item.setName(mOrderTypeNames[index]);
            item.setValue(mOrderTypeVals[index]);
            // Checked state is decided per item by the inherited isSelectItem against selectItem.
            boolean isSelect = isSelectItem(item);
            item.setChecked(isSelect);
            resultList.add(item);
        }

        setData(resultList);
    }
}
