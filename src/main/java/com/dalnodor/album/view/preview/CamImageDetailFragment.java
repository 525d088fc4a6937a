/*
 * Builds its page in code: a full-size ImageView with a centred ProgressBar over it, and a
 * PhotoViewAttacher that makes the image zoomable. The photo comes from the arguments set by
 * newInstance. Glide loads it once the activity exists, and the spinner is hidden on success or
 * failure. On success the attacher also fits the new picture.
 */
package com.dalnodor.album.view.preview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * One page of the album's preview: the photo, zoomable, with a spinner while it loads. A path on
 * the phone is shown before an address.
 */
public class CamImageDetailFragment extends Fragment {
    /**
     * Bundle key of the PhotoPreview.
     */
    private static final String ARG_PHOTO = "PhotoPreview";
    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private PhotoViewAttacher mAttacher;

    public static CamImageDetailFragment newInstance(PhotoPreview photoPreview) {
        CamImageDetailFragment fragment = new CamImageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO, photoPreview);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mImageView = new ImageView(inflater.getContext());
        root.addView(mImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(inflater.getContext());
        root.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mAttacher = new PhotoViewAttacher(mImageView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read unchecked, so the fragment must be made through newInstance.
        PhotoPreview photo = getArguments().getParcelable(ARG_PHOTO);
        // A null or empty local path falls back to the address.
        Object model = TextUtils.isEmpty(photo.getLocalPath()) ? photo.getUrlPath() : new File(photo.getLocalPath());
        Glide.with(this).load(model).into(new DrawableImageViewTarget(mImageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                mProgressBar.setVisibility(View.GONE);
                // The picture arrives after the attacher was made, so its fit to the view is
                // computed again from the new drawable.
                mAttacher.update();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners the attacher put on the image view and stops any fling.
        mAttacher.cleanup();
    }
}
