// Stand-in for the Tencent IM SDK image of an image element: a local file (no download).
package com.tencent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class TIMImage {
    private final String uuid = UUID.randomUUID().toString();
    private final TIMImageType type;
    private final String path;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String path, long width, long height) {
        this.type = type;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Here the local file path; the SDK gives the image's download URL.
     */
    public String getUrl() {
        return path;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public void getImage(TIMValueCallBack<byte[]> cb) {
        byte[] data = null;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            // answered below as missing data
        }
        TIMManager.answer(cb, data, data == null ? TIMManager.ERR_NO_DATA : 0);
    }

    /**
     * Copies the local file here; the SDK downloads the image to savePath.
     */
    public void getImage(String savePath, TIMCallBack cb) {
        int code = 0;
        try {
            Files.copy(new File(path).toPath(), new File(savePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            code = TIMManager.ERR_NO_DATA;
        }
        TIMManager.answer(cb, code);
    }
}
