/*
 * Lets the user arrange their article channels in a drag-and-drop grid and add channels from a
 * grid of all channels. It then returns the chosen channel and a change flag to the caller.
 * Closing and the back key both go through saveChannels. When orderChanged is set, saveChannels
 * saves the order of my channels through ChannelApi; otherwise it puts the result and finishes at
 * once. A RESULT_OK from request 1001 also saves, without finishing.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ChannelApi;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.biz.request.GetArticleChannelsRequest;
import com.alreza.yuejk.biz.request.GetMyArticleChannelsRequest;
import com.alreza.yuejk.biz.request.SaveChannelsRequest;

import org.askerov.dynamicgrid.DynamicGridView;

public class ArticleChannelActivity extends BaseActivity {

    /**
     * Read by saveChannels to decide whether a save request is needed, and by putResult.
     */
    boolean orderChanged;

    boolean channelChanged;

    /**
     * Starts as the SELECTED_ARTICLE_CHANNEL extra and is returned under the same key.
     */
    ArticleChannel selectedChannel;

    DynamicGridView myChannelGrid;

    DynamicGridView allChannelGrid;

    ArticleChannelGridAdapter myChannelAdapter;

    ArticleChannelGridAdapter allChannelAdapter;

    final void putResult() {
        Intent data = new Intent();
        data.putExtra("SELECTED_ARTICLE_CHANNEL", selectedChannel);
        // Reported as changed only when my channels were changed and the change was saved.
        data.putExtra("ARTICLE_CHANNEL_CHANGED", orderChanged && channelChanged);
        setResult(RESULT_OK, data);
    }

    void saveChannels(boolean finish) {
        if (orderChanged) {
            SaveChannelsRequest request = new SaveChannelsRequest();
            // Channels are sent in the order the grid adapter holds them; each item must be an
            // ArticleChannelItem or the cast throws.
            for (Object obj : myChannelAdapter.getItems()) {
                ArticleChannelItem item = (ArticleChannelItem) obj;
                request.channels.add(item.channel);
            }

            // When a save is needed, putting the result and finishing are left to
            // ArticleChannelSaveCallback through the finish flag.
            ChannelApi.getInstance(this).saveChannels(
                    new ArticleChannelSaveCallback(this, finish), request);
        } else if (finish) {
            putResult();
            finish();
        }
    }

    /**
     * Fetches the full channel list through ChannelApi; the response goes to
     * ArticleChannelCallback.
     */
    void reloadChannels() {
        ChannelApi.getInstance(this).getArticleChannels(
                new ArticleChannelCallback(this), new GetArticleChannelsRequest());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-out animation applies to this exit, on every
        // path that finishes.
        overridePendingTransition(R.anim.hold, R.anim.slide_bottom_out);
    }

    @Override
    protected final void initViews() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_article_channel_background_color));
        findViewById(R.id.btn_close).setOnClickListener(this);

        final View dragDropTip = findViewById(R.id.drag_drop_tip);
        ToggleButton editToggle = (ToggleButton) findViewById(R.id.btn_edit);
        editToggle.setOnCheckedChangeListener(new ChannelToggleListener(this, dragDropTip));
        // The tip's visibility starts from the toggle's initial state; INVISIBLE keeps its layout
        // space.
        dragDropTip.setVisibility(editToggle.isChecked() ? View.VISIBLE : View.INVISIBLE);

        myChannelGrid = (DynamicGridView) findViewById(R.id.my_channel_grid);
        myChannelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
        myChannelGrid.setOnDropListener(new ChannelDragCallback(this));
        myChannelAdapter = new ArticleChannelGridAdapter(this, this);
        myChannelGrid.setAdapter(myChannelAdapter);

        myChannelGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ChannelLayoutListener(this));

        allChannelGrid = (DynamicGridView) findViewById(R.id.all_channel_grid);
        // Edit mode is off, so items in the all-channels grid cannot be dragged.
        allChannelGrid.setEditModeEnabled(false);
        allChannelGrid.setOnItemClickListener(new ChannelAddClickListener(this));
        allChannelAdapter = new ArticleChannelGridAdapter(this, this);
        allChannelGrid.setAdapter(allChannelAdapter);

        // Loads my channels once both grids and adapters exist.
        ChannelApi.getInstance(this).getMyArticleChannels(
                new ChannelListCallback(this), new GetMyArticleChannelsRequest());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:
                saveChannels(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_close:
                saveChannels(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_channel);

        Intent intent = getIntent();

        selectedChannel = intent.getParcelableExtra("SELECTED_ARTICLE_CHANNEL");

        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, so leaving this way goes through saveChannels and
            // never the default finish.
            saveChannels(true);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
