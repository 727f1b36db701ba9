/*
 * Text view that works as a one-step login button using the phone's SMS. A click opens a confirm
 * dialog. On confirm, the code checks network, permissions and the phone number, then fetches a
 * key from LoginApi. sendSms sends that key as a text message and registers a receiver for the
 * send result. A successful send starts loginWithCode, which polls the login call every second
 * until the user is saved, the limit is reached or the run is cancelled. retryCount, smsReceiver
 * and callback are shared across these steps. The callback must be set before a click, the context
 * must be an Activity, and the host should call unregisterSmsReceiver when done.
 */
package com.letv.loginsdk.view;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.LogoutHandler;
import com.letv.loginsdk.R;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.model.KeyBean;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneStepLoginView extends TextView {

    /**
     * Login attempts in the current run. It is reset to 0 on each click, raised after each SUCCESS
     * result, and set to -1 by markCancelled to end the run at the next response.
     */
    private int retryCount = 0;

    private OneStepLoginCallback callback;
    /**
     * Action shared by the sent-SMS PendingIntent and the receiver's IntentFilter in sendSms.
     */
    private String smsAction = "SENT_SMS_ACTION";
    private Context context;
    /**
     * Receiver for the latest send. sendSms replaces it, and unregisterSmsReceiver removes it.
     */
    private BroadcastReceiver smsReceiver;

    public OneStepLoginView(Context context) {
        super(context);
        initView(context);
    }

    public OneStepLoginView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing null still installs the login click handler, because the override below ignores
        // its argument.
        setOnClickListener(null);
    }

    /**
     * Logs in with the SMS key and phone number, then saves the user, schedules another try or
     * ends the run, depending on the result.
     */
    private void loginWithCode( final String key, final String account) {

        LoginApi.getInstance().login(DeviceUtils.getLoginType(),  key, account, new EmptyResponseDelivery<UserBean>() {

            @Override
            public void onNetworkResponse(Request<UserBean> request, UserBean response, ResponseInfo responseInfo,
                                          Response2.ResultStatus ret) {
                super.onNetworkResponse(request, response, responseInfo, ret);
                 // A cancelled run ends here. The callback is finished and LogoutHandler logs out,
                 // even when this response carried a logged-in user.
                 if(retryCount == -1){
                     callback.onFinish();
                     new LogoutHandler().logout(context);
                     return;
                 }
                switch (ret) {
                    case SUCCESS:
                        // Only status 1 counts as a logged-in user. Any other status retries a
                        // second later, while the key's SMS may still be on its way.
                        if (response != null && response.getStatus() == 1) {
                            ToastUtils.showToast(context, R.string.login_success, LetvLoginSdk.showLoginToast);
                            LoginConfigManager.getInstance()
                                    .saveUserInfo(response);
                            callback.onFinish();

                        } else {
                            // retryCount is checked before it rises. Values 0 through 9 each
                            // schedule one more try, and the response seen at 10 gives up. That is
                            // at most 11 login requests, spaced a second apart plus network time.
                            if(retryCount >= 10){
                                callback.onFinish();
                                setClickable(true);
                                ToastUtils.showToast(context,R.string.login_fail, LetvLoginSdk.showLoginToast);
                            }else{
                                // The retry is posted on this view and reuses the same key and
                                // account.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginWithCode(key,account);
                                    }
                                }, 1000);
                            }
                        }
                        // This runs after both branches, so a successful login also raises the
                        // count.
                        retryCount ++;
                        break;
                    // Network failures end the run at once with no retry.
                    case NETWORK_ERROR:
                    case NETWORK_NOT_AVAILABLE:
                        ToastUtils.showToast(context, R.string.net_no, LetvLoginSdk.showLoginToast);
                        callback.onFinish();
                        setClickable(true);
                        break;
                    default:
                        callback.onFinish();
                        setClickable(true);
                        break;
                }
            }
        });
    }

    /**
     * Requests only the permissions still missing out of SEND_SMS and READ_PHONE_STATE, and only
     * on API 23 or later. The cast needs the context to be an Activity. The result is not waited
     * for, so onConfirm checks both permissions again.
     */
    private void requestSmsPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionLists = new ArrayList<>();
            if (!DeviceUtils.hasPermission(context.getApplicationContext(),Manifest.permission.SEND_SMS)) {
                permissionLists.add(Manifest.permission.SEND_SMS);
            }

            if (!DeviceUtils.hasPermission(context.getApplicationContext(),Manifest.permission.READ_PHONE_STATE)) {
                permissionLists.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissionLists.size() != 0) {
                ActivityCompat.requestPermissions((Activity) context,
                        permissionLists.toArray(new String[permissionLists.size()]), 111);
            }

        }
    }

    /**
     * Disables the button so further taps do nothing while the dialog and requests are active. The
     * no-network, cancel, dismiss and failure paths enable it again.
     */
    private void showOneStepDialog() {
        setClickable(false);
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showErrorToast(context, R.string.net_no);
            setClickable(true);

        } else {
            // The permission prompt shows along with the dialog, so the user can grant access
            // before confirming.
            requestSmsPermissions();
            PromptDialog dialog = new PromptDialog(context);
            dialog.showDialog()
                    .setTitleText(getResources().getString(R.string.one_step_login))
                    .setContent(getResources().getString(R.string.one_step_login_message))
                    .setSureText(getResources().getString(R.string.one_step_login_send))
                    .setListener(new DialogActionListener() {

                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            if (!NetworkUtils.isNetworkAvailable()) {
                                ToastUtils.showErrorToast(context, R.string.net_no);
                            } else {
                                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_oneStepsend", LetvLoginSdk.sourceName + "_page_login_click_oneStepsend");

                                // Both permissions must be granted by the time of confirming;
                                // otherwise a permission error is shown.
                                if (DeviceUtils.hasPermission(context.getApplicationContext(),Manifest.permission.SEND_SMS) && DeviceUtils.hasPermission(context.getApplicationContext(),
                                        Manifest.permission.READ_PHONE_STATE)) {
                                    // An unreadable phone number stops the flow before any request
                                    // is made.
                                    if (TextUtils.isEmpty(DeviceUtils.getPhoneNumber(context))) {
                                        ToastUtils.showErrorToast(context, R.string.read_phone_number_failure);
                                        setClickable(true);
                                    } else {
                                        // onStart marks the key fetch. Each branch of the response
                                        // ends it, either through onFinish directly or through
                                        // sendSms.
                                        callback.onStart();
                                        LoginApi.getInstance().fetchLoginInfo(DeviceUtils.getLoginType(), DeviceUtils.getPhoneNumber(context), new EmptyResponseDelivery<KeyBean>() {

                                            @Override
                                            public void onNetworkResponse(Request<KeyBean> request, KeyBean response, ResponseInfo responseInfo,
                                                                          Response2.ResultStatus ret) {
                                                super.onNetworkResponse(request, response, responseInfo, ret);
                                                switch (ret) {
                                                    case SUCCESS:
                                                        // Only a non-empty key is sent, to the fixed
                                                        // recipient number given here. A missing key ends
                                                        // the flow without a message.
                                                        if (response != null && !TextUtils.isEmpty(response.getKey())) {
                                                            sendSms("10690000000000001", response.getKey());
                                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_result_oneStep");
                                                        } else {
                                                            callback.onFinish();
                                                            setClickable(true);
                                                        }
                                                        break;
                                                    case NETWORK_ERROR:
                                                    case NETWORK_NOT_AVAILABLE:
                                                    // Any failure status ends the flow and shows the
                                                    // server message when one is present.
                                                    default:
                                                        callback.onFinish();
                                                        setClickable(true);
                                                        if(!TextUtils.isEmpty(responseInfo.message)){
                                                            ToastUtils.showToast(context, responseInfo.message);
                                                        }
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils.showErrorToast(context, R.string.permission_error);
                                    setClickable(true);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            setClickable(true);
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_oneStepcancel", LetvLoginSdk.sourceName + "_page_login_click_oneStepcancel");

                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setClickable(true);
                }
            });


        }
    }

    /**
     * Takes effect at the next login response, which finishes the callback and logs out instead of
     * retrying.
     */
    public void markCancelled(){
        retryCount = -1;
    }


    /**
     * Ends the fetch phase first, because the login phase only starts once the send is reported.
     */
    public void sendSms(final String phoneNumber, final String smsContent) {
        callback.onFinish();
        setClickable(true);
        // Every call uses request code 0 with FLAG_UPDATE_CURRENT, so the one PendingIntent
        // carries the latest token. The receiver registered by an earlier call is removed first.
        final String sendToken = UUID.randomUUID().toString();
        Intent it = new Intent(smsAction);
        // Limits the sent-result broadcast to this app's own package.
        it.setPackage(context.getPackageName());
        it.putExtra("sendToken", sendToken);
        PendingIntent mPending = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        // Removes any receiver from an earlier send before the new one is registered.
        unregisterSmsReceiver();
        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || !sendToken.equals(intent.getStringExtra("sendToken"))) {
                    return;
                }
                // A successful send starts polling and disables the button again, undoing what the
                // start of sendSms did.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        loginWithCode(smsContent, DeviceUtils.getPhoneNumber(OneStepLoginView.this.context));
                        callback.onStart();
                        setClickable(false);
                        break;
                    default:
                        // A failed send only shows an error; the button stays enabled from the
                        // start of sendSms.
                        ToastUtils.showErrorToast(OneStepLoginView.this.context, R.string.send_sms_failure);
                        break;
                }

            }
        };
        context.registerReceiver(smsReceiver, new IntentFilter(smsAction));
        SmsManager smsManager = SmsManager.getDefault();
        // Long content is split into parts, and every part reports through the same PendingIntent.
        ArrayList<String> list = smsManager.divideMessage(smsContent);

        for (String message : list) {
            smsManager.sendTextMessage(phoneNumber, null, message, mPending, null);
        }
    }

    public void unregisterSmsReceiver() {
        // Does nothing when no receiver is held. Clearing the field makes a second call do
        // nothing.
        if (context != null && smsReceiver != null) {
            context.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Every listener passed in, including null, is replaced by this handler. It reports the
        // click, starts a new run with retryCount 0, and opens the dialog.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_oneStep", LetvLoginSdk.sourceName + "_page_login_click_oneStep");
                retryCount = 0;
                showOneStepDialog();
            }
        });
    }


    public void setOneStepLoginCallback(OneStepLoginCallback callback) {
        this.callback = callback;
    }

    /**
     * onStart and onFinish bracket each network phase: first the key fetch, then the login polling
     * after the SMS is sent.
     */
    public interface OneStepLoginCallback {
        void onStart();

        void onFinish();
    }
}
