/*
 * Lets the user pick a home or work address on a map screen: it marks the current location on an
 * AMap map, lists that location followed by the saved search history, and stores a tapped entry
 * under the home or work cache key. Control runs from initView, which hands mHandler to
 * LocationManager, to the handler, which records the located address as "address,lat,lng" and
 * calls initData. initData parses that string into currentPos, then places the marker and builds
 * the list. The static searchType, set in getInstance, decides which container and fragment the
 * back button, a list tap and the search box lead to.
 */
package com.letv.leauto.ecolink.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.cfg.GlobalCfg;
import com.letv.leauto.ecolink.lemap.adapter.HistoryAdapter;
import com.letv.leauto.ecolink.lemap.entity.SearchPoi;
import com.letv.leauto.ecolink.manager.LocationManager;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.base.BaseFragment;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.leauto.ecolink.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * 用于加载地图资源
	 */
	@Bind(R.id.map)
	MapView mapView;
	/**
	 * 默认显示的文字（搜索")
	 */
	@Bind(R.id.searchkey_atv)
	TextView keyWorldsView;

	/**
	 * 输入框区域
	 */
	@Bind(R.id.search_view)
	RelativeLayout searchView;

	/**
	 * 历史记录
	 */
	@Bind(R.id.history_lv)
	ListView mHisListView;

	/**
	 * 高德地图
	 */
	private AMap aMap;
	/**
	 * 定位标记
	 */
	private MarkerOptions markerOption;

	/**
	 * 历史记录适配器
	 */
	HistoryAdapter hisAdapter = null;

	@Bind(R.id.iv_back)
	ImageView mback;

	/**
	 * Default city, replaced first by the located city and then by the parsed address name in
	 * intMyLocPoiSearch.
	 */
	String city = "北京";
	// 当前位置的详细地址
	String myAddr = null;
	/**
	 * Rows of the history list: index 0 is the current location, then the saved entries with the
	 * newest first; the item click listener reads rows from here by position.
	 */
	List<SearchPoi> mHisList = new ArrayList<SearchPoi>();
	Bundle savedInstanceState;
	/**
	 * true为查询家 false为查询公司位置
	 */
	Boolean isHome = false;
	public static String IS_HOME_ADDRESS = "IS_HOME_ADDRESS";

	/**
	 * Bound to the looper of the thread that constructs the fragment; a message with what 96 must
	 * carry an AMapLocation in obj, and it is the only path that reaches initData.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 96:
					AMapLocation amap = (AMapLocation) msg.obj;
					//取当前定位的地址（详细)，用于加入到历史记录
					myAddr = amap.getAddress() + "," + amap.getLatitude() + ","
							+ amap.getLongitude();
					city = amap.getCity();
					initData();
					break;
			}
		}
	};

	/**
	 * Stores type in the static searchType, so the latest call sets the navigation targets for
	 * every instance.
	 */
	public static PoiSearchFragment getInstance(Bundle bundle, int type) {
		PoiSearchFragment mFragment = new PoiSearchFragment();
		searchType = type;
		mFragment.setArguments(bundle);
		return mFragment;
	}

	private static int searchType = 0;

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = null;
		if (GlobalCfg.IS_POTRAIT)
			view = inflater.inflate(R.layout.fragment_poi_search, null);
		else
			view = inflater.inflate(R.layout.fragment_poi_search_l, null);
		ButterKnife.bind(this, view);
		// Without a network the map, the location request and the listeners are all skipped, so
		// the list never loads and the buttons do nothing.
		if (isNetConnect) {
			// Requires arguments to be set; a missing boolean reads as false, which selects the
			// work address.
			isHome = getArguments().getBoolean(IS_HOME_ADDRESS);
			setUpMap();
			intTypeFace();
		} else {
			ToastUtil.show(mContext, R.string.check_network);
		}
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	/**
	 * Order matters: intMyLocPoiSearch sets currentPos, which addMarkersToMap needs, and it clears
	 * mHisList before initHistoryData appends to it.
	 */
	protected void initData() {
		intMyLocPoiSearch();
		// 添加当前定位的位置标记
		addMarkersToMap();
		// 读取历史记录，并显示
		initHistoryData();
		hisAdapter = new HistoryAdapter(mHisList, mContext, true);
		// The adapter's rows take their own taps (add mode); they are passed on as list item taps.
		hisAdapter.setListener(new HistoryAdapter.ItemClickListener() {
			@Override
			public void onAddClick(int position) {
				mHisListView.performItemClick(null, position, position);
			}

			@Override
			public void onNameClick(int position) {
			}

			@Override
			public void onRightClick(int position) {
			}
		});
		mHisListView.setAdapter(hisAdapter);
	}

	/**
	 * 设置高德地图参数
	 */
	private void setUpMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			mapView.onCreate(savedInstanceState);
		}
		// The data load in initData waits for the location message handled by mHandler above.
		LocationManager.getInstance().initLocation(mHandler);
	}

	/**
	 * 搜索输入框显示初始字体，设置监听器,添加历史记录列表样式
	 */
	private void intTypeFace() {
		keyWorldsView.setHint(R.string.map_search_destination);
		mback.setOnClickListener(this);
		searchView.setOnClickListener(this);

		mHisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A row named Home at 39.9/116.4 becomes "Home,39.9,116.4", the same comma layout
				// the handler builds for myAddr.
				String addr = mHisList.get(position).getAddrname() + ","
						+ mHisList.get(position).getLatitude() + ","
						+ mHisList.get(position).getLongitude();
				saveAddressData(addr);
				replaceFragment();
			}
		});
	}

	// 添加定位标记到map
	private void addMarkersToMap() {
		markerOption = new MarkerOptions();
		markerOption.position(currentPos);
		// getResources needs the fragment to be attached, so a detached run places no marker.
		if (isAdded()) {
			markerOption.icon(BitmapDescriptorFactory
					.fromBitmap(BitmapFactory.decodeResource(getResources(),
							R.mipmap.location_marker)));
			aMap.addMarker(markerOption);
		}
	}

	// 初始化搜索历史记录
	private void initHistoryData() {
		String result = CacheUtils.getInstance(mContext).getString(
				Constant.SpConstant.HISTORY_SEARCHKEY, null);
		if (result != null) {
			// Entries are split on ';' and fields on ','; each entry needs at least three fields.
			// Looping from the end puts the last stored entry first:
			// "Home,39.9,116.4;Office,40.0,116.5" lists Office before Home, after the
			// current-location row.
			String[] array = result.split(";");
			int size = array.length;
			for (int i = size - 1; i >= 0; i--) {
				String[] item = array[i].split(",");
				SearchPoi poi = new SearchPoi();
				poi.setAddrname(item[0]);
				poi.setLatitude(item[1]);
				poi.setLongitude(item[2]);
				mHisList.add(poi);
			}
		}
	}

	/**
	 * 保存家或公司地址至缓存
	 */
	private void saveAddressData(String addr) {
		// Null, empty, the literal text "null" and a "null," name are all rejected. The last one
		// is what concatenating a null address yields.
		if (addr != null && !addr.equals("") && !addr.equals("null") && !addr.startsWith("null,")) {
			if (isHome) {
				CacheUtils.getInstance(mContext).putString(
						Constant.SpConstant.HOME_ADDR, addr);
			} else {
				CacheUtils.getInstance(mContext).putString(
						Constant.SpConstant.WORK_ADDR, addr);
			}
		} else {
			ToastUtil.show(mContext, "没有获取到地址，请检查网络");
		}
	}

	private void intMyLocPoiSearch() {
		String[] addrArray = myAddr.split(",");
		if (addrArray.length > 0) {
			int n = addrArray.length;
			// Cuts at the second-to-last comma so that a name containing commas survives: for
			// "A,B,39.9,116.4", n is 4, the name is "A,B", the latitude is addrArray[2] = 39.9 and
			// the longitude is addrArray[3] = 116.4.
			String name = myAddr.substring(0, myAddr.lastIndexOf(',', myAddr.lastIndexOf(',') - 1));
			currentPos = new LatLng(Double.parseDouble(addrArray[n - 2]), Double.parseDouble(addrArray[n - 1]));
			city = name;
			SearchPoi mPoi = new SearchPoi();
			mPoi.setAddrname(name);
			mPoi.setLatitude(addrArray[n - 2]);
			mPoi.setLongitude(addrArray[n - 1]);
			// Clearing keeps a single current-location row when a later location message runs
			// initData again.
			mHisList.clear();
			mHisList.add(mPoi);
		}
	}

	LatLng currentPos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PoiSearchFragment");
		mapView.onResume();
		// A new wake lock is acquired on each resume, and onPause releases it, so the two calls
		// stay paired.
		resetScreenOpenState();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PoiSearchFragment");
		mapView.onPause();
		wakeLock.release();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				replaceFragment();
				break;
			case R.id.search_view:
				replaceFragmentByKeySearch();
				break;
			default:
				break;
		}
	}

	private void replaceFragment() {
		Bundle nBundle = new Bundle();
		System.out.println("debug...searchType = " + searchType);
		// Values 0 and 1 return to MapFragment in map_frame, 2 returns to SettingNaviFragment in
		// main_frame, and any other value does nothing; commitAllowingStateLoss lets the replace
		// go through even after the activity state is saved.
		switch (searchType) {
			case 0:
			case 1:
				((MainActivity) mContext).getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.map_frame, MapFragment.getInstance(nBundle)).commitAllowingStateLoss();
				break;
			case 2:
				((MainActivity) mContext).getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_frame, SettingNaviFragment.getInstance(nBundle)).commitAllowingStateLoss();
				break;
			default:
				break;
		}
	}

	private void replaceFragmentByKeySearch() {
		Bundle nBundle = new Bundle();
		// Passes the home/work flag on, and maps searchType 0 or 1 to KeySearchFragment type 1 in
		// map_frame and 2 to type 2 in main_frame.
		nBundle.putBoolean(IS_HOME_ADDRESS, isHome);
		switch (searchType) {
			case 0:
			case 1:
				((MainActivity) mContext).getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.map_frame, KeySearchFragment.getInstance(nBundle, 1)).commitAllowingStateLoss();
				break;
			case 2:
				((MainActivity) mContext).getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_frame, KeySearchFragment.getInstance(nBundle, 2)).commitAllowingStateLoss();
				break;
			default:
				break;
		}
	}

	/**
	 * 重置灭屏，根据设置的灭屏状态去设置由于重置系统的灭屏状态
	 */
	private void resetScreenOpenState() {
		// The setting defaults to true, so an unset preference keeps the screen bright; otherwise
		// a partial lock keeps only the CPU running.
		boolean isScreenLightOpen = CacheUtils
				.getInstance(EcoApplication.getInstance()).getBoolean("screen_light_open", true);
		//如果灭屏设置开启，则保持屏幕常亮
		if(isScreenLightOpen)
			wakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
		else
			wakeLock = powerManager.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "My Lock");
		wakeLock.acquire();
	}
}
