/*
 * Shows the signed-in user's profile (nickname, gender, birthday, province and city, avatar) and
 * lets each field be edited, with entry points to password change and logout. onCreate wraps the
 * layout in a loading page and calls initViews, which reads the uid extra and finds the views,
 * then calls bindListeners, which wires the clicks, sets row visibility from the static launchMode
 * and then calls loadUserInfo to fill the rows. Each edit opens a popup, and the popup's listener
 * calls an update method that sends the change through LoginApi and rewrites the row text only on
 * success. Avatar changes return through onActivityResult request codes 3, 4 and 5 and end in an
 * AvatarUploader whose result comes back to onHeadUpdated or onHeadUploadError. launchMode is
 * static and shared, so start or startWithMode must set it before the activity is created.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.LogoutHandler;
import com.letv.loginsdk.R;
import com.letv.loginsdk.api.AccountUrls;
import com.letv.loginsdk.api.JsonRequest;
import com.letv.loginsdk.activity.webview.ModifyPasswordActivity;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.model.AddressData;
import com.letv.loginsdk.model.CountryArea;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UserInfo;
import com.letv.loginsdk.model.ResultBean2;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.api2.EmptyLoginListener;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.parser.AreaMapParser;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.util.AvatarUploader;
import com.letv.loginsdk.view.AddressAreaPopWindow;
import com.letv.loginsdk.view.BirthdayPickerPopWindow;
import com.letv.loginsdk.view.CircleImageView;
import com.letv.loginsdk.view.GenderPopWindow;
import com.letv.loginsdk.view.PromptDialog;
import com.letv.loginsdk.view.PublicLoadLayout;
import com.letv.loginsdk.view.AvatarPickerDialog;

import java.util.Calendar;

/**
 * The activity is its own click listener for every row, the one dismiss listener shared by all
 * popups, and the listener for avatar upload results.
 */
