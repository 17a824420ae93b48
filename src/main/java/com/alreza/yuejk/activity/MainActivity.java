/*
 * Hosts the app's three-tab home screen and routes incoming deep links. initViews wires a custom
 * TabBar and an Android TabHost to the same MainTab values and fills two maps: one holds title
 * string ids and the other holds the fragment in each tab's container. switchTab then moves both
 * tab widgets, the title and the fragment together. onCreate and onNewIntent read a pending Uri
 * from app and act on its path, by switching tabs or by opening a web page, login, registration or
 * profile screen, and then clear it. Login and registration use request code 1001, and
 * onActivityResult then returns to the remembered tab and broadcasts a local login action.
 */
package com.alreza.yuejk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.Toast;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.fragment.FragmentSupport;
import com.alreza.yuejk.biz.dataobject.Article;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.widget.MainTab;
import com.alreza.yuejk.widget.TabBar;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Custom tab strip whose clicks go to MainTabSelectListener; switchTab keeps it in step with
     * tabHost.
     */
    private TabBar tabBar;
    private TabHost tabHost;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press is
     * pending, so the next press only shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Tab to return to after login or registration succeeds; it is set just before those screens
     * are launched with request code 1001.
     */
    MainTab currentTab;



    /**
     * Maps each MainTab to the FragmentSupport found in its container; it is filled once in
     * initViews and read by switchTab, which fails if a tab has no entry.
     */
    private Map fragmentMap = new HashMap();
    /**
     * Maps each MainTab to the string resource id shown as the title when that tab is selected.
     */
    private Map tabTitleMap = new HashMap<>();


    // 提示登录或注册的对话框
    static void showLoginDialog(MainActivity activity) {

        // The positive button leads to registration and the negative button to login, each through
        // a listener given this activity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.yjk_login_dialog_title)
                .setMessage(R.string.yjk_login_dialog_msg_main)
                .setPositiveButton(R.string.yjk_login_dialog_btn_reg, new RegCodeDialogListener(activity))
                .setNegativeButton(R.string.yjk_login_dialog_btn_login, new LoginDialogListener(activity))
                .show();
    }


    /**
     * Accepts the split items parameter only when it has at least one entry and each entry is
     * exactly "1", "2" or "3"; for example, "1,3" passes and "1,4" fails.
     */
    private static boolean isValidItems(String[] items) {

        if (items == null || items.length == 0) {
            return false;
        }

        for (String s : items) {
            if (!(s.equals("1") || s.equals("2") || s.equals("3"))) {
                return false;
            }
        }

        return true;
    }


    /**
     * The fragment receives null arguments.
     */
    public final void switchTab(MainTab tab) {
        switchTab(tab, null);
    }

    /**
     * Requires initViews to have run, since both maps and both tab widgets are set up there.
     */
    public final void switchTab(MainTab tab, Bundle args) {

        tabBar.setCurrentTab(tab);
        // Uses the enum ordinal as the TabHost index, so the MainTab order must match the order in
        // which initViews adds the tabs: ARTICLE 0, CAMERA 1, MYSELF 2.
        tabHost.setCurrentTab(tab.ordinal());
        // The cast unboxes the stored Integer, so a tab missing from tabTitleMap throws here.
        setTitleText((int) tabTitleMap.get(tab));

        FragmentSupport fragmentSupport = (FragmentSupport) fragmentMap.get(tab);
        // The fragment gets the optional bundle, such as the health record id from a /record link.
        fragmentSupport.onTabSelected(args);
    }



    @Override
    protected final void initViews() {

        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        tabBar = (TabBar) findViewById(R.id.tab_bar);
        tabBar.setOnTabClickListener(new MainTabSelectListener(this));

        tabTitleMap.put(MainTab.ARTICLE, R.string.yjk_tab_bar_item_article_label);
        tabTitleMap.put(MainTab.CAMERA, R.string.yjk_tab_bar_item_camera_label);
        tabTitleMap.put(MainTab.MYSELF, R.string.yjk_tab_bar_item_myself_label);

        // setup() must run before addTab when the TabHost comes from a layout rather than a
        // TabActivity.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        // Tabs are added in MainTab order so that ordinal-based switching shows the matching
        // content view.
        tabHost.addTab(
                tabHost.newTabSpec(MainTab.ARTICLE.name())
                        .setIndicator(getString(R.string.yjk_tab_bar_item_article_label))
                        .setContent(R.id.article_fragment));
        tabHost.addTab(
                tabHost.newTabSpec(MainTab.CAMERA.name())
                        .setIndicator(getString(R.string.yjk_tab_bar_item_camera_label))
                        .setContent(R.id.camera_fragment));
        tabHost.addTab(
                tabHost.newTabSpec(MainTab.MYSELF.name())
                        .setIndicator(getString(R.string.yjk_tab_bar_item_myself_label))
                        .setContent(R.id.myself_fragment));

        // Each tab's fragment is looked up by the same container id that serves as that tab's
        // content.
        fragmentMap.put(MainTab.ARTICLE, (FragmentSupport) getSupportFragmentManager().findFragmentById(R.id.article_fragment));
        fragmentMap.put(MainTab.CAMERA, (FragmentSupport) getSupportFragmentManager().findFragmentById(R.id.camera_fragment));
        fragmentMap.put(MainTab.MYSELF, (FragmentSupport) getSupportFragmentManager().findFragmentById(R.id.myself_fragment));

        // Opens on the article tab; a deep link handled afterwards in onCreate may switch it.
        switchTab(MainTab.ARTICLE, null);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a cancelled login or registration leaves the
        // current tab unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // 1001 is the request code onNewIntent uses for both the login and the
                // registration screen.
                case 1001:

                    // Returns to the tab saved in currentTab only when the user is now logged in.
                    if (AppPreferences.getInstance(this).isLoggedIn()) {
                        // 根据之前的tab切换
                        switchTab(currentTab, null);
                    }

                    // 登录或注册成功，发送本地广播
                    Intent i = new Intent("com.alreza.yuejk.intent.action.LOGIN");
                    // Sent for every successful 1001 result, even when the logged-in check above
                    // fails.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);

                    break;

            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViews must run before onNewIntent, because handling a link calls switchTab, which
        // needs the maps and widgets set up there.
        initViews();
        // Handles a link that launched the activity the same way as a link delivered to a running
        // instance.
        onNewIntent(getIntent());

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back is handled on key-up as a two-press exit: the first press shows a toast, and a
        // second press within 4000 ms quits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with lastBackPressTime 0, a press at 10000 ms shows the toast and stores
            // 10000; a press at 12500 ms is 2500 ms later, so it quits, while a press at 15000 ms
            // would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 4000) {
                Toast.makeText(this, getString(R.string.yjk_exit_tip_msg, getString(R.string.yjk_app_name)), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Reset so that a later back press starts a fresh two-press cycle.
                lastBackPressTime = 0;
                sendQuitBroadcast();
            }
            // Returning true consumes the event, so the default back handling does not also run.
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the latest intent.
        setIntent(intent);

        // The link is read from app rather than from the intent, so a Uri stored there earlier is
        // acted on here.
        Uri uri = app.getUri();
        if (uri != null) {


            // Each path is tested separately; because the paths all differ, at most one branch
            // runs for a given Uri.
            if ("/main".equals(uri.getPath())) {
                switchTab(MainTab.ARTICLE);
            }


            if ("/camera".equals(uri.getPath())) {
                switchTab(MainTab.CAMERA);
            }


            if ("/user".equals(uri.getPath())) {
                switchTab(MainTab.MYSELF);
            }


            if ("/article".equals(uri.getPath())) {

                switchTab(MainTab.ARTICLE);

                // Without an artid the article tab is still selected, but no page is opened.
                String artId = uri.getQueryParameter("artid");
                if (!TextUtils.isEmpty(artId)) {

                    // 打开文章网页
                    Intent i = new Intent(this, WebViewActivity.class);
                    i.putExtra("EXTRA_URL", Article.buildUrl(artId));
                    startActivity(i);
                }
            }


            // Unlike /article, nothing happens at all when recid is missing or empty.
            if ("/record".equals(uri.getPath())) {

                String recId = uri.getQueryParameter("recid");
                if (!TextUtils.isEmpty(recId)) {

                    // 切换到我jk，并打开对应的健康档案
                    Bundle bundle = new Bundle();
                    bundle.putString("HEALTH_RECORD_ID", recId);
                    switchTab(MainTab.MYSELF, bundle);
                }
            }


            // When not logged in, currentTab is set to MYSELF so that onActivityResult switches
            // there after a successful login.
            if ("/login".equals(uri.getPath())) {

                if (AppPreferences.getInstance(this).isLoggedIn()) {
                    // 已登录
                    switchTab(MainTab.MYSELF);
                } else {
                    // 未登录
                    currentTab = MainTab.MYSELF;
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivityForResult(i, 1001);
                }
            }


            if ("/reg".equals(uri.getPath())) {

                if (AppPreferences.getInstance(this).isLoggedIn()) {
                    // 已登录
                    switchTab(MainTab.MYSELF);
                } else {
                    // 未登录
                    currentTab = MainTab.MYSELF;
                    Intent i = new Intent(this, GetRegCodeActivity.class);
                    startActivityForResult(i, 1001);
                }
            }


            if ("/set_user_profile".equals(uri.getPath())) {

                String items = uri.getQueryParameter("items");
                if (!TextUtils.isEmpty(items)) {

                    // TextUtils.split keeps empty entries, so "1,,2" yields an empty string, which
                    // isValidItems rejects.
                    String[] ss = TextUtils.split(items, ",");
                    if (isValidItems(ss)) {

                        Intent i = new Intent(this, SetUserProfileActivity.class);
                        i.putExtra("ITEMS", ss);
                        startActivity(i);
                    }
                }
            }


            // Clearing the Uri keeps the same link from being handled again on a later
            // onNewIntent.
            app.setUri(null);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
