/*
 * Reply to a phone-number call that carries no data: a non-200 status copies "result" into the
 * message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class PhoneNumberResponse
  extends ApiResponse
{
  public PhoneNumberResponse()
  {
    this.messageMap.put(-101, "请输入手机号");
  }
  
  @Override
  public final void parse(JSONObject jsonObject)
  {
    super.parse(jsonObject);
    try
    {
      if (this.status != 200) {
        // A missing result gives "", which leaves the status map in effect, for example the -101
        // prompt for a phone number.
        setMessage(jsonObject.optString("result"));
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log(e);
    }
  }
}
