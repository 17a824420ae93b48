/*
 * Stand-in for me.maxwin.view.XListView (Maxwin's pull-to-refresh and load-more ListView), which is
 * not served on Maven Central: a small working replacement with only the members this app calls.
 * Row 0 is a header that is pulled down to refresh; the last row is a footer, shown while load-more
 * is on, that loads the next page when it is tapped or pulled up from the end of the list.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Unlike the library's XListView, whose header and footer show an arrow and a progress spinner and
 * scroll back with an animation, this stub shows text only, and a header that is let go snaps
 * straight to its new height.
 */
public class XListView extends ListView {

    /** Told when the user asks for a refresh or for the next page. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener listener;
    private LinearLayout headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footerHint;
    private boolean footerAdded;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loading;
    private int threshold;
    private float lastY = -1;
    private int footerPull;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerTime = new TextView(context);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        header.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setPadding(0, threshold / 4, 0, threshold / 4);
        footerHint.setText("查看更多");
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreByUser();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after every header, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            LinearLayout footer = new LinearLayout(getContext());
            footer.addView(footerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            footerHint.setVisibility(View.VISIBLE);
            footerHint.setText(loading ? "正在加载..." : "查看更多");
        } else {
            footerHint.setVisibility(View.GONE);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * Puts the footer in its loading state without telling the listener: the caller sends the
     * request itself and ends it with stopLoadMore().
     */
    public void startLoadMore() {
        loading = true;
        footerHint.setText("正在加载...");
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerHint.setText("查看更多");
        }
    }

    private void loadMoreByUser() {
        if (pullLoadEnabled && !loading) {
            startLoadMore();
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private void refreshByUser() {
        refreshing = true;
        headerHint.setText("正在刷新...");
        setHeaderHeight(threshold);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private int headerHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy / PULL_RATIO));
                    headerHint.setText(headerHeight() > threshold ? "松开刷新数据" : "下拉刷新");
                    setSelection(0);
                    return true;
                }
                if (pullLoadEnabled && !loading && getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || dy < 0)) {
                    // Pulling up past the end only counts in footerPull, and nothing on screen
                    // moves with it, whereas the library's footer lifts as it is pulled.
                    footerPull = Math.max(0, footerPull - (int) (dy / PULL_RATIO));
                    footerHint.setText(footerPull > threshold ? "松开载入更多" : "查看更多");
                }
                break;
            default:
                lastY = -1;
                if (headerHeight() > 0 && !refreshing) {
                    if (headerHeight() > threshold) {
                        refreshByUser();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (footerPull > 0) {
                    boolean load = footerPull > threshold;
                    footerPull = 0;
                    footerHint.setText("查看更多");
                    if (load) {
                        loadMoreByUser();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
