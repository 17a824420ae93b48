/*
 * Sends the crowd-level calls (binding a user to the device, registering a device token, start-up
 * init and fetching all tags) and reports each outcome to a listener supplied by the caller. Each
 * public method rejects null arguments and creates a fresh response object. With no network, the
 * method fails that response at once with status -201; otherwise it sends the request to the fixed
 * base plus the request's own path, with a private callback holding that same response. The
 * callback fills the response from the returned JSON and picks the listener method from its
 * status, while a transport failure stamps -202 instead. The add-token and init callbacks write to
 * AppPreferences before notifying the listener, so stored state is already updated when the
 * listener runs.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.AddDeviceTokenListener;
import com.alreza.yuejk.biz.callback.GetAllTagsListener;
import com.alreza.yuejk.biz.callback.InitListener;
import com.alreza.yuejk.biz.callback.SetUserByDeviceListener;
import com.alreza.yuejk.biz.request.AddDeviceTokenRequest;
import com.alreza.yuejk.biz.request.GetAllTagsRequest;
import com.alreza.yuejk.biz.request.InitRequest;
import com.alreza.yuejk.biz.request.SetUserByDeviceRequest;
import com.alreza.yuejk.biz.response.HealthTagListResponse;
import com.alreza.yuejk.biz.response.InitResponse;
import com.alreza.yuejk.biz.response.StatusResponse;
import com.alreza.yuejk.biz.response.SubmitResponse;
import com.alreza.yuejk.util.NetworkUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 业务逻辑<br/>
 * 
 */
public final class CrowdApi extends BaseApiTask {

  /**
   * Single shared instance, created lazily by getInstance and kept in a static field for the life
   * of the process.
   */
  private static CrowdApi instance;

  private CrowdApi(Context context) {
    super(context);
  }

  /**
   * Synchronized so that two threads cannot both see null and build two instances. Only the first
   * call's context is stored; later calls return the existing instance and ignore their argument.
   */
  public static synchronized CrowdApi getInstance(Context context) {
    if (instance == null) {
      instance = new CrowdApi(context);
    }
    return instance;
  }
  
  
  /**
   * Adapts the HTTP handler events of one setUserByDevice call to its listener; a new instance is
   * made per request and carries the response object that setUserByDevice created.
   */
  private static final class SetUserByDeviceCallback extends JsonResponseHandler {

    final SetUserByDeviceListener listener;
    final SubmitResponse response;
    final CrowdApi owner;

    SetUserByDeviceCallback(CrowdApi owner, SetUserByDeviceListener listener, SubmitResponse response) {
      this.owner = owner;
      this.listener = listener;
      this.response = response;
    }

    /**
     * Any transport-level failure is reported with status -202 whatever the HTTP status code or
     * error body, so the listener sees the same status for every such failure.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
      // error
      response.setStatus(-202);
      listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
      // The outcome is decided by the status field parsed from the JSON body, not by the HTTP
      // code: only 200 reaches onSuccess, and any other value, for example a parsed 500, goes to
      // onFailure.
      response.parse(obj);
      switch (response.getStatus()) {
        case 200:
          listener.onSuccess(response);
          break;
        default:
          listener.onFailure(response);
      }
    }

    @Override
    public void onStart() {
      listener.onStart();
    }

    @Override
    public void onFinish() {
      listener.onFinish();
    }
  }

  /**
   * Posts the request. With no network the listener gets onFailure with status -201 synchronously
   * on the calling thread, and on that path onStart and onFinish are never called, so a listener
   * must not assume they bracket every failure.
   */
  public final void setUserByDevice(SetUserByDeviceListener listener, SetUserByDeviceRequest request) {
    if (listener == null || request == null) {
      throw new IllegalArgumentException("neither " + SetUserByDeviceListener.class.getSimpleName() + " nor "
          + SetUserByDeviceRequest.class.getSimpleName() + " can be null");
    }

    SubmitResponse response = new SubmitResponse();
    if (!NetworkUtils.isNetworkAvailable(context)) {
      response.setStatus(-201);
      listener.onFailure(response);
    } else {
      // The endpoint is the fixed base string joined directly to request.buildUrl's result with no
      // separator added, so the built path must continue the base exactly.
      String url = "https://api.service.example" + request.buildUrl(context);
      createHttpClient().post(context, url, request.buildParams(), new SetUserByDeviceCallback(this, listener, response));
    }
  }

  
  
  
  
  /**
   * Per-request adapter for addDeviceToken; besides forwarding events it records a successful
   * binding in preferences.
   */
  private static final class AddDeviceTokenCallback extends JsonResponseHandler {

    final AddDeviceTokenListener listener;
    final StatusResponse response;
    final CrowdApi owner;

    AddDeviceTokenCallback(CrowdApi owner, AddDeviceTokenListener listener, StatusResponse response) {
      this.owner = owner;
      this.listener = listener;
      this.response = response;
    }

    @Override
	public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
    	response.setStatus(-202);
        listener.onFailure(response);
	}
    
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
      response.parse(obj);
      switch (response.getStatus()) {
        case 200:
          // The push-bound flag is set before the listener is notified, so a listener reading
          // AppPreferences in onSuccess already sees it. No other status sets it.
          AppPreferences.getInstance(owner.context).markPushBinded();
          listener.onSuccess(response);
          break;
        default:
          listener.onFailure(response);
      }
    }

