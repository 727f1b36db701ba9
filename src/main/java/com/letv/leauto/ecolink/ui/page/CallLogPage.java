/*
 * Shows the recent calls from ContactManager and dials the number of a tapped entry. initData
 * loads the list, shows either the empty-state layout or the list, and attaches the adapter and
 * the click listener. ButterKnife must bind the views in initView before initData runs.
 */
package com.letv.leauto.ecolink.ui.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.adapter.ContactLogAdapter;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.voicehelp.manger.call.Contact;
import com.letv.leauto.ecolink.manager.ContactManager;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.base.BasePage;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.leauto.ecolink.utils.LogUtil;

import java.util.ArrayList;

/**
 * 通话记录
 */
public class CallLogPage extends BasePage {

	@Bind(R.id.calllog_null)
    LinearLayout calllog_null;

	@Bind(R.id.recent_list)
	ListView recent_list;
	private ArrayList<Contact> callLogList;
	private ContactLogAdapter mCallLogAdapter;
	private CacheUtils spUtils;
	private MainActivity mainActivity;

	public CallLogPage(Context ct) {
		super(ct);
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.page_calllog, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initData() {
		// The page's context must be a MainActivity, or this cast fails.
		mainActivity = (MainActivity) ct;
		ContactManager contactManager = ContactManager.getInstance(ct);
		spUtils = CacheUtils.getInstance(ct);
		callLogList = contactManager.getRecentContacts();
		// With an empty list only the empty-state view shows and no adapter is set, so the hidden
		// list has no rows to tap.
		if(callLogList.size() > 0) {
			calllog_null.setVisibility(View.GONE);
			recent_list.setVisibility(View.VISIBLE);
		} else {
			calllog_null.setVisibility(View.VISIBLE);
			recent_list.setVisibility(View.GONE);
		}
		mCallLogAdapter = new ContactLogAdapter(ct, callLogList);
		if (callLogList.size()>0)
			recent_list.setAdapter(mCallLogAdapter);
		recent_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index,
					long id) {
				// Logs, then dials, the number of the row the adapter returns for the tapped
				// index.
				LogUtil.i("CallLogPage",
						((Contact) mCallLogAdapter.getItem(index)).getNumber().toString());
				callPhone(((Contact) mCallLogAdapter.getItem(index)).getNumber().toString());
			}
		});
	}

	// 保存最后通话记录到缓存
	private void saveLastCallLog() {
		spUtils.putString(Constant.Call.LAST_CALL, callLogList.get(0)
						.getNumber());
		if(callLogList.get(0)
				.getType() == 1)
			spUtils.putBoolean(Constant.Call.IS_CALL_IN, true);
		else
			spUtils.putBoolean(Constant.Call.IS_CALL_IN, false);

		mainActivity.initPhone();
	}

	// 拨打电话
	private void callPhone(String phone) {
		// ACTION_CALL starts the call at once instead of opening the dialer, and it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		ct.startActivity(intent);
	}
}
