/*
 * Lists what a presenter may ask of its view: a context, switching among content, empty, error and
 * loading states, a loading dialog, error reporting by code and message, and toasts by resource id
 * or text.
 */
package com.ellalin.android.componentlib.ui.mvp.viewfeature;

import android.content.Context;
import android.support.annotation.StringRes;

public interface ViewFeature {

    Context getContext();

    void showStateContent();

    void showStateEmpty();

    void showStateError();

    void showStateLoading();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showErrorToast(String errorMsg);

    void showErrorToast(int errorCode, String errorMsg);

    void showError(int errorCode, String errorMsg);

    void handleError(int errorCode, String errorMsg);

    void toast(@StringRes int resId);

    void toastShort(@StringRes int resId);

    void toast(String msg);

    void toastShort(String msg);

}
