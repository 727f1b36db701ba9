// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry.
// Tips come from the same place list as PoiSearch: places whose title holds the keyword, in the
// given city when one is given; delivered on the main looper with rCode 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtips(String keyword, String city, String cityLimit) throws AMapException {
        if (keyword == null || keyword.length() == 0) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem place : PoiSearch.PLACES) {
            if (place.getTitle().contains(keyword)
                    && (city == null || place.getCityName().startsWith(city.replace("市", "")))) {
                tips.add(new Tip(place.getTitle(), place.getCityName(), place.getSnippet(), place.getLatLonPoint()));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
