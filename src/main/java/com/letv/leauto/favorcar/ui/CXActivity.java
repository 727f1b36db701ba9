/*
 * Shows the vehicle series for one brand so the user can pick one. The brand id and a string array
 * arrive in the intent extras, and initData asks the presenter to load series for that id.
 * onVehicleListLoaded swaps the failure panel for the content panel and hands the list to the
 * presenter for grouping. showVehicleTypes binds the grouped map to the list through an adapter
 * that also receives the id, the array and the presenter. A failed load shows the reload panel,
 * whose button repeats the same request.
 */
package com.letv.leauto.favorcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.adapter.VehicleBrandAdapter;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.CXBean;
import com.letv.leauto.favorcar.bean.CXListBean;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.presenter.CXPresenter;
import com.letv.leauto.favorcar.ui.view.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class CXActivity extends BaseActivity {
	private String typeId;
	private ListView listView;
	private TextView titleView;
	private ImageView backView;
	private RelativeLayout contactPage;
	private RelativeLayout failureLayout;
	private Button reloadButton;
	private List<CXBean> vehicles;
	private String[] resultCodes;

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.cx_lView);
		backView = (ImageView) findViewById(R.id.back_iView);
		contactPage = (RelativeLayout) findViewById(R.id.contact_page);
		failureLayout = (RelativeLayout) findViewById(R.id.failure_layout);
		reloadButton = (Button) findViewById(R.id.btn_reload);
		titleView = (TextView) findViewById(R.id.title_tView);
		titleView
		.setText(getResources().getString(R.string.cx_choose));
	}

	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Bundle data = getIntent().getExtras();
		// Both extras must be present in the intent; typeId is kept so the reload button can
		// repeat the identical request.
		typeId = data.getString("id");
		resultCodes = data.getStringArray("result");
		((CXPresenter) presenter).loadSerialsByBrand(typeId);
	}

	@Override
	public void checkNetwork() {
		// Network type 0 counts as no connection. The outcome goes into the shared
		// AppConfig.netAvailable flag, which the edit and ticket screens check before sending
		// requests.
		if (NetworkUtils.getNetworkType(this) == 0) {
			AppConfig.netAvailable = false;
			showMessage(R.string.no_net);
		} else {
			AppConfig.netAvailable = true;
			showMessage(R.string.yes_net);
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lecs_cx_layout;
	}

	@Override
	protected void handleClick(View v) {
		if (v.getId() == R.id.back_iView) {
			this.finish();
		}else if (v.getId() == R.id.btn_reload) {
			((CXPresenter) presenter).loadSerialsByBrand(typeId);
		}
	}

	protected CXPresenter newPresenter() {
		return new CXPresenter();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pass a successful selection on to the caller and close
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

	public void onVehicleListLoaded(CXListBean model) {
		contactPage.setVisibility(View.VISIBLE);
		failureLayout.setVisibility(View.GONE);
		// The raw list is kept in the field before grouping; the adapter later receives only the
		// grouped map.
		vehicles = model.getVehicleInfo();
		((CXPresenter) presenter).groupByBrand(vehicles);
	}

	public void showVehicleTypes(HashMap<Integer, VehicleTypeBean> types) {
		VehicleBrandAdapter adapter = new VehicleBrandAdapter(this, types,
				typeId,resultCodes,(CXPresenter) presenter);
		listView.setAdapter(adapter);
		// The reminder toast appears each time types are bound while AppConfig.yhqAvailable is
		// still false.
		if (!AppConfig.yhqAvailable) {
			ToastHelper.getInstance().show(this,
					getResources()
							.getString(R.string.three_step));
		}
	}

	public void showFailure(String msg) {
		// The message argument is not displayed; the user sees only the failure panel with its
		// reload button.
		contactPage.setVisibility(View.GONE);
		failureLayout.setVisibility(View.VISIBLE);
	}

}
