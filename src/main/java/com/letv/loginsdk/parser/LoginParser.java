/*
 * Parses a login response string into a UserBean and pushes the sso token and uid into the
 * SessionManager singleton as a side effect. parse and parseBeanFromString both delegate to
 * parseLogin, which PublicLoginParser also exposes. Top-level status, message and errorCode are
 * always read. Profile fields come from the nested bean object only when status is nonzero.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser extends RawParser {


    @Override
    protected BaseResponse parse(Object data) throws JSONException {
        return parseLogin((String) data);
    }

    protected UserBean parseLogin(String data) throws JSONException {
        UserBean bean = new UserBean();
        JSONObject jo = new JSONObject(data);
        bean.setStatus(getInt(jo, "status"));
        String sso = getString(jo, "sso_tk");
        bean.setSsoTK(sso);
        // Only a non-empty token reaches SessionManager, so an empty sso_tk here leaves any
        // earlier stored token in place.
        if (!TextUtils.isEmpty(sso)) {
            SessionManager.getInstance().setSsoToken(sso);
        }
        bean.setMessage(getString(jo, "message"));
        bean.setErrorCode(getInt(jo, "errorCode"));
        Logger2.log("sso_tk present == " + !TextUtils.isEmpty(getString(jo, "sso_tk")));
        // A nonzero status requires a bean object; org.json's getJSONObject throws JSONException
        // if it is absent.
        if (bean.getStatus() != 0) {
            JSONObject jobean = jo.getJSONObject("bean");
            bean.setUid(getString(jobean, "uid"));
            // SessionManager gets the uid value before the ssouid override below, so the session
            // and the returned bean can end up holding different ids.
            if (!TextUtils.isEmpty(bean.getUid())) {
                SessionManager.getInstance().setUid(bean.getUid());
            }
            // When ssouid exists, it replaces uid on the returned bean only.
            if (jobean.has("ssouid")) {
                bean.setUid(getString(jobean, "ssouid"));
            }
            bean.setUsername(getString(jobean, "username"));
            bean.setNickname(getString(jobean, "nickname"));
            String picture = getString(jobean,"picture");
            if(!TextUtils.isEmpty(picture)){
                // picture is a comma list. For example, "a,b,c,d" gives picture=a, 200x200=b,
                // 70x70=c and 50x50=d, while "a,b" sets only picture=a. An input of ",,," splits
                // to an empty array, which the length check guards against.
                String [] pictures = picture.split(",");
                if(pictures.length > 0){
                    bean.setPicture(pictures[0]);
                    if(pictures.length == 4){
                        bean.setPicture200x200(pictures[1]);
                        bean.setPicture70x70(pictures[2]);
                        bean.setPicture50x50(pictures[3]);
                    }
                }
            }
            bean.setEmail(getString(jobean, "email"));
            bean.setMobile(getString(jobean, "mobile"));
            if (has(jobean, "isReg")) {
                bean.setIsRegister(getInt(jobean, "isReg") == 1);
            }
            // A non-empty sso_tk inside bean overrides the top-level one, both on the bean and in
            // SessionManager.
            if (!TextUtils.isEmpty(getString(jobean, "sso_tk"))) {
                bean.setSsoTK(getString(jobean, "sso_tk"));
                SessionManager.getInstance().setSsoToken(getString(jobean, "sso_tk"));
            }
        }
        return bean;
    }

    @Override
    protected BaseResponse parseBeanFromString(String data) throws JSONException {
        return parseLogin(data);
    }
}
