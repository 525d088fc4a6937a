/*
 * Feeds a single-spec SKU table widget from a SingleSpecSkuSourceImp. Row and column counts and
 * header texts are read from the source's title arrays on each call. Content cells are looked up
 * in a nested SparseArray indexed by row, then column. Cell sizes are fixed once in the
 * constructor, and every row and column shares one square size. Holders are created per cell type
 * and then rebound, so content binding resets background and label visibility on each branch, and
 * either update method swaps the data and redraws everything.
 */
package com.ellalin.buyer.module.common.adapter.singlespecskuexcel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.widget.exceltable.MoreTypeTableAdapter;
import com.ellalin.android.widget.exceltable.ViewHolderImpl;
import com.ellalin.buyer.R;
import com.ellalin.utils.android.ScreenUtils;

public class SingleSpecSkuExcelAdapter extends MoreTypeTableAdapter<ViewHolderImpl> {

    /**
     * Row index to column index to cell. This is a copy of the source's reference, refreshed only
     * by the constructor or the update methods.
     */
    private SparseArray<SparseArray<SingleSpecSkuExcel>> mItemsCache;
    private SingleSpecSkuSourceImp mSourceImp;
    private int mRowHeaderWidth;
    /**
     * Shared by every content row and column and by the header row height.
     */
    private int mItemPx; // item 的尺寸
    private final LayoutInflater mInflater;
    private Context mCtx;

    public SingleSpecSkuExcelAdapter(Context ctx, @NonNull SingleSpecSkuSourceImp sourceImp) {
        super();
        mCtx = ctx;
        mSourceImp = sourceImp;
        this.mInflater = LayoutInflater.from(ctx);
        mItemsCache = sourceImp.getItemsCache();
        // Starts at 72dp; in portrait it is then widened to absorb the rounding remainder.
        mRowHeaderWidth = DensityUtils.dp2px(ctx, 72.0F); // 行标题尺寸

        if (ScreenUtils.isLandscape(ctx)) {
            mItemPx = DensityUtils.dp2px(ctx, 48.0F); // 横屏时 cell 尺寸固定为 48dp
        } else {
            // 竖屏时 限制展示 6 个 cell，所以每个 cell 的尺寸匹配占比剩余屏幕尺寸 / 6
            int screenWidth = ScreenUtils.getScreenWidth(ctx);
            // Example: with a 1080px screen and the header at 189px, (1080 - 189) / 6 gives 148
            // after integer division. The header then becomes 1080 - 6 * 148 = 192, so the header
            // plus six cells fill the width exactly.
            mItemPx = (screenWidth - mRowHeaderWidth) / 6;
            mRowHeaderWidth = screenWidth - mItemPx * 6;
        }
    }

    /**
     * 获取原始数据
     */
    @NonNull
    public SingleSpecSkuSourceImp getData() {
        return mSourceImp;
    }

    /**
     * Counts follow the title arrays, not the cache, so the cache must hold an inner array for
     * every row index shown.
     */
    @Override
    public int getRowCount() {
        return mSourceImp.getRowTitleArray().length;
    }

    @Override
    public int getColumnCount() {
        return mSourceImp.getColumnTitleArray().length;
    }

