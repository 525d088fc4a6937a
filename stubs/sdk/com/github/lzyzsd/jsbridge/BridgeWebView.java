// Stand-in for JsBridge's WebView (com.github.lzyzsd.jsbridge.BridgeWebView): a plain WebView
// whose bridge stays in process, with no page script run here. callHandler calls the handler
// registered under the same name; a name with no handler gets no answer.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        BridgeHandler handler = mHandlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, callBack != null ? callBack : answer -> { });
        }
    }
}
