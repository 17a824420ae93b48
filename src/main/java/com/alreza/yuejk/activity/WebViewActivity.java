/*
 * Loads the page given by the "EXTRA_URL" extra in a SimpleWebView and registers named JavaScript
 * handlers. They give the page common parameters, login and account dialogs, and an unfavorite
 * dialog. initViews runs before the intent is read, so webView exists when the URL is loaded at
 * the end of onCreate. The title-bar back button and the hardware back key both step back through
 * the page history first and close the screen when no history is left. Any successful child result
 * reloads the page.
 */
package com.alreza.yuejk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.widget.SimpleWebView;

import java.util.Collections;

/**
 * 网页页面
 *
 */
public class WebViewActivity extends BaseActivity {

  /**
   * 跳转进来的网页url
   */
  private String url;
  //来源
  private String fromSource;

  protected SimpleWebView webView;

  /**
   * 登录提示框, type 1: 收藏, 2: 评论
   */
  static void showLoginDialog(WebViewActivity activity, int type) {
    // The positive button carries the registration label and the negative button the login label.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.yjk_login_dialog_title)
        .setPositiveButton(R.string.yjk_login_dialog_btn_reg, new WebViewRegCodeDialogListener(activity))
        .setNegativeButton(R.string.yjk_login_dialog_btn_login, new WebViewLoginDialogListener(activity));
    // Only types 1 and 2 set a message; any other value shows the dialog with just the title and
    // buttons.
    if (type == 1) {
      builder.setMessage(R.string.yjk_login_dialog_msg_webview_favorite);
    }
    if (type == 2) {
      builder.setMessage(R.string.yjk_login_dialog_msg_webview_comment);
    }
    builder.show();
  }

  /**
   * 如果有上一页,返回上一页,否则关闭页面(来自推送时打开App主界面)
   */
  private void goBackOrExit() {
    if (webView.canGoBack()) {
      webView.goBack();

    } else {
      //return to mainactivity
      if ("PUSH_MESSAGE".equals(fromSource)) {
        startActivity(new Intent(this, MainActivity.class));
      }
      finish();
    }
  }

  @Override
  protected final void initViews() {
    super.initViews();
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

    setTitleText(null);
    showLeftButtonOnly();

    webView = (SimpleWebView) findViewById(R.id.webview);
    // The page's script calls these handlers by the string names given here.
    webView.addJsHandler("getGlobalConfig", new WebViewCommonParamsHandler(this));
    webView.addJsHandler("showLoginDialog", new WebViewLoginDialogHandler(this));
    webView.addJsHandler("showAccountGuide", new WebViewAccountGuideHandler(this));
    webView.addJsHandler("showUnfavoriteItemDialog", new UnfavoriteActionHandler(this));

    View noNetworkView = getLayoutInflater().inflate(R.layout.layout_webview_no_network, null);
    webView.setNoNetworkView(noNetworkView);
    View timeoutView = getLayoutInflater().inflate(R.layout.layout_webview_timeout, null);
    webView.setTimeoutView(timeoutView);

    // Any failure while creating the bar is logged, and the page then loads without a progress
    // bar.
    try {
      //网络加载的进度条
      ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
      // A full-width bar 2 dp high, placed at x 0, y 0 in the web view's absolute layout.
      AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                                                                           NetworkUtils.dpToPx(this, 2.0F), 0, 0);

      progressBar.setLayoutParams(params);
      webView.setProgressBar(progressBar);
    } catch (Throwable e) {
      ErrorLogger.log(e);
    }
  }

  @Override
  protected final void onLeftButtonClick() {
    super.onLeftButtonClick();
    goBackOrExit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any request code counts, so every successful child screen reloads the page.
    if (resultCode == Activity.RESULT_OK) {
      //刷新网页
      webView.reload();
    }
  }

  @Override
  @SuppressLint("AddJavascriptInterface")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_webview);

    initViews();

    try {
      url = getIntent().getStringExtra("EXTRA_URL");
      // Without a URL the activity closes and returns before any load.
      if (url == null) {
        finish();
        return;
      }
      fromSource = getIntent().getStringExtra("EXTRA_FROM");
    } catch (Throwable e) {
      ErrorLogger.log(e);
    }

    Account account = AppPreferences.getInstance(this).getCurrentAccount();
    // The AUTH header is sent only for pages opened from a push message with a signed-in account
    // whose auth value is not empty. All other loads send no extra header.
    if ("PUSH_MESSAGE".equals(fromSource) && account != null && !TextUtils.isEmpty(account.auth)) {
      webView.loadUrl(url, Collections.singletonMap("AUTH", account.auth));
    } else {
      webView.loadUrl(url);
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back is consumed here and never reaches the default close.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBackOrExit();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }
}
