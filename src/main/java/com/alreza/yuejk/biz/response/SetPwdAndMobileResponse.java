/*
 * Parses the reply to setting a password and mobile together, giving an account on 200 or a
 * message otherwise.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

/**
 * Setting a password and mobile; maps -101 to -103 to the phone, code and password fields, and builds an Account on
 * 200.
 */
public final class SetPwdAndMobileResponse
  extends ApiResponse
{
  public Account account;
  
  public SetPwdAndMobileResponse()
  {
	 this.messageMap.put(-101, "请输入您的手机号");
	 this.messageMap.put(-102, "请输入您收到的验证码");
	 this.messageMap.put(-103, "请输入您的密码");
  }
  
  @Override
  public final void parse(JSONObject jsonObject)
  {
    super.parse(jsonObject);
    try
    {
      if (this.status == 200)
      {
        JSONObject result = jsonObject.getJSONObject("result");
        // A missing Auth, UserId or UserName throws, and the account keeps only the fields read
        // before the failure.
        this.account = new Account();
        this.account.auth = result.getString("Auth");
        this.account.userId = result.getString("UserId");
        this.account.userName = result.getString("UserName");
      }
      else
      {
    	  // getString throws when result is absent, which leaves the mapped prompt for the status
    	  // as the message.
    	  setMessage(jsonObject.getString("result"));
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log(e);
    }
  }
}
