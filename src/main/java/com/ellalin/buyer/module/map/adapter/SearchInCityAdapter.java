/*
 * Binds location search results to list rows, showing either a two-line name and address or a
 * single address line, and checks the rows whose uid equals a stored choice. The choice is kept in
 * a uid set through setChoiceUid and compared during each convert call.
 */
package com.ellalin.buyer.module.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.common.location.LocationBean;
import com.ellalin.buyer.R;

import java.util.List;

public class SearchInCityAdapter extends CommonAdapter<LocationBean> {

    private String choiceUid = "";

    public SearchInCityAdapter(Context context, List<LocationBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, LocationBean bean) {
        View rlContent = holder.getView(R.id.rl_content);
        TextView tvSingleName = holder.getView(R.id.tv_single_name);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setVisibility(View.VISIBLE);
        TextView textView = holder.getView(R.id.tv_area);
        TextView tvMainAddress = holder.getView(R.id.tv_main_address);
        String area = bean.getLocName();
        String mainAddress = bean.getAddStr();
        // The two-line layout needs both values. If either is empty, the single line shows the
        // address instead. For example, name "" with address "Main St" gives one line reading Main
        // St, and name "Park" with an empty address gives an empty single line.
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(mainAddress)) {
            tvSingleName.setText(mainAddress);
            rlContent.setVisibility(View.GONE);
            tvSingleName.setVisibility(View.VISIBLE);
        } else {
            textView.setText(area);
            tvMainAddress.setText(mainAddress);
            rlContent.setVisibility(View.VISIBLE);
            tvSingleName.setVisibility(View.GONE);
        }

        // A row is checked only when a non-empty choice uid equals the bean uid. Both other paths
        // uncheck explicitly, so with no choice set every row is unchecked.
        if (!TextUtils.isEmpty(choiceUid)) {
            if (choiceUid.equals(bean.getUid())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Only stores the uid; rows reflect it the next time convert binds them.
     */
    public void setChoiceUid(String choiceUid) {
        this.choiceUid = choiceUid;
    }
}
