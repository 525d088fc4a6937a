/*
 * Shows a grid of SKU quantities, with one row per value of the first spec list and one column per
 * value of the second, and edits them through one shared NumberKeyboard. Each bound cell's
 * EditText writes typed text into mInputMap and the unformatted value into its Sku through a
 * QuaTextWatcher. Clicking a cell toggles it in mCheckMap and in the keyboard's edit-text and
 * point lists. Keyboard callbacks move the "next" position, clear the selection on hide and call
 * notifyGoodsInfo. notifyGoodsInfo normalises every Sku, sums the quantities and reports a
 * CalGoods to the OnNumChangeListener.
 */
package com.ellalin.buyer.module.goods.ui.cartskuquaedit.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.CalGoods;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.TwoDSpecSku;
import com.ellalin.buyer.common.calcbase.QuaCalculator;
import com.ellalin.buyer.common.calcbiz.BizCalculator;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.impl.QuaTextWatcher;
import com.ellalin.buyer.ui.excel.ExcelAdapter;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.utils.android.KeyboardUtils;

import java.math.BigDecimal;

public class SkuInputExcelAdapter extends ExcelAdapter {
    /**
     * Summary object that notifyGoodsInfo refills and hands to mOnNumChangeListener on each
     * recalculation.
     */
    private CalGoods mCalGoods;
    /**
     * Supplies the prices for notifyGoodsInfo; while it is null, Skus are still normalised but no
     * CalGoods is reported.
     */
    private Goods mGoods;

    private BizCalculator mBizCalculator;
    private NumberKeyboard mNumberKeyboard;
    private NumberKeyboard.OnShowListener mOnShowListener;
    private NumberKeyboard.OnOKClickListener mOnOKClickListener;
    private ExcelAdapter.OnNumChangeListener mOnNumChangeListener;
    private ExcelAdapter.OnNumClickListener mOnNumClickListener;

    /**
     * Balance-quantity views are shown only when this is true and the Sku's balance quantity is
     * non-empty.
     */
    private boolean mIsShowBalQua;

    /**
     * Row and column of the cell clicked last; both stay -1 until a cell is clicked, and the
     * keyboard's next button advances them.
     */
    private int mLastClickItemRowPosition = -1;
    private int mLastClickItemColumnPosition = -1;
    /**
     * Detached EditText made when the "next" cell is bound off its normal path; null means none
     * exists for the current step, and a click, a next press or hiding the keyboard resets it.
     */
    private EditText mEtLastClickItem;

    /**
     * True while the keyboard is shown; fillContentView then keeps the in-progress text from
     * mInputMap instead of reloading it from the Sku.
     */
    private boolean mIsInputting;
    /**
     * When true, shouldShowOriginalQua always returns true, so empty quantities are formatted
     * instead of blanked.
     */
    private boolean mShowZeroIfQuaEmpty = false;

    /**
     * Set by clickFirstPosition and cleared by the first cell click; while set, binding cell (0,0)
     * posts a click on it.
     */
    private boolean mClickFirstSku;

    /**
     * Set by the next button and cleared once fillContentView has acted on it.
     */
    private boolean mClickNext;
    private ClickNextListener mClickNextListener;

    private static final String STRING_EMPTY = "";
    private static final String STRING_ZERO = "0";

    /**
     * With null goods, mDigit and mNumberFormatter keep whatever values the base adapter gave
     * them.
     */
    public SkuInputExcelAdapter(Context context, TwoDSpecSku data) {
        this(context,data,null);
    }

