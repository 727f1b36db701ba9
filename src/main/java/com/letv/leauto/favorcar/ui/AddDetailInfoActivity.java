/*
 * Collects a vehicle's plate, frame number, engine number, dates and mileage after a model has
 * been chosen, then checks them and passes them to AddDetailInfoPresenter.saveVehicleInfo.
 * initData reads the chosen model from the launching intent's extras and builds the province popup
 * whose selection becomes the plate prefix. The same field rules run in two places, onFocusChange
 * when a field loses focus and validateAndSubmit on submit, and both write the shared
 * isPlateValid, isFrameValid and isEngineValid flags. The global AppConfig.vehicleSaved flag
 * decides whether the step hint toast and the exit dialog appear, and the finish methods set it.
 */
package com.letv.leauto.favorcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.util.InputMaskTransformation;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.presenter.AddDetailInfoPresenter;
import com.letv.leauto.favorcar.ui.view.ToastHelper;
import com.letv.leauto.favorcar.ui.view.VehicleAlertDialog;
import com.letv.leauto.favorcar.ui.view.VehicleNumPopup;

import java.util.ArrayList;
import java.util.List;

public class AddDetailInfoActivity extends BaseActivity implements View.OnFocusChangeListener{

	private RelativeLayout plateSelectLayout;
	private TextView chooseTypeView;
	private TextView plateNumPrefixView;
	private ImageView selectArrow;
	private EditText plateNumsEdit;
	private View plateLine;
	private View frameLine;
	private View engineLine;
	private EditText frameNumsEdit;
	private EditText engineNumsEdit;
	private TextView firstDateView;
	private EditText distanceEdit;
	private TextView lastInsureDateView;
	private TextView lastMaintainDateView;

	private TextView errorCardView;
	private ImageView backIcon;
	private Button sureButton;
	private TextView errorEngineView;
	private TextView errorFrameView;

	private ImageView noticeFrameIcon;
	private ImageView noticeEngineIcon;
	private VehicleNumPopup provinceDropdown;
	/**
	 * Backing list for the province popup. Positions here match the item positions reported to
	 * itemClickListener, so the popup and this list must stay in the same order.
	 */
	private List<String> provinces;
	private String modelId;
	private String url;
	private String resultText;
	private String[] resultArray = null;
    /**
     * Province prefix plus the upper-cased plate suffix. It is rebuilt on every check, tested
     * against AppConfig.existingPlates, and is the plate value sent to the presenter.
     */
    private String fullPlateNum;
	private boolean firstLaunch = true;// 是否初次启动
	/**
	 * validateAndSubmit reassigns all three flags before reading them, so these starting values do
	 * not affect whether a submit goes through.
	 */
	private boolean isPlateValid = true;// 车牌是否正确
	private boolean isFrameValid = true;// 车架是否正确
	private boolean isEngineValid = true;// 发动机是否正确
	private TextView titleView;
	private String vehicleId;
	
	@Override
	protected AddDetailInfoPresenter createPresenter() {
		return new AddDetailInfoPresenter();
	}

	@Override
	protected void onViewClick(View v) {
		// Dispatches on view id. Each branch matches a view registered in bindListeners.
		if (v.getId() == R.id.plate_select) {
			showProvinceDropdown();
		} else if (v.getId() == R.id.vehicle_first_date) {
			// The picker is handed the TextView whose text validateAndSubmit later reads as the
			// date string.
			AppConfig.showDatePicker(this, firstDateView);
		} else if (v.getId() == R.id.vehicle_lastmaintain_date) {
			AppConfig.showDatePicker(this, lastMaintainDateView);
		} else if (v.getId() == R.id.vehicle_lastinsure_date) {
			AppConfig.showDatePicker(this, lastInsureDateView);
		} else if (v.getId() == R.id.back_iView) {
			finish();
		} else if (v.getId() == R.id.btn_sure) {
			// Submission depends on AppConfig.netAvailable, which onNetChanged keeps updated.
			if(AppConfig.netAvailable){
				validateAndSubmit();
			}
			else{
				showToast(R.string.no_net);
			}
		} else if (v.getId() == R.id.notice_frame_iView) {
			((AddDetailInfoPresenter) presenter).showDialog();
		} else if (v.getId() == R.id.notice_engine_iView) {
			((AddDetailInfoPresenter) presenter).showDialog();
		}
	}

