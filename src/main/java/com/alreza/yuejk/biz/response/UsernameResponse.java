/*
 * Reply to a username call that carries no payload; a non-200 status takes "result" as the
 * message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class UsernameResponse
  extends ApiResponse
{
  public UsernameResponse()
  {
    // The -101 prompt for a user name shows only when the server sends no result text.
    this.messageMap.put(-101, "请输入用户名");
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
