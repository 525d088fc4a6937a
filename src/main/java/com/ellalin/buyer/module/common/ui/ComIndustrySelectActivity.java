/*
 * Shows a grid of industries fetched from the server and returns the one the user taps to the
 * calling activity. initData shows the current industry, which arrives as a string extra, then
 * opens a loading dialog and starts the request. The success callback parses the JSON into
 * mIndustryList and binds it to the grid through ComIndustrySelectAdapter. initEvent makes the
 * back button close the screen without a result, and makes a grid tap finish with RESULT_OK. The
 * tap handler therefore relies on mIndustryList being the same list the adapter was built from.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.enterprise.Industry;
import com.ellalin.buyer.module.common.adapter.ComIndustrySelectAdapter;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;

import java.util.List;

public class ComIndustrySelectActivity extends BaseActivity {

    private Context mContext;

    private CommonTopBar mHeader;
    private TextView mTvCurrentIndustry;
    private GridView mGvIndustry;

    private List<Industry> mIndustryList;
    private ComIndustrySelectAdapter mComIndustrySelectAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_industry_select);
        mContext = this;
    }

    @Override
    public void initView() {
        mHeader = (CommonTopBar) findViewById(R.id.header);
        mTvCurrentIndustry = (TextView) findViewById(R.id.tv_current_industry);
        mGvIndustry = (GridView) findViewById(R.id.gv_industry);

        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setTopbarTitle(R.string.select_industry);
        mHeader.setAfterActionVisibility(false);
    }

    @Override
    public void initData() {
        // The same "industry_select" key carries a plain string in and a Parcelable Industry out.
        // If the extra is absent, string concatenation prints it as "null".
        String mCurrentIndustry = getIntent().getStringExtra("industry_select");
        mTvCurrentIndustry.setText("当前行业: " + mCurrentIndustry);

        mLoadingDialog = new LoadingDialog(mContext);
        requestIndustryInfo();
    }

    private void requestIndustryInfo() {
        // The dialog is dismissed in both the success and the error callback, so every finished
        // request closes it.
        mLoadingDialog.show();
        CommonDataService.feachIndustrySelect(new OnResponseListener() {
            @Override
            public void success(String data) {
                // The anonymous TypeToken subclass keeps the generic type
                // Result<DataTable1<Industry>> at runtime, so Gson builds Industry objects inside
                // the table rather than raw maps.
                Result result = (Result) GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<Industry>>>() {
                }.getType());
                mIndustryList = ((DataTable1<Industry>) result.getData()).getTable1();
                // When the table is null the grid gets no adapter and shows nothing, but the
                // dialog below is still dismissed.
                if (mIndustryList != null) {
                    mComIndustrySelectAdapter = new ComIndustrySelectAdapter(mContext, mIndustryList, R.layout.item_com_industry_select);
                    mGvIndustry.setAdapter(mComIndustrySelectAdapter);
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                showErrorToast(errorMsg);
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        mHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGvIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes mIndustryList directly because the adapter was built over that
                // same list. The cast requires Industry to implement Parcelable.
                bundle.putParcelable("industry_select", (Parcelable) mIndustryList.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
