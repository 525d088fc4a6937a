/*
 * Bottom sheet dialog that previews a payment (account number, payment method and an amount
 * formatted as RMB) and lets the user switch to a list of payment accounts within the same dialog.
 * showPayType and hidePayType swap between the details pane and the list pane, and any dismissal
 * restores the details pane. mEntAccountList is the same list the adapter displays, so
 * setPayTypeDatas refills it in place. Picking a row stores the account in mAccount, shows its
 * name, returns to the details pane and reports it through itemClick. The submit button calls
 * confirm, and both callbacks are skipped while no listener is set.
 */
package com.ellalin.buyer.module.purchase.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.widget.decoration.DividerItemDecoration;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.OnDismissListener;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.finance.EntAccount;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.purchase.adapter.SheetPayTypeChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:立即付款
 */

public class SheetPayDialog {
    private Context mContext;
    private DialogPlus mPayPreviewDialog;
    private TextView mDialogPayTitle;
    private TextView mTvAccountNum;
    private RelativeLayout mRlPayTypeTab;
    private TextView mTvPayType;
    private TextView mTvPayAmo;
    private TextView mTvCommitBtn;
    private TextView mTvCancelBtn;
    /**
     * Currently chosen account; its id decides which row the adapter marks as selected, so it must
     * never be null.
     */
    private EntAccount mAccount;
    /**
     * Owned here and handed to the adapter by reference; it is refilled with clear and addAll,
     * never reassigned, so the adapter keeps seeing it.
     */
    private List<EntAccount> mEntAccountList;

    private RelativeLayout mRlPayType;
    private LinearLayout mLlPayDetails;
    private RecyclerView mRvPayType;
    private RelativeLayout mRlSheetPayTypeCancel;
    /*适配器*/
    private SheetPayTypeChooseAdapter mSheetPayTypeChooseAdapter;

    private OnConfirmClickListener mOnConfirmClickListener;

    public SheetPayDialog(Context context) {
        mContext = context;
        mAccount = new EntAccount();
        mEntAccountList = new ArrayList<>();
        init();
    }

