/*
 * A compound view that edits a unit price and a discount percentage for one item, deriving each
 * from the other against the item's sale price. setAdapter must run first: it loads the sale and
 * current price from the DisPrice data, fills the fields and installs the click and text listeners
 * once. Neither field takes system focus, so input comes from the shared NumberKeyboard, which
 * setupUnitPrices or setupDiscount binds to one highlighted field. While a field is active, its
 * watcher recomputes the other value on each change and reports through OnDisPriceEditListener.
 * Switching fields or hiding the keyboard normalizes both fields and reports the settled values
 * through OnDisPriceInputListener.
 */
package com.ellalin.buyer.ui.dispriceinputview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.calculate.Calculator;
import com.ellalin.android.componentlib.impl.view.SimpleTextWatcher;
import com.ellalin.buyer.R;
import com.ellalin.buyer.common.calcbiz.BizCalculator;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.impl.MoneyTextWatcher;
import com.ellalin.buyer.impl.UnitPriceTextWatcher;
import com.ellalin.buyer.ui.dataadapter.DataAdapter;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.buyer.ui.textview.PasswordTextView;
import com.ellalin.buyer.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * Serves as its own click listener for both rows and both fields, and as the keyboard's show
 * listener, whose hide event commits the pending edit.
 */
public class DisPriceInputView extends LinearLayout implements View.OnClickListener, NumberKeyboard.OnShowListener {

    private EditText mUnitPriceEdit;
    private LinearLayout mUnitPriceLayout;
    private TextView mUnitPriceSymbolText;
    private TextView mUnitPriceTipsText;
    private EditText mDiscountEdit;
    private LinearLayout mDiscountLayout;
    private TextView mDiscountSymbolText;
    private TextView mDiscountTipsText;
    /**
     * Shown in place of the price row when setUnitPriceVisible(false) is called; this class only
     * recolors it along with the price row and never writes its text.
     */
    private PasswordTextView mPtvPrice;

    private Context mContext;
    private NumberKeyboard mKeyboard;
    private DataAdapter mDataAdapter;
    /**
     * These are set by setAdapter. The commit steps dereference them and mSalePrice, so setAdapter
     * must run before a field is activated.
     */
    private DisPrice mDisPrice;
    private BizCalculator mBizCalculator;
    private OnDisPriceInputListener mOnDisPriceInputListener;
    private OnDisPriceEditListener mOnDisPriceEditListener;
    private NumberKeyboard.OnOKClickListener mOnOKClickListener;

    /**
     * Divisor that turns the percentage in the discount field into a ratio, e.g. 85 becomes
     * 0.8500.
     */
    private static final BigDecimal BD_HUNDRED = new BigDecimal(100);

    /**
     * mPrice is the unit price, mDiscount the percentage (shown as a whole number by
     * getDisplayDiscount), and mSalePrice the reference price both are measured against.
     */
    private BigDecimal mPrice;
    private BigDecimal mDiscount;
    private BigDecimal mSalePrice;
    private BigDecimal mMiniPrice;

    /**
     * Record which field holds the keyboard, for styling and for choosing what to commit. After
     * setupUnitPrices or setupDiscount at most one is true, and reset clears both.
     */
    private boolean isSubPrice;
    private boolean isDiscount;
    private LinearLayout mLlRealPrice;
    /**
     * Gate the calculating watchers so they react only while their field is bound to the keyboard;
     * the flag of a field is cleared before it is reformatted, so programmatic setText is not
     * treated as typing.
     */
    private boolean mIsPriceFocus = false;
    private boolean mIsDiscountFocus = false;
    /**
     * Guards setupViewListener so repeated setAdapter calls do not stack further watchers, each of
     * which would fire the callbacks again.
     */
    private boolean isSetListener;

    public DisPriceInputView(Context context) {
        super(context);
        init(context);
    }

