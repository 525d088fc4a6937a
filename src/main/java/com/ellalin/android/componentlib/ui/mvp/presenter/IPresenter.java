package com.ellalin.android.componentlib.ui.mvp.presenter;

import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;

/**
 *
 * Presenter 的顶层抽象接口
 * <p/>
 * 定义一些结构化接口
 */

public interface IPresenter<V extends ViewFeature> {

    /**
     * 初始化数据方法
     */
    void start();

    /**
     * 接收上一个页面发送过来的数据
     */
    void receiveBundleData();

    /**
     * 将VIew对象跟Presenter类连接起来
     */
    void attachView(V v);

    /**
     * 将View和Presenter 分离
     */
    void detachView();

}
