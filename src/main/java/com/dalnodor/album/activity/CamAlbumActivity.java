/*
 * Shows the device's images in a three-column grid built entirely in code, with a header whose
 * title opens a drop-down list of folders and a footer for preview. onCreate builds the views,
 * wires the clicks, then reads the option parcel from the launching intent. Only when that parcel
 * is present does it query MediaStore, group every image path into an "all images" folder plus one
 * folder per parent directory, and attach the grid adapter. Selected paths live in the urls list,
 * which the preview screen can replace through onActivityResult. Finishing either compresses those
 * paths on a background task or passes them unchanged to the PhotoResultManager singleton, then
 * clears the lists and closes the activity.
 */
package com.dalnodor.album.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnodor.album.bean.ImageFolder;
import com.dalnodor.album.bean.ImageItem;
import com.dalnodor.album.common.CamFactory;
import com.dalnodor.album.common.MyAssets;
import com.dalnodor.album.common.PhotoResultManager;
import com.dalnodor.album.util.CamDensityUtils;
import com.dalnodor.album.util.CamScreenUtils;
import com.dalnodor.album.view.MyGridView;
import com.dalnodor.album.view.adapter.FolderAdapter;
import com.dalnodor.album.view.adapter.PictureAdapter;
import com.dalnodor.album.widget.NPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is the shared click listener for the header, footer and main container; onClick
 * tells the sources apart by the fixed ids that initView assigns.
 */
public class CamAlbumActivity  extends Activity implements View.OnClickListener {

    /**
     * Receives the final result; resultCallBack skips sending while this is null but still clears
     * the lists and finishes.
     */
    private PhotoResultManager prManager;
    private Context mContext;

    private ProgressBar progressBar;

    private RelativeLayout rl_main;
    private RelativeLayout rl_header;
    private RelativeLayout rl_select;
    private RelativeLayout rl_foot;
    private RelativeLayout rl_back;

    private TextView tv_sel_album;
    private TextView tv_ok;
    private TextView tv_preview;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageButton folderIvBtn;
    private TextView tv_sel_num;

    private MyGridView gv_photo;
    private ListView lv_album;

    /**
     * Request codes compared in onActivityResult; their distinct values keep the preview result
     * and the camera result apart.
     */
    public static final int REQ_TO_PREVIEW = 16;//跳转预览页面
    public static final int REQUEST_TO_PIC = 17;//跳转拍照页面

    //弹出photo列表
    private NPopupWindow mHeaderPop;
    /**
     * Ids given with setId to code-built views; onClick switches on them and the LEFT_OF, RIGHT_OF
     * and BELOW rules refer to them, so each must stay unique within this layout.
     */
    private final int RL_MAIN_ID = 1000;
    private final int RL_HEADER_ID = 1001;
    private final int RL_SELECT_ID = 1002;
    private final int OK_TV_ID = 1003;
    private final int SELECT_TV_ID = 1004;
    private final int BACK_RL_ID = 1005;
    private final int OK_RL_ID = 1006;
    private final int PREVIEW_TV_ID = 1007;
    private final int TITLE_IV_RL_ID = 1008;
    private final int TV_TITLE_ID = 1009;
    private final int FOLDER_IV_BTN_ID = 1010;

    private int MATCH_PARENT = RelativeLayout.LayoutParams.MATCH_PARENT;
    private int WRAP_CONTENT = RelativeLayout.LayoutParams.WRAP_CONTENT;

    /**
     * Used with addRule(..., -1); -1 is the value of RelativeLayout.TRUE, so the rule is switched
     * on.
     */
    private int CENTER_IN_PARENT = RelativeLayout.CENTER_IN_PARENT;

    private CamTakePhotoOption tpOption;

    /**
     * Compression settings copied from tpOption in initData and passed unchanged to
     * CamFactory.saveCompressFile for each selected image.
     */
    private String imgDir;
    private int quality;
    private int singlePixel;
    private int minSizeKb;
    /**
     * Maps a directory path to its index in mDirPaths while the scan runs; getThumbnail sets it to
     * null when it ends, so the scan must run at most once per activity instance.
     */
    private HashMap<String, Integer> tmpDir = new HashMap<String, Integer>();
    /**
     * Index 0 is the all-images folder added before the scan; other folders follow in order of
     * first appearance, which with newest-first rows puts the folder holding the newest image
     * first.
     */
    private ArrayList<ImageFolder> mDirPaths = new ArrayList<ImageFolder>();

