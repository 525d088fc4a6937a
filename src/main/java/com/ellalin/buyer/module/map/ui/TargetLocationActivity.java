/*
 * Lets the user pick a location on a Baidu map and hands it back to the caller as the "Result"
 * extra with RESULT_OK. At start, initData either reverse-geocodes the "Location" extra it was
 * given or locates the device. Either way, the outcome becomes mCurLocation, and its own address
 * is shown as the first row of a paged nearby-POI list. Dragging the map reverse-geocodes the new
 * centre and refreshes that list, unless isCanUpdateMap was cleared just before a camera move made
 * by the code itself. Choosing a nearby row or a city search suggestion changes mCurLocation,
 * which doneAction returns. mNearByIndex is the shared page counter that the searches reset and
 * load more advances.
 */
package com.ellalin.buyer.module.map.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ellalin.android.common.location.LocationBean;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.android.widget.scrollview.ListViewForScrollView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.map.adapter.SearchInCityAdapter;
import com.ellalin.buyer.module.map.adapter.SearchPoiAdapter;
import com.ellalin.buyer.ui.swipelistview.SwipeLoadMoreListView;
import com.ellalin.buyer.ui.view.OnFocusHintHiddenImpl;
import com.ellalin.buyer.utils.BaiduMapUtils;
import com.ellalin.utils.android.KeyboardUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 选择地址
 */
