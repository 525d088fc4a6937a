/*
 * Maps adapter positions onto a header, the data rows or an empty view. getItemCount and
 * getItemViewType lay them out, onCreateViewHolder attaches the header or empty view or inflates a
 * row and wires clicks, and onBindViewHolder passes data rows to convert. Each setter calls
 * notifyDataSetChanged, so the whole list rebinds.
 */
package com.ellalin.android.common.recyclerviewadapterhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout, an optional header view and an empty view
 * shown when the list is empty; subclasses fill each row in convert. Item positions given to
 * listeners and getItem are data positions (the header not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Type ids for the header and the empty view. Data rows are type 0, and onBindViewHolder binds
     * only type 0.
     */
    private static final int HEADER_VIEW = 0x111;
    private static final int EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private View mHeaderView;
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty ArrayList, so addData can append straight away.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Whether the header stays above the empty view when the list is empty.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            // With an empty list and an empty view, the count is 1, or 2 when a header is set and
            // setHeaderAndEmpty(true) was called.
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        // For example, a header and 3 items give 4 positions: 0 is the header, and 1 to 3 are
        // items 0 to 2.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return mHeadAndEmptyEnable && position < getHeaderLayoutCount() ? HEADER_VIEW : EMPTY_VIEW;
        }
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext comes from the parent, so it stays null until the first view holder is created.
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            View view = viewType == HEADER_VIEW ? mHeaderView : mEmptyView;
            // A View can have only one parent. Detaching it from an earlier parent avoids an
            // IllegalStateException when it is attached again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return (K) new BaseViewHolder(view);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // NO_POSITION (-1) gives a negative index, and that click is dropped.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == 0) {
            // Header and empty holders are not bound. Data rows subtract the header count, so
            // adapter position 1 under a header binds item 0.
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }
}
