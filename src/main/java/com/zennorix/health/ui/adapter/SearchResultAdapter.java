/*
 * Renders search results as list rows of three kinds: header rows with a coloured icon title,
 * footer rows, and result rows that show one of three lazily inflated layouts. getItemView picks
 * the kind from the item's position field. Result rows pass through dispatchBind and bindNews to
 * bindImages, bindImage or bindText, which fill the chosen layout through a ButterKnife holder.
 * Every result layout highlights the keywords from setKeywords in its title and colours the title
 * by whether the item's id is in the read-news store.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.helper.ThemeColors;
import com.zennorix.health.bean.RespSearch;
import com.zennorix.health.bean.RespSearch.SearchData;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;
import java.util.regex.Pattern;

public class SearchResultAdapter extends BaseListAdapter<RespSearch.SearchData> {
    private String type;
    private String query;
    /**
     * Alternatives used for highlighting. This is null until setKeywords runs, and
     * highlightKeywords iterates it without a null check, so it must be set before the first
     * result row is bound.
     */
    private List<String> keywords;
    /**
     * Supplies the resources for the title colours chosen in setTitleColor.
     */
    private Activity activity;

    public SearchResultAdapter(Activity act, String type, String query) {
        this.type = type;
        this.query = query;
        this.activity = act;
    }

    public void setKeywords(List<String> keys) {
        this.keywords = keys;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        // Header and footer rows are recognised by the item's position string; any other value is
        // treated as a result row.
        final RespSearch.SearchData item = items.get(position);
        // A fresh CellViews is made on each call; only the result-row branch may replace it with
        // the one held in the recycled view's tag.
        CellViews viewHolder = new CellViews();
        if (StringUtils.equals(item.getPosition(), "header")) {
            // Header rows always inflate a new view and ignore convertView, so a recycled result
            // row is never reused as a header.
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_search_header_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_search_title);
            viewHolder.title.setText(item.getTitle());
            // A type of "qalist" gets the question icon and colour; every other type gets the
            // guide icon and colour.
            if (StringUtils.equals("qalist", item.getType())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.search_question);
                viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                viewHolder.title.setTextColor(context.getResources().getColor(
                        R.color.search_item_title_quesion));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.search_guide);
                viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                viewHolder.title.setTextColor(context.getResources().getColor(
                        R.color.search_item_title_wiki));
            }
        } else if (StringUtils.equals(item.getPosition(), "footer")) {
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_search_footer_item, null);
        } else {
            // A view with no tag, such as a header or footer view handed back by the list, is not
            // reused. Instead a new result layout is inflated and its three stubs are located.
            if (convertView == null || convertView.getTag() == null) {
                convertView = getInflater(parent.getContext()).inflate(
                        R.layout.list_cell_search_result_item, null);
                viewHolder.textStub = (ViewStub) convertView.findViewById(R.id.vs_text);
                viewHolder.imageStub = (ViewStub) convertView.findViewById(R.id.vs_image);
                viewHolder.imagesStub = (ViewStub) convertView.findViewById(R.id.vs_images);
            } else {
                // On reuse, all three stubs are hidden first, because each bind method only shows
                // its layout when that layout is currently GONE.
                viewHolder = (CellViews) convertView.getTag();
                viewHolder.textStub.setVisibility(View.GONE);
                viewHolder.imageStub.setVisibility(View.GONE);
                viewHolder.imagesStub.setVisibility(View.GONE);
            }
            this.dispatchBind(viewHolder, item, parent);
        }
        return convertView;
    }

    private void dispatchBind(CellViews viewHolder, SearchData item, ViewGroup container) {
        // A switch on a null String throws NullPointerException, so every result item needs a
        // non-null type. "news" items choose their layout by picture count, and all others use the
        // text layout.
        switch (item.getType()) {
            case "news": {
                bindNews(viewHolder, item, container);
                break;
            }
            default: {
                bindText(viewHolder, item, container);
                break;
            }
        }

    }

    private void bindNews(CellViews viewHolder, SearchData item, ViewGroup container) {
        // Example: three or more URLs pick the three-image layout, one or two pick the
        // single-image layout using only the first, and a null or empty list falls back to text.
        List<String> picList = item.getTopicImgs();
        if (CollectionUtils.isNotEmpty(picList)) {
            if (picList.size() >= 3) {
                bindImages(viewHolder, item, container);
            } else {
                bindImage(viewHolder, item, container);
            }
        } else {
            bindText(viewHolder, item, container);
        }

    }

    private void bindImages(CellViews viewHolder, SearchData item, ViewGroup container) {
        // A ViewStub reports GONE until it is inflated, so a fresh row takes this branch. A layout
        // that is still visible is hidden instead of refilled.
        if (viewHolder.imagesStub.getVisibility() == View.GONE) {
            ImagesViewHolder holder;
            if (viewHolder.imagesStub instanceof ViewStub) {
                // inflate replaces the stub in the hierarchy and returns the new view. The field
                // then holds that view, so the instanceof test sends later calls to the tagged
                // holder.
                viewHolder.imagesStub = ((ViewStub) viewHolder.imagesStub).inflate();
                holder = new ImagesViewHolder(viewHolder.imagesStub);
                viewHolder.imagesStub.setTag(holder);
            } else {
                holder = (ImagesViewHolder) viewHolder.imagesStub.getTag();
            }
            holder.title.setText(highlightKeywords(item.getTitle()));
            // Only the first three URLs are shown; bindNews sends items here only when at least
            // three exist.
            ImageLoaderUtils.displayImage(holder.image1, item.getTopicImgs().get(0));
            ImageLoaderUtils.displayImage(holder.image2, item.getTopicImgs().get(1));
            ImageLoaderUtils.displayImage(holder.image3, item.getTopicImgs().get(2));
            holder.source.setText(item.getSource());
            // The answer count is followed by a fixed suffix; for example, 12 gives "12评".
            holder.comments.setText(item.getAnswerCount() + "评");
            holder.pubDate.setText(StringUtils.friendlyTime(item.getCreateTime()));
            // The mode and dislike views are always hidden in search results.
            holder.mode.setVisibility(View.GONE);
            holder.disLikeBtn.setVisibility(View.GONE);
            setTitleColor(holder.title, item.getId());
            viewHolder.imagesStub.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imagesStub.setVisibility(View.GONE);
        }

    }

    private void bindImage(CellViews viewHolder, SearchData item, ViewGroup container) {
        if (viewHolder.imageStub.getVisibility() == View.GONE) {
            ImageViewHolder holder;
            if (viewHolder.imageStub instanceof ViewStub) {
                viewHolder.imageStub = ((ViewStub) viewHolder.imageStub).inflate();
                holder = new ImageViewHolder(viewHolder.imageStub);
                viewHolder.imageStub.setTag(holder);
            } else {
                holder = (ImageViewHolder) viewHolder.imageStub.getTag();
            }
            holder.title.setText(highlightKeywords(item.getTitle()));
            // Only the first URL is used, even when the item has two.
            ImageLoaderUtils.displayImage(holder.image, item.getTopicImgs().get(0));
            holder.source.setText(item.getSource());
            holder.comments.setText(item.getAnswerCount() + "评");
            holder.pubDate.setText(StringUtils.friendlyTime(item.getCreateTime()));
            holder.mode.setVisibility(View.GONE);
            holder.disLikeBtn.setVisibility(View.GONE);
            setTitleColor(holder.title, item.getId());
            viewHolder.imageStub.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageStub.setVisibility(View.GONE);
        }
    }

    private void bindText(CellViews viewHolder, RespSearch.SearchData item, ViewGroup container) {
        if (viewHolder.textStub.getVisibility() == View.GONE) {
            TextViewHolder holder;
            if (viewHolder.textStub instanceof ViewStub) {
                viewHolder.textStub = ((ViewStub) viewHolder.textStub).inflate();
                holder = new TextViewHolder(viewHolder.textStub);
                viewHolder.textStub.setTag(holder);
            } else {
                holder = (TextViewHolder) viewHolder.textStub.getTag();
            }
            holder.title.setText(highlightKeywords(item.getTitle()));
            holder.comments.setText(item.getAnswerCount() + "评");
            // Each type fills pubDate and source differently. News shows a friendly time. A
            // question shows its answer count with a suffix, so 5 gives "5回答". Any other type
            // shows its type name with a fixed source label.
            switch (item.getType()) {
                case "news": {
                    holder.pubDate.setText(StringUtils.friendlyTime(item.getCreateTime()));
                    holder.source.setText(item.getSource());
                    break;
                }
                case "question": {
                    holder.pubDate.setText(item.getAnswerCount() + "回答");
                    holder.source.setText(item.getSource());
                    break;
                }
                default: {
                    holder.pubDate.setText(item.getTypeName());
                    holder.source.setText("健康汇");
                    break;
                }

            }

            holder.mode.setVisibility(View.GONE);
            holder.disLikeBtn.setVisibility(View.GONE);
            setTitleColor(holder.title, item.getId());
            viewHolder.textStub.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textStub.setVisibility(View.GONE);
        }
    }

    private void setTitleColor(TextView title, Long id) {
        // The id is concatenated into the lookup key, so a null id is looked up as "null". Ids
        // found in the read-news store get the info text colour and others get the normal text
        // colour. Both branches set a colour because rows are reused.
        if (AppContext.contains(AppConfig.READED_NEWS_FILE, id + ""))
            title.setTextColor(activity.getResources().getColor(
                    ThemeColors.getInfoTextColor()));
        else
            title.setTextColor(activity.getResources().getColor(
                    ThemeColors.getTextColor()));
    }

    /**
     * The stub fields are replaced by their inflated views once first shown.
     */
    static class CellViews {
        /**
         * Set only for header rows, where it holds the title view.
         */
        TextView title;
        /**
         * Declared as View so it can hold the ViewStub before inflation and the inflated layout
         * after it.
         */
        View textStub;
        View imageStub;
        View imagesStub;
    }

    static class TextViewHolder {
        @Bind(R.id.tv_news_title)
        TextView title;

        @Bind(R.id.tv_text_source)
        TextView source;

        @Bind(R.id.tv_text_comments)
        TextView comments;

        @Bind(R.id.tv_text_pubdate)
        TextView pubDate;

        @Bind(R.id.tv_text_mode)
        TextView mode;

        @Bind(R.id.iv_text_dislikeBtn)
        ImageView disLikeBtn;

        /**
         * ButterKnife.bind fills the annotated fields from view and fails if any annotated id is
         * missing.
         */
        public TextViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ImageViewHolder {
        @Bind(R.id.tv_news_title)
        TextView title;

        @Bind(R.id.tv_source)
        TextView source;

        @Bind(R.id.iv_image)
        ImageView image;

        @Bind(R.id.tv_comments)
        TextView comments;

        @Bind(R.id.tv_pubdate)
        TextView pubDate;

        @Bind(R.id.tv_mode)
        TextView mode;

        @Bind(R.id.iv_dislikeBtn)
        ImageView disLikeBtn;

        public ImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ImagesViewHolder {
        @Bind(R.id.tv_news_title)
        TextView title;

        @Bind(R.id.tv_source)
        TextView source;

        @Bind(R.id.iv_image1)
        ImageView image1;

        @Bind(R.id.iv_image2)
        ImageView image2;

        @Bind(R.id.iv_image3)
        ImageView image3;

        @Bind(R.id.tv_comments)
        TextView comments;

        @Bind(R.id.tv_pubdate)
        TextView pubDate;

        @Bind(R.id.tv_mode)
        TextView mode;

        @Bind(R.id.iv_dislikeBtn)
        ImageView disLikeBtn;

        public ImagesViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps each listed keyword in a coloured font tag, then parses the result as HTML. For
     * example, keyword "tea" in "green tea" gives "green <font color='#50cedd'>tea</font>".
     * Keywords are matched in one pass over the original text, earlier list entries winning at a
     * shared position, so inserted tags are never matched again.
     */
    private Spanned highlightKeywords(String text) {
        StringBuilder alternatives = new StringBuilder();
        for (String key : keywords) {
            // Null and empty keys are skipped, since an empty alternative would match at every
            // position and insert empty tags throughout the text.
            if (key == null || key.isEmpty()) continue;
            if (alternatives.length() > 0) alternatives.append('|');
            // Pattern.quote makes each key literal, so a key such as "c++" matches its own
            // characters instead of being read as a regex.
            alternatives.append(Pattern.quote(key));
        }
        // With no usable keys the text is only parsed as HTML, so any markup already in the title
        // is still interpreted.
        if (alternatives.length() > 0) {
            // $0 is the whole match, so each match keeps its original text inside the tag.
            text = Pattern.compile(alternatives.toString()).matcher(text)
                    .replaceAll("<font color='#50cedd'>$0</font>");
        }
        return Html.fromHtml(text);
    }

    /**
     * Reports false to the base adapter's footer-background hook.
     */
    @Override
    protected boolean isFooterBackgroundEnabled() {
        return false;
    }

}