    public DisPriceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DisPriceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and builds the keyboard. The OK key relays to whatever
     * mOnOKClickListener holds at press time, so setOnOKClickListener may be called after
     * construction.
     */
    private void init(Context context) {
        mContext = context;
        View dpvInput = inflate(context, R.layout.layout_discount_price_input, this);
        mUnitPriceEdit = dpvInput.findViewById(R.id.tv_unit_prices);
        mUnitPriceLayout = dpvInput.findViewById(R.id.ll_sub_price);
        mUnitPriceSymbolText = dpvInput.findViewById(R.id.tv_price_symbol);
        mUnitPriceTipsText = dpvInput.findViewById(R.id.tv_price_tips);
        mDiscountEdit = dpvInput.findViewById(R.id.tv_discount);
        mDiscountLayout = dpvInput.findViewById(R.id.ll_discount);
        mDiscountSymbolText = dpvInput.findViewById(R.id.tv_discount_symbol);
        mDiscountTipsText = dpvInput.findViewById(R.id.tv_discount_tips);
        mLlRealPrice = dpvInput.findViewById(R.id.ll_real_price);
        mPtvPrice = dpvInput.findViewById(R.id.ptv_price);
        mKeyboard = new NumberKeyboard.Builder(context)
                .setStyle(NumberKeyboard.NumberKeyboardStyle.POINT_STYLE)
                .setOnShowListener(this)
                .setOnOKClickListener(new NumberKeyboard.OnOKClickListener() {
                    @Override
                    public void onOK(NumberKeyboard keyboard) {
                        if (mOnOKClickListener != null) {
                            mOnOKClickListener.onOK(keyboard);
                        }
                    }
                }).create();
        // With focus disabled the system soft keyboard does not open for these fields; they still
        // get clicks and programmatic text.
        mUnitPriceEdit.setFocusable(false);
        mUnitPriceEdit.setFocusableInTouchMode(false);
        mDiscountEdit.setFocusable(false);
        mDiscountEdit.setFocusableInTouchMode(false);
    }

