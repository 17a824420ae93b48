/*
 * Parses the reply to updating an address. On a status other than 200, the "result" text becomes
 * the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class UpdateAddressResponse extends ApiResponse
{
    public UpdateAddressResponse()
    {
        // Registers prompt texts for codes -101 to -104, the same set that AddAddressResponse
        // registers.
        messageMap.put(-101, "请填写收货人");
        messageMap.put(-102, "请填写联系电话");
        messageMap.put(-103, "请填写地区信息");
        messageMap.put(-104, "请填写详细地址");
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
