/*
 * Decodes an image file at reduced size: a bounds-only pass reads the height, then the real decode
 * samples by height over 200.
 */
package com.ellalin.barcodescanner.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    public static Bitmap decodeFile(String fileName) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        //仅获取分辨率
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, option);
        option.inJustDecodeBounds = false;

        //计算将图片压缩到高度200的比例
        int ratioH = (int) (option.outHeight / 200f);
        // A 1000-pixel height gives ratio 5; heights under 200 give 0, so 1 keeps full size.
        option.inSampleSize = ratioH > 0 ? ratioH : 1;
        return BitmapFactory.decodeFile(fileName, option);
    }


}
