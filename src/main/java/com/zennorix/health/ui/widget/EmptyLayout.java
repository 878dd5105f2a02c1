/*
 * Placeholder view shown over a page while its content loads, fails or is empty. setErrorType is
 * the one switch that records the state, shows the spinner or icon and picks the text. A tap
 * anywhere on the layout reaches the listener from setOnLayoutClickListener, except in the loading
 * state, so callers can use the tap to retry.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennorix.health.R;
import com.norvivel.core.utils.NetworkUtils;

/**
 * 空白/出错/加载中 的占位布局。类型: 1 网络错误, 2 加载中, 3 无数据, 4 隐藏。
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final LinearLayout layout;
    private final ProgressBar progress;
    private final ImageView image;
    private final TextView text;
    /**
     * Starts hidden, and the constructor's final setErrorType call keeps the view GONE until a
     * caller picks a state.
     */
    private int errorState = HIDE_LAYOUT;
    /**
     * Custom no-data message; a null or empty value falls back to the default text when it is
     * shown.
     */
    private String noDataContent = "";
    private OnClickListener listener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new LinearLayout(context);
        layout.setId(R.id.pageerrLayout);
        layout.setOrientation(VERTICAL);
        layout.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        layout.addView(progress);
        layout.addView(image);
        layout.addView(text);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registering itself makes the whole placeholder area clickable and routes every tap
        // through onClick below.
        setOnClickListener(this);
        // This has to come after the children are created, because setErrorType changes their
        // visibility.
        setErrorType(HIDE_LAYOUT);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped during loading, so a retry cannot start while a load is still running.
        if (errorState != NETWORK_LOADING && listener != null) {
            listener.onClick(v);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getErrorState() {
        return errorState;
    }

    public void setNoDataContent(String noDataContent) {
        this.noDataContent = noDataContent;
        // The value is always stored but only written to the label while the no-data state is
        // showing; otherwise the next setErrorType(NODATA) applies it.
        if (errorState == NODATA) {
            text.setText(noDataContent == null || noDataContent.length() == 0 ? "暂无数据" : noDataContent);
        }
    }

    public void setErrorType(int type) {
        // The state is recorded first so that the NODATA branch's call to setNoDataContent sees
        // the new state and updates the label. A type outside 1 to 4 leaves the layout visible
        // with no spinner and no icon, and the text unchanged.
        errorState = type;
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        image.setVisibility(type == NETWORK_ERROR || type == NODATA ? View.VISIBLE : View.GONE);
        switch (type) {
            case NETWORK_ERROR:
                image.setImageResource(R.drawable.page_icon_network);
                text.setText(NetworkUtils.hasInternet() ? "加载出错了，点击屏幕重新加载" : "没有可用的网络");
                break;
            case NETWORK_LOADING:
                text.setText("加载中…");
                break;
            case NODATA:
                image.setImageResource(R.drawable.page_icon_empty);
                setNoDataContent(noDataContent);
                break;
            default:
                break;
        }
    }
}
