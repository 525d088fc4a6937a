/*
 * Abstract base screen for editing a list of draft sheets and deleting a chosen subset. initData
 * takes the sheets from the "data" extra and gets the data service and adapter from the subclass.
 * The adapter reports checked items through onCheckedChanged(boolean, List), which mirrors them
 * into mChoiceSheetDatas, the count label and the select-all box. Delete asks for confirmation and
 * hands the chosen sheets to deleteSheetInfo; the subclass then calls success2Delete to update the
 * UI. Leaving returns the remaining sheets under "data" with RESULT_OK.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.adapter.CommonSheetEditTempAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ComTempSheetEditListActivity<A extends CommonSheetEditTempAdapter<T>, T, D> extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommonSheetEditTempAdapter.OnTempSheetEditCheckListener<T> {
    /** 离线草单实例对象 */
    private D mDataService;

    /** 顶部栏 */
    private CommonTopBar mTopbar;
    /** ListView */
    private ListView mListView;

    /** 底部栏 */
    private RelativeLayout mDeleteBtn;
    /** 底部栏 选中草单数量 */
    private TextView mDeleteTotalCount;
    /** 底部栏 全选按钮 */
    private CheckBox mSelectCheckBox;
    /**
     * Tapping this tab toggles mSelectCheckBox, so tab and checkbox share the same select-all
     * handling.
     */
    private View mAllChoiceBtn;

    /**
     * List handed to obtainAdapter; success2Delete edits it in place before notifying the adapter.
     */
    private List<T> mSheetDatas;
    /**
     * Copy of the adapter's checked items, replaced only in the adapter callback.
     */
    private List<T> mChoiceSheetDatas;
    private A mAdapter;
    /**
     * Always-empty list handed to the adapter to clear every check.
     */
    private List<T> emptyDatas;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sal_cart_sheet_edit);
    }

    @Override
    public void initView() {
        mTopbar = (CommonTopBar) findViewById(R.id.topbar);
        mTopbar.setReturnBeforLevelVisibility(false);
        mTopbar.setTopbarTitle(R.string.edit_draft_box);
        mTopbar.setAfterActionVisibility(false);

        mListView = (ListView) findViewById(R.id.lv_store);

        mDeleteBtn = (RelativeLayout) findViewById(R.id.rl_del_btn);
        mDeleteTotalCount = (TextView) findViewById(R.id.tv_del_count);
        mSelectCheckBox = (CheckBox) findViewById(R.id.cb_total_checkBox);
        mAllChoiceBtn = findViewById(R.id.all_select_tab);
    }

    @Override
    public void initData() {
        // initParams runs first, so any state it sets is ready before obtainLocalDataService and
        // obtainAdapter are called.
        initParams();

        mDataService = obtainLocalDataService();
        mSheetDatas = new ArrayList<>();
        mChoiceSheetDatas = new ArrayList<>();
        emptyDatas = new ArrayList<>();

        // The caller must put a parcelable list under "data"; its items are copied into
        // mSheetDatas.
        ArrayList sheets = getIntent().getParcelableArrayListExtra("data");
        mSheetDatas.clear();
        mSheetDatas.addAll(sheets);
        mAdapter = obtainAdapter(mSheetDatas);
        mAdapter.setOnCartSheetEditCheckListener(this);
        mListView.setAdapter(mAdapter);
    }

    public abstract void initParams();

    public abstract D obtainLocalDataService();

    public abstract A obtainAdapter(List<T> sheets);

    @Override
    public void initEvent() {
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mListView.setOnItemClickListener(this);
        mAllChoiceBtn.setOnClickListener(this);
        mSelectCheckBox.setOnCheckedChangeListener(this);
        mDeleteBtn.setOnClickListener(this);
    }

    /**
     * 全选按钮 响应事件
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mAdapter.setmChoiceDatas(mSheetDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            // Unchecking clears the selection only when every sheet was chosen. For example, with
            // 5 sheets all checked, deselecting one row reports 4 choices; setChecked(false) then
            // fires this method, 4 differs from 5, and the other 4 stay checked.
            if (mChoiceSheetDatas.size() == mSheetDatas.size()) {
                mAdapter.setmChoiceDatas(emptyDatas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_del_btn:
                // With nothing chosen, a toast is shown instead of the dialog.
                if (mChoiceSheetDatas.size() > 0) {
                    showDeletePrompt();
                } else {
                    Toastor.showShort(this, this.getResources().getString(R.string.sal_not_choice_sheet));
                }
                break;

            case R.id.all_select_tab:
                mSelectCheckBox.toggle();
                break;
        }
    }

    @Override
    public void onCheckedChanged(boolean isSelectAll, List<T> choiceDatas) {
        mChoiceSheetDatas.clear();
        mChoiceSheetDatas.addAll(choiceDatas);
        mDeleteTotalCount.setText(String.valueOf(mChoiceSheetDatas.size()));
        // setChecked fires the select-all listener whenever the state changes, which is why that
        // listener guards the uncheck case.
        if (mChoiceSheetDatas.size() == mSheetDatas.size()) {
            mSelectCheckBox.setChecked(true);
        } else {
            mSelectCheckBox.setChecked(false);
        }
    }

    /**
     * ListView 的 Item 点击事件
     *
     * @param parent   发生点击的 AdapterView
     * @param view     被点击 item 对应的 View
     * @param position item 的 position
     * @param id       行 ID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's own checkbox is toggled, so selection still goes through the adapter's check
        // handling; rows whose tag is not a ViewHolder ignore the click.
        if (view.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) view.getTag();
            CheckBox checkBox = holder.getView(R.id.cb_checkBox);
            checkBox.toggle();
        }
    }

    /** 显示删除的提示框 */
    public void showDeletePrompt() {
        TipsDialog dialog = new TipsDialog.Builder(this). setTips(R.string.confirm_delete_tips).
            setPositiveButton(new TipsDialog.OnClickListener() {
                @Override
                public void onClick(TipsDialog dialog) {
                    // The subclass does the actual deletion with the live chosen list.
                    deleteSheetInfo(mDataService,mChoiceSheetDatas);
                }
            }).setNegativeButton(new TipsDialog.OnClickListener() {
                @Override
                public void onClick(TipsDialog dialog) {
                    dialog.dismiss();
                }
            }).create();
        dialog.show();
    }

    /**
     * 执行具体的子业务删除
     */
    public abstract void deleteSheetInfo(D dataService,List<T> sheets);


    /** 删除成功后 通用的 界面 处理方式 */
    protected void success2Delete() {
        // Removal uses the sheets' equals. If nothing is left, the screen closes at once with an
        // empty result.
        mSheetDatas.removeAll(mChoiceSheetDatas);
        mDeleteTotalCount.setText("0");
        mChoiceSheetDatas.clear();
        mAdapter.setmChoiceDatas(mChoiceSheetDatas);
        mAdapter.notifyDataSetChanged();

        Toastor.showShort(this, "删除成功");
        if (mSheetDatas.size() == 0) {
            setBackResult();
        }

    }

    @Override
    public void onBackPressed() {
        setBackResult();
    }

    /** 设置当前的返回时的数据信息 */
    private void setBackResult() {
        Intent intent = new Intent();
        // The sheet type must be Parcelable for the list to be written into the result Intent.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) mSheetDatas);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Defaults to true; subclasses can override it to hide price and amount.
     */
    public boolean isShowPriceAndAmo() {
        return true;
    }

}
