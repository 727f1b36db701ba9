/*
 * Fills a UserInfo model from an already-parsed JSONObject whose profile fields sit at the top
 * level. Unlike LoginParser, there is no status-gated nested bean. parse and parseBean both route
 * to parseUser.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.UserInfo;

import org.json.JSONObject;

public class UserInfoParser extends BeanParser {

    @Override
    protected BaseResponse parse(Object json) {
        return parseUser((JSONObject) json);
    }

    protected UserInfo parseUser(JSONObject json) {
        UserInfo bean = new UserInfo();
        bean.setUid(getString(json, "uid"));
        bean.setUsername(getString(json, "username"));
        bean.setStatus(getInt(json, "status"));
        bean.setGender(getInt(json, "gender"));
        // qq is read as an int, like gender and status, not as a string.
        bean.setQq(getInt(json, "qq"));
        bean.setBirthday(getString(json, "birthday"));
        bean.setNickname(getString(json, "nickname"));
        bean.setEmail(getString(json, "email"));
        bean.setMobile(getString(json, "mobile"));
        bean.setProvince(getString(json, "province"));
        bean.setCity(getString(json, "city"));
        String picture = getString(json,"picture");
        if(!TextUtils.isEmpty(picture)){
            // This uses the same comma split as LoginParser. One to three parts, or five or more,
            // set only the main picture. Exactly four parts also fill the 200x200, 70x70 and 50x50
            // sizes.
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
        return bean;
    }

    @Override
    protected BaseResponse parseBean(JSONObject json) {
        return parseUser(json);
    }

}
