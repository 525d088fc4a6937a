/*
 * Adapter that lists image folders, each row showing the cover from the folder's first image path,
 * the folder name and a check mark on the current folder. Rows are built in code by initialFolder
 * with fixed view ids, and getView looks the children up once per new row, caching them in a
 * FolderViewHolder tag so recycled rows skip the lookup. setCurrentImageFolder only changes the
 * field, so the caller must refresh the list afterwards for the check mark to move.
 */
package com.dalnodor.album.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dalnodor.album.bean.FolderViewHolder;
import com.dalnodor.album.bean.ImageFolder;
import com.dalnodor.album.common.MyAssets;
import com.dalnodor.album.util.CamDensityUtils;
import com.dalnodor.album.view.preview.ImageLoaderUtils;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
    /**
     * Replaced by each initialFolder call with the new row's check image, so after the first row
     * is built it no longer holds the view passed to the constructor; getView uses the holder's
     * reference instead.
     */
    private ImageView choose;
    private Context context;

    /**
     * The constructor replaces this empty list with the caller's list object, so changes the
     * caller makes to it show up after a refresh; a null list makes getCount throw.
     */
    private ArrayList<ImageFolder> mDirPaths = new ArrayList<ImageFolder>();
    private ImageFolder currentImageFolder;

    public FolderAdapter(ImageView choose, Context context, ArrayList<ImageFolder> mDirPaths, ImageFolder currentImageFolder) {
        this.choose = choose;
        this.context = context;
        this.mDirPaths = mDirPaths;
        this.currentImageFolder = currentImageFolder;
        initLoader();
    }

    public void setCurrentImageFolder(ImageFolder currentImageFolder) {
        this.currentImageFolder = currentImageFolder;
    }

    @Override
    public int getCount() {
        return mDirPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mDirPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            FolderViewHolder holder;
            // No view to recycle: build a new row and cache its children, which only works because
            // initialFolder gives them these fixed ids.
            if (null == convertView) {
                convertView = initialFolder();
                holder = new FolderViewHolder();
                holder.id_dir_item_image = (ImageView) convertView.findViewById(ID_DIR_ITEM_IMAGE_ID);
                holder.id_dir_item_name = (TextView) convertView.findViewById(ID_DIR_ITEM_NAME_ID);
                holder.choose = (ImageView) convertView.findViewById(CHOOSE_ID);
                convertView.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
            }
            // Position indexes mDirPaths directly, so the list must not shrink between getCount
            // and getView without a refresh.
            ImageFolder item = mDirPaths.get(position);
            ImageLoaderUtils.displayFromSDCard(item.getFirstImagePath(), holder.id_dir_item_image);
            holder.id_dir_item_name.setText(item.getName());

            // Uses reference equality, so the marked row is the one holding the very same
            // ImageFolder object passed in; an equal but separate instance is not marked.
            holder.choose.setVisibility(currentImageFolder == item ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private final static int ID_DIR_ITEM_IMAGE_W = 180;
    private final static int ID_DIR_ITEM_IMAGE_H = 180;
    /**
     * These ids only need to be distinct within one row; findViewById in getView and the layout
     * rules in initialFolder depend on them.
     */
    private final static int ID_DIR_ITEM_IMAGE_ID = 201201;
    private final static int PATH_TAG = 10080;
    private final static int ID_DIR_ITEM_NAME_ID = 301301;
    private final static int CHOOSE_ID = 202202;
    private final static int BACK_TV_ID = 808808;
    private final static int ID_DIR_ITEM_COUNT_ID = 302302;
    /**
     * Placeholder name ("All images") shown until getView overwrites it with the folder's name.
     */
    private static final String ID_DIR_ITEM_NAME_TEXT = "所有图片";
    /**
     * Overwritten on every initialFolder call, so these fields only point at the children of the
     * most recently built row.
     */
    private RelativeLayout relative_layout_folder, relative_layout_tv1;
    private ImageView id_dir_item_image;
    private final static int RELATIVE_LAYOUT_FOLDER_ID = 200;
    private final static int RELATIVE_LAYOUT_TV1_ID = 300;
    private TextView id_dir_item_name;


    /**
     * Builds one row: an outer layout with 40-pixel side padding holding a 1-pixel divider at its
     * bottom and a centred 80dp inner layout with the cover square, an overlay square, the name
     * and the check mark.
     */
    public View initialFolder() {
        relative_layout_folder = new RelativeLayout(context);
        try {
            relative_layout_folder.setId(RELATIVE_LAYOUT_FOLDER_ID);
            relative_layout_folder.setPadding(40, 0, 40, 0);
            LayoutParams re_params = new LayoutParams(LayoutParams.FILL_PARENT, CamDensityUtils.dp2px(context.getApplicationContext(), 100));
            re_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            RelativeLayout relative_layout_item = new RelativeLayout(context);
            LayoutParams item_relative_params = new LayoutParams(LayoutParams.FILL_PARENT, CamDensityUtils.dp2px(context.getApplicationContext(), 80));
            item_relative_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            int padding = CamDensityUtils.dp2px(context.getApplicationContext(), 4);
            id_dir_item_image = new ImageView(context);
            // Launcher icon from assets acts as the placeholder until ImageLoaderUtils fills in
            // the folder's cover.
            id_dir_item_image.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("ic_launcher.png"));
            id_dir_item_image.setId(ID_DIR_ITEM_IMAGE_ID);
            id_dir_item_image.setScaleType(ScaleType.FIT_XY);
            id_dir_item_image.setPadding(0, 0, padding,
                    padding);

            id_dir_item_image.setScaleType(ScaleType.FIT_XY);
            // Cover is a 70dp square pinned to the left edge and centred vertically.
            LayoutParams choose_params = new LayoutParams(CamDensityUtils.dp2px(context.getApplicationContext(), 70), CamDensityUtils.dp2px(context.getApplicationContext(), 70));
            choose_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            choose_params.addRule(RelativeLayout.CENTER_VERTICAL);
            relative_layout_item.addView(id_dir_item_image, choose_params);

            // Overlay square with the same size and position as the cover; added after it, so it
            // draws on top, and it is the anchor the name is placed right of.
            TextView back_tv = new TextView(context);
            back_tv.setPadding(0, 0, 0, 0);
            back_tv.setId(BACK_TV_ID);
            back_tv.setVisibility(View.VISIBLE);
            back_tv.setBackgroundDrawable(new BitmapDrawable(MyAssets.with(context.getApplicationContext()).getImageFromAssetsFile("l.png")));
            back_tv.setTextSize(11);
            back_tv.setTextColor(Color.WHITE);
            back_tv.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            back_tv.setPadding(padding, padding, 0, 0);
            LayoutParams back_tv_params = new LayoutParams(CamDensityUtils.dp2px(context.getApplicationContext(), 70), CamDensityUtils.dp2px(context.getApplicationContext(), 70));
            back_tv_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            back_tv_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relative_layout_item.addView(back_tv, back_tv_params);

            // Check mark is a 20dp square at the right edge; getView toggles its visibility per
            // row.
            choose = new ImageView(context);
            choose.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("album_choice_selected.png"));
            choose.setId(CHOOSE_ID);
            LayoutParams choose_params1 = new LayoutParams(CamDensityUtils.dp2px(context, 20), CamDensityUtils.dp2px(context, 20));
            choose_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            choose_params1.addRule(RelativeLayout.CENTER_VERTICAL);
            // Margins here are raw pixels, not dp.
            choose_params1.setMargins(8,0,0,0);
            relative_layout_item.addView(choose, choose_params1);

            id_dir_item_name = new TextView(context);
            id_dir_item_name.setTextSize(15);
            id_dir_item_name.setId(ID_DIR_ITEM_NAME_ID);
            id_dir_item_name.setTextColor(Color.rgb(0, 0, 0));
            id_dir_item_name.setText(ID_DIR_ITEM_NAME_TEXT);
            id_dir_item_name.setPadding(20, 0, 0, 0);
            // Long folder names wrap to at most two lines and are then cut with an ellipsis.
            id_dir_item_name.setMaxLines(2);
            id_dir_item_name.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams text_params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            text_params.addRule(
                    RelativeLayout.CENTER_VERTICAL);
            // The literals equal BACK_TV_ID and CHOOSE_ID, placing the name between the overlay
            // square and the check mark; changing those constants requires changing these too.
            text_params.addRule(RelativeLayout.RIGHT_OF, 808808);
            text_params.addRule(RelativeLayout.LEFT_OF, 202202);
            relative_layout_item.addView(id_dir_item_name, text_params);


            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#C4C4C4"));
            RelativeLayout.LayoutParams line_para = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
            line_para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The divider is added before the item layout, so where they overlap the item draws
            // over the line.
            relative_layout_folder.addView(line, line_para);

            relative_layout_folder.addView(relative_layout_item, item_relative_params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return relative_layout_folder;
    }

    private void initLoader() {
    }
}
