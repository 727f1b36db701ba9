/*
 * Turns voice commands into map actions. Place searches go to AMap POI search or input tips, are
 * mapped to SearchPoi lists carrying distances from the device's current location (read from
 * LocationManager), and are delivered asynchronously to the registered SearchListener. Navigation
 * commands are forwarded to the registered NavListener, mostly after a spoken TTS confirmation;
 * the action runs and the voice popup closes only once that speech finishes or fails. The single
 * shared instance holds both listeners, the last requested routing strategy and the last search
 * center. Listeners must be set before commands arrive: without a NavListener, queries return ""
 * or false and commands speak nav_not_open or do nothing.
 */
package com.letv.voicehelp.manger.nav;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.utils.Logger;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.voicehelp.R;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.eventbus.event.TypedEvent;
import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;
import com.letv.voicehelp.utils.Trace;
import com.letv.voicehelp.utils.GeoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用地图相关api的核心类
 */
public class LeVoiceNavManager {
	/**
	 * Error codes passed as the first argument of SearchListener.onError. LOCATION_IS_NULL is sent
	 * when LocationManager has no current fix, with a null exception. AMAP_EXCEPTION is sent when
	 * the input-tips request throws, together with that exception.
	 */
	public static final int LOCATION_IS_NULL = 0;
	public static final int AMAP_EXCEPTION = 1;

	/**
	 * Receives the search results and address requests produced by this manager. showMapList may
	 * be given a null list when a search finds nothing or when the current fix has no city.
	 */
	public interface SearchListener {
		void showMapList(ArrayList<SearchPoi> list, String keyword);// 搜索结果的列表

		void onError(int code, Exception e);// 回调错误处理 ：错误 code ：0：LOCATION_IS_NULL,1:AMAP_EXCEPTION

		void nav2Company();// 需要导航去公司

		void nav2Home();// 需要导航回家

		void modifyHomeAddress();// 需要修改家的地址

		void modifyCompanyAddress();// 需要修改公司的地址
	}

	/**
	 * Bridge to the map side. This manager asks it for state (map open, in navigation, stored
	 * addresses, remaining distance and time) and calls it to carry out commands. With none
	 * registered, the wrapper getters here return "" or false.
	 */
	public interface NavListener {
		boolean isMapOpen();// 当前地图是否打开；

		void openNav();// 打开地图；

		String getWorkAddress();// 获取公司地址；

		String getHomeAddress();// 获取家的地址；

		void goHome();// 导航回家；

		void goWork();// 导航去公司；

		boolean isInNav();// 当前地图是否处于导航状态；

		void startNav();// 开始导航;

		void exitNav();// 退出地图;

		void navToAddress(SearchPoi bean);// 导航到某个具体地点；

		void switchMapOrientation(String orientation);// 切换地图方向;

		boolean strategy(int routeS);// 切换路线;

		void previewWholeCourse();// 全程预览;

		void setHomeAddress(SearchPoi currentSearchBean);// 设置家的地址；

		void setWorkAddress(SearchPoi currentSearchBean);// 设置公司的地址；

		void switchNavSound(boolean isOpen);// 打开或者关闭导航语音;

		void mapZoomIn();// 地图放大；

		void mapZoomOut();// 地图缩小;

		String getLeftDistance();// 获取距离目的地剩余距离；

		String getLeftTime();// 获取距离目的地剩余时间
	}

	private NavListener mNavListener;

	/**
	 * Replaces any earlier listener. Setting null makes the state getters return "" or false, and
	 * the commands either speak nav_not_open or do nothing.
	 */
	public void setmNavListener(NavListener mNavListener) {
		this.mNavListener = mNavListener;
	}

	private SearchListener mSearchListener;

	public void setmSearchListener(SearchListener mSearchListener) {
		this.mSearchListener = mSearchListener;
	}

	/**
	 * Last routing strategy requested through this manager. It starts at -1, so the first
	 * strategy() call never matches it. navToAddress sets it to 2, and strategy() stores a new
	 * value only after its prompt finishes or fails.
	 */
	private int currentRoute = -1;
	/**
	 * Context captured once in the constructor and used for most prompt strings; several methods
	 * read LeVoiceManager.getmContext() afresh instead.
	 */
	private Context mContext;
	/**
	 * Center found by the last successful getCenterPoi lookup. It is overwritten on each such
	 * lookup and passed straight on to serachCenterNearbyList.
	 */
	LatLonPoint centerPoint = null;
	private static volatile LeVoiceNavManager instance;

