/*
 * Lets the user edit mileage and last maintenance date for the vehicle at
 * AppConfig.currentVehicleIndex; type and plate are shown read-only. Submit checks that both
 * fields are non-empty, then asks BYPresenter to open the maintenance page and update the vehicle.
 * The isChanged flag, set via markChanged and unmarkChanged, decides whether leaving by the back
 * icon or the back key sets AppConfig.vehicleChanged and returns RESULT_OK.
 */
package com.letv.leauto.favorcar.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.presenter.BYPresenter;
import com.letv.leauto.favorcar.util.NetworkUtils;

/**
 * Maintenance form for the vehicle at AppConfig.currentVehicleIndex. Submitting opens a web page and
 * updates that vehicle.
 */
public class BYActivity extends BaseActivity implements View.OnFocusChangeListener{
	private VehicleInfoBean vehicleInfo;

	private TextView chooseTypeView;
	private TextView plateNumPrefixView;
	private TextView plateNumsView;
	private EditText distanceEdit;
	private TextView lastMaintainDateView;
	private ImageView backIcon;
	private View distanceLine;
	private TextView errorDistanceView;
	private View dateLine;
	private TextView errorDateView;
	private boolean isDistanceValid = true;
	private Button sureButton;
	private boolean isDistanceOk=true;//行驶里程是否正确
	private boolean isDateOk=true;//上次保养日期是否正确
	private TextView titleView;
	/**
	 * Changed only through markChanged and unmarkChanged, and read only when the screen is left.
	 */
	private boolean isChanged=false;

	@Override
	protected BYPresenter createPresenter() {
		return new BYPresenter();
	}

	@Override
	protected void onViewClick(View v) {
		if (v.getId() == R.id.back_iView) {
			// Reports the edit both to the caller, through the result, and to the global flag.
			if(isChanged){
				AppConfig.vehicleChanged=true;
				setResult(RESULT_OK);
			}
			finish();
		} else if (v.getId() ==R.id.btn_sure) {
			if(AppConfig.netAvailable){
				submitForm();
			}
			else{
				showToast(R.string.no_net);
			}
		} else if (v.getId() == R.id.vehicle_lastmaintain_date) {
			AppConfig.showDatePicker(this, lastMaintainDateView);
		}

	}

	@Override
	protected void initData() {
		// Requires vehicles to hold an entry at currentVehicleIndex.
		vehicleInfo = AppConfig.vehicles.get(AppConfig.currentVehicleIndex);
		chooseTypeView.setText(vehicleInfo.getType());
		// The plate must be non-empty, or the substrings below throw. Example: "PAB123C" is split
		// into prefix "P" and "AB123C".
		int plateNumLength=vehicleInfo.getPlate().length();
		plateNumPrefixView.setText(vehicleInfo.getPlate().substring(0, 1));
		plateNumsView.setText(vehicleInfo.getPlate().substring(1,plateNumLength));
		// The getVin value fills the mileage field, and the string "0" is shown as an empty field.
		// getVin must not return null here.
		if(vehicleInfo.getVin().equals("0")){
			distanceEdit.setText("");
		}
		else{
			distanceEdit.setText(vehicleInfo.getVin());
		}
		lastMaintainDateView.setText(AppConfig.toDisplayText(vehicleInfo.getLastMaintenance()));
	}

	@Override
	protected void bindListeners() {
		backIcon.setOnClickListener(this);
		distanceEdit.setOnFocusChangeListener(this);
		// onFocusChange only acts for the distance id, so this listener does nothing for the date
		// view.
		lastMaintainDateView.setOnFocusChangeListener(this);
		lastMaintainDateView.setOnClickListener(this);
		sureButton.setOnClickListener(this);

	}