    public SkuInputExcelAdapter(Context context, TwoDSpecSku data, Goods goods) {
        super(context, data);
        mGoods=goods;
        mCalGoods = new CalGoods();
        mBizCalculator = new BizCalculator();
        if (goods != null) {
            // Decimal digits for quantities, read from the enterprise's QuaPoint parameter;
            // setCalculator below uses the value mDigit holds at this point.
            mDigit = GlobalVariables.share().getEntSysParams(goods.getEntID(),SysParamsType.QuaPoint).value2Int();
            mNumberFormatter = NumberFormatter.share(goods.getEntID());
        }

        mNumberKeyboard = new NumberKeyboard.Builder(context)
                .setOnOKClickListener(new NumberKeyboard.OnOKClickListener() {
                    @Override
                    public void onOK(NumberKeyboard Keyboard) {
                        if (mOnOKClickListener != null) {
                            mOnOKClickListener.onOK(Keyboard);
                        }
                    }
                }).setOnShowListener(new NumberKeyboard.OnShowListener() {
                    @Override
                    public void onShow(NumberKeyboard Keyboard, boolean isShow) {
                        // The show and hide state below is updated only when an outside
                        // OnShowListener has been set.
                        if (mOnShowListener != null) {
                            // On hide, the selection is cleared, totals are recomputed and input
                            // mode ends, so later binds reload cell text from the Skus.
                            if (!isShow) {
                                restoreKeyExcel();
                                notifyGoodsInfo();
                                mIsInputting = false;
                                mClickNext = false;
                                mEtLastClickItem = null;
                            } else {
                                mIsInputting = true;
                            }
                            mOnShowListener.onShow(Keyboard, isShow);
                        }
                    }
                }).setOnRestoreListener(new NumberKeyboard.OnRestoreListener() {
                    @Override
                    public void onRestore(NumberKeyboard Keyboard) {
                        restoreKeyExcel();
                    }
                }).setOnAnyClickListener(new NumberKeyboard.OnAnyClickListener() {
                    @Override
                    public void onAnyClick(NumberKeyboard Keyboard) {
                        // Every key press recomputes totals and redraws the cells so the grid
                        // shows the new value.
                        notifyGoodsInfo();
                        notifyDataSetChanged();
                    }
                }).setOnNextClickListener(new NumberKeyboard.OnNextClickListener() {
                    @Override
                    public void onNextClick(NumberKeyboard Keyboard) {
                        // Advances to the next cell, wrapping the column to 0 and moving down a
                        // row, with the row wrapping to 0; in a 3x4 grid (1,3) becomes (2,0) and
                        // (2,3) becomes (0,0).
                        mNumberKeyboard.setIsMulChoice(false);
                        mClickNext = true;
                        mEtLastClickItem = null;
                        // Does nothing before any cell has been clicked; otherwise the listener
                        // receives the new position so it can bring that cell on screen.
                        if (mLastClickItemColumnPosition != -1) {
                            mLastClickItemColumnPosition = mLastClickItemColumnPosition + 1;
                            if (mLastClickItemColumnPosition > getColumnCount() - 1) {
                                mLastClickItemColumnPosition = 0;
                                if (mLastClickItemRowPosition != -1) {
                                    mLastClickItemRowPosition = mLastClickItemRowPosition + 1;
                                    if (mLastClickItemRowPosition > getRowCount() - 1) {
                                        mLastClickItemRowPosition = 0;
                                    }
                                }
                            }
                            if (mClickNextListener != null) {
                                mClickNextListener.onClickNext(mLastClickItemRowPosition, mLastClickItemColumnPosition);
                            }
                        }
                    }
                }).setCalculator(QuaCalculator.share(mDigit))
                .setStyle(NumberKeyboard.NumberKeyboardStyle.MUL_POINT_STYLE)
                .create();
        // Sets the initial totals from the data passed in.
        notifyGoodsInfo();
    }

