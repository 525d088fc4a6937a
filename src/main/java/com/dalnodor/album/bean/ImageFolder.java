package com.dalnodor.album.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the album: its directory, its images and the image shown as its cover.
 */
public class ImageFolder {
    private String dir;
    private String firstImagePath;
    private String name;
    public List<ImageItem> imagesList = new ArrayList<>();

    /**
     * Also names the folder after the directory's last part: "/a/DCIM" gives "DCIM".
     */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getName() {
        return name;
    }

    /**
     * The cover set for the folder, else the path of its first image.
     */
    public String getFirstImagePath() {
        if (firstImagePath == null && !imagesList.isEmpty()) {
            return imagesList.get(0).path;
        }
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}
