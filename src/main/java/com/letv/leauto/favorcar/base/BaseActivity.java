package com.letv.leauto.favorcar.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.receiver.NetChangeBroadCastReceiver;
import com.letv.leauto.favorcar.util.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * Base of the part's screens: layout, presenter, views, data, listeners in this order; clicks and
 * connectivity changes go to whichever hook the screen overrides.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener,
        NetChangeBroadCastReceiver.NetChangeListener {

    protected BasePresenter presenter;
    private NetChangeBroadCastReceiver netChangeReceiver;
    private WeakReference<NetChangeBroadCastReceiver.NetChangeListener> netChangeReference;

    protected abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        AppConfig.netAvailable = NetworkUtils.getNetworkType(this) != 0;
        initViews();
        findViews();
        initData();
        bindListeners();
        initListeners();
        setListeners();
        netChangeReference = new WeakReference<NetChangeBroadCastReceiver.NetChangeListener>(this);
        NetChangeBroadCastReceiver.receivers.add(netChangeReference);
        netChangeReceiver = new NetChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(netChangeReceiver, filter, Activity.RECEIVER_EXPORTED);
        } else {
            registerReceiver(netChangeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        NetChangeBroadCastReceiver.receivers.remove(netChangeReference);
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    protected void initViews() {
    }

    protected void findViews() {
    }

    protected void initData() {
    }

    protected void bindListeners() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
        handleClick(v);
    }

    protected void onViewClick(View v) {
    }

    protected void handleClick(View v) {
    }

    @Override
    public void onNetChanged() {
        onNetworkChanged();
        checkNetwork();
    }

    public void onNetworkChanged() {
    }

    public void checkNetwork() {
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(int resId) {
        showToast(resId);
    }

    protected void showMessage(String text) {
        showToast(text);
    }

    protected void showTextToast(String text) {
        showToast(text);
    }

    protected void requestPermission(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