	/**
	 * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
	 * built instance, and the second check inside the lock stops two threads that both saw null
	 * from each constructing one.
	 */
	public static LeVoiceNavManager getInstance() {
		if (instance == null) {
			synchronized (LeVoiceNavManager.class) {
				if (instance == null) {
					instance = new LeVoiceNavManager();
				}
			}
		}
		return instance;
	}

	private LeVoiceNavManager() {
		mContext = LeVoiceManager.getmContext();
	}

	/**
	 * Both update methods only hand the request to the SearchListener; nothing is stored or
	 * changed here.
	 */
	public void updateCompanyAddress() {
		if (mSearchListener != null) {
			mSearchListener.modifyCompanyAddress();
		}
	}

	public void updateHomeAddress() {
		if (mSearchListener != null) {
			mSearchListener.modifyHomeAddress();
		}
	}

	/**
	 * Sorts in place by ascending distance. For each position i, every later element j is compared
	 * and swapped in when it is closer, so position i ends with the smallest remaining distance.
	 * Example with distances 300,100,200: at i=0, 100 is swapped in, giving 100,300,200; at i=1,
	 * 300 and 200 swap, giving 100,200,300.
	 */
	private void insertSort(List<SearchPoi> data) {
		int len = data.size();

		for (int i = 0; i < len - 1; i++) {
			for (int j = i + 1; j < len; j++) {
				SearchPoi temp = data.get(i);
				SearchPoi tempJ = data.get(j);
				if (temp.getDistance() > tempJ.getDistance()) {
					SearchPoi swap = data.get(i);
					data.set(i, data.get(j));
					data.set(j, swap);
				}
			}
		}
	}

	/**
	 * Decides whether results get distance-sorted, using the first POI's numeric type code. It
	 * returns true when the code is strictly between 1000 and 100201, or strictly between 160000
	 * and 160600. Example: "100200" gives true, while "160600" gives false because the bound is
	 * exclusive. A null or non-numeric code throws inside the try and leaves the default true.
	 */
	private boolean isOrg(String typeCode) {
		boolean isOrg = true;
		try {
			int typeCode1 = Integer.valueOf(typeCode);
			if ((1000 < typeCode1 && 100201 > typeCode1)
					|| ((160000 < typeCode1 && 160600 > typeCode1))) {
				isOrg = true;
			} else {
				isOrg = false;
			}
		} catch (Exception e) {
		}

		return isOrg;
	}

