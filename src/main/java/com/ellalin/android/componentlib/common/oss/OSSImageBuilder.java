/*
 * Builds thumbnail URLs by appending "@" and a size, quality or ratio suffix to an image path. The
 * public methods check the path and size ranges, then write numbers and letter codes in a fixed
 * order. When a check fails they log an error and return null instead of throwing. The one
 * exception is createThumbImage(String, int), which throws on a null path. Sizes chosen by
 * ImageSizeType are dp values that dp2px turns into pixels before a square suffix is built.
 */
package com.ellalin.android.componentlib.common.oss;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.logger.Logger;

public class OSSImageBuilder {

    private static String DEFAULT_SYMBOL = "@";
    private static String WIDTH = "w";
    private static String HEIGHT = "h";
    private static String EDGES = "e";
    private static String PROPORTION = "p";

    private static String RELATIVE_QUALITY = "q";

    private static String UNDERLINE = "_";

    private static String OVERSIZETYPE = "l";

    private static final String TAG = "OSSImageBuilder";

    /**
     * Dp sizes for the ImageSizeType cases; dp2px converts them to pixels.
     */
    private static final int VERY_SMALL = 16;
    private static final int SMALL = 33;
    private static final int NORMAL = 66;
    private static final int BIGGER = 100;
    private static final int VERY_BIGGER = 166;
    private static final int BIGGEST = 360;

    /**
     * A null path returns null. Example: Normal gives 66 dp; at density 2.0, dp2px returns 198, so
     * the result is path@198h_198w_0e_0l.
     */
    public static String createThumbImage(String obj,ImageSizeType imageSizeType){
        if (obj == null) {
            return null;
        }

        // Fallback if no case below matches.
        int dpSize = SMALL;

        switch (imageSizeType){
            case VerySmall:
                dpSize = VERY_SMALL;
                break;
            case Small:
                dpSize = SMALL;
                break;
            case Normal:
                dpSize = NORMAL;
                break;
            case Bigger:
                dpSize = BIGGER;
                break;
            case VeryBigger:
                dpSize = VERY_BIGGER;
                break;
            case Biggest:
                dpSize = BIGGEST;
                break;
        }
        int size = dp2px(dpSize);
        return fixedWidthHeightThumb(obj, size, size);
    }

    /**
     * Unlike the enum overload, a null path throws here; size is used as pixels with no dp
     * conversion.
     */
    public static String createThumbImage(String obj, int size){
        if (obj == null) {
            throw new NullPointerException("The url param can't be null");
        }
        return fixedWidthHeightThumb(obj, size, size);
    }

    /**
     * Uses system resources, so no Context is needed.
     */
    private static int dp2px(int dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics dm = resources.getDisplayMetrics();

        float density = dm.density;
        double floor = Math.floor(density);
        // 低密度屏幕统一按 3 倍计算
        if (floor < 3.0) {
            // Densities from 3.0 up keep their fraction, so 3.5 gives 66 dp × 3.5 = 231 px.
            density = 3.0f;
        }
        // The cast truncates toward zero rather than rounding.
        return (int) (dp * density);
    }

    /*
     * 改变图片质量
     *
     * @param path 图片路径
     * @param w 图片宽度 范围在 2-4095 之间
     * @param h 图片高度 范围在 2-4095 之间
     * @param q 图片质量 范围在 2-99 之间
     */
    public static String relativeThumb(String path, int w, int h, int q) {
        // Example: relativeThumb("a.jpg", 100, 200, 90) returns a.jpg@100w_200h_90q, with width
        // written before height.
        return relativeThumb(path, w, h, q, RELATIVE_QUALITY);
    }