    @NonNull
    @Override
    public ViewHolderImpl onCreateLeftTopHeaderViewHolder(int i, int i1, @NonNull ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_goods_sku_excel_title, parent, false);
        return new LeftTopHeaderViewHolder(view);
    }

    @NonNull
    @Override
    public ViewHolderImpl onCreateRowHeaderViewHolder(int i, int i1, @NonNull ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_goods_sku_excel_title, parent, false);
        return new RowHeaderViewHolder(view);
    }

    @NonNull
    @Override
    public ViewHolderImpl onCreateColumnHeaderViewHolder(int i, int i1, @NonNull ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_goods_sku_excel_title, parent, false);
        return new ColumnHeaderViewHolder(view);
    }

    @NonNull
    @Override
    public ViewHolderImpl onCreateContentViewHolder(int i, int i1, @NonNull ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_single_spec_sku_excel_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindLeftTopHeaderViewHolder(@NonNull ViewHolderImpl viewHolder) {
        final LeftTopHeaderViewHolder holder = (LeftTopHeaderViewHolder) viewHolder;
        final String text = mSourceImp.getLeftTopTitle(); // 左上数据项规格名称
        holder.tvTitle.setText(text);
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull ViewHolderImpl viewHolder, int rowPosition) {
        final RowHeaderViewHolder holder = (RowHeaderViewHolder) viewHolder;
        final String text = mSourceImp.getRowTitleArray()[rowPosition]; // 行位置数据
        holder.tvTitle.setText(text);
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull ViewHolderImpl viewHolder, int columnPosition) {
        final ColumnHeaderViewHolder holder = (ColumnHeaderViewHolder) viewHolder;
        final String text = mSourceImp.getColumnTitleArray()[columnPosition]; // 规格项名称
        holder.tvTitle.setText(text);
    }

    @Override
    public void onBindContentViewHolder(@NonNull ViewHolderImpl viewHolder, int rowPosition, int columnPosition) {

        final ContentViewHolder holder = (ContentViewHolder) viewHolder;
        TextView tvSubContent = holder.mTvSubContent;
        TextView tvTotal = holder.tvTotal;
        LinearLayout ll_content = holder.mLlContent;
        // The outer get is used directly, so each row index needs an inner array; a missing column
        // entry only yields null.
        SingleSpecSkuExcel singleSpecSkuExcel = mItemsCache.get(rowPosition).get(columnPosition);

        // A missing cell is shown blank.
        if (null != singleSpecSkuExcel) {
            // Status "0" marks the cell as stopped from sale: grey background, the sub label shown
            // in the primary colour, and the quantity dimmed.
            if ("0".equals(singleSpecSkuExcel.getStatus())) {

                ll_content.setBackgroundResource(R.color.background);
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setTextColor(ContextCompat.getColor(mCtx, R.color.colorPrimary));
                tvSubContent.setText(R.string.stop_sale);
                tvTotal.setTextColor(ContextCompat.getColor(mCtx, R.color.grey_font));

            } else {

                // Resetting here matters because holders are rebound; without it, a reused holder
                // would keep another cell's stop-sale look.
                ll_content.setBackgroundResource(R.color.white);
                tvSubContent.setVisibility(View.GONE);
                tvTotal.setTextColor(ContextCompat.getColor(mCtx, R.color.grey_dark));
            }

            tvTotal.setText(singleSpecSkuExcel.getQua());
        } else {
            ll_content.setBackgroundResource(R.color.white);
            tvSubContent.setVisibility(View.GONE);
            tvTotal.setText("");
        }
    }

    @Override
    public int getHeaderRowWidth() {
        // 第一列尺寸
        return mRowHeaderWidth;
    }

    /**
     * Column width and row height both return mItemPx, which keeps the content cells square.
     */
    @Override
    public int getColumnWidth(int columnPosition) {
        // 规格列尺寸
        return mItemPx;
    }

    @Override
    public int getHeaderColumnHeight() {
        // 第一行尺寸
        return mItemPx;
    }

    @Override
    public int getRowHeight(int rowPosition) {
        // 行尺寸
        return mItemPx;
    }

    /**
     * Only the cell data changes: counts and titles still come from the current source, and
     * getData().getItemsCache() keeps returning the earlier cache.
     */
    public void updateExcelGoodsSku(@NonNull SparseArray<SparseArray<SingleSpecSkuExcel>> itemsCache) {
        mItemsCache = itemsCache;
        notifyDataSetChanged();
    }

    /**
     * Replaces titles and cells together. The cache is read from the new source here, so later
     * changes to that source's cache reference are not seen until the next update.
     */
    public void updateExcelGoodsSku(@NonNull SingleSpecSkuSourceImp sourceImp) {
        mSourceImp = sourceImp;
        mItemsCache = sourceImp.getItemsCache();
        notifyDataSetChanged();
    }

    /**
     * Caches the three views of the content layout so binding avoids repeated lookups.
     */
    static class ContentViewHolder extends ViewHolderImpl {

        LinearLayout mLlContent;
        TextView tvTotal;
        TextView mTvSubContent;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            mTvSubContent = (TextView) itemView.findViewById(R.id.tv_sub_content);
        }
    }

    /**
     * The three header holders share one layout and view. Distinct types let each bind method cast
     * to the kind its create method returned.
     */
    static class ColumnHeaderViewHolder extends ViewHolderImpl {

        TextView tvTitle;

        public ColumnHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class RowHeaderViewHolder extends ViewHolderImpl {

        TextView tvTitle;

        public RowHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class LeftTopHeaderViewHolder extends ViewHolderImpl {

        TextView tvTitle;

        public LeftTopHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
