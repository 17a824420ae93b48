/*
 * Parses a login reply. On status 200, it builds an Account from the result object's Auth, UserId
 * and UserName. Otherwise it stores result as the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.biz.dataobject.Account;

import org.json.JSONObject;

/**
 * 登录 Response
 */
public final class LoginResponse extends ApiResponse {
	
	public Account account;
	
	public LoginResponse() {
		super();
		// Adds messages for the codes -101 and -102 to the map inherited from ApiResponse.
		messageMap.put(-101, "请输入账号");
		messageMap.put(-102, "请输入密码");
	}

	@Override
	public final void parse(JSONObject result) {
		super.parse(result);
		try {
			if (200 == status) {
				JSONObject data = result.getJSONObject("result");
				// Because the account is created before the getString calls, a missing UserId
				// leaves a non-null account with only auth set, and the exception is logged.
				account = new Account();
				account.auth = data.getString("Auth");
				account.userId = data.getString("UserId");
				account.userName = data.getString("UserName");
			} else {
				setMessage(result.getString("result"));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
