/*
 * Sends project and health-record calls: uploading a record image, adding, deleting and fetching
 * records, fetching test items and listing the user's records. Each public method rejects a null
 * listener or request, checks its required request fields and creates a fresh response. When
 * offline it reports status -201 through onFailure; otherwise it sends a GET or POST to the fixed
 * base plus the request path, with a per-call callback bound to that response. The callbacks parse
 * the JSON body into the response and route it by status. Most use 200/601/602/other, with 602
 * clearing the stored account before onCache, while the test-items callback knows only 200 and
 * failure.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.AddRecordListener;
import com.alreza.yuejk.biz.callback.DeleteRecordListener;
import com.alreza.yuejk.biz.callback.GetMyRecordListListener;
import com.alreza.yuejk.biz.callback.GetRecordListener;
import com.alreza.yuejk.biz.callback.GetTestItemsListener;
import com.alreza.yuejk.biz.callback.UploadRecordListener;
import com.alreza.yuejk.biz.request.AddRecordRequest;
import com.alreza.yuejk.biz.request.DeleteRecordRequest;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;
import com.alreza.yuejk.biz.request.GetRecordRequest;
import com.alreza.yuejk.biz.request.GetTestItemsRequest;
import com.alreza.yuejk.biz.request.UploadRecordRequest;
import com.alreza.yuejk.biz.response.CheckSubmitResponse;
import com.alreza.yuejk.biz.response.CreateProjectResponse;
import com.alreza.yuejk.biz.response.HealthIndicatorListResponse;
import com.alreza.yuejk.biz.response.HealthRecordDetailResponse;
import com.alreza.yuejk.biz.response.HealthRecordListResponse;
import com.alreza.yuejk.biz.response.OperationResponse;
import com.alreza.yuejk.util.NetworkUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 业务逻辑<br/>
 * 
*/
public final class ProjectApi extends BaseApiTask {

  /**
   * Shared lazily created instance, kept for the life of the process.
   */
  private static ProjectApi instance;

  private ProjectApi(Context context) {
    super(context);
  }

  /**
   * Synchronized so that only one instance is built. The first context passed in is the one used
   * from then on.
   */
  public static synchronized ProjectApi getInstance(Context context) {
    if (instance == null) {
      instance = new ProjectApi(context);
    }

    return instance;
  }

  
  
  
  /**
   * Per-request adapter for uploadRecord. It carries the response created there, so an early
   * validation failure and a server reply are reported through the same object type.
   */
  private static final class UploadRecordCallback extends JsonResponseHandler {  

    final UploadRecordListener listener;
    final CheckSubmitResponse response;
    final ProjectApi owner;

