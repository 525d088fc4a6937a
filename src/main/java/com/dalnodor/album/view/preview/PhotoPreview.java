/*
 * A plain holder of two strings, either of which may be null, that can travel in a Bundle as a
 * Parcelable.
 */
package com.dalnodor.album.view.preview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo to preview, by its address on the web or its path on the phone.
 */
public class PhotoPreview implements Parcelable {
    private String urlPath;
    private String localPath;

    public PhotoPreview() {
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * No file descriptors inside, so no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The address is written first, then the path; the Parcel constructor must read them in
        // this same order.
        dest.writeString(urlPath);
        dest.writeString(localPath);
    }

    protected PhotoPreview(Parcel in) {
        urlPath = in.readString();
        localPath = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<PhotoPreview> CREATOR = new Creator<PhotoPreview>() {
        @Override
        public PhotoPreview createFromParcel(Parcel in) {
            return new PhotoPreview(in);
        }

        @Override
        public PhotoPreview[] newArray(int size) {
            return new PhotoPreview[size];
        }
    };
}
