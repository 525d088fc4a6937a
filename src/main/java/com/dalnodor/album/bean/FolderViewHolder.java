/*
 * Holds a folder row's image, name and choice views so a reused row skips view lookups.
 */
package com.dalnodor.album.bean;

import android.widget.ImageView;
import android.widget.TextView;

/* 说明：提高Gridview和Listview运行效率的模板
 * 思想：反复使用convertView,节省资源
 */
public class FolderViewHolder {
    public ImageView id_dir_item_image;
    public TextView id_dir_item_name;
    public ImageView choose;
}
