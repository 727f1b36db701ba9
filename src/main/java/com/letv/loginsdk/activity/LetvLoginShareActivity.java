/*
 * Lists the accounts stored on the device through AccountManager and lets the user sign in with
 * one by tapping its row. onCreate fills accountList in initViews, then showAccountList shows the
 * first two entries or all of them. A tap stores the row's token, name, position and view in
 * fields, and checkAccountLogin asks the server whether that token is still valid. On success the
 * token is saved and fetchUserInfo loads the profile by UID, returns it with result code 250 and
 * notifies any registered LoginCallback; error code 1014 opens a dialog that either logs in again
 * by name or deletes the account and animates its row out.
 */
package com.letv.loginsdk.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.R;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UidBean;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.model.UserInfo;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.AccountHelper;
import com.letv.loginsdk.util.AccountListAdapter;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.MyListView;
import com.letv.loginsdk.view.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明:账号共享方案:
 * 调用方式:startShareLogin，直接打开共享的账号列表页面
 *
 */
public class LetvLoginShareActivity extends Activity implements View.OnClickListener{
    /**
     * Every stored account, in the reverse of the order getAccounts returns. Each map holds the
     * keys KEY_LOGIN_NAME, KEY_LOGIN_UID, KEY_LOGIN_SSOTOKEN and KEY_LOGIN_NUM. Adapter positions
     * equal indices here because the shown rows are always a prefix of this list.
     */
    private List<Map<String, String>> accountList = new ArrayList<Map<String, String>>();
    private TextView otherAccountText;
    private TextView moreAccountText;
    private TextView servicePhoneNumber;
    private ImageView pulldownImage;
    private ImageView backImage;
    private TextView accountNameText;
    private MyListView accountListView;
    /**
     * Replaced on each showAccountList call; in collapsed mode it holds a new list with only the
     * first two entries.
     */
    private AccountListAdapter accountAdapter;
    /**
     * Index of the last tapped row; the dialog's confirm handler and the row removal read it after
     * the server reply.
     */
    private int selectedPosition;
    private View selectedItemView;
    private View loadingLayout;
    /**
     * Shown only when there are more than two accounts, and hidden again once the full list is
     * expanded.
     */
    private LinearLayout moreAccountLayout;
    private LinearLayout servicePhoneLayout;
    /** 是否展示所有账号 */
    private boolean showAllAccounts = false;
    /** ssoToken */
    private String ssoToken;
    /** 用户登录名称 */
    private String loginName;
    /** 用户信息 */
    private UserBean userBean = new UserBean();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 250 && data != null) {
            setResult(250, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letv_login_share);
        // 统计代码：帐号中心登录其他帐号页面PV量
        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_share_PV", LetvLoginSdk.sourceName + "_page_share_PV");
        // initViews must run first because it fills accountList, which showAccountList reads; with
        // no accounts the list view stays hidden.
        initViews();
        showAccountList();
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.imageView_loginShareActivity_Back);
        otherAccountText = (TextView) findViewById(R.id.otheraccount_textView);
        moreAccountText = (TextView) findViewById(R.id.moreaccount_textView);
        pulldownImage = (ImageView) findViewById(R.id.imageView_pulldown);
        servicePhoneLayout = (LinearLayout) findViewById(R.id.service_phone_layout);
        //分区域展示服务电话
        if("CN".equals(LetvLoginSdk.region)){
            servicePhoneLayout.setVisibility(View.VISIBLE);
        }
        servicePhoneNumber = (TextView) findViewById(R.id.service_phonenumber);
        // OR-ing in the underline flag keeps the paint flags the view already has.
        servicePhoneNumber.setPaintFlags(servicePhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        accountListView = (MyListView) findViewById(R.id.listView_show_account);
        accountListView.setVisibility(View.GONE);
        moreAccountLayout = (LinearLayout) findViewById(R.id.linearlayout_moreaccount);
        moreAccountLayout.setVisibility(View.GONE);
        backImage.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
        moreAccountText.setOnClickListener(this);
        servicePhoneNumber.setOnClickListener(this);
        pulldownImage.setOnClickListener(this);

        /** 获得账号列表 */
        try {
            // The loop runs from the last account to the first, so getAccounts order [A, B, C]
            // becomes accountList [C, B, A], and the collapsed view shows C and B.
            AccountManager accountManager = AccountManager.get(this);
            Account[] account = AccountHelper.getInstance().getAccounts(this);
            if (account.length > 0) {
                Logger2.log("YDD", "==账户显示：===" + account.length);
                for (int i = account.length - 1; i >= 0; i--) {
                    String name = accountManager.getUserData(account[i], "LoginName");
                    String uid = accountManager.getUserData(account[i], "UID");
                    String sosToken = accountManager.getUserData(account[i], "SsoToken");
                    String logNum = accountManager.getUserData(account[i], "Login_num");
                    Logger2.log("YDD", "【" + i + "】账户名：" + name + "  LoginNum:" + logNum);
                    Map<String, String> info = new HashMap<String, String>();
                    info.put("KEY_LOGIN_NAME", name);
                    info.put("KEY_LOGIN_UID", uid);
                    info.put("KEY_LOGIN_SSOTOKEN", sosToken);
                    info.put("KEY_LOGIN_NUM", logNum);
                    accountList.add(info);
                }
            }
        } catch (Exception e) {
            // Any exception while reading accounts is only logged; accountList keeps the entries
            // added before it and the page shows those.
            Logger2.log("YDD  AccountManager", "changeList Exception: " + e.toString());
        }
        Logger2.log("YDD" + "===", "share listsize---" + accountList.size());
        // More than two is the threshold because the collapsed view shows two rows; with exactly
        // two accounts nothing is hidden, so the expand control stays gone.
        if(accountList.size() > 2){
            moreAccountLayout.setVisibility(View.VISIBLE);
        }
    }

    /** token失效后弹出弹框 */
    private void showTokenFailureDialog(final int position) {
        // position is the accountList index of the account whose token failed; onCancel passes it
        // on to the row removal.
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.showDialog().setTitleText(getString(R.string.account_token_failure_dialog_title)).setContent(getString(R.string.account_token_failure_dialog_content))
                .setSureText(getResources().getString(R.string.account_token_failure_dialog_Yesbutton))
                .setListener(new DialogActionListener() {

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // This page stays open under the login page, so a successful login there
                        // returns code 250 through onActivityResult.
                        LetvLoginActivity.startLoginWithUsername(LetvLoginShareActivity.this, false, true, accountList.get(selectedPosition).get("KEY_LOGIN_NAME"), false);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        //只剩一个账号时打开登录页面
                        Account[] accounts = AccountHelper.getInstance().getAccounts(LetvLoginShareActivity.this);
                        // The count is read before the account is deleted, so a length of one
                        // means the failing account is the last one stored.
                        if(accounts.length == 1){
                            Logger2.log("YDD", "account.length是1");
                            LetvLoginActivity.startLogin(LetvLoginShareActivity.this, false);
                            finish();
                        }
                        // ssoToken was reset by the server reply to the failed row's token, so
                        // this deletes that account, and the row is then animated out.
                        AccountHelper.getInstance().deleteAccount(LetvLoginShareActivity.this, ssoToken);
                        removeAccountWithAnimation(selectedItemView, position);
                    }
                });
    }

    /** 启动登录共享的账号列表页面 */
    public static void startShareLogin(Activity activity) {
        // A null or empty array opens the normal login page at once instead of an empty list.
        Account[] accounts = AccountHelper.getInstance().getAccounts(activity);
        if (accounts != null && accounts.length > 0) {
            if (accounts.length > 0) {
                AccountManager accountManager = AccountManager.get(activity);
                for(int i = 0; i< accounts.length; i++){
                    try {
                        // 预先读取账户数据，读取出错则直接打开登录页面
                        accountManager.getUserData(accounts[i], "LoginName");
                    }catch (Exception e){
                        Logger2.log("YDD", "==账户显示前catch：===" + e.toString());
                        LetvLoginActivity.startLogin(activity, true);
                        return;
                    }
                }
                Logger2.log("YDD", "==账户显示：===" + accounts.length);
                Intent intent = new Intent(activity, LetvLoginShareActivity.class);
                // It is started for a result with the configured request code, so the caller gets
                // the 250 result and user data when an account login succeeds.
                activity.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
            }
        }else {
            LetvLoginActivity.startLogin(activity, true);
        }
    }

    /** 删除列表中选定的账号 */
    private void removeAccountWithAnimation(View currentView, final int position) {
        android.view.animation.Animation.AnimationListener animationListener = new android.view.animation.Animation.AnimationListener() {

            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                // The entry is removed only when the animation ends, so the row stays on screen
                // while it slides out. The adapter is then given a new list: in collapsed mode the
                // first min(2, size) entries, e.g. three accounts minus one gives two rows;
                // removing the only account leaves an empty adapter.
                accountList.remove(position);
                if (showAllAccounts) {
                    accountAdapter.setData(accountList);
                } else {
                    // Copying subList into a new ArrayList keeps the adapter from holding a view
                    // backed by accountList.
                    accountAdapter.setData(new ArrayList<Map<String, String>>(accountList.subList(0, Math.min(2, accountList.size()))));
                }
                accountAdapter.notifyDataSetChanged();
                Logger2.log("YDD"," mSelectList == " + accountList.size() + " mAdapter ==  " + accountAdapter.getCount());
            }
        };

        // The slide-out animation comes from the out_to_right resource, and its listener drives
        // the list update above.
        android.view.animation.Animation animationSet = (android.view.animation.Animation) AnimationUtils.loadAnimation(this, R.anim.out_to_right);
        if (animationListener != null) {
            animationSet.setAnimationListener(animationListener);
        }
        currentView.startAnimation(animationSet);
    }

    /** 根据服务器返回的UID获取用户信息 */
    private void fetchUserInfo(final String uid) {
        // The token is captured when the request starts, so the bean gets the token that passed
        // the login check even if ssoToken changes while the request is pending.
        final String token = ssoToken;
        LoginApi.getInstance().getUserInfoByUid(uid, new EmptyResponseDelivery() {
            public void handleCacheResponse(Request<UserInfo> request, UserInfo result, ResponseInfo responseInfo, Response2.CacheListener listener) {
                // Only the SUCCESS cache state is handled; any other state leaves the page as it
                // is.
                if (listener == Response2.CacheListener.SUCCESS) {
                    if (result != null) {
                        Logger2.log("YDD", "username" + result.getUsername());
                        userBean.setUsername(result.getUsername());
                        userBean.setUid(result.getUid());
                        userBean.setStatus(result.getStatus());
                        userBean.setPicture(result.getPicture());
                        userBean.setPicture200x200(result.getPicture200x200());
                        userBean.setPicture70x70(result.getPicture70x70());
                        userBean.setPicture50x50(result.getPicture50x50());
                        userBean.setNickname(result.getNickname());
                        userBean.setMobile(result.getMobile());
                        userBean.setEmail(result.getEmail());

                        // The validated token is stored in the bean beside the profile fields, so
                        // the caller gets both in one object.
                        userBean.setSsoTK(token);

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        Logger2.log("YDD", "username" + userBean.getUsername());
                        bundle.putSerializable("userBean", userBean);
                        intent.putExtras(bundle);
                        // 250 is the success code that onActivityResult also forwards, so callers
                        // see one code whether the login happened here or in a child page.
                        LetvLoginShareActivity.this.setResult(250, intent);
                        // 登录成功回调
                        LoginCallback loginCallback = LoginConfigManager.getInstance().getLoginCallback();
                        if (loginCallback != null) {
                            loginCallback.loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, userBean);
                        }
                        // The activity finishes only after the callback has run, and the result
                        // set above goes back to the activity that started it.
                        LetvLoginShareActivity.this.finish();
                    } else {
                        // A successful state with a null body is reported to the user with the
                        // no-network message.
                        ToastUtils.showToast(LetvLoginShareActivity.this, R.string.net_no);
                    }
                }
            }

            @Override
            public void onCacheResponse(Request request, BaseResponse response, ResponseInfo responseInfo, Response2.CacheListener listener) {
                // The generic response is cast to UserInfo, the type this request delivers, before
                // the typed handler runs.
                handleCacheResponse(request, (UserInfo)response, responseInfo, listener);
            }
        });
    }

    private void showAccountList() {
        // With no accounts nothing is shown and no item listener is set.
        if (accountList.size() >= 1) {
            accountListView.setVisibility(View.VISIBLE);
            if(showAllAccounts) {
                accountAdapter = new AccountListAdapter(accountList, this);
            }else {
                // Collapsed mode shows index 0, plus index 1 when a second account exists.
                List<Map<String, String>> listmap = new ArrayList();
                listmap.add(accountList.get(0));
                if (accountList.size() >= 2) {
                    listmap.add(accountList.get(1));
                }
                accountAdapter = new AccountListAdapter(listmap, this);
            }
            accountListView.setDividerHeight(0);
            accountListView.setAdapter(accountAdapter);

            // The listener is set again on each call, replacing the previous one along with the
            // adapter.
            accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 统计代码：帐号中心登录其他帐号页面点击"点击登录按钮"事件
                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_share_click_login", LetvLoginSdk.sourceName + "_page_share_click_login");
                    // The tapped row shows its loading view and its name is blanked; the server
                    // reply or the offline branch restores both.
                    loadingLayout = view.findViewById(R.id.text_loading_layout);
                    accountNameText = ((TextView) view.findViewById(R.id.button_item_showaccount));
                    loadingLayout.setVisibility(View.VISIBLE);
                    accountNameText.setText("");
                    selectedPosition = position;
                    selectedItemView = view;
                    // checkAccountLogin keeps the token, name, position and row of this click
                    // for its response.
                    ssoToken = accountList.get(position).get("KEY_LOGIN_SSOTOKEN");
                    loginName = accountList.get(position).get("KEY_LOGIN_NAME");
                    checkAccountLogin();
                }
            });
        }
    }

    /** 判断账号是否登录 */
    private void checkAccountLogin() {
        // When offline no request is sent, and the row goes back to its normal state at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvLoginShareActivity.this, R.string.net_no);
            loadingLayout.setVisibility(View.GONE);
            accountNameText.setText(loginName);
        } else {
            final String token = ssoToken;
            final String name = loginName;
            final int clickedPosition = selectedPosition;
            final View itemView = selectedItemView;
            final View loading = loadingLayout;
            final TextView nameText = accountNameText;
            LoginApi.getInstance().getJudgeLogin(token, new EmptyResponseDelivery() {
                public void handleNetworkResponse(Request<UidBean> request, UidBean result, ResponseInfo responseInfo, Response2.ResultStatus status) {
                    Logger2.log("YDD判断账号是否登录 返回 == " + status);
                    loading.setVisibility(View.GONE);
                    nameText.setText(name);
                    // The captured click values are written back so the fields describe the row
                    // this reply belongs to, even if another row was tapped while the request was
                    // pending. The failure dialog and account removal read these fields
                    // afterwards.
                    ssoToken = token;
                    loginName = name;
                    selectedPosition = clickedPosition;
                    selectedItemView = itemView;
                    if (status == Response2.ResultStatus.SUCCESS) {
                        if (result != null) {
                            // 统计代码：帐号中心登录其他帐号页面登录成功
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_share_result_LoginSucces", LetvLoginSdk.sourceName + "_page_share_result_LoginSucces");
                            Logger2.log("YDD判断账号是否登录 返回 == " + status + "  result ==" + result.uid);
                            // The token is saved as the session token before the profile is
                            // fetched; fetchUserInfo then finishes the activity.
                            SessionManager.getInstance().saveSsoToken(token);
                            result.setSsoTK(token);
                            ToastUtils.showToast(LetvLoginShareActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);
                            fetchUserInfo(result.uid);
                        }
                    } else {
                        // Error code 1014 is treated as an expired token and opens the re-login or
                        // delete dialog; other errors show the server message only when it is
                        // non-empty.
                        if (responseInfo.errorCode == 1014) {
                            showTokenFailureDialog(clickedPosition);
                        } else if (!TextUtils.isEmpty(responseInfo.message)) {
                            ToastUtils.showToast(LetvLoginShareActivity.this, responseInfo.message);
                        }
                    }
                }

                @Override
                public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo responseInfo, Response2.ResultStatus status) {
                    // The generic response is cast to UidBean, the type the login check delivers,
                    // and passed to the typed handler.
                    handleNetworkResponse(request, (UidBean) response, responseInfo, status);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView_loginShareActivity_Back) {
            // Going back finishes without setting a result.
            finish();
        } else if(id == R.id.otheraccount_textView){
            // This page stays open under the login page, so that page's 250 result comes back
            // through onActivityResult.
            LetvLoginActivity.startLogin(LetvLoginShareActivity.this, false);
        }else if (moreAccountLayout.getVisibility() == View.VISIBLE && id == R.id.moreaccount_textView) {
            moreAccountLayout.setVisibility(View.GONE);
            showAllAccounts = true;
            showAccountList();
        }else if(id == R.id.imageView_pulldown){
            moreAccountLayout.setVisibility(View.GONE);
            showAllAccounts = true;
            showAccountList();
        }else if(id == R.id.service_phonenumber){
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "400 555 0100"));
            startActivity(intent);
        }
    }
}
