/*
 * Drives the quantity and price rows for goods that have no specs: one row for the base unit and,
 * when a package exists, a second row for the package. Each getView call inflates a fresh row and
 * wires two things: quantity input, which writes into the row's Sku and mNoneSku, and a price area
 * on the left that opens the shared number keyboard. After a quantity is chosen, calcPack
 * rebalances package and loose counts, then notifyGoodsInfo folds everything into one order Sku
 * inside mCalGoods and hands it to mOnNumChangeListener. Price typing stores the package unit
 * price and writes the unit price back into mGoods. mCheckMap records which row owns the quantity
 * keyboard, mBalCheckMap which row owns the price keyboard, and mRlLeftList which left areas are
 * highlighted.
 */
package com.ellalin.buyer.module.goods.ui.cartskuquaedit.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.PackageModel;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.impl.QuaTextWatcher;
import com.ellalin.buyer.impl.UnitPriceTextWatcher;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.buyer.ui.numberedit.NumberEditView;
import com.ellalin.buyer.ui.textview.PasswordTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 无规格的适配器
 */

public class NoneSpecAdapter extends SingleSpecAdapter {

    /** 左边半区布局集合 */
    private List<RelativeLayout> mRlLeftList = new ArrayList<>();

    /**
     * Without goods, setBalTitleContent falls back to a price of "0" and setRlPackBalClick returns
     * early, so rows built this way cannot edit prices.
     */
    public NoneSpecAdapter(Context context, List<Sku> mSkuList, boolean isPriceEdit) {
        this(context, mSkuList, isPriceEdit, null);
    }

    public NoneSpecAdapter(Context context, List<Sku> mSkuList, boolean isPriceEdit,
                           Goods goods) {
        super(context, mSkuList, isPriceEdit, goods);
    }

    @Override
    public String getTitleStr(Sku sku, Goods goods) {
        // The package row shows its own package unit. Any other row shows the goods unit, or a
        // fixed string resource when no goods was given.
        return sku instanceof PackageModel ? ((PackageModel) sku).getPUnit() : goods != null ? goods
                .getUnit() : mContext.getString(R.string.s);
    }

    /**
     * Intentionally empty: getView fills the quantity text itself, from the sku's quantity or from
     * mInputMap.
     */
    @Override
    protected void setNum(Sku sku, NumberEditView numEditView) {
        // 无规格不需要设置初始数量
    }

