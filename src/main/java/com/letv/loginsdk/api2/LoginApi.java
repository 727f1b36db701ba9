/*
 * Wraps the account server's HTTP endpoints behind one shared object: each public method builds a
 * JsonRequest with a URL, parameters, a parser and a cache policy, executes it, and usually
 * forwards the parsed bean to the caller's EmptyResponseDelivery. A few calls keep their results
 * themselves instead: server time, domain and country data go into SessionManager and static
 * fields rather than back to the caller. Captcha images take a separate path. fetchCaptcha first
 * asks the server for an image URL, and loadCaptcha starts from a known URL; both hand it to
 * CaptchaTask, which downloads the image with an Apache HttpClient off the main thread.
 * CaptchaTask then reports the bitmap and the captchaId cookie to the listener stored in the
 * listener field.
 */
package com.letv.loginsdk.api2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.api.AccountUrls;
import com.letv.loginsdk.api.JsonRequest;
import com.letv.loginsdk.model.AgreementBean;
import com.letv.loginsdk.model.ApiResponse;
import com.letv.loginsdk.model.BindStatus;
import com.letv.loginsdk.model.CellInfo;
import com.letv.loginsdk.model.CountryArea;
import com.letv.loginsdk.model.CountryInfoBean;
import com.letv.loginsdk.model.KeyBean;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.ResultBean;
import com.letv.loginsdk.model.ResultBean2;
import com.letv.loginsdk.model.SendCodeResponse;
import com.letv.loginsdk.model.TimeBean;
import com.letv.loginsdk.model.UidBean;
import com.letv.loginsdk.model.UrlBean;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.model.UserInfo;
import com.letv.loginsdk.http.dispatch.HttpUrlConnectionStack;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Request.CachePolicy;
import com.letv.loginsdk.http.dispatch.Response2.CacheListener;
import com.letv.loginsdk.http.dispatch.Response2.ResultStatus;
import com.letv.loginsdk.net.response.callback.DiskBasedCache;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.net.response.callback.NoCache;
import com.letv.loginsdk.parser.BindStatusParser;
import com.letv.loginsdk.parser.CountryInfoParser;
import com.letv.loginsdk.parser.CountryListParser;
import com.letv.loginsdk.parser.KeyParser;
import com.letv.loginsdk.parser.LoginParser;
import com.letv.loginsdk.parser.PasswordParser;
import com.letv.loginsdk.parser.ResultParser;
import com.letv.loginsdk.parser.ResultParser2;
import com.letv.loginsdk.parser.StatusParser;
import com.letv.loginsdk.parser.TimeParser;
import com.letv.loginsdk.parser.UidParser;
import com.letv.loginsdk.parser.UrlParser;
import com.letv.loginsdk.parser.UrlResultParser;
import com.letv.loginsdk.parser.UserInfoParser;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.HashUtils;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 账号登录Api.
 * 单例模式，获取方式：LoginApi.getInstance().
 */
public class LoginApi {
	/**
	 * Shared by fetchCaptcha, loadCaptcha and every CaptchaTask. A task reads this field only when
	 * it finishes, so whichever listener was stored last receives the result, even if an earlier
	 * call started that task.
	 */
	private EmptyImageListener listener;

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private LoginApi() {
	}

	/**
	 * volatile makes a thread that sees a non-null reference in the unlocked check also see a
	 * fully constructed object.
	 */
	private static volatile LoginApi instance = null;

	/**
	 * Double-checked locking. The first check skips the lock once the instance exists, and the
	 * second check, inside the lock, stops two threads that both saw null from creating two
	 * instances.
	 */
	public static LoginApi getInstance() {
		if (instance == null) {
			synchronized (LoginApi.class) {
				if (instance == null) {
					instance = new LoginApi();
				}
			}
		}
		return instance;
	}

