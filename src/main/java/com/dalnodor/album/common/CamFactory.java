/*
 * Gathers static picture helpers that share no state: creating a folder under external storage,
 * naming JPEG files by timestamp, saving, copying and measuring files, decoding a bitmap scaled
 * down and rotated upright, lowering JPEG quality until the bytes fit a size cap, formatting byte
 * counts and opening the preview screen. The main path is saveCompressFile. Small files are
 * copied, while larger ones either go to LubanCompressor or pass through getScaledBitmap, the
 * quality loop in compressBitmap, bytes2Bimap and saveBmp. Failures mostly come back as an empty
 * string or null rather than an exception, so callers must check return values.
 */
package com.dalnodor.album.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalnodor.album.activity.CamPreviewActivity;
import com.dalnodor.album.bean.BitmapCompressInfo;
import com.dalnodor.album.common.luban.LubanCompressor;
import com.dalnodor.album.util.SDManager;
import com.dalnodor.album.view.preview.PhotoPreview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功    能：空间共用picture functions类
 */
@SuppressWarnings("WeakerAccess")
public class CamFactory {

    /**
     * Creates the named folder directly under the external storage root when a card is present,
     * and returns it even if mkdirs failed; returns null when no card is mounted.
     */
    public static File makeUserDir(String hbbImgDir) {
        if (SDManager.sdCardExist()) {
            File fileDir = new File(Environment.getExternalStorageDirectory(),
                    hbbImgDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            return fileDir;
        } else {
            return null;
        }
    }

    /**
     * The name is the current local time as yyyyMMddHHmmss plus .jpg, 14 digits in all, so two
     * calls within the same second give the same name.
     */
    public static String genJpgName() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(date) + ".jpg";
    }

    protected static String genJpgName(int idx) {
        // Prefixing the index keeps files saved in the same second apart when callers pass
        // different indices; for example, 3 gives "3" followed by the timestamp name.
        return idx + genJpgName();
    }

