/*
 * Single-choice adapter: the row whose ID from obtainTargetID equals selectPos shows a checked,
 * visible box, and all others hide theirs. A box click reports the row position to the listener.
 * The adapter does not change selectPos itself, so the caller must call setSelectPos and refresh.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;

import java.util.List;

public abstract class CommonSheetTempAdapter<T> extends CommonAdapter<T> {

    private OnSheetCheckedChangeListener onSheetCheckedChangeListener;

    private boolean mShowPriceAndAmo = true;
    /**
     * Must be set with setSelectPos before any row binds, because convert calls equals on it.
     */
    private String selectPos;

    public CommonSheetTempAdapter(Context context, List<T> ts, int layoutId) {
        super(context, ts, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, T t) {
        // The position is captured at bind time for the click callback.
        final int position = holder.getPosition();
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_checkBox);
        checkBox.setVisibility(View.INVISIBLE);
        // A null ID from obtainTargetID simply does not match.
        if (selectPos.equals(obtainTargetID(t))) {
            checkBox.setChecked(true);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.INVISIBLE);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSheetCheckedChangeListener != null) {
                    onSheetCheckedChangeListener.onCheckedChanged(position);
                }
            }
        });
    }

    public void setOnSalCartSheetCheckedChangeListener(OnSheetCheckedChangeListener onSheetCheckedChangeListener) {
        this.onSheetCheckedChangeListener = onSheetCheckedChangeListener;
    }

    /**
     * 设置选中的位置,
     *
     * @param targetID
     */
    public void setSelectPos(String targetID) {
        selectPos = targetID;
    }

    public boolean isShowPriceAndAmo() {
        return mShowPriceAndAmo;
    }

    public void setShowPriceAndAmo(boolean showPriceAndAmo) {
        mShowPriceAndAmo = showPriceAndAmo;
    }

    protected abstract String obtainTargetID(T t);

    public interface OnSheetCheckedChangeListener {
        void onCheckedChanged(int pos);
    }
}
