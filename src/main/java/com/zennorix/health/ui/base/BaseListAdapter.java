/*
 * Base adapter for a list whose rows hold entities plus, in most states, one extra footer row that
 * reports loading, no-more or load-error status. The state kept in listType decides what getCount
 * returns. getView uses the same state to decide whether the last position is the footer or an
 * item row, which it hands to getItemView for subclasses to build. Each item mutator changes the
 * shared items list and then calls notifyDataSetChanged so the list redraws. footerView is only
 * assigned inside getView, so showFooter and showFooterNoMore need getView to have built the
 * footer first.
 */
package com.zennorix.health.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.base.SimpleBaseAdapter;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 *
 * @param <T>
 */
public class BaseListAdapter<T extends Entity> extends SimpleBaseAdapter {
    // 正被加载
    public final static int TYPE_LOADING = 0;
    // 正在加载更多
    public final static int TYPE_LOADING_MORE = 1;
    // 没有更多
    public final static int TYPE_NO_MORE = 2;
    // 正在显示空数据
    public final static int TYPE_EMPTY = 3;
    // 显示错误
    public final static int TYPE_ERROR = 4;
    // 正常
    public final static int TYPE_NORMAL = 5;
    // 已经全部加载完毕
    public static final int TYPE_FULL = 6;

    /**
     * Backing list shared with callers through getItems; setItems replaces it with the passed list
     * itself rather than copying it.
     */
    public ArrayList<T> items;
    public Context context;
    private LinearLayout footerView;
    //列表模式
    protected int listMode;
    /**
     * Created by getInflater on its first call and reused afterwards.
     */
    protected LayoutInflater inflater;

    /**
     * Starts at TYPE_ERROR, so until setListType is called getCount returns just the item count
     * with no footer row.
     */
    protected int listType = TYPE_ERROR;
    /**
     * These hold string resource ids, not strings; setLoadingText, setNoMoreText and setEmptyText
     * replace them.
     */
    protected int loadingText = R.string.loading;//正在加载…
    protected int noMoreText = R.string.loading_no_more;//已加载全部…
    protected int emptyText = R.string.error_view_no_data;//暂无数据

    public BaseListAdapter() {
        items = new ArrayList<T>();
    }


    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Builds the inflater only from the first context passed, but stores the latest context on
     * every call.
     */
    protected LayoutInflater getInflater(Context context) {
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        return inflater;
    }

    /**
     * 设置数据加载模式
     *
     * @param listMode
     */
    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    /**
     * 设置ListView类型
     *
     * @param listType
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getState() {
        return listType;
    }

    @Override
    public int getCount() {
        // 加1，是因为脚部的加载更多或加载失败
        int count;
        // Example: with 10 items, TYPE_LOADING_MORE gives 11 rows, TYPE_FULL and TYPE_ERROR give
        // 10, and TYPE_EMPTY gives exactly 1 whatever the items are.
        switch (getState()) {
            case TYPE_FULL:
                count = getItemCount();
                break;
            case TYPE_LOADING_MORE:
                count = getItemCount() + 1;
                break;
            case TYPE_NO_MORE:
                count = getItemCount() + 1;
                break;
            case TYPE_LOADING:
                count = getItemCount() + 1;
                break;
            case TYPE_NORMAL:
                count = getItemCount() + 1;
                break;
            case TYPE_EMPTY:
                count = 1;
                break;
            case TYPE_ERROR:
                count = getItemCount();
                break;
            default:
                count = getItemCount();
                break;
        }
        return count;
    }

    public int getItemCount() {
        return items.size();
    }

    public T getItemAt(int position) {
        // Returns null for a position at or past the end, such as the footer row's position.
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when rows before it are inserted
        // or removed.
        return position;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up after the next
     * notify.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    /**
     * 添加多个项目
     *
     * @param lstData
     */
    public void addItems(List<T> lstData) {
        // A null or empty input still triggers a redraw but changes nothing.
        if (items != null && lstData != null && !lstData.isEmpty()) {
            items.addAll(lstData);
        }
        notifyDataSetChanged();
    }

