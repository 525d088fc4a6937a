/*
 * A bottom sheet that shows a province, city and district wheel over the current Activity's
 * content view. The constructor loads the animations, then inflates the sheet without attaching
 * it, and fills the wheel from the province_data.xml asset through CityXmlParserHandler. show
 * attaches the sheet with a slide-in. dismiss slides it out and then detaches it. A touch-down on
 * the content view also calls dismiss. The shown state is not stored; it is found by looking up a
 * view id under the content view.
 */
package com.ellalin.buyer.ui.citypicker;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.ellalin.android.widget.picker.CityPicker;
import com.ellalin.android.widget.picker.bean.ProvinceModel;
import com.ellalin.buyer.R;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CustomCityPicker extends RelativeLayout {

    /**
     * This is the Activity's android.R.id.content container. The sheet is added to it and removed
     * from it, and it also carries the dismiss touch listener.
     */
    private final ViewGroup decorView;
    private Context mContext;
    private CityPicker mCityPicker;
    private TextView mOkBtn;
    private Animation mInAnim;
    private Animation mOutAnim;
    private View mCityPickerTab;

    /**
     * Any ACTION_DOWN that reaches this listener starts dismiss. Returning false leaves the event
     * unconsumed, so the content view's normal touch handling still runs.
     */
    private final View.OnTouchListener onCancelCityPickerListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    /**
     * The context must be an Activity, because the cast below fails for any other Context.
     */
    public CustomCityPicker(Context context) {
        super(context);
        this.mContext = context;
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        mInAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
        mOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        // Installing the listener on the shared content view replaces any touch listener already
        // set there.
        decorView.setOnTouchListener(onCancelCityPickerListener);
        init();
    }

    private void init() {
        // attachToRoot is false, so the parent only supplies layout params here. The view joins
        // the hierarchy only when show calls addView.
        mCityPickerTab = LayoutInflater.from(mContext).
                inflate(R.layout.item_city_picker_wheel, decorView, false);
        mCityPicker = (CityPicker) mCityPickerTab.findViewById(R.id.cityPicker);
        mOkBtn = (TextView) mCityPickerTab.findViewById(R.id.tv_ok);
        initCityPickerData();
    }

    private void initCityPickerData() {
        InputStream inputStream = null;
        try {
            // If the asset is missing or malformed, the catch below only prints the error, and the
            // wheel is left without the data.
            inputStream = mContext.getAssets().open("province_data.xml");

            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            CityXmlParserHandler handler = new CityXmlParserHandler();
            saxParser.parse(inputStream, handler);

            List<ProvinceModel> dataList = handler.getDataList();
            // The data is handed over once, at construction, so later changes to the asset are not
            // picked up by this instance.
            mCityPicker.setUpData(dataList);

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IOUtils.safeClose(inputStream);
        }
    }

    /**
     * Shown means a view with id root_city_picker is currently found under the content view.
     */
    public boolean isShow() {
        View view = decorView.findViewById(R.id.root_city_picker);
        return view != null;
    }

    /**
     * The isShow check stops addView from being called twice with a view that already has a
     * parent.
     */
    public void show() {
        if (!isShow()) {
            // The sheet wraps its content and is pinned to the bottom of the content FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            decorView.addView(mCityPickerTab, params);
            mCityPickerTab.startAnimation(mInAnim);
        }
    }

    public void dismiss() {
        // setAnimationListener replaces the previous listener, so repeated dismiss calls do not
        // stack removal callbacks.
        mOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted to run after the animation callback returns, instead of
                // detaching the view from inside it.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(mCityPickerTab);
                    }
                });
            }
        });
        mCityPickerTab.startAnimation(mOutAnim);
    }

    /**
     * Exposes the wheel so callers can read the selection. The OK button below has no listener
     * here, so the caller must wire it.
     */
    public CityPicker getmCityPicker() {
        return mCityPicker;
    }

    public TextView getmOkBtn() {
        return mOkBtn;
    }

}
