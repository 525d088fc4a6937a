/*
 * Base adapter for a two-dimensional SKU grid: rows follow the first spec's values, columns follow
 * the second's, and index -1 on either axis marks a header. The constructor strips SKUs whose
 * status is "0" from the data, then copies the spec lists, the SKU list and the SKU map into the
 * adapter's own collections. getItemViewType classifies each cell, and getView dispatches on that
 * type. Header and corner views are built here, while content cells go to the subclass's
 * fillContentView, which can use the copied collections and the shared number formatter.
 */
package com.ellalin.buyer.ui.excel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.widget.exceltable.BaseTableAdapter;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.CalGoods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.SpecTypeValue;
import com.ellalin.buyer.bean.goods.TwoDSpecSku;
import com.ellalin.buyer.common.format.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ExcelAdapter extends BaseTableAdapter {

    // 每项的宽度
    private static final int ITEM_WIDTH = 72;
    // 每项的高度
    private static final int ITEM_HEIGHT = 48;

    protected Context mContext;
    // 活动商品数据
    protected TwoDSpecSku mData;

    // 订货
    protected List<Sku> mOrderSkuData;
    // 规格1列表 - 活动sku
    protected List<SpecTypeValue> mSpec1;
    // 规格2列表 - 活动sku
    protected List<SpecTypeValue> mSpec2;
    // 规格库存列表 - 活动sku
    protected List<Sku> mNumbers;
    // 规格库存Map
    protected HashMap<String, Sku> mNumbersMap;

    protected HashMap<String, Boolean> mCheckMap;
    protected HashMap<String, String> mInputMap;

    protected int mDigit;

    protected NumberFormatter mNumberFormatter;

    /**
     * Order matters here: removeDisableSku runs first and replaces the data's numbers list, so
     * mNumbers is copied from the filtered list. Only the numbers list is filtered; mNumbersMap is
     * copied exactly as getNumbersMap returns it. A null source list leaves the matching copy
     * empty.
     */
    public ExcelAdapter(Context context, TwoDSpecSku data) {
        mContext = context;
        mData = data;
        removeDisableSku(mData);
        mOrderSkuData = new ArrayList<>();
        mSpec1 = new ArrayList<>();
        mSpec2 = new ArrayList<>();
        mNumbers = new ArrayList<>();
        mNumbersMap = new HashMap<>();
        mCheckMap = new HashMap<>();
        mInputMap = new HashMap<>();
        mNumberFormatter = NumberFormatter.share();

        if (mData.getSpecTypeValueList1() != null) {
            mSpec1.addAll(mData.getSpecTypeValueList1());
        }
        if (mData.getSpecTypeValueList2() != null) {
            mSpec2.addAll(mData.getSpecTypeValueList2());
        }
        if (mData.getNumbers() != null) {
            mNumbers.addAll(mData.getNumbers());
        }
        if (mData.getNumbersMap() != null) {
            mNumbersMap.putAll(mData.getNumbersMap());
        }
    }

    // 排除掉status为0的数据
    // Ps:sku数据中的status字段不是当前商品的状态,而当前商品在某规格下的状态,status为0则表示无此规格
    protected void removeDisableSku(TwoDSpecSku data) {
        // data.getNumbers() may be null here; the constructor's null check on it only runs after
        // this call.
        List<Sku> numbers = data.getNumbers();
        if (numbers == null) {
            return;
        }
        // Removal happens on a copy while the loop walks the original, so the list being iterated
        // is never changed during the loop.
        List<Sku> temp = new ArrayList<>(numbers);
        for (Sku sku : numbers) {
            // The constant goes first, so a null status simply fails the match.
            if ("0".equals(sku.getStatus())) {
                temp.remove(sku);
            }
        }
        // The filtered list replaces the one held by data itself, so every later reader of
        // data.getNumbers() sees it too.
        data.setNumbers(temp);
    }

    @Override
    public int getRowCount() {
        // The row count comes straight from data's first spec list rather than from mSpec1, and is
        // 0 when that list is null.
        return mData.getSpecTypeValueList1() != null ? mData.getSpecTypeValueList1().size() : 0;
    }

    @Override
    public int getColumnCount() {
        return mData.getSpecTypeValueList2() != null ? mData.getSpecTypeValueList2().size() : 0;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        View contentView = null;
        // Example: (-1,-1) is the blank corner, (-1,2) shows mSpec2.get(2) as a column header,
        // (3,-1) shows mSpec1.get(3) as a row header, and (3,2) is handed to fillContentView.
        // Every type that getItemViewType returns has a case here.
        switch (getItemViewType(row, column)) {
            case ITEM_TYPE_LEFT_TITLE:
                contentView = processLeftTitleView(row, column, convertView, parent);
                break;
            case ITEM_TYPE_TOP_TITLE:
                contentView = processTopTitleView(row, column, convertView, parent);
                break;
            case ITEM_TYPE_EMPTY:
                contentView = processEmptyView(row, column, convertView, parent);
                break;
            case ITEM_TYPE_CONTENT:
                contentView = processContentView(row, column, convertView, parent);
                break;
        }
        return contentView;
    }

    private View processContentView(int row, int column, View convertView, ViewGroup parent) {
        return fillContentView(row, column, convertView, parent);
    }

    private View processLeftTitleView(int row, int column, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused with only its text reset; otherwise the row-header
        // layout is inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_input_left, parent, false);
        }
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);

        // row must be a valid index into mSpec1; a null entry shows no text.
        SpecTypeValue specTypeValue = mSpec1.get(row);
        tvValue.setText(specTypeValue == null ? null : specTypeValue.getValue());
        return view;
    }

    private View processTopTitleView(int row, int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_input_right, parent, false);
        }

        // column indexes mSpec2, so it must be below getColumnCount.
        SpecTypeValue specTypeValue = mSpec2.get(column);

        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvValue.setText(specTypeValue == null ? null : specTypeValue.getValue());
        return view;
    }

    private View processEmptyView(int row, int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The corner reuses the row-header layout with its text cleared.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_input_left, parent, false);
        }
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvValue.setText("");

        return view;
    }

    @Override
    public int getWidth(int column) {
        // The header column (-1) is 72dp wide, and every other column uses the 48dp value, so
        // content cells are squares matching the 48dp row height.
        return column == -1 ?
                DensityUtils.dp2px(mContext, ITEM_WIDTH) : DensityUtils.dp2px(mContext, ITEM_HEIGHT);
    }

    @Override
    public int getHeight(int row) {
        return DensityUtils.dp2px(mContext, ITEM_HEIGHT);
    }

    /**
     * Subclasses build each content cell; row and column are both 0 or more when this is called.
     */
    public abstract View fillContentView(int row,int column,View convertView,ViewGroup parent);

    private static final int ITEM_TYPE_TOP_TITLE = 0;
    private static final int ITEM_TYPE_LEFT_TITLE = 1;
    private static final int ITEM_TYPE_CONTENT = 2;
    private static final int ITEM_TYPE_EMPTY = 3;
    private static final int ITEM_TYPE_COUNT = 4;

    /**
     * -1 on an axis means the header position of that axis.
     */
    private static final int ITEM_TITLE = -1;

    @Override
    public int getItemViewType(int row, int column) {
        // The corner check must come first, or (-1,-1) would fall into the top-title branch.
        if (row == ITEM_TITLE && column == ITEM_TITLE) {
            return ITEM_TYPE_EMPTY;
        } else if (row == ITEM_TITLE) {
            return ITEM_TYPE_TOP_TITLE;
        } else if (column == ITEM_TITLE) {
            return ITEM_TYPE_LEFT_TITLE;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    /**
     * Cell coordinate pair that equals another TablePoint with the same row and column; as an
     * inner class, each instance holds a reference to its adapter.
     */
    public class TablePoint {
        int row;
        int column;

        public TablePoint(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj != null) {
                if (obj instanceof TablePoint) {
                    TablePoint point = (TablePoint) obj;
                    result = point.getRow() == getRow() && point.getColumn() == getColumn();
                }
            }
            return result;
        }
    }

    public TwoDSpecSku getData() {
        return mData;
    }

    /**
     * These getters return the adapter's own collections, so callers that change them change what
     * the table reads.
     */
    public List<SpecTypeValue> getSpec1() {
        return mSpec1;
    }

    public List<SpecTypeValue> getSpec2() {
        return mSpec2;
    }

    public List<Sku> getNumbers() {
        return mNumbers;
    }

    public HashMap<String, Sku> getNumbersMap() {
        return mNumbersMap;
    }

    public interface OnNumClickListener {
        void onNumClick(View view);
    }

    public interface OnNumChangeListener {
        void onNumChange(CalGoods calGoods);
    }

}