	@Override
	protected void initData() {
		plateNumsEdit.setTransformationMethod(new InputMaskTransformation());

		Intent intent = getIntent();
		// The launching intent must carry extras. With none, getExtras returns null and the
		// following getString call throws.
		Bundle bundle = intent.getExtras();
		// "results" holds the display text for the chosen type, while "result" below is a separate
		// string-array extra.
		resultText = bundle.getString("results");
		chooseTypeView.setText(resultText);
		url = bundle.getString("url");
		modelId = bundle.getString("sModelId");
		resultArray = bundle.getStringArray("result");
		vehicleId=bundle.getString("id");
		
		// bindListeners sets the dismiss listener on provinceDropdown, so it relies on the popup
		// already being built here.
		initProvinceDropdown();
		// The step hint appears only while no vehicle has been saved.
		if (!AppConfig.vehicleSaved) {
			ToastHelper.getInstance().show(this, getResources().getString(R.string.one_step));
		}
	}
	
	public void showMessage(String msg){
		showToast(msg);
	}

	@Override
	protected void bindListeners() {
		plateSelectLayout.setOnClickListener(this);
		firstDateView.setOnClickListener(this);
		lastMaintainDateView.setOnClickListener(this);
		lastInsureDateView.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		provinceDropdown.setOnDismissListener(dismissListener);
		plateNumsEdit.setOnFocusChangeListener(this);
		frameNumsEdit.setOnFocusChangeListener(this);
		engineNumsEdit.setOnFocusChangeListener(this);
		sureButton.setOnClickListener(this);
		noticeEngineIcon.setOnClickListener(this);
		noticeFrameIcon.setOnClickListener(this);

	}

	/**
	 * Clears vehicleSaved, unlike finishWithSuccess, which sets it. Either way the caller receives
	 * RESULT_OK.
	 */
	public void finishWithResult(String message){
		AppConfig.vehicleSaved = false;
		showToast(message);
		setResult(RESULT_OK);
		finish();
	}
	@Override
	protected void findViews() {
		plateSelectLayout = (RelativeLayout) findViewById(R.id.plate_select);
		chooseTypeView = (TextView) findViewById(R.id.choose_type);
		plateNumPrefixView = (TextView) findViewById(R.id.tv_vehicle_num);
		selectArrow = (ImageView) findViewById(R.id.select_arrow);
		plateNumsEdit = (EditText) findViewById(R.id.vehicle_nums);
		plateLine = findViewById(R.id.plate_line);
		frameLine = findViewById(R.id.frame_line);
		engineLine = findViewById(R.id.engine_line);
		frameNumsEdit = (EditText) findViewById(R.id.vehicle_frame_nums);
		engineNumsEdit = (EditText) findViewById(R.id.vehicle_engine_nums);
		firstDateView = (TextView) findViewById(R.id.vehicle_first_date);
		distanceEdit = (EditText) findViewById(R.id.vehicle_distance);
		lastInsureDateView = (TextView) findViewById(R.id.vehicle_lastinsure_date);
		lastMaintainDateView = (TextView) findViewById(R.id.vehicle_lastmaintain_date);

		errorCardView = (TextView) findViewById(R.id.error_card_tView);

		backIcon = (ImageView) findViewById(R.id.back_iView);
		sureButton = (Button) findViewById(R.id.btn_sure);
		errorEngineView = (TextView) findViewById(R.id.error_engine_tView);
		errorFrameView = (TextView) findViewById(R.id.error_frame_tView);
		noticeFrameIcon = (ImageView) findViewById(R.id.notice_frame_iView);
		noticeEngineIcon = (ImageView) findViewById(R.id.notice_engine_iView);
		
		titleView = (TextView) findViewById(R.id.title_tView);
		titleView.setText(getResources().getString(R.string.vehicle_mess));
	}

