package com.letv.leauto.ecolink.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.base.BaseFragment;
import com.letv.voicehelp.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed place search for the home or work address: the places found for the words are listed; a
 * pick is saved as the address ("name,lat,lng"), joins the search history and leads back to the
 * map screen (type 1) or the navigation settings (type 2).
 */
public class KeySearchFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener {
    private static final String TYPE = "key_search_type";
    private EditText keyView;
    private ListView resultView;
    private final List<PoiItem> places = new ArrayList<PoiItem>();

    public static KeySearchFragment getInstance(Bundle bundle, int type) {
        KeySearchFragment fragment = new KeySearchFragment();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_key_search, null);
        keyView = (EditText) view.findViewById(R.id.key_search_input);
        resultView = (ListView) view.findViewById(R.id.key_search_list);
        view.findViewById(R.id.key_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiSearch search = new PoiSearch(mContext, new PoiSearch.Query(keyView.getText().toString().trim(), "", null));
                search.setOnPoiSearchListener(KeySearchFragment.this);
                search.searchPOIAsyn();
            }
        });
        resultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                PoiItem place = places.get(position);
                pick(place.getTitle() + "," + place.getLatLonPoint().getLatitude() + ","
                        + place.getLatLonPoint().getLongitude());
            }
        });
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        places.clear();
        List<String> names = new ArrayList<String>();
        if (rCode == 1000 && result != null) {
            for (PoiItem place : result.getPois()) {
                places.add(place);
                names.add(place.getTitle() + "  " + place.getSnippet());
            }
        }
        resultView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_key_search, names));
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private void pick(String address) {
        CacheUtils cache = CacheUtils.getInstance(mContext);
        cache.putString(getArguments().getBoolean(PoiSearchFragment.IS_HOME_ADDRESS)
                ? Constant.SpConstant.HOME_ADDR : Constant.SpConstant.WORK_ADDR, address);
        String history = cache.getString(Constant.SpConstant.HISTORY_SEARCHKEY, null);
        cache.putString(Constant.SpConstant.HISTORY_SEARCHKEY, history == null ? address : history + ";" + address);
        boolean fromSettings = getArguments().getInt(TYPE) == 2;
        ((MainActivity) mContext).getSupportFragmentManager().beginTransaction()
                .replace(fromSettings ? R.id.main_frame : R.id.map_frame,
                        fromSettings ? SettingNaviFragment.getInstance(new Bundle()) : MapFragment.getInstance(new Bundle()))
                .commitAllowingStateLoss();
    }
}
