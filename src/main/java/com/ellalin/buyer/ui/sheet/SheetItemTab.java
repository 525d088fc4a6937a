/*
 * CommonItemOption row with sheet styling. It sizes the left icon and info text from dimension
 * resources, reads an enabled flag from XML and applies it through setItemEnable. Registering an
 * item listener switches the row to enabled.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.ellalin.android.componentlib.ui.widget.commonitemoption.CommonItemOption;
import com.ellalin.buyer.R;

public class SheetItemTab extends CommonItemOption {


    public SheetItemTab(Context context) {
        this(context, null);
    }

    public SheetItemTab(Context context,
                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetItemTab(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLeftIconSize(context.getResources().getDimension(R.dimen.sheet_item_tab_icon_size));
        setInfoTextSize(context.getResources().getDimension(R.dimen.normal_content_text_size));
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SheetItemTab, defStyleAttr, 0);
        // Reads index 0 of the SheetItemTab styleable; a row is disabled when the attribute is
        // absent.
        boolean itemEable = attributes.getBoolean(0, false);
        attributes.recycle();
        setItemEnable(itemEable);
    }

    /**
     * The same flag drives both setEnabled and setRightIconGone, so the two always change
     * together.
     */
    public void setItemEnable(boolean itemEable) {
        setEnabled(itemEable);
        setRightIconGone(itemEable);
    }

    @Override
    public void setOnItemOptionListener(View.OnClickListener onItemOptionListener) {
        super.setOnItemOptionListener(onItemOptionListener);
        // Runs after the listener is registered, so any row given a listener becomes enabled, even
        // one declared disabled in XML.
        setItemEnable(true);
    }
}
