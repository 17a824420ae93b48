/*
 * Parses the reply to binding a mobile number. Only a non-200 status has an effect: it copies
 * "result" into the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class BindMobileResponse extends ApiResponse
{
    public BindMobileResponse()
    {
        // Adds the prompt text for code -101 to the inherited messageMap.
        messageMap.put(-101, "请输入您收到的验证码");
    }

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status != 200) {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
