/*
 * Binds order-sheet goods rows in a slide-enabled multi-type list, choosing one of three row
 * layouts from each item's skus flag. Every row goes through showDefaultData for image, name,
 * code, price, quantity, amount, remark and sheet-type styling. Multi-spec rows then add a
 * two-dimensional spec grid, and single-spec rows add a one-row quantity table whose adapter is
 * reused when the goods ID matches. The sheet type and status are fixed at construction. The flags
 * for the special-price tag, price masking and the flash highlight are read on the next bind, so
 * callers must refresh the list after setting them.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.adapter.MultiItemTypeSupport;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.android.widget.exceltable.ExcelTable;
import com.ellalin.android.widget.exceltable.TableAdapter;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.SpecType;
import com.ellalin.buyer.bean.goods.SpecTypeValue;
import com.ellalin.buyer.bean.goods.TwoDSpecSku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.adapter.singlespecskuexcel.SingleSpecSkuExcel;
import com.ellalin.buyer.module.common.adapter.singlespecskuexcel.SingleSpecSkuExcelAdapter;
import com.ellalin.buyer.module.common.adapter.singlespecskuexcel.SingleSpecSkuSourceImp;
import com.ellalin.buyer.ui.excel.ExcelAdapter;
import com.ellalin.buyer.ui.slidedeleteview.SlideMutilBaseAdapter;
import com.ellalin.buyer.ui.textview.PasswordTextView;
import com.ellalin.buyer.utils.SortSkuUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComSheetOrderGoodsAdapter extends SlideMutilBaseAdapter<OrderGoodsItems> {


    /**
     * Must equal the number of distinct values getItemViewType can return (0, 1 and 2), because
     * the list recycles views per type.
     */
    private static final int TYPE_COUNT = 3;

    /**
     * Goods ID whose row gets a one-off red highlight; showDefaultData clears it after the first
     * matching bind, so it flashes once.
     */
    private String mFlashID;
    /**
     * 单据类型
     */
    public final static int ORDER_SHEET = 1;

    /**
     * Return order sheet: counts as an order sheet for the invalid-goods marking and draws
     * quantity and amounts in the primary colour.
     */
    public final static int ORDER_RETURN_SHEET = 2;

    /**
     * Distribution sheet; only its return variant below gets special styling in this adapter.
     */
    public final static int DTB_SHEET = 3;


    /**
     * Distribution return sheet: quantity and amounts are drawn in the primary colour, like
     * ORDER_RETURN_SHEET.
     */
    public final static int DTB_RETURN_SHEET = 4;
    /**
     * 其他业务采购入库/盘点盈亏单
     */
    public final static int OTHER_SHEET = 5;
    /**
     * 期初入库单
     */
    public final static int BASINVENTORY_SHEET = 6;
    /**
     * 期初移库单
     */
    public final static int BAS_MOV_ORDER_SHEET = 7;
    /**
     * 移库单
     */
    public final static int BAS_MOV_SHEET = 8;
    /**
     * 单据类型
     **/
    private int mSheetType;
    /**
     * 单据状态
     **/
    private boolean mStatus;


    /**
     * Row position marker, where -1 means no row; the table fill methods reset it to -1 when they
     * bind the row it names.
     */
    private int clickPosition = -1;

    /**
     * 是否需要显示特价
     **/
    private boolean mIsShowSalType = false;
    /**
     * Holds the grid adapter of the most recently bound multi-spec row, since each bind replaces
     * it.
     */
    private ExcelAdapter mExcelAdapter;
    /**
     * Grid view of the most recently bound multi-spec row, overwritten on each bind.
     */
    private ExcelTable mDefaultTable;
    /**
     * 是否显示价格以及金额
     **/
    private boolean mIsShowPriceAndAmo = true;

    /**
     * Layout choice by skus flag: "2" gives the multi-spec grid row, "1" the single-spec table
     * row, and "0", null or any other value the plain row. For example, skus null becomes "" and
     * keeps item_salcart_goods_null.
     */
    public ComSheetOrderGoodsAdapter(Context context, List<OrderGoodsItems> lists, int sheetType, boolean status) {
        super(context, lists, new MultiItemTypeSupport<OrderGoodsItems>() {
            @Override
            public int getLayoutId(int position, OrderGoodsItems orderGoodsItems) {
                String skus = orderGoodsItems.getSkus();

                int layoutId = R.layout.item_salcart_goods_null;

                // A null string passed to a switch would throw NullPointerException, so null is
                // mapped to "" first.
                switch (skus == null ? "" : skus) {
                    case "2":
                        layoutId = R.layout.item_salcart_goods;
                        break;
                    case "1":
                        layoutId = R.layout.item_salcart_goods_single;
                        break;
                    case "0":
                        break;
                }

                return layoutId;
            }

            @Override
            public int getItemViewType(int position, OrderGoodsItems orderGoodsItems) {

                String type = orderGoodsItems.getSkus();
                // The view type is the skus digit for "1" and "2". Any other value shares type 0
                // with the plain row, so the three types are those counted by TYPE_COUNT.
                return "2".equals(type) ? 2 : "1".equals(type) ? 1 : 0;
            }

            @Override
            public int getViewTypeCount() {
                return TYPE_COUNT;
            }
        });
        // Both values are read only in showDefaultData, to choose the invalid marking, colours and
        // hidden fields.
        mSheetType = sheetType;
        mStatus = status;
    }

    /**
     * The tag shows only when this flag is set and the item is a special offer; it applies from
     * the next bind.
     */
    public final void setShowSalType(boolean isShowSalType) {
        mIsShowSalType = isShowSalType;
    }

    /**
     * Drives setTextVisible on the price and amount PasswordTextViews in showDefaultData.
     */
    public final void setShowPriceAndAmo(boolean isShowPriceAndAmo) {
        mIsShowPriceAndAmo = isShowPriceAndAmo;
    }

    @Override
    public void convert(ViewHolder holder, OrderGoodsItems orderGoodsItems) {
        // Dispatches on the holder's layout rather than the item, so the filler always matches the
        // inflated views; all three fillers start with showDefaultData.
        int layoutId = holder.getLayoutId();
        switch (layoutId) {
            case R.layout.item_salcart_goods:
                showDefaultCartGoods(holder, orderGoodsItems);
                break;
            case R.layout.item_salcart_goods_null:
                showNullCartGoods(holder, orderGoodsItems);
                break;
            case R.layout.item_salcart_goods_single:
                showSingleCartGoods(holder, orderGoodsItems);
                break;
        }
    }

    @Override
    public ImageView getRightIcon(int position) {
        return null;
    }

    public void showDefaultCartGoods(ViewHolder viewHolder, OrderGoodsItems orderGoodsItems) {

        showDefaultData(viewHolder, orderGoodsItems);

        fillMultiTable(orderGoodsItems, viewHolder);
    }

    public void showSingleCartGoods(ViewHolder viewHolder, OrderGoodsItems orderGoodsItems) {

        showDefaultData(viewHolder, orderGoodsItems);

        fillSingleTable(orderGoodsItems, viewHolder);
    }

    public void showNullCartGoods(ViewHolder viewHolder, OrderGoodsItems orderGoodsItems) {
        showDefaultData(viewHolder, orderGoodsItems);
    }

    /**
     * 填充多规格商品表格
     *
     * @param orderGoodsItems
     * @param holder
     */
    private void fillMultiTable(OrderGoodsItems orderGoodsItems, ViewHolder holder) {

        int position = holder.getPosition();

        // The grid view is looked up again on every bind because rows are recycled.
        mDefaultTable = holder.getView(R.id.commodity_store_color_size);
        List<Sku> skuList = orderGoodsItems.getSkuDatas();
        // The sets remove duplicate spec values across SKUs, so each value becomes one row or
        // column; this depends on SpecTypeValue equality.
        Set<SpecTypeValue> SpecSet1 = new HashSet();
        Set<SpecTypeValue> SpecSet2 = new HashSet();
        TwoDSpecSku dSpecSku = new TwoDSpecSku();
        dSpecSku.setNumbers(skuList);
        HashMap<String, Sku> skuMap = new HashMap<>();
        //获取所有规格属性
        for (Sku sku : skuList) {
            SpecTypeValue spec1 = sku.getSpec1();
            SpecTypeValue spec2 = sku.getSpec2();
            SpecSet1.add(spec1);
            SpecSet2.add(spec2);
            // Keyed by the spec pair so the grid can find the SKU behind each cell.
            skuMap.put(Sku.getUniqueKey(spec1, spec2), sku);
        }
        // Hash-set order is arbitrary, so both lists are reordered next against the configured
        // spec value order.
        ArrayList<SpecTypeValue> specTypeValueList1 = new ArrayList<>(SpecSet1);
        ArrayList<SpecTypeValue> specTypeValueList2 = new ArrayList<>(SpecSet2);
        //根据规格属性配置进行排序
        List<SpecType> specTypeList = orderGoodsItems.getSpecTypeList();

        // The item needs at least two spec types; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        List<SpecTypeValue> originValueList1 = specTypeList.get(0).getSpecTypeValueList();
        List<SpecTypeValue> originValueList2 = specTypeList.get(1).getSpecTypeValueList();

        sortSpecTypeValueList(originValueList1, specTypeValueList1);
        sortSpecTypeValueList(originValueList2, specTypeValueList2);
        dSpecSku.setSpecTypeValueList1(specTypeValueList1);
        dSpecSku.setSpecTypeValueList2(specTypeValueList2);
        dSpecSku.setNumbersMap(skuMap);

        // A fresh adapter is built on every bind, unlike the single-spec path, which reuses its
        // adapter.
        mExcelAdapter = new SkuPreviewExcelAdapter(mContext, dSpecSku, orderGoodsItems.getEntID());
        mDefaultTable.setAdapter(mExcelAdapter);


        // The grid shows only when the row is expanded and has at least one SKU.
        if (orderGoodsItems.isIsOpen() && skuList.size() > 0) {
            mDefaultTable.setVisibility(View.VISIBLE);
            if (clickPosition == position) {
                clickPosition = -1;
            }
        } else {
            mDefaultTable.setVisibility(View.GONE);
            if (clickPosition == position) {
                clickPosition = -1;
            }
        }


    }

    /**
     * 将originList的值按与其列表原有先后顺序，根据simpleList里的数据进行重排
     *
     * @param originList
     * @param simpleList
     */
    private void sortSpecTypeValueList(List<SpecTypeValue> originList, List<SpecTypeValue> simpleList) {
        int index = 0;
        if (originList != null) {
            for (SpecTypeValue specTypeValue : originList) {
                if (simpleList.contains(specTypeValue)) {
                    simpleList.remove(specTypeValue);
                    simpleList.add(index, specTypeValue);
                    index++;
                }
            }
        }
    }

    /**
     * 填充单规格商品表格
     *
     * @param orderGoodsItems
     * @param holder
     */
    public void fillSingleTable(OrderGoodsItems orderGoodsItems, ViewHolder holder) {

        int position = holder.getPosition();
        ExcelTable excelTableSingleSpec = holder.getView(R.id.excel_table_single_spec);
        SingleSpecSkuSourceImp singleSpecSkuExcelSource = handleSingleTypeSpec(orderGoodsItems);
        // An existing adapter is assumed to be a SingleSpecSkuExcelAdapter, which is the only type
        // this class installs on that table.
        TableAdapter adapter = excelTableSingleSpec.getAdapter();
        if (adapter == null) {
            setNewSingleSpecExcelAdapter(singleSpecSkuExcelSource, excelTableSingleSpec);
        } else {
            SingleSpecSkuExcelAdapter singleSpecSkuExcelAdapter = (SingleSpecSkuExcelAdapter) adapter;
            String goodsId = singleSpecSkuExcelAdapter.getData().getGoodsID();
            String newGoodsId = singleSpecSkuExcelSource.getGoodsID();
            // A recycled table that showed different goods, or goods with no ID, gets a new
            // adapter; the same goods keep their adapter and only have their cells refreshed.
            if (goodsId == null || !goodsId.equals(newGoodsId)) {
                setNewSingleSpecExcelAdapter(singleSpecSkuExcelSource, excelTableSingleSpec);
            } else {
                singleSpecSkuExcelAdapter.updateExcelGoodsSku(singleSpecSkuExcelSource);
            }

        }

        // The same expand rule as the multi-spec grid: shown only when open and non-empty.
        if (orderGoodsItems.isIsOpen() && orderGoodsItems.getSkuDatas().size() > 0) {
            excelTableSingleSpec.setVisibility(View.VISIBLE);
            if (clickPosition == position) {
                clickPosition = -1;
            }
        } else {
            excelTableSingleSpec.setVisibility(View.GONE);
            if (clickPosition == position) {
                clickPosition = -1;
            }
        }
    }

    @NonNull
    private SingleSpecSkuSourceImp handleSingleTypeSpec(OrderGoodsItems orderGoodsItems) {

        List<Sku> skuList = orderGoodsItems.getSkuDatas();

        // The copy keeps the original order for the stopped-SKU pass, whatever sortSkuBySpec does
        // with skuList.
        List<Sku> skuListBackup = new ArrayList<>(skuList);

        List<Sku> sortList = SortSkuUtils.sortSkuBySpec(orderGoodsItems, skuList);

        //遍历原list,如果是停售状态的sku就添加到最后
        for (Sku sku : skuListBackup) {
            // Stopped SKUs keep their original relative order at the end. For example, original
            // [A(0),B,C(0)] sorted to [C,B,A] becomes [C,B,A] after A and then [B,A,C] after C.
            if ("0".equals(sku.getStatus())) {
                sortList.remove(sku);
                sortList.add(sku);
            }
        }

        NumberFormatter numberFormatter = NumberFormatter.share(orderGoodsItems.getEntID());


        int length = sortList.size();
        //填充表头
        //规格名称
        String name = mContext.getString(R.string.spec);
        //数量
        String title = mContext.getString(R.string.number);
        //ExcelAdapter需要显示数据的表头，直接传入二维数组data
        String[] titleStr = new String[1];
        titleStr[0] = title;
        // One column title per SKU, at the same index as its cell in the row below.
        String[] columnTitle = new String[length];

        //实现ExcelAdapter的数据源

        //ExcelAdapter需要二维数组data管理数据
        SparseArray<SingleSpecSkuExcel> singleSpecSkuExcelSparseArray = new SparseArray<SingleSpecSkuExcel>();
        for (int i = 0; i < length; i++) {
            Sku sku = sortList.get(i);

            SingleSpecSkuExcel singleSpecSkuExcel = new SingleSpecSkuExcel();

            String quantity = sku.getSpec1().getValue();
            columnTitle[i] = quantity;

            String qua = formatterQua(numberFormatter, sku);
            singleSpecSkuExcel.setQua(qua);
            singleSpecSkuExcel.setStatus(sku.getStatus());

            singleSpecSkuExcelSparseArray.put(i, singleSpecSkuExcel);
        }


        // A single row under key 0, with columns keyed 0 to length-1.
        SparseArray<SparseArray<SingleSpecSkuExcel>> data = new SparseArray<SparseArray<SingleSpecSkuExcel>>(1);
        data.put(0, singleSpecSkuExcelSparseArray);
        return new SingleSpecSkuSourceImp(orderGoodsItems.getGoodsID(), name, titleStr, columnTitle, data);
    }

    /**
     * Returns "" for a null SKU or an empty quantity, so the formatter only ever gets a non-empty
     * value.
     */
    private String formatterQua(NumberFormatter numberFormatter, Sku sku) {
        String qua = "";

        if (sku != null) {
            qua = sku.getQua();
            qua = TextUtils.isEmpty(qua) ? "" : numberFormatter.formatQuantity(qua);
        }
        return qua;
    }

    private void setNewSingleSpecExcelAdapter(SingleSpecSkuSourceImp singleSpecSkuExcelSource, ExcelTable excelTableSingleSpec) {
        excelTableSingleSpec.setAdapter(new SingleSpecSkuExcelAdapter(mContext, singleSpecSkuExcelSource));
        //Excel支持的ScrollView嵌套,在外面展开就行,默认是true，所以在被ScrollView嵌套时需要设置为false
        excelTableSingleSpec.enableInterceptYTouchEvent(false);
    }

    /**
     * 展示商品名、编码、价格等基本数据
     *
     * @param viewHolder
     * @param orderGoodsItems
     */
    public void showDefaultData(final ViewHolder viewHolder, OrderGoodsItems orderGoodsItems) {
        NumberFormatter numberFormatter = NumberFormatter.share(orderGoodsItems.getEntID());

        ImageView img = viewHolder.getView(R.id.iv_main_goods_pic);
        TextView tvQua = viewHolder.getView(R.id.tv_qua);
        PasswordTextView tvAmo = viewHolder.getView(R.id.tv_amo);
        tvAmo.setTextVisible(mIsShowPriceAndAmo);
        String thumImage = OSSImageBuilder.createThumbImage(orderGoodsItems.getGoodsCoverImg(), ImageSizeType.Small);
        InfinityImageLoader.share().displayUserImage(thumImage, img);
        viewHolder.setText(R.id.tv_goods_name, orderGoodsItems.getGoodsName());
        viewHolder.setText(R.id.tv_goods_code, orderGoodsItems.getGoodsCode());


        viewHolder.setText(R.id.ptv_expense_amo, numberFormatter.formatRMBMoney(orderGoodsItems.getExpenseAmo()));
        // The expense group shows only for a non-empty, non-zero value, so "0.00" is hidden. A
        // non-numeric value makes BigDecimal throw NumberFormatException.
        if(TextUtils.isEmpty(orderGoodsItems.getExpenseAmo())){
            viewHolder.setVisible(R.id.group_expense_amo,false);
        }else if(new BigDecimal(orderGoodsItems.getExpenseAmo()).compareTo(BigDecimal.ZERO)!=0){
            viewHolder.setVisible(R.id.group_expense_amo,true);
        }else{
            viewHolder.setVisible(R.id.group_expense_amo,false);
        }

        // The tag's text is set only for salType "3"; for other values the view keeps whatever
        // text it already had.
        viewHolder.setVisible(R.id.tv_sal_type, mIsShowSalType && orderGoodsItems.isSpecialOffer());
        String salType = orderGoodsItems.getSalType();
        //当且仅当salType为3的时候，才是特价
        if (!TextUtils.isEmpty(salType)) {
            switch (salType) {
                case "3":
                    viewHolder.setText(R.id.tv_sal_type, R.string.commodity_special_price);
                    break;
            }
        }

        // Falls back to salesPrice when price is empty; amo falls back the same way to salesAmo
        // below.
        String price = !TextUtils.isEmpty(orderGoodsItems.getPrice()) ? orderGoodsItems.getPrice() : orderGoodsItems.getSalesPrice();
        PasswordTextView tvGoodsPrice = viewHolder.getView(R.id.tv_goods_price);
        tvGoodsPrice.setTextVisible(mIsShowPriceAndAmo);
        tvGoodsPrice.setText(mContext.getString(R.string.mine_rmb) + NumberFormatter.share(orderGoodsItems.getEntID()).formatUnitPrice(price));
        viewHolder.setText(R.id.goods_unit, orderGoodsItems.getUnit());
        //设置行号
        viewHolder.setText(R.id.tv_goods_position, String.valueOf(viewHolder.getPosition() + 1));
        // 设置备注
        String remark = orderGoodsItems.getRemark();
        viewHolder.setText(R.id.tv_remark, remark);
        viewHolder.setVisible(R.id.ll_remark_tab, !TextUtils.isEmpty(remark));

        TextView invalidTv = viewHolder.getView(R.id.tv_invalid);

        // Unsold goods are marked invalid, with the quantity hidden, only on order and
        // return-order sheets and only when mStatus is true.
        boolean isOrderSheet = (mSheetType == ORDER_SHEET || mSheetType == ORDER_RETURN_SHEET);
        //订单及退货单中，未在售的商品显示失效状态
        if (!orderGoodsItems.isSale() && isOrderSheet && mStatus) {
            invalidTv.setVisibility(View.VISIBLE);
            tvQua.setVisibility(View.GONE);
        } else {
            invalidTv.setVisibility(View.GONE);
            tvQua.setVisibility(View.VISIBLE);
        }

        tvQua.setText(numberFormatter.formatQuantity(orderGoodsItems.getQua()));
        String amo = !TextUtils.isEmpty(orderGoodsItems.getAmo()) ? orderGoodsItems.getAmo() : orderGoodsItems.getSalesAmo();
        tvAmo.setText(numberFormatter.formatRMBMoney(amo));

        // Return sheets recolour the figures. The opening-inventory sheet hides price and unit and
        // shows the stock location, or a fixed placeholder when empty, in the amount slot.
        if (mSheetType == ORDER_RETURN_SHEET || mSheetType == DTB_RETURN_SHEET) {
            tvQua.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvAmo.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewHolder.setTextColor(R.id.ptv_expense_amo, ContextCompat.getColor(mContext,R.color.colorPrimary));
        } else if (mSheetType == BASINVENTORY_SHEET) {
            //以下这些属性在期初入库单中需要隐藏
            viewHolder.setVisible(R.id.tv_goods_price, false);
            viewHolder.setVisible(R.id.goods_unit, false);
            viewHolder.setVisible(R.id.sper_line, false);
            tvQua.setText(numberFormatter.formatQuantity(orderGoodsItems.getQua()));
            String location = TextUtils.isEmpty(orderGoodsItems.getLocation()) ? "\uff0d" : orderGoodsItems.getLocation();
            viewHolder.setText(R.id.tv_amo_hint, mContext.getString(R.string.stock_location_));
            tvAmo.setText(location);
        }

        // 处理闪动消息的现实
        if (!TextUtils.isEmpty(mFlashID)) {
            final RelativeLayout rlRedBox = viewHolder.getView(R.id.rl_red_box);
            if (mFlashID.equals(orderGoodsItems.getGoodsID())) {
                View viewMain = viewHolder.getView(R.id.rl_main_content);
                // measure(0, 0) passes UNSPECIFIED specs, so the content's natural height decides
                // the box height.
                viewMain.measure(0, 0);
                int viewMainHeight = viewMain.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = rlRedBox.getLayoutParams();
                layoutParams.height = viewMainHeight;
                rlRedBox.setLayoutParams(layoutParams);
                rlRedBox.setVisibility(View.VISIBLE);

                // The Handler binds to the current thread's looper, which during binding is the UI
                // thread, so hiding the box later runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlRedBox.setVisibility(View.GONE);
                    }
                }, 1500);
                // 如果存在就置空
                mFlashID = null;
            } else {
                // 其余的一律隐藏
                rlRedBox.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Takes effect only when rows are next bound, so the caller must refresh the list.
     */
    public void setFlashID(String flashID) {
        mFlashID = flashID;
    }
}
