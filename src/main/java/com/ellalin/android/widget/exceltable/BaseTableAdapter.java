package com.ellalin.android.widget.exceltable;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * A TableAdapter that tells its tables when its data changed.
 */
public abstract class BaseTableAdapter implements TableAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Makes the tables showing this adapter build their cells again.
     */
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