public class TargetLocationActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks,
        SwipeLoadMoreListView.OnLoadMoreListener {
    /**
     * Uid given to mCurLocation when it is the located or tapped spot rather than a chosen POI.
     * The adapter's choice uid then matches the first nearby row.
     */
    public static final String FIRST_NEARBY_ITEM="FIRST_NEARBY_ITEM";
    protected Context mContext;
    //标题栏
    protected CommonTopBar mTopbar;
    protected FrameLayout mMapContent;
    protected LinearLayout mSearchContent;
    protected View mConfirmBtn;
    protected ImageView mConfirmIcon;

    //默认地址
    protected View mLocationTab;
    protected TextView mConfirmAddress;
    protected TextView mCurrentAddress;

    //搜索城内附近地址
    protected ListViewForScrollView mSearchPoiListView;
    protected EditText mSearchCityPoi;
    /**
     * Created on the first suggestion result and then only changed in place (clear/addAll),
     * because mSearchPoiAdapter is built over this same list object.
     */
    protected List<LocationBean> searchPoiList;
    protected SearchPoiAdapter mSearchPoiAdapter;
    /**
     * Set when a search row is tapped. The next successful reverseGeoCode consumes it and sets it
     * back to null, taking the uid and name from it instead of the nearest POI.
     */
    protected LocationBean mSearchPoiChoiceItem;
    protected View mEmptyContent;
    protected View mSearchSuggestFooter;


    //初始化地图
    protected MapView mMapView;
    protected BaiduMap mBaiduMap;
    protected Button btMapZoomIn, btMapZoomOut;
    protected CircleImageView ibMLLocate;
    protected Marker mMarker=null;

    protected SwipeLoadMoreListView mNearByPoiListView;
    protected FrameLayout mProgressWheel;
    /**
     * One reused instance that is put at index 0 of mNearByPoiDatas on every first-page load. It
     * is rewritten in place by createFirstNearByItem, clearFirstNearByItem and the search row
     * click.
     */
    protected LocationBean mNearByFirstItem;
    protected SearchInCityAdapter mNearByAdapter;
    protected List<LocationBean> mNearByPoiDatas;
    /**
     * One-shot flag. It is cleared before a camera move made by the code (zoom buttons, row
     * choice), so the resulting onMapStatusChangeFinish skips the reverse geocode and only sets
     * the flag back to true.
     */
    protected boolean isCanUpdateMap = true;
    /**
     * The list the current detail batch fills. Each getPoiDetailInfo call swaps in a new list, and
     * callbacks compare by identity so that results of an older batch are dropped.
     */
    protected List<LocationBean> mPoiDetailDatas = new ArrayList<>();
    /**
     * The chosen location. It stays null until the first locate or geocode succeeds, or until an
     * incoming extra is read. doneAction, getPoiByPoiSearch and onLoadMore check it for null.
     */
    protected LocationBean mCurLocation;
    protected View mSearchBack;
    /**
     * Centre recorded by recordLastLatLng. isEqualLatLng compares the map's new target against it
     * to tell whether the map really moved.
     */
    protected Double mLastLat, mLastLng;
    /**
     * Page number for the nearby search. 0 means the next result replaces the list. It only
     * advances after a page of at least 10 results.
     */
    protected int mNearByIndex;
    /** The keyword of the nearby search on show; load more asks for its next page. */
    protected String mNearByKeyWord;
    /**
     * Main address from the incoming extra. locateAddress puts it back after reverse geocoding, so
     * the caller's address text is kept.
     */
    protected String mOrginAddStr;

    /**
     * Action codes for showMapOrSearch. Any value other than SHOW_SEARCH_RESULT shows the map.
     */
    protected static final int SHOW_MAP=1;
    protected static final int SHOW_SEARCH_RESULT=2;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_targetlocation);
    }

    @Override
    public void initView() {
        mTopbar = findViewById(R.id.topbar);
        mTopbar.setTopbarTitle(R.string.choice_location);
        mTopbar.setBackImgGone(true);
        mTopbar.setReturnBeforLevelVisibility(true);
        mTopbar.setReturnBeforLevelTitle(R.string.cancel);
        mTopbar.setAfterActionVisibility(true);
        mTopbar.setAfterActionTitle(R.string.ok);
        //外容器
        mMapContent = findViewById(R.id.map_content);
        mSearchContent = findViewById(R.id.ll_search_poi);
        //导航条
        mLocationTab = findViewById(R.id.rl_searchAddress);
        mConfirmAddress = findViewById(R.id.tvShowLocation);
        mCurrentAddress = findViewById(R.id.tv_address);

        //搜索栏
        mSearchPoiListView = findViewById(R.id.lv_my_city_poi);
        mSearchCityPoi = findViewById(R.id.et_search_poi);
        //地图
        mMapView = findViewById(R.id.mMapView);
        btMapZoomIn = findViewById(R.id.btMapZoomIn);
        btMapZoomOut = findViewById(R.id.btMapZoomOut);
        ibMLLocate = findViewById(R.id.ibMLLocate);
        mSearchBack=findViewById(R.id.rl_back);
        mEmptyContent=findViewById(R.id.empty_content);
        mConfirmIcon=findViewById(R.id.iv_next_confirm);
        mConfirmBtn=findViewById(R.id.ll_confirm_address);


        // Makes the keyboard's action key send IME_ACTION_SEARCH, which the editor listener in
        // initEvent checks for.
        mSearchCityPoi.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //附近搜索列表
        mNearByPoiListView = (SwipeLoadMoreListView) getView(R.id.lv_poi_search);
        mProgressWheel=findViewById(R.id.loading);

        mSearchSuggestFooter=getView(R.id.search_suggest_footer);
    }

    /**
     * Switches between the map panel and the search panel. The search branch hides the suggestion
     * footer, which comes back only when updateCityPoiListAdapter runs, then focuses the box and
     * opens the keyboard. The map branch empties searchPoiList in place and hides the keyboard.
     */
    private void showMapOrSearch(int action) {
        if(action==SHOW_SEARCH_RESULT) {
            mSearchSuggestFooter.setVisibility(View.GONE);
            mMapContent.setVisibility(View.GONE);
            mSearchContent.setVisibility(View.VISIBLE);
            mSearchCityPoi.requestFocus();
            KeyboardUtils.showSoftInput(mSearchCityPoi);
        }else{
            mSearchContent.setVisibility(View.GONE);
            mMapContent.setVisibility(View.VISIBLE);
            if(searchPoiList!=null)
            searchPoiList.clear();
            hideSoftinput(mContext);
        }
    }

    @Override
    public void initData() {
        mContext = this;
        checkLocationPermission();
        initTools();
        initMapDatas();
        if(getIntent().getParcelableExtra("Location")!=null) {
            mCurLocation=getIntent().getParcelableExtra("Location") ;
            mOrginAddStr=mCurLocation.getMainAddress();
            if(mCurLocation.getLatitude()!=0&&mCurLocation.getLongitude()!=0){
                locateAddress();
            }else{
                locate();
            }
        }else{
            locate();
        }

    }

    /**
     * The nearby adapter holds mNearByPoiDatas itself, so searchNearByAddress edits that list in
     * place and then notifies the adapter.
     */
    private void initTools() {
        mNearByFirstItem=new LocationBean();
        mNearByPoiDatas = new ArrayList<>();
        mNearByAdapter = new SearchInCityAdapter(this, mNearByPoiDatas, R.layout.item_search_poi);
        mNearByPoiListView.setAdapter(mNearByAdapter);
    }

    /**
     * 初始化布局中主题（除百度LOGO等）
     */
    private void initMapDatas() {
        BaiduMapUtils.goneMapViewChild(mMapView,true,true);
        mBaiduMap = mMapView.getMap();
        // A close zoom of 19 is set before any location is known. Later moves only change the
        // centre.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
    }

    /**
     * Shows the loading dialog and disables the confirm text until the callback runs. On a fix,
     * the located bean becomes mCurLocation with uid FIRST_NEARBY_ITEM. The old marker is removed,
     * or the whole map is cleared when there is none. A new marker goes on the fix, and page 0 of
     * the nearby search starts with the street as keyword.
     */
    private void locate() {
        showing();
        BaiduMapUtils.locateByBaiduMap(mContext, new BaiduMapUtils.LocateListener() {
            @Override
            public void onLocating() {

            }

            @Override
            public void onLocateSucceed(LocationBean locationBean, List<PoiInfo> poiInfoList) {
                dismiss();
                // Runs before mCurLocation is replaced, so it records the previous selection's
                // coordinates when one exists and the new fix's coordinates otherwise.
                recordLastLatLng(locationBean);
                TargetLocationActivity.this.mCurLocation = locationBean;
                TargetLocationActivity.this.mCurLocation.setUid(FIRST_NEARBY_ITEM);
                mNearByIndex = 0;
                if(mMarker!=null){
                    mMarker.remove();
                }else{
                    mBaiduMap.clear();
                }
                mMarker = BaiduMapUtils.showMarkerByResource(locationBean.getLatitude(),locationBean.getLongitude(),R.drawable.
                                local_position_default,
                        mBaiduMap,0,true);
                createFirstNearByItem("");
                searchNearByAddress(mCurLocation.getStreet(), mCurLocation.getLocation());
            }

            @Override
            public void onLocateFiled() {
                dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        mBaiduMap.setOnMapClickListener(mapOnClickListener);
        btMapZoomIn.setOnClickListener(this);
        btMapZoomOut.setOnClickListener(this);
        ibMLLocate.setOnClickListener(this);
        mLocationTab.setOnClickListener(this);
        mSearchBack.setOnClickListener(this);
        mSearchCityPoi.setOnClickListener(this);
        mSearchCityPoi.setOnFocusChangeListener(new OnFocusHintHiddenImpl());
        mNearByPoiListView.setOnLoadMoreListener(this);

        mSearchCityPoi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Searches only on the search action with non-empty text. Returning true for every
                // action marks each editor action as handled here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        && (!TextUtils.isEmpty(v.getText().toString()))) {// 当按了搜索之后关闭输入法键盘
                    KeyboardUtils.hideSoftInput(TargetLocationActivity.this);
                    getPoiByPoiSearch();
                }
                return true;
            }
        });
        mSearchPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tapped suggestion fills mNearByFirstItem and is kept in mSearchPoiChoiceItem.
            // isCanUpdateMap is cleared so the move does not start a second geocode. The explicit
            // reverseGeoCode below then takes the chosen name and uid from the pending choice.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSearchPoiChoiceItem=searchPoiList.get(position);
                mNearByFirstItem.setUid(mSearchPoiChoiceItem.getUid());
                mNearByFirstItem.setLocName(mSearchPoiChoiceItem.getLocName());
                mNearByFirstItem.setAddStr(mSearchPoiChoiceItem.getAddStr());
                hideSoftinput(mContext);
                isCanUpdateMap=false;
                BaiduMapUtils.moveToTarget(mSearchPoiChoiceItem.getLatitude(), mSearchPoiChoiceItem.getLongitude(), mBaiduMap);
                reverseGeoCode(new LatLng(mSearchPoiChoiceItem.getLatitude(), mSearchPoiChoiceItem
                        .getLongitude()
                ), true);
                showMapOrSearch(SHOW_MAP);
                mSearchCityPoi.getText().clear();
            }
        });



        mNearByPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nearByPoiListItemClick(position);
            }
        });
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopbar.setOnAfterActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneAction();
            }
        });

        mConfirmBtn.setOnClickListener(this);
        // Only recolours the confirm text and icon while pressed. Returning false lets the touch
        // go on, so the click listener set above still fires doneAction.
        mConfirmBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //ACTION_DOWN时改变控件的颜色
                        mConfirmAddress.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mConfirmIcon.setBackground(getResources().getDrawable(R.drawable.general_next_selected));
                        break;
                    case MotionEvent.ACTION_UP:
                        //ACTION_UP时弹回原来的样子
                        mConfirmAddress.setTextColor(getResources().getColor(R.color.white));
                        mConfirmIcon.setBackground(getResources().getDrawable(R.drawable.general_next_default));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mConfirmAddress.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mConfirmIcon.setBackground(getResources().getDrawable(R.drawable.general_next_selected));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns mCurLocation to the caller under "Result". While no location is known, it shows a
     * toast and keeps the screen open.
     */
    protected void doneAction() {
        if (mCurLocation == null) {
            Toastor.showShort(mContext,"抱歉,未能定位到对应地址");
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("Result",mCurLocation);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Changes mCurLocation in place, so it must be non-null. Its main address becomes addStr
     * followed directly by locName, with no separator: "A" and "B" give "AB". isCanUpdateMap is
     * cleared first, so the camera move does not trigger a reverse geocode that would replace the
     * choice. Position 0 is mNearByFirstItem.
     */
    protected void nearByPoiListItemClick(int position) {
        isCanUpdateMap = false;
        LocationBean choiceItem = mNearByPoiDatas.get(position);
        mCurLocation.setUid(choiceItem.getUid());
        mCurLocation.setLatitude(choiceItem.getLatitude());
        mCurLocation.setLongitude(choiceItem.getLongitude());
        mCurLocation.setMainAddress(choiceItem.getAddStr() + choiceItem.getLocName());
        mNearByAdapter.setChoiceUid(mCurLocation.getUid());
        mNearByAdapter.notifyDataSetChanged();
        BaiduMapUtils.moveToTarget(choiceItem.getLatitude(), choiceItem.getLongitude(), mBaiduMap);
    }

    private void recordLastLatLng(LocationBean locationBean) {
        // With no current selection, the new bean's point is taken as the last centre. Otherwise
        // the point of the selection about to be replaced is kept.
        if(mCurLocation==null) {
            mLastLat =locationBean. getLatitude();
            mLastLng = locationBean.getLongitude();
        }else{
            mLastLat = mCurLocation.getLatitude();
            mLastLng =mCurLocation. getLongitude();
        }
    }

    /**
     * Treats two centres as the same when both coordinates match after formatting to four
     * decimals, which is about 11 m of latitude. For example, 39.91231 and 39.91234 both become
     * "39.9123". A null last value counts as 0, and a null status counts as moved.
     */
    private boolean isEqualLatLng(MapStatus mapStatus) {
        if(mapStatus==null)
            return false;
        Double oldLat = mLastLat == null ? 0 : mLastLat;
        Double oldLng = mLastLng == null ? 0 : mLastLng;
        Double newLat = mapStatus.target.latitude;
        Double newLng = mapStatus.target.longitude;
        DecimalFormat df = new DecimalFormat("0.0000");
        String oLat = df.format(oldLat);
        String oLng = df.format(oldLng);
        String nLat = df.format(newLat);
        String nLng = df.format(newLng);
        if (oLat.equals(nLat) && oLng.equals(nLng)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 地图发生改变的Listener
     */
    private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap
            .OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // Resets paging at the start of any move, so the next nearby search replaces the list.
            mNearByIndex = 0;
            hideSoftinput(mContext);//隐藏软键盘
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // When the centre has not really moved, the flag is re-armed here. Otherwise a cleared
            // isCanUpdateMap would swallow the next real drag.
            if (!isEqualLatLng(mapStatus)) {
                mapStatusChangeFinish(mapStatus);
            } else {
                isCanUpdateMap = true;
            }
        }
    };

    /**
     * 点击地图
     */
    private BaiduMap.OnMapClickListener mapOnClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap on the map only hides the keyboard. It does not move the selection.
            hideSoftinput(mContext);//隐藏软键盘
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {

            return false;
        }


    };

    /**
     * Consumes the one-shot flag. When the flag is armed, the old first row is blanked so that its
     * name does not linger, then the new centre is reverse-geocoded with a nearby refresh. When it
     * is not armed, it is only re-armed.
     */
    protected void mapStatusChangeFinish(MapStatus mapStatus) {
        if (isCanUpdateMap) {
            clearFirstNearByItem();
            reverseGeoCode(new LatLng(mapStatus.target.latitude, mapStatus.target.longitude), true);
        } else {
            isCanUpdateMap = true;
        }
    }



    /**
     * 搜索周边地址
     *
     * @param keyWord
     */
    private void searchNearByAddress(String keyWord, LatLng locationLatLng) {
        // Keeps the keyword so that onLoadMore can ask for later pages of the same search.
        mNearByKeyWord = keyWord;
        // Only a first page re-enables pulling for more and shows the progress view. Later pages
        // rely on the list's own footer.
        if (mNearByIndex==0){
            mNearByPoiListView.setPullLoadEnable(true);
            mProgressWheel.setVisibility(View.VISIBLE);
        }
        BaiduMapUtils.searchNearByAddress(keyWord, locationLatLng, mNearByIndex, new BaiduMapUtils.PoiSearchListener() {
            @Override
            public void onGetSucceed(List<LocationBean> poiInfos,PoiResult result) {
                // Example: a first page of 10 gives 11 rows (the first item plus 10) and sets the
                // index to 1. A next page of 4 gives 15 rows and turns load more off. A null or
                // empty page leaves the rows as they are and turns load more off.
                if (poiInfos!=null&&!poiInfos.isEmpty()) {
                    if (mNearByIndex == 0) {
                        mProgressWheel.setVisibility(View.GONE);
                        mNearByPoiDatas.clear();
                        mNearByPoiDatas.add(mNearByFirstItem);
                    }
                    // The size is checked before the first item is removed below, so a full page
                    // still counts as full even when it held that item.
                    if (poiInfos.size() >= 10) {
                        mNearByIndex++;
                    } else {
                        mNearByPoiListView.setPullLoadEnable(false);
                    }
                    mNearByPoiListView.stopLoadMore();

                    // Drops any result equal to mNearByFirstItem, as judged by
                    // LocationBean.equals, so that it is not listed twice.
                    if(poiInfos.contains(mNearByFirstItem)){
                        poiInfos.remove(mNearByFirstItem);
                    }
                    mNearByPoiDatas.addAll(poiInfos);
                    mNearByAdapter.notifyDataSetChanged();
                } else {
                    mProgressWheel.setVisibility(View.GONE);
                    //停止加载，取消加载更多事件
                    mNearByPoiListView.setPullLoadEnable(false);
                    Toastor.showLong(TargetLocationActivity.this, "搜索不到周边信息");
                }
            }

            @Override
            public void onGetFailed() {
                // A failed page only hides the progress view, and only on page 0.
                if (mNearByIndex==0) {
                    mProgressWheel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 逆地理编码，获取位置的地址和POI列表
     */
    private void reverseGeoCode(final LatLng latLng, final boolean isRefeshNearby) {

        // On success, the last centre is recorded before mCurLocation is replaced, and all later
        // edits work on a clone of the returned bean. A pending search choice takes priority over
        // the nearest POI. On failure, only a toast is shown and mCurLocation is left as it was.
        BaiduMapUtils.getPoisByGeoCode(latLng.latitude, latLng.longitude, new BaiduMapUtils.GeoCodePoiListener() {

            @Override
            public void onGetSucceed(LocationBean locationBean, List<PoiInfo> poiInfos) {
                recordLastLatLng(locationBean);
                TargetLocationActivity.this.mCurLocation =(LocationBean) locationBean.clone();
                //1.搜索
                if(mSearchPoiChoiceItem!=null){
                    mCurLocation.setUid(mSearchPoiChoiceItem.getUid());
                    mCurLocation.setLocName(mSearchPoiChoiceItem.getLocName());
                    // Main address is the suggestion's address followed directly by its name, the
                    // same way nearby rows are joined.
                    mCurLocation.setMainAddress(mSearchPoiChoiceItem.getAddStr()+mSearchPoiChoiceItem.getLocName());
                    createFirstNearByItem(mCurLocation.getLocName());
                    mSearchPoiChoiceItem=null;
                }else{//2.地图点击搜索
                    // A tapped spot gets the main address with the nearest POI's name appended.
                    // The first row is only rebuilt when at least one POI came back. Otherwise it
                    // stays blank from clearFirstNearByItem.
                    mCurLocation.setUid(FIRST_NEARBY_ITEM);
                    if (poiInfos != null && poiInfos.size()>0) {
                        PoiInfo poiInfo=  poiInfos.get(0);
                        String sign= mCurLocation.getMainAddress()+poiInfo.name;
                        mCurLocation.setMainAddress(sign);
                        createFirstNearByItem("");
                    }
                }
                //3.刷新附近数据
                if (isRefeshNearby) {
                    // A refresh always starts again at page 0, using the location name as keyword.
                    mNearByIndex = 0;
                    searchNearByAddress(mCurLocation.getLocName(), mCurLocation.getLocation());
                }
            }

            @Override
            public void onGetFailed() {
                Toastor.showShort(mContext,R.string.error_search);
            }
        });
    }
    /**
     * 隐藏输入法
     *
     * @param mContext
     */
    private void hideSoftinput(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the search box's window token, which belongs to this activity's window, so
        // it also works while the map has focus.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mSearchCityPoi.getWindowToken(), 0);
        }

    }

    /**
     * Needs mCurLocation for its city. Without it, only the empty view is shown. Results that
     * arrive after the box has been cleared, as a row tap does, are ignored, so an old query
     * cannot refill the list.
     */
    public void getPoiByPoiSearch() {
        if (mCurLocation == null) {
            mEmptyContent.setVisibility(View.VISIBLE);
            return;
        }
        BaiduMapUtils.getSuggestion(mCurLocation.getCity(),mSearchCityPoi.getText().toString().trim(), new
                BaiduMapUtils.SuggestionsGetListener() {
            @Override
            public void onGetSucceed( List<LocationBean> suggestions) {
                if (mSearchCityPoi.getText().toString().trim().length() > 0) {
                    if(searchPoiList==null){
                        searchPoiList =new ArrayList<>();
                    }
                    searchPoiList.clear();
                    searchPoiList.addAll(suggestions);
                    if (mSearchPoiAdapter != null) {
                        mSearchPoiAdapter.notifyDataSetChanged();
                    }
                    if (searchPoiList.size()>0){
                        mEmptyContent.setVisibility(View.GONE);
                    }else{
                        mEmptyContent.setVisibility(View.VISIBLE);
                    }
                    // Suggestions are shown first, then replaced by detail lookups. Only the
                    // details have coordinates for every row.
                    getPoiDetailInfo();
                }
            }

            @Override
            public void onGetFailed() {
                mEmptyContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts one PoiSearch per suggestion, and each callback destroys its own instance. Only
     * successful results are collected. The list is swapped only when the count reaches the number
     * of suggestions. For example, with 5 suggestions and 5 successes the rows are replaced and
     * the footer shown. With one failure the count stops at 4, and the raw suggestions stay on
     * screen.
     */
    private void getPoiDetailInfo() {
        final List<LocationBean> details = new ArrayList<>();
        mPoiDetailDatas = details;
        for(LocationBean maAddressSuggestions:searchPoiList){
            final PoiSearch mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(maAddressSuggestions.getUid()));
            mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {
                    mPoiSearch.destroy();
                    // A newer batch has replaced mPoiDetailDatas, so this result belongs to an old
                    // query and is dropped.
                    if (details != mPoiDetailDatas) {
                        return;
                    }
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            LocationBean locationBean=new LocationBean();
                            locationBean.setLocName(result.getName());
                            locationBean.setAddStr(result.getAddress());
                            locationBean.setLatitude(result.getLocation().latitude);
                            locationBean.setLongitude(result.getLocation().longitude);
                            locationBean.setUid(result.getUid());
                            mPoiDetailDatas.add(locationBean);

                        if(mPoiDetailDatas.size()==searchPoiList.size()){
                            searchPoiList.clear();
                            searchPoiList.addAll(mPoiDetailDatas);
                            updateCityPoiListAdapter();
                        }
                    }
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult result) {

                }
            });
        }
    }
    /**
     * The adapter is created lazily over searchPoiList itself on the first completed batch. Later
     * batches only notify it.
     */
    private void updateCityPoiListAdapter() {
        mSearchSuggestFooter.setVisibility(View.VISIBLE);
        if (mSearchPoiAdapter == null) {
            mSearchPoiAdapter = new SearchPoiAdapter(mContext, searchPoiList,R.layout.item_search_suggest );
            mSearchPoiListView.setAdapter(mSearchPoiAdapter);
        } else {
            mSearchPoiAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btMapZoomIn:
                // Zooming keeps the centre, so the flag is cleared to skip the geocode that the
                // status change would otherwise start.
                isCanUpdateMap=false;
                BaiduMapUtils.zoomInMapView(mMapView);
                break;
            case R.id.btMapZoomOut:
                isCanUpdateMap=false;
                BaiduMapUtils.zoomOutMapView(mMapView);
                break;
            case R.id.et_search_poi:
                // Tapping the box again repeats the search when it already holds text.
                if(mSearchCityPoi.getText().toString().trim().length()>0)
                    getPoiByPoiSearch();
                break;
            case R.id.rl_back:
                mSearchCityPoi.getText().clear();
                showMapOrSearch(SHOW_MAP);
                break;
            case R.id.rl_searchAddress:
                showMapOrSearch(SHOW_SEARCH_RESULT);
                break;
            case R.id.ibMLLocate:
                locate();
                break;
            case R.id.ll_confirm_address:
                doneAction();
                break;
            default:
                break;
        }
    }


    /**
     * Reverse-geocodes the coordinates from the extra and takes the returned bean as mCurLocation,
     * restoring the caller's address text. Only the camera is moved and no marker is drawn. On
     * failure, mCurLocation stays the incoming extra, so doneAction can still return it.
     */
    private void locateAddress() {
        showing();
        BaiduMapUtils.getPoisByGeoCode(mCurLocation.getLatitude(), mCurLocation.getLongitude(), new BaiduMapUtils.GeoCodePoiListener() {
            @Override
            public void onGetSucceed(LocationBean locationBean, List<PoiInfo> poiInfoList) {
                dismiss();
                // mCurLocation is still the extra here, so the incoming coordinates are recorded.
                // If the geocoded point matches them to four decimals, the camera move below ends
                // as "not moved" and starts no second geocode.
                recordLastLatLng(locationBean);
                TargetLocationActivity.this.mCurLocation = locationBean;
                TargetLocationActivity.this.mCurLocation.setUid(FIRST_NEARBY_ITEM);
                TargetLocationActivity.this.mCurLocation.setMainAddress(mOrginAddStr);
                mNearByIndex = 0;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.
                        newLatLng(mCurLocation.getLocation()));
                createFirstNearByItem("");
                searchNearByAddress(mCurLocation.getStreet(),mCurLocation.getLocation());
            }

            @Override
            public void onGetFailed() {
                    dismiss();
                Toastor.showShort(mContext,"抱歉,未能定位到对应地址");
            }
        });
    }


    /**
     * Copies mCurLocation, which must be non-null, into the reused first row with the given name.
     * The adapter's choice uid is then set to the same uid, so that row shows as selected.
     */
    private void createFirstNearByItem(String loc_name) {
        mNearByFirstItem.setUid(mCurLocation.getUid());
        mNearByFirstItem.setLocName(loc_name);
        mNearByFirstItem.setAddStr(mCurLocation.getMainAddress());
        mNearByFirstItem.setLatitude(mCurLocation.getLatitude());
        mNearByFirstItem.setLongitude(mCurLocation.getLongitude());
        mNearByAdapter.setChoiceUid(mCurLocation.getUid());
    }
    /**
     * Blanks uid, name and address but keeps the old coordinates. With the choice uid empty, no
     * row is marked until the geocode finishes.
     */
    private void clearFirstNearByItem() {
        mNearByFirstItem.setUid("");
        mNearByFirstItem.setLocName("");
        mNearByFirstItem.setAddStr("");
        mNearByAdapter.setChoiceUid("");
    }

    /**
     * Pairs with showing. It re-enables the confirm text that showing disabled.
     */
    private void dismiss() {
        mLoadingDialog.dismiss();
        mConfirmAddress.setEnabled(true);
    }

    private void showing() {
        mLoadingDialog.show();
        mConfirmAddress.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The Baidu MapView has to receive the activity's lifecycle calls to pause, resume and
        // free its rendering.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onPause() {
        // The keyboard is hidden before the map pauses, so it does not stay open over the next
        // screen.
        KeyboardUtils.hideSoftInput(this);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with data for request code 1 is passed straight on as this screen's result,
        // and the screen closes.
        if (Activity.RESULT_OK == resultCode && data != null && requestCode==1 ) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
        }
    }

    /**
     * 权限验证检测
     */
    private void checkLocationPermission() {
        // Request code 100 marks this request. EasyPermissions reports the answer through
        // onPermissionsGranted or onPermissionsDenied.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.location_request), 100, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The system result has to be forwarded to EasyPermissions for its granted and denied
        // callbacks to fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getResources().getString(R.string.location_request),
                R.string.setting,
                R.string.cancel,
                null,
                perms);

    }

    @Override
    public void onLoadMore() {
        // Stops the spinner when there is no location to search around. Otherwise it asks for the
        // page mNearByIndex already points to, using the keyword of the search on show.
        if (mCurLocation == null) {
            mNearByPoiListView.stopLoadMore();
            return;
        }
        searchNearByAddress(mNearByKeyWord, mCurLocation.getLocation());
    }
}
