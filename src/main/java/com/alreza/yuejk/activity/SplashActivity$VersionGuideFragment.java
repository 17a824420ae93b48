package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.f_2;
import com.alreza.yuejk.R;

public final class SplashActivity$VersionGuideFragment extends Fragment {
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        final ImageView imageView = new ImageView(h());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription(a(R.string.yjk_app_name));
        final String url = g().getString("IMAGE_URL");
        f_2.a().a(url, imageView);
        return imageView;
    }
}
