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

    public final void fetchData(HotSearchListener hotsearchlistener, GetHotSearchRequest gethotsearchrequest)
    {
        if(hotsearchlistener == null || gethotsearchrequest == null)
        {
            throw new IllegalArgumentException((new StringBuilder()).append("neither ").append(com.alreza.yuejk.biz.callback.HotSearchListener.class.getSimpleName()).append(" nor ").append(com.alreza.yuejk.biz.request.GetHotSearchRequest.class.getSimpleName()).append(" can be null").toString());
        } else
        {
            KeywordListResponse keywordlistresponse = new KeywordListResponse();
            if(!NetworkUtils.isNetworkAvailable(context))
            {
                keywordlistresponse.setStatus(-201);
                hotsearchlistener.onFailure(keywordlistresponse);
            } else
            {
                String s = (new StringBuilder()).append("https://api.healthapp.example").append(gethotsearchrequest.buildUrl(context)).toString();
                createHttpClient().get(context, s, new DataFetchCallback(this, hotsearchlistener, keywordlistresponse));
                return;
            }
        }
    }

    public final void searchKeyword(SearchArticleListener searcharticlelistener, SearchArticleRequest searcharticlerequest)
    {
        if(searcharticlelistener == null || searcharticlerequest == null)
        {
            throw new IllegalArgumentException((new StringBuilder()).append("neither ").append(com.alreza.yuejk.biz.callback.SearchArticleListener.class.getSimpleName()).append(" nor ").append(com.alreza.yuejk.biz.request.SearchArticleRequest.class.getSimpleName()).append(" can be null").toString());
        }
        SearchResponse searchresponse = new SearchResponse();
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
                searchkeyword.time = System.currentTimeMillis() / 1000L;
                AppPreferences.getInstance(context).saveSearchKeyword(searchkeyword);
                String s = (new StringBuilder()).append("https://api.healthapp.example").append(searcharticlerequest.buildUrl(context)).toString();
                createHttpClient().get(context, s, searcharticlerequest.buildParams(), new SearchKeywordCallback(this, searcharticlelistener, searchresponse));
                return;
            }
        }
    }

    public final void searchKeywordHistory(SearchFavoriteListener searchfavoritelistener, SearchMyFavoriteRequest searchmyfavoriterequest)
    {
        if(searchfavoritelistener == null || searchmyfavoriterequest == null)
        {
            throw new IllegalArgumentException((new StringBuilder()).append("neither ").append(com.alreza.yuejk.biz.callback.SearchFavoriteListener.class.getSimpleName()).append(" nor ").append(com.alreza.yuejk.biz.request.SearchMyFavoriteRequest.class.getSimpleName()).append(" can be null").toString());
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
                AppPreferences.getInstance(context).saveFavoriteKeyword(searchkeyword);
                String s = (new StringBuilder()).append("https://api.healthapp.example").append(searchmyfavoriterequest.buildUrl(context)).toString();
                createHttpClient().get(context, s, searchmyfavoriterequest.buildParams(), new KeywordHistoryCallback(this, searchfavoritelistener, searchresponse));
                return;
            }
        }
    }

    private SearchService(Context context)
    {
        super(context);
    }

    public static synchronized SearchService getInstance(Context context)
    {
        if(instance == null)
            instance = new SearchService(context);
        return instance;
    }

    private static SearchService instance = null;

}
