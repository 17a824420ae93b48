/*
 * Parses the reply to submitting a check, setting the message from "result" when status is not
 * 200.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class CheckSubmitResponse extends ApiResponse
{
    public CheckSubmitResponse()
    {
        // Registers prompt texts for codes -101, -102 and -103 in the inherited messageMap.
        messageMap.put(-101, "请选择检测项目");
        messageMap.put(-102, "请选择人群类型");
        messageMap.put(-103, "请选择图片");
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
