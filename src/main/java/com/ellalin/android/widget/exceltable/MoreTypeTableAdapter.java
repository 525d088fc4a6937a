package com.ellalin.android.widget.exceltable;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sorts cells into four view types by position. Index -1 marks the header row or column.
 * Subclasses create and bind each type, and this class does the view reuse and click wiring.
 */
public abstract class MoreTypeTableAdapter<VH extends ViewHolder> extends BaseTableAdapter {

    /**
     * Must equal the number of ViewItemType values. getItemViewType returns 0..3, and TableAdapter
     * requires every type to fall within 0..getViewTypeCount()-1.
     */
    private static final int DEFAULT_ITEM_TYPE_COUNT = 4;

    /**
     * Row -1 is the column header row and column -1 is the row header column. (-1, -1) is the
     * top-left corner cell.
     */
    private static final int TABLE_ORIGIN_LOCATION = -1;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Get the type of View that will be created by {@link #getView(int, int, View, ViewGroup)}
     * for the specified item.
     *
     * @param row The row of the item, -1 for the column header row.
     * @param column The column of the item, -1 for the row header column.
     * @return one of the {@link ViewItemType} values.
     * @see #getViewTypeCount()
     */
    @Override
    public int getItemViewType(int row, int column) {
        // The corner test has to come first, or (-1, -1) would be typed as a column header. For
        // example, (-1, 2) gives COLUMN_HEADER, (3, -1) gives ROW_HEADER and (3, 2) gives CONTENT.
        return row == TABLE_ORIGIN_LOCATION && column == TABLE_ORIGIN_LOCATION ? ViewItemType.FIRST_HEADER
                : row == TABLE_ORIGIN_LOCATION ? ViewItemType.COLUMN_HEADER
                : column == TABLE_ORIGIN_LOCATION ? ViewItemType.ROW_HEADER : ViewItemType.CONTENT;
    }

    /**
     * Returns the number of types of Views that will be created by
     * {@link #getView(int, int, View, ViewGroup)}.
     * @return The number of types of Views that will be created by this adapter
     */
    @Override
    public int getViewTypeCount() {
        return DEFAULT_ITEM_TYPE_COUNT;
    }

    /**
     * Creates or reuses the view of the given cell, binds it and attaches the item click listener.
     * @param row
     * @param column
     * @param convertView
     * @param parent
     * @return the cell view
     */
    @Override
    public View getView(final int row, final int column, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(row, column);
        View itemView;
        VH holder;
        // A new view keeps its holder as its tag so a later reuse can get the holder back. A
        // convertView therefore has to come from this adapter and be of the same type, or the cast
        // gives the wrong holder or null.
        if (convertView == null) {
            holder = onCreateViewHolder(row, column, parent, viewType);
            itemView = holder.getItemView();
            itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
            itemView = convertView;
        }
        // Binding runs for new and reused views alike, so every bind method must set all of the
        // view's contents. Anything left unset keeps the old cell's data.
        onBindViewHolder(row, column, holder, viewType);
        // A fresh listener is attached on every call so that a reused view reports its current row
        // and column. The listener field is read at click time, so a listener set later still gets
        // clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnItemClickListener){
                    mOnItemClickListener.onItemClick(row, column);
                }
            }
        });
        return itemView;
    }

    /**
     * Get the fixed header view width.
     * @return
     */
    public abstract int getHeaderRowWidth();

    /**
     * Get the fixed header view height.
     * @return
     */
    public abstract int getHeaderColumnHeight();

    /**
     * Get the row height with the specific row
     * @param row
     * @return the row height
     */
    public abstract int getRowHeight(int row);

    /**
     * Get the column width with the specific column
     * @param column
     * @return column width
     */
    public abstract int getColumnWidth(int column);

    /**
     * get row or column width based on given column index
     * @param column
     * @return
     */
    @Override
    public int getWidth(int column) {
        // Column -1 is the row header column, so it takes the fixed header width.
        return column == TABLE_ORIGIN_LOCATION ? getHeaderRowWidth() : getColumnWidth(column);
    }

    /**
     * get row or column height based on given row index
     * @param row
     * @return row or column height
     */
    @Override
    public int getHeight(int row) {
        // Row -1 is the column header row, so it takes the fixed header height.
        return row == TABLE_ORIGIN_LOCATION ? getHeaderColumnHeight() : getRowHeight(row);
    }

    /**
     * Called when the table needs a new {@link ViewHolder} of the given type to represent
     * an item. Delegates to the matching create method of the view type.
     *
     * @param row
     * @param column
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType view type of the new View
     * @return the new View (ViewHolder)
     */
    @NonNull
    protected VH onCreateViewHolder(int row, int column, @NonNull ViewGroup parent, int viewType) {
        VH holder;
        // The default branch is reached only if a subclass returns a type outside ViewItemType.
        // Such a cell is built as content.
        switch (viewType) {
            case ViewItemType.FIRST_HEADER:
                holder = onCreateLeftTopHeaderViewHolder(row, column, parent);
                break;
            case ViewItemType.ROW_HEADER:
                holder = onCreateRowHeaderViewHolder(row, column, parent);
                break;
            case ViewItemType.COLUMN_HEADER:
                holder = onCreateColumnHeaderViewHolder(row, column, parent);
                break;
            case ViewItemType.CONTENT:
                holder = onCreateContentViewHolder(row, column, parent);
                break;
            default:
                holder = onCreateContentViewHolder(row, column, parent);
                break;
        }
        return holder;
    }

    /**
     * Called by {@link #getView(int, int, View, ViewGroup)} to display the data at the specified
     * position. Stores the position and type in the holder and delegates to the matching bind
     * method of the view type.
     *
     * @param row the row index of the cell
     * @param column the column index of the cell
     * @param holder ViewHolder which should be updated to represent the contents of the
     *               item at the given position
     * @param viewType view viewType of current itemView which comes from getItemViewType
     */
    protected void onBindViewHolder(int row, int column, VH holder, int viewType) {
        // Every branch stores the position and type in the holder before the subclass bind, so
        // bind code can read current indexes from the holder.
        switch (viewType){
            case ViewItemType.FIRST_HEADER:
                initViewHolder(row, column, viewType, holder);
                onBindLeftTopHeaderViewHolder(holder);
                break;
            case ViewItemType.ROW_HEADER:
                initViewHolder(row, column, viewType, holder);
                onBindRowHeaderViewHolder(holder, row);
                break;
            case ViewItemType.COLUMN_HEADER:
                initViewHolder(row, column, viewType, holder);
                onBindColumnHeaderViewHolder(holder, column);
                break;
            case ViewItemType.CONTENT:
                initViewHolder(row, column, viewType, holder);
                onBindContentViewHolder(holder, row, column);
                break;
            default:
                initViewHolder(row, column, viewType, holder);
                onBindContentViewHolder(holder, row, column);
                break;
        }
    }

    /**
     * Holders are reused across cells, so these fields are overwritten on every bind and describe
     * only the cell bound last.
     */
    protected void initViewHolder(int row, int column, int viewType, @NonNull VH holder) {
        holder.setColumnIndex(column);
        holder.setRowIndex(row);
        holder.setItemType(viewType);
    }

    /**
     * Called when the table needs a new {@link ViewHolder} of the left top header type
     * to represent an item.
     *
     * @param row
     *
     * @param column
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @return the new View (ViewHolder)
     */
    @NonNull
    public abstract VH onCreateLeftTopHeaderViewHolder(int row, int column, @NonNull ViewGroup parent);

    /**
     * Called to display the data of the left top header. This method should
     * update the contents of the {@link ViewHolder#getItemView} accordingly.
     *
     * @param holder ViewHolder which should be updated
     */
    public abstract void onBindLeftTopHeaderViewHolder(@NonNull VH holder);

    /**
     * Called when the table needs a new {@link ViewHolder} of the column header type
     * to represent an item.
     *
     * @param row
     * @param column
     * @param parent The ViewGroup into which the new View will be added.
     * @return the new View (ViewHolder)
     */
    @NonNull
    public abstract VH onCreateColumnHeaderViewHolder(int row, int column, @NonNull ViewGroup parent);


    /**
     * Called to display the data of a column header. This method should
     * update the contents of the {@link ViewHolder#getItemView()} to reflect the item at the given
     * position.
     *
     * @param holder ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the column
     * @param column the column index of the header
     */
    public abstract void onBindColumnHeaderViewHolder(@NonNull VH holder, @IntRange(from = 0) int column);

    /**
     * Called when the table needs a new {@link ViewHolder} of the row header type
     * to represent an item.
     *
     * @param row
     * @param column
     * @param parent The ViewGroup into which the new View will be added.
     * @return the new View (ViewHolder)
     */
    @NonNull
    public abstract VH onCreateRowHeaderViewHolder(int row, int column, @NonNull ViewGroup parent);


    /**
     * Called to display the data of a row header. This method should
     * update the contents of the {@link ViewHolder#getItemView()} to reflect the item at the given
     * position.
     *
     * @param holder ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the row
     * @param row the row index of the header
     */
    public abstract void onBindRowHeaderViewHolder(@NonNull VH holder, @IntRange(from = 0) int row);

    /**
     * Called when the table needs a new {@link ViewHolder} of the content type
     * to represent an item.
     *
     * @param row
     * @param column
     * @param parent The ViewGroup into which the new View will be added.
     * @return the new View (ViewHolder)
     */
    @NonNull
    public abstract VH onCreateContentViewHolder(int row, int column, @NonNull ViewGroup parent);

    /**
     * Called to display the data of a content cell. This method should
     * update the contents of the {@link ViewHolder#getItemView()} to reflect the item at the given
     * position.
     *
     * @param holder ViewHolder which should be updated to represent the contents of the
     *               item at the given position
     */
    public abstract void onBindContentViewHolder(@NonNull VH holder, @IntRange(from = 0) int row, @IntRange(from = 0) int column);

    /**
     * Passing null stops click reporting. Views that are already bound check the field again when
     * clicked.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Interface definition for a callback to be invoked when an item in this view has been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this MoreTypeTableAdapter has
         * been clicked.
         *
         * @param row The row position of the view in the adapter.
         * @param column The column position of the view in the adapter.
         */
        void onItemClick(int row, int column);
    }
}
