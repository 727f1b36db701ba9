/*
 * Lists the models in one vehicle series so the user can pick one. initData reads the series and
 * vehicle ids from the intent extras and asks CKPresenter.loadSerials for data. showVehicleList
 * reveals the content and passes the list to groupByYearType, and showTypeList turns a grouped map
 * into the list adapter. showFailure swaps in a failure layout whose reload button calls
 * loadSerials again, and a RESULT_OK from a child screen closes this one as well.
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
import com.letv.leauto.favorcar.adapter.VehicleSeriesAdapter;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.bean.CKBean;
import com.letv.leauto.favorcar.bean.CKListBean;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.presenter.CKPresenter;
import com.letv.leauto.favorcar.ui.view.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class CKActivity extends BaseActivity {
	private ListView listView;
	private ImageView backIcon;
	private TextView preResultView;
	private String[] resultArray;
	private List<CKBean> ckList;

	private String vehicleId;
	private String serialId;
	private String brandName;
	private String name;
	private String url;
	private RelativeLayout contactPage;
	private RelativeLayout failureLayout;
	private Button reloadButton;
	private TextView titleView;
	
	public void showVehicleList(CKListBean data){
		// Shows the content page and hides any earlier failure layout before grouping starts.
		contactPage.setVisibility(View.VISIBLE);
		failureLayout.setVisibility(View.GONE);
		ckList = data.getVehicleInfo();
		((CKPresenter) presenter).groupByYearType(ckList);
	}
	
	public void showTypeList(HashMap<Integer, VehicleTypeBean> groupedVehicleTypes){
		// The adapter receives the presenter and the vehicle id, result array and url from the
		// extras, so item actions can carry them on.
		VehicleSeriesAdapter vehicleSeriesAdapter = new VehicleSeriesAdapter(this, groupedVehicleTypes, vehicleId, resultArray, url,
				(CKPresenter) presenter);
		listView.setAdapter(vehicleSeriesAdapter);
		// The hint appears only until AddDetailInfoActivity.finishWithSuccess sets vehicleSaved.
		if (!AppConfig.vehicleSaved) {
			ToastHelper.getInstance().show(this, getResources().getString(R.string.two_step));
		}
	}
	
	@Override
	protected void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		vehicleId = bundle.getString("id");
		serialId = bundle.getString("sSerialId");
		brandName = bundle.getString("brandName");
		name = bundle.getString("name");
		resultArray = bundle.getStringArray("result");
		url = bundle.getString("url");

		// The "result" extra must hold at least two entries. For example, {"A","B"} shows "AB".
		preResultView.setText(resultArray[0] + resultArray[1]);
		
		((CKPresenter) presenter).loadSerials(serialId);
	}

	@Override
	protected CKPresenter createPresenter() {
		return new CKPresenter();
	}
	
	/**
	 * msg is not shown to the user; only the layouts are swapped.
	 */
	public void showFailure(String msg){
		contactPage.setVisibility(View.GONE);
		failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListeners() {
		backIcon.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
	}

	@Override
	protected void onViewClick(View v) {
		if (v.getId() == R.id.back_iView) {
			finish();
		} else if (v.getId() == R.id.btn_reload) {
			((CKPresenter) presenter).loadSerials(serialId);
		}
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.ck_lView);
		backIcon = (ImageView) findViewById(R.id.back_iView);
		preResultView = (TextView) findViewById(R.id.pre_result);
		contactPage=(RelativeLayout)findViewById(R.id.contact_page);
		failureLayout=(RelativeLayout)findViewById(R.id.failure_layout);
		reloadButton=(Button)findViewById(R.id.btn_reload);
		titleView = (TextView) findViewById(R.id.title_tView);
		titleView.setText(getResources().getString(R.string.ck_choose));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lecs_ck_layout;
	}

	@Override
	public void onNetChanged() {
		if(NetworkUtils.getNetworkType(this)==0){
			AppConfig.netAvailable=false;
			showToast(R.string.no_net);
		}
		else{
			AppConfig.netAvailable=true;
			showToast(R.string.yes_net);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes RESULT_OK up and closes, so the screens opened for adding a vehicle close
		// together. Any other result leaves this list open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Default back handling only; no result is set.
		super.onBackPressed();

	}
}
