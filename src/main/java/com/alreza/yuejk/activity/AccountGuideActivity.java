package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;

/**
 * Account guide for users who are not logged in: a few intro pages with a login and a register
 * button. It finishes with RESULT_OK once a login or registration started here succeeds.
 */
public class AccountGuideActivity extends BaseActivity {

    /**
     * Intro pages, under assets/images.
     */
    private static final String[] guideImages = new String[]{
            "account_guide_1.png", "account_guide_2.png"
    };

    /**
     * Called from onCreate after setContentView, because every view below is found by id in that
     * layout. It tints the status bar, sets the title and builds one guide page per image.
     */
    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_account_guide_title_text);
        showLeftButtonOnly();

        // Every page is added before setAdapter, since the adapter never notifies the pager.
        AccountGuidePagerAdapter pagerAdapter = new AccountGuidePagerAdapter(this, getSupportFragmentManager());
        for (String image : guideImages) {
            SplashActivity.VersionGuideFragment fragment = new SplashActivity.VersionGuideFragment();
            Bundle args = new Bundle();
            args.putString("IMAGE_URL", "assets://images/" + image);
            fragment.setArguments(args);
            pagerAdapter.addFragment(fragment);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(pagerAdapter);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login or registration from the opened screen is passed up to this screen's caller, and
        // this screen closes too.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(final View v) {
        // The base class handles the click first. Then only the two button ids below are acted on.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Both buttons use request code 1001. onActivityResult checks only resultCode, so
                // a success on either screen closes this one.
                startActivityForResult(new Intent(this, LoginActivity.class), 1001);
                break;

            case R.id.btn_register:
                startActivityForResult(new Intent(this, GetRegCodeActivity.class), 1001);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initViews looks up its views.
        setContentView(R.layout.activity_account_guide);

        initViews();
    }
}
