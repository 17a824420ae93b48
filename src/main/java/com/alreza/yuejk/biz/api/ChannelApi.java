/*
 * Sends the channel calls: saving channels, fetching all article channels and fetching the user's
 * own channels, through one shared instance. Each method checks its arguments, creates a new
 * response object and fails at once with -201 when there is no network. Otherwise it sends a
 * request whose result a per-call handler parses into that object. Only saveChannels passes
 * request.buildParams(); the two fetches send nothing beyond the URL built from the request.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.callback.ArticleChannelsListener;
import com.alreza.yuejk.biz.callback.MyArticleChannelsListener;
import com.alreza.yuejk.biz.callback.SaveChannelsListener;
import com.alreza.yuejk.biz.request.GetArticleChannelsRequest;
import com.alreza.yuejk.biz.request.GetMyArticleChannelsRequest;
import com.alreza.yuejk.biz.request.SaveChannelsRequest;
import com.alreza.yuejk.biz.response.ArticleChannelListResponse;
import com.alreza.yuejk.biz.response.MyArticleChannelListResponse;
import com.alreza.yuejk.biz.response.UpdateResponse;

/**
 * 频道信息处理
 * 
 */
public final class ChannelApi extends BaseApiTask {

    /** 单例 */
    private static ChannelApi instance;

    /**
     * Private so that getInstance is the only way to get an instance; BaseApiTask rejects a null
     * context.
     */
    private ChannelApi(Context context) {
        super(context);
    }

    /**
     * 保存频道
     * 
     * @param listener {@linkplain SaveChannelsListener}
     * @param request {@linkplain SaveChannelsRequest}
     */
    public final void saveChannels(SaveChannelsListener listener, SaveChannelsRequest request) {
        // A null listener or request throws before any callback; no field of the request is
        // checked.
        if (null==listener || null==request) throw new IllegalArgumentException("neither " + SaveChannelsListener.class.getSimpleName() + " nor " + SaveChannelsRequest.class.getSimpleName() + " can be null");
        final UpdateResponse response = new UpdateResponse();
        // When the network check fails, onFailure is the only callback; onStart and onFinish never
        // fire.
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            // The request supplies only the path part, which is appended to the fixed base host.
            final String url = "https://api.appservice.example" + request.buildUrl(this.context);
            // A new client per call takes the AUTH header from the account stored at this moment.
            AsyncHttpClient client = this.createHttpClient();
            // This request is sent with a parameter body through post, unlike the two fetch methods
            // that use get.
            client.post(context, url, request.buildParams(), new SaveChannelsCallback(this, listener, response));
        }
    }

    /**
     * 获取文章频道列表
     * 
     * @param listener {@linkplain ArticleChannelsListener}
     * @param request {@linkplain GetArticleChannelsRequest}
     */
    public final void getArticleChannels(ArticleChannelsListener listener, GetArticleChannelsRequest request) {
        if (null==listener || null==request) throw new IllegalArgumentException("neither " + ArticleChannelsListener.class.getSimpleName() + " nor " + GetArticleChannelsRequest.class.getSimpleName() + " can be null");
        final ArticleChannelListResponse response = new ArticleChannelListResponse();
        // Same pattern as saveChannels: with no network, status -201 is delivered synchronously.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            final String url = "https://api.appservice.example" + request.buildUrl(context);
            AsyncHttpClient client = this.createHttpClient();
            // This get overload takes no parameter object, so anything this request needs must
            // already be in the URL from buildUrl.
            client.get(context, url, new ArticleChannelsCallback(this, listener, response));
        }
    }

    /**
     * 获取我的文章频道列表
     * 
     * @param listener {@linkplain MyArticleChannelsListener}
     * @param request {@linkplain GetMyArticleChannelsRequest}
     */
    public final void getMyArticleChannels(MyArticleChannelsListener listener, GetMyArticleChannelsRequest request) {
        if (null==listener || null==request) throw new IllegalArgumentException("neither " + MyArticleChannelsListener.class.getSimpleName() + " nor " + GetMyArticleChannelsRequest.class.getSimpleName() + " can be null");
        final MyArticleChannelListResponse response = new MyArticleChannelListResponse();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            final String url = "https://api.appservice.example" + request.buildUrl(context);
            AsyncHttpClient client = this.createHttpClient();
            // The MyArticleChannelListResponse object reaches the listener only through
            // MyArticleChannelsCallback.
            client.get(context, url, new MyArticleChannelsCallback(this, listener, response));
        }
    }

    /**
     * Synchronized lazy creation: only the first caller's context is stored, and later arguments
     * have no effect.
     */
    public final static synchronized ChannelApi getInstance(Context context) {
        if (instance == null) instance = new ChannelApi(context);
        return instance;
    }
}
