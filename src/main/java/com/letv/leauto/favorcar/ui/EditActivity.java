/*
 * Edits the vehicle held by MyVehicleBean.getInstance(). initData copies its values into the form
 * and splits the plate into a one-character province, shown in a dropdown, and the remaining
 * characters, shown in a text field. It also keeps the fields the form does not show, so they can
 * be sent back unchanged. Plate, engine and frame numbers are checked when their fields lose focus
 * and again on submit, and the presenter receives updateVehicle only when all three pass. Submit
 * and delete depend on the shared AppConfig.netAvailable flag, and the success callbacks finish
 * with RESULT_OK while the error callbacks show a message.
 */
package com.letv.leauto.favorcar.ui;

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
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.MyVehicleBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.presenter.EditPresenter;
import com.letv.leauto.favorcar.ui.view.VehicleNumPopup;

import java.util.ArrayList;
import java.util.List;

public class EditActivity extends BaseActivity implements View.OnFocusChangeListener {
    private VehicleNumPopup provincePopup;
    private List<String> provinces;
    private ImageView backView;
    private ImageView arrowView;
    private ImageView yhqIcon;
    private ImageView frameNotice;
    private ImageView engineNotice;
    private TextView titleView;
    private TextView plateView;
    private TextView typeView;
    private TextView plateError;
    private TextView frameError;
    private TextView engineError;
    private TextView firstDateView;
    private TextView insureDateView;
    private TextView maintainDateView;
    private TextView delButton;

    private EditText engineInput;
    private EditText plateInput;
    private EditText frameInput;
    private EditText distanceInput;

    private RelativeLayout plateSelect;
    
    private View plateLine;
    private View frameLine;
    private View engineLine;

    /**
     * The singleton vehicle being edited; its values are read once, in initData.
     */
    private MyVehicleBean vehicle;

    private Button submitButton;
    /**
     * These values come from the vehicle but have no input on this screen; validateAndSubmit
     * passes them to updateVehicle exactly as they were read.
     */
    private String vehicleId;
    private String owner;
    private String receiptUrl;
    private String purchaseDate;
    private boolean used;
    private String receipt;
    private String modelId;
    private String image;
    /**
     * Holds the outcome of the most recent focus-loss check; validateAndSubmit computes its own
     * three flags instead.
     */
    private boolean inputValid = true;
    /**
     * Per-field results of validateAndSubmit; all three must be true for the update request to go
     * out.
     */
    private boolean plateValid = true;
    private boolean frameValid = true;
    private boolean engineValid = true;
    
    