	@Override
	protected int getLayoutId() {
		// Both layouts must define every id that findViews looks up. A missing id makes
		// findViewById return null, and the later calls on that view fail.
		if(AppConfig.isPortrait){
			return R.layout.lecs_vehicle_add_detail;
		}
		return R.layout.lecs_vehicle_add_detail_l;
	}

	@Override
	public void onNetChanged() {
		// Network type 0 means no connection. The flag is global, so every screen that reads
		// AppConfig.netAvailable sees the change.
		if(NetworkUtils.getNetworkType(this)==0){
			AppConfig.netAvailable=false;
			showToast(R.string.no_net);
		}
		else{
			AppConfig.netAvailable=true;
			showToast(R.string.yes_net);
		}
	}

	/**
	 * 显示车牌省份下拉框
	 */
	private void showProvinceDropdown() {
		// Lazily rebuilds the popup if initData has not created it yet.
		if (provinceDropdown == null) {
			initProvinceDropdown();
		}
		// The arrow points up while the popup is open. dismissListener turns it back down.
		selectArrow.setImageResource(R.mipmap.lecs_triangle_up);
		// Matching the plate row's width makes the dropdown line up under it.
		provinceDropdown.setWidth(plateSelectLayout.getWidth());
		provinceDropdown.showAsDropDown(plateSelectLayout);
	}

	private void initProvinceDropdown() {
		provinces = new ArrayList<String>();
		String[] provinceArrays = getResources().getStringArray(R.array.lecs_province);
		for (int i = 0; i < provinceArrays.length; i++) {
			provinces.add(provinceArrays[i]);
		}
		provinceDropdown = new VehicleNumPopup(this, provinces, 0, itemClickListener);
		provinceDropdown.setOnDismissListener(dismissListener);
	}

