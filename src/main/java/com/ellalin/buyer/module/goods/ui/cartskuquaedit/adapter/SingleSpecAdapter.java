/*
 * Backs a list of sku rows, each with a quantity editor driven by a shared custom number keyboard.
 * The constructor or setNewData orders the skus by spec option and keys them by position string.
 * getView binds each row and attaches a text watcher that writes typed quantities back into the
 * sku and into mInputMap. Tapping a quantity toggles the row in mCheckMap and registers its
 * EditText with the keyboard. Keyboard callbacks then run calcPack and notifyGoodsInfo, which
 * totals the quantities and hands the shared CalGoods to the listener. Subclasses customise rows
 * through the protected hooks.
 */
package com.ellalin.buyer.module.goods.ui.cartskuquaedit.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.CalGoods;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.PackageModel;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.SpecTypeValue;
import com.ellalin.buyer.common.calcbase.QuaCalculator;
import com.ellalin.buyer.common.calcbiz.BizCalculator;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.impl.QuaTextWatcher;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.buyer.ui.numberedit.NumberEditView;
import com.ellalin.buyer.ui.textview.PasswordTextView;
import com.ellalin.utils.android.KeyboardUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Amount of goods list adapter
 */
public class SingleSpecAdapter extends BaseAdapter {

    static final String STRING_EMPTY = "";
    static final String STRING_ZERO = "0";
    /**
     * When true, shouldShowOriginalQua accepts empty quantities, so they are formatted and kept
     * instead of being blanked.
     */
    private boolean mShowZeroIfQuaEmpty;

    /**
     * Quantity change listener, call back {@link #notifyGoodsInfo()}
     */
    public interface OnNumChangeListener {
        /**
         * Receives the same mCalGoods instance on every call, updated in place, at the end of
         * notifyGoodsInfo.
         */
        void onNumChange(CalGoods calGoods);
    }

    /**
     * Click on a single item of quantity
     */
    public interface OnNumClickListener {
        /**
         * Gets the row's NumberEditView both when its quantity is tapped and when the view changes
         * its own quantity.
         */
        void onNumClick(View numberEditView);
    }

    /**
     * Goods model
     */
    protected Goods mGoods;
    /**
     * Map that stores sku quantity data, key=position
     */
    HashMap<String, Sku> mSkuMap;
    /**
     * Sorted sku list backing {@link #mSkuMap}
     */
    List<Sku> mSkuList;
    /**
     * The last item that clicked
     */
    int mLastClickItemPosition = -1;
    /**
     * Summary passed to {@link #mOnNumChangeListener}
     */
    CalGoods mCalGoods = new CalGoods();
    /**
     * whether the price can be edited or not
     */
    boolean mIsPriceEdit = true;
    /**
     * Picks llRealPrice over ptvPrice in setBalTitleContent, but only for rows whose balance
     * content is visible.
     */
    boolean mRealPriceVisible = true;
    private boolean mIsPriceVisible = true;
    /**
     * Cast to Activity in OnQuaEditClickListener when the system soft keyboard is active, so it
     * must be an Activity in that case.
     */
    Context mContext;
    /**
     * Data object that store goods quantity for order
     */
    private List<Sku> mOrderSkuList = new ArrayList<>();
    /**
     * Raw text per position; while the keyboard is showing, rebinding restores this text so
     * partial input is not replaced by the formatted sku value.
     */
    HashMap<String, String> mInputMap;
    /**
     * Watcher last attached for each position tag, so getView can detach it from a recycled
     * EditText.
     */
    private Map<String, TextWatcher> mTextWatcherMap;


