package com.letv.leauto.ecolink.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.controller.EcoTTSController;
import com.letv.leauto.ecolink.leplayer.LePlayer;
import com.letv.leauto.ecolink.utils.NetUtils;

/**
 * Base of the app's fragments: the hosting activity as mContext, the prompt speaker, the network
 * state when created, and the power manager for the screens' wake locks. initView builds the view,
 * initData fills it once the activity is created.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected EcoTTSController ttsHandlerController;
    protected LePlayer lePlayer;
    protected boolean isPlaying;
    protected boolean isNetConnect;
    protected PowerManager powerManager;
    protected PowerManager.WakeLock wakeLock;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ttsHandlerController = EcoTTSController.getInstance(mContext);
        lePlayer = EcoApplication.LeGlob.getPlayer();
        isNetConnect = NetUtils.isConnected(mContext);
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData(Bundle savedInstanceState);
}
