/*
 * Drives the screen during the delete-record request. onStart shows a loading tip and onFinish
 * hides it. Failure, cache and refresh outcomes toast the server message and leave the screen
 * open, while success closes it. Every handler that reads the response casts it to
 * OperationResponse.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.DeleteRecordListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.OperationResponse;

/**
 * "删除检测记录"接口回调类 
 */
final class DeleteRecordCallback extends DeleteRecordListener {
	/** 引用HealthRecordDetailActivity实例 */
	final HealthRecordDetailActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity HealthRecordDetailActivity实例
	 */
	DeleteRecordCallback(HealthRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_health_record_detail_del_record_loading_tip_msg);
	}
	
	@Override
	public final void onFailure(final ApiResponse response) {
		OperationResponse data = (OperationResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	/**
	 * Unlike the other outcomes, success shows no toast and does not read the response.
	 */
	@Override
	public final void onSuccess(final ApiResponse response) {
		// The intent that started this screen is handed back with RESULT_OK, so the caller
		// receives the same extras it sent.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
	
	@Override
	public final void onCache(final ApiResponse response) {
		OperationResponse data = (OperationResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onRefresh(final ApiResponse response) {
		OperationResponse data = (OperationResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