	@Override
	protected void findViews() {
		backIcon = (ImageView) findViewById(R.id.back_iView);

		chooseTypeView = (TextView) findViewById(R.id.choose_type);
		plateNumPrefixView = (TextView) findViewById(R.id.tv_vehicle_num);
		plateNumsView = (TextView) findViewById(R.id.vehicle_nums);
		distanceEdit = (EditText) findViewById(R.id.vehicle_distance);
		distanceLine=findViewById(R.id.distance_line);
		errorDistanceView=(TextView)findViewById(R.id.error_distance_tView);
		
		lastMaintainDateView = (TextView) findViewById(R.id.vehicle_lastmaintain_date);
		dateLine=findViewById(R.id.date_line);
		errorDateView=(TextView)findViewById(R.id.error_date_tView);
		sureButton=(Button)findViewById(R.id.btn_sure);
		titleView = (TextView) findViewById(R.id.title_tView);
		titleView.setText(getResources().getString(R.string.by_string));
		// With TYPE_NULL no soft keyboard opens, so the date can only come from the picker.
		lastMaintainDateView.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected int getLayoutId() {
		if (AppConfig.isPortrait) {
			return R.layout.lecs_by_layout;
		}
		return R.layout.lecs_by_layout_l;
	}

	@Override
	public void onNetChanged() {
		// Same network handling as the other screens, but it calls Toast directly instead of
		// showToast.
		if(NetworkUtils.getNetworkType(this)==0){
			AppConfig.netAvailable=false;
			Toast.makeText(this, R.string.no_net,Toast.LENGTH_SHORT).show();
		}
		else{
			AppConfig.netAvailable=true;
			Toast.makeText(this, R.string.yes_net, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 表单提交，进入保养网页并更新车辆信息
	 */
	public void submitForm(){
		String distance=distanceEdit.getText().toString();
		String lastMaintainDate=lastMaintainDateView.getText().toString();

		// Built before validation, but used only when both fields pass. Example: city c, model m1,
		// plate P1, date d and distance 100 give outwardIndex10Url + "c/m/m1/P1/d/100".
		String url = ApiUrls.outwardIndex10Url + AppConfig.toDisplayText(AppConfig.cityCode) + "/m/"
				+ vehicleInfo.getCustom().getsModelId() + "/" + vehicleInfo.getPlate() + "/"
				+ lastMaintainDate + "/" + distance;
		String titleStr = getResources().getString(R.string.by_string);
		
		if(distance.equals("")){
			isDistanceOk=false;
			errorDistanceView.setVisibility(View.VISIBLE);
			errorDistanceView.setText(getResources().getString(R.string.must_input));
			distanceLine.setBackgroundColor(getResources().getColor(R.color.red));
		}
		else{
			isDistanceOk=true;
			errorDistanceView.setVisibility(View.INVISIBLE);
			distanceLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));

		}
		
		if(lastMaintainDate.equals("")){
			isDateOk=false;
			errorDateView.setVisibility(View.VISIBLE);
			errorDateView.setText(getResources().getString(R.string.must_input));
			dateLine.setBackgroundColor(getResources().getColor(R.color.red));
		}
		else{
			isDateOk=true;
			errorDateView.setVisibility(View.INVISIBLE);
			dateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
		}
		
		// Distance only has to be non-empty; no numeric check is made before it goes into the URL
		// and the update.
		if(isDistanceOk&&isDateOk){
			((BYPresenter) presenter).openWebView(url,titleStr);
			((BYPresenter) presenter).updateVehicle(distance,lastMaintainDate);
		}
		else{
			showToast(getResources().getString(R.string.input_vehicle_info));
		}
	}
	
	/**
	 * Public so code outside the activity can flag the vehicle as modified.
	 */
	public void markChanged(){
		isChanged=true;
	}
	
	public void unmarkChanged(){
		isChanged=false;
	}
	
	@Override
	public void onBackPressed() {
		// Mirrors the back-icon branch, so both exits report changes the same way.
		if(isChanged){
			AppConfig.vehicleChanged=true;
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String distance=distanceEdit.getText().toString();

		if(v.getId()==R.id.vehicle_distance){
			// Only mileage is checked on focus loss. The date is checked only in submitForm.
			if(!hasFocus){
			if(distance.equals("")){
				isDistanceOk=false;
				errorDistanceView.setVisibility(View.VISIBLE);
				errorDistanceView.setText(getResources().getString(R.string.must_input));
				distanceLine.setBackgroundColor(getResources().getColor(R.color.red));
			}
			else{
				isDistanceOk=true;
				errorDistanceView.setVisibility(View.INVISIBLE);
				distanceLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
			}
			}
		}
		
	}
}
