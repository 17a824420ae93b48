/*
 * Request for Common/Init action start. Instead of a buildParams method, it offers a static helper
 * that packs the screen size into params.
 */
package com.alreza.yuejk.biz.request;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.loopj.android.http.RequestParams;

public class InitRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Common";
	}

	@Override
	protected final String getResource() {
		return "Init";
	}

	@Override
	protected final String getAction() {
		return "start";
	}

	/**
	 * Static, so it needs no request instance; the Context must supply the window service.
	 */
	public static RequestParams screenParams(Context context ) {
			//获取窗口管理器
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			//获取屏幕的宽和高
			DisplayMetrics outMetrics=new DisplayMetrics(); 
			wm.getDefaultDisplay().getMetrics(outMetrics);
			// Pixel sizes of the default display: a 1080 by 1920 screen sends width "1080" and
			// height "1920" as strings.
			int width = outMetrics.widthPixels; 
			int height = outMetrics.heightPixels;
			RequestParams params = new RequestParams();
			params.put("width",String.valueOf(width));
			params.put("height",String.valueOf(height));
			return params;
	}
}
