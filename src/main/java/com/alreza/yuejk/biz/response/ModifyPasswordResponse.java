/*
 * Turns the reply into an account or an error message, mapping -101 and -102 to prompts for the
 * code and the password.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

/**
 * Password change by SMS code; on 200 it builds the Account from "result".
 */
public final class ModifyPasswordResponse
  extends ApiResponse
{
  public Account account;
  
  public ModifyPasswordResponse()
  {
	 this.messageMap.put(-101, "请输入验证码");
	 this.messageMap.put(-102, "请输入密码");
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
        // The account is assigned before its fields are read. A missing UserId or UserName throws
        // into the catch and leaves a partly filled account behind.
        this.account = new Account();
        this.account.auth = result.getString("Auth");
        this.account.userId = result.getString("UserId");
        this.account.userName = result.getString("UserName");
      }
      else
      {
    	  // Uses getString, so a missing result throws into the catch, and getMessage falls back
    	  // to the status map.
    	  setMessage(jsonObject.getString("result"));
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log(e);
    }
  }
}
