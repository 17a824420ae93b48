/*
 * Keeps app state in the private SharedPreferences file yjk_settings through one shared instance:
 * the current account, user info, app screen, device id, version code, a push flag and two keyword
 * lists. Objects are stored as JSON strings through saveString and read back through readString,
 * which yields an empty string for a missing key, so each object reader treats empty as absent and
 * returns null or an empty list. The keyword savers read the current list, add or replace one
 * entry and write the whole list back.
 */
package com.alreza.yuejk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.biz.dataobject.AppScreen;
import com.alreza.yuejk.biz.dataobject.SearchKeyword;
import com.alreza.yuejk.biz.dataobject.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AppPreferences instance;
    protected Context context;
    protected SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("yjk_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot each build an instance; the application context is kept
     * so no Activity is held, and the context passed on later calls is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        synchronized (AppPreferences.class) {
            if (instance == null) {
                instance = new AppPreferences(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * apply writes to disk in the background and needs an API level above FROYO; older devices
     * fall back to the blocking commit.
     */
    private void saveString(String key, String value) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            preferences.edit().putString(key, value).apply();
        } else {
            preferences.edit().putString(key, value).commit();
        }
    }

    private String readString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Returns null when nothing is stored, after clearAccount, or when the stored JSON does not
     * parse; the parse error is dropped without logging.
     */
    public final Account getCurrentAccount() {
        Account account = null;
        if (!TextUtils.isEmpty(readString("current_account"))) {
            try {
                account = Account.fromJson(new JSONObject(readString("current_account")));
            } catch (JSONException e) {
            }
        }
        return account;
    }

    public final void saveAppVersionCode(int versionCode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            preferences.edit().putInt("app_version_code", versionCode).apply();
        } else {
            preferences.edit().putInt("app_version_code", versionCode).commit();
        }
    }

    /**
     * Null stores an empty string, which getCurrentAccount reads as no account; if toJson yields
     * null nothing is written and the earlier account stays.
     */
    public final void saveCurrentAccount(Account account) {
        if (account == null) {
            saveString("current_account", "");
        } else {
            JSONObject jsonObject = account.toJson();
            if (jsonObject != null) {
                saveString("current_account", jsonObject.toString());
            }
        }
    }

    public final void saveAppScreen(AppScreen appScreen) {
        // A null screen writes a null value, which SharedPreferences treats as removing the key,
        // so getAppScreen then returns null.
        saveString("app_screen", appScreen == null ? null : appScreen.toJson().toString());
    }

    /**
     * contains and indexOf rely on SearchKeyword's equals: a new keyword is appended, while an
     * equal one is replaced in place by the passed object, for example to carry a newer time.
     * Order in storage does not matter because getSearchKeywords sorts on each read.
     */
    public final void saveSearchKeyword(SearchKeyword keyword) {
        if (keyword != null) {
            List keywords = getSearchKeywords();
            if (!keywords.contains(keyword)) {
                keywords.add(keyword);
            } else {
                keywords.set(keywords.indexOf(keyword), keyword);
            }
            JSONArray jsonArray = SearchKeyword.toJsonArray(keywords);
            if (jsonArray != null) {
                saveString("search_article_keywords", jsonArray.toString());
            }
        }
    }

    public final void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            saveString("user_info", "");
        } else {
            JSONObject jsonObject = userInfo.toJson();
            if (jsonObject != null) {
                saveString("user_info", jsonObject.toString());
            }
        }
    }

    public final void saveDeviceId(String deviceId) {
        saveString("device_id", deviceId);
    }

    public final UserInfo getUserInfo() {
        UserInfo info = null;
        if (!TextUtils.isEmpty(readString("user_info"))) {
            try {
                info = UserInfo.fromJson(new JSONObject(readString("user_info")));
            } catch (JSONException e) {
            }
        }
        return info;
    }

    /**
     * Same read, add-or-replace and write cycle as saveSearchKeyword, kept under its own key so
     * the two lists stay apart.
     */
    public final void saveFavoriteKeyword(SearchKeyword keyword) {
        if (keyword != null) {
            List keywords = getFavoriteKeywords();
            if (!keywords.contains(keyword)) {
                keywords.add(keyword);
            } else {
                keywords.set(keywords.indexOf(keyword), keyword);
            }
            JSONArray jsonArray = SearchKeyword.toJsonArray(keywords);
            if (jsonArray != null) {
                saveString("search_my_favorite_keywords", jsonArray.toString());
            }
        }
    }

    /**
     * True only when a stored account parses, so a corrupt stored value counts as logged out.
     */
    public final boolean isLoggedIn() {
        return getCurrentAccount() != null;
    }

    public final void clearAccount() {
        saveCurrentAccount(null);
    }

    public final String getDeviceId() {
        return readString("device_id");
    }

    public final boolean hasDeviceId() {
        return !TextUtils.isEmpty(readString("device_id"));
    }

    public final AppScreen getAppScreen() {
        AppScreen appScreen = null;
        if (!TextUtils.isEmpty(readString("app_screen"))) {
            try {
                appScreen = AppScreen.fromJson(new JSONObject(readString("app_screen")));
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
        return appScreen;
    }

    /**
     * When no code was saved, the value NetworkUtils.getVersionCode returns for this context is
     * the default.
     */
    public final int getAppVersionCode() {
        int defaultVersionCode = NetworkUtils.getVersionCode(context);
        return preferences.getInt("app_version_code", defaultVersionCode);
    }

    /**
     * Sorted newest first by time: for times 100, 300 and 200 the order becomes 300, 200, 100. Any
     * exception while parsing or sorting yields an empty list instead.
     */
    public final List getSearchKeywords() {
        List searchKeywords;
        if (!TextUtils.isEmpty(readString("search_article_keywords"))) {
            try {
                searchKeywords = SearchKeyword.fromJsonArray(new JSONArray(readString("search_article_keywords")));
                Collections.sort(searchKeywords, new SearchKeywordComparator(this));
            } catch (Exception e) {
                searchKeywords = new ArrayList();
            }
        } else {
            searchKeywords = new ArrayList();
        }
        return searchKeywords;
    }

    public final List getFavoriteKeywords() {
        List searchKeywords;
        if (!TextUtils.isEmpty(readString("search_my_favorite_keywords"))) {
            try {
                searchKeywords = SearchKeyword.fromJsonArray(new JSONArray(readString("search_my_favorite_keywords")));
                Collections.sort(searchKeywords, new FavoriteKeywordComparator(this));
            } catch (Exception e) {
                searchKeywords = new ArrayList();
            }
        } else {
            searchKeywords = new ArrayList();
        }
        return searchKeywords;
    }

    /**
     * Only ever sets the flag to true; no method here resets it.
     */
    public final void markPushBinded() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            preferences.edit().putBoolean("push_binded", true).apply();
        } else {
            preferences.edit().putBoolean("push_binded", true).commit();
        }
    }

    public final boolean isPushBinded() {
        return preferences.getBoolean("push_binded", false);
    }
}