    public void setDiscountGone(boolean gone) {
        mDiscountLayout.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setUnitPriceTipsText(String text) {
        mUnitPriceTipsText.setText(text);
    }

    public void setPriceEnable(boolean enable) {
        mUnitPriceLayout.setEnabled(enable);
        mUnitPriceEdit.setEnabled(enable);
    }

    public void setDiscountEnable(boolean enable) {
        mDiscountLayout.setEnabled(enable);
        mDiscountEdit.setEnabled(enable);
    }

    /**
     * Shows either the editable price row or mPtvPrice, never both.
     */
    public void setUnitPriceVisible(boolean visible){
        if (visible) {
            mLlRealPrice.setVisibility(VISIBLE);
            mPtvPrice.setVisibility(GONE);
        } else {
            mLlRealPrice.setVisibility(GONE);
            mPtvPrice.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs from setAdapter after mDisPrice is set, because the unit price watcher takes its entity
     * ID. Each field gets a formatting watcher and a calculating watcher; the calculating ones act
     * only while their focus flag is set.
     */
    private void setupViewListener() {
        mUnitPriceLayout.setOnClickListener(this);
        mDiscountLayout.setOnClickListener(this);
        mUnitPriceEdit.setOnClickListener(this);
        mDiscountEdit.setOnClickListener(this);
        mUnitPriceEdit.addTextChangedListener(new UnitPriceTextWatcher(mDisPrice.getEntID(), mUnitPriceEdit));
        mDiscountEdit.addTextChangedListener(new MoneyTextWatcher(mDiscountEdit, Integer.MAX_VALUE, 2));
        mUnitPriceEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Price to discount: the text is unformatted, and empty text or a lone "." counts
                // as zero because new BigDecimal rejects both. The discount is then derived from
                // the price and sale price. The discount field is not rewritten here; that waits
                // for formatSubPrice.
                if (mIsPriceFocus) {
                    String priceStr = NumberFormatter.share().unFormat(s.toString());
                    if (TextUtils.isEmpty(priceStr)) {
                        mPrice = new BigDecimal(0);
                    } else if (".".equals(priceStr)) {
                        mPrice = new BigDecimal(0);
                    } else {
                        mPrice = new BigDecimal(priceStr);
                    }
                    String accuracy = NumberUtils.accuracy(mPrice.doubleValue(), mSalePrice.doubleValue(), 4, 2);
                    mDiscount = new BigDecimal(accuracy);
                    // 回调
                    if (mOnDisPriceEditListener != null)
                        mOnDisPriceEditListener.onUnitPriceEdit(mPrice, mDiscount);
                }
            }
        });
        mDiscountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Discount to price: the percentage is parsed the same way and divided by 100 to
                // four places, half-up (85 gives 0.8500, 7.5 gives 0.0750). BizCalculator then
                // applies the ratio to the sale price. The price field stays as it is until
                // formatDiscount.
                if (mIsDiscountFocus) {
                    String disStr = NumberFormatter.share().unFormat(s.toString());
                    BigDecimal bd = new BigDecimal(100);
                    if (TextUtils.isEmpty(disStr)) {
                        mDiscount = new BigDecimal(0);
                    } else if (".".equals(disStr)) {
                        mDiscount = new BigDecimal(0);
                    } else {
                        mDiscount = new BigDecimal(disStr);
                    }
                    BigDecimal disCount = Calculator.share().divide(mDiscount, bd, 4, BigDecimal.ROUND_HALF_UP);
                    mPrice = mBizCalculator.calcPriceWithDiscount(mSalePrice, disCount);

                    // 回调
                    if (mOnDisPriceEditListener != null)
                        mOnDisPriceEditListener.onDiscountEdit(mPrice, mDiscount);
                }
            }
        });
    }

    /**
     * Loads the item. An empty sales price becomes zero; otherwise BizCalculator converts it. An
     * empty price falls back to the sale price. The two flags choose which fields are filled. It
     * can be called again to reload, but listeners are installed only on the first call.
     */
    public <T> void setAdapter(final DataAdapter<T, DisPrice> da, boolean isShowDiscount, boolean isShowUnitPrice) {
        mDataAdapter = da;
        mDisPrice = da.getData();
        mBizCalculator = new BizCalculator(mDisPrice.getEntID());
        if (TextUtils.isEmpty(mDisPrice.getMinSalesPrice())) {
            mMiniPrice = new BigDecimal(0);
        } else {
            mMiniPrice = new BigDecimal(mDisPrice.getMinSalesPrice());
        }
        if (TextUtils.isEmpty(mDisPrice.getSalesPrice())) {
            mSalePrice = new BigDecimal(0);
        } else {
            mSalePrice = mBizCalculator.convertPriceDecimal(mDisPrice.getSalesPrice());
        }
        if (TextUtils.isEmpty(mDisPrice.getPrice())) {
            mPrice = mSalePrice;
        } else {
            mPrice = new BigDecimal(mDisPrice.getPrice());
        }
        if (isShowDiscount) {
            String accuracy = NumberUtils.accuracy(mPrice.doubleValue(), mSalePrice.doubleValue(), 4, 2);
            mDiscount = new BigDecimal(accuracy);
            // On a first call no watchers exist yet. On later calls the focus flags are false
            // unless a field is active, so these setText calls normally do not run the
            // calculations.
            mDiscountEdit.setText(getDisplayDiscount(mDiscount));
        }
        if (isShowUnitPrice) {
            mUnitPriceEdit.setText(NumberFormatter.share(mDisPrice.getEntID()).formatUnitPrice(mPrice.toPlainString()));
        }
        if (!isSetListener) {
            isSetListener = true;
            setupViewListener();
        }
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    /**
     * On a first setAdapter with isShowDiscount false this stays null until an edit or commit
     * computes it.
     */
    public BigDecimal getDiscount() {
        return mDiscount;
    }

    public void dismissKeyboard() {
        mKeyboard.dismiss();
    }

    public boolean isShowing() {
        return mKeyboard.isShowing();
    }

    public NumberKeyboard getKeyboard() {
        return mKeyboard;
    }

    @Override
    public void onClick(View v) {
        // The row and its inner field are both clickable, so either one forwards to the same
        // callback. This method does not bind the keyboard; the listener must call setupUnitPrices
        // or setupDiscount for that.
        switch (v.getId()) {
            case R.id.ll_sub_price:
                if (mOnDisPriceInputListener != null)
                    mOnDisPriceInputListener.onUnitPriceClick(v);
                break;
            case R.id.ll_discount:
                if (mOnDisPriceInputListener != null)
                    mOnDisPriceInputListener.onDiscountClick(v);
                break;
            case R.id.tv_unit_prices:
                if (mOnDisPriceInputListener != null)
                    mOnDisPriceInputListener.onUnitPriceClick(v);
                break;
            case R.id.tv_discount:
                if (mOnDisPriceInputListener != null)
                    mOnDisPriceInputListener.onDiscountClick(v);
                break;
        }
    }

    /**
     * Activates the price field. If the discount field was active, its highlight is removed and
     * its flag cleared before formatDiscount, so that method's setText calls do not re-enter the
     * discount watcher and the discount is committed first. The price row is then highlighted, the
     * keyboard is bound to the price field alone and shown, and only then is the price watcher
     * armed.
     */
    public void setupUnitPrices() {
        isSubPrice = true;
        if (isDiscount) {
            mDiscountLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mDiscountEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            mDiscountSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            mDiscountTipsText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font_primary));
            isDiscount = false;
            mIsDiscountFocus = false;
            formatDiscount();
        }
        mUnitPriceLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mUnitPriceEdit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mUnitPriceSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mUnitPriceTipsText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mPtvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mKeyboard.setFirstTap(true);
        mKeyboard.removeAllEditText();
        mKeyboard.addEditText(mUnitPriceEdit);
        mKeyboard.show();
        mIsPriceFocus = true;
    }

    /**
     * Mirror of setupUnitPrices for the discount field. A pending price edit is committed through
     * formatSubPrice before the keyboard moves to the discount field.
     */
    public void setupDiscount() {
        isDiscount = true;
        if (isSubPrice) {
            mUnitPriceLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mUnitPriceEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            mUnitPriceSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            mUnitPriceTipsText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font_primary));
            mPtvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            isSubPrice = false;
            mIsPriceFocus = false;
            formatSubPrice();
        }
        mDiscountLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mDiscountEdit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mDiscountSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mDiscountTipsText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mKeyboard.setFirstTap(true);
        mKeyboard.removeAllEditText();
        mKeyboard.addEditText(mDiscountEdit);
        mKeyboard.show();
        mIsDiscountFocus = true;
    }

    public void setDiscountText(String text) {
        mDiscountEdit.setText(text);
    }

    public void setUnitPriceText(String text) {
        mUnitPriceEdit.setText(text);
    }

    /**
     * Commits a discount edit. It parses the text as the watcher does, recomputes the price,
     * rewrites both fields in display form and reports through onDiscountChanged. An entry of 85.5
     * shows as 86, but mDiscount keeps 85.5.
     */
    private void formatDiscount() {
        String disStr = NumberFormatter.share().unFormat(mDiscountEdit.getText().toString());
        if (TextUtils.isEmpty(disStr)) {
            mDiscount = new BigDecimal(0);
        } else if (".".equals(disStr)) {
            mDiscount = new BigDecimal(0);
        } else {
            mDiscount = new BigDecimal(disStr);
        }
        BigDecimal disCount = Calculator.share().divide(mDiscount, BD_HUNDRED, 4, BigDecimal.ROUND_HALF_UP);
        mPrice = mBizCalculator.calcPriceWithDiscount(mSalePrice, disCount);
        mDiscountEdit.setText(getDisplayDiscount(mDiscount));
        mUnitPriceEdit.setText(NumberFormatter.share(mDisPrice.getEntID()).formatUnitPrice(mPrice.toPlainString()));
        if (mOnDisPriceInputListener != null) {
            mOnDisPriceInputListener.onDiscountChanged(mPrice, mDiscount);
        }
    }

    /**
     * Commits a price edit. It derives the discount from the typed price, shows the discount as a
     * whole number and the price through formatUnitPrice for the item's entity, then reports
     * through onPriceChanged.
     */
    private void formatSubPrice() {
        String priceStr = NumberFormatter.share().unFormat(mUnitPriceEdit.getText().toString());
        if (TextUtils.isEmpty(priceStr)) {
            mPrice = new BigDecimal(0);
        } else if (".".equals(priceStr)) {
            mPrice = new BigDecimal(0);
        } else {
            mPrice = new BigDecimal(priceStr);
        }
        String accuracy = NumberUtils.accuracy(mPrice.doubleValue(), mSalePrice.doubleValue(), 4, 2);
        mDiscount = new BigDecimal(accuracy);
        mDiscountEdit.setText(getDisplayDiscount(mDiscount));
        mUnitPriceEdit.setText(NumberFormatter.share(mDisPrice.getEntID()).formatUnitPrice(mPrice.toPlainString()));
        if (mOnDisPriceInputListener != null) {
            mOnDisPriceInputListener.onPriceChanged(mPrice, mDiscount);
        }
    }

    /**
     * 重置状态
     */
    public void setupSubPriceAndDiscount() {
        // The focus flags drop first, so the commit steps' setText calls are not seen as typing.
        // Since at most one of isDiscount and isSubPrice is set, at most one field is committed
        // before reset.
        mIsPriceFocus = false;
        mIsDiscountFocus = false;
        if (isDiscount) {
            formatDiscount();
        }
        if (isSubPrice) {
            formatSubPrice();
        }
        reset();
    }

    /**
     * Returns both rows to the unselected colors and detaches every field from the keyboard
     * without hiding it. Values and field text are kept.
     */
    public void reset() {
        isDiscount = false;
        isSubPrice = false;
        mUnitPriceLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mUnitPriceEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
        mUnitPriceSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
        mUnitPriceTipsText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font_primary));
        mDiscountLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mDiscountEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
        mDiscountSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
        mDiscountTipsText.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font_primary));
        mPtvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
        mKeyboard.removeAllEditText();
        mIsDiscountFocus = false;
        mIsPriceFocus = false;
    }


    public void setOnDisPriceEditListener(OnDisPriceEditListener onDisPriceEditListener) {
        mOnDisPriceEditListener = onDisPriceEditListener;
    }

    public void setOnDisPriceInputListener(OnDisPriceInputListener onDisPriceInputListener) {
        mOnDisPriceInputListener = onDisPriceInputListener;
    }

    public void setOnOKClickListener(NumberKeyboard.OnOKClickListener onOKClickListener) {
        mOnOKClickListener = onOKClickListener;
    }

    @Override
    public void onShow(NumberKeyboard keyboard, boolean isShow) {
        // Runs on both show and hide, and the listener hears first. The active edit is committed
        // only when the keyboard is no longer showing.
        if (mOnDisPriceInputListener != null) {
            mOnDisPriceInputListener.onKeyboardShow(keyboard, isShow);
        }
        //数字键盘隐藏，进行实收转换
        if (!mKeyboard.isShowing()) {
            setupSubPriceAndDiscount();
        }
    }

    /**
     * Whole-number form of a percentage, half-up: 12.5 gives 13 and 12.49 gives 12.
     */
    private String getDisplayDiscount(BigDecimal discount) {
        return discount.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * Receives clicks, keyboard visibility and settled values. onPriceChanged and
     * onDiscountChanged fire only from the commit steps, after both fields have been rewritten.
     */
    public interface OnDisPriceInputListener {

        void onKeyboardShow(NumberKeyboard view, boolean isShow);

        void onUnitPriceClick(View view);

        void onDiscountClick(View view);

        void onPriceChanged(BigDecimal price, BigDecimal discount);

        void onDiscountChanged(BigDecimal price, BigDecimal discount);
    }

    /**
     * Receives live values on each text change of the active field, before either field is
     * reformatted. The discount arrives as computed, not rounded for display.
     */
    public interface OnDisPriceEditListener {

        void onUnitPriceEdit(BigDecimal price, BigDecimal discount);

        void onDiscountEdit(BigDecimal price, BigDecimal discount);
    }

}
