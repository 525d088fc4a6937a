/*
 * Shows a goods item's description in a WebView created in code as the fragment's whole view. The
 * goods and the view can arrive in either order, and setup and onCreateView each call show only
 * once both exist. show picks one rendering per description: a blank page, loading it as a URL, a
 * column of full-width images built from comma-separated paths, or escaped plain text.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.goods.Goods;

/**
 * 商品详情页（上拉后的第二页）：按描述类型显示商品描述，0 文本、1 图片（逗号分隔的 OSS 路径）、2 网址
 */
public class GoodsWebDetailFragment extends Fragment {

    private WebView mWebView;
    private Goods mGoods;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(getContext());
        if (mGoods != null) {
            show();
        }
        return mWebView;
    }

    /**
     * The goods may arrive before the view exists; it is then shown once the view is made.
     */
    public void setup(Goods goods) {
        mGoods = goods;
        if (mWebView != null) {
            show();
        }
    }

    private void show() {
        String describe = mGoods.getDescribe();
        if (TextUtils.isEmpty(describe)) {
            // An empty description still loads a blank page, so content from earlier goods is
            // cleared.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        } else if (mGoods.isDescribeUrl()) {
            mWebView.loadUrl(describe);
        } else if ("1".equals(mGoods.getDescribeType())) {
            String domain = GlobalVariables.share().getService().getOssCustomerDomain();
            StringBuilder html = new StringBuilder();
            // The split accepts both ASCII and full-width commas. For "a.jpg,，b.jpg" the empty
            // middle piece is skipped and two img tags are written, each src being domain + "/" +
            // path.
            for (String image : describe.split("[,，]")) {
                if (!TextUtils.isEmpty(image)) {
                    html.append("<img style=\"width:100%\" src=\"").append(domain).append('/').append(image).append("\"/>");
                }
            }
            mWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        } else {
            // Escaping keeps markup in the text from being rendered as HTML.
            mWebView.loadDataWithBaseURL(null, "<p>" + Html.escapeHtml(describe) + "</p>", "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view and the field cleared, so a later setup only
        // stores the goods until onCreateView runs again.
        mWebView.destroy();
        mWebView = null;
    }
}
