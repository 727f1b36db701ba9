/*
 * Collects a plate number, a province and city, and engine and frame numbers, checks them, and
 * hands a violation query to WZQueryPresenter. initViews binds the widgets and builds the
 * plate-prefix popup. initData fills the form from the current vehicle, or from a query saved as
 * JSON in Preferences, then asks the presenter to load provinces. onProListLoaded has the
 * presenter fill the province and city lookup tables. The province and city popups then set
 * provinceIndex and cityId and pass each city's engine and frame digit counts to the presenter.
 * The same field rules run on focus loss and again in validateAndQuery before submitting, with
 * shared state kept in static AppConfig fields.
 */
package com.letv.leauto.favorcar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.bean.CityBean;
import com.letv.leauto.favorcar.bean.ProBean;
import com.letv.leauto.favorcar.bean.ProListBean;
import com.letv.leauto.favorcar.bean.SaveWZQueryBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.presenter.WZQueryPresenter;
import com.letv.leauto.favorcar.util.InputMaskTransformation;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.view.ConfirmDialog;
import com.letv.leauto.favorcar.ui.view.VehicleNumPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WZQueryActivity extends BaseActivity implements View.OnFocusChangeListener {

    private ImageView backView;
    private RelativeLayout plateSelect;
    private TextView plateHead;
    private ImageView plateArrow;
    private EditText plateNumInput;
    private TextView plateErrorView;
    private View plateLine;
    private RelativeLayout provinceSelect;
    private TextView provinceText;
    private ImageView provinceArrow;
    private View provinceLine;
    private RelativeLayout citySelect;
    private TextView cityText;
    private View cityLine;
    private ImageView cityArrow;
    private TextView cityErrorView;
    private EditText engineInput;
    private ImageView engineNotice;
    private View engineLine;
    private TextView engineErrorView;
    private LinearLayout engineTitleLayout;
    private RelativeLayout engineInfoLayout;
    private LinearLayout frameTitleLayout;
    private RelativeLayout frameInfoLayout;
    private EditText frameInput;
    private View frameLine;
    private ImageView frameNotice;
    private TextView frameErrorView;
    private Button sureButton;
    private TextView titleView;

    /**
     * provinceNames and provinceIds are parallel lists filled by the presenter's buildCityIndex. A
     * popup position or a saved pChecked value indexes both at once, so their orders must stay
     * aligned.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();//省简称
    private ArrayList<Integer> provinceIds = new ArrayList<>();//省ID
    /**
     * Keyed by province name. An empty list marks a province without cities, which
     * provinceItemClickListener then treats as its own city.
     */
    private HashMap<String, ArrayList<String>> cityNamesByProvince = new HashMap<>();//省、城市名对应关系
    /**
     * Keyed by a province ID from provinceIds, the value held in provinceIndex. Each list holds
     * city IDs in the same order as the names in cityNamesByProvince.
     */
    private HashMap<Integer, ArrayList<Integer>> cityIdsByProvince = new HashMap<>();//省、城市ID对应关系
    /**
     * Plain assignments below make this refer to a list inside cityNamesByProvince, not a copy. It
     * starts empty, and showCityDialog treats empty as a province without cities.
     */
    private ArrayList<String> currentCityNames = new ArrayList<>();//当前选择省份对应城市
    /**
     * Read as province name, then city name, then a list of digit counts. The selection handlers
     * expect every shown province and city name to be present as a key.
     */
    private HashMap<String, HashMap<String, ArrayList<Integer>>> engineNumbersByProvince = new HashMap<>();//发动机编码，省、城市、发动机号
    private HashMap<String, HashMap<String, ArrayList<Integer>>> frameNumbersByProvince = new HashMap<>();//车架号，省、城市、车架号
    /**
     * Taken from the "hasCar" intent extra, which defaults to true. validateAndQuery later
     * overwrites it according to whether the typed plate belongs to a known vehicle.
     */
    private boolean hasCar;
    private int engineNumber;//发动机位数
    private int frameNumber;//车架号位数
    /**
     * Holds a province ID, not a list position. It keys cityIdsByProvince and becomes cityId
     * itself when the province has no cities.
     */
    private int provinceIndex;//省ID
    private int cityId;//城市ID
    private String plateNumber;
    private boolean provinceChosen = true;
    private String modelId;
    private VehicleInfoBean vehicle;
    private VehicleNumPopup plateProvincePopup;//车牌省简称
    private VehicleNumPopup cityPopup;//城市popup
    private VehicleNumPopup provincePopup;//省popup
    private List<String> plateProvinces;//车牌首位汉字
    private List<ProBean> proBeans;//省列表
    private List<CityBean> cityBeans;//城市列表
    /**
     * All four flags start true. onFocusChange rewrites one of them when its field loses focus,
     * and validateAndQuery rewrites all four before it decides whether to submit.
     */
    private boolean plateValid = true;
    private boolean engineValid = true;
    private boolean frameValid = true;
    private boolean cityValid = true;
    /**
     * Non-null only when initData found stored JSON for the current plate. onProListLoaded then
     * restores the province and city choice from it.
     */
    private SaveWZQueryBean savedQuery;//保存的违章查询

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to WZQueryPresenter throughout the activity rely on this
        // returning that type through newPresenter.
        return newPresenter();
    }

    @Override
    protected void onViewClick(View v) {
        // Routes clicks by view id. The confirm button checks AppConfig.netAvailable, which
        // onNetworkChanged keeps current, before running any validation. Both notice icons open
        // the same presenter dialog.
        if (v.getId() == R.id.back_iView) {
            finish();
        } else if (v.getId() == R.id.plate_select) {
            showPlateDialog();
        } else if (v.getId() == R.id.province_select) {
            showProvinceDialog();
        } else if (v.getId() == R.id.city_select) {
            showCityDialog();
        } else if (v.getId() == R.id.btn_sure) {
            if (AppConfig.netAvailable)
                validateAndQuery();
            else
                showToast(R.string.no_net);
        } else if (v.getId() == R.id.notice_engine_iView) {
            ((WZQueryPresenter) presenter).showDialog();
        } else if (v.getId() == R.id.notice_frame_iView) {
            ((WZQueryPresenter) presenter).showDialog();
        }
    }

    //加载省市信息成功
    public void onProListLoaded(ProListBean bean) {
        // Runs once the presenter has the province list. The index has to be built first, because
        // the saved selection below is looked up by position in it.
        proBeans = bean.getVehicleInfo();
        ((WZQueryPresenter) presenter).buildCityIndex(proBeans, cityBeans, provinceNames, provinceIds, cityNamesByProvince, cityIdsByProvince, engineNumbersByProvince, frameNumbersByProvince);
        if (null != savedQuery) {
            // pChecked and cChecked are positions: for example 2 and 0 select the third province
            // name and that province's first city. The ID at the province position then keys
            // cityIdsByProvince, giving cityId.
            AppConfig.provinceChecked = savedQuery.getpChecked();
            AppConfig.cityChecked = savedQuery.getcChecked();
            provinceText.setText(provinceNames.get(AppConfig.provinceChecked));
            cityText.setText(cityNamesByProvince.get(provinceNames.get(AppConfig.provinceChecked)).get(AppConfig.cityChecked));
            currentCityNames = cityNamesByProvince.get(provinceNames.get(AppConfig.provinceChecked));
            provinceIndex = provinceIds.get(AppConfig.provinceChecked);
            cityId = cityIdsByProvince.get(provinceIndex).get(AppConfig.cityChecked);
            // cityPopup is created here because showCityDialog reuses it without building one.
            // Otherwise only a province selection creates it.
            cityPopup = new VehicleNumPopup(WZQueryActivity.this, currentCityNames, 1, cityItemClickListener);
            cityPopup.setOnDismissListener(cityDismissListener);
        }
    }

    @Override
    protected void initData() {
        // Both checked positions are reset to -1 before any choice is made, so a value from an
        // earlier screen is not reused.
        hasCar = getIntent().getBooleanExtra("hasCar", true);
        AppConfig.cityChecked = -1;
        AppConfig.provinceChecked = -1;
        if (hasCar) {
            vehicle = AppConfig.vehicles.get(AppConfig.currentVehicleIndex);
            // The stored plate is split into its first character for the prefix view and the rest
            // for the input. A 7-character plate gives 1 plus 6, matching the 6-character rule in
            // validateAndQuery.
            plateHead.setText(vehicle.getPlate().substring(0, 1));
            plateNumInput.setText(vehicle.getPlate().substring(1, vehicle.getPlate().length()));
            engineInput.setText(vehicle.getCustom().getEngine_num());
            frameInput.setText(vehicle.getCustom().getFrame_num());
            modelId = vehicle.getCustom().getsModelId();
            AppConfig.engineNotRequired = false;
            AppConfig.frameNotRequired = false;
            // Lengths of 0 mean no fixed length. The validation then asks for at least 6 engine
            // characters and exactly 17 frame characters.
            AppConfig.engineLength = 0;
            AppConfig.frameLength = 0;
        } else {
            // Reads the saved query only when currentVehicleIndex points inside the list. The hasCar
            // branch above indexes the list without this check.
            if (AppConfig.vehicles != null && AppConfig.vehicles.size() > 0 && AppConfig.currentVehicleIndex < AppConfig.vehicles.size()) {
                // Saved queries are stored under the vehicle's plate as the key. The default ""
                // means nothing was saved, so the form stays blank.
                String json = (String) Preferences.get(AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPlate(), "");
                if (!"".equals(json)) {
                    savedQuery = new Gson().fromJson(json, SaveWZQueryBean.class);
                    plateHead.setText(savedQuery.getPlate().substring(0, 1));
                    plateNumInput.setText(savedQuery.getPlate().substring(1, savedQuery.getPlate().length()));
                    engineInput.setText(savedQuery.geteCode());
                    frameInput.setText(savedQuery.getvCode());
                    modelId = savedQuery.getsModeId();
                    ((WZQueryPresenter) presenter).setEngineAndFrameInputs(savedQuery.geteNum(), savedQuery.getfNum(),
                            engineTitleLayout, engineInfoLayout, frameTitleLayout, frameInfoLayout,
                            engineInput, frameInput, engineErrorView, frameErrorView, engineLine, frameLine);
                }
            }
        }
        ((WZQueryPresenter) presenter).loadProvinces();
    }

    //加载省市信息失败
    public void onProCityFailed(String msg) {
        // Only a fixed message is shown. The province and city tables stay empty, so the province
        // popup opens with no entries.
        showToast(R.string.get_pro_city_failure);
    }

    @Override
    protected void bindListeners() {
        plateSelect.setOnClickListener(this);
        provinceSelect.setOnClickListener(this);
        citySelect.setOnClickListener(this);
        backView.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // The focus listeners on the three inputs drive the per-field checks in onFocusChange
        // whenever a field loses focus.
        plateNumInput.setOnFocusChangeListener(this);
        engineInput.setOnFocusChangeListener(this);
        frameInput.setOnFocusChangeListener(this);
        engineNotice.setOnClickListener(this);
        frameNotice.setOnClickListener(this);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void initViews() {
        // Every cast here must match the layout chosen by getLayoutId, so both the portrait and
        // the landscape layouts need all of these ids with these widget types.
        backView = (ImageView) findViewById(R.id.back_iView);
        plateSelect = (RelativeLayout) findViewById(R.id.plate_select);
        plateHead = (TextView) findViewById(R.id.tv_vehicle_num);
        plateArrow = (ImageView) findViewById(R.id.select_arrow);
        plateNumInput = (EditText) findViewById(R.id.vehicle_nums);
        plateErrorView = (TextView) findViewById(R.id.error_num_tView);
        plateLine = findViewById(R.id.num_line);
        provinceSelect = (RelativeLayout) findViewById(R.id.province_select);
        provinceText = (TextView) findViewById(R.id.province_tView);
        provinceArrow = (ImageView) findViewById(R.id.province_arrow);
        provinceLine = findViewById(R.id.province_line);
        citySelect = (RelativeLayout) findViewById(R.id.city_select);
        cityText = (TextView) findViewById(R.id.city_tView);
        cityLine = findViewById(R.id.city_line);
        cityArrow = (ImageView) findViewById(R.id.city_arrow);
        cityErrorView = (TextView) findViewById(R.id.error_pro_city_tView);
        engineInput = (EditText) findViewById(R.id.vehicle_engine_nums);
        engineNotice = (ImageView) findViewById(R.id.notice_engine_iView);
        engineLine = findViewById(R.id.engine_line);
        engineErrorView = (TextView) findViewById(R.id.error_engine_tView);
        engineTitleLayout = (LinearLayout) findViewById(R.id.engine_title_layout);
        engineInfoLayout = (RelativeLayout) findViewById(R.id.engine_info_layout);
        frameTitleLayout = (LinearLayout) findViewById(R.id.frame_title_layout);
        frameInfoLayout = (RelativeLayout) findViewById(R.id.frame_info_layout);
        frameInput = (EditText) findViewById(R.id.vehicle_frame_nums);
        frameNotice = (ImageView) findViewById(R.id.notice_frame_iView);
        frameLine = findViewById(R.id.frame_line);
        frameErrorView = (TextView) findViewById(R.id.error_frame_tView);
        sureButton = (Button) findViewById(R.id.btn_sure);
        titleView = (TextView) findViewById(R.id.title_tView);
        titleView.setText(getResources().getString(R.string.wz_record_query));

        //设置车牌、车架号以及发动机号输入框密文显示
        plateNumInput.setTransformationMethod(new InputMaskTransformation());
        // A TransformationMethod changes only what is displayed. getText still returns the typed
        // characters, which is what the validation reads.
        frameInput.setTransformationMethod(new InputMaskTransformation());
        engineInput.setTransformationMethod(new InputMaskTransformation());

        // Building the plate popup here means showPlateDialog normally reuses it rather than
        // creating a new one.
        initPlateDialog();
    }

    @Override
    protected int getLayoutId() {
        // The orientation flag comes from AppConfig, not from the current configuration.
        return AppConfig.isPortrait ? R.layout.lecs_wz_query_layout : R.layout.lecs_wz_query_layout_l;
    }

    @Override
    public void onNetworkChanged() {
        // A network type of 0 counts as offline. This updates the shared flag that the confirm
        // button checks before querying.
        if (NetworkUtils.getNetworkType(this) == 0) {
            AppConfig.netAvailable = false;
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        } else {
            AppConfig.netAvailable = true;
            Toast.makeText(this, R.string.yes_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Protected so that a subclass can supply a different presenter. createPresenter always goes
     * through this method.
     */
    protected WZQueryPresenter newPresenter() {
        return new WZQueryPresenter();
    }

    /**
     * Resubmits using the current fields and the stored plateNumber and cityId. plateNumber is
     * only set in validateAndQuery, so it stays null until that has run once.
     */
    public void refreshQuery() {
        ((WZQueryPresenter) presenter).handleSubmit("activity", hasCar, engineInput, frameInput, cityText, modelId, plateNumber, cityId);
    }

    //认证并查询
    public void validateAndQuery() {

        // Engine and frame text is uppercased before checking and submitting. The plate string
        // joins the prefix with the input, so a prefix followed by "ab1234" becomes the prefix
        // plus "AB1234".
        String engine = engineInput.getText().toString().toUpperCase();
        String frame = frameInput.getText().toString().toUpperCase();
        String num = plateNumInput.getText().toString();
        String pro = provinceText.getText().toString();
        plateNumber = (plateHead.getText().toString() + plateNumInput.getText().toString()).toUpperCase();

        // Plates of all known vehicles, used below to choose between a direct query and the
        // confirm dialog.
        int count = AppConfig.vehicles.size();
        List<String> platelist = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            platelist.add(AppConfig.vehicles.get(i).getPlate());
        }

        // The plate part must be exactly 6 characters, with a letter first and letters or digits
        // after it. "A12345" passes, "123456" fails the letter test, and "A1234" fails on length.
        if (num.equals("")) {
            plateValid = false;
            plateErrorView.setVisibility(View.VISIBLE);
            plateErrorView.setText(getResources().getString(R.string.must_input));
            plateLine.setBackgroundColor(getResources().getColor(R.color.red));
        } else if (!((num.length() == 6) && num.substring(0, 1).matches("[A-Za-z]") &&
                num.substring(1, num.length()).matches("[A-Za-z0-9]*"))) {
            plateValid = false;
            plateErrorView.setVisibility(View.VISIBLE);
            plateErrorView.setText(getResources().getString(R.string.please_reinput));
            plateLine.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            plateValid = true;
            plateErrorView.setVisibility(View.INVISIBLE);
            plateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
        }

        // The checks run in order: empty, non-alphanumeric, shorter than engineLength, then at
        // least 6 characters when engineLength is 0. For example, with engineLength 6 the value
        // "AB12" shows the 6-digit message, while with 0 it shows the complete-number message.
        // Longer values pass.
        if (!AppConfig.engineNotRequired) {
            if (engine.equals("")) {
                engineValid = false;
                engineErrorView.setVisibility(View.VISIBLE);
                engineErrorView.setText(getResources().getString(R.string.must_input));
                engineLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (!engine.matches("[A-Za-z0-9]*")) {
                engineValid = false;
                engineErrorView.setVisibility(View.VISIBLE);
                engineErrorView.setText(getResources().getString(R.string.please_reinput));
                engineLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (engine.length() < AppConfig.engineLength) {
                engineValid = false;
                engineErrorView.setVisibility(View.VISIBLE);
                engineErrorView.setText("位数不正确,请填写" + AppConfig.engineLength + "位发动机号");
                engineLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if ((AppConfig.engineLength == 0) && (engine.length() < 6)) {
                engineValid = false;
                engineErrorView.setVisibility(View.VISIBLE);
                engineErrorView.setText("位数不正确,请填写完整发动机号");
                engineLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                engineValid = true;
                engineErrorView.setVisibility(View.INVISIBLE);
                engineLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
            }
        } else {
            // When the engine number is not required, it counts as valid without checking and its
            // error view is left unchanged.
            engineValid = true;
        }

        // After the empty, character-set and minimum-length checks, a frame number passes if it is
        // exactly 17 characters or if any nonzero frameLength is set. With frameLength 0, 16
        // characters fail with the 17-digit message; with frameLength 6, 10 characters pass.
        if (!AppConfig.frameNotRequired) {
            if (frame.equals("")) {
                frameValid = false;
                frameErrorView.setVisibility(View.VISIBLE);
                frameErrorView.setText(getResources().getString(R.string.must_input));
                frameLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (!frame.matches("[A-Za-z0-9]*")) {
                frameValid = false;
                frameErrorView.setVisibility(View.VISIBLE);
                frameErrorView.setText(getResources().getString(R.string.please_reinput));
                frameLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (frame.length() < AppConfig.frameLength) {
                frameValid = false;
                frameErrorView.setVisibility(View.VISIBLE);
                frameErrorView.setText("位数不正确,请填写" + AppConfig.frameLength + "位车架号");
                frameLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if ((frame.length() == 17) || (AppConfig.frameLength != 0)) {
                frameValid = true;
                frameErrorView.setVisibility(View.INVISIBLE);
                frameLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
            } else {
                frameValid = false;
                frameErrorView.setVisibility(View.VISIBLE);
                frameErrorView.setText(getResources().getString(R.string.no_please_input_seventeen_framenum));
                frameLine.setBackgroundColor(getResources().getColor(R.color.red));
            }
        } else {
            frameValid = true;
        }
        // Only the province text is checked. The city view and the province line share this one
        // error state.
        if (pro.equals("")) {
            cityValid = false;
            cityErrorView.setVisibility(View.VISIBLE);
            cityErrorView.setText(getResources().getString(R.string.must_input));
            provinceLine.setBackgroundColor(getResources().getColor(R.color.red));
            cityLine.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            cityValid = true;
            cityErrorView.setVisibility(View.INVISIBLE);
            provinceLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
            cityLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
        }

        int judge = 0;
        // Submits only when all four flags are true. Each was just recomputed above, except that
        // the engine and frame flags are simply forced to true when those numbers are not
        // required.
        if ((plateValid) && (engineValid) && (frameValid) && (cityValid)) {
            judge = 1;
        } else {
            judge = 0;
        }

        if (judge == 1) {
            // The list is matched against the uppercased plateNumber, so a stored plate matches
            // only if it has the same case. A known plate is queried at once and its engine and
            // frame values are updated; an unknown one first goes through the confirm dialog.
            if (platelist.contains(plateNumber)) {
                hasCar = true;
                ((WZQueryPresenter) presenter).handleSubmit("activity", hasCar, engineInput, frameInput,
                        cityText, modelId, plateNumber, cityId);
                AppConfig.queryStarted = true;
                ((WZQueryPresenter) presenter).updateVehicleInfo(engine, frame.toUpperCase());
            } else {
                hasCar = false;
                showConfirmDialog();
            }
        } else {
            showToast(R.string.input_right_query_info);
        }

    }

    //初始化车牌简称
    private void initPlateDialog() {
        // Copies the prefix string-array resource into a list. The list positions are the ones
        // plateItemClickListener uses to set the prefix text.
        plateProvinces = new ArrayList<>();
        String[] provinces = getResources().getStringArray(R.array.lecs_province);
        for (int i = 0; i < provinces.length; i++) {
            plateProvinces.add(provinces[i]);
        }
        plateProvincePopup = new VehicleNumPopup(this, plateProvinces, 0, plateItemClickListener);
        plateProvincePopup.setOnDismissListener(plateDismissListener);
    }

    //弹出车牌简称
    private void showPlateDialog() {
        // The popup is created lazily if initViews did not build it. Its width is set to the
        // anchor's width so the dropdown lines up under the prefix field.
        if (null == plateProvincePopup) initPlateDialog();
        plateArrow.setImageResource(R.mipmap.lecs_triangle_up);
        plateProvincePopup.setWidth(plateSelect.getWidth());
        plateProvincePopup.showAsDropDown(plateSelect);
    }

    //弹出车辆省列表
    private void showProvinceDialog() {
        // Rebuilt on every open from provinceNames, so it shows whatever list has loaded since the
        // screen opened.
        provincePopup = new VehicleNumPopup(this, provinceNames, 0, provinceItemClickListener);
        provincePopup.setOnDismissListener(provinceDismissListener);
        provincePopup.setWidth(provinceSelect.getWidth());
        provincePopup.showAsDropDown(provinceSelect);
        provinceArrow.setImageResource(R.mipmap.lecs_triangle_up);
    }

    //弹出车辆城市列表
    private void showCityDialog() {
        // An empty city list, either before any province is chosen or for a province without
        // cities, shows the "all" text instead of a popup. Otherwise the popup built by a province
        // selection or the saved-query restore is shown.
        if (currentCityNames.size() == 0) {
            cityText.setText(getResources().getString(R.string.all));
        } else {
            cityPopup.setWidth(citySelect.getWidth());
            cityPopup.showAsDropDown(citySelect);
            cityArrow.setImageResource(R.mipmap.lecs_triangle_up);
        }
    }

    //显示提示添加去车辆信息的对话框
    private void showConfirmDialog() {
        // Both buttons dismiss the dialog and submit with hasCar false, which validateAndQuery set
        // just before. Confirm uses the "add" mode, and cancel the "activity" mode.
        final ConfirmDialog dialog = new ConfirmDialog(WZQueryActivity.this, "WZQueryActivity");
        dialog.show();
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(ConfirmDialog dialogConfirm) {
                dialog.dismiss();
                ((WZQueryPresenter) presenter).handleSubmit("add", hasCar, engineInput, frameInput, cityText, modelId, plateNumber, cityId);
            }

            @Override
            public void onCancel(ConfirmDialog dialogCancel) {
                dialog.dismiss();
                ((WZQueryPresenter) presenter).handleSubmit("activity", hasCar, engineInput, frameInput, cityText, modelId, plateNumber, cityId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A successful child activity passes that result back to this
        // screen's caller and closes this screen.
        if (resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //车牌编号选择Popup
    private AdapterView.OnItemClickListener plateItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the chosen position in the popup and copies the chosen prefix into the head
            // view, which validateAndQuery joins with the typed plate part.
            plateProvincePopup.dismiss();
            plateProvincePopup.setSelectedIndex(position);
            plateHead.setText(plateProvinces.get(position));
        }
    };

    //车牌编号选择popup关闭事件
    private PopupWindow.OnDismissListener plateDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Turns the arrow back down however the popup closes, whether by picking an item or by
            // dismissing it.
            plateArrow.setImageResource(R.mipmap.lecs_triangle_down);
        }
    };

    //车辆省选择popup
    private AdapterView.OnItemClickListener provinceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks up the names, the city list and the province ID at the same position in the
            // parallel lists, and clears any earlier province and city error.
            provincePopup.dismiss();
            provincePopup.setSelectedIndex(position);
            provinceText.setText(provinceNames.get(position));
            currentCityNames = cityNamesByProvince.get(provinceNames.get(position));
            provinceIndex = provinceIds.get(position);
            provinceChosen = true;
            cityErrorView.setVisibility(View.INVISIBLE);
            provinceLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
            cityLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));

            if (currentCityNames.size() == 0) {
                // For a province without cities, the province name becomes the city text and the
                // province ID becomes cityId. The digit-count lookup then uses the province name
                // as both keys.
                cityText.setText(provinceNames.get(position));
                cityId = provinceIndex;
                engineNumber = engineNumbersByProvince.get(provinceText.getText().toString()).get(cityText.getText().toString()).get(0);
                frameNumber = frameNumbersByProvince.get(provinceText.getText().toString()).get(cityText.getText().toString()).get(0);
                ((WZQueryPresenter) presenter).setEngineAndFrameInputs(engineNumber, frameNumber, engineTitleLayout, engineInfoLayout,
                        frameTitleLayout, frameInfoLayout, engineInput, frameInput, engineErrorView, frameErrorView,
                        engineLine, frameLine);
            } else {
                // Defaults to the first city, so the checked position, city text, cityId and a new
                // city popup all point at index 0 together.
                AppConfig.cityChecked = 0;
                cityText.setText(currentCityNames.get(0));
                cityId = cityIdsByProvince.get(provinceIndex).get(0);

                cityPopup = new VehicleNumPopup(WZQueryActivity.this, currentCityNames, 1, cityItemClickListener);
                cityPopup.setOnDismissListener(cityDismissListener);

                // The engine and frame digit counts for the default city are read from index 0 and
                // passed to the presenter, which updates the engine and frame sections.
                engineNumber = engineNumbersByProvince.get(provinceText.getText().toString()).get(cityText.getText().toString()).get(0);
                frameNumber = frameNumbersByProvince.get(provinceText.getText().toString()).get(cityText.getText().toString()).get(0);
                ((WZQueryPresenter) presenter).setEngineAndFrameInputs(engineNumber, frameNumber, engineTitleLayout, engineInfoLayout,
                        frameTitleLayout, frameInfoLayout, engineInput, frameInput, engineErrorView, frameErrorView,
                        engineLine, frameLine);
            }
        }
    };

    //车辆省Popup关闭
    private PopupWindow.OnDismissListener provinceDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            provinceArrow.setImageResource(R.mipmap.lecs_triangle_down);
        }
    };

    //车辆城市itemclick回调
    private AdapterView.OnItemClickListener cityItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // cityId is taken from the current province's ID list at the clicked position. The
            // digit counts are read at that same position from the chosen city's lists.
            cityPopup.dismiss();
            cityPopup.setSelectedIndex(position);
            cityText.setText(currentCityNames.get(position));
            cityId = cityIdsByProvince.get(provinceIndex).get(position);
            engineNumber = engineNumbersByProvince.get(provinceText.getText().toString()).get(cityText.getText().toString()).get(position);
            frameNumber = frameNumbersByProvince.get(provinceText.getText().toString()).get(cityText.getText().toString()).get(position);
            ((WZQueryPresenter) presenter).setEngineAndFrameInputs(engineNumber, frameNumber, engineTitleLayout, engineInfoLayout,
                    frameTitleLayout, frameInfoLayout, engineInput, frameInput, engineErrorView, frameErrorView,
                    engineLine, frameLine);
        }
    };

    //车辆城市popup关闭
    private PopupWindow.OnDismissListener cityDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Turns the city arrow back down, mirroring the plate and province popups.
            cityArrow.setImageResource(R.mipmap.lecs_triangle_down);
        }
    };


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when a field loses focus, using the same rules as validateAndQuery. The text
        // is not uppercased here, but the patterns accept both cases, so the results are the same.
        // Engine and frame checks are skipped while their not-required flags are set.
        String num = plateNumInput.getText().toString();
        String engine = engineInput.getText().toString();
        String frame = frameInput.getText().toString();
        if (v.getId() == R.id.vehicle_nums) {
            if (!hasFocus) {
                if (num.equals("")) {
                    plateValid = false;
                    plateErrorView.setVisibility(View.VISIBLE);
                    plateErrorView.setText(getResources().getString(R.string.must_input));
                    plateLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (!((num.length() == 6) && num.substring(0, 1).matches("[A-Za-z]") &&
                        num.substring(1, num.length()).matches("[A-Za-z0-9]*"))) {
                    plateValid = false;
                    plateErrorView.setVisibility(View.VISIBLE);
                    plateErrorView.setText(getResources().getString(R.string.please_reinput));
                    plateLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    plateValid = true;
                    plateErrorView.setVisibility(View.INVISIBLE);
                    plateLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
                }
            }
        } else if (v.getId() == R.id.vehicle_engine_nums) {
            if (!(AppConfig.engineNotRequired) && !hasFocus) {
                if (engine.equals("")) {
                    engineValid = false;
                    engineErrorView.setVisibility(View.VISIBLE);
                    engineErrorView.setText(getResources().getString(R.string.must_input));
                    engineLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (!engine.matches("[A-Za-z0-9]*")) {
                    engineValid = false;
                    engineErrorView.setVisibility(View.VISIBLE);
                    engineErrorView.setText(getResources().getString(R.string.please_reinput));
                    engineLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (engine.length() < AppConfig.engineLength) {
                    engineValid = false;
                    engineErrorView.setVisibility(View.VISIBLE);
                    engineErrorView.setText("位数不正确,请填写" + Math.abs(AppConfig.engineLength) + "位发动机号");
                    engineLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if ((AppConfig.engineLength == 0) && (engine.length() < 6)) {
                    engineValid = false;
                    engineErrorView.setVisibility(View.VISIBLE);
                    engineErrorView.setText("位数不正确,请填写完整发动机号");
                    engineLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    engineValid = true;
                    engineErrorView.setVisibility(View.INVISIBLE);
                    engineLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
                }
            }
        } else if (v.getId() == R.id.vehicle_frame_nums) {
            if (!(AppConfig.frameNotRequired) && !hasFocus) {
                if (frame.equals("")) {
                    frameValid = false;
                    frameErrorView.setVisibility(View.VISIBLE);
                    frameErrorView.setText(getResources().getString(R.string.must_input));
                    frameLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (!frame.matches("[A-Za-z0-9]*")) {
                    frameValid = false;
                    frameErrorView.setVisibility(View.VISIBLE);
                    frameErrorView.setText(getResources().getString(R.string.please_reinput));
                    frameLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (frame.length() < AppConfig.frameLength) {
                    frameValid = false;
                    frameErrorView.setVisibility(View.VISIBLE);
                    frameErrorView.setText("位数不正确,请填写" + Math.abs(AppConfig.frameLength) + "位车架号");
                    frameLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if ((frame.length() == 17) || (AppConfig.frameLength != 0)) {
                    frameValid = true;
                    frameErrorView.setVisibility(View.INVISIBLE);
                    frameLine.setBackgroundColor(getResources().getColor(R.color.half_vehicle));
                } else {
                    frameValid = false;
                    frameErrorView.setVisibility(View.VISIBLE);
                    frameErrorView.setText(getResources().getString(R.string.no_please_input_seventeen_framenum));
                    frameLine.setBackgroundColor(getResources().getColor(R.color.red));
                }
            }
        }
    }

}
