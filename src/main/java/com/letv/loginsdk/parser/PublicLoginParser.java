/*
 * Makes LoginParser's protected parseLogin publicly callable, with the same SessionManager side
 * effects.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.model.UserBean;

import org.json.JSONException;

public class PublicLoginParser extends LoginParser{


	public UserBean parseLoginResult(String data) throws JSONException {
		return parseLogin(data);
	}

}
