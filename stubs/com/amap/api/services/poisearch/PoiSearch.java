// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry.
// It keeps a small list of places (PLACES; a run or test may add to it) and answers a search from
// it: the keyword must occur in a place's title or snippet, the place must be in the query's city
// when the city is limited, and inside the bound's radius when a bound is set (sorted by distance
// then). Answers arrive on the main looper with rCode 1000, as the SDK's do.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static final List<PoiItem> PLACES = new ArrayList<>();

    static {
        PLACES.add(new PoiItem("天安门", "北京市东城区东长安街", "010-63095745", "110200", "北京市", new LatLonPoint(39.908692, 116.397477)));
        PLACES.add(new PoiItem("中国石化加油站(长安街)", "北京市西城区复兴门内大街", "010-66012345", "010100", "北京市", new LatLonPoint(39.907200, 116.356300)));
        PLACES.add(new PoiItem("中国石油加油站(东直门)", "北京市东城区东直门外大街", "010-64671234", "010100", "北京市", new LatLonPoint(39.940300, 116.440900)));
        PLACES.add(new PoiItem("北京首都国际机场", "北京市顺义区机场路", "010-96158", "150104", "北京市", new LatLonPoint(40.080111, 116.603042)));
        PLACES.add(new PoiItem("北京饭店", "北京市东城区东长安街33号", "010-65137766", "100102", "北京市", new LatLonPoint(39.909900, 116.411200)));
        PLACES.add(new PoiItem("上海虹桥国际机场", "上海市长宁区虹桥路2550号", "021-96990", "150104", "上海市", new LatLonPoint(31.197646, 121.336216)));
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            String keyword = query.keyword == null ? "" : query.keyword;
            if (!place.getTitle().contains(keyword) && !place.getSnippet().contains(keyword)) {
                continue;
            }
            if (query.cityLimit && query.city != null && !place.getCityName().startsWith(query.city.replace("市", ""))) {
                continue;
            }
            if (bound != null) {
                int metres = (int) Math.round(metres(bound.center, place.getLatLonPoint()));
                if (metres > bound.radius) {
                    continue;
                }
                place = new PoiItem(place.getTitle(), place.getSnippet(), place.getTel(), place.getTypeCode(),
                        place.getCityName(), place.getLatLonPoint());
                place.setDistance(metres);
            }
            found.add(place);
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        while (found.size() > query.pageSize) {
            found.remove(found.size() - 1);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, found), 1000);
                }
            }
        });
    }

    /** Great-circle distance in metres. */
    static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        boolean cityLimit = false;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
