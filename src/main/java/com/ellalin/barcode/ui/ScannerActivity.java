/*
 * A scanning screen that reads a barcode either live from the camera through ZXingScannerView or
 * from an image the user picks, and hands the first accepted ScanResult back to the caller with
 * setResult before finishing. For live scans, onResume registers this activity as the result
 * handler and starts the camera, and handleResult collects every read until the same contents have
 * been seen MATCH_NUM times. For the photo path, choosePhoto opens a picker, onActivityResult
 * turns the returned URI into a file path, and startScanning decodes that file on a new thread
 * through ScanHelper. Flash, autofocus and camera id survive recreation through the saved-state
 * Bundle, and the int extra "which" picks the starting mode.
 */
package com.ellalin.barcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.ellalin.barcode.app.ScanHelper;
import com.ellalin.barcode.model.ScanResult;
import com.ellalin.barcodescanner.R;
import com.ellalin.barcodescanner.util.FileUtils;
import com.ellalin.barcodescanner.util.ImageUtils;
import com.ellalin.barcodescanner.zxing.ZXingScannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 二维码/条码识别页面
 */
public class ScannerActivity extends AppCompatActivity implements View.OnClickListener,
        ZXingScannerView.ResultHandler {

    /**
     * Keys into the saved-state Bundle, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String CAMERA_ID = "CAMERA_ID";
    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";

    private static final int REQUEST_SELECT_PICTURE_CODE = 1;
    private static final String TAG = "ScannerActivity";
    /**
     * handleResult returns a result only when the list holds at least this many entries with equal
     * contents, e.g. 2 means the same text must be decoded twice.
     */
    private static final int MATCH_NUM = 2;
    private ZXingScannerView mScannerView;

    private ImageView mBackImage;
    private ImageView mFlashImage;

    private View m2DView;
    private View m1DView;
    private View mPhotoView;

    private ImageView m2DImage;
    private ImageView m1DImage;
    private ImageView mPhotoImage;

    private TextView m2DText;
    private TextView m1DText;
    private TextView mPhotoText;

    private boolean mFlash;
    private boolean mAutoFocus;
    /**
     * Only onCreate assigns this, from saved state or as -1, and onResume passes it to
     * startCamera.
     */
    private int mCameraId = -1;
    //扫码后是否发出声音
    private boolean mPlayBeep = true;
    /**
     * Stays null when the beep asset cannot be loaded, and playBeep then stays silent.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Read from the "which" extra and reapplied on every onResume, so a mode chosen by tapping is
     * replaced after returning from the image picker.
     */
    private int mFeatures;
    /**
     * Set on the main thread in onActivityResult and read by the decoding thread started right
     * after.
     */
    private String mPhotoPath;
    /**
     * Every live decode is appended here and nothing shown ever removes entries, so matching
     * counts reads from the whole time the activity is alive.
     */
    private List<ScanResult> mResultList;
    private ScanHelper mScanHelper;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Restores the camera settings after recreation; a fresh start has flash off, autofocus on
        // and camera id -1.
        if (state != null) {
            mFlash = state.getBoolean(FLASH_STATE, false);
            mAutoFocus = state.getBoolean(AUTO_FOCUS_STATE, true);
            mCameraId = state.getInt(CAMERA_ID, -1);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mCameraId = -1;
        }
        setContentView(R.layout.activity_scanner);

        // initView must run before initEvent, because the listeners attach to the views it looks
        // up.
        initFromIntent();
        initView();
        initEvent();
        initData();
        initBeepSound();
    }


    private void initFromIntent() {
        // With no extra the value is 0, which chooseWhichFeatures maps to the square 2D mode.
        mFeatures = getIntent().getIntExtra("which", 0);
    }


    private void initView() {
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        // Square finder as the starting state; chooseWhichFeatures in onResume may switch it to
        // the rectangle.
        mScannerView.setSquareViewFinder(true); //设置扫描框为正方形
        contentFrame.addView(mScannerView);


        mBackImage = (ImageView) findViewById(R.id.iv_back);
        mFlashImage = (ImageView) findViewById(R.id.iv_flash);

        m2DView = findViewById(R.id.ll_2d);
        m1DView = findViewById(R.id.ll_1d);
        mPhotoView = findViewById(R.id.ll_photo);

        m2DImage = (ImageView) findViewById(R.id.iv_2d);
        m1DImage = (ImageView) findViewById(R.id.iv_1d);
        mPhotoImage = (ImageView) findViewById(R.id.iv_photo);

        m2DText = (TextView) findViewById(R.id.tv_2d);
        m1DText = (TextView) findViewById(R.id.tv_1d);
        mPhotoText = (TextView) findViewById(R.id.tv_photo);
    }

    private void initEvent() {
        mBackImage.setOnClickListener(this);
        mFlashImage.setOnClickListener(this);

        m2DView.setOnClickListener(this);
        m1DView.setOnClickListener(this);
        mPhotoView.setOnClickListener(this);
    }

    private void initData() {
        mResultList = new ArrayList<>();
        mScanHelper = new ScanHelper();
    }

    private void initBeepSound() {
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The ringer mode is checked only here, so a silent or vibrate ringer at creation turns
        // the beep off for this activity's whole life.
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        if (mPlayBeep && mMediaPlayer == null) {
            // Lets the hardware volume keys adjust the music stream that the beep is played on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinds after each play so the next start() plays the sound from the
                    // beginning.
                    mp.seekTo(0);
                }
            });
            AssetFileDescriptor file;
            try {
                file = getAssets().openFd("qrmusic.ogg");
                mMediaPlayer.setDataSource(
                        file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mMediaPlayer.prepare();
                mMediaPlayer.setVolume(1.0f, 1.0f);
            } catch (IOException e) {
                // Dropping the player turns a load failure into silence instead of a crash in
                // playBeep.
                mMediaPlayer = null;
            }
        }
    }

    private void chooseWhichFeatures(int which) {
        // Any value other than 0 or 1 matches no case, so the finder shape and the icons stay as
        // they were.
        switch (which) {
            case 0:
                choose2DScan();
                break;
            case 1:
                choose1DScan();
                break;
        }
    }

    private void playBeep() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        chooseWhichFeatures(mFeatures);
        // The handler is registered before the camera starts, so no decoded frame arrives without
        // a receiver.
        mScannerView.setResultHandler(this);    // Register ourselves as a handler for scan results.
        mScannerView.startCamera(mCameraId);    // Start camera on resume
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
        state.putBoolean(AUTO_FOCUS_STATE, mAutoFocus);
        state.putInt(CAMERA_ID, mCameraId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves everything unchanged and live scanning goes on after onResume.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_SELECT_PICTURE_CODE:
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    Cursor cursor = null;
                    // The path is taken from the DATA column first, then from FileUtils when that
                    // column is empty or missing, as for many document URIs.
                    if (data.getData() != null) {
                        cursor = this.getContentResolver()
                                .query(data.getData(), projection, null, null, null);
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // getColumnIndex returns -1 when the provider has no DATA column, which
                        // gives a null path and so the FileUtils fallback.
                        mPhotoPath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                        if (TextUtils.isEmpty(mPhotoPath)) {
                            mPhotoPath = FileUtils.getPath(this, data.getData());
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    // Runs even when no path was found; scanningImage then returns null and the
                    // user sees the error toast.
                    startScanning();
                    break;
            }
        }
    }

    private void startScanning() {
        // Decoding runs on a new thread each time a picture is chosen, so reading and scanning the
        // bitmap does not block the UI.
        Runnable scanningRunnable = new Runnable() {
            @Override
            public void run() {
                ScanResult scanResult = scanningImage(mPhotoPath);
                if (scanResult == null) {
                    // The toast is shown on the main thread, so this worker thread ends.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "图片格式有误", Toast.LENGTH_LONG).show());
                } else {
                    Log.i(TAG, "Scanning result: " + scanResult.toString());
                    returnResult(scanResult);
                }
            }
        };
        Thread scanningThread = new Thread(scanningRunnable);
        scanningThread.start();
    }

    protected ScanResult scanningImage(String path) {
        ScanResult scanResult = null;
        // A null or empty path skips decoding, and the method returns null.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = ImageUtils.decodeFile(path);
            // A null result from scan reaches startScanning as null and is reported there as an
            // unreadable image.
            scanResult = mScanHelper.scan(bitmap);
            if (scanResult != null) {
                Log.i(TAG, "Scanning result: " + scanResult.getContents());
            }
        }
        return scanResult;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_flash) {
            toggleFlash();
        } else if (viewId == R.id.ll_1d) {
            choose1DScan();
        } else if (viewId == R.id.ll_2d) {
            choose2DScan();
        } else if (viewId == R.id.ll_photo) {
            choosePhoto();
        }
    }

    private void toggleFlash() {
        // The new state goes into the saved Bundle, so it survives recreation, and onResume
        // applies it to the camera again.
        mFlash = !mFlash;
        if (mFlash) {
            mFlashImage.setImageResource(R.drawable.flicker);
        } else {
            mFlashImage.setImageResource(R.drawable.not_flicker);
        }
        mScannerView.setFlash(mFlash);
    }

    private void choosePhoto() {
        // Clears every mode highlight before marking photo as the selected one.
        resetAllView();
        mPhotoImage.setImageResource(R.drawable.photo_selected);
        Intent intent = new Intent();
        // Devices older than KitKat get ACTION_GET_CONTENT; newer ones use ACTION_OPEN_DOCUMENT,
        // whose document URIs often lack a DATA column.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        // The request code lets onActivityResult tell this picker's reply apart from other
        // results.
        startActivityForResult(Intent.createChooser(intent, "选择图片"),
                REQUEST_SELECT_PICTURE_CODE);
    }

    private void choose1DScan() {
        resetAllView();
        // A wide rectangle suits one-dimensional bar codes; 2D mode switches back to a square.
        mScannerView.setSquareViewFinder(false); //设置扫描框为矩形
        m1DImage.setImageResource(R.drawable.bar_code_secelted);
    }

    private void choose2DScan() {
        resetAllView();
        mScannerView.setSquareViewFinder(true); //设置扫描框为正方形
        m2DImage.setImageResource(R.drawable.two_dimension_code_selected);
    }

    private void resetAllView() {
        // Resets all three entries, so the caller's single highlight afterwards is the only one
        // shown.
        m2DText.setTextColor(Color.WHITE);
        m1DText.setTextColor(Color.WHITE);
        mPhotoText.setTextColor(Color.WHITE);
        m2DImage.setImageResource(R.drawable.two_dimension_code_default);
        m1DImage.setImageResource(R.drawable.bar_code_default);
        mPhotoImage.setImageResource(R.drawable.photo_default);
    }

    @Override
    public void handleResult(Result rawResult) {
        // A null result adds nothing, but the match check below still runs over the earlier reads.
        if (rawResult != null) {
            ScanResult result = new ScanResult();
            result.setContents(rawResult.getText());
            result.setBarcodeFormat(rawResult.getBarcodeFormat().name());
            mResultList.add(result);
        }

        // Only accept a result once the same contents have been read MATCH_NUM times
        ScanResult matchedResult = null;
        // Each recorded entry is checked with Collections.frequency, which counts by contents:
        // reads A, B, A give A a count of 2, so A is returned.
        Iterator resultIterator = new HashSet(mResultList).iterator();
        while (resultIterator.hasNext()) {
            ScanResult item = (ScanResult) resultIterator.next();
            if (Collections.frequency(mResultList, item) >= MATCH_NUM) {
                matchedResult = item;
                break;
            }
        }

        if (matchedResult != null) {
            // Unregistering first keeps later frames from calling returnResult a second time while
            // the activity finishes.
            mScannerView.setResultHandler(null);
            returnResult(matchedResult);
        }
    }

    private void returnResult(ScanResult result) {
        Log.d(TAG, "Scanning result: " + result.getContents());
        // The beep is started just before finishing, and the result travels to the caller as the
        // Parcelable extra "scanResult".
        playBeep();
        Intent intent = new Intent();
        intent.putExtra("scanResult", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the screen is hidden, for example while the image picker is
        // open; onResume starts it again.
        mScannerView.stopCamera();           // Stop camera on pause
    }
}
