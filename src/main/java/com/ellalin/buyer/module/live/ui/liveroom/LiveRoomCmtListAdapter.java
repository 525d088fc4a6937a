/*
 * Renders each AVMessage in the comment list as one line. A comment shows as "name:  text"; a join
 * or leave event shows as the name followed by a string resource. The sender's name is tinted with
 * a colour derived from its bytes, so the same name always gets the same colour.
 */
package com.ellalin.buyer.module.live.ui.liveroom;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.live.bean.AVMessage;

/**
 * 直播间评论列表Adapter
 */

class LiveRoomCmtListAdapter extends BaseQuickAdapter<AVMessage, BaseViewHolder> {

    LiveRoomCmtListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AVMessage item) {
        String nickName = item.getSendName();
        // 17：评论，18：进入直播间，19：离开直播间
        if (item.getType() == 17) {
            // For "Amy:  hi" the span runs from 0 to 4 exclusive, which colours "Amy:", the name
            // plus the colon.
            SpannableString content = new SpannableString(nickName + ":  " + item.getContent());
            content.setSpan(new ForegroundColorSpan(calcNameColor(nickName)), 0, nickName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_comment, content);
        } else if (item.getType() == 18) {
            SpannableString content = new SpannableString(nickName
                    + mContext.getString(R.string.join_av_room));
            // Here the span covers the name only; the resource text after it is not coloured by
            // this span.
            content.setSpan(new ForegroundColorSpan(calcNameColor(nickName)), 0, nickName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_comment, content);
        } else if (item.getType() == 19) {
            SpannableString content = new SpannableString(nickName
                    + mContext.getString(R.string.leave_av_room));
            content.setSpan(new ForegroundColorSpan(calcNameColor(nickName)), 0, nickName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_comment, content);
        }
    }

    // 获取颜色的hash算法
    private int calcNameColor(String name) {
        // A null name yields 0, which as an ARGB value is fully transparent.
        if (name == null) {
            return 0;
        }

        // XORs every byte of the name, in the default charset, and uses the low three bits to pick
        // one of eight colours; 0 falls to colorSendName. For "ab", 0x61 ^ 0x62 = 0x03, which
        // gives colorSendName3.
        int hash = 0;
        byte[] bytes = name.getBytes();
        for (byte b : bytes) {
            hash ^= b;
        }

        switch (hash & 0x07) {
            case 1:
                return mContext.getResources().getColor(R.color.colorSendName1);
            case 2:
                return mContext.getResources().getColor(R.color.colorSendName2);
            case 3:
                return mContext.getResources().getColor(R.color.colorSendName3);
            case 4:
                return mContext.getResources().getColor(R.color.colorSendName4);
            case 5:
                return mContext.getResources().getColor(R.color.colorSendName5);
            case 6:
                return mContext.getResources().getColor(R.color.colorSendName6);
            case 7:
                return mContext.getResources().getColor(R.color.colorSendName7);
            default:
                return mContext.getResources().getColor(R.color.colorSendName);
        }
    }
}