    public void onItemChanged(T item) {
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (items != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        if (items != null) {
            // Shifts later items right; position must lie between 0 and the current size or
            // ArrayList throws.
            items.add(position, item);
        }
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        // Removes the first element equal to item by equals; nothing changes when it is absent.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setLoadingText(int loadingText) {
        this.loadingText = loadingText;
    }

    public void setNoMoreText(int noMoreText) {
        this.noMoreText = noMoreText;
    }

    public void setEmptyText(int emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * 脚部背景是否显示
     *
     * @return
     */
    protected boolean isFooterBackgroundEnabled() {
        return true;
    }

    /**
     * 获取View
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer is the last row only in these four states; with 10 items in TYPE_NO_MORE,
        // getCount is 11, so position 10 gets the footer and positions 0 to 9 go to getItemView.
        if (position == getCount() - 1
                && (getState() == TYPE_LOADING_MORE
                || getState() == TYPE_NO_MORE
                || listType == TYPE_LOADING ||
                getState() == TYPE_NORMAL)) {
            // A new footer is inflated each time this row is requested and stored in footerView,
            // which showFooter and showFooterNoMore later change.
            footerView = (LinearLayout) LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.list_cell_footer, null);
            if (!isFooterBackgroundEnabled()) {
                footerView.setBackgroundDrawable(null);
            }
            ProgressBar progress = (ProgressBar) footerView
                    .findViewById(R.id.progressbar);
            TextView text = (TextView) footerView.findViewById(R.id.text);
            switch (getState()) {
                case TYPE_LOADING:
                    progress.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    text.setText(emptyText);
                    break;
                case TYPE_LOADING_MORE:
                    setFooterViewLoading();
                    break;
                case TYPE_NO_MORE:
                    footerView.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    text.setText(noMoreText);
                    break;
                case TYPE_NORMAL:
                    footerView.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    // The message is chosen from connectivity at bind time, telling a failed
                    // request apart from having no network.
                    if (NetworkUtils.hasInternet()) {
                        text.setText("加载出错了");
                    } else {
                        text.setText("没有可用的网络");
                    }
                    break;
                default:
                    progress.setVisibility(View.GONE);
                    footerView.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    break;
            }
            return footerView;
        } else {
            // Clamps a negative position to 0 before asking the subclass for the row.
            position = position < 0 ? 0 : position;
            return getItemView(position, convertView, parent);
        }
    }

    /**
     * 获取项目布局
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Returns null here; subclasses override this to build each item row.
        return null;
    }

    /**
     * 获取脚部
     *
     * @return
     */
    public View getFooterView() {
        return footerView;
    }

    /**
     * 显示加载脚部
     *
     * @param text
     */
    public void showFooter(String text) {
        ProgressBar progress = (ProgressBar) footerView.findViewById(R.id.progressbar);
        TextView txt = (TextView) footerView.findViewById(R.id.text);

        footerView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        txt.setVisibility(View.VISIBLE);
        //空字符串，默认使用资源中的“正在加载”
        if (StringUtils.isEmpty(text)) {
            txt.setText(loadingText);
        } else {
            txt.setText(text);
        }
    }

    public void setFooterViewLoading() {
        // Shows the spinner with the loadingText resource, since showFooter treats an empty string
        // as a request for the default text.
        showFooter("");
    }

    /**
     * Like showFooter but hides the spinner and uses the given text as is, with no fallback when
     * it is empty.
     */
    public void showFooterNoMore(String text) {
        ProgressBar progress = (ProgressBar) footerView.findViewById(R.id.progressbar);
        TextView txt = (TextView) footerView.findViewById(R.id.text);
        footerView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        txt.setVisibility(View.VISIBLE);

        txt.setText(text);
    }



    /**
     * html文本加载
     *
     * @param contentTextView
     * @param html
     */
    protected void bindHtmlContent(ContentTextView contentTextView, String html) {
        // Link taps are routed through the movement method, while the view is made unfocusable and
        // not long-clickable so it does not take focus away from its list row.
        contentTextView.setMovementMethod(LinkMovementFactory.getInstance());
        contentTextView.setFocusable(false);
        contentTextView.setDispatchToParent(true);
        contentTextView.setLongClickable(false);
        // Emoji parsing keeps the HTML spans, links among them; MyURLSpan adds web addresses.
        Spanned span = Html.fromHtml(ContentTextView.formatHtml(html));
        Spannable spannable = EmojiParser.parse(contentTextView.getResources(), span);
        contentTextView.setText(spannable);
        MyURLSpan.parseLinks(contentTextView, spannable);
    }

    /**
     * 设置text，当text为空时是否隐藏textView
     *
     * @param textView
     * @param text
     * @param hideIfEmpty
     */
    protected void setTextOrHide(TextView textView, String text,
                                 boolean hideIfEmpty) {
        // With hideIfEmpty false an empty text leaves the view's previous text and visibility
        // unchanged, and a non-empty text never makes a hidden view visible again.
        if (text == null || TextUtils.isEmpty(text)) {
            if (hideIfEmpty)
                textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    /**
     * 设置text，当text为空时不隐藏textView
     *
     * @param textView
     * @param text
     */
    protected void setTextOrHideDefault(TextView textView, String text) {
        setTextOrHide(textView, text, false);
    }



}
