/*
 * Shows the start screen and the version guide pages, starts the init call to the server and
 * passes any launching deep link to DeepLinkHandler. onCreate checks whether a device id is stored
 * before building the views, so the flag is set by the time initViews reads it. On a repeat
 * launch, hideTask is scheduled to run after two seconds. The guide pager is filled from the
 * bundled guide images, and onDestroy removes any pending hideTask.
 */
package com.alreza.yuejk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.CrowdApi;
import com.alreza.yuejk.biz.dataobject.AppScreen;
import com.alreza.yuejk.biz.request.InitRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.widget.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * APP启动界面
 *
 */
public class SplashActivity extends BaseActivity {

  /**
   * 启动屏引导页
   */
  private static final String[] guideImages = new String[]{
      "version_guide_1.png", "version_guide_2.png"
  };

  /**
   * 记录当前版本号, 返回是否比上次记录的版本新
   */
  static boolean isNewVersion(Context context) {
    // The current code is saved before returning, so only the first call after an upgrade sees
    // true. For example, current 5 against stored 4 gives true, and a second call then compares 5
    // with 5 and gives false.
    int versionCode = NetworkUtils.getVersionCode(context);
    int lastVersionCode = AppPreferences.getInstance(context).getAppVersionCode();
    AppPreferences.getInstance(context).saveAppVersionCode(versionCode);
    return versionCode > lastVersionCode;
  }

  @Override
  protected final void initViews() {
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_white_background_color));

    //启动画面
    switcher = (ViewSwitcher) findViewById(R.id.view_switcher);
    // A first launch posts no timer here.
    if (launchedBefore) {
      //延时自动切换
      switcher.postDelayed(hideTask, 2000);
    }

    //后台配置的启动屏
    ImageView imageView = (ImageView) findViewById(R.id.start_screen);
    AppScreen screen = AppPreferences.getInstance(this).getAppScreen();
    // A stored screen is used only when it is present and active; otherwise the bundled default
    // image is shown.
    if (screen != null && screen.isActive()) {
      ImageLoader.getInstance().displayImage(screen.url, imageView);
    } else {
      //默认图片
      ImageLoader.getInstance().displayImage("assets://images/start_screen.png", imageView);
    }

    //引导页面
    pager = (ViewPager) findViewById(R.id.view_pager);
    GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);

    pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
    pageIndicator.setViewPager(pager);
    pageIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));

    List imageUrls = new ArrayList();
    for (String image : guideImages) {
      imageUrls.add("assets://images/" + image);
    }

    pagerAdapter.setPages(imageUrls);

  }

  //视图
  ViewPager pager;
  PageIndicator pageIndicator;
  ViewSwitcher switcher;
  Runnable hideTask = new SplashNavigateRunnable(this);

  //数据
  boolean launchedBefore;
  AlertDialog dialog;

  //事件
  boolean autoSwitch = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_splash);

    // true once an init has stored the device id, i.e. the app has been started before
    launchedBefore = AppPreferences.getInstance(this).hasDeviceId();

    initViews();

    CrowdApi.getInstance(this).init(new SplashUpdateCallback(this),
                                    new InitRequest());

    DeepLinkHandler.handle(app, getIntent().getData());


    //开启百度推送
    PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
    // Push debug mode follows whether ErrorLogger is enabled.
    PushSettings.enableDebugMode(getApplicationContext(), ErrorLogger.isEnabled());
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the delayed hideTask so it cannot run against a destroyed activity.
    switcher.removeCallbacks(hideTask);
  }

  public static final class VersionGuideFragment extends Fragment {
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
        savedInstanceState) {
      final ImageView imageView = new ImageView(getActivity());
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setContentDescription(getString(R.string.yjk_app_name));
      // The image URI comes from the "IMAGE_URL" fragment argument, so each guide fragment needs
      // that argument set before it is shown.
      final String url = getArguments().getString("IMAGE_URL");
      ImageLoader.getInstance().displayImage(url, imageView);
      return imageView;
    }
  }
}
