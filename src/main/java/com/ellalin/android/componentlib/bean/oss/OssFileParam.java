/*
 * Carries one file's details as strings: class and second IDs, image width and height, type, size,
 * and the current, old and source names. OssApiService sets FileName on these for delete requests
 * and gets lists of them back from the file-name call. It implements Parcelable by hand, so
 * writeToParcel and the Parcel constructor must agree on field order.
 */
package com.ellalin.android.componentlib.bean.oss;

import android.os.Parcel;
import android.os.Parcelable;

public class OssFileParam implements Parcelable {

    /**
     * Gson fills these fields by reflection when OssApiService parses a response, so renaming one
     * can change which JSON key it reads.
     */
    private String ClassID;
    private String SecondValueID;
    private String ImgWidth;
    private String ImgHeight;
    private String FileType;
    private String FileSize;
    private String FileName;
    private String OldFileName;
    private String SourceName; //原始文件名称


    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public String getImgWidth() {
        return ImgWidth;
    }

    public void setImgWidth(String imgWidth) {
        ImgWidth = imgWidth;
    }

    public String getImgHeight() {
        return ImgHeight;
    }

    public void setImgHeight(String imgHeight) {
        ImgHeight = imgHeight;
    }

    public String getSecondValueID() {
        return SecondValueID;
    }

    public void setSecondValueID(String secondValueID) {
        SecondValueID = secondValueID;
    }

    public String getOldFileName() {
        return OldFileName;
    }

    public void setOldFileName(String oldFileName) {
        OldFileName = oldFileName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order: ClassID, FileName, FileSize,
        // FileType, ImgWidth, ImgHeight, SecondValueID, OldFileName, SourceName. A new field must
        // go at the same position here and in the Parcel constructor, or every later field is read
        // into the wrong slot.
        dest.writeString(this.ClassID);
        dest.writeString(this.FileName);
        dest.writeString(this.FileSize);
        dest.writeString(this.FileType);
        dest.writeString(this.ImgWidth);
        dest.writeString(this.ImgHeight);
        dest.writeString(this.SecondValueID);
        dest.writeString(this.OldFileName);
        dest.writeString(this.SourceName);
    }

    /**
     * The no-argument constructor that setBatchFileDelete uses before setting FileName.
     */
    public OssFileParam() {
    }

    /**
     * Reads by position in the write order above; readString returns null where null was written.
     */
    protected OssFileParam(Parcel in) {
        this.ClassID = in.readString();
        this.FileName = in.readString();
        this.FileSize = in.readString();
        this.FileType = in.readString();
        this.ImgWidth = in.readString();
        this.ImgHeight = in.readString();
        this.SecondValueID = in.readString();
        this.OldFileName = in.readString();
        this.SourceName = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<OssFileParam> CREATOR = new Parcelable.Creator<OssFileParam>() {
        @Override
        public OssFileParam createFromParcel(Parcel source) {
            return new OssFileParam(source);
        }

        @Override
        public OssFileParam[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new OssFileParam[size];
        }
    };
}