    @Override
    public View fillContentView(final int row, final int column, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sku_input_num, parent, false);
            holder = new ViewHolder();
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.llInput = (LinearLayout) convertView.findViewById(R.id.ll_input);
            holder.etInput = (EditText) convertView.findViewById(R.id.et_input);
            holder.tvInputTotal = (TextView) convertView.findViewById(R.id.tv_input_total);
            holder.tvInput = (TextView) convertView.findViewById(R.id.tv_input);
            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LinearLayout llContent = holder.llContent;
        LinearLayout llInput = holder.llInput;
        EditText etInput = holder.etInput;
        TextView tvInputTotal = holder.tvInputTotal;
        TextView tvInput = holder.tvInput;
        final TextView tvTotal = holder.tvTotal;
        tvTotal.setVisibility(View.GONE);
        final String positionStr = getPositionStr(row, column);
        // Null when no Sku exists for this spec pair; the quantity texts are then not set and the
        // watcher only updates mInputMap.
        final Sku sku = mNumbersMap.get(Sku.getUniqueKey(mSpec1.get(row), mSpec2.get(column)));
        final TablePoint point = new TablePoint(row, column);
        // The EditText is passed as the TextView that the keyboard will write into when this cell
        // is selected.
        llContent.setOnClickListener(new OnQuaEditClickListener(positionStr, point, etInput));
        // A new watcher is made on every bind. The holder keeps it, so the next rebind of this view
        // can remove it.
        QuaTextWatcher quaTextWatcher = new QuaTextWatcher(etInput, mDigit);
        quaTextWatcher.setOnTextChangeListener(new QuaTextWatcher.OnTextChangeListener() {
            // Empty text clears the Sku quantity unless mShowZeroIfQuaEmpty is set; other text is
            // stored unformatted.
            @Override
            public void onTextChange(String qua) {
                if (mInputMap != null) {
                    mInputMap.put(positionStr, qua);
                }
                if (sku != null) {
                    if (shouldShowOriginalQua(qua)) {
                        String s = mNumberFormatter.unFormat(qua);
                        sku.setQua(s);
                    } else {
                        sku.setQua(STRING_EMPTY);
                    }
                }
            }
        });
        // Detach the watcher of the cell this recycled view showed before
        if (holder.textWatcher != null) {
            etInput.removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = quaTextWatcher;
        etInput.addTextChangedListener(quaTextWatcher);
        if (sku != null) {
            // The read-only label uses the formatter's default precision, while the EditText below
            // uses mDigit.
            if (shouldShowOriginalQua(sku.getQua())) {
                String formatQua = mNumberFormatter.formatQuantity(sku.getQua());
                tvInput.setText(formatQua);
            } else {
                tvInput.setText(STRING_EMPTY);
            }
            if (mInputMap != null) {
                // While inputting, the typed text is kept so redraws after each key press do not
                // overwrite it; a missing entry is seeded from the Sku, and a null qua becomes
                // empty text in setText.
                if (mIsInputting) {
                    String qua = mInputMap.get(positionStr);
                    if (qua == null) {
                        if (shouldShowOriginalQua(sku.getQua())){
                            qua = mNumberFormatter.formatQuantity(sku.getQua(), mDigit);
                            mInputMap.put(positionStr, qua);
                        }
                    }
                    etInput.setText(qua);
                } else {
                    // Outside input mode, the Sku value replaces any stale typed text in
                    // mInputMap.
                    String s;
                    if (shouldShowOriginalQua(sku.getQua())){
                        s = mNumberFormatter.formatQuantity(sku.getQua(), mDigit);
                    } else {
                        s=STRING_EMPTY;
                    }
                    mInputMap.put(positionStr, s);
                    etInput.setText(s);
                }
            }
        }
        if (sku != null) {
            // The same formatted balance goes to both views, and they are shown only when it is
            // non-empty and mIsShowBalQua is set.
            boolean isTotalEmpty = TextUtils.isEmpty(sku.getBalQua());
            String balQua = mNumberFormatter.formatQuantity(sku.getBalQua());
            tvTotal.setText(balQua);
            tvInputTotal.setText(balQua);
            tvTotal.setVisibility((!isTotalEmpty && mIsShowBalQua) ? View.VISIBLE : View.GONE);
            tvInputTotal.setVisibility((!isTotalEmpty && mIsShowBalQua) ? View.VISIBLE : View.GONE);
        }
        // Cells never clicked count as unchecked; the input layout is visible only for checked
        // cells.
        if (mCheckMap.get(positionStr) == null) {
            mCheckMap.put(positionStr, false);
        }
        Boolean bChoice = mCheckMap.get(positionStr);
        llInput.setVisibility(bChoice ? View.VISIBLE : View.GONE);
        if (row == 0 && column == 0) {
            if (mClickFirstSku) {
                // Posted so the click runs after the view is laid out; the click handler clears
                // mClickFirstSku.
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        llContent.performClick();
                    }
                });
            }
        }
        // The next cell is on screen: clicking it selects it and shows the keyboard, and clearing
        // mClickNext makes this happen once.
        if (mClickNext && column == mLastClickItemColumnPosition && row == mLastClickItemRowPosition) {
            mClickNext = false;
            llContent.post(new Runnable() {
                @Override
                public void run() {
                    llContent.performClick();
                }
            });
        } else if (mClickNext && mEtLastClickItem == null) {
            // The next cell is not on screen: bind the keyboard to a detached EditText for it
            mCheckMap.clear();
            mNumberKeyboard.clearPoints();
            mNumberKeyboard.clearEditTextList();
            mNumberKeyboard.setFirstTap(true);
            mEtLastClickItem = new EditText(mContext);
            String clickedPositionStr = getPositionStr(mLastClickItemRowPosition, mLastClickItemColumnPosition);
            mNumberKeyboard.addEditText(clickedPositionStr, mEtLastClickItem);
            final Sku clickedSku = mNumbersMap.get(Sku.getUniqueKey(mSpec1.get(mLastClickItemRowPosition), mSpec2.get(mLastClickItemColumnPosition)));
            // The detached field gets its own watcher with the same rules, so keyboard input still
            // reaches mInputMap and the Sku.
            QuaTextWatcher clickedQuaTextWatcher = new QuaTextWatcher(mEtLastClickItem, mDigit);
            final String finalPositionStr = clickedPositionStr;
            clickedQuaTextWatcher.setOnTextChangeListener(new QuaTextWatcher.OnTextChangeListener() {
                @Override
                public void onTextChange(String qua) {
                    if (mInputMap != null) {
                        mInputMap.put(finalPositionStr, qua);
                    }
                    if (clickedSku != null) {
                        if (shouldShowOriginalQua(qua)) {
                            String s = mNumberFormatter.unFormat(qua);
                            clickedSku.setQua(s);
                        } else {
                            clickedSku.setQua(STRING_EMPTY);
                        }
                    }
                }
            });
            mEtLastClickItem.addTextChangedListener(clickedQuaTextWatcher);
            if (clickedSku != null) {
                if (shouldShowOriginalQua(clickedSku.getQua())) {
                    String formatQua = mNumberFormatter.formatQuantity(clickedSku.getQua());
                    mEtLastClickItem.setText(formatQua);
                } else {
                    mEtLastClickItem.setText(STRING_EMPTY);
                }
                if (mInputMap != null) {
                    // Same seeding rules as the on-screen cell above, applied to the detached
                    // field.
                    if (mIsInputting) {
                        String qua = mInputMap.get(clickedPositionStr);
                        if (qua == null) {
                            if (shouldShowOriginalQua(clickedSku.getQua())){
                                qua = mNumberFormatter.formatQuantity(clickedSku.getQua(), mDigit);
                                mInputMap.put(clickedPositionStr, qua);
                            }
                        }
                        mEtLastClickItem.setText(qua);
                    } else {
                        String s;
                        if (shouldShowOriginalQua(clickedSku.getQua())){
                            s = mNumberFormatter.formatQuantity(clickedSku.getQua(), mDigit);
                        } else {
                            s=STRING_EMPTY;
                        }
                        mInputMap.put(clickedPositionStr, s);
                        mEtLastClickItem.setText(s);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Caches a cell's views and the watcher attached to its EditText at the last bind.
     */
    private class ViewHolder {
        private LinearLayout llContent;
        private LinearLayout llInput;
        private EditText etInput;
        private TextView tvInputTotal;
        private TextView tvInput;
        private TextView tvTotal;
        private TextWatcher textWatcher;
    }

    /**
     * Toggles one cell's selection in mCheckMap and the keyboard lists, then shows the keyboard.
     */
    protected class OnQuaEditClickListener implements View.OnClickListener {
        private String mPositionStr;
        private TextView mTvInput;
        private TablePoint mTablePoint;

        OnQuaEditClickListener(String positionStr, TablePoint point, TextView tvInput) {
            mPositionStr = positionStr;
            mTablePoint = point;
            mTvInput = tvInput;
        }

        @Override
        public void onClick(View v) {
            // Stored so the next button can move on from this cell.
            mLastClickItemColumnPosition = mTablePoint.getColumn();
            mLastClickItemRowPosition = mTablePoint.getRow();
            mEtLastClickItem = null;
            if (KeyboardUtils.isActive(mContext)) {
                KeyboardUtils.hideSoftInput((Activity) mContext);
            }
            // Outside multi-choice, every selection is cleared first, so the lookup below finds
            // null and the cell is always selected; in multi-choice, clicking a selected cell
            // deselects it.
            if (!mNumberKeyboard.isMulChoice()) {
                mNumberKeyboard.clearEditTextList();
                mNumberKeyboard.clearPoints();
                mCheckMap.clear();
            }
            if (mCheckMap.get(mPositionStr) != null && mCheckMap.get(mPositionStr)) {
                mTvInput.setVisibility(View.GONE);
                mCheckMap.put(mPositionStr, false);
                mNumberKeyboard.removeEditText(mPositionStr);
                mNumberKeyboard.removePoint(mTablePoint);
            } else {
                mTvInput.setVisibility(View.VISIBLE);
                mCheckMap.put(mPositionStr, true);
                mNumberKeyboard.addEditText(mPositionStr, mTvInput);
                mNumberKeyboard.addPoint(mTablePoint);
            }
            // The first automatic click uses show(false) and then clears the flag, so later clicks
            // use the plain show().
            if (mClickFirstSku) {
                mNumberKeyboard.show(false);
                mClickFirstSku = false;
            } else {
                mNumberKeyboard.show();
            }
            mNumberKeyboard.setFirstTap(true);
            if (mOnNumClickListener != null) {
                mOnNumClickListener.onNumClick(v);
            }
            // Redraw so each cell's input layout follows mCheckMap.
            notifyDataSetChanged();
        }
    }

    public void setOnShowListener(NumberKeyboard.OnShowListener onShowListener) {
        mOnShowListener = onShowListener;
    }

    public void setOnOKClickListener(NumberKeyboard.OnOKClickListener onOKClickListener) {
        mOnOKClickListener = onOKClickListener;
    }

    public void setOnNumChangeListener(ExcelAdapter.OnNumChangeListener onNumChangeListener) {
        mOnNumChangeListener = onNumChangeListener;
    }

    public void setOnNumClickListener(ExcelAdapter.OnNumClickListener onNumClickListener) {
        mOnNumClickListener = onNumClickListener;
    }

    public void setShowBalQua(boolean isShowBalQua) {
        mIsShowBalQua = isShowBalQua;
    }

    public NumberKeyboard getNumberKeyboard() {
        return mNumberKeyboard;
    }

    /**
     * Leaves multi-choice, drops every selection from the keyboard and mCheckMap, and redraws.
     */
    public void restoreKeyExcel() {
        mNumberKeyboard.setIsMulChoice(false);
        mNumberKeyboard.clearEditTextList();
        mNumberKeyboard.clearPoints();
        mCheckMap.clear();
        notifyDataSetChanged();
    }
    public void setShowZeroIfQuaEmpty(boolean isShowZeroIfQuaEmpty) {
        mShowZeroIfQuaEmpty = isShowZeroIfQuaEmpty;
    }

    public void notifyGoodsInfo() {
        // Example: Sku quantities "2", "3.5" and "" sum to 5.5 when the empty one converts to
        // zero; the empty one is stored back as "" unless mShowZeroIfQuaEmpty is set.
        BigDecimal totalQuaDecimal = BigDecimal.ZERO;
        // Returns with no listener call when there are no Skus.
        if (getNumbers() == null || getNumbers().isEmpty()) {
            return;
        }
        int size = getNumbers().size();
        for (int i = 0; i < size; i++) {
            Sku sku = getNumbers().get(i);
            String mQua = mNumberFormatter.unFormat(sku.getQua());
            BigDecimal quaDecimal = mBizCalculator.convertQuaDecimal(mQua);
            // Shown quantities are stored as plain decimals in both MQua and Qua with PQua "0";
            // the others get empty strings in all three.
            if (shouldShowOriginalQua(sku.getQua())) {
                sku.setMQua(quaDecimal.toPlainString());
                sku.setPQua(STRING_ZERO);
                sku.setQua(quaDecimal.toPlainString());
            } else {
                sku.setMQua(STRING_EMPTY);
                sku.setPQua(STRING_EMPTY);
                sku.setQua(STRING_EMPTY);
            }
            // Every Sku is added to the total, including those stored back as empty.
            totalQuaDecimal = mBizCalculator.getQuaCalculator().add(totalQuaDecimal, quaDecimal);
            // Removing before adding keeps one entry per equal Sku and moves it to the end of the
            // order list; Skus without an ID are skipped.
            if (!TextUtils.isEmpty(sku.getSkuID())) {
                if (mOrderSkuData.contains(sku)) {
                    mOrderSkuData.remove(sku);
                }
                mOrderSkuData.add(sku);
            }
        }
        if (mGoods != null) {
            String salesPrice = mGoods.getSalesPrice();
            String mCustPrice = mGoods.getCustPrice();
            String totalQua = totalQuaDecimal.toPlainString();
            // The custom price wins only when it is non-empty and numerically differs from the
            // sales price: sales "10" and custom "8" give "8", while custom "10.0" gives "10";
            // salesPrice must parse as a number whenever custPrice is non-empty.
            String unitPrice = (!TextUtils.isEmpty(mCustPrice) && Double.parseDouble(salesPrice) != Double.parseDouble(mCustPrice)) ? mCustPrice : salesPrice;
            mCalGoods.setSubPrice(unitPrice);
            mCalGoods.setTotalCount(totalQua);
            mCalGoods.setOrderSkuDatas(mOrderSkuData);
            if (mOnNumChangeListener != null) {
                mOnNumChangeListener.onNumChange(mCalGoods);
            }
        }
    }

    private boolean shouldShowOriginalQua(String originalQua){
        // True for any non-empty text, or for all text when mShowZeroIfQuaEmpty is set.
        return mShowZeroIfQuaEmpty||!TextUtils.isEmpty(originalQua);
    }

    /**
     * 设置新数据
     */
    public void setNewData(TwoDSpecSku data, Goods goods) {
        // Spec lists and Sku maps are replaced only where the new data has them non-null,
        // otherwise the old ones stay; the order list is emptied and totals are not recomputed
        // here.
        mGoods=goods;
        mData = data;
        removeDisableSku(mData);
        if (goods != null) {
            mDigit = GlobalVariables.share().getEntSysParams(goods.getEntID(),SysParamsType.QuaPoint).value2Int();
            mNumberFormatter = NumberFormatter.share(goods.getEntID());
        }
        this.mData = data;
        if (data.getSpecTypeValueList1() != null) {
            mSpec1.clear();
            mSpec1.addAll(data.getSpecTypeValueList1());
        }
        if (data.getSpecTypeValueList2() != null) {
            mSpec2.clear();
            mSpec2.addAll(data.getSpecTypeValueList2());
        }
        if (data.getNumbers() != null) {
            mNumbers.clear();
            mNumbers.addAll(data.getNumbers());
        }
        if (data.getNumbersMap() != null) {
            mNumbersMap.clear();
            mNumbersMap.putAll(data.getNumbersMap());
        }
        mOrderSkuData.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置点击第一个sku编辑框
     */
    public void clickFirstPosition() {
        // Acted on when cell (0,0) is next bound, which happens after this redraw.
        mClickFirstSku = true;
        notifyDataSetChanged();
    }

    /**
     * Position key such as "(2,3)". It is shared by mInputMap, mCheckMap and the keyboard's
     * edit-text list.
     */
    private String getPositionStr(int row, int column) {
        return "(" + row + "," + column + ")";
    }

    public void setClickNextListener(ClickNextListener clickNextListener) {
        mClickNextListener = clickNextListener;
    }

    /**
     * Receives the position reached after the next button's wrap-around.
     */
    public interface ClickNextListener {
        void onClickNext(int row, int column);
    }
}
