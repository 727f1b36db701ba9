package com.letv.leauto.ecolink.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.base.BaseFragment;
import com.letv.voicehelp.utils.CacheUtils;

/**
 * The map screen's address entries: shows the saved home and work addresses; a tap opens the
 * address picker (PoiSearchFragment) for that address in this screen's frame.
 */
public class MapFragment extends BaseFragment implements View.OnClickListener {
    private TextView homeView;
    private TextView workView;

    public static MapFragment getInstance(Bundle bundle) {
        MapFragment fragment = new MapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The frame this screen and its picker live in. */
    protected int frameId() {
        return R.id.map_frame;
    }

    /** The picker's type for the home (work = home + 1; the settings screen uses 2 for both). */
    protected int pickerType(boolean home) {
        return home ? 0 : 1;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        homeView = (TextView) view.findViewById(R.id.map_home_address);
        workView = (TextView) view.findViewById(R.id.map_work_address);
        homeView.setOnClickListener(this);
        workView.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        homeView.setText(getString(R.string.map_home, placeName(Constant.SpConstant.HOME_ADDR)));
        workView.setText(getString(R.string.map_work, placeName(Constant.SpConstant.WORK_ADDR)));
    }

    /** The name part of a saved "name,lat,lng" address, or a dash when none is saved. */
    private String placeName(String key) {
        String address = CacheUtils.getInstance(mContext).getString(key, null);
        return address == null ? "-" : address.split(",")[0];
    }

    @Override
    public void onClick(View v) {
        boolean home = v.getId() == R.id.map_home_address;
        Bundle bundle = new Bundle();
        bundle.putBoolean(PoiSearchFragment.IS_HOME_ADDRESS, home);
        ((MainActivity) mContext).getSupportFragmentManager().beginTransaction()
                .replace(frameId(), PoiSearchFragment.getInstance(bundle, pickerType(home))).commitAllowingStateLoss();
    }
}