	/**
	 * Field initializers run before any lifecycle method, so this listener is already non-null
	 * when initProvinceDropdown attaches it.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			selectArrow.setImageResource(R.mipmap.lecs_triangle_down);
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Records the chosen index in the popup before writing the prefix, which later becomes
			// the start of fullPlateNum.
			provinceDropdown.dismiss();
			provinceDropdown.setSelectedIndex(position);
			plateNumPrefixView.setText(provinces.get(position));
		}

	};

	/** 验证是否填写正确的信息-并跳转到下一步 */
	public void validateAndSubmit() {
		// Example: prefix P and typed "ab123c" give "PAB123C".
		fullPlateNum = plateNumPrefixView.getText().toString() + plateNumsEdit.getText().toString().toUpperCase();
		String plateNums = plateNumsEdit.getText().toString().toUpperCase();
		String firstDate = firstDateView.getText().toString();
		String lastInsureDate = lastInsureDateView.getText().toString();
		String lastMaintainDate = lastMaintainDateView.getText().toString();
		String type = chooseTypeView.getText().toString();
		String distance = distanceEdit.getText().toString();
		String engineNums = engineNumsEdit.getText().toString();
		String frameNums = frameNumsEdit.getText().toString();

		// 验证车牌，输入正确则不显示警告信息，否则有红色警告信息
		if (plateNums.equals("")) {
			isPlateValid = false;
			errorCardView.setVisibility(View.VISIBLE);
			errorCardView.setText(getResources().getString(R.string.must_input));
			plateLine.setBackgroundColor(getResources().getColor(R.color.red));
		} else {
			// The suffix must be exactly 6 characters, a letter followed by letters or digits.
			// "AB123C" passes; "1B123C" fails on the first character; "AB12" fails on length.
			if (plateNums.length() == 6 && plateNums.substring(0, 1).matches("[A-Za-z]")
					&& plateNums.substring(1, plateNums.length()).matches("[A-Za-z0-9]*")) {
				// The duplicate check uses the full plate including the prefix. A null
				// existingPlates skips the check.
				if(AppConfig.existingPlates!=null && AppConfig.existingPlates.contains(fullPlateNum)){
					isPlateValid = false;
					errorCardView.setVisibility(View.VISIBLE);
					errorCardView.setText(getResources().getString(R.string.added_card));
					plateLine.setBackgroundColor(getResources().getColor(R.color.red));
				}else{
					isPlateValid = true;
					errorCardView.setVisibility(View.INVISIBLE);
					plateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
				}
				
			} else {
				isPlateValid = false;
				errorCardView.setVisibility(View.VISIBLE);
				errorCardView.setText(getResources().getString(R.string.please_reinput));
				plateLine.setBackgroundColor(getResources().getColor(R.color.red));
			}
		}

		// 验证发动机
		if (!engineNums.matches("[a-zA-Z0-9]*")) {
			isEngineValid = false;
			errorEngineView.setVisibility(View.VISIBLE);
			errorEngineView.setText(getResources().getString(R.string.please_reinput));
			engineLine.setBackgroundColor(getResources().getColor(R.color.red));
		} else {
			if (engineNums.length()>0&&engineNums.length() < 6) {
				isEngineValid = false;
				errorEngineView.setVisibility(View.VISIBLE);
				errorEngineView.setText(getResources().getString(R.string.please_input_right_enginenum));
				engineLine.setBackgroundColor(getResources().getColor(R.color.red));
			} else {
				isEngineValid = true;
				errorEngineView.setVisibility(View.INVISIBLE);
				engineLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
			}
		}

		// 验证车架
		if (!frameNums.matches("[a-zA-Z0-9]*")) {
			isFrameValid = false;
			errorFrameView.setVisibility(View.VISIBLE);
			errorFrameView.setText(getResources().getString(R.string.please_reinput));
			frameLine.setBackgroundColor(getResources().getColor(R.color.red));
		} else {
			if (frameNums.length()>0&&frameNums.length() != 17) {
				isFrameValid = false;
				errorFrameView.setVisibility(View.VISIBLE);
				errorFrameView.setText(getResources().getString(R.string.no_please_input_seventeen_framenum));
				frameLine.setBackgroundColor(getResources().getColor(R.color.red));
			} else {
				isFrameValid = true;
				errorFrameView.setVisibility(View.INVISIBLE);
				frameLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
			}
		}

		// Only plate, frame and engine are checked. Dates, type and distance are passed through as
		// typed, even if empty.
		if (isFrameValid && isPlateValid && isEngineValid ) {
			((AddDetailInfoPresenter) presenter).saveVehicleInfo( modelId, fullPlateNum,firstDate,
					lastMaintainDate, lastInsureDate, type,  distance,
					url, engineNums, frameNums);
			

		} else {
			// The per-field error views set above stay visible alongside this toast.
			showToast( R.string.input_right_vehicle_info);
		}

	}

	@Override
	public void onBackPressed() {
		// Plain default back handling, so no confirmation dialog is shown on this path.
		super.onBackPressed();
	}
	
