/*
 * Binds Industry items into rows showing the industry name and its image.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.enterprise.Industry;

import java.util.List;

public class ComIndustrySelectAdapter extends CommonAdapter<Industry> {

    public ComIndustrySelectAdapter(Context context, List<Industry> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Industry industry) {
        ImageView imagview = (ImageView) holder.getView(R.id.iv_industry_pic);
        TextView tvName = (TextView) holder.getView(R.id.tv_industry_name);
        // The image is loaded by URL through the shared InfinityImageLoader; no placeholder is
        // passed.
        InfinityImageLoader.share().displaySystemImage(industry.getIndustryImg(),imagview);
        tvName.setText(industry.getIndustryName());
    }
}
