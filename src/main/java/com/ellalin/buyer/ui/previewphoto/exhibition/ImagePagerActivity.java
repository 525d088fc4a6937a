/*
 * Full-screen pager over a list of PhotoPreview items passed in the intent, opened at a given
 * index. The ViewPager is built in code and given a generated id, which the fragment adapter needs
 * to tag and restore its pages. Each page is a new ImageDetailFragment for the item at that
 * position.
 */
package com.ellalin.buyer.ui.previewphoto.exhibition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalnodor.album.view.preview.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏大图浏览：extra "image_urls" 为图片列表，"image_index" 为打开时的位置；每页一个 ImageDetailFragment
 */
public class ImagePagerActivity extends FragmentActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);

        List<PhotoPreview> photos = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty list, giving a pager with no pages.
        final List<PhotoPreview> photoList = photos != null ? photos : new ArrayList<PhotoPreview>();
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(photoList.get(position));
            }

            @Override
            public int getCount() {
                return photoList.size();
            }
        });
        // Defaults to the first page; ViewPager clamps an index outside the list.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0));
    }
}
