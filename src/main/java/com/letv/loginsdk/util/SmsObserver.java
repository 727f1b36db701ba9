/*
 * Watches the SMS inbox and autofills a verification code into an EditText. On each change,
 * onChange picks a brand word from LetvLoginSdk.language and reads the newest inbox message. It
 * skips the message if its id equals the one stored in SessionManager. Otherwise it stores the id
 * and, when the body contains the brand word, strips every non-digit and writes the digits into
 * the field if the field is still empty. The owner must register this observer with a content
 * resolver for onChange to be called.
 */
package com.letv.loginsdk.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.account.SessionManager;

import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {
	
	public static final String SMS_INBOX_URI = "content://sms/inbox";
	private Activity activity = null;
	private String code = "";
	private EditText codeEditText = null;
	private String brandPrefix;

	public SmsObserver(Activity activity, Handler handler,EditText et) {
		super(handler);
		this.activity = activity;
		codeEditText = et;
	}

	/**
	 * 当短信收件箱中有新短信的时候会调用onChange方法
	 */
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		 // "Le" is the default for any language not listed, including a null language.
		 brandPrefix =  "Le";
		 if ("zh-cn".equals(LetvLoginSdk.language)) {
			 brandPrefix =  "乐视";
		} else if ("zh-hk".equals(LetvLoginSdk.language)){
			brandPrefix =  "樂視";
		} else if ("en-us".equals(LetvLoginSdk.language)) {
			brandPrefix = "Le";
		} else if ("zh-tw".equals(LetvLoginSdk.language)) {
			brandPrefix =  "樂視";
		}
		// 最后的“desc”参数决定了取短信的顺序：如"content://sms/inbox"为收件箱，其他类推
		Cursor cur = activity.managedQuery(
				Uri.parse(SMS_INBOX_URI),
				new String[] { "_id", "address", "body", "read" }, null, null,
				"date desc");
		// Sorting by date desc puts the newest message first, so moveToFirst examines only that
		// one.
		if (cur != null && cur.moveToFirst()) {
			// 获取短信的实体内容
			String body = cur.getString(cur.getColumnIndex("body"));
			// 获取短信的编号
			String smsId = cur.getString(cur.getColumnIndex("_id"));
			Logger2.log("smsId : " + smsId);

			// 对最新的短信edittext匹配
			// 判断SessionManager中存的smsid和本条短信的id是否相同
			if (body != null && smsId != null) {
				// Storing the id in SessionManager stops the same message from being handled again
				// on repeated change notifications.
				if (!smsId.equals(SessionManager.getInstance().getSmsId())) {
					// 把本条短信的id存到SessionManager里，以便下次广播进来的时候比较
					SessionManager.getInstance().setSmsId(smsId);
					System.out.println("smsId==" + smsId);
					// 针对最新的短信edittext匹配
					if (body.contains(brandPrefix)) {
						// 把所有非数字的都删除，剩下的就是纯数字了
						code = Pattern.compile("[^0-9]")
								.matcher(body.toString()).replaceAll("")
								.trim().toString();
						Logger2.log("KLM", "edittext empty=2="+TextUtils.isEmpty(codeEditText.getText().toString().trim()));
						// Every digit in the body is joined, so "Le code 4821, valid 5 min" yields
						// 48215. The field is filled only if it is blank after trimming, so text
						// the user already typed is kept.
						if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
							codeEditText.setText(code);
						}
					}
				}
			}
		}
	}
}
