// Stand-in for the Tencent IM SDK image element: the picture stays at its local path; the image
// list (original and a thumbnail size) is made from that file when first asked for.
package com.tencent;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private static final int THUMB_MAX = 198;
    private String path;
    private int level;
    private List<TIMImage> images;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        images = null;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        if (images == null) {
            images = new ArrayList<>();
            if (path != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                long w = Math.max(o.outWidth, 0), h = Math.max(o.outHeight, 0);
                double scale = Math.min(1.0, THUMB_MAX / (double) Math.max(1, Math.max(w, h)));
                images.add(new TIMImage(TIMImageType.Original, path, w, h));
                images.add(new TIMImage(TIMImageType.Thumb, path, Math.round(w * scale), Math.round(h * scale)));
            }
        }
        return images;
    }
}
