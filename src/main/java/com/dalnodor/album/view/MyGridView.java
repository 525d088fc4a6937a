/*
 * Grid view that passes each down press reaching its own touch handling to an optional listener,
 * then lets GridView handle the event as usual.
 */
package com.dalnodor.album.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
    private OnTouchBlankPositionListener mTouchBlankPosListener;

    public MyGridView(Context context) {
        super(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is forwarded, so one gesture gives one callback; the listener returns
        // nothing and cannot stop scrolling or item clicks.
        if (mTouchBlankPosListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchBlankPosListener.onTouchBlank(event);
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchBlankPositionListener {
        /**
         * 按下事件到达网格时回调
         */
        void onTouchBlank(MotionEvent event);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }

}