    UploadRecordCallback(ProjectApi owner, UploadRecordListener listener, CheckSubmitResponse response) {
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
      // 200 calls onSuccess, 601 calls onRefresh, and 602 clears the stored account before calling
      // onCache. Any other parsed status, for example 0 if the body has no usable status, goes to
      // onFailure.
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
   * Missing fields are reported to the listener instead of being thrown. Checks run in order
   * projectId, crowdId, img, then network, and only the first that fails sets the status. For
   * example, a request with an empty projectId and a null img gets -101 only. addRecord and
   * getTestItems differ here: they throw for the same empty ids.
   */
  public final void uploadRecord(UploadRecordListener listener, UploadRecordRequest request) {
    if (listener == null || request == null) {
      throw new IllegalArgumentException("neither " + UploadRecordListener.class.getSimpleName()
          + " nor " + UploadRecordRequest.class.getSimpleName() + " can be null");
    }

    CheckSubmitResponse response = new CheckSubmitResponse();
    if (TextUtils.isEmpty(request.projectId)) {
      response.setStatus(-101);
      listener.onFailure(response);
    } else if (TextUtils.isEmpty(request.crowdId)) {
      response.setStatus(-102);
      listener.onFailure(response);
    } else if (request.img == null) {
      response.setStatus(-103);
      listener.onFailure(response);
    } else if (!NetworkUtils.isNetworkAvailable(context)) {
      response.setStatus(-201);
      listener.onFailure(response);
    } else {
      String url = "https://api.service.example" + request.buildUrl(context);
      // The upload is a POST whose parameters come from request.buildParams. It is sent only after
      // all four checks pass.
      createHttpClient().post(context, url, request.buildParams(), new UploadRecordCallback(this, listener, response));
    }
  }

  
  

  /**
   * Per-request adapter for addRecord, with the same 200/601/602 routing as the other record
   * callbacks.
   */
  private static final class AddRecordCallback extends JsonResponseHandler {

    final AddRecordListener listener;
    final CreateProjectResponse response;
    final ProjectApi owner;

    AddRecordCallback(ProjectApi owner, AddRecordListener listener, CreateProjectResponse response) {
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
        	// The account is cleared before onCache so that the listener observes the logged-out
        	// state.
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
   * Creates a record by POST. Null arguments and an empty projectId or crowdId throw
   * IllegalArgumentException, and both checks run before the network test.
   */
  public final void addRecord(AddRecordListener listener, AddRecordRequest request) {
    if (listener == null || request == null) {
      throw new IllegalArgumentException("neither " + AddRecordListener.class.getSimpleName()
          + " nor " + AddRecordRequest.class.getSimpleName() + " can be null");
    }
    // TextUtils.isEmpty is true for both null and an empty string, so either value triggers the
    // exception.
    if (TextUtils.isEmpty(request.projectId) || TextUtils.isEmpty(request.crowdId)) {
      throw new IllegalArgumentException("neither projectId nor crowdId can be null");
    }

    CreateProjectResponse response = new CreateProjectResponse();
    if (!NetworkUtils.isNetworkAvailable(context)) {
      response.setStatus(-201);
      listener.onFailure(response);
    } else {
      String url = "https://api.service.example" + request.buildUrl(context);
      createHttpClient().post(context, url, request.buildParams(), new AddRecordCallback(this, listener, response));
    }
  }

  
  
  
  /**
   * Per-request adapter for deleteRecord. Its routing matches the other record callbacks, so a 602
   * reply logs the account out locally.
   */
  private static final class DeleteRecordCallback extends JsonResponseHandler {

	  final DeleteRecordListener listener;
	  final OperationResponse response;
	  final ProjectApi owner;

	  DeleteRecordCallback(ProjectApi owner, DeleteRecordListener listener, OperationResponse response) {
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

	  /**
	   * Deletes a record by POST. A null or empty recordId throws, while a missing network is
	   * reported through onFailure with -201 instead.
	   */
	  public final void deleteRecord(DeleteRecordListener listener, DeleteRecordRequest request) {
	    if (listener == null || request == null) {
	      throw new IllegalArgumentException("neither " + DeleteRecordListener.class.getSimpleName() + " nor "
	          + DeleteRecordRequest.class.getSimpleName() + " can be null");
	    }
	    if(TextUtils.isEmpty(request.recordId)){
	      throw new IllegalArgumentException("recordId can't be empty");
	    }
	    OperationResponse response = new OperationResponse();
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	      response.setStatus(-201);
	      listener.onFailure(response);
	    } else {
	      String url = "https://api.service.example" + request.buildUrl(context);
	      createHttpClient().post(context, url, request.buildParams(), new DeleteRecordCallback(this, listener, response));
	    }
	  }

  
  
  
  /**
   * Per-request adapter for getTestItems. Unlike the record callbacks, 601 and 602 get no special
   * handling: they fall to onFailure and the stored account is left untouched.
   */
  private static final class GetTestItemsCallback extends JsonResponseHandler {

	  final GetTestItemsListener listener;
	  final HealthIndicatorListResponse response;
	  final ProjectApi owner;

	  GetTestItemsCallback(ProjectApi owner, GetTestItemsListener listener, HealthIndicatorListResponse response) {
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
	   * Fetches the test items for a project and crowd by GET. Both ids must be non-empty or the
	   * call throws before any network check.
	   */
	  public final void getTestItems(GetTestItemsListener listener, GetTestItemsRequest request) {
	    if (listener == null || request == null) {
	      throw new IllegalArgumentException("neither " + GetTestItemsListener.class.getSimpleName() + " nor "
	          + GetTestItemsRequest.class.getSimpleName() + " can be null");
	    }
	    if (TextUtils.isEmpty(request.projectId) || TextUtils.isEmpty(request.crowdId)) {
	      throw new IllegalArgumentException("neither projectId nor crowdId can be null");
	    }

	    HealthIndicatorListResponse response = new HealthIndicatorListResponse();
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	      response.setStatus(-201);
	      listener.onFailure(response);
	    } else {
	      String url = "https://api.service.example" + request.buildUrl(context);
	      createHttpClient().get(context, url, request.buildParams(), new GetTestItemsCallback(this, listener, response));
	    }	    
	  }
	  

  
	  /**
	   * Fetches one record by id with a GET. An empty recordId throws before the response object
	   * is created, and the reply is handled by GetRecordCallback with this instance, the listener
	   * and the response.
	   */
	  public final void getRecord(GetRecordListener listener, GetRecordRequest request) {
	    if (listener == null || request == null) {
	      throw new IllegalArgumentException("neither " + GetRecordListener.class.getSimpleName() + " nor "
	          + GetRecordRequest.class.getSimpleName() + " can be null");
	    }
	    if(TextUtils.isEmpty(request.recordId)){
	      throw new IllegalArgumentException("recordId can't be empty");
	    }
	    HealthRecordDetailResponse response = new HealthRecordDetailResponse();
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	      response.setStatus(-201);
	      listener.onFailure(response);
	    } else {
	      String url = "https://api.service.example" + request.buildUrl(context);
	      createHttpClient().get(context, url, request.buildParams(), new GetRecordCallback(this, listener, response));
	    }
	  }

  
  
  
  /**
   * Per-request adapter for getMyRecordList, with the 200/601/602 routing shared by the record
   * callbacks.
   */
  private static final class GetMyRecordListCallback extends JsonResponseHandler {

	    final GetMyRecordListListener listener;
	    final HealthRecordListResponse response;
	    final ProjectApi owner;

	    GetMyRecordListCallback(ProjectApi owner, GetMyRecordListListener listener, HealthRecordListResponse response) {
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

	  /**
	   * Lists the user's records by GET. Nothing beyond the two null arguments is validated, so
	   * any request goes straight to the network test.
	   */
	  public final void getMyRecordList(GetMyRecordListListener listener, GetMyRecordListRequest request) {
	    if (listener == null || request == null) {
	      throw new IllegalArgumentException("neither " + GetMyRecordListListener.class.getSimpleName()
	          + " nor " + GetMyRecordListRequest.class.getSimpleName() + " can be null");
	    }

	    HealthRecordListResponse response = new HealthRecordListResponse();
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	      response.setStatus(-201);
	      listener.onFailure(response);
	    } else {
	      String url = "https://api.service.example" + request.buildUrl(context);
	      createHttpClient().get(context, url, request.buildParams(), new GetMyRecordListCallback(this, listener, response));
	    }
	  }

  	
	  
}
