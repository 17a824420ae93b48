/*
 * Sends item-level calls for the user's favorite list and for disliking an item. It follows the
 * same path as the other API singletons: validate the arguments, fail at once with status -201
 * when offline, and otherwise send the HTTP call and let a per-request callback parse the JSON
 * into the response and route it. Both callbacks route the same way: 200 to onSuccess, 601 to
 * onRefresh, 602 clears the stored account and then calls onCache, any other status to onFailure,
 * and a transport failure to onFailure with -202.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.DislikeListener;
import com.alreza.yuejk.biz.callback.GetMyFavoriteListListener;
import com.alreza.yuejk.biz.request.DislikeRequest;
import com.alreza.yuejk.biz.request.GetMyFavoriteListRequest;
import com.alreza.yuejk.biz.response.FavoriteListResponse;
import com.alreza.yuejk.biz.response.UnfavoriteResponse;
import com.alreza.yuejk.util.NetworkUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 业务逻辑<br/>
 * 
*/
public final class ItemApi extends BaseApiTask {

  private static ItemApi instance;

  private ItemApi(Context context) {
    super(context);
  }

  /**
   * Synchronized lazy singleton. Only the context from the first call is kept, and later arguments
   * are ignored.
   */
  public static synchronized ItemApi getInstance(Context context) {
    if (instance == null) {
      instance = new ItemApi(context);
    }

    return instance;
  }
  
  
  /**
   * Per-request adapter for getMyFavoriteList. It holds the response created by that call and
   * fills it from the reply.
   */
  private static final class GetMyFavoriteListCallback extends JsonResponseHandler {
	    final GetMyFavoriteListListener listener;
	    final FavoriteListResponse response;
	    final ItemApi owner;
	    GetMyFavoriteListCallback(ItemApi owner, GetMyFavoriteListListener listener, FavoriteListResponse response) {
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
	      // For 602 the order matters: the account is cleared in preferences before onCache runs,
	      // so the listener already sees the logged-out state. 601 calls onRefresh and leaves
	      // preferences alone.
	      switch (response.getStatus()) {
		      case 200:
		          listener.onSuccess(response);
		          break;
		      case 601:
		    	  listener.onRefresh(response);
		    	  break;
		      case 602:
		    	  AppPreferences.getInstance(owner.context).clearAccount(); 
		    	  listener.onCache(response);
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
   * Fetches the favorite list with a GET. Null arguments throw, and an offline device gets
   * onFailure with -201 without onStart or onFinish.
   */
  public final void getMyFavoriteList(GetMyFavoriteListListener listener, GetMyFavoriteListRequest request) {
	    if (listener == null || request == null) {
	      throw new IllegalArgumentException("neither "
	          + GetMyFavoriteListListener.class.getSimpleName() + " nor " + GetMyFavoriteListRequest.class.getSimpleName()
	          + " can be null");
	    }
	    FavoriteListResponse response = new FavoriteListResponse();
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	      response.setStatus(-201);
	      listener.onFailure(response);
	    } else {
	      String url = "https://api.service.example" + request.buildUrl(context);
	      createHttpClient().get(context, url, request.buildParams(), new GetMyFavoriteListCallback(this, listener, response));
	    }
  }
  
  
  /**
   * Same status routing as GetMyFavoriteListCallback, including clearing the account on 602. A
   * change to that scheme has to be made in both classes.
   */
  private static final class DislikeCallback extends JsonResponseHandler {
	    final DislikeListener listener;
	    final UnfavoriteResponse response;
	    final ItemApi owner;
	    DislikeCallback(ItemApi owner, DislikeListener listener, UnfavoriteResponse response) {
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
		      case 601:
		    	  listener.onRefresh(response);
		    	  break;
		      case 602:
		    	  AppPreferences.getInstance(owner.context).clearAccount(); 
		    	  listener.onCache(response);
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
  
  
  public final void dislike(DislikeListener listener, DislikeRequest request) {
	    if (listener == null || request == null) {
	      throw new IllegalArgumentException("neither "
	          + DislikeListener.class.getSimpleName() + " nor " + DislikeRequest.class.getSimpleName()
	          + " can be null");
	    }
	    
	    // Only dislike checks the item id. A null or empty id throws before the network check, so
	    // it surfaces as an exception rather than as a listener callback.
	    if(TextUtils.isEmpty(request.itemId)){
	      throw new IllegalArgumentException("item id can't be empty");
	    }
	    
	    UnfavoriteResponse response = new UnfavoriteResponse();
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	      response.setStatus(-201);
	      listener.onFailure(response);
	    } else {
	      String url = "https://api.service.example" + request.buildUrl(context);
	      // Dislike is sent as a POST, with request.buildParams as the request parameters.
	      createHttpClient().post(context, url, request.buildParams(), new DislikeCallback(this, listener, response));
	    }
}	

  
  
}