    //whether the keyboard has already been dismissed by a direct quantity change
    boolean mDismissAct = false;
    NumberFormatter mNumberFormatter;
    /**
     * Quantity decimal places; initFormatter resets it for each row during getView (0 for package
     * skus), so it is shared state that changes row by row.
     */
    int mDigit;
    /**
     * A non-package sku; typing into a package row copies the unformatted quantity into its PQua.
     */
    Sku mNoneSku;
    PackageModel mPackageModel;
    /**
     * Set by the keyboard's Next key; consumed by getView of mLastClickItemPosition, which then
     * clicks that row.
     */
    boolean mClickNext;
    NumberKeyboard mNumberKeyboard;
    BizCalculator mBizCalculator;
    OnNumChangeListener mOnNumChangeListener;
    OnNumClickListener mOnNumClickListener;
    /**
     * whether the keyboard is showing currently
     */
    boolean mIsInputting;
    /**
     * Forwarded after the adapter's own handling of keyboard show and hide.
     */
    private NumberKeyboard.OnShowListener mOnShowListener;
    private NumberKeyboard.OnOKClickListener mOnOKClickListener;
    /**
     * whether click the first item or not
     */
    boolean mClickFirstSku;
    /**
     * Checked state of each position, key=position
     */
    HashMap<String, Boolean> mCheckMap;
    /**
     * Cleared together with mCheckMap on restore and on every quantity click.
     */
    HashMap<String, Boolean> mBalCheckMap;
    private String mBalTitle;
    /**
     * Parsed from goods.getSkus(); only 0 lets onClick switch the keyboard style per sku.
     */
    private int mSkus;
    /**
     * When true, setMaxMin caps each row at its balance quantity.
     */
    private boolean mIsInventory = true;

    /**
     * Passes null goods, so no sorting happens, mDigit stays 0 and the default BizCalculator and
     * formatter are kept.
     */
    public SingleSpecAdapter(Context context, List<Sku> skuList, boolean isInventory) {
        this(context, skuList, isInventory, null);
    }

    public SingleSpecAdapter(Context context, List<Sku> skuList, boolean isInventory, Goods goods) {
        mContext = context;
        mIsInventory = isInventory;
        mBizCalculator = new BizCalculator();
        mCheckMap = new HashMap<>();
        mBalCheckMap = new HashMap<>();
        mInputMap = new HashMap<>();
        mTextWatcherMap = new HashMap<>();
        mNumberFormatter = NumberFormatter.share();
        List<SpecTypeValue> specTypeValueList = null;
        if (goods != null) {
            mGoods = goods;
            //单规格0、多规格1
            mSkus = mNumberFormatter.toInt(mGoods.getSkus());
            mBizCalculator = new BizCalculator(goods.getEntID());
            mNumberFormatter = NumberFormatter.share(goods.getEntID());
            // Quantity decimal places come from the enterprise QuaPoint system parameter.
            mDigit = GlobalVariables.share().getEntSysParams(goods.getEntID(), SysParamsType.QuaPoint).value2Int();
            specTypeValueList = goods.getSpecTypeValueList();
        }
        // Sorting needs both lists non-empty; otherwise the list is used as given, and a null list
        // leaves mSkuMap empty so getCount is 0.
        if (skuList != null && skuList.size() > 0 && specTypeValueList != null && specTypeValueList.size() > 0) {
            mSkuList = sortSkuBySpecValue(skuList, specTypeValueList);
        } else {
            this.mSkuList = skuList;
        }
        mSkuMap = new HashMap<>();
        if (mSkuList != null) {
            // Keys are "0" to "n-1" in list order; if several package skus exist, the last one
            // becomes mPackageModel, and likewise the last plain sku becomes mNoneSku.
            for (int i = 0, len = mSkuList.size(); i < len; i++) {
                Sku o = mSkuList.get(i);
                mSkuMap.put(String.valueOf(i), o);
                if (o instanceof PackageModel)
                    mPackageModel = (PackageModel) o;
                else
                    mNoneSku = o;
            }
        }
        mNumberKeyboard = new NumberKeyboard.Builder(context)
                .setOnOKClickListener(number -> {
                    if (mOnOKClickListener != null)
                        mOnOKClickListener.onOK(number);
                })
                .setOnShowListener((number, show) -> {
                    // On hide, selection is cleared, input mode ends and any pending Next
                    // auto-click is cancelled before the outside listener runs.
                    if (!show) {
                        restoreKeyExcel(true);
                        mIsInputting = false;
                        mClickNext = false;
                    } else {
                        mIsInputting = true;
                    }
                    if (mOnShowListener != null)
                        mOnShowListener.onShow(number, show);
                    // After hiding, package quantities and totals are recomputed once the outside
                    // listener has seen the event.
                    if (!show) {
                        calcPack();
                        notifyGoodsInfo();
                        notifyDataSetChanged();
                    }
                })
                .setOnRestoreListener(number -> {
                    restoreKeyExcel(true);
                })
                .setOnAnyClickListener(number -> {
                    //赋值给CalGoods
                    notifyGoodsInfo();
                    // Every key press refreshes totals and rows, so the summary follows input
                    // live.
                    notifyDataSetChanged();
                })
                .setOnNextClickListener(number -> {
                    mNumberKeyboard.setIsMulChoice(false);
                    mClickNext = true;
                    // Next only works after a row was clicked; it moves to the next row and wraps,
                    // e.g. with 3 rows position 2 becomes 3, which is greater than 2, so 0. The
                    // refresh makes getView of that row click it.
                    if (mLastClickItemPosition != -1) {
                        mLastClickItemPosition += 1;
                        if (mLastClickItemPosition > (getCount() - 1))
                            mLastClickItemPosition = 0;
                        notifyDataSetChanged();
                    }
                })
                .setCalculator(QuaCalculator.share(mDigit))
                .setStyle(NumberKeyboard.NumberKeyboardStyle.MUL_POINT_STYLE)
                .create();
    }

