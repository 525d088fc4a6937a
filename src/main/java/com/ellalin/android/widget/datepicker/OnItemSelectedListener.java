/*
 * Callback a wheel uses to report the index of its newly selected item.
 */
package com.ellalin.android.widget.datepicker;

/**
 * 当滚轮的位置改变也就是选中项改变的时候调用
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);

}
