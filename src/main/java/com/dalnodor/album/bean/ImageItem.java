/*
 * Wraps a single image path, readable directly or through getPath.
 */
package com.dalnodor.album.bean;

public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
