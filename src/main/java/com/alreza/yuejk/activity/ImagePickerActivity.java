/*
 * Hosts the multi-image selector fragment and collects the chosen file paths in one list, which is
 * returned under select_result when the activity finishes. onCreate reads the count limit, mode
 * and camera flag from the intent (defaults 9, 1 and true), seeds the list from default_list in
 * mode 1, and passes all of these to the fragment in a bundle. The fragment then updates the list
 * through the callback methods: toggles add or remove paths, while a single pick or a camera shot
 * appends the path and finishes at once with the whole list.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorFragment;

/**
 * 多图片选择的 Activity
 *
 */
public class ImagePickerActivity extends BaseActivity implements MultiImageSelectorFragment.Callback {

    /**
     * Starts empty and is replaced, in mode 1, by the list the caller passed as default_list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public final void onCameraShot(final File file) {
        // A null file is ignored and the picker stays open.
        if (file != null) {
            Intent data = new Intent();
            selectedPaths.add(file.getAbsolutePath());
            data.putStringArrayListExtra("select_result", selectedPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onSingleImageSelected(final String path) {
        Intent data = new Intent();
        // The path is appended to any paths already held, so the returned list can include earlier
        // selections.
        selectedPaths.add(path);
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onImageSelected(final String path) {
        // The contains check keeps duplicates out, so selecting the same path twice lists it once.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    @Override
    public final void onImageUnselected(final String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_dark_title_bar_background_color));

        setTitleText(R.string.yjk_image_picker_title_label);
        showLeftButtonOnly();

        titleBar.setBackgroundColor(getResources().getColor(R.color.yjk_dark_title_bar_background_color));
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_picker);

        Intent intent = getIntent();
        int maxSelectCount = intent.getIntExtra("max_select_count", 9);
        int mode = intent.getIntExtra("select_count_mode", 1);
        boolean showCamera = intent.getBooleanExtra("show_camera", true);

        // The default list is honoured only in mode 1; in any other mode the selection starts
        // empty.
        if (mode == 1 && intent.hasExtra("default_list")) {
            selectedPaths = intent.getStringArrayListExtra("default_list");
        }

        initViews();

        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putInt("select_count_mode", mode);
        bundle.putBoolean("show_camera", showCamera);
        // The fragment gets the same selectedPaths reference that this activity holds at this
        // point.
        bundle.putStringArrayList("default_result", selectedPaths);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle))
                .commit();
    }
}