    /**
     * 获取验证码Cookie，请求验证码时需要
     */
    private String getCaptchaCookie(HttpClient httpClient) {
        // The cast holds for the only caller shown, which passes a DefaultHttpClient, a subclass
        // of AbstractHttpClient that exposes the cookie store.
        AbstractHttpClient client = (AbstractHttpClient) httpClient;
        List<Cookie> cookies = client.getCookieStore().getCookies();
        String cookie = null;
        // Visits every cookie the download stored and skips cookies with an empty or null name.
        for (int i = 0; i < cookies.size(); i++) {
            Cookie c = cookies.get(i);
            String name = c.getName();
            if (!TextUtils.isEmpty(name)) {
                // If several cookies are named captchaId, the loop does not stop at the first, so
                // the value of the last one in the list is returned.
                if (name.equals("captchaId")) {
                    cookie = c.getValue();
                }
            }
        }
        // Returns null when no captchaId cookie was set; the result is still passed on to onLoaded
        // with the bitmap.
        return cookie;
    }

    /**
     * 第三方Token登录
     */
    private void thirdPartLogin(String thirdPartLoginApi, final EmptyResponseDelivery<UserBean> accountListener) {
        // Shared by the five loginBy methods below. The whole credential set is already encoded in
        // the URL, so no parameters are added. NoCache with NETWORK_ONLY means a login result is
        // never stored or replayed from disk. LoginParser turns the reply into a UserBean.
        new JsonRequest<UserBean>(UserBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(thirdPartLoginApi)
                .setParser(new LoginParser()).setCallback(new EmptyResponseDelivery<UserBean>() {
                    @Override
					public void onNetworkResponse(Request<UserBean> request, UserBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","thirdPartLoginTask NetworkResponseState == " + resultStatus);
						Logger2.log("ZSM","thirdPartLoginTask hull == " + responseInfo.message);
                        // Forwards every outcome, failures included, so the caller must check
                        // resultStatus and allow for a null bean.
                        accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 获取验证码地址
     */
    public void fetchCaptcha(Context context, EmptyImageListener imageListener) {
        // Stored before the URL request starts, because CaptchaTask reports through this field and
        // not through a parameter.
        this.listener = imageListener;
        EmptyResponseDelivery<UrlBean> listener = new EmptyResponseDelivery<UrlBean>() {
            @Override
			public void onNetworkResponse(Request<UrlBean> request, UrlBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                // On a failed request or a null bean, nothing further happens and the image
                // listener is never called, neither onLoaded nor onError.
                if( resultStatus == ResultStatus.SUCCESS && bean != null){
                	Logger2.log("ZSM == 获取图片验证码 url ==" + bean.getUrl());
                    // An invalid URL is also dropped without a callback; only a URL that passes
                    // DeviceUtils.isValidUrl starts the download.
                    if (DeviceUtils.isValidUrl(bean.getUrl())) {
                        new CaptchaTask().execute(bean.getUrl());
                    }
                }
			}
		};
		
        // First of the two steps: this JSON request only returns the captcha image address, and
        // the image itself is fetched by CaptchaTask in the callback above.
        new JsonRequest<UrlBean>(UrlBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY)
                .setUrl(AccountUrls.getInstance().getCaptchaUrl())
                .setParser(new UrlParser())
                .setCallback(listener)
                .execute();
    }

	/**
	 * Posts the mobile parameters built from cellInfo and telNum to the create-quick-login URL and
	 * hands the parsed KeyBean, or the failure, straight to the caller.
	 */
	public void fetchLoginInfo(CellInfo cellInfo, String telNum, final EmptyResponseDelivery<KeyBean> accountListener) {
        new JsonRequest<KeyBean>(KeyBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache())
                .setUrl(AccountUrls.getInstance().getCreateQuickLoginUrl())
                .setParams(AccountUrls.getInstance().getMobileParams(cellInfo, telNum))
                .setParser(new KeyParser())
                .setCallback(new EmptyResponseDelivery<KeyBean>() {
                    @Override
					public void onNetworkResponse(Request<KeyBean> request, KeyBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                        accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				})
                .execute();
    }

    /**
     * 提交验证码，登录
     */
    public void login(CellInfo cellInfo, String telNum, String captcha, final EmptyResponseDelivery<UserBean> accountListener) {
        // Posts the phone number and entered captcha, combined with cellInfo, to the
        // check-quick-login URL; the reply is parsed into a UserBean by the same LoginParser the
        // other login calls use.
        new JsonRequest<UserBean>(UserBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getCheckQuickLoginUrl())
                .setParams(AccountUrls.getInstance().getCaptchaParams(cellInfo, telNum, captcha)).setParser(new LoginParser()).setCallback(new EmptyResponseDelivery<UserBean>() {
                    @Override
					public void onNetworkResponse(Request<UserBean> request, UserBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                        accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 用户登录，直接通过电话密码登录
     */
    public void loginWithDetails(CellInfo cellInfo, String flag, String poto, String telNum, String pwd, String cpatchaId, final EmptyResponseDelivery<UserBean> accountListener) {
        // All six arguments go unchanged into AccountUrls.getLoginParams, so their meaning and
        // encoding are set there. The two log lines read responseInfo.message before the caller is
        // notified.
        new JsonRequest<UserBean>(UserBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getLoginUrl())
                .setParams(AccountUrls.getInstance().getLoginParams(cellInfo, flag, poto, telNum, pwd, cpatchaId)).setParser(new LoginParser()).setCallback(new EmptyResponseDelivery<UserBean>() {
                    @Override
					public void onNetworkResponse(Request<UserBean> request, UserBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                		Logger2.log("ZSM","getLoginTask NetworkResponseState == " + resultStatus);
                		Logger2.log("ZSM","getLoginTask hull == " + responseInfo.message);
                        accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 查询国家和国家级别的信息
     */
    public void getCountryArea(final EmptyResponseDelivery<CountryArea> accountListener) {
        // Uses a disk cache named getCountryAreaTask, so the country list can be answered from the
        // last stored copy before the network is asked.
        new JsonRequest<CountryArea>(CountryArea.class).setCachePolicy(CachePolicy.CACHE_THEN_NETROWK).setCache(new DiskBasedCache("getCountryAreaTask"))
                .setParser(new CountryListParser()).setCallback(new EmptyResponseDelivery<CountryArea>() {

                    @Override
					public void onCacheResponse(Request<CountryArea> request, CountryArea bean, ResponseInfo responseInfo, CacheListener cacheStatus) {
                    	Logger2.log("YDD","getCountryAreaTask onCacheResponse == " + cacheStatus + "语言是否改变:"
                    	        + SessionManager.getInstance().isLanguageChanged());
                    	// 缓存可用且语言未改变时使用缓存，否则从网络重新获取
                    	if (cacheStatus == CacheListener.SUCCESS && !SessionManager.getInstance().isLanguageChanged()) {
	                        accountListener.onCacheResponse(request, bean, responseInfo, cacheStatus);
	                    } else {
	                        // The flag is cleared only after a successful network response, so the
	                        // cache stays unused until the new-language list has arrived.
	                        // The request chain below sets no URL of its own, so this branch is
	                        // the only place the country-area URL is assigned to this request.
	                        request.setUrl(AccountUrls.getInstance().getCountryAreaUrl());
	                    }
					}

					@Override
					public void onNetworkResponse(Request<CountryArea> request, CountryArea bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("YDD","getCountryAreaTask onNetworkResponse == " + resultStatus);
						if (resultStatus == ResultStatus.SUCCESS) {
							SessionManager.getInstance().setLanguageChanged(false);
						}
	                    // Called for every network outcome, so on failure the caller still gets
	                    // the status while the language flag stays set.
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    public void getCurrentDomainName(String codeStr) {
        // Has no caller callback. A successful reply only changes global state: the SSO URL, the
        // image cache and the stored country fields. A failed status is silently ignored.
        new JsonRequest<CountryInfoBean>(CountryInfoBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getAreaDomainUrl(codeStr)).setParser(new CountryInfoParser())
                .setCallback(new EmptyResponseDelivery<CountryInfoBean>() {
                    @Override
					public void onNetworkResponse(Request<CountryInfoBean> request, CountryInfoBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getCurrentDomainName onNetworkResponse == " + resultStatus);
						if(resultStatus == ResultStatus.SUCCESS){
							if (bean != null) {
		                        // Static field, so every later request that reads
		                        // LetvLoginSdk.ssoUrl picks up the new country's SSO address.
		                        LetvLoginSdk.ssoUrl = bean.getCountrySsoUrl();

		                        // Cached images are dropped under the domain name stored before
		                        // this call, so images from the previous domain are not reused.
		                        // The domain name itself is not updated here.
		                        String currDomainName = SessionManager.getInstance().getDomainName();
		                        if (!TextUtils.isEmpty(currDomainName)) {
		                            ImageLoader.clear(currDomainName);
		                        }

		                        // Country id, code and image are stored together so the three
		                        // values always come from the same reply.
		                        SessionManager.getInstance().setCountryId(bean.getCountryID());
		                        SessionManager.getInstance().setCountryCode(bean.getCountryCode());
		                        SessionManager.getInstance().setCountryImage(bean.getCountryImage());
		                    } else {
		                    	// 出错提示
		                        ToastUtils.show(LetvLoginSdk.appContext, responseInfo.message);
		                    }
						}						
					}
				}).execute();
    }

    /**
     * 更改用户性别
     */
    public void updateUserGender(String uid, int gender, final EmptyResponseDelivery<ResultBean2> accountListener) {
        // Gender and uid are placed in the URL by getUpdateGenderUrl; the reply is parsed by
        // ResultParser2 and passed on unchanged.
        new JsonRequest<ResultBean2>(ResultBean2.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getUpdateGenderUrl(uid, gender)).setParser(new ResultParser2())
                .setCallback(new EmptyResponseDelivery<ResultBean2>() {
                    @Override
					public void onNetworkResponse(Request<ResultBean2> request, ResultBean2 bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","updateUserGenderInfo onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 加载验证码，刷新验证码时使用
     */
    public void loadCaptcha(String captchaUrl, EmptyImageListener imageListener) {
        this.listener = imageListener;
        // A URL that fails DeviceUtils.isValidUrl is ignored with no callback, although the
        // listener field has already been replaced.
        if(DeviceUtils.isValidUrl(captchaUrl)){
             new CaptchaTask().execute(captchaUrl);
        }
    }

    /**
     * 判断手机是否已经注册
     */
    public void getCheckMobileIsExit(String telNum, final EmptyResponseDelivery<ResultBean> accountListener) {
        // The phone number is built into the query URL and ResultParser reads the answer into a
        // ResultBean; the caller interprets its contents.
        new JsonRequest<ResultBean>(ResultBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getCheckMobileExistsUrl(telNum)).setParser(new ResultParser())
                .setCallback(new EmptyResponseDelivery<ResultBean>() {
                    @Override
					public void onNetworkResponse(Request<ResultBean> request, ResultBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getCheckMobileIsExit onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * Sends codeStr and nickNameStr through getUpdateNicknameUrl and passes the ResultBean2 reply
     * to the caller.
     */
    public void updateUserGenderByCode(String codeStr, String nickNameStr, final EmptyResponseDelivery<ResultBean2> accountListener) {
        new JsonRequest<ResultBean2>(ResultBean2.class).setCachePolicy(CachePolicy.NETWORK_ONLY)
                .setUrl(AccountUrls.getInstance().getUpdateNicknameUrl(codeStr, nickNameStr))
                .setParser(new ResultParser2())
                .setCallback(new EmptyResponseDelivery<ResultBean2>() {
                    @Override
					public void onNetworkResponse(Request<ResultBean2> request, ResultBean2 bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","updateUserGenderInfo onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 验证码发往邮箱
     */
    public void getClientSendEmailCode(String username, String sid, String noCheckLogin, final EmptyResponseDelivery<SendCodeResponse> accountListener) {
        // The username, sid and noCheckLogin values are all carried in the URL; StatusParser
        // produces the SendCodeResponse.
        new JsonRequest<SendCodeResponse>(SendCodeResponse.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getSendEmailCodeUrl(username, sid, noCheckLogin))
                .setParser(new StatusParser())
                .setCallback(new EmptyResponseDelivery<SendCodeResponse>() {
                    @Override
					public void onNetworkResponse(Request<SendCodeResponse> request, SendCodeResponse bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getClientSendEmailCodeTask onNetworkResponse == " + resultStatus);
						Logger2.log("ZSM","getClientSendEmailCodeTask hull == " + responseInfo.message);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 获取验证码，用于登录
     */
    public void getClientSendCode(String locale, String platform, String mobile, String sid, final EmptyResponseDelivery<SendCodeResponse> accountListener) {
        // Locale, platform, mobile and sid are all built into the URL, and the reply is read by
        // the same StatusParser as the e-mail variant above.
        new JsonRequest<SendCodeResponse>(SendCodeResponse.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getClientSendCodeUrl(locale, platform, mobile, sid))
                .setParser(new StatusParser())
                .setCallback(new EmptyResponseDelivery<SendCodeResponse>() {
                    @Override
					public void onNetworkResponse(Request<SendCodeResponse> request, SendCodeResponse bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getClientSendCodeTask onNetworkResponse == " + resultStatus);
						Logger2.log("ZSM","getClientSendCodeTask hull == " + responseInfo.message);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 获取服务时间戳
     */
    public void getServerTime() {
        // Runs without a caller callback: a successful reply only updates the stored clock offset,
        // and a failure leaves the previous offset in place.
        new JsonRequest<TimeBean>(TimeBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getServiceTimeUrl()).setParser(new TimeParser())
                .setCallback(new EmptyResponseDelivery<TimeBean>() {
                    @Override
					public void onNetworkResponse(Request<TimeBean> request, TimeBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                		if (resultStatus == ResultStatus.SUCCESS && bean!=null ) {
                			// The offset is in seconds, because the server stamp is compared with
                			// local milliseconds divided by 1000. For example, a server stamp of
                			// 1000 and a local clock of 990500 ms gives 1000 - 990 = 10.
                			SessionManager.getInstance().setServerTimeOffset(bean.getStime() - System.currentTimeMillis() / 1000);
                			// The same difference is also written into HttpUrlConnectionStack's
                			// static field, so the request layer can read the offset without going
                			// through SessionManager.
                			HttpUrlConnectionStack.serverTimeOffset = bean.getStime() - System.currentTimeMillis() / 1000;
                			// Records when the sync happened, in local milliseconds rather than
                			// seconds.
                			SessionManager.getInstance().setTimeSyncMillis(System.currentTimeMillis());
                		}
					}
				}).execute();
    }

    /**
     * 获取服务协议地址
     */
    public void getServiceAgreementAddress(final EmptyResponseDelivery<AgreementBean> accountListener) {
        // UrlResultParser reads the agreement address into an AgreementBean, which is forwarded
        // unchanged.
        new JsonRequest<AgreementBean>(AgreementBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getServiceAgreementUrl()).setParser(new UrlResultParser())
                .setCallback(new EmptyResponseDelivery<AgreementBean>() {
                    @Override
					public void onNetworkResponse(Request<AgreementBean> request, AgreementBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getServiceAgreementAddress onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 判断邮箱是否注册
     */
    public void getCheckEmailIsExit(String email, final EmptyResponseDelivery<ResultBean> accountListener) {
        // Same flow as the phone-number check, with the e-mail address placed in the query URL.
        new JsonRequest<ResultBean>(ResultBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getCheckEmailExistsUrl(email)).setParser(new ResultParser())
                .setCallback(new EmptyResponseDelivery<ResultBean>() {
                    @Override
					public void onNetworkResponse(Request<ResultBean> request, ResultBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getCheckEmailIsExit onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 更新用户生日信息
     */
    public void updateUserInfo(String UID, String birthday, final EmptyResponseDelivery<ResultBean2> accountListener) {
        // The uid and birthday are built into the URL by getUpdateBirthdayUrl; the ResultBean2
        // reply goes straight to the caller.
        new JsonRequest<ResultBean2>(ResultBean2.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getUpdateBirthdayUrl(UID, birthday)).setParser(new ResultParser2())
                .setCallback(new EmptyResponseDelivery<ResultBean2>() {
                    @Override
					public void onNetworkResponse(Request<ResultBean2> request, ResultBean2 bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","updateUserGenderInfo onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 更新地址信息
     */
    public void updateAreaInfo(String UID, String nation, String province, final EmptyResponseDelivery<ResultBean2> accountListener) {
        // Nation and province are sent together with the uid in one URL, so both fields are
        // updated by a single request.
        new JsonRequest<ResultBean2>(ResultBean2.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setUrl(AccountUrls.getInstance().getUpdateAddressUrl(UID, nation, province)).setParser(new ResultParser2())
                .setCallback(new EmptyResponseDelivery<ResultBean2>() {
                    @Override
					public void onNetworkResponse(Request<ResultBean2> request, ResultBean2 bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","updateAreaInfo onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 通过UID获取用户信息
     */
    public void getUserInfoByUid(String UID, final EmptyResponseDelivery<UserInfo> accountListener) {
        // NETWORK_THEN_CACHE lets the caller receive both a network result and a cached one, so
        // the listener's onCacheResponse and onNetworkResponse are both forwarded.
        new JsonRequest<UserInfo>(UserInfo.class).setCachePolicy(CachePolicy.NETWORK_THEN_CACHE).setUrl(AccountUrls.getInstance().getUserByUidUrl(UID)).setParser(new UserInfoParser())
                .setCallback(new EmptyResponseDelivery<UserInfo>() {
                	
                    @Override
					public void onCacheResponse(Request<UserInfo> request, UserInfo bean, ResponseInfo responseInfo, CacheListener cacheStatus) {
                    	Logger2.log("ZSM","getUserInfoByUid onCacheResponse == " + cacheStatus);
	                    accountListener.onCacheResponse(request, bean, responseInfo, cacheStatus);
					}

					@Override
					public void onNetworkResponse(Request<UserInfo> request, UserInfo bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
						Logger2.log("ZSM","getUserInfoByUid onNetworkResponse == " + resultStatus);
	                    accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * Each of these five methods only picks a different AccountUrls builder for its token
     * arguments and then shares thirdPartLogin's request, parser and forwarding.
     */
    public void loginByAccount(String accessToken, String openId, final EmptyResponseDelivery<UserBean> accountListener) {
        thirdPartLogin(AccountUrls.getInstance().getSinaWeiboLoginUrl(accessToken, openId), accountListener);
    }

    public void loginByAccountWithExtra(String accessToken, String uid, String appId, final EmptyResponseDelivery<UserBean> accountListener) {
        thirdPartLogin(AccountUrls.getInstance().getQQLoginUrl(accessToken, uid, appId), accountListener);
    }

    public void loginByToken(String accessToken, final EmptyResponseDelivery<UserBean> accountListener) {
        thirdPartLogin(AccountUrls.getInstance().getFacebookLoginUrl(accessToken), accountListener);
    }

    public void loginByPhone(String accessToken, String phone, final EmptyResponseDelivery<UserBean> accountListener) {
        thirdPartLogin(AccountUrls.getInstance().getWeixinLoginUrl(accessToken, phone), accountListener);
    }

    public void loginByCode(String code, final EmptyResponseDelivery<UserBean> accountListener) {
        thirdPartLogin(AccountUrls.getInstance().getGoogleLoginUrl(code), accountListener);
    }

    /**
     * 获取是否有账号绑定
     */
    public void getSupperIdLoginBind(String thirdToken, String tvId, final EmptyResponseDelivery<BindStatus> accountListener) {
        // The third-party token and tvId are sent as request parameters rather than in the URL,
        // and the reply is parsed into a BindStatus.
        new JsonRequest<BindStatus>(BindStatus.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getBindThirdUrl())
                .setParams(AccountUrls.getInstance().getThirdPartyParams(thirdToken, tvId)).setParser(new BindStatusParser()).setCallback(new EmptyResponseDelivery<BindStatus>() {
                    @Override
					public void onNetworkResponse(Request<BindStatus> request, BindStatus bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                		Logger2.log("YDD","getSupperIdLoginBindTask NetworkResponseState == " + resultStatus);
                		Logger2.log("YDD","getSupperIdLoginBindTask hull == " + responseInfo.message);
                        accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 根据Token获取UID
     */
    public void getJudgeLogin(String token, final EmptyResponseDelivery<UidBean> accountListener) {
        // Posts the token as a parameter to the token-check URL; UidParser extracts the result
        // into a UidBean.
        new JsonRequest<UidBean>(UidBean.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getCheckTkUrl())
                .setParams(AccountUrls.getInstance().getTokenParams(token)).setParser(new UidParser()).setCallback(new EmptyResponseDelivery<UidBean>() {
                    @Override
					public void onNetworkResponse(Request<UidBean> request, UidBean bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                    	Logger2.log("YDD","getjudgeLoginTask NetworkResponseState == " + resultStatus);
                    	Logger2.log("YDD","judgeLoginTask hull == " + responseInfo.message);
                        accountListener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 通过邮箱和电话号码注册账号
     */
    public void registerAccount(String emailOrPhoneNum, String pwd, final EmptyResponseDelivery<ApiResponse> listener) {
        // The account name and password are turned into request parameters by
        // getSsoPasswordParams, and PasswordParser reads the reply into an ApiResponse.
        new JsonRequest<ApiResponse>(ApiResponse.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getRegUserUrl())
                .setParams(AccountUrls.getInstance().getSsoPasswordParams(emailOrPhoneNum, pwd)).setParser(new PasswordParser()).setCallback(new EmptyResponseDelivery<ApiResponse>() {
                    @Override
					public void onNetworkResponse(Request<ApiResponse> request, ApiResponse bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                        listener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
				}).execute();
    }

    /**
     * 通过authorization code获取access token
     */
    public void getSupperIdLoginTokenByCode(String code, final EmptyResponseDelivery<BindStatus> listener) {
        // Exchanges the code for a token through the third-party access-token URL.
        // BindStatusParser reads the reply, as it does for the bind checks.
        new JsonRequest<BindStatus>(BindStatus.class).setCachePolicy(CachePolicy.NETWORK_ONLY)
                .setCache(new NoCache())
                .setUrl(AccountUrls.getInstance().getThirdAccessTokenUrl())
                .setParams(AccountUrls.getInstance().getThirdCodeParams(code))
                .setParser(new BindStatusParser())
                .setCallback(new EmptyResponseDelivery<BindStatus>() {
                    @Override
					public void onNetworkResponse(Request<BindStatus> request, BindStatus bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                		Logger2.log("YDD","getSupperIdLoginTokenByCodeTask NetworkResponseState == " + resultStatus);
                		Logger2.log("YDD","getSupperIdLoginTokenByCodeTask hull == " + responseInfo.message);
                        listener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
                })
                .execute();
    }

    /**
     * 获取是否有账号绑定
     */
    public void getSupperIdLoginCheckBind(String thirdToken, final EmptyResponseDelivery<BindStatus> listener) {
        // Differs from getSupperIdLoginBind in its URL and in sending only the third-party token,
        // without a tvId.
        new JsonRequest<BindStatus>(BindStatus.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getCheckThirdBindUrl())
                .setParams(AccountUrls.getInstance().getThirdTokenParams(thirdToken)).setParser(new BindStatusParser())
                .setCallback(new EmptyResponseDelivery<BindStatus>() {
                    @Override
					public void onNetworkResponse(Request<BindStatus> request, BindStatus bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                		Logger2.log("YDD","getSupperIdLoginCheckBindTask NetworkResponseState == " + resultStatus);
                		Logger2.log("YDD","getSupperIdLoginCheckBindTask hull == " + responseInfo.message);
                        listener.onNetworkResponse(request, bean, responseInfo, resultStatus);
					}
                })
                .execute();
    }

    /**
     * 检测密码强度
     */
    public void checkWeakPassword(String authKey, final EmptyResponseDelivery<ApiResponse> listener) {
        // The password is passed through HashUtils.hash before it is added as a parameter,
        // together with a fixed version value of 3.0.
        new JsonRequest<ApiResponse>(ApiResponse.class).setCachePolicy(CachePolicy.NETWORK_ONLY).setCache(new NoCache()).setUrl(AccountUrls.getInstance().getVerifyPwdUrl())
                .addParam("password", HashUtils.hash(authKey)).addParam("version", "3.0").setParser(new PasswordParser()).setCallback(new EmptyResponseDelivery<ApiResponse>() {
                    @Override
					public void onNetworkResponse(Request<ApiResponse> request, ApiResponse bean, ResponseInfo responseInfo, ResultStatus resultStatus) {
                        listener.onNetworkResponse(request, bean, responseInfo, resultStatus);
                        Logger2.log("LoginDebug", "检测是否为弱密码的回调 : " + resultStatus);
					}
				}).execute();
    }

    /**
     * Carries the decoded image and the captchaId cookie from the background thread to
     * onPostExecute; either field may be null.
     */
    private class CaptchaResult {
        public Bitmap bitmap;
        public String cookie;
    }

    /**
     * Downloads one captcha image per execution. AsyncTask runs doInBackground on a worker thread
     * and onPostExecute on the main thread, so listener callbacks arrive on the main thread.
     */
    private class CaptchaTask extends AsyncTask<String, Integer, CaptchaResult> {

        /**
         * Uses only the first URL argument. It returns a result only on HTTP 200, and any
         * exception ends in a null return.
         */
        protected CaptchaResult fetchCaptchaImage(String... params) {
            String captchaUrl = params[0];
            HttpGet get = new HttpGet(captchaUrl);
			// A new client for each download means its cookie store holds only the cookies set by
			// this one request.
			HttpClient client = new DefaultHttpClient();
			try {
				HttpResponse response = client.execute(get);
				Logger2.log("ZSM"," 获取图片验证码=" + response.getStatusLine().getStatusCode());
				// Any other status code skips the body and reaches the final return of null.
				if (response.getStatusLine().getStatusCode() == 200) {
					CaptchaResult result = new CaptchaResult();
					// Read after execute, because the client's cookie store is filled from the
					// response headers.
					result.cookie = getCaptchaCookie(client);
					HttpEntity entity = response.getEntity();
					if (entity == null) {
						Logger2.log("ZSM"," 获取图片验证码 HttpEntity is null");
					}
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					InputStream is = null;
					try {
						// The body is copied in chunks of up to 1024 bytes into memory before
						// decoding.
						byte[] buffer = new byte[1024];
						int len;
						is = entity.getContent();
						while ((len = is.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
					} finally {
						if (out != null) {
							out.close();
						}
						if (is != null) {
							is.close();
						}
					}
					// BitmapFactory returns null for bytes it cannot decode, which onCaptchaResult
					// treats as an error.
					byte[] data = out.toByteArray();
					result.bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length);
					return result;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				Logger2.log("ZSM == 获取验证码错误：  " + e.getMessage());
				e.printStackTrace();
			}catch(Exception e){
				Logger2.log("ZSM == 获取验证码错误：  " + e.getMessage());
				e.printStackTrace();
			} finally {
				// Runs on every path, success included, to release the client's connections.
				client.getConnectionManager().shutdown();
			}
			// Reached on a non-200 status or after any caught exception.
			return null;
		}

        /**
         * A null result or a missing bitmap is reported through onError(null). Otherwise onLoaded
         * gets the bitmap and the cookie, which may be null. Both paths do nothing when no
         * listener is set.
         */
        protected void onCaptchaResult(CaptchaResult result) {
            super.onPostExecute(result);
            if ((result == null) || (result.bitmap == null)) {
                if(listener != null){
                    listener.onError(null);
                }
            } else {
                Logger2.log("glh", "cookie= " + result.cookie);
                if (listener != null) {
                    listener.onLoaded(result.bitmap, result.cookie);
                }
            }
        }

        @Override
        protected CaptchaResult doInBackground(String... params) {
            return fetchCaptchaImage(params);
		}

        @Override
        protected void onPostExecute(CaptchaResult result) {
            onCaptchaResult(result);
		}

	}
}