    /**
     * reset keyboard and release the mCheckMap
     *
     * @param isClearSKuMap if need to clear the map
     */
    public void restoreKeyExcel(boolean isClearSKuMap) {
        mNumberKeyboard.setIsMulChoice(false);
        mNumberKeyboard.clearEditTextList();
        if (isClearSKuMap) {
            mCheckMap.clear();
            mBalCheckMap.clear();
        }
        // Refreshes so rows redraw with their editors hidden once mCheckMap is empty.
        notifyDataSetChanged();
    }

    public void setBalTitle(String balTitle) {
        mBalTitle = balTitle;
    }

    /**
     * Returns the value of the sku's first spec, or an empty string when the sku or its spec is
     * null; goods is not read.
     */
    public String getTitleStr(Sku sku, Goods goods) {
        String titleStr = STRING_EMPTY;
        if (sku != null) {
            SpecTypeValue specTypeValue1 = sku.getSpec1();
            if (specTypeValue1 != null) {
                titleStr = specTypeValue1.getValue();
            }
        }
        return titleStr;
    }

    public void setShowZeroIfQuaEmpty(boolean showZeroIfQuaEmpty) {
        mShowZeroIfQuaEmpty = showZeroIfQuaEmpty;
    }

    /**
     * Call back {@link CalGoods} to listener
     */
    public void notifyGoodsInfo() {
        // With no skus the listener is not called at all.
        if (mSkuList == null || mSkuList.isEmpty()) {
            return;
        }
        BigDecimal totalDecimal = new BigDecimal(0);
        //order quantity of each sku
        for (Sku s : mSkuList) {
            String skuQuantity = s.getQua();
            BigDecimal skuQuaDecimal = mBizCalculator.convertQuaDecimal(skuQuantity);
            // Normalises each sku: a shown quantity is written as a plain decimal into qua and
            // mQua with pQua "0"; otherwise all three are blanked. The converted value is still
            // added to the total in both cases.
            if (shouldShowOriginalQua(skuQuantity)) {
                s.setMQua(skuQuaDecimal.toPlainString());
                s.setPQua("0");
                s.setQua(skuQuaDecimal.toPlainString());
            } else {
                s.setMQua("");
                s.setPQua("");
                s.setQua("");
            }
            totalDecimal = mBizCalculator.getQuaCalculator().add(totalDecimal, skuQuaDecimal);
            // Only skus with an id enter the order list passed on in CalGoods.
            if (!TextUtils.isEmpty(s.getSkuID())) {
                filterSkuData(s);
            }
        }

        if (mGoods != null) {
            String salesPrice = mGoods.getSalesPrice();
            String custPrice = mGoods.getCustPrice();
            String totalCount = totalDecimal.toPlainString();
            String priceResult;
            // custPrice wins only when it is non-empty and numerically different from salesPrice,
            // e.g. sales "10" and cust "10.0" gives "10". When custPrice is non-empty, both must
            // parse as numbers or parseDouble throws.
            if (TextUtils.isEmpty(custPrice) || Double.parseDouble(salesPrice) == Double.parseDouble(custPrice)) {
                priceResult = salesPrice;
            } else {
                priceResult = custPrice;
            }
            mCalGoods.setSubPrice(priceResult);
            mCalGoods.setTotalCount(totalCount);
            mCalGoods.setOrderSkuDatas(mOrderSkuList);

        } else {
            // Without goods the sub price is left as it was.
            String totalCount = totalDecimal.toPlainString();
            mCalGoods.setTotalCount(totalCount);
            mCalGoods.setOrderSkuDatas(mOrderSkuList);
        }
        if (mOnNumChangeListener != null)
            mOnNumChangeListener.onNumChange(mCalGoods);
    }

