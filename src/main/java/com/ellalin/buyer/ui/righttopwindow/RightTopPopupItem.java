/*
 * Inflates one popup row layout into itself and offers setters for its text, icon and top divider
 * line. Each setter does nothing when its view was not found in the inflated layout, so a missing
 * view causes no failure.
 */
package com.ellalin.buyer.ui.righttopwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;

public class RightTopPopupItem extends RelativeLayout {

    private TextView contentView;
    private ImageView iconView;
    private View topLine;

    public RightTopPopupItem(Context context) {
        // Both shorter constructors chain down to the three-argument one, so the layout is
        // inflated exactly once.
        this(context, null);
    }

    public RightTopPopupItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightTopPopupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached directly under this view, so the lookups below search its
        // children.
        inflate(context, R.layout.right_top_popup_item, this);
        contentView = findViewById(R.id.tv_righttop_item);
        iconView = findViewById(R.id.iv_righttop_item);
        topLine = findViewById(R.id.line_righttop_item);
    }

    public void setTopLineVisibility(int visibility) {
        if (topLine != null) {
            topLine.setVisibility(visibility);
        }
    }

    public void setContentText(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setContentText(int contentSrc) {
        if (contentView != null) {
            contentView.setText(contentSrc);
        }
    }

    public void setIconSrc(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }
}
