/*
 * Shows the vehicle selected by AppConfig.currentVehicleIndex, lets the user edit the mileage
 * field and two date fields, and on submit checks that none of the three is empty. When all three
 * pass, it hands a URL built from those values to GZPresenter.openUrl and passes the values to
 * updateVehicleRecord. initViews, initListeners and initData fill the view fields that
 * onViewClick, onFocusChange and submitVehicleInfo read later. The resultPending flag, switched by
 * setResultPending and clearResultPending, decides whether leaving the screen raises
 * AppConfig.vehicleInfoChanged and returns RESULT_OK. onNetworkChanged keeps the shared
 * AppConfig.netAvailable flag up to date, and that flag gates submission.
 */
package com.letv.leauto.favorcar.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.presenter.GZPresenter;

public class GZActivity extends BaseActivity implements View.OnFocusChangeListener {
	private ImageView backImage;
	private TextView titleText;
	private TextView typeText;
	private TextView plateProvinceText;
	private TextView plateNumText;
	private EditText distanceEdit;
	private View distanceLine;
	private TextView distanceErrorText;
	private TextView firstDateText;
	private View firstDateLine;
	private TextView firstDateErrorText;
	private TextView insureDateText;
	private View insureDateLine;
	private TextView insureDateErrorText;
	private Button sureButton;

	// 当前选中的车辆信息
	private VehicleInfoBean vehicleInfo;

	/**
	 * Refreshed from the three views on every focus change in onFocusChange.
	 */
	private String distanceValue, firstDateValue, insureDateValue;
	/**
	 * The validity flags start true, so no error is shown before a field is first checked;
	 * submitVehicleInfo recomputes all three before it decides.
	 */
	private boolean isReady = true, isDistanceValid = true,
			isFirstDateValid = true, isInsureDateValid = true;

	/**
	 * When true at exit, through either the back image or the back key, the caller receives
	 * RESULT_OK and AppConfig.vehicleInfoChanged is set.
	 */
	private boolean resultPending = false;

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onViewClick(View v) {
		if (v.getId() == R.id.back_iView) {
			// Mirrors onBackPressed, so both ways out report the same result.
			if (resultPending) {
				AppConfig.vehicleInfoChanged = true;
				setResult(RESULT_OK);
			}
			finish();
		} else if (v.getId() == R.id.btn_sure) {
			// Submission runs only while AppConfig.netAvailable is true; onNetworkChanged updates
			// that flag.
			if (AppConfig.netAvailable) {
				submitVehicleInfo();
			} else {
				showToast(R.string.no_net);
			}
		} else if (v.getId() == R.id.vehicle_lastinsure_date) {
			// The date views take no keyboard input (TYPE_NULL in initViews), so a click hands the
			// target TextView to AppConfig.showDatePicker.
			AppConfig.showDatePicker(this, insureDateText);
		} else if (v.getId() == R.id.vehicle_first_date) {
			AppConfig.showDatePicker(this, firstDateText);
		}
	}

	@Override
	protected void initData() {
		// AppConfig.currentVehicleIndex must be a valid index into AppConfig.vehicles, or get
		// throws.
		vehicleInfo = AppConfig.vehicles.get(AppConfig.currentVehicleIndex);
		typeText.setText(vehicleInfo.getType());
		int len = vehicleInfo.getPlate().length();
		// The first character of the plate goes to the province view and the rest to the number
		// view; for a 7-character plate, substring(0, 1) takes character 0 and substring(1, 7)
		// takes the other six. An empty plate throws here.
		plateProvinceText.setText(vehicleInfo.getPlate().substring(0, 1));
		plateNumText.setText(vehicleInfo.getPlate().substring(1, len));
		// A stored "0" is shown as an empty field, so the user must type a value before the empty
		// check in submitVehicleInfo passes.
		if (vehicleInfo.getVin().equals("0")) {
			distanceEdit.setText("");
		} else {
			distanceEdit.setText(vehicleInfo.getVin());
		}
		firstDateText.setText(AppConfig.toDisplayText(vehicleInfo
				.getFirstRegistrationPlate()));
		insureDateText
				.setText(AppConfig.toDisplayText(vehicleInfo.getLastBuyInsurance()));
	}

	@Override
	protected void initListeners() {
		backImage.setOnClickListener(this);
		// onFocusChange handles only the distance field; the date views also register but match no
		// case there.
		distanceEdit.setOnFocusChangeListener(this);
		sureButton.setOnClickListener(this);
		firstDateText.setOnClickListener(this);
		firstDateText.setOnFocusChangeListener(this);
		insureDateText.setOnClickListener(this);
		insureDateText.setOnFocusChangeListener(this);
	}