	// 获取 poi周边的地址列表 (用于列表显示)
	private void serachCenterNearbyList(LatLonPoint llp, final String keyword,
			boolean isSearOther) {
		// The device's own location is both the origin for every distance and the source of the
		// city that scopes the query. Without a fix the search cannot run, so LOCATION_IS_NULL is
		// reported.
		AMapLocation myLocation = LocationManager.getInstance()
				.getaMapLocation();
		double myLatitude, myLongitude;
		LatLonPoint myLPoint = null;
		if (myLocation != null) {
			myLatitude = myLocation.getLatitude();
			myLongitude = myLocation.getLongitude();
			Trace.Debug("serachCenterNearbyList----aMapLocation="
					+ myLocation);
			myLPoint = new LatLonPoint(myLatitude, myLongitude);
		} else {
			mSearchListener.onError(LOCATION_IS_NULL, null);
			return;
		}
		PoiSearch.Query query = null;
		// The query is the keyword with an empty type filter, scoped to the fix's city. When the
		// fix carries no city, the caller gets a null result list rather than an error.
		if (myLocation.getCity() != null) {
			query = new PoiSearch.Query(keyword, "", myLocation.getCity());
		} else {
			// 为msearchlitener设置无搜索结果 进行回调
			mSearchListener.showMapList(null, keyword);
			return;
		}
		// With a null center no search is started and no callback fires. The final copies below
		// exist so the anonymous listener can capture them.
		if (llp != null) {
			PoiSearch poiSearch = new PoiSearch(LeVoiceManager.getmContext(),
					query);
			final LatLonPoint finalNearDistanceCenterPoint = llp;
			final LatLonPoint finalMyLPoint = myLPoint;
			final AMapLocation finalAMapLocation = myLocation;
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
				@Override
				public void onPoiSearched(PoiResult result, int rCode) {
					// Only result code 1000 is handled; any other code leaves the SearchListener
					// without a callback. Each returned POI is mapped to a SearchPoi in search
					// order.
					if (rCode == 1000) {
						if (result != null && result.getQuery() != null) {
							List<PoiItem> poiItems = result.getPois();
							if (poiItems != null && poiItems.size() > 0) {
								ArrayList<SearchPoi> mNearDistancePointList = new ArrayList<>();
								mNearDistancePointList.clear();
								for (int i = 0; i < poiItems.size(); i++) {
									SearchPoi bean = new SearchPoi();
									bean.setTel(poiItems.get(i).getTel());
									String poiItemSnippet = poiItems.get(i)
											.getSnippet();
									bean.setAddrname(poiItems.get(i).getTitle());
									int poiItemDistance = poiItems.get(i)
											.getDistance();
									bean.setDistrict(poiItems.get(i)
											.getDirection());
									double latitude = poiItems.get(i)
											.getLatLonPoint().getLatitude();
									double longitude = poiItems.get(i)
											.getLatLonPoint().getLongitude();
									bean.setLatitude(latitude);
									bean.setLongitude(longitude);
									bean.setDistrict(poiItemSnippet);
									// The distance is recomputed with GeoUtils from the device
									// location to the POI's coordinates rather than read from the
									// POI, so unbounded searches also get a distance.
									if (finalAMapLocation != null) {
										double poiItemDistance1 = GeoUtils
												.getDistance(
														finalMyLPoint
																.getLatitude(),
														finalMyLPoint
																.getLongitude(),
														latitude, longitude);
										GeoUtils.formatDistance(poiItemDistance);
										bean.setDistance(poiItemDistance1);
									} else {
										bean.setDistance(-1);
									}
									bean.setKeyWord(keyword);
									bean.setDetailAddress(poiItems.get(i)
											.getSnippet());
									mNearDistancePointList.add(bean);
								}
								// Sorting is decided once, from the first POI's type code, and
								// applies to the whole list; otherwise the order returned by the
								// search is kept.
								if (isOrg((poiItems.get(0)).getTypeCode())) {
									insertSort(mNearDistancePointList);
								}

								if (mSearchListener != null) {
									mSearchListener.showMapList(
											mNearDistancePointList, keyword);
								}
							} else {
								mSearchListener.showMapList(null, keyword);
							}
						} else {
							mSearchListener.showMapList(null, keyword);
						}
					}
				}

				@Override
				public void onPoiItemSearched(PoiItem arg0, int arg1) {
				}
			});

			// Only when isSearOther is set is the search bounded to a 5000 radius around llp.
			// Otherwise it is a keyword search over the current city.
			if (isSearOther) {
				PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(
						finalNearDistanceCenterPoint, 5000, true);// 设置周边搜索的中心点以及半径
				poiSearch.setBound(searchBound);
			}