    void filterSkuData(Sku sku) {
        // Removing before adding moves a sku already present to the end, so each sku, by equals,
        // appears once.
        if (mOrderSkuList.contains(sku)) {
            mOrderSkuList.remove(sku);
        }
        mOrderSkuList.add(sku);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        mOnNumChangeListener = listener;
    }

    public void setOnShowListener(NumberKeyboard.OnShowListener listener) {
        mOnShowListener = listener;
    }

    public void setOnOKClickListener(NumberKeyboard.OnOKClickListener listener) {
        mOnOKClickListener = listener;
    }

    public void setOnNumClickListener(OnNumClickListener onNumClickListener) {
        mOnNumClickListener = onNumClickListener;
    }

    @Override
    public int getCount() {
        return mSkuMap.size();
    }

    @Override
    public Object getItem(int position) {
        return mSkuMap.get(String.valueOf(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ViewHolder.get reuses convertView when given, which is why stale watchers and state must
        // be reset below.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.item_inorde_commo_num, position);
        RelativeLayout rlPackBal = viewHolder.getView(R.id.rl_pack_bal);
        RelativeLayout rlLeft = viewHolder.getView(R.id.rl_left);
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        View shortDivider = viewHolder.getView(R.id.short_divider);
        View longDivider = viewHolder.getView(R.id.long_divider);
        TextView tvBalTitle = viewHolder.getView(R.id.tv_bal_title);
        EditText tvBalContent = viewHolder.getView(R.id.tv_bal_content);
        NumberEditView numberEditView = viewHolder.getView(R.id.numEt);
        LinearLayout llRealPrice = viewHolder.getView(R.id.ll_real_price);
        PasswordTextView ptvPrice = viewHolder.getView(R.id.ptv_price);
        final EditText tvNumEdit = numberEditView.getTvNumEdit();
        // A recycled row still carries the watcher of the position it showed before. Remove that
        // watcher before any text is set, or the text set here and typing later would also write
        // into the old position's sku.
        String tag = (String) tvNumEdit.getTag();
        if (tag != null) {
            tvNumEdit.removeTextChangedListener(mTextWatcherMap.get(tag));
        }
        final TextView tvNum = numberEditView.getTvNum();
        final String positionStr = String.valueOf(position);
        final Sku sku = mSkuMap.get(positionStr);
        // Run before setDigits so this row's digit count, 0 for package skus, is used by the
        // editor and the new watcher.
        initRealSku(sku);
        initFormatter(sku);
        String titleStr = getTitleStr(sku, mGoods);
        tvTitle.setText(titleStr);
        numberEditView.setDigits(mDigit);

        showWhichDivider(shortDivider, longDivider, positionStr);
        setBalTitleContent(positionStr, tvBalTitle, tvBalContent, llRealPrice, ptvPrice);
        setMaxMin(sku, numberEditView);
        //hooks for subclasses
        setNum(sku, numberEditView);
        setRlPackBalClick(rlLeft, rlPackBal, positionStr);
        // Positions not seen before default to unchecked.
        if (mCheckMap.get(positionStr) == null) mCheckMap.put(positionStr, false);
        numberEditView.setIsActived(mCheckMap.get(positionStr));
        //if tvNumEdit be shown or not
        tvNumEdit.setVisibility(mCheckMap.get(positionStr) ? View.VISIBLE : View.GONE);
        if (sku != null) {
            String skuQua = sku.getQua();
            if (shouldShowOriginalQua(skuQua)) {
                tvNum.setText(mNumberFormatter.formatQuantity(skuQua, mDigit));
            } else {
                tvNum.setText(STRING_EMPTY);
            }
            if (mInputMap != null) {
                // These setText calls run after the old watcher is removed and before the new one
                // is added, so they do not write back into any sku.
                if (mIsInputting) {
                    tvNumEdit.setText(mInputMap.get(positionStr));
                } else {
                    String quantity;
                    if (shouldShowOriginalQua(sku.getQua())) {
                        quantity = mNumberFormatter.formatQuantity(sku.getQua(), mDigit);
                    } else {
                        quantity = STRING_EMPTY;
                    }
                    mInputMap.put(positionStr, quantity);
                    tvNumEdit.setText(quantity);
                }
            }
        }
        numberEditView.setOnSelfChangeLsn(quantity -> {
            if (mOnNumClickListener != null) {
                mOnNumClickListener.onNumClick(numberEditView);
            }
            // mDismissAct makes this dismiss happen once until the next quantity click resets it.
            if (mNumberKeyboard.isShowing() && !mDismissAct) {
                mDismissAct = true;
                mNumberKeyboard.dismiss();
            }
            mNumberKeyboard.setIsMulChoice(false);
            mNumberKeyboard.clearEditTextList();
            // Makes this row the only checked one, refreshing only when the checked set actually
            // changes.
            if (!mCheckMap.containsKey(positionStr) || !mCheckMap.get(positionStr) || mCheckMap.size() > 1) {
                mCheckMap.clear();
                mCheckMap.put(positionStr, true);
                notifyDataSetChanged();
            }
            if (sku != null) {
                // A package row's quantity is mirrored into the plain sku's PQua before the
                // package sku itself is updated.
                if (sku instanceof PackageModel && mNoneSku != null) {
                    mNoneSku.setPQua(mNumberFormatter.unFormat(quantity));
                }
                sku.setQua(mNumberFormatter.unFormat(quantity));
            }
            if (mInputMap != null) {
                mInputMap.put(positionStr, quantity);
            }
            // Same recompute sequence as on keyboard hide, because the keyboard may already be
            // gone here.
            calcPack();
            notifyGoodsInfo();
            notifyDataSetChanged();
        });

        //if data be input from EditText
        QuaTextWatcher textWatcher = new QuaTextWatcher(tvNumEdit, mDigit);
        textWatcher.setOnTextChangeListener((text) -> {
            if (mInputMap != null) {
                mInputMap.put(positionStr, text);
            }
            if (sku != null) {
                if (sku instanceof PackageModel && mNoneSku != null) {
                    mNoneSku.setPQua(mNumberFormatter.unFormat(text));
                }
                //sync data to SKU object
                if (shouldShowOriginalQua(text)) {
                    sku.setQua(mNumberFormatter.unFormat(text));
                } else {
                    sku.setQua(STRING_EMPTY);
                }
            }
        });
        // The position tag lets the next bind of this view find and remove this watcher.
        tvNumEdit.setTag(positionStr);
        tag = (String) tvNumEdit.getTag();
        mTextWatcherMap.put(tag, textWatcher);
        tvNumEdit.addTextChangedListener(textWatcher);

        // Tapping either the display text or the edit field opens the keyboard for this row.
        tvNum.setOnClickListener(new OnQuaEditClickListener(positionStr, sku, numberEditView));
        tvNumEdit.setOnClickListener(new OnQuaEditClickListener(positionStr, sku, numberEditView));

        if (position == 0 && mClickFirstSku) {
            // Posted so the click runs after layout; it repeats on each bind of row 0 until
            // onClick clears mClickFirstSku.
            tvNum.post(tvNum::performClick);
        }
        if (position == mLastClickItemPosition && mClickNext) {
            // Cleared before posting so a later rebind does not click the row again.
            mClickNext = false;
            tvNum.post(tvNum::performClick);
        }
        return viewHolder.getConvertView();
    }

    /**
     * Picks the quantity digits for the given sku
     *
     * @param sku
     */
    void initFormatter(Sku sku) {
        // Without goods mDigit is left unchanged; package skus use whole numbers.
        if (mGoods != null) {
            if (isPackageSku(sku)) {
                mDigit = 0;
            } else {
                mDigit = GlobalVariables.share().getEntSysParams(mGoods.getEntID(), SysParamsType.QuaPoint).value2Int();
            }
        }
    }

    void initRealSku(Sku sku) {
        if (isPackageSku(sku)) {
            mPackageModel = (PackageModel) sku;
        } else {
            // Unlike mPackageModel, which each package row overwrites, the plain sku is only
            // filled when none is set yet.
            if (mNoneSku == null)
                mNoneSku = sku;
        }
    }

    /**
     * Opens the number keyboard for a quantity field
     */
    protected class OnQuaEditClickListener implements View.OnClickListener {

        String mPositionStr;
        Sku mSku;
        NumberEditView mNumberEditView;
        EditText mEtInput;

        OnQuaEditClickListener(String positionStr, Sku sku, NumberEditView numberEditView) {
            mPositionStr = positionStr;
            mSku = sku;
            mNumberEditView = numberEditView;
            mEtInput = mNumberEditView.getTvNumEdit();
        }

        @Override
        public void onClick(View view) {
            final int position = Integer.valueOf(mPositionStr);
            mLastClickItemPosition = position;
            mBalCheckMap.clear();
            // Only single-spec goods switch style: whole-number keys for a package sku, decimal
            // keys otherwise.
            if (mGoods != null && mSku != null && mSkus == 0) {
                if (mSku instanceof PackageModel) {
                    mNumberKeyboard.setNumberStyle(NumberKeyboard.NumberKeyboardStyle.DEFAULT_STYLE);
                } else {
                    mNumberKeyboard.setNumberStyle(NumberKeyboard.NumberKeyboardStyle.POINT_STYLE);
                }
            }
            if (mOnNumClickListener != null) {
                mOnNumClickListener.onNumClick(mNumberEditView);
            }

            // Hides the system soft keyboard so it does not overlap the custom one.
            if (KeyboardUtils.isActive(mContext)) {
                KeyboardUtils.hideSoftInput((Activity) mContext);
            }
            // Outside multi-choice mode a tap drops all other selections, so only this row can end
            // up checked.
            if (!mNumberKeyboard.isMulChoice()) {
                mNumberKeyboard.clearEditTextList();
                mCheckMap.clear();
            }
            // A tap on an already checked row unchecks it and removes its field from the keyboard;
            // otherwise the row is checked and its field is added under its position key.
            if (!mCheckMap.isEmpty() && mCheckMap.get(mPositionStr)) {
                mNumberEditView.setIsActived(false);
                mCheckMap.put(mPositionStr, false);
                mNumberKeyboard.removeEditText(mPositionStr);
                mEtInput.setVisibility(View.GONE);
            } else {
                mNumberEditView.setIsActived(true);
                mCheckMap.put(mPositionStr, true);
                mNumberKeyboard.addEditText(mPositionStr, mEtInput);
                mEtInput.setVisibility(View.VISIBLE);
            }
            if (mClickFirstSku) {
                mNumberKeyboard.show(false);
                mClickFirstSku = false;
            } else {
                mNumberKeyboard.show();
            }
            // Re-arms the one-time dismiss in the self-change callback.
            mDismissAct = false;
            mNumberKeyboard.setFirstTap(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void setRlPackBalClick(RelativeLayout rlLeft, RelativeLayout rlPackBal, final String positionStr) {
    }

    /**
     * Hook for subclasses to set the row's quantity; empty here.
     */
    protected void setNum(Sku sku, NumberEditView numberEditView) {

    }

    /**
     * Hook for subclasses to recalculate package quantities
     */
    protected void calcPack() {
    }

    protected void showWhichDivider(View shortDivider, View longDivider, String positionStr) {
        // Default shows the long divider on every row.
        shortDivider.setVisibility(View.GONE);
        longDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Set balance and price info
     */
    protected void setBalTitleContent(String positionStr, TextView tvBalTitle, EditText tvBalContent, LinearLayout llRealPrice, PasswordTextView ptvPrice) {
        // The title view is always hidden here. Content shows only when the sku has a balance, and
        // the price views are switched only when the content is visible.
        tvBalTitle.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mBalTitle)) {
            tvBalTitle.setText(STRING_EMPTY);
            tvBalContent.setText(STRING_EMPTY);
        } else {
            tvBalTitle.setText(mBalTitle);
            Sku sku = mSkuMap.get(positionStr);
            tvBalContent.setText(mNumberFormatter.formatQuantity(sku.getBalQua()));
            tvBalContent.setVisibility(TextUtils.isEmpty(sku.getBalQua()) ? View.GONE : View.VISIBLE);
        }
        if (tvBalContent.getVisibility() == View.VISIBLE) {
            if (mRealPriceVisible) {
                ptvPrice.setVisibility(View.GONE);
                llRealPrice.setVisibility(View.VISIBLE);
            } else {
                ptvPrice.setVisibility(View.VISIBLE);
                llRealPrice.setVisibility(View.GONE);
            }
        }
    }

    public void setRealPriceVisible(boolean realPriceVisible) {
        mRealPriceVisible = realPriceVisible;
    }

    protected void setMaxMin(Sku sku, NumberEditView numberEditView) {
        if (numberEditView != null) {
            // The cap is the unformatted balance quantity for inventory rows, which must parse as
            // a BigDecimal, and -1 otherwise; the minimum is always zero.
            BigDecimal max = mIsInventory && sku != null ? new BigDecimal(mNumberFormatter.unFormat(sku.getBalQua())) : new BigDecimal(-1);
            numberEditView.setMaxMin(max, BigDecimal.ZERO);
        }
    }

    public HashMap getSkuMap() {
        return mSkuMap;
    }

    public NumberKeyboard getNumberKeyboard() {
        return mNumberKeyboard;
    }

    public boolean isPriceEdit() {
        return mIsPriceEdit;
    }

    /**
     * Set whether the price can be edit or not
     *
     * @param priceEdit
     */
    public void setPriceEdit(boolean priceEdit) {
        mIsPriceEdit = priceEdit;
    }

    public boolean isPriceVisible() {
        return mIsPriceVisible;
    }

    public void setPriceVisible(boolean priceVisible) {
        mIsPriceVisible = priceVisible;
    }

    private boolean isPackageSku(Sku sku) {
        return sku != null &&
                sku instanceof PackageModel;
    }

    /**
     * Orders skus by the position of their first spec's option id in specTypeValues. Skus with no
     * option id go last, in original order, and skus whose option matches none of the values are
     * not included. Example: values [B, A] and skus [a(A), x(none), b(B)] give [b, a, x].
     */
    private List<Sku> sortSkuBySpecValue(List<Sku> skuList, List<SpecTypeValue> specTypeValues) {
        List<Sku> nullList = new ArrayList<>();
        List<Sku> sorted = new ArrayList<>();

        for (SpecTypeValue specTypeValue : specTypeValues) {
            for (Sku sku : skuList) {
                SpecTypeValue spec1 = sku.getSpec1();
                boolean isNull = spec1 == null || TextUtils.isEmpty(spec1.getOptionID());
                boolean isFound = spec1 != null && spec1.getOptionID() != null
                        && spec1.getOptionID().equals(specTypeValue.getOptionID());
                if (isNull && !nullList.contains(sku)) {
                    nullList.add(sku);
                    continue;
                }
                // The contains checks keep a sku from being added twice when option ids repeat.
                if (isFound && !sorted.contains(sku)) {
                    sorted.add(sku);
                }
            }
        }

        sorted.addAll(nullList);
        return sorted;
    }

    /**
     * A quantity is kept when it is non-empty or when the empty-as-zero flag is set.
     */
    boolean shouldShowOriginalQua(String quantity) {
        return mShowZeroIfQuaEmpty || !TextUtils.isEmpty(quantity);
    }

    /**
     * Rebuilds the same state as the constructor but keeps mCheckMap, mInputMap and the watchers,
     * which stay keyed by position.
     */
    public void setNewData(List<Sku> skuList, boolean isInventory, Goods goods) {
        mIsInventory = isInventory;
        // Cleared here so order data from the old skus is not passed on with the new ones.
        mOrderSkuList.clear();
        mNoneSku = null;
        mPackageModel = null;
        List<SpecTypeValue> specTypeValueList = null;
        if (goods != null) {
            mGoods = goods;
            //单规格0、多规格1
            mSkus = mNumberFormatter.toInt(mGoods.getSkus());
            mBizCalculator = new BizCalculator(goods.getEntID());
            mNumberFormatter = NumberFormatter.share(goods.getEntID());
            mDigit = GlobalVariables.share().getEntSysParams(goods.getEntID(), SysParamsType.QuaPoint).value2Int();
            specTypeValueList = goods.getSpecTypeValueList();
        }
        if (skuList != null && skuList.size() > 0 && specTypeValueList != null && specTypeValueList.size() > 0) {
            mSkuList = sortSkuBySpecValue(skuList, specTypeValueList);
        } else {
            this.mSkuList = skuList;
        }
        mSkuMap = new HashMap<>();
        if (mSkuList != null) {
            for (int i = 0, len = mSkuList.size(); i < len; i++) {
                Sku o = mSkuList.get(i);
                mSkuMap.put(String.valueOf(i), o);
                if (o instanceof PackageModel)
                    mPackageModel = (PackageModel) o;
                else
                    mNoneSku = o;
            }
        }
        notifyDataSetChanged();
    }

    public void clickFirstPosition() {
        // The refresh makes getView of row 0 post the click that opens the keyboard.
        mClickFirstSku = true;
        notifyDataSetChanged();
    }
}
