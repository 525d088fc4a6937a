/*
 * Contract an adapter fills: how many fragments, plus a fragment and a string tag for each index.
 */
package com.ellalin.android.common.fragmentnavigator;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {
    int getCount();

    Fragment onCreateFragment(int index);

    String getTag(int index);
}
