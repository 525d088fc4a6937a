/*
 * Grid adapter for the images of one folder, working in one of two modes read from
 * CamTakePhotoOption in the constructor. In cut mode, tapping a picture or its corner opens
 * CamCutActivity for that single path; otherwise the corner toggles the path in selectPicUrls up
 * to the maximum count and tapping the picture opens CamPreviewActivity. Cells are built in code
 * by initialGrid and their children cached in ViewHolder tags. The context must be an Activity,
 * since it is cast to read screen metrics and to start activities for result with request codes 16
 * and 17.
 */
package com.dalnodor.album.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.dalnodor.album.activity.CamCutActivity;
import com.dalnodor.album.activity.CamPreviewActivity;
import com.dalnodor.album.activity.CamTakePhotoOption;
import com.dalnodor.album.bean.ImageFolder;
import com.dalnodor.album.bean.ImageItem;
import com.dalnodor.album.bean.ViewHolder;
import com.dalnodor.album.common.MyAssets;
import com.dalnodor.album.util.CamDensityUtils;
import com.dalnodor.album.view.preview.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseAdapter {
    /**
     * Selected image paths in the order picked; SelClickListener checks contains before adding, so
     * a path appears at most once.
     */
    private List<String> selectPicUrls = new ArrayList<>();
    private Context context;
    private GridView gv;
    /**
     * Maximum selection count; with a null option it stays 0 and toCut stays false, so every
     * corner tap is refused and picture taps do nothing.
     */
    private int pic_num;
    private CamTakePhotoOption option;
    private boolean toCut;

    private ImageFolder currentImageFolder;

    public PictureAdapter(Context context, CamTakePhotoOption option, ImageFolder currentImageFolder, GridView gv) {
        this.gv = gv;
        this.context = context;
        this.option = option;
        if (option != null) {
            pic_num = option.getMaxNum();
            toCut = option.getToCut();
        }
        this.currentImageFolder = currentImageFolder;
        initImageLoader();
    }


    public List<String> getSelectPicUrls() {
        return selectPicUrls;
    }

    /**
     * Replaces the list object itself and redraws so the check icons match it; the list must be an
     * ArrayList, because showBigPhoto casts it to one.
     */
    public void setSelectPicUrls(List<String> selectPicUrls) {
        this.selectPicUrls = selectPicUrls;
        notifyDataSetChanged();
    }

    /**
     * Only changes the option put into the intents; pic_num and toCut keep the values read in the
     * constructor.
     */
    public void setTpOption(CamTakePhotoOption o) {
        this.option = o;
    }

    @Override
    public int getCount() {
        // currentImageFolder must be non-null here; the constructor accepts null but getCount
        // would then throw.
        return currentImageFolder.imagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return currentImageFolder.imagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private UrlsCallBack mUrlsCallBack;

    public interface UrlsCallBack {
        void urlsCallBack(List<String> urls);
    }

    public void setUrlsCallBack(UrlsCallBack urlsCallBack) {
        mUrlsCallBack = urlsCallBack;
    }

    private final static int RELATIVE_LAYOUT_GRID_ID = 100;
    private final static int IV_ID = 101101;
    private final static int CHECK_ID = 102102;
    private final static int CHECK_RL_ID = 102103;
    private final static int URI_TAG = 10081;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            if (null == convertView) {

                convertView = initialGrid();


                holder = new ViewHolder();
                holder.iv = (ImageView) convertView
                        .findViewById(IV_ID);
                holder.checkBox = (ImageView) convertView
                        .findViewById(CHECK_ID);
                holder.check_rl = (RelativeLayout) convertView
                        .findViewById(CHECK_RL_ID);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ImageItem item = currentImageFolder.imagesList.get(position);

            ImageLoaderUtils.displayFromSDCard(item.path,
                    holder.iv);
            // With pic_num at 0 neither branch sets visibility, so the box keeps whatever state
            // the cell was built or last bound with.
            if (toCut) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                if (pic_num > 0) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }
            }
            // The icon is reset on every bind because a recycled cell may still show the state of
            // another path.
            if (!selectPicUrls.contains(item.path)) {
                holder.checkBox.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("album_choice_default.png"));
            } else {
                holder.checkBox.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("album_choice_selected.png"));
            }
            // Fresh listeners are attached on each bind so a recycled cell acts on its current
            // position and item, not the one it was built for.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toCut) {
                        picPhoto(item.path);
                    } else {
                        if (pic_num > 0) {
                            showBigPhoto(position, currentImageFolder.imagesList);
                        }
                    }
                }
            });

            holder.check_rl.setOnClickListener(
                    new SelClickListener(holder, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    public View initialGrid() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Cell sizes derive from screen width: on a 1080-pixel-wide screen the picture is 360
        // pixels tall and the tap area for the check box is 120 pixels square.
        final int widthPixels = dm.widthPixels;
        RelativeLayout relative_layout_grid = new RelativeLayout(context);
        try {
            relative_layout_grid.setId(RELATIVE_LAYOUT_GRID_ID);
            LayoutParams rela_grid_params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            // -1 is the value of RelativeLayout.TRUE.
            rela_grid_params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            ImageView iv = new ImageView(context);
            iv.setImageBitmap(MyAssets.with(context.getApplicationContext()).getImageFromAssetsFile("return_default.png"));
            iv.setId(IV_ID);
            iv.setScaleType(ScaleType.CENTER_CROP);
            LayoutParams iv_params = new LayoutParams(LayoutParams.FILL_PARENT, widthPixels / 3);
            iv_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            iv_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            relative_layout_grid.addView(iv, iv_params);

            // Larger transparent tap area in the top-right corner that holds the smaller check
            // icon, so the box is easier to hit.
            RelativeLayout check_rl = new RelativeLayout(context);
            check_rl.setId(CHECK_RL_ID);
            LayoutParams check_rl_params = new LayoutParams(widthPixels / 9, widthPixels / 9);
            check_rl_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            check_rl_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

            ImageView check_iv = new ImageView(context);
            check_iv.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("album_choice_default.png"));
            check_iv.setId(CHECK_ID);
            LayoutParams params = new LayoutParams(CamDensityUtils.dp2px(context, 20), CamDensityUtils.dp2px(context, 20));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Margins are raw pixels, not dp.
            params.setMargins(0,20,20,0);
            check_rl.addView(check_iv, params);

            relative_layout_grid.addView(check_rl, check_rl_params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return relative_layout_grid;
    }

    //刷新适配器 刷新文件夹
    public void setCurrentImageFolder(ImageFolder currentImageFolder) {
        // A null folder is ignored and the old one kept; the selection is not cleared, so paths
        // from the previous folder stay selected.
        if (currentImageFolder != null) {
            this.currentImageFolder = currentImageFolder;
            notifyDataSetChanged();
        }
    }

    /**
     * Handles taps on a cell's corner tap area, holding the cell's holder and item as bound at
     * that time.
     */
    class SelClickListener implements View.OnClickListener {
        ViewHolder holder = null;
        ImageItem item = null;

        public SelClickListener(ViewHolder holder, ImageItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // In cut mode the corner behaves like tapping the picture itself.
            if (toCut) {
                picPhoto(item.path);
            } else {
                // Toggle: a selected path is removed; an unselected one is added only while fewer
                // than pic_num are chosen. With pic_num 3 and three selected, a fourth tap shows
                // the "at most 3" toast instead.
                if (selectPicUrls.contains(item.path)) {
                    selectPicUrls.remove(item.path);
                    holder.checkBox.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("album_choice_default.png"));
                } else if (selectPicUrls.size() < pic_num) {
                    selectPicUrls.add(item.path);
                    holder.checkBox.setImageBitmap(MyAssets.with(context).getImageFromAssetsFile("album_choice_selected.png"));
                } else {
                    Toast.makeText(context, "最多选择" + pic_num + "张", Toast.LENGTH_SHORT).show();
                }

                // Fires after every select-mode tap, refused ones included, and passes the live
                // list rather than a copy.
                if (mUrlsCallBack != null) {
                    mUrlsCallBack.urlsCallBack(selectPicUrls);
                }
            }
        }
    }

    private void initImageLoader() {
    }

    private void showBigPhoto(int position, List<ImageItem> albumsPics) {


        // The preview receives every path in the folder plus the current selection, so it can page
        // through them starting at the tapped index.
        List<String> allUrls = new ArrayList<>();
        for (ImageItem bean : albumsPics) {
            allUrls.add(bean.path);
        }
        Intent intent = new Intent(context, CamPreviewActivity.class);
        intent.putStringArrayListExtra("allUrls", (ArrayList<String>) allUrls);
        intent.putStringArrayListExtra("URLS", (ArrayList<String>) selectPicUrls);
        intent.putExtra("image_index", position);
        // Passing the option as an extra requires CamTakePhotoOption to be Serializable or
        // Parcelable.
        intent.putExtra("tpOption", option);
        ((Activity) context).startActivityForResult(intent, 16);
    }

    /**
     * Passes the tapped path under "URL" and option.getImageUrl() under "CUTTOURL"; option must be
     * non-null here.
     */
    private void picPhoto(String url) {
        Intent intent = new Intent(context, CamCutActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("CUTTOURL", option.getImageUrl());
        intent.putExtra("tpOption", option);
        ((Activity) context).startActivityForResult(intent, 17);
    }
}
