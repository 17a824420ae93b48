/*
 * Reads the new project's Id, ProjectName and CreateTime from a successful reply's "result"
 * object. On any other status, "result" becomes the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class CreateProjectResponse extends ApiResponse
{
    public String id;
    public String projectName;
    public String createTime;

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                JSONObject result = object.optJSONObject("result");
                // If "result" is missing or is not an object, id, projectName and createTime stay
                // null rather than empty.
                if (result != null) {
                    id = result.optString("Id");
                    projectName = result.optString("ProjectName");
                    createTime = result.optString("CreateTime");
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