    @Override
    public void onStart() {
      listener.onStart();
    }

    @Override
    public void onFinish() {
      listener.onFinish();
    }
  }
  
  

  /**
   * Posts the device token. Null checks throw, no network gives onFailure with -201, and otherwise
   * AddDeviceTokenCallback handles the reply.
   */
  public final void addDeviceToken(AddDeviceTokenListener listener, AddDeviceTokenRequest request) {
    if (listener == null || request == null) {
      throw new IllegalArgumentException("neither " + AddDeviceTokenListener.class.getSimpleName() + " nor "
          + AddDeviceTokenRequest.class.getSimpleName() + " can be null");
    }

    StatusResponse response = new StatusResponse();
    if (!NetworkUtils.isNetworkAvailable(context)) {
      response.setStatus(-201);
      listener.onFailure(response);
    } else {
      String url = "https://api.service.example" + request.buildUrl(context);
      createHttpClient().post(context, url, request.buildParams(), new AddDeviceTokenCallback(this, listener, response));
    }
  }
  
  
  
  
  

  /**
   * Per-request adapter for init; on success it persists start-up data from the response into
   * AppPreferences.
   */
  private static final class InitCallback extends JsonResponseHandler {

    final InitListener listener;
    final InitResponse response;
    final CrowdApi owner;

    InitCallback(CrowdApi owner, InitListener listener, InitResponse response) {
      this.owner = owner;
      this.listener = listener;
      this.response = response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
      // error
      response.setStatus(-202);
      listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
      // Three-way routing on the parsed status. 1002 goes to listener.dispatch and leaves
      // preferences untouched, 200 persists data and then calls onSuccess, and every other value
      // calls onFailure.
      response.parse(obj);
      switch (response.getStatus()) {
        case 1002:
          listener.dispatch(response);
          break;
        case 200:
          // The screen data is saved on every 200, whatever value parse produced for appScreen.
          AppPreferences.getInstance(owner.context).saveAppScreen(response.appScreen);
          // When the response sets needLogin, the stored account is cleared before the listener
          // runs.
          if(response.needLogin){
        	  AppPreferences.getInstance(owner.context).clearAccount(); 
          }
          // A null or empty deviceId leaves any previously stored id in place instead of
          // overwriting it.
          if (!TextUtils.isEmpty(response.deviceId)) {
            AppPreferences.getInstance(owner.context).saveDeviceId(response.deviceId);
          }
          listener.onSuccess(response);
          break;
        default:
          listener.onFailure(response);
          break;
      }
    }

    @Override
    public void onStart() {
      listener.onStart();
    }

    @Override
    public void onFinish() {
      listener.onFinish();
    }
  }

  /**
   * Sends the start-up init request as a GET. The offline and null-argument handling is the same
   * as for the other calls here.
   */
  public final void init(InitListener listener, InitRequest request) {
    if (listener == null || request == null) {
      throw new IllegalArgumentException("neither " + InitListener.class.getSimpleName() + " nor "
          + InitRequest.class.getSimpleName() + " can be null");
    }

    InitResponse response = new InitResponse();
    if (!NetworkUtils.isNetworkAvailable(context)) {
      response.setStatus(-201);
      listener.onFailure(response);
    } else {
      String url = "https://api.service.example" + request.buildUrl(context);
      // Unlike the other calls, the query parameters come from InitRequest.screenParams(context),
      // not from request.buildParams, so the request object only supplies the URL path.
      createHttpClient().get(context, url, InitRequest.screenParams(context), new InitCallback(this, listener, response));
    }
  }

  
  
  
  /**
   * Per-request adapter for getAllTags. It uses only the plain 200-or-failure routing and has no
   * preference side effects.
   */
  private static final class GetAllTagsCallback extends JsonResponseHandler {

    final GetAllTagsListener listener;
    final HealthTagListResponse response;
    final CrowdApi owner;

    GetAllTagsCallback(CrowdApi owner, GetAllTagsListener listener, HealthTagListResponse response) {
      this.owner = owner;
      this.listener = listener;
      this.response = response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
      // error
      response.setStatus(-202);
      listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
      response.parse(obj);
      switch (response.getStatus()) {
        case 200:
          listener.onSuccess(response);
          break;
        default:
          listener.onFailure(response);
          break;
      }
    }

    @Override
    public void onStart() {
      listener.onStart();
    }

    @Override
    public void onFinish() {
      listener.onFinish();
    }
  }

  /**
   * Fetches all tags with a GET built from the request's URL path and params. Null arguments
   * throw, and no network gives onFailure with -201.
   */
  public final void getAllTags(GetAllTagsListener listener, GetAllTagsRequest request) {
    if (listener == null || request == null) {
      throw new IllegalArgumentException("neither " + GetAllTagsListener.class.getSimpleName() + " nor "
          + GetAllTagsRequest.class.getSimpleName() + " can be null");
    }

    HealthTagListResponse response = new HealthTagListResponse();
    if (!NetworkUtils.isNetworkAvailable(context)) {
      response.setStatus(-201);
      listener.onFailure(response);
    } else {
      String url = "https://api.service.example" + request.buildUrl(context);
      createHttpClient().get(context, url, request.buildParams(), new GetAllTagsCallback(this, listener, response));
    }
  }

}
