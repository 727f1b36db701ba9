/*
 * Fetches a brand list through BrandPresenter and shows it in a ListView, with a letter side bar
 * for jumping through it. initData calls fetchBrandList. The presenter then calls back either
 * onPpListLoaded, which swaps in the content layout and asks groupBrands to sort the list into
 * letter_list, or showFailure, which shows the reload panel. showBrands builds a PPAdapter from a
 * letter-keyed map together with the same letter_list. When a child activity returns RESULT_OK,
 * this screen passes RESULT_OK to its own caller and closes.
 */
package com.letv.leauto.favorcar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.adapter.PPAdapter;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.PPBean;
import com.letv.leauto.favorcar.bean.PPListBean;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.presenter.BrandPresenter;
import com.letv.leauto.favorcar.ui.view.ToastHelper;
import com.letv.leauto.favorcar.ui.view.VehicleSideBar;
import com.letv.leauto.favorcar.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PPActivity extends BaseActivity {

	private ListView ppListView;
	private VehicleSideBar sideBar;
	/**
	 * The same list goes to groupBrands, to PPAdapter and to the side bar, and a letter's index in
	 * it is used as that letter's row in the ListView.
	 */
	private ArrayList<String> letter_list = new ArrayList<String>();
	private List<PPBean> ppList;
	private RelativeLayout failureLayout, contactLayout;
	private Button reloadButton;
	private ImageView backImage;
	private TextView titleText;
	
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onViewClick(View v) {
		if (v.getId() == R.id.back_iView) {
			finish();
		} else if (v.getId() == R.id.btn_reload) {
			((BrandPresenter) presenter).fetchBrandList(AppConfig.brandListUrl);
		}
	}

	
	// Presenter回调接口
	public void onPpListLoaded(PPListBean info) {
		// On success the content layout is shown and the failure panel hidden, the reverse of
		// showFailure.
		contactLayout.setVisibility(View.VISIBLE);
		failureLayout.setVisibility(View.GONE);
		ppList = info.getPpListInfo();
		((BrandPresenter) presenter).groupBrands(ppList, letter_list);
	}
	
	public void showBrands(HashMap<String, VehicleTypeBean> letterBrands) {
		PPAdapter adapter = new PPAdapter(this, letterBrands, letter_list,
				(BrandPresenter) presenter);
		ppListView.setAdapter(adapter);
		// A step hint toast is shown until AppConfig.guideFinished becomes true.
		if (!AppConfig.guideFinished) {
			ToastHelper.getInstance().show(this,
					getResources().getString(R.string.four_step));
		}
	}
	
	@Override
	protected void initData() {
		((BrandPresenter) presenter).fetchBrandList(AppConfig.brandListUrl);
	}

	/**
	 * msg is not displayed; only the two layouts swap.
	 */
	public void showFailure(String msg) {
		contactLayout.setVisibility(View.GONE);
		failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListeners() {
		backImage.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new VehicleSideBar.OnLetterChangedListener() {

			@Override
			public void onLetterChanged(String letter) {
				// A letter missing from letter_list makes indexOf return -1, which is passed on as
				// the list position.
				ppListView.setSelection(letter_list.indexOf(letter));
			}
		});

	}

	@Override
	protected void initViews() {
		ppListView = (ListView) findViewById(R.id.pp_lView);
		sideBar = (VehicleSideBar) findViewById(R.id.sidebar);
		backImage = (ImageView) findViewById(R.id.back_iView);
		failureLayout = (RelativeLayout) findViewById(R.id.failure_layout);
		contactLayout = (RelativeLayout) findViewById(R.id.contact_page);
		reloadButton = (Button) findViewById(R.id.btn_reload);
		titleText = (TextView) findViewById(R.id.title_tView);
		titleText.setText(this.getResources().getString(R.string.vehicle_choose_first));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lecs_pp_layout;
	}
	
	@Override
	public void onNetworkChanged() {
		if(NetworkUtils.getNetworkType(this) == 0) {
			AppConfig.netAvailable = false;
			showToast(R.string.no_net);
		}else {
			AppConfig.netAvailable = true;
			showToast(R.string.yes_net);
		}
	}

	protected BrandPresenter newPresenter() {
		return new BrandPresenter();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		// Any RESULT_OK from a child activity is passed upward, and this screen closes, whatever
		// the request code.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
