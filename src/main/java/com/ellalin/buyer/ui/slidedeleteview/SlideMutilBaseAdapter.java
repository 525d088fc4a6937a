/*
 * Adapter base for SlideDeleteListView that wraps each row the multi-type CommonAdapter builds in
 * a SlideItem. getView reuses a SlideItem convert view and hands its inner content view back to
 * the base class for rebinding, so both the wrapper and the content are recycled. Subclasses also
 * supply getRightIcon.
 */
package com.ellalin.buyer.ui.slidedeleteview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.MultiItemTypeSupport;

import java.util.List;

/**
 * 多布局列表的 adapter，供 SlideDeleteListView 使用：每行放进一个可左滑露出"删除"的行容器
 */
public abstract class SlideMutilBaseAdapter<T> extends CommonAdapter<T> {

    public SlideMutilBaseAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, datas, multiItemTypeSupport);
    }

    /**
     * 行右侧的图标，没有时为 null
     */
    public abstract ImageView getRightIcon(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideDeleteListView.SlideItem item = convertView instanceof SlideDeleteListView.SlideItem
                ? (SlideDeleteListView.SlideItem) convertView : new SlideDeleteListView.SlideItem(mContext);
        item.setContentView(super.getView(position, item.getContentView(), parent));
        return item;
    }
}
