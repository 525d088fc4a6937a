/*
 * Shows one image full screen and closes the hosting activity on a tap or a long enough downward
 * swipe. The PhotoPreview comes from the arguments. Once the activity exists, the image is loaded
 * from its URL, else from its local path, and with neither the screen closes at once. A
 * GesturePhotoViewAttacher handles zoom, and its touch callback moves the unzoomed image down with
 * the finger while fading the root background. A long press offers to save the loaded bitmap kept
 * in mCurrentBmp.
 */
package com.ellalin.buyer.ui.previewphoto.exhibition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.componentlib.common.asynctask.SaveImageToGalleryTask;
import com.ellalin.android.componentlib.common.imageloader.InfinityBitmapImageViewTarget;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.imageloader.OnInfinityImageViewListener;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.buyer.R;
import com.dalnodor.album.view.preview.PhotoPreview;
import com.dalnodor.album.view.preview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment implements
        PhotoViewAttacher.OnPhotoTapListener {

    private PhotoPreview photoPreview;
    private ImageView mImageView;
    private GesturePhotoViewAttacher mAttacher;
    private View mRootView;
    private ProgressBar progressBar;
    /**
     * Only set when a load succeeds; the save dialog hands this bitmap to SaveImageToGalleryTask.
     */
    private Bitmap mCurrentBmp;
    private Context mContext;

    /**
     * Set in onCreate. The close threshold, the fade and the slide-out all measure against it, so
     * it must be set before onCreateView builds the touch callback.
     */
    private int mScreenHeight;

    /**
     * Stores photoPreview under the "PhotoPreview" argument key, which onCreate reads back.
     */
    public static ImageDetailFragment newInstance(PhotoPreview photoPreview) {
        ImageDetailFragment localDetailFragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("PhotoPreview", photoPreview);
        localDetailFragment.setArguments(args);

        return localDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoPreview = getArguments() != null ? (PhotoPreview) getArguments().getParcelable("PhotoPreview") : null;

        mScreenHeight = DensityUtils.getScreenHeight(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
        // Starts fully opaque; the drag code lowers this alpha, and every reset path sets it back
        // to MAX_ALPHA.
        mRootView.getBackground().setAlpha(MAX_ALPHA);

        mImageView = mRootView.findViewById(R.id.image);
        mAttacher = new GesturePhotoViewAttacher(mImageView);
        setAttacherTouchCallback();

        mAttacher.setOnPhotoTapListener(this);
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                openSaveDialog();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });


        progressBar = mRootView.findViewById(R.id.loading);

        return mRootView;
    }

    private final int MAX_ALPHA = 255;
    private final int MIN_ALPHA = 0;

    private void setAttacherTouchCallback() {
        mAttacher.setOnTouchCallback(new GesturePhotoViewAttacher.OnTouchCallback() {
            private final float TOUCH_SLOP = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // The close threshold is one eighth of the screen height, in integer pixels: 1920
            // gives 240.
            private final float FINISH_SLOP = mScreenHeight / 8;
            private float mLastTouchY;
            private boolean mIsDragging;
            private float mTouchDownY;
            private float mDY;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchDownY = ev.getRawY();
                        // mLastTouchY stays at the down position until dragging starts, so before
                        // that dY is the whole distance moved since the touch began.
                        mLastTouchY = ev.getRawY();
                        mIsDragging = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        mLastTouchY = ev.getRawY();

                        // Closes only when the finger ends more than FINISH_SLOP below where it
                        // went down and the image is at minimum scale; otherwise the image springs
                        // back and the background returns to opaque.
                        if ((mLastTouchY - mTouchDownY) > FINISH_SLOP && mAttacher.getScale() == mAttacher.getMinimumScale()) {
                            finishActivityWithAnim();
                        } else {
                            mImageView.setTranslationY(0);
                            mRootView.getBackground().setAlpha(MAX_ALPHA);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawY = ev.getRawY();
                        float dY = rawY - mLastTouchY;
                        mDY = dY;

                        if (!mIsDragging) {
                            // Only a downward move of at least the system touch slop starts a
                            // drag; upward motion never does. Once set, mIsDragging stays true
                            // until the next down event.
                            mIsDragging = dY >= TOUCH_SLOP;
                        }

                        if (mIsDragging) {
                            mLastTouchY = rawY;
                            // While zoomed in, the drag is tracked but the image is not moved,
                            // leaving the gesture to the attacher's base handling.
                            if (mAttacher.getScale() == mAttacher.getMinimumScale()) {
                                float translationY = mImageView.getTranslationY();
                                translationY += dY;
                                // Translation cannot go below zero, so dragging back up stops at
                                // the starting position.
                                translationY = translationY < 0 ? 0 : translationY;
                                mImageView.setTranslationY(translationY);
                                // The background fades with distance: 480 px down on a 1920 px
                                // screen gives (1 - 0.25) * 255 = 191. The alpha >= 0 check skips
                                // values past the screen height.
                                int alpha = (int) ((1 - translationY / mScreenHeight) * MAX_ALPHA);
                                if (alpha >= 0) {
                                    mRootView.getBackground().setAlpha(alpha);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mImageView.setTranslationY(0);
                        mRootView.getBackground().setAlpha(MAX_ALPHA);
                        break;
                    default:
                        break;
                }
                // Always returns false, so the attacher's own touch handling still runs after this
                // tracking.
                return false;
            }
        });
    }


    public void finishActivityWithAnim() {
        // Slides the image from its current offset to the screen height over 200 ms, fading the
        // background with the same formula as the drag. At the end it finishes the activity with
        // R.anim.no_animation as the exit animation.
        ValueAnimator animator = ValueAnimator.ofFloat(mImageView.getTranslationY(), mScreenHeight).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setTranslationY((Float) animation.getAnimatedValue());
                int alpha = (int) ((1 - mImageView.getTranslationY() / mScreenHeight) * MAX_ALPHA);
                if (alpha >= 0) {
                    mRootView.getBackground().setAlpha(alpha);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The activity is only finished if the fragment is still attached when the
                // animation ends.
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.no_animation);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext must be set before loading, since both loaders and the save dialog use it.
        mContext = getActivity();

        // A URL takes precedence over a local path.
        if (!TextUtils.isEmpty(photoPreview.getUrlPath())) {
            showImageFromUrl();
        } else if (!TextUtils.isEmpty(photoPreview.getLocalPath())) {
            showImageFromLocal();
        } else {
            finishActivityWithAnim();
        }
    }

    protected void showImageFromLocal() {
        progressBar.setVisibility(View.VISIBLE);


        InfinityBitmapImageViewTarget imageViewTarget = new InfinityBitmapImageViewTarget(mImageView, new OnInfinityImageViewListener<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource) {
                mCurrentBmp = resource;
                progressBar.setVisibility(View.GONE);

                // mAttacher is null after onDestroy, so a load that finishes late skips update();
                // otherwise the attacher is told to update for the new image.
                if (mAttacher != null) {
                    mAttacher.update();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable resource) {
                progressBar.setVisibility(View.GONE);
            }
        });

        InfinityImageLoader.share().displaySDCardImage(mContext, photoPreview.getLocalPath(), imageViewTarget);
    }

    protected void showImageFromUrl() {
        progressBar.setVisibility(View.VISIBLE);

        InfinityBitmapImageViewTarget imageViewTarget = new InfinityBitmapImageViewTarget(mImageView, new OnInfinityImageViewListener<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource) {
                progressBar.setVisibility(View.GONE);

                mCurrentBmp = resource;

                if (mAttacher != null) {
                    mAttacher.update();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Remote images go through displayUserOriginImage and local files through
        // displaySDCardImage, each reporting to the same kind of target.
        InfinityImageLoader.share().displayUserOriginImage(mContext, photoPreview.getUrlPath(), imageViewTarget);
    }

    private void openSaveDialog() {
        final DialogPlus saveDialog = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_save_picture))
                .create();

        TextView mTvSavePicture = saveDialog.getHolderView().findViewById(R.id.tv_save_picture);
        TextView mTvCancel = saveDialog.getHolderView().findViewById(R.id.tv_cancel);

        mTvSavePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, then hands mCurrentBmp to SaveImageToGalleryTask; mCurrentBmp
                // stays null until a load has succeeded.
                saveDialog.dismiss();

                new SaveImageToGalleryTask(mContext).execute(mCurrentBmp);
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
            }
        });

        saveDialog.show();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // A single tap on the photo closes the screen with the slide-out animation.
        finishActivityWithAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Restores the background alpha, then cleans up and clears the attacher so pending load
        // callbacks skip update(). Clearing mCurrentBmp drops the fragment's reference to the
        // bitmap.
        mRootView.getBackground().setAlpha(MAX_ALPHA);

        if (mAttacher != null) {
            mAttacher.cleanup();
            mAttacher = null;
        }

        if (null != mCurrentBmp) {
            mCurrentBmp = null;
        }
    }
}
