package com.letv.leauto.ecolink.ui.fragment;

import android.os.Bundle;

import com.letv.leauto.ecolink.R;

/**
 * The navigation settings' address entries: the map screen's entries in the home frame, opening
 * the address picker as type 2.
 */
public class SettingNaviFragment extends MapFragment {

    public static SettingNaviFragment getInstance(Bundle bundle) {
        SettingNaviFragment fragment = new SettingNaviFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int frameId() {
        return R.id.main_frame;
    }

    @Override
    protected int pickerType(boolean home) {
        return 2;
    }
}