    /**
     * Derives the price shown in the left area. The unit row shows the goods' customer price; the
     * package row shows a package unit price.
     */
    @Override
    protected void setBalTitleContent(String position, TextView tvBalTitle, EditText
            tvBalContent, LinearLayout llRealPrice, PasswordTextView ptvPrice) {
        tvBalTitle.setVisibility(View.VISIBLE);

        // 初始化单位价格
        Sku sku = mSkuMap.get(position);
        // With no goods the price starts at "0", so a package row with no stored package price is
        // computed from zero.
        String price = mGoods != null ? mGoods.getCustPrice() : "0";
        BigDecimal priceDecimal = mBizCalculator.convertDecimal(mNumberFormatter.unFormat(price));
        if (sku instanceof PackageModel) {
            PackageModel packageModel = (PackageModel) sku;
            BigDecimal refDecimal = mBizCalculator.convertRefDecimal(
                    mNumberFormatter.unFormat(packageModel.getRef()));
            // A package unit price already stored on mNoneSku wins over recomputing. For example,
            // if it holds "12", the row shows 12 whatever the customer price is. Only when it is
            // missing is the price derived from the customer price and the package ratio.
            if (mNoneSku == null || TextUtils.isEmpty(mNoneSku.getPUnitPrice())) {
                priceDecimal = mBizCalculator.calcPUnitPrice(priceDecimal, refDecimal);
            } else {
                priceDecimal = new BigDecimal(mNumberFormatter.unFormat(mNoneSku.getPUnitPrice
                        ()));
            }
            // The price is written back to both the package model and mNoneSku, so later renders
            // take the stored branch instead of recomputing.
            packageModel.setPUnitPrice(priceDecimal.toPlainString());
            if (mNoneSku != null) {
                mNoneSku.setPUnitPrice(priceDecimal.toPlainString());
            }
        }

        // While this row's price field is being typed into, the raw plain value is shown instead
        // of the formatted one, so the text being edited is not rewritten by formatting. getView
        // calls this before setRlPackBalClick attaches the price watcher, so this setText does not
        // fire that watcher.
        if (mIsInputting && mBalCheckMap.containsKey(position) && mBalCheckMap.get(position)) {
            tvBalContent.setText(priceDecimal.toPlainString());
        } else {
            tvBalContent.setText(mNumberFormatter.formatUnitPrice(priceDecimal.toPlainString()));
        }

        // 切换金额显示方式 密文/明文
        if (tvBalContent.getVisibility() == View.VISIBLE) {
            // Switches between the masked price view and the real price, but only when the price
            // field itself is visible.
            if (mRealPriceVisible) {
                ptvPrice.setVisibility(View.GONE);
                llRealPrice.setVisibility(View.VISIBLE);
            } else {
                ptvPrice.setVisibility(View.VISIBLE);
                llRealPrice.setVisibility(View.GONE);
            }
        }
        tvBalTitle.setText(mContext.getResources().getString(R.string.rmb));
        // These default colors are overridden afterwards by setRlLeftBg when this row holds the
        // price keyboard, because getView calls setRlPackBalClick after this method.
        int black = ContextCompat.getColor(mContext, R.color.black_lighter);
        tvBalTitle.setTextColor(black);
        tvBalContent.setTextColor(black);
        ptvPrice.setTextColor(black);
    }

    /**
     * 根据价格和包装比例计算并设置包装单价
     *
     * @param pUnitPrice 价格
     */
    public void setPUnitPrice(String pUnitPrice) {
        // Does nothing until mNoneSku has a package ratio. pUnitPrice must be a plain numeric
        // string, because new BigDecimal throws NumberFormatException on empty or non-numeric
        // text.
        if (mNoneSku != null && !TextUtils.isEmpty(mNoneSku.getPref())) {
            BigDecimal decimal = new BigDecimal(pUnitPrice);
            BigDecimal refDecimal = mBizCalculator.convertRefDecimal(mNoneSku.getPref());
            mNoneSku.setPUnitPrice(mBizCalculator.calcPUnitPrice(decimal, refDecimal).toPlainString
                    ());
        }
    }

