/*
 * Parses the reply to an image upload, taking "AvatarUrl" from a successful "result" object. On
 * any other status, "result" becomes the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class ImageUploadResponse extends ApiResponse
{
    public ImageUploadResponse()
    {
        // Registers the prompt text for code -101 in the inherited messageMap.
        messageMap.put(-101, "请选择图片");
    }

    /**
     * Null unless the reply succeeds with a "result" object.
     */
    public String avatarUrl;

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                JSONObject result = object.optJSONObject("result");
                if (result != null) {
                    avatarUrl = result.optString("AvatarUrl");
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
