/*
 * Calls CrowdApi's init, setUserByDevice and getAllTags through its singleton against a running
 * backend. Every listener callback is recorded by name in arrival order, and the last ApiResponse
 * handed over is kept. Each test that expects an answer waits until exactly three callbacks have
 * arrived: start, one outcome and finish. It then checks the stored status, message or data.
 * Preferences and connectivity are read and changed on the context the singleton holds.
 */
package com.alreza.yuejk.biz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.biz.callback.GetAllTagsListener;
import com.alreza.yuejk.biz.callback.InitListener;
import com.alreza.yuejk.biz.callback.SetUserByDeviceListener;
import com.alreza.yuejk.biz.dataobject.HealthTag;
import com.alreza.yuejk.biz.request.GetAllTagsRequest;
import com.alreza.yuejk.biz.request.InitRequest;
import com.alreza.yuejk.biz.request.SetUserByDeviceRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthTagListResponse;
import com.alreza.yuejk.biz.response.InitResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** CrowdApi (Common/Init) through the app's own client against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrowdApiTest {

    private final CrowdApi api = CrowdApi.getInstance(RuntimeEnvironment.getApplication());
    /** The context the api holds (it is a singleton, so maybe an earlier test's application). */
    private final Context context = api.context;
    /**
     * Holds callback names in arrival order; the tests check both its size and its contents.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The last non-null response any callback passed, read by the status, message and data
     * assertions.
     */
    private ApiResponse response;

    private void on(String call, ApiResponse r) {
        calls.add(call);
        if (r != null) response = r;
    }

    /**
     * Shared by both init tests. dispatch is logged under the name "1002" and keeps its
     * InitResponse in the same way as the other callbacks.
     */
    private final InitListener initListener = new InitListener() {
        public void onStart() { on("start", null); }
        public void onSuccess(ApiResponse r) { on("success", r); }
        public void onFailure(ApiResponse r) { on("failure", r); }
        public void onFinish() { on("finish", null); }
        public void dispatch(InitResponse r) { on("1002", r); }
    };

    /** Waits for start, finish and the outcome (the client hands on the parsed answer after finish). */
    private void awaitAnswer(String outcome) {
        // Expects exactly three entries. The set comparison ignores their order but fails on any
        // name other than start, the outcome and finish.
        TestSupport.await(() -> calls.size() == 3);
        assertEquals(Set.of("start", outcome, "finish"), new HashSet<>(calls));
    }

    @Test
    public void initStoresDeviceIdAndAppScreen() {
        AppPreferences prefs = AppPreferences.getInstance(context);
        // Device id and app screen are emptied first, so the assertions can pass only on values
        // that init stored itself.
        prefs.saveDeviceId("");
        prefs.saveAppScreen(null);
        api.init(initListener, new InitRequest());
        awaitAnswer("success");
        // The id is passed as the assertion message so that a failure shows its value; it must
        // start with "D".
        assertTrue(prefs.getDeviceId(), prefs.getDeviceId().startsWith("D"));
        assertEquals("http://api.service.example/static/img/screen_spring.png", prefs.getAppScreen().url);
        assertTrue(prefs.getAppScreen().isActive());
    }

    @Test
    public void initWithoutNetworkFailsAtOnceAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            api.init(initListener, new InitRequest());
            // The failure must already be logged when init returns, before any looper runs, and it
            // must be the only callback.
            assertEquals(List.of("failure"), calls);
            // No request was begun: nothing more (onStart, onFinish) arrives later.
            Thread.sleep(500);
            // After sleeping and draining the main looper, the failure is still the only callback,
            // so no start or finish arrives late.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("failure"), calls);
            assertEquals(-201, response.getStatus());
            assertEquals("网络连接不可用，请检查网络设置", response.getMessage());
        } finally {
            // Restores the network in finally, so later tests using the same context are not left
            // offline even when an assertion fails.
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void serverErrorReachesOnFailureWithServerText() {
        // A tag id "999" the server does not know must make setUserByDevice fail. Status 400 and
        // the server's message, which names the id, must reach onFailure unchanged.
        SetUserByDeviceRequest request = new SetUserByDeviceRequest();
        HealthTag unknown = new HealthTag();
        unknown.tagId = "999";
        request.tags.add(unknown);
        api.setUserByDevice(new SetUserByDeviceListener() {
            public void onStart() { on("start", null); }
            public void onSuccess(ApiResponse r) { on("success", r); }
            public void onFailure(ApiResponse r) { on("failure", r); }
            public void onFinish() { on("finish", null); }
        }, request);
        awaitAnswer("failure");
        assertEquals(400, response.getStatus());
        assertEquals("标签不存在: 999", response.getMessage());
    }

    @Test
    public void getAllTagsReturnsTheServersTags() throws Exception {
        api.getAllTags(new GetAllTagsListener() {
            public void onStart() { on("start", null); }
            public void onSuccess(ApiResponse r) { on("success", r); }
            public void onFailure(ApiResponse r) { on("failure", r); }
            public void onFinish() { on("finish", null); }
        }, new GetAllTagsRequest());
        awaitAnswer("success");
        // The expected tags are read from stubs/server/data.json, relative to the working
        // directory, as UTF-8. Each one must match the response's tag at the same index in Id and
        // Name.
        JSONArray expected = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8"))
                .getJSONArray("tags");
        List<?> tags = ((HealthTagListResponse) response).tags;
        assertEquals(expected.length(), tags.size());
        for (int i = 0; i < tags.size(); i++) {
            HealthTag tag = (HealthTag) tags.get(i);
            assertEquals(expected.getJSONObject(i).getString("Id"), tag.tagId);
            assertEquals(expected.getJSONObject(i).getString("Name"), tag.tagName);
        }
        // Guards against an empty pass: if both lists were empty, the loop above would check
        // nothing.
        assertFalse(tags.isEmpty());
    }
}
