/*
 * Sends address-book requests (add, update, delete, set default, list own addresses, list regions)
 * through one lazily created shared instance. Each public method throws on a null listener or
 * request. It then runs local checks, and a failed check reports a negative status through the
 * listener's onFailure before the method returns. Otherwise it builds the URL from a fixed host
 * plus the request's path and gives the HTTP client a per-operation callback. That callback
 * receives the response object the method created, so local and server outcomes reach the listener
 * in one type.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.callback.AddAddrListener;
import com.alreza.yuejk.biz.callback.SetAddrDefaultListener;
import com.alreza.yuejk.biz.callback.UpdateAddrListener;
import com.alreza.yuejk.biz.callback.DeleteAddressListener;
import com.alreza.yuejk.biz.callback.GetAllRegionsListener;
import com.alreza.yuejk.biz.callback.GetMyAddressListListener;
import com.alreza.yuejk.biz.request.AddAddrRequest;
import com.alreza.yuejk.biz.request.DeleteAddressRequest;
import com.alreza.yuejk.biz.request.GetAllRegionsRequest;
import com.alreza.yuejk.biz.request.GetMyAddressListRequest;
import com.alreza.yuejk.biz.request.SetAddrDefaultRequest;
import com.alreza.yuejk.biz.request.UpdateAddrRequest;
import com.alreza.yuejk.biz.response.ActionResponse;
import com.alreza.yuejk.biz.response.AddressListResponse;
import com.alreza.yuejk.biz.response.UpdateAddressResponse;
import com.alreza.yuejk.biz.response.AddAddressResponse;
import com.alreza.yuejk.biz.response.SetDefaultAddressResponse;
import com.alreza.yuejk.biz.response.RegionListResponse;

public final class AddressApi extends BaseApiTask {

    /**
     * Single shared instance, created on the first getInstance call; nothing in this class ever
     * resets it.
     */
    private static AddressApi instance = null;

    /**
     * Synchronized so two threads racing on the first call cannot build two instances. Only the
     * first call's context is kept: getInstance(a) then getInstance(b) returns the object built
     * with a, and b is ignored.
     */
    public static synchronized AddressApi getInstance(Context context) {
        if (instance == null) {
            instance = new AddressApi(context);
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance; the context goes to
     * BaseApiTask and is read back below for network checks and requests.
     */
    private AddressApi(Context context) {
        super(context);
    }

    /**
     * Field checks run in a fixed order and only the first failure is reported: with both name and
     * mobile empty, the listener sees -101, never -102.
     */
    public void addAddress(AddAddrListener listener, AddAddrRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither " + AddAddrListener.class.getSimpleName()
                    + " nor " + AddAddrRequest.class.getSimpleName() + " can be null");
        } else {
            // Created before validation, so local failures and the later server reply both arrive
            // in this one object; the callback later sets or parses its status.
            AddAddressResponse response = new AddAddressResponse();

            // local validation codes: -101..-104 for missing fields, -201 for no network
            if (TextUtils.isEmpty(request.name)) {
                response.setStatus(-101);
                listener.onFailure(response);
            } else if (TextUtils.isEmpty(request.mobile)) {
                response.setStatus(-102);
                listener.onFailure(response);
            } else if (TextUtils.isEmpty(request.cityId) || TextUtils.isEmpty(request.areaId)) {
                // City and area share one code: missing either one, or both, gives -103.
                response.setStatus(-103);
                listener.onFailure(response);
            } else if (TextUtils.isEmpty(request.addrs)) {
                response.setStatus(-104);
                listener.onFailure(response);
            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                // Connectivity is checked only after the fields pass, so an offline user with an
                // incomplete form sees the field error, not -201. On any local failure no callback
                // is created and nothing is sent.
                response.setStatus(-201);
                listener.onFailure(response);
            } else {
                // The string buildUrl returns is appended directly to the fixed host, with no
                // separator added.
                final String url = "https://api.shop.example" + request.buildUrl(context);
                // POST with the request's parameters; the outcome arrives later in
                // AddAddrCallback, which is handed the listener and this same response object.
                createHttpClient().post(context, url, request.buildParams(),
                        new AddAddrCallback(this, listener, response));
            }
        }
    }

    /**
     * An empty address id throws here, unlike addAddress, where empty fields are reported through
     * the listener as negative statuses. Only connectivity is checked before sending.
     */
    public void setDefaultAddress(SetAddrDefaultListener listener, SetAddrDefaultRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither " + SetAddrDefaultListener.class.getSimpleName()
                    + " nor " + SetAddrDefaultRequest.class.getSimpleName() + " can be null");
        } else if (TextUtils.isEmpty(request.addrId)) {
            throw new IllegalArgumentException("address id can't be empty");
        } else {
            SetDefaultAddressResponse response = new SetDefaultAddressResponse();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                response.setStatus(-201);
                listener.onFailure(response);
            } else {
                final String url = "https://api.shop.example" + request.buildUrl(context);
                createHttpClient().post(context, url, request.buildParams(),
                        new SetAddrDefaultCallback(this, listener, response));
            }
        }
    }

    /**
     * Same field checks, codes and order as addAddress, but an empty addrId throws first, before
     * any field is examined.
     */
    public void updateAddress(UpdateAddrListener listener, UpdateAddrRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither " + UpdateAddrListener.class.getSimpleName()
                    + " nor " + UpdateAddrRequest.class.getSimpleName() + " can be null");
        } else if (TextUtils.isEmpty(request.addrId)) {
            // Thrown rather than reported, so onFailure is not called for this case.
            throw new IllegalArgumentException("address can't be empty");
        } else {
            UpdateAddressResponse response = new UpdateAddressResponse();

            if (TextUtils.isEmpty(request.name)) {
                response.setStatus(-101);
                listener.onFailure(response);
            } else if (TextUtils.isEmpty(request.mobile)) {
                response.setStatus(-102);
                listener.onFailure(response);
            } else if (TextUtils.isEmpty(request.cityId) || TextUtils.isEmpty(request.areaId)) {
                response.setStatus(-103);
                listener.onFailure(response);
            } else if (TextUtils.isEmpty(request.addrs)) {
                response.setStatus(-104);
                listener.onFailure(response);
            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                response.setStatus(-201);
                listener.onFailure(response);
            } else {
                final String url = "https://api.shop.example" + request.buildUrl(context);
                createHttpClient().post(context, url, request.buildParams(),
                        new UpdateAddrCallback(this, listener, response));
            }
        }
    }

    /**
     * Reads addressId, not addrId as the set-default and update requests do; an empty one throws.
     * The listener receives a plain ActionResponse.
     */
    public void deleteAddress(DeleteAddressListener listener, DeleteAddressRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither " + DeleteAddressListener.class.getSimpleName()
                    + " nor " + DeleteAddressRequest.class.getSimpleName() + " can be null");
        } else if (TextUtils.isEmpty(request.addressId)) {
            throw new IllegalArgumentException("address id can't be empty");
        } else {
            ActionResponse response = new ActionResponse();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                response.setStatus(-201);
                listener.onFailure(response);
            } else {
                final String url = "https://api.shop.example" + request.buildUrl(context);
                createHttpClient().post(context, url, request.buildParams(),
                        new DeleteAddressCallback(this, listener, response));
            }
        }
    }

    /**
     * Uses GET and passes no parameters, so only what buildUrl puts into the URL is sent from the
     * request. No request field is checked.
     */
    public void getAllRegions(GetAllRegionsListener listener, GetAllRegionsRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither " + GetAllRegionsListener.class.getSimpleName()
                    + " nor " + GetAllRegionsRequest.class.getSimpleName() + " can be null");
        } else {
            RegionListResponse response = new RegionListResponse();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                response.setStatus(-201);
                listener.onFailure(response);
            } else {
                final String url = "https://api.shop.example" + request.buildUrl(context);
                createHttpClient().get(context, url, new GetAllRegionsCallback(this, listener, response));
            }
        }
    }

    /**
     * GET like getAllRegions, but the request's buildParams result is also passed along. The reply
     * is handled by GetMyAddressListCallback, which routes on the parsed status.
     */
    public void getMyAddressList(GetMyAddressListListener listener, GetMyAddressListRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither " + GetMyAddressListListener.class.getSimpleName()
                    + " nor " + GetMyAddressListRequest.class.getSimpleName() + " can be null");
        } else {
            AddressListResponse response = new AddressListResponse();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                response.setStatus(-201);
                listener.onFailure(response);
            } else {
                final String url = "https://api.shop.example" + request.buildUrl(context);
                createHttpClient().get(context, url, request.buildParams(),
                        new GetMyAddressListCallback(this, listener, response));
            }
        }
    }
}
