/*
 * Lets the user edit a nickname and send it through LoginApi. Callers launch the screen with start
 * or startForShortcut, which pass the uid and current nickname as intent extras; onCreate runs
 * initViews before initData, because initData fills the edit box that initViews looks up. Edits
 * set the modified flag and enable saving, and saving validates the text before making the
 * request. On success, shortcut mode notifies CallbackRegistry and closes, while normal mode opens
 * PersonalInfoActivity and returns result 4096.
 */
package com.letv.loginsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.ResultBean2;
import com.letv.loginsdk.core.CallbackRegistry;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.loginsdk.view.PromptDialog;

public class ModifyNickNameActivity extends Activity implements View.OnClickListener 
{
	private ClearEditText nickNameEdit;
	private ImageView backButton;
	private TextView saveButton;
	
	private String uid;
	private String nickName;
	/**
	 * Set by NickNameWatcher on any text change; confirmExit reads it to decide whether to prompt
	 * before leaving.
	 */
	private boolean modified = false;

	/**
	 * Stays false unless the intent carries SHORTCUTMODIFY, which only startForShortcut adds.
	 */
	private boolean shortcutModify = false;
	
	private void initViews()
	{
		nickNameEdit = (ClearEditText) findViewById(R.id.nick_name_edittext);
		// TYPE_NULL keeps the keyboard from opening on entry; touching or clicking the field
		// switches it to plain text input.
		nickNameEdit.setInputType(InputType.TYPE_NULL);
		backButton = (ImageView) findViewById(R.id.btn_back_ModifyNicknameActivity);
		saveButton = (TextView) findViewById(R.id.save_nickname);
		
		//默认不可点击，有昵称内容后再可点击
		saveButton.setEnabled(false);
		//默认颜色为SaveButton按钮的文字颜色
		saveButton.setTextColor(getResources().getColor(R.color.letv_color_999999));
		
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		nickNameEdit.setOnClickListener(this);
		nickNameEdit.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				nickNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
				// Returning false lets the touch continue to the view's normal handling, so focus
				// and click still happen.
				return false;
			}
		});
	}

	public static void startForShortcut(Boolean shortcutModify, String nickName, String uid, Activity context)
	{
		Intent intent = new Intent(context, ModifyNickNameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("SHORTCUTMODIFY", shortcutModify);
		bundle.putString("NICKNAME", nickName);
		bundle.putString("UID", uid);
		intent.putExtras(bundle);
		// Both launchers use request code 0; the normal-mode success path sets result 4096 for the
		// caller's onActivityResult.
		context.startActivityForResult(intent, 0);
	}
	
	public static void start(String nickName, String uid, Activity context)
	{
		Intent intent = new Intent(context, ModifyNickNameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("NICKNAME", nickName);
		bundle.putString("UID", uid);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, 0);
	}
	
	private void initData() 
	{
		Bundle bundle = getIntent().getExtras();
		uid = bundle.getString("UID");
		// The text is set before the watcher is added, so filling in the starting nickname does
		// not count as an edit and the save button stays disabled.
		nickNameEdit.setText(bundle.getString("NICKNAME"));
		nickNameEdit.addTextChangedListener(new NickNameWatcher());

		// The containsKey check keeps the default false for intents from start, which lack this
		// extra.
		if (bundle.containsKey("SHORTCUTMODIFY")){
			shortcutModify = bundle.getBoolean("SHORTCUTMODIFY");
		}
	}
	
	private void submit()
	{
		ToastUtils.hideSoftInput(this);//关闭输入法
		
		//修改完后再次关闭光标，避免停留在昵称输入框
		nickNameEdit.setInputType(InputType.TYPE_NULL);
		//检查输入内容的合法性
		if(TextUtils.isEmpty(nickNameEdit.getText())) 
		{
			//点击了保存按钮才弹出输入法
			nickNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			ToastUtils.showToast(this, R.string.personalinfo_head_nickname_cannot_empty);
		} 
		else if (!DeviceUtils.isValidNickName(nickNameEdit.getText().toString().trim())) 
		{           
			ToastUtils.showToast(this, R.string.input_right_nickname);
		}
		else
		{
			//昵称输入框内容不为空
			updateNickName();
		}
	}
	
	private void confirmExit()
	{
		if(modified)
		{
			new PromptDialog(this)
				.showDialog()
				.setTitleText(getString(R.string.nicknamechange_prompt_dialog_title))
				.setContent(getString(R.string.nicknamechange_prompt_dialog_content))
				.setSureText(getString(R.string.nicknamechange_prompt_dialog_yesbutton))
				.setListener(new DialogActionListener() 
				{
					@Override
					public void onConfirm() {
						super.onConfirm();
						submit();
					}
					
					@Override
					public void onCancel() {
						super.onCancel();
						finish();
					}
				});
		}
		else
		{
			finish();
		}
	}
	
	private void updateNickName() 
	{
		// Without a network the request is skipped and the field stays in the TYPE_NULL state set
		// by submit.
		if (!NetworkUtils.isNetworkAvailable()) 
		{
			ToastUtils.showToast(this, R.string.net_no);
			return;
		}
		
		// The untrimmed text is sent, although validation used the trimmed form.
		LoginApi.getInstance().updateUserGenderByCode(uid, nickNameEdit.getText().toString(),new EmptyResponseDelivery()
		{
			public void onResponse(Request<ResultBean2> request, ResultBean2 result, ResponseInfo info, Response2.ResultStatus resultStatus)
			{
				switch (resultStatus) 
				{
				case SUCCESS:
					Logger2.log("updateNickName success ");
					if(shortcutModify){
						// nickName is the trimmed value stored by the watcher, not re-read from
						// the field.
						CallbackRegistry.getInstance().onNickNameModified(nickName, uid);
						ModifyNickNameActivity.this.finish();

					}else {
						SessionManager sessionManager = SessionManager.getInstance();
						//跳转到个人中心
						PersonalInfoActivity.start(ModifyNickNameActivity.this,uid,sessionManager.getUserToken());
						ModifyNickNameActivity.this.setResult(4096);
						finish();
					}
					break;
				default:
					// On failure, input is re-enabled so the user can correct the name and retry;
					// the server's message is shown as is.
					nickNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
					ToastUtils.showToastText(ModifyNickNameActivity.this, info.message);
					break;
				}
			}

			@Override
			public void onNetworkResponse(Request request, BaseResponse result, ResponseInfo info, Response2.ResultStatus resultStatus)
			{
				// Casts the generic result to ResultBean2 and routes it to onResponse; a result of
				// another type would throw ClassCastException.
				onResponse(request, (ResultBean2) result, info, resultStatus);
			}
		});
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v == backButton) 
		{
			confirmExit();
		} 
		else if(v == nickNameEdit) 
		{
			nickNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else if(v == saveButton)
		{
			submit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_nick_name_activity);
		
		initViews();
		initData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean flag = false;
		// Back is consumed by returning true, so the activity does not close before confirmExit
		// decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			confirmExit();
			flag = true;
		} 
		else 
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	
	class NickNameWatcher implements TextWatcher
	{
		@SuppressLint("ResourceAsColor") 
		@Override
		public void afterTextChanged(Editable s)
		{
			nickName = nickNameEdit.getText().toString().trim();
			// Any change, even deleting all the text, enables the button; submit then rejects
			// empty input.
			saveButton.setEnabled(true);
			saveButton.setTextColor(getResources().getColor(R.color.letv_color_00a0e9));
			//修改标志位
			modified = true;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}
}
