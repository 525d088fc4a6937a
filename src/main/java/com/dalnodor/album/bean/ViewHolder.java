/*
 * Holds one grid cell's image, check box and check area views.
 */
package com.dalnodor.album.bean;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ViewHolder {
    public ImageView iv;
    public ImageView checkBox;
    public RelativeLayout check_rl;
}
