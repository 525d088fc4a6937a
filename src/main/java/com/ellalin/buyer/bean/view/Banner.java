/*
 * Parcelable carousel entry pairing a media type code with its path.
 */
package com.ellalin.buyer.bean.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品轮播项：type 0 图片，1 视频；url 为 OSS 路径
 */
public class Banner implements Parcelable {
    private int type;
    private String url;

    /**
     * Any int is accepted; nothing here limits the type to 0 or 1.
     */
    public Banner(int type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * A path alone makes an image entry, type 0.
     */
    public Banner(String url) {
        this(0, url);
    }

    protected Banner(Parcel in) {
        // The type comes first and the path second, the same order writeToParcel uses; changing
        // one side alone would misread the parcel.
        type = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
