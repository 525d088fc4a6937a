/*
 * Switches which fragment one container shows. showFragment builds a single transaction that hides
 * every other adapter fragment the FragmentManager holds and shows the chosen one, or creates and
 * adds it under its tag. Fragments are found only through the adapter's tags, so the tags must be
 * distinct and stable. Call onCreate from the host's onCreate before showing anything, so that the
 * current position matches what the FragmentManager restored.
 */
package com.ellalin.android.common.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one of the adapter's fragments in a container and hides the others. Fragments are added
 * once, under the adapter's tags, so after a restart those the FragmentManager restored are reused.
 */
public class FragmentNavigator {
    private final FragmentManager mFragmentManager;
    private final FragmentNavigatorAdapter mAdapter;
    private final int mContainerViewId;
    private int mDefaultPosition;
    /**
     * Stays -1 until onCreate or showFragment sets a position.
     */
    private int mCurrentPosition = -1;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        mFragmentManager = fragmentManager;
        mAdapter = adapter;
        mContainerViewId = containerViewId;
    }

    public void setDefaultPosition(int defaultPosition) {
        mDefaultPosition = defaultPosition;
    }

    /**
     * Without a saved state the default position is current; after a restart the restored fragment
     * that is not hidden is.
     */
    public void onCreate(Bundle savedInstanceState) {
        mCurrentPosition = mDefaultPosition;
        if (savedInstanceState == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = getFragment(i);
            // If several restored fragments are visible, the last one in adapter order becomes
            // current.
            if (fragment != null && !fragment.isHidden()) {
                mCurrentPosition = i;
            }
        }
    }

    public void showFragment(int position) {
        showFragment(position, false, false);
    }

    public void showFragment(int position, boolean allowingStateLoss, boolean commitNow) {
        mCurrentPosition = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = getFragment(i);
            if (i != position) {
                if (fragment != null && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // The adapter creates a fragment only the first time its position is shown; later
                // switches show the fragment that the tag finds.
                transaction.add(mContainerViewId, mAdapter.onCreateFragment(i), mAdapter.getTag(i));
            } else {
                transaction.show(fragment);
            }
        }
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        if (commitNow) {
            // commit only schedules the transaction. Executing pending transactions applies it
            // before this returns, so getFragment finds a newly added fragment right away.
            mFragmentManager.executePendingTransactions();
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public Fragment getFragment(int position) {
        return mFragmentManager.findFragmentByTag(mAdapter.getTag(position));
    }
}
