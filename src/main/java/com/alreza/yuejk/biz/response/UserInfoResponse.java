/*
 * Parses a user profile reply. On status 200, it fills a UserInfo from the result object.
 * Otherwise it stores result as the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.biz.dataobject.Gender;
import com.alreza.yuejk.biz.dataobject.UserInfo;

import org.json.JSONObject;

/**
 * 用户信息 Response
 */
public final class UserInfoResponse extends ApiResponse {
	
	/** 用户信息 */
	public UserInfo user;

	@Override
	public final void parse(JSONObject result) {
		super.parse(result);
		try {
			if (200 == status) {
				// user is created before result is read, so a missing result object leaves an
				// empty user and the exception is logged.
				user = new UserInfo();
				
				JSONObject rs = result.getJSONObject("result");
				user.userId = rs.optString("UserId");
				user.userName = rs.optString("UserName");
				user.userNick = rs.optString("UserNick");
				// optInt gives 0 when Gender is missing, so fromCode then receives 0.
				user.gender = Gender.fromCode(rs.optInt("Gender"));
				user.birthday = rs.optString("Birthday");
				user.avatarUrl = rs.optString("AvatarUrl");
				user.mobile = rs.optString("Mobile");
				// Only a numeric 1 enables these flags; 0 or a missing key gives false.
				user.allowModifyUserName = 1 == rs.optInt("AllowModifyName");
				user.noPwd = 1 == rs.optInt("NoPwd");
			} else {
				setMessage(result.getString("result"));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