    private void init() {
        // Dismissing the dialog by any path, including a tap outside, runs hidePayType, so it
        // always reopens on the details pane.
        mPayPreviewDialog = DialogPlus.newDialog(mContext)
                .setCancelable(true) //点击dialog之外可关闭
                .setGravity(Gravity.BOTTOM) //展现位置
                .setContentHolder(new ViewHolder(R.layout.dialog_pay_details))
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        hidePayType();
                    }
                })
                .create();

        mDialogPayTitle = (TextView) mPayPreviewDialog.getHolderView().findViewById(R.id.dialog_pay_title);
        mTvAccountNum = (TextView) mPayPreviewDialog.getHolderView().findViewById(R.id.tv_sheet_pay_number);
        mRlPayTypeTab = (RelativeLayout) mPayPreviewDialog.getHolderView().findViewById(R.id.rl_sheet_pay_type);
        mTvPayType = (TextView) mPayPreviewDialog.getHolderView().findViewById(R.id.tv_sheet_pay_type);
        mTvPayAmo = (TextView) mPayPreviewDialog.getHolderView().findViewById(R.id.tv_sheet_pay_money);
        mTvCommitBtn = (TextView) mPayPreviewDialog.getHolderView().findViewById(R.id.tv_sheet_pay_submit);
        mTvCancelBtn = (TextView) mPayPreviewDialog.getHolderView().findViewById(R.id.tv_sheet_pay_cancel);
        // With clicks off, taps on the method text are not consumed by it and reach the
        // surrounding pay-type row, whose listener opens the list.
        mTvPayType.setClickable(false);
        mTvPayType.setEnabled(false);
        mRlPayType = (RelativeLayout) mPayPreviewDialog.getHolderView().findViewById(R.id.rl_pay_type);
        mLlPayDetails = (LinearLayout) mPayPreviewDialog.getHolderView().findViewById(R.id.ll_pay_details);
        mRvPayType = (RecyclerView) mPayPreviewDialog.getHolderView().findViewById(R.id.rv_pay_type);
        mRlSheetPayTypeCancel = (RelativeLayout) mPayPreviewDialog.getHolderView().findViewById(R.id.rl_sheet_pay_type_cancel);

        mRvPayType.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPayType.addItemDecoration(new DividerItemDecoration(mContext, R.dimen.activity_horizontal_margin));
        mSheetPayTypeChooseAdapter = new SheetPayTypeChooseAdapter(R.layout.item_sheet_pay_type, mEntAccountList);
        mRvPayType.setAdapter(mSheetPayTypeChooseAdapter);

        // When the account has no id, "0" is passed as the selected id.
        mSheetPayTypeChooseAdapter.setAcctID(TextUtils.isEmpty(mAccount.getAcctId())?"0":mAccount.getAcctId());
        initEvent();
    }

    private void initEvent() {
        mTvCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayPreviewDialog.dismiss();
            }
        });

        mRlPayTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the current account, if any, as selected before the list is shown.
                if (!TextUtils.isEmpty(mAccount.getAcctId())) {
                    mSheetPayTypeChooseAdapter.setAcctID(mAccount.getAcctId());
                }
                // Refreshes the rows so the selection mark follows mAccount before the list pane
                // appears.
                mSheetPayTypeChooseAdapter.notifyDataSetChanged();
                showPayType();
            }
        });

        mRlSheetPayTypeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePayType();
            }
        });


        mSheetPayTypeChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions line up with the list because the adapter displays this same list.
                mAccount = mEntAccountList.get(position);
                setPayMethod(mAccount.getPayAcctName());
                hidePayType();
                if(mOnConfirmClickListener!=null) {
                    mOnConfirmClickListener.itemClick(mAccount);
                }
            }
        });

        mTvCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnConfirmClickListener!=null){
                    mOnConfirmClickListener.confirm();
                }
            }
        });
    }

    /**
     * entAccount must not be null. Here an account without an id defaults the selection to
     * "WXPay", unlike the "0" used in init.
     */
    public void setPayTypeDatas(List<EntAccount> entAccount){
        mEntAccountList.clear();
        mEntAccountList.addAll(entAccount);
        mSheetPayTypeChooseAdapter.setAcctID(TextUtils.isEmpty(mAccount.getAcctId())?"WXPay":mAccount.getAcctId());
        mSheetPayTypeChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the account; the shown method text is not changed until setPayMethod or show is
     * called.
     */
    public void setEntAccount(EntAccount account) {
        mAccount = account;
    }

    /**
     * Fills the account number, method and amount, then shows the dialog.
     */
    public void show(String num,String type, String amo) {
        renderView(num,type, amo);
        mPayPreviewDialog.show();
    }

    public void show(String type, String amo) {
        // Same as the three-argument show, but with an empty account number.
        renderView("",type, amo);
        mPayPreviewDialog.show();
    }

    public void showPayType(){
        mLlPayDetails.setVisibility(View.GONE);
        mRlPayType.setVisibility(View.VISIBLE);
        // The cancel button is hidden while the list pane is shown; the pane's own cancel row goes
        // back through hidePayType.
        mTvCancelBtn.setVisibility(View.GONE);
        mDialogPayTitle.setText(R.string.pur_pay_installmentselect_choose);
    }

    public void hidePayType(){
        mLlPayDetails.setVisibility(View.VISIBLE);
        mRlPayType.setVisibility(View.GONE);
        mTvCancelBtn.setVisibility(View.VISIBLE);
        mDialogPayTitle.setText(R.string.sheet_pay_preview);
    }


    private void renderView(String num,String type, String amo) {
        mTvAccountNum.setText(num);
        mTvPayType.setText(type);
        // Unlike the activity, this uses the formatter returned by share() with no enterprise id.
        mTvPayAmo.setText(NumberFormatter.share().formatRMBMoney(amo));
    }

    public void setPayMethod(String payMethod) {
        mTvPayType.setText(payMethod);
    }

    public void dismiss() {
        // Closing this way also triggers the dismiss listener, which restores the details pane.
        mPayPreviewDialog.dismiss();
    }

    public interface OnConfirmClickListener {
        void confirm();
        void itemClick(EntAccount account);
    }

    public void setOnClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }
}