    /**
     * Returns null and logs an error for an empty path, a size outside 2–4095 or a quality outside
     * 2–99.
     */
    private static String relativeThumb(String path, int w, int h, int q, String quality) {
        if (!TextUtils.isEmpty(path)) {
            if (legitimateSize(w, h) && legitimateQuality(q)) {
                StringBuilder url = new StringBuilder(path);
                url.append(DEFAULT_SYMBOL)
                        .append(w).append(WIDTH).append(UNDERLINE)
                        .append(h).append(HEIGHT).append(UNDERLINE)
                        .append(q).append(quality);

                return url.toString();

            } else {
                Logger.t(TAG).e("width or height or quality is Illegal");
            }
        } else {
            Logger.t(TAG).e("path is null");
        }

        return null;
    }

    /**
     * 按比例缩放
     * @param p 缩放比例 范围在 2-999 之间
     */
    public static String ratioThumb(String path, int p) {
        if (!TextUtils.isEmpty(path)) {
            // Accepts 2–999; for example, p = 50 gives path@50p, and p = 1 or 1000 logs and
            // returns null.
            if (p > 1 && p < 1000) {
                StringBuilder url = new StringBuilder(path);
                url.append(DEFAULT_SYMBOL)
                        .append(p).append(PROPORTION);

                return url.toString();
            } else {
                Logger.t(TAG).e("size is Illegal");
            }
        } else {
            Logger.t(TAG).e("path is null");
        }

        return null;
    }




    /**
     * Fixes both trailing numbers at 0, so 100×80 gives path@80h_100w_0e_0l.
     */
    public static String fixedWidthHeightThumb(String path, int w, int h) {
        return fixedWidthHeightThumb(path, w, h, 0, EDGES, 0, OVERSIZETYPE);
    }

    private static String fixedWidthHeightThumb(String path, int w, int h,int e, String edges,int l, String oversizeType) {

        if (!TextUtils.isEmpty(path)) {
            if (legitimateSize(w, h)) {
                StringBuilder url = new StringBuilder(path);
                // Height is written before width here, the reverse of relativeThumb.
                url.append(DEFAULT_SYMBOL)
                        .append(h).append(HEIGHT).append(UNDERLINE)
                        .append(w).append(WIDTH).append(UNDERLINE)
                        .append(e).append(edges).append(UNDERLINE)
                        .append(l).append(oversizeType);
                return url.toString();

            } else {
                Logger.t(TAG).e("size is Illegal");
            }
        } else {
            Logger.t(TAG).e("path is null");
        }

        return null;
    }


    /**
     * 固定高度
     */
    public static String fixedHeightThumb(String path, int h) {
        // Example: h = 300 gives path@300h_0l.
        return fixedLineThumb(path, HEIGHT, OVERSIZETYPE, h, 0);
    }

    /**
     * 固定宽度
     */
    public static String fixedWidthThumb(String path, int w) {
        // Example: w = 300 gives path@300w_0l.
        return fixedLineThumb(path, WIDTH, OVERSIZETYPE, w, 0);
    }

    /**
     * divisor is the size written before symbolType, and remainder is the number written before
     * defSymbolType; only divisor is range-checked.
     */
    private static String fixedLineThumb(String path, String symbolType, String defSymbolType, int divisor, int remainder) {
        if (!TextUtils.isEmpty(path)) {
            if (legitimateSize(divisor)) {

                StringBuilder url = new StringBuilder(path);
                url.append(DEFAULT_SYMBOL)
                        .append(divisor)
                        .append(symbolType)
                        .append(UNDERLINE)
                        .append(remainder)
                        .append(defSymbolType);
                return url.toString();
            } else {
                Logger.t(TAG).e("size is Illegal");
            }
        } else {
            Logger.t(TAG).e("path is null");
        }

        return null;
    }

    private static boolean legitimateQuality(int q) {
        return q > 1 && q < 100;
    }

    private static boolean legitimateSize(int size) {
        // Valid sizes are 2–4095 inclusive.
        return size > 1 && size < 4096;
    }

    private static boolean legitimateSize(int w, int h) {
        // Both dimensions must be in 2–4095; if either fails, the caller gets null.
        return w > 1 && w < 4096 && h > 1 && h < 4096;
    }
}
