/*
 * Provides a top bar built from an inflated layout with a back area and icon, a
 * return-to-previous-level text, a centre title, a right action area with text and image, an extra
 * right image and a selection count text. The XML constructor inflates the layout and caches every
 * child view. The remaining methods change the visibility, text, images, enabled state and click
 * listeners of those cached views, or return some of them. The centre title text can be replaced
 * by a caller-supplied view through setTitleView.
 */
package com.ellalin.android.componentlib.ui.widget.commontopbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.R;

public class CommonTopBar extends RelativeLayout {

    private ViewGroup root;
    private ImageView iv_back;
    private TextView  tv_returnBeforLevel, tv_topbarTitle, tv_afterAction;
    private RelativeLayout ll_back, ll_titleRoot;
    private LinearLayout ll_afterAction;
    private ImageView    iv_afterAction,iv_right;
    private TextView  tv_count;

    /**
     * Simple constructor to use when creating a CommonTopBar from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public CommonTopBar(Context context) {
        // Delegates with null attributes; no custom attributes are read in either constructor.
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a CommonTopBar from XML.This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public CommonTopBar(Context context, AttributeSet attrs) {
        // Calls the two-argument superclass constructor and reads no styleable attributes, so all
        // content is set through the setters.
        super(context, attrs);
        inflate(context, R.layout.layout_common_top_bar, this);
        root = (ViewGroup) findViewById(R.id.root);
        iv_back = (ImageView) findViewById(R.id.iv_return);
        iv_right = (ImageView) findViewById(R.id.img_right);
        iv_afterAction = (ImageView) findViewById(R.id.iv_afterAction);
        tv_returnBeforLevel = (TextView) findViewById(R.id.tv_returnBeforLevel);
        tv_topbarTitle = (TextView) findViewById(R.id.tv_topbarTitle);
        tv_afterAction = (TextView) findViewById(R.id.tv_afterAction);
        ll_back = (RelativeLayout) findViewById(R.id.ll_back);
        tv_count = (TextView) findViewById(R.id.tv_select_count);
        ll_afterAction = (LinearLayout) findViewById(R.id.ll_afterAction);
        ll_titleRoot = (RelativeLayout) findViewById(R.id.rl_title);

    }

    /**
     * Colours the inflated root child rather than this view, so the bar's own background is left
     * unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    /**
     * 除了基本的页面头布局外，TopBar中间的调理可以由另一种样式的布局替换，如中间有搜索框
     *
     * @param titleView
     */
    public void setTitleView(View titleView) {
        // Clears any earlier custom view so that only one is held. It then hides the text title
        // with INVISIBLE, which keeps the title's space in the layout.
        if (ll_titleRoot.getChildCount() > 0) {
            ll_titleRoot.removeAllViews();
        }
        ll_titleRoot.addView(titleView);
        setTopbarTitleVisibility(false);
    }

