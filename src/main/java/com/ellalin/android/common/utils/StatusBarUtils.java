/*
 * Configures the status bar of an activity's window. It can give the bar a colour darkened by a
 * black overlay, let content draw underneath it with an optional padding offset, or switch to dark
 * icons. All of these write window flags or decor view flags, so the order of calls matters.
 * setTranslucentForImageView replaces the decor flags outright, while setStatusBarLightMode adds
 * to them.
 */
package com.ellalin.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、透明与文字深浅设置
 */
public class StatusBarUtils {

    /**
     * Black overlay of 112 out of 255, which keeps about 56% of each colour channel.
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * @param statusBarAlpha 叠加在颜色上的黑色透明度，0 为原色，255 为全黑
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The window only honours setStatusBarColor with system bar backgrounds drawn and
        // translucent status cleared, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 内容延伸到状态栏下（用于顶部是图片的页面）；needOffsetView 不为空时下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady. Setting this value replaces any decor flags set before it,
        // including a light status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            // Adds to the current top padding, so calling this twice on the same view shifts it
            // down by two bar heights.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    /**
     * 浅色状态栏，文字与图标为深色（6.0 及以上）
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag in, so flags already set, such as those from
            // setTranslucentForImageView, stay.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimen.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // a is the share of colour kept. With alpha 112 and color 0xFF3366CC, a ≈ 0.5608, and red
        // 51→29, green 102→57, blue 204→114, giving 0xFF1D3972.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        // The result is always opaque, and the colour's own alpha byte is dropped; only alpha 0
        // returns the colour unchanged.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
