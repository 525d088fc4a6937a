/*
 * onDestroy detaches the MVP view first, then runs BaseFragment's event and dialog cleanup.
 */
package com.ellalin.android.componentlib.ui.mvp;

import com.ellalin.android.componentlib.ui.BaseFragment;

public abstract class BaseMvpFragment extends BaseFragment {

    @Override
    public void onDestroy() {
        detachMvpView();
        super.onDestroy();
    }

    public abstract void detachMvpView();

}