	@Override
	protected void initViews() {
		// find views
		backImage = (ImageView) findViewById(R.id.back_iView);
		typeText = (TextView) findViewById(R.id.choose_type);
		plateProvinceText = (TextView) findViewById(R.id.tv_vehicle_num);
		plateNumText = (TextView) findViewById(R.id.vehicle_nums);
		distanceEdit = (EditText) findViewById(R.id.vehicle_distance);
		distanceLine = findViewById(R.id.distance_line);
		distanceErrorText = (TextView) findViewById(R.id.error_distance_tView);
		firstDateText = (TextView) findViewById(R.id.vehicle_first_date);
		firstDateLine = findViewById(R.id.firstDate_line);
		firstDateErrorText = (TextView) findViewById(R.id.error_firstDate_tView);
		insureDateText = (TextView) findViewById(R.id.vehicle_lastinsure_date);
		insureDateLine = findViewById(R.id.insureDate_line);
		insureDateErrorText = (TextView) findViewById(R.id.error_insureDate_tView);
		sureButton = (Button) findViewById(R.id.btn_sure);
		titleText = (TextView) findViewById(R.id.title_tView);
		titleText.setText(getResources().getString(R.string.gz_string));
		firstDateText.setInputType(InputType.TYPE_NULL);
		insureDateText.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected int getLayoutId() {
		// Both layouts must contain every id looked up in initViews.
		return AppConfig.isPortrait ? R.layout.lecs_gz_layout
				: R.layout.lecs_gz_layout_l;
	}

	@Override
	public void onNetworkChanged() {
		// A network type of 0 counts as no connection; any other value counts as connected.
		if (NetworkUtils.getNetworkType(this) == 0) {
			AppConfig.netAvailable = false;
			showToast(R.string.no_net);
		} else {
			AppConfig.netAvailable = true;
			showToast(R.string.yes_net);
		}
	}

	protected GZPresenter newPresenter() {
		return new GZPresenter();
	}

	public void submitVehicleInfo() {
		String sFirstDate = firstDateText.getText().toString();
		String sDistance = distanceEdit.getText().toString();
		String sLastInsDate = insureDateText.getText().toString();
		// The URL is built from the user id, model id, plate, first-registration date and
		// distance, joined by "/". The insurance date is not part of it and goes only to
		// updateVehicleRecord.
		String url = ApiUrls.outwardIndex9Url
				+ AppConfig.toDisplayText(AppConfig.userId) + "/m/"
				+ vehicleInfo.getCustom().getsModelId() + "/"
				+ vehicleInfo.getPlate() + "/" + sFirstDate + "/" + sDistance;
		String title = getResources().getString(R.string.gz_string);
		// 各项参数有效性检查
		if (sFirstDate.equals("")) {
			isFirstDateValid = false;
			firstDateErrorText.setVisibility(View.VISIBLE);
			firstDateErrorText.setText(getResources().getString(
					R.string.must_input));
			firstDateLine.setBackgroundColor(getResources().getColor(R.color.red));
		} else {
			isFirstDateValid = true;
			firstDateErrorText.setVisibility(View.INVISIBLE);
			firstDateLine.setBackgroundColor(getResources().getColor(
					R.color.half_vehicle));
		}

		if (sDistance.equals("")) {
			isDistanceValid = false;
			distanceErrorText.setVisibility(View.VISIBLE);
			distanceErrorText.setText(getResources().getString(
					R.string.must_input));
			distanceLine.setBackgroundColor(getResources().getColor(R.color.red));
		} else {
			isDistanceValid = true;
			distanceErrorText.setVisibility(View.INVISIBLE);
			distanceLine.setBackgroundColor(getResources().getColor(
					R.color.half_vehicle));
		}

		if (sLastInsDate.equals("")) {
			isInsureDateValid = false;
			insureDateErrorText.setVisibility(View.VISIBLE);
			insureDateErrorText.setText(getResources().getString(
					R.string.must_input));
			insureDateLine.setBackgroundColor(getResources().getColor(
					R.color.red));
		} else {
			isInsureDateValid = true;
			insureDateErrorText.setVisibility(View.INVISIBLE);
			insureDateLine.setBackgroundColor(getResources().getColor(
					R.color.half_vehicle));
		}

		// Only when all three flags are true does it open the URL and then update the record;
		// otherwise a single toast asks for the missing information.
		if (isFirstDateValid && isDistanceValid && isInsureDateValid) {
			((GZPresenter) presenter).openUrl(url, title);
			((GZPresenter) presenter).updateVehicleRecord(sFirstDate, sDistance,
					sLastInsDate);
		} else {
			// 提示用户完善信息
			showTextToast(getResources().getString(R.string.input_vehicle_info));
		}
	}

	/**
	 * Makes the next exit report RESULT_OK; clearResultPending undoes it.
	 */
	public void setResultPending() {
		this.resultPending = true;
	}

	public void clearResultPending() {
		this.resultPending = false;
	}

	@Override
	public void onBackPressed() {
		// Same exit rule as the back image in onViewClick.
		if (resultPending) {
			AppConfig.vehicleInfoChanged = true;
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		distanceValue = distanceEdit.getText().toString();
		firstDateValue = firstDateText.getText().toString();
		insureDateValue = insureDateText.getText().toString();
		switch (view.getId()) {
		case R.id.vehicle_distance:
			// The distance field is validated only when it loses focus, so the error appears after
			// the user leaves it empty, not while typing.
			if (!hasFocus) {
				if (distanceValue.equals("")) {
					isDistanceValid = false;
					distanceErrorText.setVisibility(View.VISIBLE);
					distanceErrorText.setText(getResources().getString(
							R.string.must_input));
					distanceLine.setBackgroundColor(getResources().getColor(
							R.color.red));
				} else {
					isDistanceValid = true;
					distanceErrorText.setVisibility(View.INVISIBLE);
					distanceLine.setBackgroundColor(getResources().getColor(
							R.color.half_vehicle));
				}
			}
			break;
		}
	}
}
