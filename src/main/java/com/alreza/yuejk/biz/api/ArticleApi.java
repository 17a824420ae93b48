/*
 * Sends the article calls: disliking an article, fetching a channel's article list and fetching
 * the list of dislike reasons, all through one shared instance. Each public method checks its
 * arguments and creates a new response object. If the network check fails, it reports failure at
 * once with status -201. Otherwise it builds the URL from a fixed host plus the request's path and
 * sends the call with a new client. A per-call handler later fills that same response object and
 * passes it to the listener, so no response object is shared between calls.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;

import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.callback.ArticleListListener;
import com.alreza.yuejk.biz.callback.DislikeArticleListener;
import com.alreza.yuejk.biz.callback.DislikeReasonsListener;
import com.alreza.yuejk.biz.request.DislikeArticleRequest;
import com.alreza.yuejk.biz.request.GetArticleListRequest;
import com.alreza.yuejk.biz.request.GetDislikeReasonsRequest;
import com.alreza.yuejk.biz.response.ArticleListResponse;
import com.alreza.yuejk.biz.response.DislikeReasonListResponse;
import com.alreza.yuejk.biz.response.ModifyResponse;

/**
 * 文章处理任务
 * 
 */
public final class ArticleApi extends BaseApiTask {

    /** 单例 */
    private static ArticleApi instance;

    /**
     * Private so that instances come only from getInstance; BaseApiTask rejects a null context.
     */
    private ArticleApi(Context context) {
        super(context);
    }

    /**
     * 不喜欢文章
     * 
     * @param listener {@linkplain DislikeArticleListener}
     * @param request {@linkplain DislikeArticleRequest}
     */
    public final void dislikeArticle(DislikeArticleListener listener, DislikeArticleRequest request) {
        // The listener receives every outcome and the request supplies the path and parameters, so
        // a null for either throws before any listener callback or network work.
        if (null==listener || null==request) throw new IllegalArgumentException("neither " + DislikeArticleListener.class.getSimpleName() + " nor " + DislikeArticleRequest.class.getSimpleName() + " can be null");
        // A null or empty articleId is rejected up front, so a dislike never goes out without a
        // target.
        if (TextUtils.isEmpty(request.articleId)) throw new IllegalArgumentException("article id can't be empty");
        final ModifyResponse response = new ModifyResponse();
        // With no network the listener gets onFailure synchronously and never gets onStart or
        // onFinish, because no HTTP call is made.
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            // The request supplies only the path part, which is appended to the fixed base host.
            final String url = "https://api.appservice.example" + request.buildUrl(this.context);
            // A new client is built for each call, so it carries the AUTH header of whichever
            // account is stored at this moment.
            AsyncHttpClient client = this.createHttpClient();
            // Sent through post with a parameter body. The reads below use get with parameters.
            client.post(context, url, request.buildParams(), new DislikeArticleCallback(this, listener, response));
        }
    }

    /**
     * 获取频道文章列表
     * 
     * @param listener {@linkplain ArticleListListener}
     * @param request {@linkplain GetArticleListRequest}
     */
    public final void fetchChannelArticles(ArticleListListener listener, GetArticleListRequest request) {
        if (null==listener || null==request) throw new IllegalArgumentException("neither " + ArticleListListener.class.getSimpleName() + " nor " + GetArticleListRequest.class.getSimpleName() + " can be null");
        // channelId must be non-empty, in the same way dislikeArticle requires articleId.
        if (TextUtils.isEmpty(request.channelId)) throw new IllegalArgumentException("channel id can't be empty");
        final ArticleListResponse response = new ArticleListResponse();
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            final String url = "https://api.appservice.example" + request.buildUrl(this.context);
            AsyncHttpClient client = this.createHttpClient();
            // Parameters are passed along with the URL through get.
            client.get(context, url, request.buildParams(), new ArticleChannelArticlesCallback(this, listener, response));
        }
    }

    /**
     * 获取文章不喜欢原因列表
     * 
     * @param listener {@linkplain DislikeReasonsListener}
     * @param request {@linkplain GetDislikeReasonsRequest}
     */
    public final void getDislikeReasons(DislikeReasonsListener listener, GetDislikeReasonsRequest request) {
        // No field of this request is checked; only the two nulls are rejected.
        if (null==listener || null==request) throw new IllegalArgumentException("neither " + DislikeReasonsListener.class.getSimpleName() + " nor " + GetDislikeReasonsRequest.class.getSimpleName() + " can be null");
        final DislikeReasonListResponse response = new DislikeReasonListResponse();
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            final String url = "https://api.appservice.example" + request.buildUrl(this.context);
            AsyncHttpClient client = this.createHttpClient();
            // Results arrive in DislikeReasonsCallback, which parses into DislikeReasonListResponse.
            client.get(context, url, request.buildParams(), new DislikeReasonsCallback(this, listener, response));
        }
    }

    /**
     * Synchronized lazy creation: the first caller's context is kept, and contexts passed on later
     * calls are not used.
     */
    public final static synchronized ArticleApi getInstance(Context context) {
        if (instance == null) instance = new ArticleApi(context);
        return instance;
    }
}