    private ContentResolver mContentResolver;
    /**
     * Selected paths; the preview result replaces this reference with a new list rather than
     * changing it, and resultCallBack clears it after each send.
     */
    public List<String> urls = new ArrayList<String>();
    /**
     * Only cleared or forwarded here; every resultCallBack call in this class passes false for
     * bitmaps, so none are ever sent.
     */
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * Shared by both adapters; the folder list click assigns it and pushes it into each adapter so
     * grid and list agree.
     */
    private ImageFolder currentImageFolder;
    private ImageFolder imageAll;
    private PictureAdapter picAdapter;
    private FolderAdapter folderAdapter;

    private boolean useLuBanAlg = false;
    private int maxBaosByteArrayLen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initEvent, which sets listeners on the views it creates, and
        // before initData, whose adapter is attached to gv_photo.
        super.onCreate(savedInstanceState);
        mContext = this;
        mContentResolver = getContentResolver();
        initView();
        initEvent();
        initData();
    }

    /**
     * Without a tpOption extra the grid gets no adapter and no images are listed; any exception is
     * printed and swallowed.
     */
    private void initData() {
        try {
            prManager = PhotoResultManager.getInstance();
            if (getIntent().getParcelableExtra("tpOption") != null) {
                tpOption = getIntent().getParcelableExtra("tpOption");
                imgDir = tpOption.getHbbImgDir();
                quality = tpOption.getQuality();
                singlePixel = tpOption.getSinglePixel();
                minSizeKb = tpOption.getMinSizeKb();
                useLuBanAlg = tpOption.getUseLuBanAlg();
                maxBaosByteArrayLen = tpOption.getMaxBaosByteArrayLen();
                // The all-images folder must exist before getThumbnail, because the scan appends
                // every path to it.
                imageAll = new ImageFolder();
                imageAll.setDir("/所有图片");
                currentImageFolder = imageAll;
                mDirPaths.add(imageAll);
                // The scan runs before getPictures so the adapter receives a folder that is
                // already filled.
                getThumbnail();
                getPictures();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called lazily from getHeaderView the first time the folder list opens, so the scan has
     * already filled mDirPaths.
     */
    private void setAlbums() {
        try {
            folderAdapter = new FolderAdapter(null, mContext, mDirPaths, currentImageFolder);
            lv_album.setAdapter(folderAdapter);
            lv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list position is a direct index into mDirPaths because the adapter is
                    // built on that same list; position 0 returns to all images.
                    CamAlbumActivity.this.currentImageFolder = mDirPaths.get(position);
                    picAdapter.setCurrentImageFolder(CamAlbumActivity.this.currentImageFolder);
                    folderAdapter.setCurrentImageFolder(CamAlbumActivity.this.currentImageFolder);
                    folderAdapter.notifyDataSetChanged();
                    tv_title.setText(currentImageFolder.getName());
                    // Switching folders does not change the selection, so the footer is redrawn
                    // from the unchanged urls.
                    setSelectResult(urls);
                    mHeaderPop.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter reports its current selection through the callback, and that list drives the
     * footer badge and colours.
     */
    private void getPictures() {
        try {
            picAdapter = new PictureAdapter(mContext, tpOption, currentImageFolder, gv_photo);
            picAdapter.setUrlsCallBack(new PictureAdapter.UrlsCallBack() {
                @Override
                public void urlsCallBack(List<String> urlsList) {
                    setSelectResult(urlsList);
                }
            });
            gv_photo.setAdapter(picAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty list shows the count badge and bright preview and finish colours; null or empty
     * hides the badge and dims both, e.g. three picks show "3".
     */
    private void setSelectResult(List<String> selectPictures) {
        try {
            if (null != selectPictures && selectPictures.size() > 0) {
                tv_sel_num.setVisibility(View.VISIBLE);
                tv_sel_num.setText(selectPictures.size() + "");
                tv_preview.setTextColor(Color.parseColor("#ffffff"));
                tv_ok.setTextColor(Color.parseColor("#45c01a"));
            } else {
                tv_preview.setTextColor(Color.parseColor("#aaaaaa"));
                tv_ok.setTextColor(Color.parseColor("#337523"));
                tv_sel_num.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the file path column, newest first, with an empty selection; each row goes into
     * all images and into the folder of its parent directory.
     */
    private void getThumbnail() {
        Cursor mCursor = null;
        try {
            mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA
                    },
                    "",
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (mCursor != null) {
                int dataIndex = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);

                // With zero rows moveToFirst fails and isAfterLast is already true, so the loop
                // body never runs.
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {
                    String path = mCursor.getString(dataIndex);

                    imageAll.imagesList.add(new ImageItem(path));

                    // A path with no parent directory still lands in all images but in no folder.
                    File parentFile = new File(path).getParentFile();
                    if (null != parentFile) {
                        String dir = parentFile.getAbsolutePath();
                        ImageFolder imageFolder = null;
                        // The first path seen for a directory becomes its cover, the newest image
                        // there given the sort; e.g. /a/1.jpg, /b/2.jpg, /a/3.jpg yields [all, /a,
                        // /b] with tmpDir {/a:1, /b:2}, and /a holds 1.jpg and 3.jpg.
                        if (!tmpDir.containsKey(dir)) {
                            imageFolder = new ImageFolder();
                            imageFolder.setDir(dir);
                            imageFolder.setFirstImagePath(path);
                            mDirPaths.add(imageFolder);
                            tmpDir.put(dir, mDirPaths.indexOf(imageFolder));
                        } else {
                            imageFolder = mDirPaths.get(tmpDir.get(dir));
                        }
                        imageFolder.imagesList.add(new ImageItem(path));
                    }
                    mCursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on failure too, so the cursor is closed whether or not the
            // loop completes.
            tmpDir = null;
            if (null != mCursor) {
                mCursor.close();
            }
        }
    }

    private void initEvent() {
        // The folder arrow and title area get their listeners in initView instead.
        tv_ok.setOnClickListener(this);
        rl_select.setOnClickListener(this);
        tv_preview.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        // Footer children such as the preview text handle their own touches first; returning true
        // consumes the rest, so taps on the footer's empty area do not reach the grid drawn
        // beneath it.
        rl_foot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Header is 50dp at the top, the body fills everything below it, and the 44dp footer and the
     * progress bar are laid over the body at the bottom and centre.
     */
    private void initView() {
        try {
            int width = CamScreenUtils.getScreenWidth(mContext);
            // The window feature request that follows must come before setContentView at the end
            // of this method, which Android enforces by throwing.
            rl_main = new RelativeLayout(this);
            rl_main.setId(RL_MAIN_ID);

            //去掉TitleBar
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            /** head **/
            rl_header = new RelativeLayout(mContext);
            rl_header.setId(RL_HEADER_ID);
            rl_header.setBackgroundColor(Color.rgb(34, 41, 44));

            RelativeLayout.LayoutParams rl_header_rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, CamDensityUtils.dp2px(mContext, 50));
            rl_header_rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rl_header_rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


            //后退按钮
            rl_back = new RelativeLayout(mContext);
            rl_back.setId(BACK_RL_ID);
            // Back and finish areas are each 80dp wide, pinned to opposite sides with a 10dp
            // margin; the title area is laid out between them.
            RelativeLayout.LayoutParams rl_back_rlp = new RelativeLayout.LayoutParams(CamDensityUtils.dp2px(mContext, 80), MATCH_PARENT);
            rl_back_rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl_back_rlp.setMargins(CamDensityUtils.dp2px(mContext, 10), 0, 0, 0);
            rl_header.addView(rl_back, rl_back_rlp);

            iv_back = new ImageView(mContext);

            iv_back.setImageBitmap(MyAssets.with(mContext).getImageFromAssetsFile("return_default.png"));

            RelativeLayout.LayoutParams iv_back_rlp = new RelativeLayout.LayoutParams(CamDensityUtils.dp2px(mContext, 20), CamDensityUtils.dp2px(mContext, 20));
            iv_back_rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iv_back_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            rl_back.addView(iv_back, iv_back_rlp);


            //完成按钮
            RelativeLayout rl_finish = new RelativeLayout(mContext);
            rl_finish.setId(OK_RL_ID);
            RelativeLayout.LayoutParams ok_rl_rlp = new RelativeLayout.LayoutParams(CamDensityUtils.dp2px(mContext, 80), MATCH_PARENT);
            ok_rl_rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ok_rl_rlp.setMargins(0, 0, CamDensityUtils.dp2px(mContext, 10), 0);
            rl_header.addView(rl_finish, ok_rl_rlp);


            tv_ok = new TextView(this);
            tv_ok.setText("完成");
            tv_ok.setId(OK_TV_ID);
            tv_ok.setTextSize(18);
            tv_ok.setTextColor(Color.rgb(51, 117, 35));

            RelativeLayout.LayoutParams tv_ok_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            tv_ok_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tv_ok_rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl_finish.addView(tv_ok, tv_ok_rlp);

            //选中几张图片的显示文本
            tv_sel_num = new TextView(this);
            tv_sel_num.setText("");
            tv_sel_num.setVisibility(View.GONE);
            tv_sel_num.setBackgroundDrawable(new BitmapDrawable(MyAssets.with(mContext).getImageFromAssetsFile("album_yuan_selected.png")));
            tv_sel_num.setTextSize(11);
            tv_sel_num.setTextColor(Color.WHITE);
            tv_sel_num.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams tv_sel_num_rlp = new RelativeLayout.LayoutParams(CamDensityUtils.dp2px(mContext, 18), CamDensityUtils.dp2px(mContext, 18));
            tv_sel_num_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The count badge sits just left of the finish text inside the same 80dp area.
            tv_sel_num_rlp.addRule(RelativeLayout.LEFT_OF, OK_TV_ID);
            tv_sel_num_rlp.setMargins(0, 0, 20, 0);

            rl_finish.addView(tv_sel_num, tv_sel_num_rlp);

            RelativeLayout rl_folder =new RelativeLayout(this);
            rl_folder.setId(TITLE_IV_RL_ID);
            RelativeLayout.LayoutParams rl_folder_rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            rl_folder_rlp.addRule(CENTER_IN_PARENT, -1);
            // Spanning the space between the back and finish areas gives a wide tap target; its
            // click opens the folder list just like the arrow.
            rl_folder_rlp.addRule(RelativeLayout.LEFT_OF, OK_RL_ID);
            rl_folder_rlp.addRule(RelativeLayout.RIGHT_OF, BACK_RL_ID);
            rl_header.addView(rl_folder, rl_folder_rlp);

            RelativeLayout rl_folderContanier =new RelativeLayout(this);
            RelativeLayout.LayoutParams rl_folderContanier_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            rl_folderContanier_rlp.addRule(CENTER_IN_PARENT, -1);
            rl_folder.addView(rl_folderContanier,rl_folderContanier_rlp);


            folderIvBtn = new ImageButton(this);
            folderIvBtn.setId(FOLDER_IV_BTN_ID);
            folderIvBtn.setOnClickListener(this);
            folderIvBtn.setImageBitmap(MyAssets.with(mContext).getImageFromAssetsFile("album_down_default.png"));
            // A fully transparent background leaves only the arrow bitmap visible.
            folderIvBtn.getBackground().setAlpha(0);
            folderIvBtn.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams folderIv_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            folderIv_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // RelativeLayout resolves RIGHT_OF by id at layout time, so the arrow stays after the
            // title even though the title is added later.
            folderIv_rlp.addRule(RelativeLayout.RIGHT_OF, TV_TITLE_ID);
            rl_folderContanier.addView(folderIvBtn, folderIv_rlp);
            rl_folder.setOnClickListener(this);

            tv_title = new TextView(this);
            tv_title.setId(TV_TITLE_ID);
            tv_title.setText("所有图片");
            tv_title.setTextSize(18);
            tv_title.setTextColor(Color.WHITE);
            tv_title.setPadding(0, 0, 0, 0);
            tv_title.setMaxLines(1);
            // Caps the title at the screen width minus 160dp for the two side areas and 40dp more,
            // then ellipsizes; e.g. 1080px at density 3 gives 1080 - 480 - 120 = 480px.
            tv_title.setMaxWidth(width-CamDensityUtils.dp2px(mContext, 160) -CamDensityUtils.dp2px(mContext, 40));
            tv_title.setEllipsize(TextUtils.TruncateAt.END);

            RelativeLayout.LayoutParams tv_title_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            tv_title_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tv_title_rlp.setMargins(0,0,4,0);
            rl_folderContanier.addView(tv_title, tv_title_rlp);

            /** foot **/
            rl_foot = new RelativeLayout(this);
            rl_foot.setAlpha(255);
            // Alpha 204 of 255 makes the footer 80% opaque black over the grid.
            rl_foot.setBackgroundColor(Color.argb(204, 0, 0, 0));
            RelativeLayout.LayoutParams rl_foot_rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, CamDensityUtils.dp2px(mContext, 44));
            rl_foot_rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_foot_rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            tv_preview = new TextView(this);
            tv_preview.setId(PREVIEW_TV_ID);
            tv_preview.setTextColor(Color.parseColor("#aaaaaa"));
            tv_preview.setPadding(20, 20, 25, 20);
            tv_preview.setText("预览");
            tv_preview.setTextSize(15);
            RelativeLayout.LayoutParams tv_preview_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            tv_preview_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tv_preview_rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            rl_foot.addView(tv_preview, tv_preview_rlp);

            rl_select = new RelativeLayout(this);
            rl_select.setId(RL_SELECT_ID);
            rl_select.setPadding(0, 0, 20, 0);
            RelativeLayout.LayoutParams rl_select_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            rl_select_rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl_select_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);


            tv_sel_album = new TextView(this);
            tv_sel_album.setId(SELECT_TV_ID);
            tv_sel_album.setTextColor(Color.rgb(255, 255, 255));
            tv_sel_album.setPadding(25, 0, 0, 0);
            tv_sel_album.setText("选择相册");
            tv_sel_album.setTextSize(15);
            RelativeLayout.LayoutParams tv_sel_album_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            tv_sel_album_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tv_sel_album_rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl_select.addView(tv_sel_album, tv_sel_album_rlp);

            rl_select.setVisibility(View.GONE);

            ImageButton btn = new ImageButton(this);
            btn.setImageBitmap(MyAssets.with(mContext).getImageFromAssetsFile("album_up_default.png"));
            btn.getBackground().setAlpha(0);
            btn.setPadding(8, 0, 25, 0);

            RelativeLayout.LayoutParams btn_rlp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            btn_rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            btn_rlp.addRule(RelativeLayout.RIGHT_OF, SELECT_TV_ID);
            rl_select.addView(btn, btn_rlp);

            rl_foot.addView(rl_select, rl_select_rlp);

            /** body **/
            RelativeLayout rl_body = new RelativeLayout(this);
            rl_body.setBackgroundColor(Color.BLACK);

            RelativeLayout.LayoutParams rl_body_rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            rl_body_rlp.addRule(RelativeLayout.BELOW, RL_HEADER_ID);

            gv_photo = new MyGridView(this);
            // A tap on empty grid space closes the folder list when it is open.
            gv_photo.setOnTouchBlankPositionListener(new MyGridView.OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent event) {
                    CamAlbumActivity.this.gridViewBlankClick();
                }
            });
            // Three columns with 3px gaps between cells.
            gv_photo.setNumColumns(3);
            gv_photo.setHorizontalSpacing(3);
            gv_photo.setVerticalSpacing(3);
            gv_photo.setScrollbarFadingEnabled(true);
            // Cell children cannot take focus, so the grid itself receives item selection.
            gv_photo.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            RelativeLayout.LayoutParams gv_photo_rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            gv_photo_rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rl_body.addView(gv_photo, gv_photo_rlp);

            //进度条
            progressBar = new ProgressBar(this);
            RelativeLayout.LayoutParams rlp_pb = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            rlp_pb.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setVisibility(View.GONE);
            // Children added later draw on top, so adding body first lets the header, footer and
            // spinner overlay the grid.
            rl_main.addView(rl_body, rl_body_rlp);
            rl_main.addView(rl_header, rl_header_rlp);
            rl_main.addView(rl_foot, rl_foot_rlp);
            rl_main.addView(progressBar, rlp_pb);
            setContentView(rl_main);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates lv_album here, so it stays null until the folder list is first opened; setAlbums
     * then fills it.
     */
    private View getHeaderView() {
        RelativeLayout headerView = new RelativeLayout(this);
        lv_album = new ListView(this);
        lv_album.setBackgroundColor(Color.WHITE);
        lv_album.setDividerHeight(0);
        lv_album.setVerticalScrollBarEnabled(false);

        RelativeLayout.LayoutParams lv_album_rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        lv_album_rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        headerView.addView(lv_album, lv_album_rlp);

        setAlbums();

        return headerView;
    }

    /**
     * Built on the first open only; -1 for both sizes is MATCH_PARENT, and the translucent
     * background dims the grid below the header.
     */
    private void initPopuptWindow() {
        View headerView = getHeaderView();
        mHeaderPop = new NPopupWindow(headerView, -1, -1);
        mHeaderPop.setOutsideTouchable(true);
        mHeaderPop.setFocusable(true);
        mHeaderPop.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#80000000")));

        // Taps that miss the list rows land on the container and dismiss the window.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeaderPop.dismiss();
            }
        });
        // Every dismissal path, including outside touches, resets the arrow to its down state
        // here.
        mHeaderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //通知activity修改箭头
                folderIvBtn.setImageBitmap(MyAssets.with(mContext).getImageFromAssetsFile("album_down_default.png"));
            }
        });

        // A freshly built window is not showing yet, so this shows it below the header.
        if (mHeaderPop != null && mHeaderPop.isShowing()) {
            mHeaderPop.dismiss();
        } else {
            mHeaderPop.showAsDropDown(rl_header);
        }
    }

    /**
     * set the click event when touch the blank position of the GridView
     */
    private void gridViewBlankClick() {
        // Acts only once the folder window exists and its list is visible; hiding the list here is
        // undone by albumListAnimation before the next show.
        try {
            if (null != lv_album && mHeaderPop != null) {
                if (lv_album.getVisibility() == View.VISIBLE) {
                    lv_album.setVisibility(View.GONE);
                    mHeaderPop.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the folder window: dismiss if open, otherwise show it below the header with the up
     * arrow; the first call builds it instead.
     */
    private void albumListAnimation(boolean from_select_rl_click) {
        if (mHeaderPop != null) {
            if (mHeaderPop.isShowing()) {
                mHeaderPop.dismiss();
            } else {
                lv_album.setVisibility(View.VISIBLE);
                mHeaderPop.showAsDropDown(rl_header);
                folderIvBtn.setImageBitmap(MyAssets.with(mContext).getImageFromAssetsFile("album_up_default.png"));
            }
        } else {
            //还没有初始化过
            initPopuptWindow();
            folderIvBtn.setImageBitmap(MyAssets.with(mContext).getImageFromAssetsFile("album_up_default.png"));
        }
    }


    @Override
    public void onClick(View v) {
        // Preview and finish do nothing while urls is null or empty.
        switch (v.getId()) {
            case PREVIEW_TV_ID:
                if (null != urls && urls.size() > 0)
                    previewClick();
                break;
            case OK_TV_ID:
                if (null != urls && urls.size() > 0)
                    okClick();
                break;
            case RL_MAIN_ID:
                gridViewBlankClick();
                break;
            case BACK_RL_ID:
                backClick();
                break;
            case TITLE_IV_RL_ID:
                selectClick();
                break;
            case FOLDER_IV_BTN_ID:
                selectClick();
                break;
        }
    }

    /**
     * Leaves without sending anything to prManager.
     */
    private void backClick() {
        try {
            urls.clear();
            bitmaps.clear();
            mFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void previewClick() {
        //跳转到预览页面
        showBigPhoto(0, urls);
    }

    private void selectClick() {
        albumListAnimation(true);
    }

    /**
     * A false getSendOrign compresses first; true sends the selected original paths as they are.
     */
    private void okClick() {
        try {
            if (!tpOption.getSendOrign()) {
                sendCompressUrls();
            } else {
                resultCallBack(true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动跳转到预览的activity
     *
     * @param index
     * @param abImages
     */
    private void showBigPhoto(int index, List<String> abImages) {
        // Both extras come from urls here, since previewClick passes urls as the list; the casts
        // hold because urls is created as an ArrayList and replaced only by
        // getStringArrayListExtra, which returns one.
        try {
            List<String> allurls = new ArrayList<String>();
            for (String s : abImages) {
                allurls.add(s);
            }
            Intent in = new Intent(mContext, CamPreviewActivity.class);
            //所有图片
            in.putStringArrayListExtra("allUrls", (ArrayList<String>) allurls);
            //需要呈现的图片集合
            in.putStringArrayListExtra("URLS", (ArrayList<String>) urls);
            in.putExtra("image_index", index);
            in.putExtra("tpOption", tpOption);
            ((Activity) mContext).startActivityForResult(in, REQ_TO_PREVIEW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK && data != null) {
                switch (requestCode) {
                    case REQ_TO_PREVIEW:
                        tpOption = data.getParcelableExtra("tpOption");
                        urls = data.getStringArrayListExtra("URLS");
                        previewBack();
                        break;
                    case REQUEST_TO_PIC:
                        String photoUrl = data.getStringExtra("URL");
                        if (!TextUtils.isEmpty(photoUrl)) {
                            // The camera photo replaces any grid selection rather than adding to
                            // it.
                            urls.clear();
                            urls.add(photoUrl);
                            resultCallBack(true,false);
                        } else {
                            // An OK camera result without a path closes the screen with nothing
                            // sent.
                            mFinish();
                        }
                        break;
                }
            } else {switch (requestCode) {
                case REQ_TO_PREVIEW:
                    if (data != null) {
                        tpOption = data.getParcelableExtra("tpOption");
                        // getStringArrayListExtra can give null here; the null checks in onClick
                        // and onResume cover that.
                        urls = data.getStringArrayListExtra("URLS");
                        picAdapter.setTpOption(tpOption);
                        picAdapter.setSelectPicUrls(urls);
                    }
                    break;
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void previewBack() {
        try {
            if (!tpOption.getSendOrign()) {
                sendCompressUrls();
            } else {
                resultCallBack(true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步压缩所选图片
     */
    private void sendCompressUrls() {
        try {
            new MyTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * what 1 shows the spinner and any other value hides it; MyTask sends 1 before compressing and
     * 2 afterwards.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    };


    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so
     * urls is read and written only on the main thread.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        //保存异步压缩前的图片集合
        private final List<String> tempList = new ArrayList<String>();
        private final List<String> compressedList = new ArrayList<String>();

        //***********数据准备（给后面的任务参数）之前运行***********
        @Override
        protected void onPreExecute() {
            mHandler.sendEmptyMessage(1);
            tempList.addAll(urls);
        }

        //***********开启线程进行异步压缩处理***********
        @Override
        protected String doInBackground(String... params) {
            // The snapshot is taken in onPreExecute on the main thread; urls is refilled with the
            // compressed paths in onPostExecute.
            if (tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    try {
                        // The loop index is passed along with each path; a failure or empty result
                        // skips that image, so three picks with one failure send two paths.
                        String compressUrl = CamFactory.saveCompressFile(tempList.get(i),
                                imgDir, i, quality, singlePixel, minSizeKb,maxBaosByteArrayLen, useLuBanAlg);
                        if (!TextUtils.isEmpty(compressUrl)) {
                            compressedList.add(compressUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        //***********隐藏进度条并把结果传出去***********
        @Override
        protected void onPostExecute(String result) {
            // The compressed paths replace the selection before it is sent.
            mHandler.sendEmptyMessage(2);
            //清空图片列表,为了填充压缩后的图片
            urls.clear();
            urls.addAll(compressedList);
            //传出去
            resultCallBack(true, false);
        }


    }

    /**
     * 返回结果，把结果传出去
     */

    private void resultCallBack(boolean urlsResult, boolean bmpsResult) {
        // Sends urls and, when asked, bitmaps, then clears both and finishes whether or not
        // prManager exists.
        try {
            if (prManager != null) {
                if (urlsResult) {
                    prManager.sendResultUrls(urls);
                }
                if (bmpsResult) {
                    prManager.sendResultBmps(bitmaps);
                }
            }
            //清除数据
            urls.clear();
            bitmaps.clear();
            mFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also runs right after onCreate and on return from preview, re-syncing the footer and grid
     * with urls; it is skipped when the grid never got an adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (null != urls && null != picAdapter) {
                setSelectResult(urls);
                picAdapter.setSelectPicUrls(urls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish this activity
     */
    private void mFinish() {
        finish();
    }

}