    /**
     * Restores the down arrow whenever the province popup closes, including after an item is
     * picked.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            arrowView
                    .setImageResource(R.mipmap.lecs_triangle_down);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Dismissing fires dismissListener, which resets the arrow. The picked position goes
            // to setSelectedIndex, and the matching province text replaces the plate prefix; for
            // example, picking position 2 shows provinces.get(2).
            provincePopup.dismiss();
            provincePopup.setSelectedIndex(position);
            plateView.setText(provinces.get(position));
        }
    };

    private void showProvinceDialog() {
        // Builds the popup on first use if initData has not already done so.
        if (provincePopup == null) {
        	initProvinceDialog();
        }
        arrowView
                .setImageResource(R.mipmap.lecs_triangle_up);
        // Matching the anchor's width makes the dropdown line up under the plate selector.
        provincePopup.setWidth(plateSelect.getWidth());
        provincePopup.showAsDropDown(plateSelect);
    }

    private void initProvinceDialog() {
        // Copies the resource array into a fresh list that the item listener indexes by position,
        // so the list and the popup are always rebuilt together.
        provinces = new ArrayList<String>();
        String[] arrays = getResources().getStringArray(R.array.lecs_province);
        for (int i = 0; i < arrays.length; i++) {
        	provinces.add(arrays[i]);
        }
        provincePopup = new VehicleNumPopup(this, provinces, 0,
                itemClickListener);
        provincePopup
                .setOnDismissListener(dismissListener);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.plate_select) {
        	showProvinceDialog();
        } else if (v.getId() == R.id.vehicle_first_date) {
            // Each date field hands itself to AppConfig.showDatePicker, so the three pickers
            // differ only in the view that is passed.
            AppConfig.showDatePicker(this, firstDateView);
        } else if (v.getId() == R.id.vehicle_lastmaintain_date) {
            AppConfig.showDatePicker(this, maintainDateView);
        } else if (v.getId() == R.id.vehicle_lastinsure_date) {
            AppConfig.showDatePicker(this, insureDateView);
        } else if (v.getId() == R.id.back_iView) {
            this.finish();
        } else if (v.getId() == R.id.btn_sure) {
            // Relies on the flag last set by checkNetwork; with no network a message is shown and
            // nothing is validated.
            if(AppConfig.netAvailable){
            	validateAndSubmit();
            }else{
            	showMessage(R.string.no_net);
            }
        } else if (v.getId() == R.id.notice_frame_iView) {
            ((EditPresenter) presenter).showDialog();
        }else if (v.getId() == R.id.notice_engine_iView) {
            ((EditPresenter) presenter).showDialog();
        }else if (v.getId() == R.id.del_tView) {
        	// Deletion goes through the presenter's confirmDelete with the stored vehicle id,
        	// behind the same network check as submit.
        	if(AppConfig.netAvailable){
        		((EditPresenter) presenter).confirmDelete(vehicleId);
        	}else{
        		showMessage(R.string.no_net);
        	}
        }else if (v.getId() == R.id.yhq_iview) {
            ((EditPresenter) presenter).postFls(AppConfig.getStoredString(AppConfig.userKey));
        }
    }

    protected EditPresenter newPresenter() {
        return new EditPresenter();
    }

    @Override
    protected int getLayoutId() {
        // AppConfig.isPortrait chooses between the portrait and landscape layouts; both must
        // define every id that initViews looks up.
        return AppConfig.isPortrait ? R.layout.lecs_vehicle_add_detail : R.layout.lecs_vehicle_add_detail_l;
    }

    @Override
    public void checkNetwork() {
        // Network type 0 clears the shared flag, and any other type sets it.
        if (NetworkUtils.getNetworkType(this) == 0) {
            AppConfig.netAvailable = false;
            showMessage(R.string.no_net);
        } else {
            AppConfig.netAvailable = true;
            showMessage(R.string.yes_net);
        }
    }

    @Override
    protected void setListeners() {
        plateSelect.setOnClickListener(this);
        firstDateView.setOnClickListener(this);
        maintainDateView.setOnClickListener(this);
        insureDateView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // provincePopup must already exist here; it is created by initProvinceDialog, which
        // initData calls and which also sets this listener.
        provincePopup
                .setOnDismissListener(dismissListener);
        // Only these three fields validate on focus loss; onFocusChange tells them apart by view
        // id.
        plateInput.setOnFocusChangeListener(this);
        frameInput.setOnFocusChangeListener(this);
        engineInput.setOnFocusChangeListener(this);
        submitButton.setOnClickListener(this);
        engineNotice.setOnClickListener(this);
        frameNotice.setOnClickListener(this);
        delButton.setOnClickListener(this);
        yhqIcon.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    	delButton = (TextView) findViewById(R.id.del_tView);
        plateSelect = (RelativeLayout) findViewById(R.id.plate_select);
        typeView = (TextView) findViewById(R.id.choose_type);
        plateView = (TextView) findViewById(R.id.tv_vehicle_num);
        arrowView = (ImageView) findViewById(R.id.select_arrow);
        plateInput = (EditText) findViewById(R.id.vehicle_nums);
        plateLine = findViewById(R.id.plate_line);
        frameLine = findViewById(R.id.frame_line);
        engineLine = findViewById(R.id.engine_line);
        frameInput = (EditText) findViewById(R.id.vehicle_frame_nums);
        engineInput = (EditText) findViewById(R.id.vehicle_engine_nums);
        firstDateView = (TextView) findViewById(R.id.vehicle_first_date);
        distanceInput = (EditText) findViewById(R.id.vehicle_distance);
        insureDateView = (TextView) findViewById(R.id.vehicle_lastinsure_date);
        maintainDateView = (TextView) findViewById(R.id.vehicle_lastmaintain_date);
        plateError = (TextView) findViewById(R.id.error_card_tView);
        backView = (ImageView) findViewById(R.id.back_iView);
        submitButton = (Button) findViewById(R.id.btn_sure);
        engineError = (TextView) findViewById(R.id.error_engine_tView);
        frameError = (TextView) findViewById(R.id.error_frame_tView);
        frameNotice = (ImageView) findViewById(R.id.notice_frame_iView);
        engineNotice = (ImageView) findViewById(R.id.notice_engine_iView);
        yhqIcon = (ImageView) findViewById(R.id.yhq_iview);
        titleView = (TextView) findViewById(R.id.title_tView);
        titleView.setText(getResources().getString(R.string.vehicle_mess));
        delButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        vehicle = MyVehicleBean.getInstance();
        typeView.setText(vehicle.getType());
        // getPlate() must hold at least one character. The first character becomes the province
        // prefix, and the rest, which may be empty, fills the plate field, so a prefix followed by
        // "A12345" splits into that prefix and "A12345".
        plateView.setText(vehicle.getPlate().substring(0,1));
        plateInput.setText(vehicle.getPlate().substring(1,vehicle.getPlate().length()));
        firstDateView.setText(vehicle.getFirstRegistrationPlate());
        insureDateView.setText(vehicle.getLastBuyInsurance());
        maintainDateView.setText(vehicle.getLastMaintenance());
        frameInput.setText(vehicle.getCustom().getFrame_num());
        engineInput.setText(vehicle.getCustom().getEngine_num());
        vehicleId = vehicle.getId();
        owner = vehicle.getOwner();
        receiptUrl = vehicle.getReceiptUrl();
        purchaseDate = vehicle.getPurchaseDate();
        used = vehicle.isUsed();
        receipt = vehicle.getReceipt();
        // modelId comes from the custom sub-object, so getCustom() must be non-null, as the frame
        // and engine lines above already require.
        modelId = vehicle.getCustom().getsModelId();
        image = vehicle.getImage();
        // A vin of "" or "0" leaves the distance field empty, and any other value is shown as it
        // is; the single | evaluates both comparisons.
        if(vehicle.getVin().equals("")|vehicle.getVin().equals("0")){
        	distanceInput.setText("");
		}else{
			distanceInput.setText(vehicle.getVin());
		}
        // The icon is visible only while AppConfig.yhqAvailable is false; onTicketSuccess and
        // onTicketError keep the icon and the flag in step.
        if (!AppConfig.yhqAvailable) {
            yhqIcon.setVisibility(View.VISIBLE);
        } else {
            yhqIcon.setVisibility(View.GONE);
        }
        // Builds the province popup that setListeners and showProvinceDialog use.
        initProvinceDialog();
    }

    public void onRequestError( String msg) {
        showMessage(msg);
    }

    public void onSubmitError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void validateAndSubmit() {
        // numText is the full plate passed to updateVehicle: the province prefix plus the
        // upper-cased entry, so input "a12345" becomes the prefix followed by "A12345".
        String numText = plateView.getText().toString()
                + plateInput.getText().toString().toUpperCase();
        String plateNum = plateInput.getText().toString().toUpperCase();
        String firstDate = firstDateView.getText().toString();
        String insureDate = insureDateView.getText().toString();
        String maintainDate = maintainDateView.getText().toString();
        String type = typeView.getText().toString();
        String distance = distanceInput.getText().toString();
        String engineNums = engineInput.getText().toString();
        String frameNums = frameInput.getText().toString();
        // A plate is required and must be exactly six characters, starting with a letter and
        // followed only by letters or digits. "A12345" passes, while "A1234" (five characters) and
        // "123456" (digit first) get please_reinput.
        if (plateNum.equals("")) {
      			plateValid = false;
      			plateError.setVisibility(View.VISIBLE);
      			plateError.setText(getResources().getString(R.string.must_input));
      			plateLine.setBackgroundColor(getResources().getColor(R.color.red));
      		}else if(!(plateNum.length() == 6
      				&&plateNum.substring(0,1).matches("[A-Za-z]")
      				&&plateNum.substring(1,plateNum.length()).matches("[A-Za-z0-9]*"))){
      			plateValid = false;
      			plateError.setVisibility(View.VISIBLE);
      			plateError.setText(getResources().getString(R.string.please_reinput));
      			plateLine.setBackgroundColor(getResources().getColor(R.color.red));
      		}else{
      			plateValid = true;
      			plateError.setVisibility(View.INVISIBLE);
      			plateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
      		}
      	// The engine number may be empty; otherwise it must contain only letters and digits and be
      	// at least six characters long, so "AB12" fails on length while "AB1234" passes.
      	if(!engineNums.matches("[a-zA-Z0-9]*")){
      			engineValid = false;
      			engineError.setVisibility(View.VISIBLE);
      			engineError.setText(getResources().getString(R.string.please_reinput));
      			engineLine.setBackgroundColor(getResources().getColor(R.color.red));
      		}else if(engineNums.length()>0 && engineNums.length()<6){
      			engineValid = false;
      			engineError.setVisibility(View.VISIBLE);
      			engineError.setText(getResources().getString(R.string.please_input_right_enginenum));
      			engineLine.setBackgroundColor(getResources().getColor(R.color.red));
      		}else{
      			engineValid = true;
      			engineError.setVisibility(View.INVISIBLE);
      			engineLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
      		}
      	// The frame number may be empty; otherwise it must be alphanumeric and exactly 17
      	// characters, so both 16 and 18 characters show the seventeen-character error.
      	if(!frameNums.matches("[a-zA-Z0-9]*")){
      			frameValid = false;
      			frameError.setVisibility(View.VISIBLE);
      			frameError.setText(getResources().getString(R.string.please_reinput));
      			frameLine.setBackgroundColor(getResources().getColor(R.color.red));
      		}else if(frameNums.length()>0 && frameNums.length()!=17){
      			frameValid = false;
      			frameError.setVisibility(View.VISIBLE);
      			frameError.setText(getResources().getString(R.string.no_please_input_seventeen_framenum));
      			frameLine.setBackgroundColor(getResources().getColor(R.color.red));
      		}else{
      			frameValid = true;
      			frameError.setVisibility(View.INVISIBLE);
      			frameLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
      		}
    	// Every field is checked before this test, so all three error labels reflect the current
    	// input even when the first check already failed.
    	if(frameValid&&engineValid&&plateValid){
        	((EditPresenter) presenter).updateVehicle(modelId,numText, firstDate, maintainDate,
                    insureDate, type, distance, image, engineNums, frameNums, vehicleId, owner, receiptUrl, purchaseDate, used, receipt);
        }else{
        	showMessage(R.string.input_right_vehicle_info);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	// Values are read for every field, but only the field that lost focus is checked; gaining
    	// focus changes nothing.
    	String plateNums = plateInput.getText().toString();
        String numText = plateView.getText().toString()
                + plateNums.toUpperCase();
        String engineNums = engineInput.getText().toString();
        String frameNums = frameInput.getText().toString();
        if (v.getId() == R.id.vehicle_nums) {
			if (!hasFocus){
				// The same plate rules as validateAndSubmit, applied to the raw entry; the regexes
				// accept both cases, so upper-casing would not change the result.
				if (plateNums.equals("")) {
	    			inputValid = false;
	    			plateError.setVisibility(View.VISIBLE);
	    			plateError.setText(getResources().getString(R.string.must_input));
	    			plateLine.setBackgroundColor(getResources().getColor(R.color.red));
	    		}else if(!(plateNums.length() == 6
	    				&&plateNums.substring(0,1).matches("[A-Za-z]")
	    				&&plateNums.substring(1,plateNums.length()).matches("[A-Za-z0-9]*"))){
	    			inputValid = false;
	    			plateError.setVisibility(View.VISIBLE);
	    			plateError.setText(getResources().getString(R.string.please_reinput));
	    			plateLine.setBackgroundColor(getResources().getColor(R.color.red));
	    		}else{
	    			inputValid = true;
	    			plateError.setVisibility(View.INVISIBLE);
	    			plateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
	    		}
			}
		}else if(v.getId() == R.id.vehicle_engine_nums){
			// The same engine and frame rules as validateAndSubmit apply here; each loss of focus
			// overwrites inputValid with that one field's outcome.
			if(!hasFocus){
				if(!engineNums.matches("[a-zA-Z0-9]*")){
	    			inputValid = false;
	    			engineError.setVisibility(View.VISIBLE);
	    			engineError.setText(getResources().getString(R.string.please_reinput));
	    			engineLine.setBackgroundColor(getResources().getColor(R.color.red));
	    		}else if(engineNums.length()>0 && engineNums.length()<6){
	    			inputValid = false;
	    			engineError.setVisibility(View.VISIBLE);
	    			engineError.setText(getResources().getString(R.string.please_input_right_enginenum));
	    			engineLine.setBackgroundColor(getResources().getColor(R.color.red));
	    		}else{
	    			inputValid = true;
	    			engineError.setVisibility(View.INVISIBLE);
	    			engineLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
	    		}
			}
		}else if(v.getId() == R.id.vehicle_frame_nums){
			if(!hasFocus){
				if(!frameNums.matches("[a-zA-Z0-9]*")){
	    			inputValid = false;
	    			frameError.setVisibility(View.VISIBLE);
	    			frameError.setText(getResources().getString(R.string.please_reinput));
	    			frameLine.setBackgroundColor(getResources().getColor(R.color.red));
	    		}else if(frameNums.length()>0 && frameNums.length()!=17){
	    			inputValid = false;
	    			frameError.setVisibility(View.VISIBLE);
	    			frameError.setText(getResources().getString(R.string.no_please_input_seventeen_framenum));
	    			frameLine.setBackgroundColor(getResources().getColor(R.color.red));
	    		}else{
	    			inputValid = true;
	    			frameError.setVisibility(View.INVISIBLE);
	    			frameLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
	    		}
			}
		}
    }
    public void onSubmitSuccess(){
    	// Unlike onSaveSuccess, a successful update also sets AppConfig.vehicleChanged before
    	// returning RESULT_OK.
    	AppConfig.vehicleChanged = true;
    	this.setResult(RESULT_OK);
    	this.finish();
    }

    public void onSaveSuccess() {
    	this.setResult(RESULT_OK);
        this.finish();
    }

    public void onTicketError(String msg) {
        showMessage(msg);
        // A failed ticket request keeps the icon visible so it can be tapped again; success hides
        // it and sets AppConfig.yhqAvailable.
        AppConfig.yhqAvailable = false;
        yhqIcon.setVisibility(View.VISIBLE);
    }

    public void onTicketSuccess() {
        showMessage(R.string.get_ticket_success);
        AppConfig.yhqAvailable = true;
        yhqIcon.setVisibility(View.GONE);
    }
}