			// The search is asynchronous: results arrive later in onPoiSearched, after this method
			// has returned.
			poiSearch.searchPOIAsyn();
		}
	}

	// 获取中心经纬度数据 (用于附近搜索)
	private void getCenterPoi(String city, final String keyword,
			final boolean isSearOther) {
		// First step of a two-step search. It looks up the place given as city (with the device's
		// city as the query scope) and takes the first hit as centerPoint. It then searches
		// keyword around that center via serachCenterNearbyList. If the lookup fails or returns
		// nothing, no callback reaches the SearchListener.
		AMapLocation aMapLocation = LocationManager.getInstance()
				.getaMapLocation();
		Logger.e("Map", "getCenterPoi   : aMapLocation= " + aMapLocation);
		if (aMapLocation != null && aMapLocation.getCity() != null) {
			PoiSearch.Query query = new PoiSearch.Query(city, "",
					aMapLocation.getCity());
			// A single result suffices because only the first POI becomes the center;
			// setCityLimit(false) lets that center be found outside the device's city.
			query.setPageSize(1);
			query.setCityLimit(false);
			PoiSearch poiSearch = new PoiSearch(LeVoiceManager.getmContext(),
					query);
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
				@Override
				public void onPoiSearched(PoiResult result, int rCode) {
					if (rCode == 1000) {
						if (result != null && result.getQuery() != null) {
							List<PoiItem> poiItems = result.getPois();
							if (poiItems != null && poiItems.size() > 0) {
								PoiItem poiItem = poiItems.get(0);
								centerPoint = new LatLonPoint(poiItem
										.getLatLonPoint().getLatitude(),
										poiItem.getLatLonPoint().getLongitude());
								serachCenterNearbyList(centerPoint, keyword,
										isSearOther);
							}
						}
					}
				}

				@Override
				public void onPoiItemSearched(PoiItem arg0, int arg1) {
				}
			});
			poiSearch.searchPOIAsyn();
		} else {
			mSearchListener.onError(LOCATION_IS_NULL, null);
		}
	}

	// 获取 poi周边的地址列表 (用于列表显示)
	private void serachNearbyList(String addressName, final boolean isSearOther) {
		// Uses the device's own position as the center. searchNearby, with isSearOther true,
		// therefore bounds results around the user, while searchPoi, with false, searches the
		// whole city.
		AMapLocation aMapLocation = LocationManager.getInstance()
				.getaMapLocation();
		Trace.Debug("serachNearbyList----aMapLocation=" + aMapLocation);
		if (aMapLocation != null) {
			final LatLonPoint mNearDistanceCenterPoint = new LatLonPoint(
					aMapLocation.getLatitude(), aMapLocation.getLongitude());
			serachCenterNearbyList(mNearDistanceCenterPoint, addressName,
					isSearOther);
		} else {
			mSearchListener.onError(LOCATION_IS_NULL, null);
		}
	}

	// 获取根据asr结果反查 导航路线信息 (POI)
	private void serachPoiOrRouteList(final String keyword) {
		// Runs an input-tips lookup for keyword in the device's city. Each tip with a name,
		// district and point becomes a SearchPoi with its distance from the device; tips missing
		// any of these are skipped. The result code is not checked: a null tip list yields
		// showMapList(null), and all-incomplete tips yield an empty list.
		AMapLocation aMapLocation = LocationManager.getInstance()
				.getaMapLocation();
		if (aMapLocation != null) {
			final double myLatitude = aMapLocation.getLatitude();
			final double myLongitude = aMapLocation.getLongitude();
			final AMapLocation finalAMapLocation = aMapLocation;
			Inputtips inputTips = new Inputtips(LeVoiceManager.getmContext(),
					new Inputtips.InputtipsListener() {
						@Override
						public void onGetInputtips(List<Tip> tipList, int rCode) {
							ArrayList<SearchPoi> mSearchPoiList = null;
							if (tipList != null) {
								mSearchPoiList = new ArrayList<SearchPoi>();
								mSearchPoiList.clear();
								for (int i = 0; i < tipList.size(); i++) {
									SearchPoi bean = new SearchPoi();
									if (tipList.get(i).getName() != null
											&& tipList.get(i).getDistrict() != null
											&& tipList.get(i).getPoint() != null) {
										double latitude = tipList.get(i)
												.getPoint().getLatitude();
										double longitude = tipList.get(i)
												.getPoint().getLongitude();
										bean.setAddrname(tipList.get(i)
												.getName());
										bean.setDistrict(tipList.get(i)
												.getDistrict());
										if (finalAMapLocation != null) {
											bean.setDistance(GeoUtils
													.getDistance(myLatitude,
															myLongitude, latitude,
															longitude));
										} else {
											bean.setDistance(-1);
										}
										bean.setLatitude(tipList.get(i)
												.getPoint().getLatitude());
										bean.setLongitude(tipList.get(i)
												.getPoint().getLongitude());
										bean.setKeyWord(keyword);
										bean.setDetailAddress(tipList.get(i)
												.getAddress());
										mSearchPoiList.add(bean);
									}
								}
							}
							if (mSearchListener != null) {
								mSearchListener.showMapList(mSearchPoiList,
										keyword);
							}
						}
					});
			// requestInputtips can throw AMapException at call time; that is passed to the
			// SearchListener as AMAP_EXCEPTION along with the exception.
			try {
				inputTips.requestInputtips(keyword,
						aMapLocation.getCity(), null);
			} catch (AMapException e) {
				if (mSearchListener != null) {
					mSearchListener.onError(AMAP_EXCEPTION, e);
				}
				e.printStackTrace();
			}
		} else {
			mSearchListener.onError(LOCATION_IS_NULL, null);
		}
	}

	/**
	 * Returns "" without a NavListener, so callers here test the result with TextUtils.isEmpty and
	 * never see null from this path.
	 */
	public String getHomeAddress() {
		if (mNavListener != null) {
			return mNavListener.getHomeAddress();
		} else {
			return "";
		}
	}

	public String getWorkAddress() {
		if (mNavListener != null) {
			return mNavListener.getWorkAddress();
		} else {
			return "";
		}
	}

	// 相关接口
	public void searchNearby(String addressName) {
		serachNearbyList(addressName, true);
	}

	/**
	 * The first argument is the place used as the search center, and the second is the keyword
	 * searched within 5000 of it.
	 */
	public void searchCenterNearby(String myAddressName,
			String locateAddressName) {
		getCenterPoi(myAddressName, locateAddressName, true);
	}

	public void searchPoi(String addressName) {
		serachNearbyList(addressName, false);
	}

	public void nav2Home() {
		if (mSearchListener != null) {
			mSearchListener.nav2Home();
		}
	}

	public void nav2Company() {
		if (mSearchListener != null) {
			mSearchListener.nav2Company();
		}
	}

	/**
	 * A non-blank poiList is looked up as a center, and addressName is then searched in the
	 * bounded area around it. A null or blank poiList falls back to a city-wide search for
	 * addressName, with distances measured from the device.
	 */
	public void nav2Poi(String poiList, String addressName) {
		Logger.e("Map", "nav2Poi   : startAddress=" + poiList);
		if (poiList != null && !poiList.trim().isEmpty()) {
			getCenterPoi(poiList, addressName, true);
		} else {
			serachNearbyList(addressName, false);
		}
	}

	public void navToAddress(SearchPoi currentSearchBean) {
		if (mNavListener != null) {
			// Resets the remembered strategy to 2 on each new destination. A following strategy(2)
			// is therefore answered as already in use and not forwarded.
			currentRoute = 2;
			mNavListener.navToAddress(currentSearchBean);
		}
	}

	/**
	 * Speaks the remaining time only while navigating; an empty value speaks can_not_get_infor
	 * instead. In both cases the voice popup is closed once the speech ends or fails. When not
	 * navigating, nav_not_open is spoken without a listener, so this method does not close the
	 * popup.
	 */
	public void timeLeft() {
		if (isInNav()) {
			String content = "";
			if (!TextUtils.isEmpty(getLeftTime())) {
				content = getLeftTime();
			}
			if (TextUtils.isEmpty(content)) {
				LeVoiceEngineUtils.speakTTSWithListener(
						mContext.getString(R.string.can_not_get_infor),
						new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								return false;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								EventBusHelper.closeVoicePopuWindow(false);
								return false;
							}
						});
			} else {
				LeVoiceEngineUtils.speakTTSWithListener(
						mContext.getString(R.string.nav_left_time) + content,
						new ATTSListener() {

							@Override
							public boolean onSpeechFinish(String paramString) {
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}

							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}
						});
			}
		} else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(
					R.string.nav_not_open));
		}

	}

	/**
	 * The stored address is cut at its first comma, so "A,B,C" is spoken as "A"; a value starting
	 * with a comma cuts to "" and is treated as not set. When no address is set, TypedEvent(0) is
	 * posted after the prompt ends or fails, instead of the popup being closed.
	 */
	public void queryHomeAdd() {
		String homeAddress = "";
		if (!TextUtils.isEmpty(getHomeAddress())) {
			homeAddress = getHomeAddress().split(",")[0];
		} else {
			homeAddress = "";
		}
		if (TextUtils.isEmpty(homeAddress)) {
			LeVoiceEngineUtils.speakTTSWithListener(
					mContext.getString(R.string.you_not_setting_your_home_address),
					new ATTSListener() {
						@Override
						public boolean onError(String paramString,
								ErrorInfo paramErrorInfo) {
							EventBusHelper.post(new TypedEvent(0));
							return false;
						}

						@Override
						public boolean onSpeechFinish(String paramString) {
							EventBusHelper.post(new TypedEvent(0));
							return false;
						}
					});
		} else {
			LeVoiceEngineUtils.speakTTSWithListener(
					mContext.getString(R.string.home_address_in) + homeAddress,
					new ATTSListener() {
						@Override
						public boolean onError(String paramString,
								ErrorInfo paramErrorInfo) {
							EventBusHelper.closeVoicePopuWindow(false);
							return true;
						}

						@Override
						public boolean onSpeechFinish(String paramString) {
							EventBusHelper.closeVoicePopuWindow(false);

							return true;
						}
					});
		}
	}

	/**
	 * Same flow as queryHomeAdd, using the work address, its prompts and TypedEvent(1).
	 */
	public void queryCompanyAdd() {
		String companyAddress = "";
		if (!TextUtils.isEmpty(getWorkAddress())) {
			companyAddress = getWorkAddress().split(",")[0];
		} else {
			companyAddress = "";
		}
		if (TextUtils.isEmpty(companyAddress)) {
			LeVoiceEngineUtils.speakTTSWithListener(
					mContext.getString(R.string.you_not_setting_your_work_address),
					new ATTSListener() {
						@Override
						public boolean onError(String paramString,
								ErrorInfo paramErrorInfo) {
							EventBusHelper.post(new TypedEvent(1));
							return false;
						}

						@Override
						public boolean onSpeechFinish(String paramString) {
							EventBusHelper.post(new TypedEvent(1));
							return false;
						}
					});
		} else {
			LeVoiceEngineUtils.speakTTSWithListener(
					mContext.getString(R.string.work_address_in)
							+ companyAddress, new ATTSListener() {
						@Override
						public boolean onError(String paramString,
								ErrorInfo paramErrorInfo) {
							EventBusHelper.closeVoicePopuWindow(false);
							return true;
						}

						@Override
						public boolean onSpeechFinish(String paramString) {
							EventBusHelper.closeVoicePopuWindow(false);
							return true;
						}
					});
		}
	}

	/**
	 * Same flow as timeLeft, using the remaining distance and the nav_left_distance prompt.
	 */
	public void distanceLeft() {
		if (isInNav()) {
			String leftDistance = "";
			if (!TextUtils.isEmpty(getLeftDistance())) {
				leftDistance = getLeftDistance();
			} else {
				leftDistance = "";
			}
			if (TextUtils.isEmpty(leftDistance)) {
				LeVoiceEngineUtils.speakTTSWithListener(
						mContext.getString(R.string.can_not_get_infor),
						new ATTSListener() {

							@Override
							public boolean onSpeechFinish(String paramString) {
								EventBusHelper.closeVoicePopuWindow(false);
								return false;
							}

							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								return false;
							}
						});
			} else {
				LeVoiceEngineUtils.speakTTSWithListener(
						mContext.getString(R.string.nav_left_distance)
								+ leftDistance, new ATTSListener() {

							@Override
							public boolean onSpeechFinish(String paramString) {
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}

							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}
						});
			}
		} else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
	}

	/**
	 * The chosen POI is handed to the NavListener; nothing is kept in this manager.
	 */
	public void setHomeAddress(SearchPoi currentSearchPoiHome) {
		if (mNavListener != null) {
			mNavListener.setHomeAddress(currentSearchPoiHome);
		}

	}

	public void setWorkAddress(SearchPoi currentSearchPoiCompany) {
		if (mNavListener != null) {
			mNavListener.setWorkAddress(currentSearchPoiCompany);
		}
	}

	/**
	 * 是否处于导航状态
	 */
	public boolean isInNav() {
		if (mNavListener != null) {
			return mNavListener.isInNav();
		}
		return false;
	}

	/**
	 * 返回距离目的地的剩余距离
	 */
	public String getLeftDistance() {
		if (mNavListener != null) {
			return mNavListener.getLeftDistance();
		}
		return "";
	}

	/**
	 * 返回距离目的地的剩余时间
	 */
	public String getLeftTime() {
		if (mNavListener != null) {
			return mNavListener.getLeftTime();
		}
		return "";
	}

	/**
	 * Requires only that the map is open, not that navigation is running. The prompt is spoken
	 * first, and NavListener.startNav runs when the speech finishes or fails, so the map action
	 * follows the announcement. Without a NavListener nothing is spoken.
	 */
	public void startNav() {
		if (isMapOpen()) {
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(mContext
						.getString(R.string.please_set_you_nav_address_first),
						new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								mNavListener.startNav();
								return true;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								mNavListener.startNav();
								EventBusHelper.closeVoicePopuWindow(false);

								return true;
							}
						});
			}

		} else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
	}

	/**
	 * 打开导航app
	 */
	public void openNav() {
		// Unlike the other map commands, this does not check isMapOpen. It speaks nav_is_opened
		// and calls openNav once the speech finishes or fails.
		if (mNavListener != null) {
			LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.nav_is_opened),
					new ATTSListener() {
						@Override
						public boolean onError(String paramString,
								ErrorInfo paramErrorInfo) {
							EventBusHelper.closeVoicePopuWindow(false);
							mNavListener.openNav();
							return true;
						}

						@Override
						public boolean onSpeechFinish(String paramString) {
							mNavListener.openNav();
							EventBusHelper.closeVoicePopuWindow(false);

							return true;
						}
					});
		}
	}

	/**
	 * goHome and goWork forward directly to the NavListener with no prompt, whereas nav2Home and
	 * nav2Company go to the SearchListener.
	 */
	public void goHome() {
		if (mNavListener != null) {
			mNavListener.goHome();
		}
	}

	public void goWork() {
		if (mNavListener != null) {
			mNavListener.goWork();
		}
	}

	/**
	 * 退出导航app
	 */
	public void exitNav() {
		// Same speak-then-act pattern as startNav, gated on the map being open and ending with
		// NavListener.exitNav.
		if (isMapOpen()) {
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.nav_is_closed),
						new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								mNavListener.exitNav();
								return true;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								EventBusHelper.closeVoicePopuWindow(false);
								mNavListener.exitNav();
								return true;
							}
						});
			}
		} else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		
	}

	/**
	 * Gated on isInNav rather than isMapOpen, so an open map with no active route gets
	 * nav_not_open.
	 */
	public void previewWholeCourse() {
		if (isInNav()) {
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(LeVoiceManager.getmContext().getString(R.string.want_to_preview_whole),
						new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								mNavListener.previewWholeCourse();
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								mNavListener.previewWholeCourse();
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}
						});
			}
		}  else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		 
	}

	/**
	 * Strategy values 1, 2 and 8 select the save_money_path, short_path and faster_path texts;
	 * other values leave that text empty. A value equal to currentRoute only speaks
	 * new_path_same_now and is not forwarded. Otherwise currentRoute and NavListener.strategy are
	 * updated after the prompt ends or fails. Returns true when a prompt is spoken while
	 * navigating. Returns false when not navigating, or with no NavListener, in which case nothing
	 * is spoken.
	 */
	public boolean strategy(final int strategy) {
		if (isInNav()) {
			String naviStrategy = "";
			if (strategy == 1) {
				naviStrategy = LeVoiceManager.getmContext().getString(
						R.string.save_money_path);
			} else if (strategy == 2) {
				naviStrategy = LeVoiceManager.getmContext().getString(
						R.string.short_path);
			} else if (strategy == 8) {
				naviStrategy = LeVoiceManager.getmContext().getString(
						R.string.faster_path);
			}
			if (strategy == currentRoute) {
				LeVoiceEngineUtils.speakTTSWithListener(LeVoiceManager.getmContext().getString(
						R.string.new_path_same_now)
						+ naviStrategy, new ATTSListener() {

					@Override
					public boolean onSpeechFinish(String paramString) {
						EventBusHelper.closeVoicePopuWindow(false);
						return true;
					}

					@Override
					public boolean onError(String paramString,
							ErrorInfo paramErrorInfo) {
						EventBusHelper.closeVoicePopuWindow(false);
						return true;
					}
				});
				return true;
			}

			else if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(LeVoiceManager
						.getmContext().getString(R.string.swich_path_now)
						+ naviStrategy, new ATTSListener() {

					@Override
					public boolean onSpeechFinish(String paramString) {
						currentRoute = strategy;
						mNavListener.strategy(strategy);
						EventBusHelper.closeVoicePopuWindow(false);
						return true;
					}

					@Override
					public boolean onError(String paramString,
							ErrorInfo paramErrorInfo) {
						currentRoute = strategy;
						mNavListener.strategy(strategy);
						EventBusHelper.closeVoicePopuWindow(false);
						return true;
					}
				});
				return true;
			}
		}  else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		
		return false;
	}

	/**
	 * The prompt format receives "打开" for true and "关闭" for false; the flag itself is forwarded
	 * unchanged once the speech ends or fails.
	 */
	public void switchNavSound(final boolean isOpen) {
		if (isInNav()) {
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(
						String.format(LeVoiceManager.getmContext().getString(
								R.string.wang_to_open_or_close_nav_sound),
								isOpen ? "打开" : "关闭"), new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								mNavListener.switchNavSound(isOpen);
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								mNavListener.switchNavSound(isOpen);
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}
						});
			}
		}  else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		
	}

	/**
	 * Zoom commands need only the map open, not active navigation; the zoom is applied after the
	 * prompt ends or fails, and mapZoomOut follows the same steps.
	 */
	public void mapZoomIn() {
		if (isMapOpen()) {
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.wang_to_zoom_in),
						new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								EventBusHelper.closeVoicePopuWindow(false);
								mNavListener.mapZoomIn();
								return true;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								EventBusHelper.closeVoicePopuWindow(false);
								mNavListener.mapZoomIn();
								return true;
							}
						});
			}
		} else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		

	}

	public void mapZoomOut() {
		if (isMapOpen()) {
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.wang_to_zoom_out),
						new ATTSListener() {
							@Override
							public boolean onError(String paramString,
									ErrorInfo paramErrorInfo) {
								mNavListener.mapZoomOut();
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}

							@Override
							public boolean onSpeechFinish(String paramString) {
								mNavListener.mapZoomOut();
								EventBusHelper.closeVoicePopuWindow(false);
								return true;
							}
						});
			}
		}  else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		
	}

	/***
	 * @return 地图是否打开
	 */
	public boolean isMapOpen() {
		if (mNavListener != null) {
			return mNavListener.isMapOpen();
		}
		return false;
	}

	/**
	 * "head_forward" and "north_forward" pick the spoken words 车头 and 正北; any other value leaves
	 * the spoken text empty but is still forwarded as is. A null mapOrientation throws at equals
	 * while navigating.
	 */
	public void switchMapOrientation(final String mapOrientation) {
		if (isInNav()) {
			String orientation = "";
			if (mapOrientation.equals("head_forward")) {
				orientation = "车头";
			} else if (mapOrientation.equals("north_forward")) {
				orientation = "正北";
			}
			String content = String.format(
					LeVoiceManager.getmContext().getString(
							R.string.want_to_setting_map_orientation),
					orientation);
			if (mNavListener != null) {
				LeVoiceEngineUtils.speakTTSWithListener(content, new ATTSListener() {
					@Override
					public boolean onError(String paramString,
							ErrorInfo paramErrorInfo) {
						mNavListener.switchMapOrientation(mapOrientation);
						EventBusHelper.closeVoicePopuWindow(false);
						return true;
					}

					@Override
					public boolean onSpeechFinish(String paramString) {
						mNavListener.switchMapOrientation(mapOrientation);
						EventBusHelper.closeVoicePopuWindow(false);
						return true;
					}
				});
			}
		} else {
			LeVoiceEngineUtils.speakTTS(LeVoiceManager.getmContext().getString(R.string.nav_not_open));
		}
		
	}

}
