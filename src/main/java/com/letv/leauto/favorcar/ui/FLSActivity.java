/*
 * Shows a single welfare entry whose label and colour depend on the shared
 * AppConfig.ticketReceived flag. Tapping the entry asks the presenter to submit for the stored
 * user key, but only when the network flag is set and no ticket has been received yet. On success
 * the flag is set and the presenter shows the received label on the same text view, while a
 * failure shows a fixed retry message.
 */
package com.letv.leauto.favorcar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.leauto.favorcar.presenter.FLSPresenter;

public class FLSActivity extends BaseActivity {
	private ImageView backView;
	private TextView welfareText;
	private TextView titleView;
	private LinearLayout welfareButton;

	@Override
	protected void initViews() {
		backView = (ImageView) findViewById(R.id.back_iView);
		welfareButton = (LinearLayout) findViewById(R.id.welfare_click);
		welfareText = (TextView) findViewById(R.id.welfare_txt);
		titleView = (TextView) findViewById(R.id.title_tView);
		titleView.setText(getResources().getString(R.string.fls_string));
	}

	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		welfareButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The flag is read once, when data loads; later changes reach the screen through
		// onTicketReceived, not by running this again.
		if (!AppConfig.ticketReceived) {
			welfareText.setText(getResources().getString(R.string.click_get));
			welfareText.setTextColor(getResources().getColor(
					R.color.transparent_black_60));
		} else {
			welfareText.setText(getResources().getString(R.string.geted_ticket));
			welfareText.setTextColor(getResources().getColor(
					R.color.map_down_progress));
		}
	}

	@Override
	public void checkNetwork() {
		if (NetworkUtils.getNetworkType(this) == 0) {
			AppConfig.netAvailable = false;
			// Unlike the other screens, this one uses Toast directly, with the same no_net and
			// yes_net texts.
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			AppConfig.netAvailable = true;
			Toast.makeText(this, R.string.yes_net, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutId() {
		return (AppConfig.isPortrait ? R.layout.lecs_fls_layout
				: R.layout.lecs_fls_layout_l);
	}

	@Override
	protected void handleClick(View v) {
		if (v.getId() == R.id.back_iView) {
			this.finish();
		} else if (v.getId() == R.id.welfare_click) {
			if (AppConfig.netAvailable) {
				// Once the flag is set, further taps send nothing.
				if (!AppConfig.ticketReceived) {
					((FLSPresenter) presenter).submitFls(AppConfig.getStoredString(AppConfig.userKey));
				}
			} else {
				Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
			}

		}
	}

	protected FLSPresenter newPresenter() {
		return new FLSPresenter();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onTicketReceived() {
		// The flag is set before the label update, so any tap that comes afterwards is already
		// ignored by handleClick.
		AppConfig.ticketReceived = true;
		((FLSPresenter) presenter).showSelection(getResources().getString(R.string.geted_ticket),welfareText);
	}

	public void onTicketFailure(String msg) {
		// The message argument is not shown; the user sees the fixed get_ticket_failure_try text
		// instead.
		showMessage(R.string.get_ticket_failure_try);
	}

}
