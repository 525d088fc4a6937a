/*
 * Activity base that calls the subclass's detachMvpView before the rest of destruction runs.
 */
package com.ellalin.android.componentlib.ui.mvp;

import com.ellalin.android.componentlib.ui.BaseActivity;

public abstract class BaseMvpActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        detachMvpView();
        super.onDestroy();
    }

    /**
     * 解除onMvpView层
     */
    public abstract void detachMvpView();
}
