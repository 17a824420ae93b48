/*
 * Reply to a nickname call that carries no data: only a non-200 status matters, and then "result"
 * becomes the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class NicknameResponse
  extends ApiResponse
{
  public NicknameResponse()
  {
    this.messageMap.put(-101, "请输入昵称");
  }
  
  @Override
  public final void parse(JSONObject jsonObject)
  {
    super.parse(jsonObject);
    try
    {
      if (this.status != 200) {
        // optString yields "" for a missing result, which getMessage treats as unset, so mapped
        // text such as the -101 prompt is used.
        setMessage(jsonObject.optString("result"));
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log(e);
    }
  }
}
