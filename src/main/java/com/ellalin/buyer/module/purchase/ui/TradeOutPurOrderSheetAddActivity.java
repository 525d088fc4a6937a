/*
 * Hosts TradeOutPurOrderSheetAddFragment, which does the actual sheet-adding work. Three string
 * extras are passed to the fragment in a changed order. The fragment closes the activity through
 * finishActivity.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.content.Context;
import android.content.Intent;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.R;

public class TradeOutPurOrderSheetAddActivity extends BaseActivity implements TradeOutPurOrderSheetAddFragment.OnFragmentInteractionListener {

    private TradeOutPurOrderSheetAddFragment mContentFragment;

    /**
     * The three values are stored under "data", "data1" and "data2". initData reads them back by
     * the same keys.
     */
    public static Intent createIntent(Context context, String data, String data1, String data2) {
        Intent intent = new Intent(context, TradeOutPurOrderSheetAddActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("data1", data1);
        intent.putExtra("data2", data2);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trade_order_sheet_add);
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        String data1 = getIntent().getStringExtra("data1");
        String data2 = getIntent().getStringExtra("data2");
        // The argument order is data2, data, data1, so the third createIntent value becomes
        // newInstance's first argument.
        mContentFragment = TradeOutPurOrderSheetAddFragment.newInstance(data2, data, data1);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_content, mContentFragment)
                .commit();
    }

    @Override
    public void finishActivity() {
        // Called by the fragment through OnFragmentInteractionListener to close this screen.
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

}