    @Override
    protected void calcPack() {
        if (mPackageModel != null && mNoneSku != null) {
            BigDecimal packRatioBD = mBizCalculator.convertRefDecimal(
                    mNumberFormatter.unFormat(mPackageModel.getRef()));
            BigDecimal pQuaDecimal = mBizCalculator.convertPQuaDecimal(mNumberFormatter.unFormat
                    (mPackageModel.getQua()));
            BigDecimal mQuaDecimal = mBizCalculator.convertQuaDecimal(mNumberFormatter.unFormat
                    (mNoneSku.getQua()));
            // 原纯件数
            BigDecimal packPCount = mBizCalculator.calcQua(pQuaDecimal, mQuaDecimal, packRatioBD);
            // A zero or negative package ratio leaves both quantities untouched.
            if (packRatioBD.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal pQua = mBizCalculator.calcPQua(packPCount, packRatioBD);
                BigDecimal mQua = mBizCalculator.calcMQua(packPCount, pQua, packRatioBD);
                // The package count is rewritten only if it was already being shown or the new
                // count is nonzero. This keeps an untouched package field blank instead of turning
                // it into "0".
                if (shouldShowOriginalQua(mPackageModel.getQua()) || pQua.compareTo(BigDecimal
                        .ZERO) != 0) {
                    mNoneSku.setPQua(pQua.toPlainString());
                    mPackageModel.setQua(pQua.toPlainString());
                }

                // The loose count is rewritten only if it is currently shown, for the same reason.
                if (shouldShowOriginalQua(mNoneSku.getQua())) {
                    mNoneSku.setQua(mQua.toPlainString());
                }
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. The listeners and text
        // watchers added below therefore never pile up on a recycled view.
        convertView = LayoutInflater.from(mContext).inflate(R.layout
                .item_inorde_commo_num, parent, false);
        RelativeLayout rlPackBal = (RelativeLayout) convertView.findViewById(R.id
                .rl_pack_bal);
        RelativeLayout rlLeft = (RelativeLayout) convertView.findViewById(R.id.rl_left);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        View shortDivider = convertView.findViewById(R.id.short_divider);
        View longDivider = convertView.findViewById(R.id.long_divider);
        TextView tvBalTitle = (TextView) convertView.findViewById(R.id.tv_bal_title);
        EditText tvBalContent = (EditText) convertView.findViewById(R.id.tv_bal_content);
        NumberEditView numberEditView = (NumberEditView) convertView.findViewById(R.id
                .numEt);
        LinearLayout llRealPrice = (LinearLayout) convertView.findViewById(R.id.ll_real_price);
        PasswordTextView ptvPrice = (PasswordTextView) convertView.findViewById(R.id.ptv_price);
        final EditText tvNumEdit = numberEditView.getTvNumEdit();
        final TextView tvNum = numberEditView.getTvNum();

        final String positionStr = String.valueOf(position);
        // sku can be null for a position missing from mSkuMap; the quantity setup below is guarded
        // for that case.
        final Sku sku = mSkuMap.get(positionStr);

        initRealSku(sku);
        initFormatter(sku);

        tvTitle.setText(getTitleStr(sku, mGoods));
        numberEditView.setDigits(mDigit);

        showWhichDivider(shortDivider, longDivider, positionStr);
        // Order matters here: the price text and default colors are set before setRlPackBalClick
        // attaches the price watcher and possibly applies the highlight colors.
        setBalTitleContent(positionStr, tvBalTitle, tvBalContent, llRealPrice, ptvPrice);
        setMaxMin(sku, numberEditView);
        setNum(sku, numberEditView);
        setRlPackBalClick(rlLeft, rlPackBal, positionStr);

        // Seeds an explicit false so the unboxing of mCheckMap.get just below cannot hit a null.
        if (mCheckMap.get(positionStr) == null) {
            mCheckMap.put(positionStr, false);
        }
        numberEditView.setIsActived(mCheckMap.get(positionStr));
        // Only the row that owns the quantity keyboard shows the editable field; every other row
        // shows the plain tvNum text.
        tvNumEdit.setVisibility(mCheckMap.get(positionStr) ? View.VISIBLE : View.GONE);
        if (sku != null) {
            if (shouldShowOriginalQua(sku.getQua())) {
                tvNum.setText(mNumberFormatter.formatQuantity(sku.getQua(), mDigit));
            } else {
                tvNum.setText("");
            }

            // mInputMap keeps the text typed per row. While typing is in progress, that text is
            // restored as is. Otherwise it is rebuilt from the sku's quantity, so a re-inflated
            // row keeps its value.
            if (mInputMap != null) {
                if (mIsInputting) {
                    // 有输入，则不改变editText的值
                    tvNumEdit.setText(mInputMap.get(positionStr));
                } else {
                    String qua = "";
                    if (shouldShowOriginalQua(sku.getQua())) {
                        qua = mNumberFormatter.formatQuantity(sku.getQua(), mDigit);
                    }
                    mInputMap.put(positionStr, qua);
                    tvNumEdit.setText(qua);
                }
            }
        }

        // 整件选中监听回调
        numberEditView.setOnSelfChangeLsn(new NumberEditView.OnSelfChangeLsn() {
            @Override
            public void selfChange(String qua) {
                // 选择商品后，弹出数量键盘列表的回调
                if (mOnNumClickListener != null) {
                    mOnNumClickListener.onNumClick(numberEditView);
                }
                // 数量键盘已经弹出，用户在输入中切换了商品，则此时要把价格键盘关闭
                if (mNumberKeyboard.isShowing()) {
                    // mDismissAct makes the price keyboard dismiss only once per opening.
                    // showPriceEdit sets it back to false each time it shows the keyboard.
                    if (!mDismissAct) {
                        mDismissAct = true;
                        mNumberKeyboard.dismiss();
                    }
                }
                mNumberKeyboard.setIsMulChoice(false);
                mNumberKeyboard.clearEditTextList();
                // 是否重置选中状态
                boolean isResetCheckState = true;
                // The selection is reset unless this row is already the only entry and checked.
                // After both rows render, the map holds {"0":false,"1":false}, size 2, so the
                // first tap always resets. A later tap on row 1 while the map is {"1":true} skips
                // the reset and the extra refresh.
                if (mCheckMap.containsKey(positionStr) && mCheckMap.get(positionStr) && mCheckMap
                        .size() <= 1) {
                    isResetCheckState = false;
                }
                if (isResetCheckState) {
                    mCheckMap.clear();
                    mCheckMap.put(positionStr, true);
                    notifyDataSetChanged();
                }
                if (sku != null) {
                    // A quantity picked on the package row is mirrored into mNoneSku's package
                    // quantity, which calcPack and notifyGoodsInfo read.
                    if (sku instanceof PackageModel) {
                        if (mNoneSku != null) {
                            mNoneSku.setPQua(mNumberFormatter.unFormat(qua));
                        }
                    }
                    sku.setQua(mNumberFormatter.unFormat(qua));
                }
                // 更新Input数据
                if (mInputMap != null) {
                    mInputMap.put(positionStr, qua);
                }
                // Rebalancing must come before notifyGoodsInfo so the reported totals use the
                // normalized counts. The final refresh redraws both rows with them.
                calcPack();
                notifyGoodsInfo();
                notifyDataSetChanged();
            }
        });

        // 输入商品数量回调
        QuaTextWatcher quaTextWatcher = new QuaTextWatcher(tvNumEdit, mDigit);
        quaTextWatcher.setOnTextChangeListener(new QuaTextWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(String qua) {
                // 更新Input数据
                if (mInputMap != null) {
                    mInputMap.put(positionStr, qua);
                }
                Sku s = mSkuMap.get(positionStr);
                if (s != null) {
                    if (s instanceof PackageModel) {
                        if (mNoneSku != null) {
                            // Text that should not be shown, such as an empty field, clears the
                            // stored quantity to "" instead of storing a formatted or zero value.
                            if (shouldShowOriginalQua(qua)) {
                                mNoneSku.setPQua(mNumberFormatter.unFormat(qua));
                            } else {
                                mNoneSku.setPQua("");
                            }
                        }
                    }
                    if (shouldShowOriginalQua(qua)) {
                        s.setQua(mNumberFormatter.unFormat(qua));
                    } else {
                        s.setQua("");
                    }
                }
            }
        });
        numberEditView.addTextChangedListener(quaTextWatcher);
        // The plain number and the edit field share one click handler, so a tap on either starts
        // quantity editing for this row.
        tvNum.setOnClickListener(new OnQuaEditClickListener(positionStr, sku, numberEditView));
        tvNumEdit.setOnClickListener(new OnQuaEditClickListener(positionStr, sku, numberEditView));

        // Simulates a tap on the first row's quantity. post defers it until after getView returns
        // and the row is in the list.
        if (position == 0 && mClickFirstSku) {
            tvNum.post(tvNum::performClick);
        }
        // A one-shot jump to the row after the last clicked one. The flag is cleared before
        // posting, so later renders of that row do not click again.
        if (position == mLastClickItemPosition && mClickNext) {
            mClickNext = false;
            tvNum.post(tvNum::performClick);
        }
        return convertView;
    }

    @Override
    public void notifyGoodsInfo() {
        if (mSkuList != null && !mSkuList.isEmpty()) {
            BigDecimal packCount = new BigDecimal(0);
            BigDecimal packMCount = new BigDecimal(0);
            BigDecimal packRatioBD = new BigDecimal(0);

            if (mPackageModel != null) {
                packCount = mBizCalculator.convertPQuaDecimal(mPackageModel.getQua());
                packRatioBD = mBizCalculator.convertRefDecimal(mPackageModel.getRef());
            }

            if (mNoneSku != null) {
                packMCount = mBizCalculator.convertQuaDecimal(mNoneSku.getQua());
            }

            // With a package, the total is packages times ratio plus loose pieces, as combined by
            // calcQua. Without one, the total is just the loose count.
            BigDecimal packTotalCount;
            if (mPackageModel != null) {
                packTotalCount = mBizCalculator.calcQua(packCount, packMCount, packRatioBD);
            } else {
                packTotalCount = packMCount;
            }

            for (Sku s : mSkuList) {
                // Only real skus with an ID are filtered; the package model is skipped.
                if (!TextUtils.isEmpty(s.getSkuID()) && !(s instanceof PackageModel)) {
                    // 过滤掉无用的规格(未增加商品数量)
                    filterSkuData(s);
                }
            }

            List<Sku> orderSkuDatas = new ArrayList<>();
            // All the goods' quantities are sent as a single order Sku copied from mNoneSku,
            // carrying both the package count and the loose count.
            if (mNoneSku != null) {
                Sku s = new Sku();
                boolean isPgShowOriginalQua = mPackageModel != null && shouldShowOriginalQua
                        (mPackageModel.getQua());
                // The total is reported only if either quantity is showing; otherwise the order
                // quantity is "", not "0".
                if (shouldShowOriginalQua(mNoneSku.getQua()) || isPgShowOriginalQua) {
                    s.setQua(packTotalCount.toPlainString());
                } else {
                    s.setQua("");
                }
                s.setSkuID(mNoneSku.getSkuID());
                s.setSkuCode(mNoneSku.getSkuCode());
                s.setBalQua(mNoneSku.getBalQua());
                s.setGoodsID(mNoneSku.getGoodsID());
                if (mGoods != null) {
                    s.setPrice(mGoods.getCustPrice());
                }

                if (mPackageModel != null && shouldShowOriginalQua(mPackageModel.getQua())) {
                    s.setPQua(packCount.toPlainString());
                } else {
                    s.setPQua("");
                }
                if (shouldShowOriginalQua(mNoneSku.getQua())) {
                    s.setMQua(packMCount.toPlainString());
                } else {
                    s.setMQua("");
                }

                // The ratio sent with the order comes from mNoneSku's own package ratio, not from
                // the package model read earlier.
                packRatioBD = mBizCalculator.convertRefDecimal(mNoneSku.getPref());
                s.setPref(packRatioBD.toPlainString());
                s.setPUnitPrice(mNoneSku.getPUnitPrice());
                orderSkuDatas.add(s);
            }

            // 设置总数量
            if (mOnNumChangeListener != null && mGoods != null) {
                // 设置活动价
                // salesPrice 折扣价
                String salesPrice = mGoods.getSalesPrice();
                // custPrice 实际价格
                String custPrice = mGoods.getCustPrice();
                String result = String.valueOf(packTotalCount);
                mCalGoods.setTotalCount(result);

                // salesPrice must be a numeric string here, since new BigDecimal rejects empty or
                // non-numeric text.
                BigDecimal salesPriceBD = new BigDecimal(salesPrice);
                BigDecimal custPriceBD = TextUtils.isEmpty(custPrice) ? null : new BigDecimal(custPrice);
                BigDecimal realPriceBD;
                // custPrice 价格相等或者实际价格为空就取折扣价
                if (custPriceBD != null && salesPriceBD.compareTo(custPriceBD) != 0) {
                    realPriceBD = custPriceBD;
                } else {
                    realPriceBD = salesPriceBD;
                }
                mCalGoods.setSubPrice(realPriceBD.toPlainString());
            } else {
                // Without a listener or goods, only the count is refreshed and the subtotal price
                // is left as it was.
                mCalGoods.setTotalCount(String.valueOf(packTotalCount));
            }
            mCalGoods.setOrderSkuDatas(orderSkuDatas);
            if (mOnNumChangeListener != null) {
                mOnNumChangeListener.onNumChange(mCalGoods);
            }
        }
    }

    @Override
    protected void showWhichDivider(View shortDivider, View longDivider, String character) {
        // The short divider appears only under the first row of the two-row unit-plus-package
        // layout; every other case uses the long divider.
        if (mSkuList.size() == 2 && "0".equals(character)) {
            shortDivider.setVisibility(View.VISIBLE);
            longDivider.setVisibility(View.GONE);
        } else {
            shortDivider.setVisibility(View.GONE);
            longDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setRlPackBalClick(RelativeLayout rlLeft, RelativeLayout rlPackBal, final
    String positionStr) {
        // Price editing is wired only for the two-row layout of unit plus package, and only
        // when there is goods to hold the price.
        if (mSkuMap.size() != 2 || mGoods == null) {
            return;
        }
        // Because every refresh re-inflates rows, the highlight for the row that owns the price
        // keyboard is reapplied here.
        if (mIsPriceEdit && mBalCheckMap.containsKey(positionStr) && mBalCheckMap.get
                (positionStr)) {
            setRlLeftBg(rlLeft);
        }
        final EditText tvBalContent = (EditText) rlLeft.findViewById(R.id
                .tv_bal_content);
        // Tapping the package-price area toggles the price keyboard, but only when price editing
        // is enabled.
        rlPackBal.setOnClickListener(v -> {
            if (mIsPriceEdit) {
                showPriceEdit(tvBalContent, positionStr, rlLeft);
            }
        });

        // 价格输入回调
        tvBalContent.addTextChangedListener(new UnitPriceTextWatcher(mGoods.getEntID(),
                tvBalContent) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mIsInputting = true;
                String priceStr = mNumberFormatter.unFormat(s.toString().trim());
                Sku sku = mSkuMap.get(positionStr);
                BigDecimal pricePackBD = mBizCalculator.convertDecimal(priceStr);
                BigDecimal subPrice = BigDecimal.ZERO;
                // On the package row, the typed value is the package unit price. The unit price is
                // derived from it through the package ratio, and it becomes zero when the ratio is
                // zero.
                if (sku instanceof PackageModel) {
                    sku.setPUnitPrice(priceStr);
                    if (mNoneSku != null) {
                        mNoneSku.setPUnitPrice(priceStr);
                    }
                    BigDecimal packageRatio = mBizCalculator.convertRefDecimal(sku
                            .getRef());
                    if (packageRatio.compareTo(BigDecimal.ZERO) != 0) {
                        subPrice = mBizCalculator.calcPriceWithPackage(pricePackBD,
                                packageRatio);
                    }
                    pricePackBD = subPrice;
                } else {
                    // On the unit row, the typed value is the unit price itself. The package unit
                    // price is recomputed from it and mNoneSku's ratio.
                    if (mNoneSku != null) {
                        BigDecimal packageRatio = mBizCalculator.convertRefDecimal
                                (mNoneSku.getPref());
                        BigDecimal pUnitPrice = mBizCalculator.calcPUnitPrice(
                                pricePackBD, packageRatio);
                        mNoneSku.setPUnitPrice(pUnitPrice.toPlainString());
                    }
                }
                // The customer price is set before the refresh so setBalTitleContent and
                // notifyGoodsInfo both see the new price.
                mGoods.setCustPrice(pricePackBD.toPlainString());
                notifyDataSetChanged();
                notifyGoodsInfo();
            }
        });
    }

    /**
     * 实现价格键盘的显示逻辑
     *
     * @param tvBalContent tvBalContent
     * @param positionStr positionStr
     * @param rlLeft rlLeft
     */
    private void showPriceEdit(EditText tvBalContent, String positionStr, RelativeLayout rlLeft) {
        // 清除数量键盘、重置左半区背景色
        mCheckMap.clear();
        // The highlight colors are reset while mRlLeftList still holds the old left areas;
        // clearing the list first would leave the old highlight in place.
        mBalCheckMap.clear();
        resetRlLeftBg();
        mRlLeftList.clear();

        mNumberKeyboard.clearEditTextList();
        if (mOnNumClickListener != null) {
            mOnNumClickListener.onNumClick(tvBalContent);
        }
        // Acts as a toggle: if any keyboard is open, this tap only closes it and leaves no row
        // selected.
        if (mNumberKeyboard.isShowing()) {
            mNumberKeyboard.dismiss();
        } else {
            // 显示价格键盘、设置背景颜色
            mNumberKeyboard.setNumberStyle(NumberKeyboard.NumberKeyboardStyle.POINT_STYLE);
            mDismissAct = false;
            mNumberKeyboard.show();
            mNumberKeyboard.setFirstTap(true);
            // The keyboard is bound to this row's price field, and the row is recorded in
            // mBalCheckMap so later renders keep its highlight and raw-text display.
            mNumberKeyboard.addEditText(positionStr, tvBalContent);
            mRlLeftList.add(rlLeft);
            setRlLeftBg(rlLeft);
            mBalCheckMap.put(positionStr, true);
        }
    }

    /**
     * Marks a left area as holding the price keyboard: white text on the primary color. Each view
     * is null-checked because it is looked up inside the given layout.
     */
    private void setRlLeftBg(RelativeLayout rlLeft) {
        TextView tvTitle = (TextView) rlLeft.findViewById(R.id.tv_title);
        TextView tvBalTitle = (TextView) rlLeft.findViewById(R.id.tv_bal_title);
        EditText tvBalContent = (EditText) rlLeft.findViewById(R.id
                .tv_bal_content);
        PasswordTextView ptvPrice = (PasswordTextView) rlLeft.findViewById(R.id.ptv_price);

        int white = ContextCompat.getColor(mContext, R.color.white);

        if (tvTitle != null) {
            tvTitle.setTextColor(white);
        }
        if (tvBalTitle != null) {
            tvBalTitle.setTextColor(white);
        }

        if (tvBalContent != null) {
            tvBalContent.setTextColor(white);
        }

        if (ptvPrice != null) {
            ptvPrice.setTextColor(white);
        }

        rlLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    /**
     * Restores every remembered left area to its unselected look: a white background, a darker
     * title, and gray price text.
     */
    private void resetRlLeftBg() {
        for (RelativeLayout rlLeft : mRlLeftList) {
            TextView tvTitle = (TextView) rlLeft.findViewById(R.id.tv_title);
            TextView tvBalTitle = (TextView) rlLeft.findViewById(R.id.tv_bal_title);
            EditText tvBalContent = (EditText) rlLeft.findViewById(R.id
                    .tv_bal_content);
            PasswordTextView ptvPrice = (PasswordTextView) rlLeft.findViewById(R.id.ptv_price);

            // 某一项被选中后，它始终占有键盘；同时要重置其他项的选中样式
            if (tvTitle != null) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            }

            int gray = ContextCompat.getColor(mContext, R.color.grey_font);
            if (tvBalTitle != null) {
                tvBalTitle.setTextColor(gray);
            }

            if (tvBalContent != null) {
                tvBalContent.setTextColor(gray);
            }

            if (ptvPrice != null) {
                ptvPrice.setTextColor(gray);
            }
            rlLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
