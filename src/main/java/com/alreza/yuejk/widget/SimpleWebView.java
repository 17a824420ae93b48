/*
 * WebView subclass that enables JavaScript, installs its own page and chrome clients, a download
 * listener, a timeout handler and a JS bridge. Every loadUrl call is checked against network
 * availability and posted to the view's queue. When offline, a NoNetworkTask is posted instead,
 * unless the URL is a javascript: URL. A progress bar, a timeout view and a no-network view can
 * each be attached once as children. The load timeout defaults to 90 seconds.
 */
package com.alreza.yuejk.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class SimpleWebView extends WebView
{

	/**
	 * Handler for TIMEOUT event.
	 */
	Handler timeoutHandler;
	/**
	 * View shown when loading times out.
	 */
	View timeoutView;
	/**
	 * Javascript bridge.
	 */
	WebViewBridge jsBridge;
	/**
	 * User defined javascript handlers.
	 */
	Map jsHandlers;
	/**
	 * Loading progress bar.
	 */
	ProgressBar progressBar;
	/**
	 * Timeout milliseconds.
	 */
	long timeoutMillis;
	/**
	 * 没有网络状态
	 */
	View noNetworkView;

	public SimpleWebView(Context context)
	{
		super(context);
		// Each of the three constructors builds the handler, bridge and map before initWebView,
		// which passes this view to the new clients.
		timeoutHandler = new WebViewHandler(this);
		jsBridge = new WebViewBridge(this);
		jsHandlers = new HashMap();
		initWebView();
	}

	public SimpleWebView(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		timeoutHandler = new WebViewHandler(this);
		jsBridge = new WebViewBridge(this);
		jsHandlers = new HashMap();
		initWebView();
	}

	public SimpleWebView(Context context, AttributeSet attributeset, int i)
	{
		super(context, attributeset, i);
		timeoutHandler = new WebViewHandler(this);
		jsBridge = new WebViewBridge(this);
		jsHandlers = new HashMap();
		initWebView();
	}

	/**
	 * 初始化设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(11)
	private void initWebView()
	{

		// 90000 ms is 90 s; setTimeoutMillis can replace it.
		timeoutMillis = 90000;
		// A NullPointerException from the settings is logged, and setup continues.
		try {
			getSettings().setJavaScriptEnabled(true);
		} catch (NullPointerException e) {
			ErrorLogger.log(e);
		}

		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		getSettings().setSaveFormData(false);
		setDownloadListener(new WebViewDownloadListener(this));
		// Runs only on API 11 to 18. removeJavascriptInterface exists from API 11 on.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1 && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
		{
			removeJavascriptInterface("searchBoxJavaBridge_");
			removeJavascriptInterface("accessibility");
			removeJavascriptInterface("accessibilityTraversal");
		}
		setWebViewClient(new WebViewClientImpl(this));
		setWebChromeClient(new WebChromeClientImpl(this));
	}

	/**
	 * 停止加载，然后在界面线程上处理后续状态
	 */
	static void abortLoading(SimpleWebView view)
	{
		view.stopLoading();
		// Stops first, then posts, so the follow-up runs later on the view's message queue.
		view.post(new LoadAbortedTask(view));
	}

	/**
	 * Loads the URL without the network check of loadUrl().
	 */
	static void loadUrlDirectly(SimpleWebView view, String url)
	{
		// Goes around the overridden loadUrl, so there is no network check and no post.
		view.superLoadUrl(url);
	}

	/**
	 * 添加js处理器映射
	 */
	public final void addJsHandler(String handlerId, JsHandler handler)
	{
		// Empty ids and null handlers are ignored. A repeated id replaces the earlier handler.
		if (TextUtils.isEmpty(handlerId) || handler == null) {
			return;
		}
		jsHandlers.put(handlerId, handler);
	}

	/**
	 * Posts the load, or the no-network task when offline and the URL is not a javascript: URL.
	 */
	@Override
	public void loadUrl(String url)
	{
		// startsWith is evaluated only when the network check fails, so a null url throws only
		// while offline. Both branches post, so nothing loads before this call returns.
		if (NetworkUtils.isNetworkAvailable(getContext()) || url.startsWith("javascript:"))
			post(new LoadUrlTask(this, url));
		else
			post(new NoNetworkTask(this));
	}


	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{

		// Keeps the bar at the current scroll offset so it stays visible. The cast relies on the
		// bar having AbsoluteLayout params, the default for children of a WebView.
		if (progressBar != null)
		{
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
			lp.x = l;
			lp.y = t;
			progressBar.setLayoutParams(lp);
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * 设置没有网络的页面
	 */
	public final void setNoNetworkView(View view)
	{

		// Only the first view is kept, and later calls are ignored. It stays hidden until
		// something makes it visible.
		if (noNetworkView == null)
		{
			noNetworkView = view;
			noNetworkView.setVisibility(View.INVISIBLE);
			addView(noNetworkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Set progress bar.
	 */
	public void setProgressBar(ProgressBar progressBar)
	{
		// A null bar is not stored, so a later call can still set one.
		if (this.progressBar == null)
		{
			this.progressBar = progressBar;
			if (this.progressBar != null)
			{
				addView(progressBar);
			}
		}
	}

	/**
	 * Set URL loading timeout (milliseconds).
	 */
	public void setTimeoutMillis(long timeoutMillis)
	{
		this.timeoutMillis = timeoutMillis;
	}

	/**
	 * Set the view that will be shown when loading times out.
	 */
	public final void setTimeoutView(View view)
	{

		// Same rule as the no-network view: the first view wins, and it starts hidden.
		if (timeoutView == null)
		{
			timeoutView = view;
			timeoutView.setVisibility(View.INVISIBLE);
			addView(timeoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void stopLoading()
	{
		// A NullPointerException from the platform's stopLoading is swallowed.
		try
		{
			super.stopLoading();
		}
		catch (NullPointerException ex)
		{
		}
	}

	/**
	 * Lets the static loadUrlDirectly reach WebView.loadUrl.
	 */
	private void superLoadUrl(String url)
	{
		super.loadUrl(url);
	}

}