    public void setTitleViewVisibility(boolean visibility) {
        ll_titleRoot.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public void setRightImgVisibility(boolean visibility){
        iv_right.setVisibility(visibility?VISIBLE:INVISIBLE);
    }

    public void setRightImgBitmap(Bitmap bitmap){
        iv_right.setImageBitmap(bitmap);
    }
    public void setRightImgResource(int resId){
        iv_right.setImageResource(resId);
    }
    public void  setRightImgClickListener(OnClickListener l){
        iv_right.setOnClickListener(l);
    }

    /**
     * Tints the right image with a colour filter and does not change any text hint.
     */
    public void setRightImgHint(int color){
        iv_right.setColorFilter(color);
    }
    public void  setBackVisibility(boolean visibility){
        iv_back.setVisibility(visibility?VISIBLE:INVISIBLE);
    }
    /**
     * Inverted sense compared to the other visibility setters: true hides the back icon with GONE.
     */
    public void  setBackImgGone(boolean hide){
        iv_back.setVisibility(hide?GONE:VISIBLE);
    }
    public void  setReturnBeforLevelVisibility(boolean visibility){
        tv_returnBeforLevel.setVisibility(visibility?VISIBLE:INVISIBLE);
    }
    public void  setTopbarTitleVisibility(boolean visibility){
        tv_topbarTitle.setVisibility(visibility?VISIBLE:INVISIBLE);
    }
    /**
     * Hides both the action text and its container, so a hidden action area cannot be tapped
     * through the container.
     */
    public void  setAfterActionVisibility(boolean visibility){
        tv_afterAction.setVisibility(visibility?VISIBLE:INVISIBLE);
        ll_afterAction.setVisibility(visibility?VISIBLE:INVISIBLE);
    }

    public void setAfterActionImage(int resId){
        iv_afterAction.setImageResource(resId);
    }


    public void setOnBackListener(OnClickListener onClickListener){
        ll_back.setOnClickListener(onClickListener);
    }

    /**
     * One listener is attached to the action text, the action container and the right image. A
     * later setRightImgClickListener call replaces it only on the right image.
     */
    public void setOnAfterActionListener(OnClickListener onClickListener){
        tv_afterAction.setOnClickListener(onClickListener);
        ll_afterAction.setOnClickListener(onClickListener);
        iv_right.setOnClickListener(onClickListener);
    }

    public void setOnReturnBeforLevelListener(OnClickListener onClickListener){
        tv_returnBeforLevel.setOnClickListener(onClickListener);
    }
    public void setReturnBeforLevelTitle(String title){
        tv_returnBeforLevel.setText(title);
    }
    public void setTopbarTitle(String topbarTitle){
        tv_topbarTitle.setText(topbarTitle);
    }

    /**
     * Adds to the current title text instead of replacing it.
     */
    public void appendTopbarTitle(String topbarTitle){
        tv_topbarTitle.append(topbarTitle);
    }

    public void setAfterActionTitle(String afterActionTitle){
        tv_afterAction.setText(afterActionTitle);
    }

    public void setReturnBeforLevelTitle(int resourceID){
        tv_returnBeforLevel.setText(resourceID);
    }
    public void setTopbarTitle(int resourceID){

        tv_topbarTitle.setText(resourceID);
    }
    public void setTopbarTitleColor(int color){

        tv_topbarTitle.setTextColor(color);
    }
    public void setAfterActionTitle(int resourceID){
        tv_afterAction.setText(resourceID);
    }

    public void setBackImageResource(int imageResource){
        iv_back.setImageResource(imageResource);
    }
    public void setBackBitmap(Bitmap bitmap){
        iv_back.setImageBitmap(bitmap);
    }

    public void setSelectCountVisibility(boolean visibility){
        tv_count.setVisibility(visibility?VISIBLE:INVISIBLE);
    }

    public void setSelectCountTitle(String title){
        // The text must parse as an integer. For example, "3" is shown and made visible, while "0"
        // or "-5" hides the count and leaves the old text in place. Non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if(Integer.parseInt(title)>0) {
            tv_count.setText(title);
            setSelectCountVisibility(true);
        }else{
            setSelectCountVisibility(false);
        }
    }
    public void setSelectCountTitle(int resource){
        // Unlike the String overload, this sets text from a resource id without checking the value
        // or changing visibility.
        tv_count.setText(resource);
    }

    public ImageView getBackView() {
        return iv_back;
    }


    public TextView getReturnBeforLevelView() {
        return tv_returnBeforLevel;
    }

    public TextView getTopbarTitleView() {
        return tv_topbarTitle;
    }


    public TextView getAfterActionView() {
        return tv_afterAction;
    }


    public RelativeLayout getLl_back() {
        return ll_back;
    }

    /**
     * 设置右侧操作区域是否可用，不可用时文字半透明
     * @param enable
     */
    public void setAfterAcitonEnable(boolean enable){
        // All three views are enabled or disabled, but only the action text is dimmed, to half
        // alpha when disabled.
        ll_afterAction.setEnabled(enable);
        iv_right.setEnabled(enable);
        tv_afterAction.setEnabled(enable);
        tv_afterAction.setAlpha(enable?1.0f:0.5f);
    }

    public boolean isAfterActionEnable(){
        // Reports only the action text's state, which setAfterAcitonEnable keeps in step with the
        // other two views.
        return  tv_afterAction.isEnabled();
    }
}
