/*
 * Lets the user crop the image at SOURCE_PATH and uploads the result as the avatar. The image is
 * loaded asynchronously into the ClipImageLayout through ImageLoader; confirm shows a loading
 * dialog and posts ClipImageCompressRunnable to workHandler. handleMessage then takes the
 * InputStream carried by the message and sends it with uploadAvatar, whose outcome goes to
 * ClipImageSubmitCallback.
 */
package com.alreza.yuejk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.UploadAvatarRequest;
import com.alreza.yuejk.widget.ClipImageLayout;

import java.io.File;
import java.io.InputStream;

/**
 * 图片裁剪Activity
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    String sourcePath;

    ClipImageLayout clipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);

        // SOURCE_PATH must be present, since new File(null) in initViews throws a
        // NullPointerException.
        sourcePath = getIntent().getStringExtra("SOURCE_PATH");
        initViews();
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_dark_title_bar_background_color));

        setTitleText(R.string.yjk_clip_image_title_label);
        showLeftButtonOnly();
        titleBar.setBackgroundColor(getResources().getColor(R.color.yjk_dark_title_bar_background_color));

        clipLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
        // The path becomes a file URI and Uri.decode turns its percent escapes back into
        // characters, so a path with spaces reaches the loader as written.
        ImageLoader.getInstance().loadImage(Uri.decode(Uri.fromFile(new File(sourcePath)).toString()),
                new ClipImageLoadListener(this));

        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_confirm:
                showLoading(R.string.yjk_clip_image_loading_tip_msg);

                workHandler.post(new ClipImageCompressRunnable(this));
                break;
        }
    }

    @Override
    protected final void handleMessage(Message msg) {
        // Every message is treated as carrying an InputStream in obj; its what code is not
        // checked.
        InputStream inputStream = (InputStream) msg.obj;

        UploadAvatarRequest request = new UploadAvatarRequest();
        request.avatar = inputStream;

        ApiClient.getInstance(this).uploadAvatar(
                new ClipImageSubmitCallback(this), request);
    }

}
