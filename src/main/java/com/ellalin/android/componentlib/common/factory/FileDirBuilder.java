package com.ellalin.android.componentlib.common.factory;

import android.os.Environment;

import com.ellalin.utils.java.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 *  文件路径建造者.
 */
public class FileDirBuilder {
    private static final String HBB = "HBB";
    private static final String MISCOR_MSG = "MicorMsg";
    private static final String CACHE = "Cache";
    private static final String TEMP = "Temp";
    private static final String LOG = "Log";

    /**
     * Every method appends to this one buffer, so the call order is the path order.
     */
    private StringBuilder mPathSB = new StringBuilder();

    public FileDirBuilder() {
    }

    /**
     * 默认 HBB文件夹
     * @return FileDirBuilder
     */
    public FileDirBuilder root() {
        // Every other segment method starts with File.separator, so a chain without root() gives
        // e.g. "/images".
        mPathSB.append(Environment.getExternalStorageDirectory()).append(File.separator).append(HBB);
        return this;
    }

    /**
     * 默认 micorMsg
     * @return FileDirBuilder
     */
    public FileDirBuilder miscor() {
        mPathSB.append(File.separator).append(FileDirBuilder.MISCOR_MSG);
        return this;
    }

    /**
     * 默认 Cache
     * @return FileDirBuilder
     */
    public FileDirBuilder cache() {
        mPathSB.append(File.separator).append(FileDirBuilder.CACHE);
        return this;
    }

    /**
     * 默认 Temp
     * @return FileDirBuilder
     */
    public FileDirBuilder temp() {
        mPathSB.append(File.separator).append(FileDirBuilder.TEMP);
        return this;
    }

    /**
     * 默认 Log
     * @return FileDirBuilder
     */
    public FileDirBuilder log() {
        mPathSB.append(File.separator).append(FileDirBuilder.LOG);
        return this;
    }

    /**
     * 默认 images
     * @return FileDirBuilder
     */
    public FileDirBuilder images() {
        mPathSB.append(File.separator).append("images");
        return this;
    }

    /**
     *默认 videos
     * @return FileDirBuilder
     */
    public FileDirBuilder videos() {
        mPathSB.append(File.separator).append("videos");
        return this;
    }

    /**
     * 默认 voices
     * @return FileDirBuilder
     */
    public FileDirBuilder voices() {
        mPathSB.append(File.separator).append("voices");
        return this;
    }

    /**
     * 默认 files
     * @return FileDirBuilder
     */
    public FileDirBuilder files() {
        mPathSB.append(File.separator).append("files");
        return this;
    }

    /**
     * 默认 objects
     * @return FileDirBuilder
     */
    public FileDirBuilder objects() {
        mPathSB.append(File.separator).append("objects");
        return this;
    }

    /**
     * 默认 ReportLib
     * @return FileDirBuilder
     */
    public FileDirBuilder ReportLib() {
        mPathSB.append(File.separator).append("ReportLib");
        return this;
    }

    /**
     * 文件名
     * @param name /file = new FileDirBuilder().miscor().file("objectStorage").build();(默认 file)
     * @return FileDirBuilder
     */
    public FileDirBuilder file(String name) {
        mPathSB.append(File.separator).append(name);
        return this;
    }

    /**
     * 当前系统时间（精确到秒）
     * per = new FileDirBuilder().miscor().file().build();
     * @return FileDirBuilder
     */
    public FileDirBuilder file() {
        // The repeated 's' makes seconds one field zero-padded to five digits (12 s gives
        // "00012"). No milliseconds are included, so two calls in the same second give the same
        // name.
        mPathSB.append(File.separator).append(
                new SimpleDateFormat("yyyyMMddHHmmsssss", Locale.CHINA).format(new Date()));
        return this;
    }

    /**
     * 随机的任意生成的一个GUID
     * @return FileDirBuilder
     */
    public FileDirBuilder UUID() {
        // A random UUID string of 36 characters, so repeated calls give distinct names.
        mPathSB.append(File.separator).append(UUID.randomUUID().toString());
        return this;
    }

    /**
     * 当前系统时间
     * @return FileDirBuilder
     */
    public FileDirBuilder time() {
        mPathSB.append(File.separator).append(TimeUtils.getNowTimeString());
        return this;
    }

    /**
     * 后缀
     * @param suffix （默认无后缀操作）
     * @return FileDirBuilder
     */
    public FileDirBuilder suffix(String suffix) {
        // No separator is added, so this must follow the name segment: UUID().suffix(".jpg") gives
        // "/<uuid>.jpg".
        mPathSB.append(suffix);
        return this;
    }

    /**
     * 分割符.
     * @return FileDirBuilder
     */
    public FileDirBuilder separator() {
        // Adds a trailing separator, e.g. to end a directory path with "/".
        mPathSB.append(File.separator);
        return this;
    }

    /**
     * 生成文件路径
     * @return 文件路径
     */
    public String build() {
        // Does not clear the buffer; further calls keep appending to the same path.
        return mPathSB.toString();
    }

}