    public static void scanFile(Context context, File file) {
        // Broadcasts the file URI so the media scanner indexes the file and galleries can list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }
    public static String saveBmp(Bitmap bmp, String fileAbsPath, int quality) {
           // Returns the given path on success and "" when opening or writing throws; the stream
           // is closed in finally on both paths.
           FileOutputStream fileOutputStream = null;
           try {
               fileOutputStream = new FileOutputStream(fileAbsPath);
               bmp.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
               fileOutputStream.flush();
           } catch (Exception e) {
               e.printStackTrace();
               return "";
           } finally {
               if (fileOutputStream != null) {
                   try {
                       fileOutputStream.close();
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
               }
           }
           return fileAbsPath;
       }
  /**
     * @return 得到文件路径，若失败或null，则""
     */
  public static String saveBmpToDir(Bitmap bmp, String dirName, int quality) {
       // When no card is present, userDir is null and the bare file name alone becomes the path.
       File userDir = makeUserDir(dirName);
       File fileName = new File(userDir, genJpgName());
       return saveBmp(bmp, fileName.getAbsolutePath(), quality);
   }
  public static String saveBmpToDir(Bitmap bmp, String dirName) {
       // Saves at full quality 100.
       return saveBmpToDir(bmp, dirName, 100);
   }
    /**
     * 得到文件长度
     */
    public static long getFileSize(String fileAbsPath) {
        File file = new File(fileAbsPath);
        // Returns 0 both for a missing path and for a directory, so callers cannot tell those
        // cases from an empty file.
        return file.exists() && file.isFile() ? file.length() : 0;
    }
 /**
     * 不具有兼容性，getAllocationByteCount  from API 19 (19~64)
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Picks the size call by API level: getAllocationByteCount from 19, which counts the whole
        // allocated buffer; getByteCount from 12; otherwise row bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
 public static Bitmap getOrignBmp(String fileAbsPath) {
        return BitmapFactory.decodeFile(fileAbsPath);
    }

    /**
     * @return 取得Bitmap，若失败则为null
     */
    public static Bitmap getReviseBitmap(String fileAbsPath, int wantBigsize) throws IOException {
        // Behaves like getScaledBitmap: it never enlarges, 0 means no limit, and the result is
        // rotated upright.
        return getScaledBitmap(fileAbsPath, wantBigsize);
    }
  /**
     * @return 压缩后个文件路径，若返回""，为false 或 Exception.
     */
    public static String saveCompressFile(String orignFilePath, int quality, int maxBigSize, int maxBufferInKb, int compressBufferInKb) throws Exception {
        // An empty dirName keeps the output path equal to the source. A compressed result then
        // overwrites the original file, and a small file is returned untouched.
        return saveCompressFile(orignFilePath, "", quality, maxBigSize, maxBufferInKb, compressBufferInKb);
    }
    public static String saveCompressFile(String orignFilePath, String dirName, int quality, int maxBigSize, int maxBufferInKb, int compressBufferInKb) {
        // Uses index 0 and the scale-and-quality path rather than Luban.
        return saveCompressFile(orignFilePath, dirName, 0, quality, maxBigSize, maxBufferInKb, compressBufferInKb, false);
    }

    /**
     * @param orignFilePath      源文件路径
     * @param dirName            保存文件目录，只需文件夹的名字
     * @param idx                文件名前缀序号
     * @param quality            压缩质量
     * @param maxBigSize         最大边长
     * @param maxBufferInKb      超过该大小(KB)才压缩
     * @param compressBufferInKb 压缩到size以下
     * @param useLuban           是否使用鲁班算法压缩
     */
    public static String saveCompressFile(String orignFilePath, String dirName, int idx, int quality, int maxBigSize, int maxBufferInKb, int compressBufferInKb, boolean useLuban) {

        // Output defaults to the source path; a named folder instead gets a new idx-prefixed
        // timestamp file.
        String newFilePath = orignFilePath;
        if (!TextUtils.isEmpty(dirName)) {
            newFilePath = new File(makeUserDir(dirName), genJpgName(idx)).getAbsolutePath();
        }

        long fileSize = getFileSize(orignFilePath);
        // The threshold is in bytes: maxBufferInKb 500 gives 512000, so a 600000-byte file is
        // compressed and a 400000-byte one is only copied.
        if (fileSize > maxBufferInKb * 1024) {


            if (useLuban) {
                // Luban writes straight to newFilePath; a null result means failure and yields "".
                File compressFile = LubanCompressor.lubanCompress(orignFilePath, newFilePath, maxBufferInKb);
                if (null == compressFile) {
                    return "";
                }
            } else {
                // Decodes to at most maxBigSize on each side, already rotated; when
                // compressBufferInKb is 0 this bitmap is saved at the caller's quality.
                Bitmap orignBmp = getScaledBitmap(orignFilePath, maxBigSize);
                BitmapCompressInfo compressInfo = new BitmapCompressInfo();
                compressInfo.setQuality(quality);
                if (compressBufferInKb > 0) {
                    // compressBitmap returns both the fitted JPEG bytes and the quality that
                    // produced them; the bytes are decoded back and saveBmp re-encodes at that
                    // same quality. A null bitmap from decoding gives no bytes, so bytes2Bimap
                    // returns null and the method returns "".
                    compressInfo = compressBitmap(orignBmp, quality, compressBufferInKb);
                    orignBmp = bytes2Bimap(compressInfo.getBitmapByteArr());
                }
                if (null != orignBmp) {
                    if(TextUtils.isEmpty(saveBmp(orignBmp, newFilePath, compressInfo.getQuality()))) {
		    return "";
	            }
                } else {
                    return "";
                }
            }

        } else {
            //file copy，目标与源相同时不复制，以免清空源文件
            if (!newFilePath.equals(orignFilePath) && !copyFile2File(orignFilePath, newFilePath)) {
                // A failed copy returns the source path instead of the new one.
                return orignFilePath;
            }
        }

        return newFilePath;
    }

    protected static String getPictureType(String picturePath) {
        // Returns the suffix from the last dot, dot included, so "a/b.jpg" gives ".jpg". With no
        // dot, substring(-1) throws and the caught exception leaves ""; a null path likewise gives
        // "".
        String pictureType = "";
        try {
            pictureType = picturePath.substring(picturePath.lastIndexOf(".")); //.jpg
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureType;
    }

    /**
     * 不会放大
     *
     * @param bitmapPath 不可null
     * @param wantBigSize 0-不受限
     * @return p Bitmap
     */
    private static Bitmap getScaledBitmap(String bitmapPath, int wantBigSize) {

        // Steps: read the rotation angle, decode bounds only, fit the target size with aspect
        // kept, decode with a power-of-two sample, rescale exactly if still too big, then rotate.
        // Example: a 4000x3000 photo with wantBigSize 1000 gets a 1000x750 target and sample size
        // 4, decodes to 1000x750 and needs no further scaling.
        int angle = LubanCompressor.getImageSpinAngle(bitmapPath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapPath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        // A limit of 0 uses the actual dimensions as maxima, so getResizedDimension returns the
        // actual size and the sample size is 1.
        int maxWidth = wantBigSize > 0 ? wantBigSize : width;
        int maxHeight = wantBigSize > 0 ? wantBigSize : height;

        int desiredWidth = getResizedDimension(maxWidth, maxHeight, width, height);
        int desiredHeight = getResizedDimension(maxHeight, maxWidth, height, width);

        options.inJustDecodeBounds = false;
        options.inSampleSize = findBestSampleSize(width, height, desiredWidth, desiredHeight);
        Bitmap tempBitmap = BitmapFactory.decodeFile(bitmapPath, options);

        // Power-of-two sampling can leave the image above the target; a ratio of 3, for example,
        // samples by only 2. This exact rescale trims the rest, and the larger bitmap is recycled
        // to free its pixels.
        if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
            Bitmap scaled = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
            tempBitmap.recycle();
            tempBitmap = scaled;
        }
        return angle != 0 ? LubanCompressor.adjustPhotoRotation(angle, tempBitmap) : tempBitmap;
    }

    /**
     * Returns the largest power-of-two divisor for use in downscaling a bitmap
     * that will not result in the scaling past the desired dimensions.
     *
     * @param actualWidth   Actual width of the bitmap
     * @param actualHeight  Actual height of the bitmap
     * @param desiredWidth  Desired width of the bitmap
     * @param desiredHeight Desired height of the bitmap
     */
    private static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Uses the smaller of the two ratios so neither side drops below its target. Example:
        // 4000x3000 toward 1000x600 gives ratios 4 and 5 and a minimum of 4; n doubles 1, 2, 4 and
        // stops before 8, returning 4.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * 质量100时的大小超过maxBufferInKb，才逐步降低质量压缩到singleCompressBufferInKb以下
     */
    public static BitmapCompressInfo compressBitmap(Bitmap orignBmp, int wangQuality, float maxBufferInKb, float singleCompressBufferInKb) {
        // Encodes once at quality 100 to measure the size, truncated to whole KB. Only when that
        // exceeds maxBufferInKb does the quality loop run, starting from wangQuality and aiming at
        // singleCompressBufferInKb; otherwise the quality-100 bytes are returned with quality 100.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        orignBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int orignBmpSize = (int) (baos.toByteArray().length / 1024.0f);
        if (orignBmpSize > maxBufferInKb) {
            return compressBitmap(orignBmp, wangQuality, singleCompressBufferInKb);
        } else {
            BitmapCompressInfo compressInfo = new BitmapCompressInfo();
            compressInfo.setBitmapByteArr(baos.toByteArray());
            compressInfo.setQuality(100);
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return compressInfo;
        }

    }

    /**
     * 压缩图片
     *
     * @param image  待压缩的bitmap
     * @param maxKb 最大KB限制
     */
    private static BitmapCompressInfo compressBitmap(Bitmap image, int wantQuality, float maxKb) {
        // A null image returns an info holding the requested quality and no bytes.
        BitmapCompressInfo compressInfo = new BitmapCompressInfo();
        compressInfo.setQuality(wantQuality);
        if (null == image) {
            return compressInfo;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, wantQuality, baos);
        int options = wantQuality;
        // Drops quality by 6 on each pass while the output exceeds maxKb, so from 100 it tries 94,
        // 88 and so on. Once the value reaches 0 or below, the buffer has already been reset, so
        // the result holds an empty array and a quality of 0 or less. Starting at 10, for example,
        // it tries 4 and then stops at -2.
        while ((baos.toByteArray().length / 1024.0f) > maxKb) {
            options -= 6;
            baos.reset();
            if (options <= 0) {
                break;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        compressInfo.setBitmapByteArr(baos.toByteArray());
        compressInfo.setQuality(options);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressInfo;
    }

    public static Bitmap bytes2Bimap(byte[] b) {
        // Returns null for null or empty input; otherwise it calls decodeByteArray, which also
        // gives null for bytes it cannot decode.
        if (null == b || b.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * 格式化大小
     */
    public static String formetFileSize(long fileS) {
        // Units step at 1024, 1048576 and 1073741824 bytes; B and KB are whole numbers, while MB
        // and GB keep two decimals. Example: 1536 gives "2KB" because the "#" pattern rounds half
        // to even, and 1572864 gives "1.50MB".
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#");
        DecimalFormat dfc = new DecimalFormat("#.00");
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = dfc.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = dfc.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }
   /**
     * copy file
     *
     * @param srcFile 全路径
     * @param desFile 全路径
     * @return 是否成功
     */
    public static boolean copyFile2File(String srcFile, String desFile) {
        // Returns true after copying all bytes in 1 KB chunks and false on any exception. Opening
        // the output stream truncates an existing destination, so copying a file onto itself
        // empties it.
        File destFile = new File(desFile);

        int byteread;
        InputStream in = null;
        OutputStream out = null;
        try {
            destFile.createNewFile();
            destFile.setWritable(true);
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            while ((byteread = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteread);
            }
            // Closing here and again in finally is harmless, because a second close on these
            // streams does nothing.
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * copy file to dir
     *
     * @param srcFile
     * @param dirName
     */
    public static boolean copyFile2Dir(String srcFile, String dirName) {
        // Copies to a new timestamped .jpg in the named folder; without a card, the bare file name
        // is used as the destination path.
        File desFileDir = makeUserDir(dirName);
        String desFile = new File(desFileDir, genJpgName()).getAbsolutePath();
        return copyFile2File(srcFile, desFile);
    }

    /**
     * 大图预览
     */
    public static void previewBigPhoto(Context context, List<PhotoPreview> photos, int defPagerAdatperPosition) {
        // Returns quietly when the list is null or the index is past its end; the list must be an
        // ArrayList, or the cast below throws.
        if (null == photos || photos.size() <= defPagerAdatperPosition) {
            return;
        }

        Intent imagePagerIntent = new Intent(context, CamPreviewActivity.class);
        imagePagerIntent.putParcelableArrayListExtra("image_urls", (ArrayList<? extends Parcelable>) photos);
        imagePagerIntent.putExtra("image_index", defPagerAdatperPosition);
        imagePagerIntent.putExtra("INVISIBLE_PREVIEW_STH", true);
        context.startActivity(imagePagerIntent);
    }

    /**
     * 大图预览，本地图片
     *
     * @param localPhotoPath
     */
    public static void previewLocalBigPhoto(Context context, String localPhotoPath) {
        // Wraps one local path in a list and opens it at position 0.
        List<String> localPhotoPaths = new ArrayList<>();
        localPhotoPaths.add(localPhotoPath);
        previewLocalBigPhotos(context, localPhotoPaths, 0);
    }

    /**
     * 大图预览，本地图片
     *
     * @param localPhotoPaths
     */
    public static void previewLocalBigPhotos(Context context, List<String> localPhotoPaths, int defPagerAdatperPosition) {
        // Each path becomes a PhotoPreview with a local path; a null list throws on iteration.
        List<PhotoPreview> photos = new ArrayList<>();
        PhotoPreview photoPreview;
        for (String path : localPhotoPaths) {
            photoPreview = new PhotoPreview();
            photoPreview.setLocalPath(path);
            photos.add(photoPreview);
        }
        CamFactory.previewBigPhoto(context, photos, defPagerAdatperPosition);
    }

    /**
     * 大图预览，网路图片
     *
     * @param photoUrl
     */
    public static void previewUrlBigPhoto(Context context, String photoUrl) {
        List<String> photoUrls = new ArrayList<>();
        photoUrls.add(photoUrl);
        previewUrlBigPhotos(context, photoUrls, 0);
    }

    /**
     * 大图预览，网络图片
     *
     * @param photoUrls
     */
    public static void previewUrlBigPhotos(Context context, List<String> photoUrls, int defPagerAdatperPosition) {
        // Works like the local variant but fills the URL path of each PhotoPreview instead.
        List<PhotoPreview> photos = new ArrayList<>();
        PhotoPreview photoPreview;
        for (String path : photoUrls) {
            photoPreview = new PhotoPreview();
            photoPreview.setUrlPath(path);
            photos.add(photoPreview);
        }
        CamFactory.previewBigPhoto(context, photos, defPagerAdatperPosition);
    }

    /**
     * Resizes the specified dimension to fit the specified maximum extents
     * while keeping the same aspect ratio. If the dimension is smaller than the
     * maximum extents, the original dimension will be returned without
     * scaling.
     *
     * @param maxPrimary      Maximum size of the primary dimension (i.e. width for
     *                        max width), or zero to maintain aspect ratio with secondary
     *                        dimension
     * @param maxSecondary    Maximum size of the secondary dimension, or zero to
     *                        maintain aspect ratio with primary dimension
     * @param actualPrimary   Actual size of the primary dimension
     * @param actualSecondary Actual size of the secondary dimension
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                           int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            // With both limits 0, this side stays at its actual size.
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            // Scales by the secondary ratio: a limit of 500 over an actual 1000 gives 0.5, so a
            // primary of 800 becomes 400.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            // Only the primary limit applies, so it is returned as is, even when it is larger than
            // the actual size.
            return maxPrimary;
        }

        // Starts from the primary limit and shrinks it if the secondary side would go over its
        // limit. Example: both limits 1000, actual primary 3000 and secondary 4000 give a ratio of
        // 1.333; 1333 exceeds 1000, so the result is 750.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        // If the resized dimension is smaller than the max, just return it.
        // Otherwise, return the resized dimension for the max value.
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }
}
