/*
 * Builds the request URLs and parameter maps for the account service: captcha and verification
 * codes, registration and login, profile lookups and updates, social sign-in, third-party binding
 * and quick login. Most URL getters join LetvLoginSdk.ssoUrl, basePath and an action name, collect
 * name/value pairs (typically lang and version "3.0", often with device data from DeviceUtils),
 * sort them by name with ParamNameComparator and pass list and base to UrlBuilder.buildPairUrl; a
 * few target fixed hosts or return the bare endpoint. The HashMap getters return parameter sets
 * for the caller to send, unsorted. Settings from LetvLoginSdk are read each time a getter runs,
 * never cached here, and callers reach the class through the getInstance singleton.
 */
package com.letv.loginsdk.api;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.CellInfo;
import com.letv.loginsdk.net.response.callback.UrlBuilder;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AccountUrls {

    /**
     * Parameter-name constants; as interface fields they are implicitly public, static and final,
     * so they are read as AccountUrls.ParamKeys.KEY_CTL and so on without an instance.
     */
    public interface ParamKeys {
        String KEY_CTL = "ctl";
        String KEY_MOD = "mod";
        String KEY_ACT = "act";
        String KEY_ID = "id";
        String KEY_CT = "ct";
        String KEY_PCODE = "pcode";
        String KEY_LUAMOD = "luamod";
        String KEY_MARKID = "markid";
        String KEY_VERSION = "version";
    }

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * to an object whose construction is not yet visible.
     */
    private static volatile AccountUrls instance;

    /**
     * Inserted between LetvLoginSdk.ssoUrl and each action name: for the login endpoint the result
     * is ssoUrl followed by "/SdkAccount/login". Builders that target a fixed host do not use it.
     */
    private String basePath = "/SdkAccount/";

    /**
     * Private so the only instance is the one getInstance creates.
     */
    private AccountUrls() {
    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an object.
     */
    public static AccountUrls getInstance() {
        if (instance == null) {
            synchronized (AccountUrls.class) {
                if (instance == null) {
                    instance = new AccountUrls();
                }
            }
        }
        return instance;
    }

    /** 获取验证码 */
    public String getCaptchaUrl() {
        String url = LetvLoginSdk.ssoUrl + basePath + "getCaptcha";
        // Only lang and version are sent; sorting by name leaves them in that same order.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        // The log line and the return value each call buildPairUrl with the same list and base, so
        // both show the same string.
        Logger2.log("ZSM", "getCaptchaUrl url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 发送验证码 */
    public String getClientSendCodeUrl(String mobile, String captchaValue, String captchaId, String action) {
        String url = LetvLoginSdk.ssoUrl + basePath + "clientSendCode?";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("action", action));
        pairParams.add(new BasicNameValuePair("captchaId", captchaId));
        pairParams.add(new BasicNameValuePair("captchaValue", captchaValue));
        // Device fields are fetched from DeviceUtils on every call rather than cached; equipID is
        // derived with LetvLoginSdk.appContext.
        pairParams.add(new BasicNameValuePair("equipID", DeviceUtils.getEquipId(LetvLoginSdk.appContext)));
        pairParams.add(new BasicNameValuePair("equipType", DeviceUtils.getEquipType()));
        pairParams.add(new BasicNameValuePair("imei", DeviceUtils.getImei()));
        pairParams.add(new BasicNameValuePair("ip", DeviceUtils.getIp()));
        pairParams.add(new BasicNameValuePair("mac", DeviceUtils.getMac()));
        pairParams.add(new BasicNameValuePair("mobile", mobile));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        // After sorting, the twelve pairs run action, captchaId, captchaValue, equipID, equipType,
        // imei, ip, lang, mac, mobile, plat, version; compareTo is case-sensitive, so captchaId
        // precedes captchaValue because 'I' sorts before 'V'.
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getClientSendCodeUrl url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 发送邮箱验证码 */
    public String getSendEmailCodeUrl(String email, String captchaValue, String captchaId) {
        String url = LetvLoginSdk.ssoUrl + basePath + "sendEmailCode";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("email", email));
        pairParams.add(new BasicNameValuePair("captchaId", captchaId));
        pairParams.add(new BasicNameValuePair("captchaValue", captchaValue));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("ip", DeviceUtils.getIp()));
        // The action is fixed to "reg" here, whereas getClientSendCodeUrl takes it from the
        // caller; this method also adds country from LetvLoginSdk.region.
        pairParams.add(new BasicNameValuePair("action", "reg"));
        pairParams.add(new BasicNameValuePair("equipID", DeviceUtils.getEquipId(LetvLoginSdk.appContext)));
        pairParams.add(new BasicNameValuePair("equipType", DeviceUtils.getEquipType()));
        pairParams.add(new BasicNameValuePair("imei", DeviceUtils.getImei()));
        pairParams.add(new BasicNameValuePair("mac", DeviceUtils.getMac()));
        pairParams.add(new BasicNameValuePair("country", LetvLoginSdk.region));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        // Sorted, email lands after country and before equipID, since 'm' sorts before 'q'.
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("YDD", "getClientSendEmailCodeUrl url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 用户注册 */
    public String getRegUserUrl() {
        // Returns the endpoint alone, with no query pairs and no version, unlike the sorted-query
        // builders.
        return LetvLoginSdk.ssoUrl + basePath + "regUser";
    }

    /** 获取更换国家域名 */
    public String getAreaDomainUrl(String country) {
        // Uses a fixed host instead of LetvLoginSdk.ssoUrl, so changing ssoUrl does not redirect
        // this call, and takes country from the argument rather than LetvLoginSdk.region; sorted
        // order is country, plat, version.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("country", country));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("YDD",
                "getAreDomainName url == " + UrlBuilder.buildPairUrl(pairParams, "https://sso.example/sdkAccount/getCurCountryInfo?"));
        return UrlBuilder.buildPairUrl(pairParams, "https://sso.example/sdkAccount/getCurCountryInfo?");
    }

    /** 账户登陆 */
    public String getLoginUrl() {
        return LetvLoginSdk.ssoUrl + basePath + "login";
    }

    /** 获取服务协议 */
    public String getServiceAgreementUrl() {
        // Sorted order is country, lang, plat, version, with country taken from
        // LetvLoginSdk.region.
        String url = LetvLoginSdk.ssoUrl + basePath + "getProtocol";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("country", LetvLoginSdk.region));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("YDD", "getServiceAgreement url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 获取服务时间 */
    public String getServiceTimeUrl() {
        // Fixed host again; with a single pair the sort has nothing to reorder.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("YDD", "getServiceData url == " + UrlBuilder.buildPairUrl(pairParams, "https://sso.example/open/time"));
        return UrlBuilder.buildPairUrl(pairParams, "https://sso.example/open/time");
    }

    /** TK有效性验证 */
    public String getCheckTkUrl() {
        // Bare endpoint, with no query pairs or version.
        return LetvLoginSdk.ssoUrl + basePath + "checkTk";
    }

    /** 验证密码 */
    public String getVerifyPwdUrl() {
        // The version is carried as the path segment /version/3.0 instead of a query pair, and the
        // URL skips UrlBuilder entirely.
        String url = LetvLoginSdk.ssoUrl + basePath + "verifyPwd/version/3.0";
        Logger2.log("ZSM", "verifyPwdBaseUrl url == " + url);
        return url;
    }

    /** 账户修改验证是否为弱密码 */
    public String getCheckWeakPwdUrl() {
        // Bare endpoint like getCheckTkUrl, logged before it is returned.
        String url = LetvLoginSdk.ssoUrl + basePath + "IsweakPwd";
        Logger2.log("ZSM", "checkWeakPwdBaseUrl url == " + url);
        return url;
    }

    /** 检测手机账户是否已存在 */
    public String getCheckMobileExistsUrl(String mobile) {
        // The number is concatenated into the path as given, not added as a pair, so only lang and
        // version go through UrlBuilder.
        String url = LetvLoginSdk.ssoUrl + basePath + "checkMobileExists/mobile/" + mobile;
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "checkMobileExits url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 检测邮箱是否已存在 */
    public String getCheckEmailExistsUrl(String email) {
        // Same shape as getCheckMobileExistsUrl, with the email as the path segment.
        String url = LetvLoginSdk.ssoUrl + basePath + "checkEmailExists/email/" + email;
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("YDD", "checkEmailExits url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 获取用户信息 */
    public String getUserByUidUrl(String uid) {
        // uid is placed in the path ahead of the fixed /dlevel/total segment; lang and version
        // follow as the query.
        String url = LetvLoginSdk.ssoUrl + basePath + "getUserByID/uid/" + uid + "/dlevel/total";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getUserByUidUrl url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 更新用户信息 */
    public String getUpdateUserInfoUrl(String uid, String gender, String nickname, String province, String city, String birthday) {
        // Every profile field is always sent, so the single-field wrappers below pass empty
        // strings for the fields they leave alone. Sorted order is birthday, city, gender, ip,
        // lang, nickname, province, tk, uid, version.
        String url = LetvLoginSdk.ssoUrl + basePath + "updateUserInfo?";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("uid", uid));
        pairParams.add(new BasicNameValuePair("ip", DeviceUtils.getIp()));
        pairParams.add(new BasicNameValuePair("gender", gender));
        pairParams.add(new BasicNameValuePair("birthday", birthday));
        pairParams.add(new BasicNameValuePair("nickname", nickname));
        pairParams.add(new BasicNameValuePair("province", province));
        pairParams.add(new BasicNameValuePair("city", city));
        // The token is read from the SessionManager singleton on each call, so the URL carries
        // whichever session is current when it is built.
        pairParams.add(new BasicNameValuePair("tk", SessionManager.getInstance().getToken()));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        // Only the base URL is logged here, not the built query.
        Logger2.log("ZSM", "getUpdateUserInfoUrl url == " + url);
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 获取用户消息频道 */
    public String getMessageChannelUrl() {
        String url = LetvLoginSdk.ssoUrl + basePath + "getMsgChannel";
        // lang and version only, as in getCaptchaUrl.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getMessageChannel url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 头像上传 */
    public String getUploadAvatarUrl() {
        // Bare endpoint; the upload content is not part of this URL.
        return LetvLoginSdk.ssoUrl + basePath + "uploadAvatar";
    }

    /** 微信TOKEN */
    public String getWXTokenUrl(int sourceType, String code, String appId, String secretId, String grantType) {
        // Unlike the other builders these pairs are not sorted, so they keep the order added:
        // code, appid, secret, grant_type, version. The target is the public WeChat OAuth token
        // endpoint, and only that base address is logged.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("code", code));
        pairParams.add(new BasicNameValuePair("appid", appId));
        pairParams.add(new BasicNameValuePair("secret", secretId));
        pairParams.add(new BasicNameValuePair("grant_type", grantType));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Logger2.log("ZSM", "getWXTokenByCode url == " + "https://api.weixin.qq.com/sns/oauth2/access_token");
        return UrlBuilder.buildPairUrl(pairParams, "https://api.weixin.qq.com/sns/oauth2/access_token");
    }

    /** 微信登录 */
    public String getWeixinLoginUrl(String accessToken, String openId) {
        // Sorted order is access_token, lang, openid, plat, version; access_token sorts first on
        // its leading 'a'.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("access_token", accessToken));
        pairParams.add(new BasicNameValuePair("openid", openId));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getWeixinLoginUrl url == " + "https://oauth.example/oauth/appssoweixin");
        return UrlBuilder.buildPairUrl(pairParams, "https://oauth.example/oauth/appssoweixin");
    }

    /** QQ登录 */
    public String getQQLoginUrl(String accessToken, String openId, String appKey) {
        // equipID is sent as an empty string here, while the captcha builders fill it from
        // DeviceUtils.getEquipId. Sorted order begins access_token, appkey, since 'c' precedes
        // 'p'.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("access_token", accessToken));
        pairParams.add(new BasicNameValuePair("openid", openId));
        pairParams.add(new BasicNameValuePair("appkey", appKey));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("equipType", DeviceUtils.getEquipType()));
        pairParams.add(new BasicNameValuePair("equipID", ""));
        pairParams.add(new BasicNameValuePair("imei", DeviceUtils.getImei()));
        pairParams.add(new BasicNameValuePair("mac", DeviceUtils.getMac()));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getQQLoginUrl url == " + "https://oauth.example/oauth/appssoqq");
        return UrlBuilder.buildPairUrl(pairParams, "https://oauth.example/oauth/appssoqq");
    }

    /** 新浪微博登录 */
    public String getSinaWeiboLoginUrl(String accessToken, String uid) {
        // Same device set as getQQLoginUrl, with uid in place of openid and no appkey.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("access_token", accessToken));
        pairParams.add(new BasicNameValuePair("uid", uid));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("equipType", DeviceUtils.getEquipType()));
        pairParams.add(new BasicNameValuePair("equipID", ""));
        pairParams.add(new BasicNameValuePair("imei", DeviceUtils.getImei()));
        pairParams.add(new BasicNameValuePair("mac", DeviceUtils.getMac()));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getSinaWeiboLoginUrl url == " + "https://oauth.example/oauth/appssosina");
        return UrlBuilder.buildPairUrl(pairParams, "https://oauth.example/oauth/appssosina");
    }

    /** Facebook登录 */
    public String getFacebookLoginUrl(String oauthToken) {
        // Only the token plus plat, lang and version; no device fields are sent.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("oauth_token", oauthToken));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getFacebookLoginUrl url == " + "https://oauth.example/oauth/appssofacebook");
        return UrlBuilder.buildPairUrl(pairParams, "https://oauth.example/oauth/appssofacebook");
    }

    /** Google登录 */
    public String getGoogleLoginUrl(String idToken) {
        // The client address is sent under the name clientip rather than ip; sorted order is
        // clientip, id_token, lang, plat, version.
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("id_token", idToken));
        pairParams.add(new BasicNameValuePair("clientip", DeviceUtils.getIp()));
        pairParams.add(new BasicNameValuePair("plat", LetvLoginSdk.sourceName));
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getGoogleLoginUrl url == " + "https://oauth.example/oauth/appssogoogle");
        return UrlBuilder.buildPairUrl(pairParams, "https://oauth.example/oauth/appssogoogle");
    }

    /** 参数集合 */
    public HashMap<String, String> getMobileParams(CellInfo cellInfo, String mobile) {
        // Returns a HashMap, so iteration order does not follow insertion order. cellInfo must not
        // be null, since its fields are read directly; each cell field becomes its string form by
        // concatenation with "", so a value of 4321 gives "4321". softID is fixed to "1.0".
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", mobile);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("equipID", DeviceUtils.getEquipId(LetvLoginSdk.appContext));
        hashMap.put("equipType", DeviceUtils.getEquipType());
        hashMap.put("softID", "1.0");
        hashMap.put("latitude", cellInfo.latitude + "");
        hashMap.put("longitude", cellInfo.longitude + "");
        hashMap.put("cid", "" + cellInfo.cid);
        hashMap.put("lac", "" + cellInfo.lac);
        hashMap.put("mac", DeviceUtils.getMac());
        hashMap.put("imei", DeviceUtils.getImei());
        hashMap.put("version", "3.0");
        return hashMap;
    }

    /** 参数集合 */
    public HashMap<String, String> getCaptchaParams(CellInfo cellInfo, String key, String mobile) {
        // Same keys as getMobileParams plus key, which comes from the caller.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("key", key);
        hashMap.put("mobile", mobile);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("equipID", DeviceUtils.getEquipId(LetvLoginSdk.appContext));
        hashMap.put("equipType", DeviceUtils.getEquipType());
        hashMap.put("softID", "1.0");
        hashMap.put("latitude", cellInfo.latitude + "");
        hashMap.put("longitude", cellInfo.longitude + "");
        hashMap.put("cid", "" + cellInfo.cid);
        hashMap.put("lac", "" + cellInfo.lac);
        hashMap.put("mac", DeviceUtils.getMac());
        hashMap.put("imei", DeviceUtils.getImei());
        hashMap.put("version", "3.0");
        return hashMap;
    }

    /** 参数集合 */
    public HashMap<String, String> getLoginParams(CellInfo cellInfo, String loginName, String password, String verify, String captchaId,
            String softID) {

        // Here softID comes from the caller instead of the fixed "1.0", equipID is sent empty, and
        // ip, lang, loginname, password, verify and captchaId are added to the cell and device
        // fields.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("captchaId", captchaId);
        hashMap.put("cid", "" + cellInfo.cid);
        hashMap.put("equipType", DeviceUtils.getEquipType());
        hashMap.put("equipID", "");
        hashMap.put("imei", DeviceUtils.getImei());
        hashMap.put("ip", DeviceUtils.getIp());
        hashMap.put("lac", "" + cellInfo.lac);
        hashMap.put("lang", LetvLoginSdk.language);
        hashMap.put("latitude", cellInfo.latitude + "");
        hashMap.put("loginname", loginName);
        hashMap.put("longitude", cellInfo.longitude + "");
        hashMap.put("mac", DeviceUtils.getMac());
        hashMap.put("password", password);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("softID", softID);
        hashMap.put("verify", verify);
        hashMap.put("version", "3.0");
        return hashMap;
    }

    /** 参数集合 */
    public HashMap<String, String> getTokenParams(String tk) {

        // tk from the caller plus ip, plat, device fields with an empty equipID, lang and version;
        // no cell data, so no CellInfo is needed.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("tk", tk);
        hashMap.put("ip", DeviceUtils.getIp());
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("equipType", DeviceUtils.getEquipType());
        hashMap.put("equipID", "");
        hashMap.put("imei", DeviceUtils.getImei());
        hashMap.put("mac", DeviceUtils.getMac());
        hashMap.put("lang", LetvLoginSdk.language);
        hashMap.put("version", "3.0");
        return hashMap;
    }

    /** 获取更新昵称url */
    public String getUpdateNicknameUrl(String uid, String nickName) {
        // Delegates to getUpdateUserInfoUrl with empty strings for every field but the nickname;
        // the log line prints the base update URL only.
        String url = getUpdateUserInfoUrl(uid, "", nickName, "", "", "");
        Logger2.log("ZSM", "getUpdateGenderUrl url == " + LetvLoginSdk.ssoUrl + basePath + "updateUserInfo?");
        return url;
    }

    /** 获取更新性别url */
    public String getUpdateGenderUrl(String uid, int gender) {
        // The int gender is turned into its decimal string, e.g. 1 becomes "1", before delegating.
        String url = getUpdateUserInfoUrl(uid, "" + gender, "", "", "", "");
        Logger2.log("ZSM", "getUpdateGenderUrl url == " + LetvLoginSdk.ssoUrl + basePath + "updateUserInfo?");
        return url;
    }

    /** 获取更新生日URL */
    public String getUpdateBirthdayUrl(String uid, String birthday) {
        // Only birthday is changed; the other profile fields go as empty strings.
        String url = getUpdateUserInfoUrl(uid, "", "", "", "", birthday);
        Logger2.log("ZSM", "getUpdateBirthdayUrl url == " + LetvLoginSdk.ssoUrl + basePath + "updateUserInfo?");
        return url;
    }

    /** 获取更新地区url */
    public String getUpdateAddressUrl(String uid, String province, String city) {
        // province and city are changed together; the other three profile fields go as empty
        // strings.
        String url = getUpdateUserInfoUrl(uid, "", "", province, city, "");
        Logger2.log("ZSM", "getUpdateAddressAreaUrl url == " + LetvLoginSdk.ssoUrl + basePath + "updateUserInfo?");
        return url;
    }

    /** 获取手机快速注册url */
    public String getMobileShortRegUrl() {
        String url = LetvLoginSdk.ssoUrl + basePath + "mobileShortRegAndLogin";
        return url;
    }

    /** 地区定位 */
    public String getAreaUrl() {
        // lang and version only; the endpoint name is the only difference from getCountryAreaUrl
        // below.
        String url = LetvLoginSdk.ssoUrl + basePath + "getArea";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getAreaUrl url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** 国家地区 */
    public String getCountryAreaUrl() {
        // Same query as getAreaUrl, for the country list endpoint.
        String url = LetvLoginSdk.ssoUrl + basePath + "getCountry";
        List<BasicNameValuePair> pairParams = new ArrayList<BasicNameValuePair>();
        pairParams.add(new BasicNameValuePair("lang", LetvLoginSdk.language));
        pairParams.add(new BasicNameValuePair("version", "3.0"));
        Collections.sort(pairParams, new ParamNameComparator());
        Logger2.log("ZSM", "getCountryAreaUrl url == " + UrlBuilder.buildPairUrl(pairParams, url));
        return UrlBuilder.buildPairUrl(pairParams, url);
    }

    /** thirdTk验证参数集合 */
    public HashMap<String, String> getThirdTokenParams(String thirdTk) {

        // thirdType is the fixed string "21" in each third-party map; appId, appSecret and
        // appSignToken come from LetvLoginSdk.ssoAppKey, ssoSecret and ssoRedirectUrl, and no lang
        // or version is added.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("thirdType", "21");
        hashMap.put("thirdTk", thirdTk);
        hashMap.put("appId", LetvLoginSdk.ssoAppKey);
        hashMap.put("appSecret", LetvLoginSdk.ssoSecret);
        hashMap.put("appSignToken", LetvLoginSdk.ssoRedirectUrl);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        return hashMap;
    }

    /** thirdCode参数集合 */
    public HashMap<String, String> getThirdCodeParams(String thirdCode) {

        // Same as getThirdTokenParams but carries thirdCode in place of thirdTk.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("thirdType", "21");
        hashMap.put("thirdCode", thirdCode);
        hashMap.put("appId", LetvLoginSdk.ssoAppKey);
        hashMap.put("appSecret", LetvLoginSdk.ssoSecret);
        hashMap.put("appSignToken", LetvLoginSdk.ssoRedirectUrl);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        return hashMap;
    }

    /** thirdTk与ssoTk参数集合 */
    public HashMap<String, String> getThirdPartyParams(String thirdTk, String ssoTk) {

        // Carries both the third-party token and the SSO token alongside the same app settings.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("thirdType", "21");
        hashMap.put("thirdTk", thirdTk);
        hashMap.put("ssoTk", ssoTk);
        hashMap.put("appId", LetvLoginSdk.ssoAppKey);
        hashMap.put("appSecret", LetvLoginSdk.ssoSecret);
        hashMap.put("appSignToken", LetvLoginSdk.ssoRedirectUrl);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        return hashMap;
    }

    /** 设置密码的参数集合 */
    public HashMap<String, String> getSsoPasswordParams(String ssoTk, String password) {

        // The token key is all-lowercase ssotk, whereas getThirdPartyParams uses ssoTk; map keys
        // are case-sensitive, so the two are different names.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("ssotk", ssoTk);
        hashMap.put("password", password);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("lang", LetvLoginSdk.language);
        hashMap.put("country", LetvLoginSdk.region);
        return hashMap;
    }

    /** 手机快速注册登录参数集合 */
    public HashMap<String, String> getShortLoginParams(String captchaValue, String captchaId, String mobile, String code) {

        // action is fixed to "shortloginreg"; the captcha fields and code come from the caller,
        // and equipID is sent empty.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", mobile);
        Logger2.log("YDD  phone", mobile);
        hashMap.put("code", code);
        hashMap.put("captchaValue", captchaValue);
        hashMap.put("captchaId", captchaId);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("action", "shortloginreg");
        hashMap.put("ip", DeviceUtils.getIp());
        hashMap.put("equipType", DeviceUtils.getEquipType());
        hashMap.put("equipID", "");
        hashMap.put("mac", DeviceUtils.getMac());
        hashMap.put("imei", DeviceUtils.getImei());
        hashMap.put("lang", LetvLoginSdk.language);
        hashMap.put("version", "3.0");
        return hashMap;
    }

    /** 获取授权code拼接的url */
    public String getThirdAccessTokenUrl() {
        // The three third-party OAuth endpoints below use a fixed host rather than
        // LetvLoginSdk.ssoUrl and take no query pairs.
        String url = "https://sso.example/Oauth/getThirdAccessTokenByCode";
        return url;
    }

    /** 获取绑定本账号和第三方用户账号的url */
    public String getBindThirdUrl() {
        String url = "https://sso.example/Oauth/oauthBindLetvAndThird";
        return url;
    }

    /** 检查第三方用户是否绑定过账户URL */
    public String getCheckThirdBindUrl() {
        String url = "https://sso.example/Oauth/checkThirdUserHasBindLetv";
        return url;
    }

    /** 创建扫码登录网址 */
    public String getCreateQuickLoginUrl() {
        // Bare endpoint built from ssoUrl and basePath, with no query pairs.
        String url = LetvLoginSdk.ssoUrl + basePath + "createQuickLogin";
        Logger2.log("ZSM", "checkMobileExits url == " + url);
        return url;
    }

    /** 获取扫码登录登录状态网址 */
    public String getCheckQuickLoginUrl() {
        // Companion to getCreateQuickLoginUrl, built the same way.
        String url = LetvLoginSdk.ssoUrl + basePath + "checkQuickLogin";
        Logger2.log("ZSM", "checkMobileExits url == " + url);
        return url;
    }

    /** 密码登录参数集合 */
    public HashMap<String, String> getPasswordLoginParams(String softID, String loginName, String password, String code) {

        // Adds deviceid from DeviceUtils.getDeviceId while equipID stays empty; unlike
        // getLoginParams it takes no CellInfo and sends no location fields.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("loginname", loginName);
        hashMap.put("password", password);
        hashMap.put("plat", LetvLoginSdk.sourceName);
        hashMap.put("code", code);
        hashMap.put("ip", DeviceUtils.getIp());
        hashMap.put("mac", DeviceUtils.getMac());
        hashMap.put("imei", DeviceUtils.getImei());
        hashMap.put("deviceid", DeviceUtils.getDeviceId());
        hashMap.put("equipID", "");
        hashMap.put("softID", softID);
        hashMap.put("lang", LetvLoginSdk.language);
        hashMap.put("version", "3.0");
        return hashMap;
    }

    /**
     * Non-static inner class, so each new ParamNameComparator() in the getters above is bound to
     * this AccountUrls instance; it looks only at pair names and ignores values.
     */
    public class ParamNameComparator implements Comparator<BasicNameValuePair> {

        @Override
        public int compare(BasicNameValuePair firstPair, BasicNameValuePair secondPair) {
            // String.compareTo compares UTF-16 code units, so ordering is case-sensitive with
            // uppercase before lowercase, e.g. "Zeta" before "alpha". Equal names give 0, and
            // Collections.sort is stable, so such pairs keep their insertion order.
            return firstPair.getName().compareTo(secondPair.getName());
        }
    }

}
