/*
 * Reads no data; a status other than 200 puts the "result" text into the message, with no
 * try/catch.
 */
package com.alreza.yuejk.biz.response;

import org.json.JSONObject;

public final class StatusResponse extends ApiResponse
{
    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        if (status != 200) {
            setMessage(object.optString("result"));
        }
    }
}
