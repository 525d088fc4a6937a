/*
 * Shows a pull-to-refresh list of Item choices and returns the tapped one to the caller.
 * Subclasses do the loading in getData, which runs once from initData through fetchData and again
 * on each swipe, and pass the result to setData, which builds the adapter or shows the empty
 * state. A tap on a row sends the adapter's item to setResultData, which sets RESULT_OK with the
 * item under the "data" key and closes the screen. A subclass can set selectItem and call
 * setUpSelectItem on its data before setData to pre-check the matching entry.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.module.common.adapter.ItemListAdapter;

import java.util.List;

public class ComSheetClassActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected CommonTopBar topbar;
    protected ListView list_status;
    private SwipeRefreshLayout swipe_refresh;
    protected ItemListAdapter itemListAdapter;
    protected Item selectItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_sheet_status);
    }

    @Override
    public void initView() {
        topbar = (CommonTopBar) getView(R.id.topbar);
        list_status = (ListView) getView(R.id.list_status);
        swipe_refresh = (SwipeRefreshLayout) getView(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void initData() {
        fetchData();
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        getData();
    }

    /**
     * Empty here; subclasses fetch their items and call setData, which also stops the refresh
     * spinner.
     */
    protected void getData() {

    }

    @Override
    public void initEvent() {
        topbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_status.setOnItemClickListener(this);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no adapter until setData has run with non-empty data, so taps before that are
        // ignored.
        if (itemListAdapter != null)
            setResultData(itemListAdapter.getItem(position));
    }

    protected void setData(List<Item> data) {
        // The spinner stops first so that both the content branch and the empty branch end a swipe
        // refresh; null and empty lists both show the empty state, and each non-empty call builds
        // a new adapter.
        swipe_refresh.setRefreshing(false);
        if (data != null && data.size() > 0) {
            showStateContent();
            this.itemListAdapter = new ItemListAdapter(getContext(), data, R.layout.item_filter);
            list_status.setAdapter(itemListAdapter);
        } else {
            showStateEmpty();
        }
    }

    protected void setResultData(Item item) {
        if (item != null) {
            Intent intent = new Intent(getContext(), getIntent().getClass());
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", item);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected void setUpSelectItem(List<Item> data) {
        // Only the first item that matches selectItem is checked; the others keep their current
        // flag. A null selectItem or null list makes this do nothing.
        if (selectItem == null || data == null)
            return;

        for (Item item : data) {
            if (isSelectItem(item)) {
                item.setChecked(true);
                break;
            }
        }
    }

    protected boolean isSelectItem(Item item) {

        try {
            if (selectItem == null || item == null)
                return false;

            String selectItemName = selectItem.getName();
            String selectItemValue = selectItem.getValue();

            // Null or empty names and values become "" on both sides, so a null name matches an
            // empty one; name null with value "3" matches name "" with value "3".
            if (TextUtils.isEmpty(selectItemName))
                selectItemName = "";
            if (TextUtils.isEmpty(selectItemValue))
                selectItemValue = "";

            String itemName = item.getName();
            String itemValue = item.getValue();

            if (TextUtils.isEmpty(itemName))
                itemName = "";
            if (TextUtils.isEmpty(itemValue))
                itemValue = "";

            if (selectItemName.equals(itemName) && selectItemValue.equals(itemValue)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
