/*
 * Base activity that routes title-bar button clicks to overridable hooks and manages a single
 * progress dialog. It gives each instance a main-thread handler and its own background
 * HandlerThread. Each instance registers for the quit action in onCreate and unregisters in
 * onDestroy. A broadcast from sendQuitBroadcast is therefore delivered to each instance that has
 * been created and not yet destroyed. onResume and onPause report to Umeng analytics.
 */
package com.alreza.yuejk.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.alreza.yuejk.R;
import com.alreza.yuejk.YJKApplication;
import com.alreza.yuejk.util.ErrorLogger;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	private BroadcastReceiver quitReceiver;
	protected Handler mainHandler;
	protected Handler workHandler;
	/**
	 * Created with the instance, started in onCreate and quit in onDestroy; a HandlerThread can be
	 * started only once.
	 */
	protected HandlerThread workThread = new HandlerThread("HandlerThread");

	protected ProgressDialog progressDialog;

	protected View titleBar;
	protected TextView titleLabel;
	protected ImageView leftButton;
	protected TextView rightButton;
	protected YJKApplication app;

	public final void dismissLoading() {
		// Skipped while finishing; a dismiss that throws is logged instead of propagated.
		if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Throwable t) {
				ErrorLogger.log(t);
			}
		}
	}

	protected final void handleQuitIntent(Intent intent) {
		String action = intent.getAction();
		// Finishes only for the quit action; other actions are ignored.
		if (action.equals("yuejk.intent.action.QUIT")) {
			finish();
		}
	}

	protected void handleMessage(Message msg) {
	}

	/**
	 * Requires the layout to contain all four title views, or setting the listeners fails on null.
	 */
	protected void initViews() {
		titleBar = findViewById(R.id.title_bar);
		titleLabel = (TextView) findViewById(R.id.title_label);
		leftButton = (ImageView) findViewById(R.id.title_btn_left);
		rightButton = (TextView) findViewById(R.id.title_btn_right);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public final void sendQuitBroadcast() {
		Intent intent = new Intent("yuejk.intent.action.QUIT");
		sendBroadcast(intent);
	}

	public final void setTitleText(int res) {
		if (titleLabel != null) {
			titleLabel.setText(res);
		}
	}

	public final void setTitleText(String label) {
		if (titleLabel != null) {
			titleLabel.setText(label);
		}
	}

	public final void showDefaultLoading() {
		showLoading(R.string.yjk_loading_tip_msg);
	}

	public final void showLeftButtonOnly() {
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
		}

		if (rightButton != null) {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	public final void showLoading(int msgId) {
		dismissLoading();
		// The previous dialog is dismissed first so only one is held; none is shown while
		// finishing.
		if (!isFinishing()) {
			progressDialog = ProgressDialog.show(this, null, getString(msgId), true);
		}
	}

	protected void onLeftButtonClick() {
	}

	protected void onRightButtonClick() {

	}

	@Override
	public void onClick(View v) {
		// Both checks run, but a view matches at most one button.
		if (v == leftButton) {
			onLeftButtonClick();
		}
		if (v == rightButton) {
			onRightButtonClick();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = ((YJKApplication)getApplication());
		// mainHandler runs on the main looper; workHandler posts to the background thread started
		// just below.
		mainHandler = new BaseActivityHandler(this, Looper.getMainLooper());
		workThread.start();
		workHandler = new Handler(workThread.getLooper());

		// The null check keeps one receiver per instance.
		if (quitReceiver == null) {
			quitReceiver = new BaseActivityReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("yuejk.intent.action.QUIT");
			registerReceiver(quitReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (quitReceiver != null) {
			unregisterReceiver(quitReceiver);
		}
		quitReceiver = null;

		// Stops the background looper; messages still pending on workHandler are dropped.
		workThread.quit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause and onResume are paired for session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