	/**
	 * 再次确认是否存在车辆以及是否保存车辆
	 */
	public void confirmExit(){
		// When no vehicle has been saved, the dialog's click asks the presenter to save a note
		// under the stored user key. Otherwise the screen closes with RESULT_OK.
		if (!AppConfig.vehicleSaved) {
			VehicleAlertDialog alertDialog=new VehicleAlertDialog(this, R.style.Dialog);
			alertDialog.setCallback(new VehicleAlertDialog.AlertCallback() {
				
				@Override
				public void onAlertClick(VehicleAlertDialog dialog) {
					((AddDetailInfoPresenter) presenter).saveNote(AppConfig.getStoredString(AppConfig.userKey));
				}
			});
			alertDialog.show();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	/**
	 * 添加车辆成功
	 */
	public void finishWithSuccess(){
		// Setting vehicleSaved stops the step hint toasts shown in initData here and in
		// CKActivity.showTypeList.
		AppConfig.vehicleSaved=true;
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Applies the same rules as validateAndSubmit to one field at a time when it loses focus, so
	 * any rule change must be made in both places. All three texts are read on each call, though
	 * only the field matching v is checked.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Unlike validateAndSubmit, the suffix is tested without upper-casing. The patterns accept
		// both cases, so the result is the same.
		String plateNums = plateNumsEdit.getText().toString();
		fullPlateNum = plateNumPrefixView.getText().toString() + plateNums.toUpperCase();
		String engineNums = engineNumsEdit.getText().toString();
		String frameNums = frameNumsEdit.getText().toString();
		
		if (v.getId() == R.id.vehicle_nums) {

			// Checks run only when focus leaves the field, so no error appears while the user is
			// still typing.
			if (!hasFocus) {
				if (plateNums.equals("")) {
					isPlateValid = false;
					errorCardView.setVisibility(View.VISIBLE);
					errorCardView.setText(getResources().getString(R.string.must_input));
					plateLine.setBackgroundColor(getResources().getColor(R.color.red));
				} else {
					if (plateNums.length() == 6 && plateNums.substring(0, 1).matches("[A-Za-z]")
							&& plateNums.substring(1, plateNums.length()).matches("[A-Za-z0-9]*")) {
						if(AppConfig.existingPlates!=null && AppConfig.existingPlates.contains(fullPlateNum)){
							isPlateValid = false;
							errorCardView.setVisibility(View.VISIBLE);
							errorCardView.setText(getResources().getString(R.string.added_card));
							plateLine.setBackgroundColor(getResources().getColor(R.color.red));
						}else{
							isPlateValid = true;
							errorCardView.setVisibility(View.INVISIBLE);
							plateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
						}
						
					} else {
						isPlateValid = false;
						errorCardView.setVisibility(View.VISIBLE);
						errorCardView.setText(getResources().getString(R.string.please_reinput));
						plateLine.setBackgroundColor(getResources().getColor(R.color.red));
					}
				}
			}
		} else if (v.getId() == R.id.vehicle_engine_nums) {
			if (!hasFocus) {
				if (!engineNums.matches("[a-zA-Z0-9]*")) {
					isEngineValid = false;
					errorEngineView.setVisibility(View.VISIBLE);
					errorEngineView.setText(getResources().getString(R.string.please_reinput));
					engineLine.setBackgroundColor(getResources().getColor(R.color.red));
				} else {
					if (engineNums.length()>0&&engineNums.length() < 6) {
						isEngineValid = false;
						errorEngineView.setVisibility(View.VISIBLE);
						errorEngineView.setText(getResources().getString(R.string.please_input_right_enginenum));
						engineLine.setBackgroundColor(getResources().getColor(R.color.red));
					} else {
						isEngineValid = true;
						errorEngineView.setVisibility(View.INVISIBLE);
						engineLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
					}
				}
			}
		} else if (v.getId() == R.id.vehicle_frame_nums) {
			if (!hasFocus) {
				if (!frameNums.matches("[a-zA-Z0-9]*")) {
					isFrameValid = false;
					errorFrameView.setVisibility(View.VISIBLE);
					errorFrameView.setText(getResources().getString(R.string.please_reinput));
					frameLine.setBackgroundColor(getResources().getColor(R.color.red));
				} else {
					if (frameNums.length()>0&&frameNums.length() != 17) {
						isFrameValid = false;
						errorFrameView.setVisibility(View.VISIBLE);
						errorFrameView.setText(getResources().getString(R.string.no_please_input_seventeen_framenum));
						frameLine.setBackgroundColor(getResources().getColor(R.color.red));
					} else {
						isFrameValid = true;
						errorFrameView.setVisibility(View.INVISIBLE);
						frameLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
					}
				}
			}
		}
	}
}
