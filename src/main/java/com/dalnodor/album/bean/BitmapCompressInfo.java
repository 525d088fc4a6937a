/*
 * Pairs JPEG bytes with the quality value that produced them; CamFactory's compressBitmap fills
 * both, and saveCompressFile reads them back.
 */
package com.dalnodor.album.bean;

/**
 * Fuction: 用来存压缩过程中的bitmap及压缩后的质量值
 */
public class BitmapCompressInfo {

    public byte[] mBitmapByteArr;
    public int mQuality;

    public byte[] getBitmapByteArr() {
        return mBitmapByteArr;
    }

    public void setBitmapByteArr(byte[] bitmapByteArr) {
        mBitmapByteArr = bitmapByteArr;
    }

    public int getQuality() {
        return mQuality;
    }

    public void setQuality(int quality) {
        mQuality = quality;
    }
}
