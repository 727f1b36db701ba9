/*
 * Reads the query parameters from intent extras, asks WZResultPresenter to run the query, and
 * shows one of three states. These are a list with the summed fine and points, a no-record
 * message, or a failure panel whose reload button repeats the same query. Both the success and
 * failure callbacks first store the parameters through saveQuery. The back image and back key
 * return RESULT_OK, while the edit label returns result code 99, so the caller can tell the two
 * exits apart.
 */
package com.letv.leauto.favorcar.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.adapter.WZResultAdapter;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.SaveWZQueryBean;
import com.letv.leauto.favorcar.bean.WZResultBean;
import com.letv.leauto.favorcar.bean.WZResultListBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.presenter.WZResultPresenter;

import java.util.List;

/**
 * 违章查询结果页
 * 
 */
public class WZResultActivity extends BaseActivity {
	private ImageView backImage;
	private TextView plateText, editText, unpaidMoneyText, unpaidPointText, queryPosText;
	private RelativeLayout errorQueryLayout;
	private TextView errorQueryText;
	private LinearLayout infoLayout;
	private ListView wzListView;
	private RelativeLayout failureLayout;
	private Button reloadButton;
	private TextView dataText;

	private List<WZResultBean> resultList;
	private String modelId, engineCode, vehicleCode, plate, cityName;
	/**
	 * The int extras fall back to -1 when absent, and that -1 is saved as-is by saveQuery.
	 */
	private int cityId, cityChecked, provinceChecked, engineNum, frameNum;
	
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onViewClick(View v) {
		if (v.getId() == R.id.back_iView) {
			setResult(RESULT_OK);
			finish();
		} else if (v.getId() == R.id.wz_edit_tView) {
			// Result code 99 marks "edit the query" as distinct from the plain RESULT_OK exit.
			setResult(99);
			finish();
		} else if (v.getId() == R.id.btn_reload) {
			((WZResultPresenter) presenter).queryWzResult(
					plate, engineCode,
					vehicleCode, modelId, cityName, cityId);
		}
	}

	
	
	public void onResultLoaded(WZResultListBean info) {
		// Saving happens before the result is inspected, as in onQueryFailed, so the parameters
		// are stored whatever the outcome.
		saveQuery();
		resultList = info.getVehicleInfo();
		int len = resultList.size();
		// 没有违章记录
		if (len == 0) {
			infoLayout.setVisibility(View.GONE);
			errorQueryLayout.setVisibility(View.VISIBLE);
			failureLayout.setVisibility(View.GONE);
			errorQueryText.setText(getResources().getString(R.string.no_record));
		} else {
			infoLayout.setVisibility(View.VISIBLE);
			errorQueryLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.GONE);
			// Fines and points are summed over all records and shown as absolute values; for
			// example, records with money 100 and 50 and points 3 and 0 display 150 and 3, and a
			// negative total would display without its sign.
			int point = 0, money = 0;
			for(int i = 0; i < len; ++i) {
				money += resultList.get(i).getWzmoney();
				point += resultList.get(i).getPoint();
			}
			unpaidMoneyText.setText("" + Math.abs(money));
			unpaidPointText.setText("" + Math.abs(point));
			WZResultAdapter adapter = new WZResultAdapter(this, resultList);
			wzListView.setAdapter(adapter);
		}
	}

	/**
	 * 查询并解析数据出错
	 */
	public void onQueryFailed(String message, boolean flag) {
		saveQuery();
		infoLayout.setVisibility(View.GONE);
		errorQueryLayout.setVisibility(View.GONE);
		failureLayout.setVisibility(View.VISIBLE);
		// 未找到车辆
		if(flag) {
			dataText.setText(R.string.not_found_car);
		}else {
			dataText.setText(R.string.data_load_failure);
		}
	}
	
	@Override
	protected void initData() {
		modelId = getIntent().getStringExtra("sModeId");
		engineCode = getIntent().getStringExtra("eCode");
		vehicleCode = getIntent().getStringExtra("vCode");
		plate = getIntent().getStringExtra("plate");
		cityId = getIntent().getIntExtra("cityId", -1);
		cityName = getIntent().getStringExtra("cityName");
		cityChecked = getIntent().getIntExtra("cCheck", -1);
		provinceChecked = getIntent().getIntExtra("pCheck", -1);
		engineNum = getIntent().getIntExtra("eNum", -1);
		frameNum = getIntent().getIntExtra("fNum", -1);

		((WZResultPresenter) presenter).queryWzResult(
				plate, engineCode,
				vehicleCode, modelId, cityName, cityId);
		
		// The plate is shown upper-cased in parentheses, so "ab123" appears as "(AB123)".
		plateText.setText("(" + plate.toUpperCase() + ")");
		queryPosText.setText(cityName);
	}

	@Override
	protected void initListeners() {
		backImage.setOnClickListener(this);
		editText.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.back_iView);
		plateText = (TextView) findViewById(R.id.wz_result_plate);
		editText = (TextView) findViewById(R.id.wz_edit_tView);
		unpaidMoneyText = (TextView) findViewById(R.id.no_dispose_money_tView);
		unpaidPointText = (TextView) findViewById(R.id.no_dispose_point_tView);
		queryPosText = (TextView) findViewById(R.id.wz_query_pos_tView);
		infoLayout = (LinearLayout) findViewById(R.id.wz_info_layout);
		errorQueryLayout = (RelativeLayout) findViewById(R.id.error_query_layout);
		errorQueryText = (TextView) findViewById(R.id.error_query_tView);
		wzListView = (ListView) findViewById(R.id.wz_lView);
		failureLayout = (RelativeLayout) findViewById(R.id.failure_layout);
		reloadButton = (Button) findViewById(R.id.btn_reload);
		dataText = (TextView) findViewById(R.id.data_tView);
	}

	@Override
	protected int getLayoutId() {
		return AppConfig.isPortrait ? R.layout.lecs_wz_result_layout
				: R.layout.lecs_wz_result_layout_l;
	}
	
	@Override
	public void onNetworkChanged() {
		if (NetworkUtils.getNetworkType(this) == 0) {
			AppConfig.netAvailable = false;
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			AppConfig.netAvailable = true;
			Toast.makeText(this, R.string.yes_net, Toast.LENGTH_SHORT).show();
		}
	}
	
	protected WZResultPresenter newPresenter() {
		return new WZResultPresenter();
	}

	/**
	 * Serialises every query parameter with Gson and stores the JSON under the plate as key, so
	 * each plate keeps only its latest saved query.
	 */
	public void saveQuery() {
		SaveWZQueryBean info = new SaveWZQueryBean();
		info.setCityId(cityId);
		info.seteCode(engineCode);
		info.setPlate(plate);
		info.setsModeId(modelId);
		info.setvCode(vehicleCode);
		info.setCityName(cityName);
		info.setpChecked(provinceChecked);
		info.setcChecked(cityChecked);
		info.seteNum(engineNum);
		info.setfNum(frameNum);
		String result = new Gson().toJson(info);
		Preferences.put(plate, result);
	}

	@Override
	public void onBackPressed() {
		// Same result as the back image in onViewClick.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
