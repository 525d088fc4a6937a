/*
 * Shows a two-row list, test and release, and lets the user switch which environment the app runs
 * against. initData builds the rows, hands them to the adapter and highlights the row that matches
 * the debug flag read from GlobalVariables. A tap writes the debug flag on EnvVar, calls install
 * on the application, moves the highlight and closes the screen.
 */
package com.ellalin.buyer.module.common.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Env;
import com.ellalin.buyer.module.common.adapter.ComEnvSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Env setting activity
 */
public class ComEnvSettingActivity extends BaseActivity {

    private ListView mEnvLV;
    private ComEnvSelectAdapter mComEnvSelectAdapter;
    /**
     * Row order is fixed: index 0 is test and index 1 is release. Both the selection mapping in
     * initData and the position check in the click listener depend on this order.
     */
    private List<Env> mEnvList;

    private CommonTopBar mHeader;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_env_setting);
    }

    @Override
    public void initView() {
        mHeader = (CommonTopBar) getView(R.id.header);
        mEnvLV = (ListView) getView(R.id.lv_env);
        mHeader.setTopbarTitle(R.string.switch_env);
        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setAfterActionVisibility(false);
    }

    @Override
    public void initData() {
        mEnvList = new ArrayList<Env>();

        mComEnvSelectAdapter = new ComEnvSelectAdapter(this, mEnvList, R.layout.item_text_select);

        mEnvLV.setAdapter(mComEnvSelectAdapter);

        Env testEnv = new Env(0, getString(R.string.test));
        Env releaseEnv = new Env(1, getString(R.string.release));

        mEnvList.add(testEnv);
        mEnvList.add(releaseEnv);

        // Current select env
        boolean isTest = GlobalVariables.share().isDebug();
        // A debug flag of true maps to row 0 (test), and false maps to row 1 (release).
        int selectPosition = (isTest) ? 0 : 1;

        // The new selection only shows once the adapter is told its data changed.
        mComEnvSelectAdapter.setSelectPosition(selectPosition);
        mComEnvSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
        mHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEnvLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position other than 0 is treated as release; with only two rows, that
                // means position 1.
                if (position == 0) {
                    EnvVar.share().setDebug(true);
                    // install is reached in both branches only after setDebug, so it runs with the
                    // new flag value already stored.
                    BuyerApplication.getInstance().install();
                } else {
                    EnvVar.share().setDebug(false);
                    BuyerApplication.getInstance().install();
                }

                mComEnvSelectAdapter.setSelectPosition(position);
                mComEnvSelectAdapter.notifyDataSetChanged();

                // The screen closes right after the choice, so the highlight update above is only
                // briefly visible.
                finish();
            }
        });
    }
}
