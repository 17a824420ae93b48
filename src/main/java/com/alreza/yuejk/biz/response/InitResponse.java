/*
 * Unpacks a combined start-up reply whose "result" object holds separate sections, each with its
 * own "Status": a server notice, an update offer, a launch screen, a login check and a device id.
 * A server status of 1002 ends parsing there, so none of the other sections are read. Otherwise
 * each section is read independently and fills its field only when its own status matches.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.AppScreen;
import com.alreza.yuejk.biz.dataobject.UpdateInfo;
import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

public final class InitResponse extends ApiResponse
{
    /**
     * Null unless the "Update" section has status 200 and a "Result" object; appScreen follows the
     * same rule with "AppScreen".
     */
    public UpdateInfo updateInfo;
    public AppScreen appScreen;
    public boolean needLogin = false;
    public String deviceId;

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                JSONObject result = object.optJSONObject("result");
                if (result != null) {
                    JSONObject server = result.optJSONObject("Server");
                    // A server status of 1002 replaces this response's status and message
                    if (server != null && server.optInt("Status") == 1002) {
                        // Example: {"Server":{"Status":1002,"Result":"text"}} leaves status 1002
                        // and message "text". updateInfo, appScreen and deviceId stay null, and
                        // needLogin stays false.
                        setStatus(1002);
                        setMessage(server.optString("Result"));
                    } else {
                        JSONObject update = result.optJSONObject("Update");
                        if (update != null && update.optInt("Status") == 200) {
                            JSONObject updateResult = update.optJSONObject("Result");
                            if (updateResult != null) {
                                updateInfo = new UpdateInfo();
                                updateInfo.version = updateResult.optString("VerCode");
                                updateInfo.message = updateResult.optString("Feature");
                                updateInfo.downloadUrl = updateResult.optString("Url");
                            }
                        }

                        JSONObject screen = result.optJSONObject("AppScreen");
                        if (screen != null && screen.optInt("Status") == 200) {
                            JSONObject screenResult = screen.optJSONObject("Result");
                            if (screenResult != null) {
                                appScreen = new AppScreen();
                                appScreen.url = screenResult.optString("Url");
                                appScreen.startTime = screenResult.optString("StartTime");
                                appScreen.endTime = screenResult.optString("EndTime");
                            }
                        }

                        JSONObject login = result.optJSONObject("IsLogin");
                        // needLogin becomes true only for a login status of 602; any other or
                        // missing status leaves it false.
                        if (login != null && login.optInt("Status") == 602) {
                            needLogin = true;
                        }

                        JSONObject uid = result.optJSONObject("DeviceId");
                        // Unlike the other checks, getInt throws when "Status" is missing or not a
                        // number. The catch then logs it, keeping the sections read before this
                        // one and leaving deviceId null.
                        if (uid != null && uid.getInt("Status") == 200) {
                            JSONObject uidResult = uid.optJSONObject("Result");
                            if (uidResult != null) {
                                deviceId = uidResult.optString("DeviceId");
                            }
                        }
                    }
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