public class PersonalInfoActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback,
	                                                          View.OnClickListener, PopupWindow.OnDismissListener, AvatarUploader.AvatarUploadListener {

	private PublicLoadLayout loadLayout;
	private TextView modifyPasswordLine;
	private TextView logoutLine;
	private TextView modifyPasswordBottomLine;
	private TextView logoutBottomLine;
	private RelativeLayout nicknameLayout;
	private TextView nickNameText;
	private TextView genderText;
	private TextView birthdayText;
	private TextView areaText;
	private CircleImageView headImage;
	private RelativeLayout genderLayout;
	private RelativeLayout modifyPasswordLayout;
	private RelativeLayout addressAreaLayout;
	private LinearLayout contentLayout;
	private RelativeLayout birthdayLayout;
	private ImageView backButton;
	private AvatarPickerDialog avatarPickerDialog;
	private String uid;
	private TextView loadingText;
	private UserInfo userInfo;
	private AddressData areaData;
	private Button updateButton;
	private RelativeLayout logoutLayout;
	private TextView skipText;
	/**
	 * Holds the cropped bitmap from request code 5. It is kept after the upload starts.
	 */
	private Bitmap pendingBitmap;
    /**
     * MODE_LIMITED is the only value bindListeners checks. Any other value, including MODE_FULL,
     * gives the full layout.
     */
    public static final int MODE_LIMITED = 88;
    public static final int MODE_FULL = 99;
	/**
	 * Static, so the value set by the last start or startWithMode call applies to the next
	 * instance created.
	 */
	public static int launchMode = MODE_FULL;

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		// Only uid is read from the extras. The sso_token extra that start puts in is not read
		// anywhere in this class.
		uid = bundle.getString("uid");
		// The country area response goes to an empty delivery, so nothing in this activity uses
		// its result.
		LoginApi.getInstance().getCountryArea(new EmptyResponseDelivery<CountryArea>());
		modifyPasswordLayout = (RelativeLayout) findViewById(R.id.modify_password_layout);
		modifyPasswordLine = (TextView) findViewById(R.id.modify_password_layout_line);
		modifyPasswordBottomLine = (TextView) findViewById(R.id.modify_password_layout_bottomline);
		logoutLayout = (RelativeLayout) findViewById(R.id.logout_layout);
		logoutLine = (TextView) findViewById(R.id.logout_layout_line);
		logoutBottomLine = (TextView) findViewById(R.id.logout_layout_bottomline);
		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
		nickNameText = (TextView) findViewById(R.id.nick_name);
		genderText = (TextView) findViewById(R.id.gender_textview);
		birthdayText = (TextView) findViewById(R.id.birthday_textview);
		areaText = (TextView) findViewById(R.id.area_textview);
		headImage = (CircleImageView) findViewById(R.id.head_iamgeview);
		genderLayout = (RelativeLayout) findViewById(R.id.gender_layout);
		contentLayout = (LinearLayout) findViewById(R.id.personal_info_activity);
		addressAreaLayout = (RelativeLayout) findViewById(R.id.address_area_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
		backButton = (ImageView) findViewById(R.id.btn_back);
		loadingText = (TextView) findViewById(R.id.personal_padding_tv);
		skipText = (TextView) findViewById(R.id.skip_tv);
		updateButton = (Button) findViewById(R.id.update_userinfo_btn);
		// Must run after every findViewById above, because it uses these fields and also starts
		// loadUserInfo.
		bindListeners();
	}

	/**
	 * Both arguments must be non-empty, otherwise a toast appears and nothing starts. launchMode
	 * is reset to MODE_FULL so that a value left by an earlier startWithMode call does not carry
	 * over. After logout the caller receives result 251 for request 0.
	 */
	public static void start(Activity context, String uid, String ssoToken) {
		if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ssoToken)) {
            launchMode = MODE_FULL;
			Intent loginIntent = new Intent(context, PersonalInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			bundle.putString("sso_token", ssoToken);
			loginIntent.putExtras(bundle);
			context.startActivityForResult(loginIntent, 0);
		} else {
			ToastUtils.showToast(context, R.string.bring_paramers_error);
		}
	}

	/**
	 * Same as start, but stores any int as launchMode. Only MODE_LIMITED changes the layout.
	 */
	public static void startWithMode(Activity context, String uid, String ssoToken, int mode) {
		if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ssoToken)) {
            launchMode = mode;
			Intent loginIntent = new Intent(context, PersonalInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			bundle.putString("sso_token", ssoToken);
			loginIntent.putExtras(bundle);
			context.startActivityForResult(loginIntent, 0);
		} else {
			ToastUtils.showToast(context, R.string.bring_paramers_error);
		}
	}

	private void updateArea(final String province, final String city) {
		// The update button is switched to its active blue state before the request is sent, so it
		// stays enabled even if the request fails.
		updateButton.setEnabled(true);
		updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
		updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
		LoginApi.getInstance().updateAreaInfo(uid, province, city, new EmptyResponseDelivery<ResultBean2>() {

			@Override
			public void onNetworkResponse(Request<ResultBean2> request2, ResultBean2 data, ResponseInfo info,
							 Response2.ResultStatus resultState) {
				if (resultState != Response2.ResultStatus.SUCCESS) {
					ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
				} else {
					// Runs only on SUCCESS. For example, province "A" and city "B" show as "A B".
					areaText.setText(province + " " + city);
				}
			}

		});

	}

	/**
	 * 判断生日是否有效，不能大于当前日期
	 * 该方法由于判断用户输入的生日，格式为：“1987-12-19”
	 */
	private boolean isBirthdayValid(String[] birthdayArray) {
		boolean isValid = true;
		Calendar calendar = Calendar.getInstance();
		// 直接获取年份、月份和日期
		int currentYear = calendar.get(Calendar.YEAR);
		// java月份是从0开始数的，所以需要加1
		int currentMonth = calendar.get(Calendar.MONTH) + 1;
		int currentDay = calendar.get(Calendar.DATE);

		// A part that is not numeric makes parseInt throw NumberFormatException. The caller checks
		// only that there are three parts.
		int userYear = Integer.parseInt(birthdayArray[0]);
		int userMonth = Integer.parseInt(birthdayArray[1]);
		int userDay = Integer.parseInt(birthdayArray[2]);

		// Compares year first, then month, then day, and counts today as valid. If today is month
		// 5, day 10 of year Y, then Y-5-10 and Y-4-30 pass, while Y-5-11 and Y+1-1-1 fail.
		if (userYear < currentYear) {
			isValid = true;
		} else if (userYear == currentYear) {
			if (userMonth < currentMonth) {
				isValid = true;
			} else if (userMonth == currentMonth) {
				if (userDay <= currentDay) {
					isValid = true;
				} else {
					isValid = false;
				}
			} else {
				isValid = false;
			}
		} else {
			isValid = false;
		}
		return isValid;
	}

	private void bindListeners() {
		modifyPasswordLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		addressAreaLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		skipText.setOnClickListener(this);
		updateButton.setOnClickListener(this);

		// The button starts disabled with the grey background. Each edit path enables it again.
		updateButton.setEnabled(false);
		updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
		// The logout row appears only when supportQq is set. Limited mode below hides it again
		// either way.
		if (LetvLoginSdk.supportQq) {
			logoutLayout.setVisibility(View.VISIBLE);
			logoutLine.setVisibility(View.VISIBLE);
			logoutBottomLine.setVisibility(View.VISIBLE);
		}

        // Runs after the block above, so limited mode always overrides it: skip and update are
        // shown, and the password and logout rows with their divider lines are hidden.
        if(launchMode == MODE_LIMITED){
            skipText.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.GONE);
            modifyPasswordLine.setVisibility(View.GONE);
            modifyPasswordBottomLine.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
            logoutLine.setVisibility(View.GONE);
            logoutBottomLine.setVisibility(View.GONE);
        }
		// Called last so that every view the response writes to is already bound.
		loadUserInfo();
	}

	private void updateGender(final String gender) {
		updateButton.setEnabled(true);
		updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
		updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
		LoginApi.getInstance()
				.updateUserGender(uid, gender.equals(getString(R.string.personalinfo_women)) ? 2 : 1, new EmptyResponseDelivery<ResultBean2>() {

					@Override
					public void onNetworkResponse(Request<ResultBean2> request, ResultBean2 data, ResponseInfo info,
									 Response2.ResultStatus resultState) {
						if (resultState != Response2.ResultStatus.SUCCESS) {
							ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
						} else {
							genderText.setText(gender);
						}
					}


				});
	}

	private void loadUserInfo() {

		loadLayout.showLoading(false);
		// Only the cache callback is overridden here, and it fills every row and hides the loading
		// page.
		LoginApi.getInstance().getUserInfoByUid(uid, new EmptyResponseDelivery<UserInfo>() {

			@Override
			public void onCacheResponse(Request<UserInfo> request, final UserInfo data, ResponseInfo info,
							 Response2.CacheListener resultState) {
				loadLayout.hideLoading();
				// Any non-SUCCESS cache status shows the network toast. A SUCCESS with null data
				// leaves every row unchanged.
				if (resultState == Response2.CacheListener.SUCCESS) {
					if (data != null) {
						userInfo = data;
						if (!TextUtils.isEmpty(data.getNickname())) {
							nickNameText.setText(data.getNickname());
						}
						// Gender values other than 1 or 2 leave the row text as it is.
						if (data.getGender() == 2) {
							genderText.setText(getString(R.string.personalinfo_women));
						} else if (data.getGender() == 1) {
							genderText.setText(getString(R.string.personalinfo_men));
						}

						// The server can send the literal text "null", so it is excluded along
						// with empty values.
						if (!TextUtils.isEmpty(data.getBirthday()) && !"null".equals(data.getBirthday())) {
							birthdayText.setText(data.getBirthday());
						}

						// An address containing "null" anywhere, such as "X null", is skipped
						// completely.
						if (!TextUtils.isEmpty(data.getAddress()) && !data.getAddress().contains("null")) {
							areaText.setText(data.getAddress());
						}
						// Loads asynchronously. A null bitmap keeps the current head image.
						ImageLoader.getInstance().loadImage(data.getPicture(), new ImageLoader.ImageCallback() {

							@Override
							public void onImageLoaded(final Bitmap bitmap) {
								if (bitmap != null) {
									headImage.setImageBitmap(bitmap);
								}
							}
						});
					}
				} else {
					ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
				}
			}


		});
	}

	private void updateBirthday(final String birthday) {
		updateButton.setEnabled(true);
		updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
		updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
		LoginApi.getInstance().updateUserInfo(uid, birthday, new EmptyResponseDelivery<ResultBean2>() {

			@Override
			public void onNetworkResponse(Request<ResultBean2> request, ResultBean2 data, ResponseInfo info,
							 Response2.ResultStatus resultState) {
				// On any non-success status the server's info.message is shown, not the fixed
				// network string that the other updates use.
				switch (resultState) {
					case SUCCESS:
						Logger2.log("updateBirthday success ");
						birthdayText.setText(birthday);
						break;
					default:
						ToastUtils.showText(PersonalInfoActivity.this, info.message);
						break;
				}
			}


		});
	}

	private void showAreaPicker() {
		// The overlay stays visible while the popup is open. The callback below or onDismiss hides
		// it.
		loadingText.setVisibility(View.VISIBLE);
		AddressAreaPopWindow addressAreaPopWindow = new AddressAreaPopWindow(areaData, this, new EmptyLoginListener() {

			@Override
			public void onCredentials(String province, String city) {
				Logger2.log("XYZ getAddressArea  == " + province + "  city ==" + city);
				loadingText.setVisibility(View.GONE);
				// An empty province means nothing was chosen, so no request is sent.
				if (!TextUtils.isEmpty(province)) {
					updateArea(province, city);
				}
			}
		});
		addressAreaPopWindow.toggle(contentLayout);
		addressAreaPopWindow.setOnDismissListener(this);

	}

	private void fetchAreaData() {
		// NETWORK_ONLY always fetches fresh data. AreaMapParser turns the response into
		// AddressData.
		new JsonRequest<AddressData>(AddressData.class).setCachePolicy(Request.CachePolicy.NETWORK_ONLY)
				.setUrl(AccountUrls.getInstance().getAreaUrl()).setParser(new AreaMapParser())
				.setCallback(new EmptyResponseDelivery<AddressData>() {

			@Override
			public void onNetworkResponse(Request<AddressData> request, AddressData data, ResponseInfo info,
							 Response2.ResultStatus resultState) {
				Logger2.log("XYZ AreaParser NetworkResponseState== " + resultState);
				loadLayout.hideLoading();
				// On success the data is kept in areaData, so later taps on the area row open the
				// picker without fetching again. Failure statuses other than the two network ones
				// show no message.
				if (resultState == Response2.ResultStatus.SUCCESS) {
					if (data != null) {
						loadLayout.hideLoading();
						areaData = data;
						showAreaPicker();
					}
				} else if (resultState == Response2.ResultStatus.NETWORK_ERROR
						|| resultState == Response2.ResultStatus.NETWORK_NOT_AVAILABLE) {
					ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
				}
			}
		}).execute();
	}

	@Override
	public void onHeadUpdated(int resultCode, String url) {
		// 1修改头像成功。
		if (resultCode == 1) {
			// Any result code other than 1 is ignored. On success the returned url is reloaded
			// into the head image.
			Logger2.logWithTag("XYZ", "updateHeadSuccess status == " + resultCode);
			ImageLoader.getInstance().loadImage(url, new ImageLoader.ImageCallback() {

				@Override
				public void onImageLoaded(Bitmap bitmap) {
					if (bitmap != null) {
						headImage.setImageBitmap(bitmap);
					}
				}
			});
		}
	}

	@Override
	public void onHeadUploadError(String error) {
		// An empty error falls back to the generic failure string.
		if (!TextUtils.isEmpty(error)) {
			ToastUtils.showText(this, error);
		} else {
			ToastUtils.showText(this, getResources().getString(R.string.personalinfo_update_head_image_failure));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel returns before the overlay is hidden. onResume hides it anyway.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		loadingText.setVisibility(View.GONE);
		// Codes 3 to 5 use avatarPickerDialog, which is created only when the head image is tapped
		// in onClick.
		switch (requestCode) {
			// 返回图片 Uri，交给头像弹窗处理
			case 3:
				if (data != null) {
					Uri uri = data.getData();
					avatarPickerDialog.cropImage(uri);
				}
				break;
			// 拍照返回
			case 4:
				Logger2.log("XYZ \u5934\u50cf\u4e0a\u4f20 \u62cd\u7167 =1= " + AvatarPickerDialog.cameraImageUri);
				Uri origUri = AvatarPickerDialog.cameraImageUri;
				// When the dialog has no camera file uri, the thumbnail in the "data" extra is
				// saved to a file and that path is cropped instead.
				if (origUri == null) {
					Bundle extras = data != null ? data.getExtras() : null;
					if (extras != null) {
						Bitmap bmap = (Bitmap) extras.get("data");
						String path = avatarPickerDialog.saveBitmap(bmap);
						origUri = Uri.parse(path);
						avatarPickerDialog.cropImage(origUri);
					} else {
						Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
					}
				} else {
					avatarPickerDialog.cropImage(origUri);
				}
				break;
			// 返回头像 Bitmap，保存后上传
			case 5:
				if (data != null) {
					if (data != null) {
						// The cropped bitmap is saved to a file, and the AvatarUploader is built
						// with that path and this activity as its listener, so its result arrives
						// in onHeadUpdated or onHeadUploadError.
						pendingBitmap = (Bitmap) data.getParcelableExtra("data");
						String path = avatarPickerDialog.saveBitmap(pendingBitmap);
						Logger2.log("XYZ \u5934\u50cf\u4e0a\u4f20  path == " + path);
						new AvatarUploader(AccountUrls.getInstance().getUploadAvatarUrl(), path, this);
					}
				}
				break;
			default:
				// Other request codes finish this screen when the child activity returns 4096.
				if (resultCode == 4096) {
					finish();
				}
		}
	}


	@Override
	public void onClick(View view) {
		// A plain if, not part of the else-if chain below. Once it has run, the chain still checks
		// the view but no branch matches.
		if (view == nicknameLayout) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
				return;
			}
			StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_userinfo_click_Nickname",
					LetvLoginSdk.sourceName + "_page_userinfo_click_Nickname");
			updateButton.setEnabled(true);
			updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
			updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
			// Passes the nickname currently shown, so the editor opens with it filled in.
			ModifyNickNameActivity.start((String) nickNameText.getText(), uid, this);
		}
		if (view == modifyPasswordLayout) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
			} else {
				StatisticsHelper.getInstance().reportEvent(
						LetvLoginSdk.sourceName + "_page_userinfo_click_ResetPassword",
						LetvLoginSdk.sourceName + "_page_userinfo_click_ResetPassword");
				// A null userInfo means the profile has not loaded yet, so the network toast is
				// shown.
				if (userInfo == null) {
					ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
				} else if (TextUtils.isEmpty(userInfo.getMobile()) && TextUtils.isEmpty(userInfo.getEmail())) {
					ToastUtils.showToast(PersonalInfoActivity.this, R.string.third_part_login_tip);
				} else {
					ModifyPasswordActivity.start(SessionManager.getInstance().getToken(), this);
				}
			}
		} else if (view == addressAreaLayout) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
			} else {
				// Uses the area data cached by fetchAreaData when it exists, otherwise shows
				// loading and fetches it.
				if (areaData != null) {
					showAreaPicker();
				} else {
					loadLayout.showLoading(true);
					fetchAreaData();
				}

			}
		} else if (view == backButton || view == skipText || view == updateButton) {
			finish();
		} else if (view == birthdayLayout) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
			} else {
				loadingText.setVisibility(View.VISIBLE);
				BirthdayPickerPopWindow birthdayPickerPopWindow = new BirthdayPickerPopWindow(birthdayText.getText()
						.toString(), this, new EmptyLoginListener() {

					// The picker delivers the chosen date, such as 1987-12-19, through the
					// onFailure argument. Only a value with exactly three dash-separated parts is
					// checked and sent.
					@Override
					public void onFailure(String errorMessage) {
						loadingText.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(errorMessage)) {
							String[] birthdayArray = errorMessage.split("-");
							if (birthdayArray.length == 3) {

								// A future date shows a message and sends nothing.
								if (isBirthdayValid(birthdayArray)) {
									updateBirthday(errorMessage);
								} else {
									ToastUtils.showText(PersonalInfoActivity.this, getResources().getString(R.string
											.personalinfo_birthday_over_current_date));
								}
							}
						}
					}
				});
				birthdayPickerPopWindow.toggle(contentLayout);
				birthdayPickerPopWindow.setOnDismissListener(this);
			}
		} else if (view == genderLayout) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
			} else {
				loadingText.setVisibility(View.VISIBLE);
				GenderPopWindow genderPopWindow = new GenderPopWindow(genderText.getText().toString(), this,
																	  new EmptyLoginListener() {
                    @Override
                    public void onFailure(String errorMessage) {
                        loadingText.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            updateGender(errorMessage);
                        }
                    }
                });
				genderPopWindow.toggle(contentLayout);
				genderPopWindow.setOnDismissListener(this);
			}
		} else if (view == headImage) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showToast(PersonalInfoActivity.this, R.string.net_no);
			} else {
				loadingText.setVisibility(View.VISIBLE);
				// A new dialog is made on every tap. onActivityResult and
				// onRequestPermissionsResult use whichever one was made last.
				avatarPickerDialog = new AvatarPickerDialog(this);
				avatarPickerDialog.show(contentLayout);
				avatarPickerDialog.setOnDismissListener(this);
			}
		} else if (view == logoutLayout) {
			PromptDialog mPromptDialog = new PromptDialog(this);
			mPromptDialog.showDialog().setContent(getString(R.string.logout_prompt_dialog_content))
					.setSureText(getString(R.string.logout_prompt_dialog_yesbutton))
					.setListener(new DialogActionListener() {

						@Override
						public void onConfirm() {
							super.onConfirm();
							StatisticsHelper.getInstance().reportEvent(
									LetvLoginSdk.sourceName + "_page_userinfo_click_Signout",
									LetvLoginSdk.sourceName + "_page_userinfo_click_Signout");
							new LogoutHandler().logout(PersonalInfoActivity.this);
							PersonalInfoActivity.this.setResult(251);
							PersonalInfoActivity.this.finish();
						}
					});

		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// loadLayout must exist before initViews, because loadUserInfo calls showLoading on it.
		loadLayout = PublicLoadLayout.createPage(this, R.layout.personal_info_activity);
		setContentView(loadLayout);
		StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_userinfo_PV");
		initViews();
	}

	@Override
	public void onDismiss() {
		// Shared by every popup. Closing any of them hides the overlay.
		loadingText.setVisibility(View.GONE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Checks only the first permission and result. The camera opens only when that permission
		// is CAMERA and was granted. A denial does nothing.
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (permissions[0].equals(Manifest.permission.CAMERA)) {
				avatarPickerDialog.openCamera();
			}
		} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the overlay on return from any started activity, which also covers the cancel path
		// in onActivityResult.
		loadingText.setVisibility(View.GONE);
	}

}
