/*
 * Parses the reply to a password request. It keeps "Mobile" from a successful "result" object, and
 * otherwise keeps the "result" text as the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class PasswordResponse extends ApiResponse
{
    public PasswordResponse()
    {
        // Registers the prompt text for code -101 in the inherited messageMap.
        messageMap.put(-101, "请输入密码");
    }

    public String mobile;

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                JSONObject result = object.optJSONObject("result");
                if (result != null) {
                    mobile = result.optString("Mobile");
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
