package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

/**
 * Set-default-address result; on any status but 200 the "result" text becomes the message.
 */
public final class SetDefaultAddressResponse
  extends ApiResponse
{
  @Override
  public final void parse(JSONObject jsonObject)
  {
    // Runs first and sets the status that the check below reads.
    super.parse(jsonObject);
    try
    {
      // A null object makes this read throw, which the catch only logs.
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
