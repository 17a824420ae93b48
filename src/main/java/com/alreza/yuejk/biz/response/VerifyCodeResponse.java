/*
 * Reply to a code check that carries no payload; a non-200 status takes "result" as its message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class VerifyCodeResponse
  extends ApiResponse
{
  public VerifyCodeResponse()
  {
    // -101 and -102 prompt for the received code and the new phone number, and show only when
    // result is empty.
    this.messageMap.put(-101, "请输入您收到的验证码");
    this.messageMap.put(-102, "请输入您要更换的手机号码");
  }
  
  @Override
  public final void parse(JSONObject jsonObject)
  {
    super.parse(jsonObject);
    try
    {
      if (this.status != 200) {
        setMessage(jsonObject.optString("result"));
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log(e);
    }
  }
}
