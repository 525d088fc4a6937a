/*
 * Carries the settings for one photo taking or picking run: boolean switches, a folder and file
 * name, size and quality limits and a pick count. Each setter returns the same instance, so
 * settings are built by chaining, for example new
 * CamTakePhotoOption().setMaxNum(3).setQuality(80). The class implements Parcelable so an instance
 * can travel in an Intent or Bundle. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or values land in the wrong fields. The openCamera and sendOrign
 * accessors are protected, so only this package and subclasses can change them.
 */
package com.dalnodor.album.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class CamTakePhotoOption implements Parcelable {
    // 明确指定使用鲁班算法进行压缩，默认 false
    private boolean  useLuBanAlg = false;
    //设置是否要收发原图，默认false
    private boolean sendOrign = false;
    // 裁剪相关设置，默认false
    private boolean  forThumb = false;
    //是否跳到图片裁剪界面，默认false
    private boolean  toCut = false;
    /**
     * 原图文件名称，不带url前缀，设置时会去掉其中的"."
     */
    private String imageUrl = "";

    //应用模式
    private int appMode = 0;

    //指定开启相机的什么方式，此为非public属性，开发者不可直接修改
    private String openCamera = "0";
    //指定保存裁剪图的目录，默认为"hbb"
    private String hbbImgDir = "hbb";

    private int cutViewWidth = 0;
    //指定图片要求规格宽高, 默认为原始大小
    private int[] pictureSize = new int[]{0, 0};
    //压缩级别,0-100, 默认100
    private int quality = 100;
    //宽高比长:宽
    private double ratio = 1;

    //最多选择图片张数
    private int maxNum = 6;

    /**
     * Defaults to 0 and is parcelled after appMode and before minSizeKb, matching the read order
     * in the Parcel constructor.
     */
    private int singlePixel = 0;
    // 压缩最小值大小，单位KB
    private int minSizeKb = 0;
    // 最大总体字节数
    private int maxBaosByteArrayLen = 0;


    public CamTakePhotoOption() {
    }

    public boolean getUseLuBanAlg() {
        return useLuBanAlg;
    }

    public CamTakePhotoOption setUseLuBanAlg(boolean useLuBanAlg) {
        this.useLuBanAlg = useLuBanAlg;
        return this;
    }

    public boolean getToCut() {
        return toCut;
    }

    public CamTakePhotoOption setToCut(boolean toCut) {
        this.toCut = toCut;
        return this;
    }

    public boolean getForThumb() {
        return forThumb;
    }

    public CamTakePhotoOption setForThumb(boolean forThumb) {
        this.forThumb = forThumb;
        return this;
    }

    public int getCutViewWidth() {
        return cutViewWidth;
    }

    public CamTakePhotoOption setCutViewWidth(int cutViewWidth) {
        this.cutViewWidth = cutViewWidth;
        return this;
    }

    public int getMinSizeKb() {
        return minSizeKb;
    }

    public CamTakePhotoOption setMinSizeKb(int minSizeKb) {
        this.minSizeKb = minSizeKb;
        return this;
    }

    public int getMaxBaosByteArrayLen() {
        return maxBaosByteArrayLen;
    }

    public CamTakePhotoOption setMaxBaosByteArrayLen(int maxBaosByteArrayLen) {
        this.maxBaosByteArrayLen = maxBaosByteArrayLen;
        return this;
    }

    public int getSinglePixel() {
        return singlePixel;
    }

    public CamTakePhotoOption setSinglePixel(int singlePixel) {
        this.singlePixel = singlePixel;
        return this;
    }

    /**
     * Rebuilds an instance from a Parcel. Field initializers run first, so pictureSize is already
     * a two-element array when readIntArray fills it. Every read here must mirror a write in
     * writeToParcel in both type and position.
     */
    protected CamTakePhotoOption(Parcel in) {
        // Each boolean travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte
        // reads back as true.
        useLuBanAlg = in.readByte() != 0;
        sendOrign = in.readByte() != 0;
        forThumb = in.readByte() != 0;
        toCut = in.readByte() != 0;
        imageUrl = in.readString();
        openCamera = in.readString();
        hbbImgDir = in.readString();
        // readIntArray copies into the existing two-element array and requires the parcelled array
        // to have the same length, so pictureSize must stay two elements long for a round trip to
        // succeed.
        in.readIntArray(pictureSize);
        quality = in.readInt();
        cutViewWidth = in.readInt();
        maxNum = in.readInt();
        appMode = in.readInt();
        singlePixel = in.readInt();
        minSizeKb = in.readInt();
        maxBaosByteArrayLen = in.readInt();
        ratio = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is four booleans, three strings, the size array, seven ints, then ratio as a
        // double; the Parcel constructor reads this same sequence.
        dest.writeByte((byte) (useLuBanAlg ? 1 : 0));
        dest.writeByte((byte) (sendOrign ? 1 : 0));
        dest.writeByte((byte) (forThumb ? 1 : 0));
        dest.writeByte((byte) (toCut ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeString(openCamera);
        dest.writeString(hbbImgDir);
        dest.writeIntArray(pictureSize);
        dest.writeInt(quality);
        dest.writeInt(cutViewWidth);
        dest.writeInt(maxNum);
        dest.writeInt(appMode);
        dest.writeInt(singlePixel);
        dest.writeInt(minSizeKb);
        dest.writeInt(maxBaosByteArrayLen);
        dest.writeDouble(ratio);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that needs special parcel handling.
        return 0;
    }

    /**
     * Android rebuilds parcelled instances through this static CREATOR; createFromParcel delegates
     * to the Parcel constructor and newArray sizes typed arrays.
     */
    public static final Creator<CamTakePhotoOption> CREATOR = new Creator<CamTakePhotoOption>() {
        @Override
        public CamTakePhotoOption createFromParcel(Parcel in) {
            return new CamTakePhotoOption(in);
        }

        @Override
        public CamTakePhotoOption[] newArray(int size) {
            return new CamTakePhotoOption[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public CamTakePhotoOption setImageUrl(String imageUrl) {
        // A null argument throws NullPointerException from replace; every dot is removed, so
        // "img.jpg" is stored as "imgjpg".
        this.imageUrl = imageUrl.replace(".", "");
        return this;
    }

    protected String getOpenCamera() {
        return openCamera;
    }

    protected CamTakePhotoOption setOpenCamera(String openCamera) {
        this.openCamera = openCamera;
        return this;
    }

    public String getHbbImgDir() {
        return hbbImgDir;
    }

    /**
     * 目录名中的"."会被去掉
     * @param hbbImgDir
     * @return 当前对象
     */
    public CamTakePhotoOption setHbbImgDir(String hbbImgDir) {
        // Same dot stripping as setImageUrl: "my.dir" becomes "mydir", and a null argument throws.
        this.hbbImgDir = hbbImgDir.replace(".", "");
        return this;
    }

    public int[] getPictureSize() {
        // Returns the stored array itself, so a caller that changes its elements changes this
        // option too.
        return pictureSize;
    }

    public CamTakePhotoOption setPictureSize(int[] pictureSize) {
        // Keeps the caller's array reference without copying it.
        this.pictureSize = pictureSize;
        return this;
    }

    public int getQuality() {
        return quality;
    }

    public CamTakePhotoOption setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public CamTakePhotoOption setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public double getRatio() {
        return ratio;
    }

    public CamTakePhotoOption setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    protected boolean getSendOrign() {
        return sendOrign;
    }

    protected CamTakePhotoOption setSendOrign(boolean sendOrign) {
        this.sendOrign = sendOrign;
        return this;
    }


}
