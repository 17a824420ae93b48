/*
 * A singleton entry point for three search calls: hot-search keywords, article search and search
 * within favorites. Each call checks its arguments and reports local problems at once through the
 * listener's onFailure with a negative status. Otherwise it builds a URL from the request and
 * starts a GET through createHttpClient(). The reply goes to a callback object that wraps the
 * listener and a new response. The two keyword searches also store the keyword with a timestamp in
 * AppPreferences before sending.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.callback.HotSearchListener;
import com.alreza.yuejk.biz.callback.SearchArticleListener;
import com.alreza.yuejk.biz.callback.SearchFavoriteListener;
import com.alreza.yuejk.biz.dataobject.SearchKeyword;
import com.alreza.yuejk.biz.request.GetHotSearchRequest;
import com.alreza.yuejk.biz.request.SearchArticleRequest;
import com.alreza.yuejk.biz.request.SearchMyFavoriteRequest;
import com.alreza.yuejk.biz.response.KeywordListResponse;
import com.alreza.yuejk.biz.response.SearchResponse;

public final class SearchService extends BaseApiTask {

    public final void getHotSearch(HotSearchListener hotsearchlistener, GetHotSearchRequest gethotsearchrequest)
    {
        // Null arguments throw, whereas a missing network is reported through the listener as
        // status -201.
        if(hotsearchlistener == null || gethotsearchrequest == null)
        {
            throw new IllegalArgumentException("neither " + HotSearchListener.class.getSimpleName() + " nor " + GetHotSearchRequest.class.getSimpleName() + " can be null");
        } else
        {
            KeywordListResponse keywordlistresponse = new KeywordListResponse();
            if(!NetworkUtils.isNetworkAvailable(context))
            {
                keywordlistresponse.setStatus(-201);
                hotsearchlistener.onFailure(keywordlistresponse);
            } else
            {
                String url = "https://api.healthapp.example" + gethotsearchrequest.buildUrl(context);
                createHttpClient().get(context, url, new HotSearchCallback(this, hotsearchlistener, keywordlistresponse));
                return;
            }
        }
    }

    public final void searchArticle(SearchArticleListener searcharticlelistener, SearchArticleRequest searcharticlerequest)
    {
        if(searcharticlelistener == null || searcharticlerequest == null)
        {
            throw new IllegalArgumentException("neither " + SearchArticleListener.class.getSimpleName() + " nor " + SearchArticleRequest.class.getSimpleName() + " can be null");
        }
        SearchResponse searchresponse = new SearchResponse();
        // An empty or null keyword fails with -101 before the network is checked, so no request is
        // sent and nothing is saved.
        if(TextUtils.isEmpty(searcharticlerequest.keyword))
        {
            searchresponse.setStatus(-101);
            searcharticlelistener.onFailure(searchresponse);
        } else
        {
            if(!NetworkUtils.isNetworkAvailable(context))
            {
                searchresponse.setStatus(-201);
                searcharticlelistener.onFailure(searchresponse);
            } else
            {
                SearchKeyword searchkeyword = new SearchKeyword();
                searchkeyword.keyword = searcharticlerequest.keyword;
                // Time is stored in whole seconds; for example 12345678 ms divides to 12345.
                searchkeyword.time = System.currentTimeMillis() / 1000L;
                // The keyword is saved before the request starts, so it is kept even if the search
                // later fails.
                AppPreferences.getInstance(context).saveSearchKeyword(searchkeyword);
                String url = "https://api.healthapp.example" + searcharticlerequest.buildUrl(context);
                // Unlike the hot-search call, the request's parameters are passed to the GET
                // alongside the URL.
                createHttpClient().get(context, url, searcharticlerequest.buildParams(), new SearchArticleCallback(this, searcharticlelistener, searchresponse));
                return;
            }
        }
    }

    public final void searchMyFavorite(SearchFavoriteListener searchfavoritelistener, SearchMyFavoriteRequest searchmyfavoriterequest)
    {
        if(searchfavoritelistener == null || searchmyfavoriterequest == null)
        {
            throw new IllegalArgumentException("neither " + SearchFavoriteListener.class.getSimpleName() + " nor " + SearchMyFavoriteRequest.class.getSimpleName() + " can be null");
        }
        SearchResponse searchresponse = new SearchResponse();
        if(TextUtils.isEmpty(searchmyfavoriterequest.keyword))
        {
            searchresponse.setStatus(-101);
            searchfavoritelistener.onFailure(searchresponse);
        } else
        {
            if(!NetworkUtils.isNetworkAvailable(context))
            {
                searchresponse.setStatus(-201);
                searchfavoritelistener.onFailure(searchresponse);
            } else
            {
                SearchKeyword searchkeyword = new SearchKeyword();
                searchkeyword.keyword = searchmyfavoriterequest.keyword;
                searchkeyword.time = System.currentTimeMillis() / 1000L;
                // Unlike searchArticle, the keyword is stored through saveFavoriteKeyword; the
                // rest of the flow matches it step for step.
                AppPreferences.getInstance(context).saveFavoriteKeyword(searchkeyword);
                String url = "https://api.healthapp.example" + searchmyfavoriterequest.buildUrl(context);
                createHttpClient().get(context, url, searchmyfavoriterequest.buildParams(), new SearchFavoriteCallback(this, searchfavoritelistener, searchresponse));
                return;
            }
        }
    }

    private SearchService(Context context)
    {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The Context given on the
     * first call is kept, and contexts passed later are ignored.
     */
    public static synchronized SearchService getInstance(Context context)
    {
        if(instance == null)
            instance = new SearchService(context);
        return instance;
    }

    private static SearchService instance = null;

}
