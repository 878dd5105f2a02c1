/*
 * Builds the rows of a post list. Each row holds five lazily inflated layouts, and at most one of
 * them is shown for a post. getItemView reuses or creates the row and hides all five layouts.
 * bindItem then picks one by post type: joke and meinv posts use the joke layout, while news,
 * topic and web posts use one of four news layouts chosen by image count and image type. Each bind
 * method inflates its stub on first use, caches a view holder in the inflated view's tag, fills it
 * from the Post, and attaches click listeners that receive this adapter for sharing, praise and
 * options.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.helper.ThemeColors;
import com.zennorix.health.AppConfig;
import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.ShareDialog;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * context2 is the constructor context, used by the share dialog and for visited-title colours.
 * fragment supplies the key of the cache entry that reload removes.
 */
public class NewsListAdapter extends BaseListAdapter<Post> {

	Context context2;
	BaseListFragment fragment;

	public NewsListAdapter(Context context,BaseListFragment fragment) {
		this.context2 = context;
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("InflateParams")
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ItemViewStubs stubs = null;
		// A recycled view without a tag is treated the same as a missing view, because its stub
		// record cannot be recovered. A fresh row starts with all five layouts as uninflated
		// stubs.
		if(convertView==null || convertView.getTag()==null) {
    		convertView = getInflater(parent.getContext()).inflate(
    				R.layout.list_cell_news_list_item, null);
    		stubs = new ItemViewStubs();
            stubs.jokeStub = (ViewStub) convertView.findViewById(R.id.vs_joke);
            stubs.topStub = (ViewStub) convertView.findViewById(R.id.vs_top);
            stubs.textStub = (ViewStub) convertView.findViewById(R.id.vs_text);
            stubs.imageStub = (ViewStub) convertView.findViewById(R.id.vs_image);
            stubs.imagesStub = (ViewStub) convertView.findViewById(R.id.vs_images);
            // The tag carries the stub record across reuse, so later calls find the layouts
            // already inflated instead of stubs.
            convertView.setTag(stubs);
    	} else {
    		stubs = (ItemViewStubs)convertView.getTag();
    		// Hiding all five layouts first is what lets each bind method see GONE and draw.
    		// Without this step, a reused row could show the previous post's layout beside the new
    		// one.
    		stubs.jokeStub.setVisibility(View.GONE);
            stubs.topStub.setVisibility(View.GONE);
            stubs.textStub.setVisibility(View.GONE);
            stubs.imageStub.setVisibility(View.GONE);
            stubs.imagesStub.setVisibility(View.GONE);
    	}
    	
		Post item = items.get(position);
        bindItem(stubs, item, parent);
        
		return convertView;
	}

    private void bindItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	// A post of any other type binds nothing, so its row shows none of the five layouts.
    	switch(item.getType()) {
    		case "joke" :
    		case "meinv":
    			bindJokeItem(stubs, item, parent);
    			break;
    		case "news":
    		case "topic":
    		case "web":
    			bindNewsItem(stubs, item, parent);
    			break;
			default:
				break;
    	}
    }
    
    /**
     * Picks a layout from the image list. A non-empty list with imgType 1 gives the banner layout.
     * Three or more images give the three-image layout, one or two give the single-image layout,
     * and no images give the text layout. For example, two images with imgType 0 show only the
     * first image in the single-image layout.
     */
    private void bindNewsItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	List<String> topicImgs = item.getTopicImgs();
    	if(CollectionUtils.isNotEmpty(topicImgs)) {
    		if(item.getImgType()==1) {
    			bindTopItem(stubs, item, parent);
    		} else {
    			if(topicImgs.size()>=3) {
    				bindImagesItem(stubs, item, parent);
    			} else {
    				bindImageItem(stubs, item, parent);
    			}
    		}
    	} else {
    		bindTextItem(stubs, item, parent);
    	}
    }

    private void bindTextItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	// Draws only when the layout is GONE, which getItemView ensures for every row it handles.
    	// If the layout is already showing, it is hidden instead.
    	if(stubs.textStub.getVisibility()==View.GONE) {
    		TextViewHolder holder = null;
    		// On first use the stub is replaced by its inflated view, and a new holder is stored
    		// in that view's tag. Later uses read the holder back from the tag.
    		if(stubs.textStub instanceof ViewStub) {
    			stubs.textStub = ((ViewStub)stubs.textStub).inflate();
    			holder = new TextViewHolder(stubs.textStub);
    			stubs.textStub.setTag(holder);
    		} else {
    			holder = (TextViewHolder)stubs.textStub.getTag();
    		}
    		holder.title.setText(item.getTitle());
    		holder.source.setText(item.getSource());
    		// The answer count is shown followed by a fixed one-character label.
    		holder.comments.setText(item.getAnswerCount()+"评");
    		holder.pubDate.setText(StringUtils.formatDate(item.getCreateTime()));
    		setModeLabel(holder.mode,item.getMode(),parent);
    		bindShare(holder.disLikeBtn,item);
    		setVisitedColor(holder.title,item.getId());
	       	stubs.textStub.setVisibility(View.VISIBLE);
    	} else {
    		stubs.textStub.setVisibility(View.GONE);
    	}
	}

    private void bindImageItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	if(stubs.imageStub.getVisibility()==View.GONE) {
    		ImageViewHolder holder = null;
    		if(stubs.imageStub instanceof ViewStub) {
    			stubs.imageStub = ((ViewStub)stubs.imageStub).inflate();
    			holder = new ImageViewHolder(stubs.imageStub);
    			stubs.imageStub.setTag(holder);
    		} else {
    			holder = (ImageViewHolder)stubs.imageStub.getTag();
    		}
    		holder.title.setText(item.getTitle());
    		// Only the first image is shown, even when the post has two.
    		ImageLoaderUtils.displayImage(holder.image, item.getTopicImgs().get(0));
    		holder.source.setText(item.getSource());
    		holder.comments.setText(item.getAnswerCount()+"评");
    		holder.pubDate.setText(StringUtils.formatDate(item.getCreateTime()));
    		setModeLabel(holder.mode,item.getMode(),parent);
    		bindShare(holder.disLikeBtn,item);
    		setVisitedColor(holder.title,item.getId());
	       	stubs.imageStub.setVisibility(View.VISIBLE);
    	} else {
    		stubs.imageStub.setVisibility(View.GONE);
    	}
	}

    private void bindImagesItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	if(stubs.imagesStub.getVisibility()==View.GONE) {
    		ImagesViewHolder holder = null;
    		if(stubs.imagesStub instanceof ViewStub) {
    			stubs.imagesStub = ((ViewStub)stubs.imagesStub).inflate();
    			holder = new ImagesViewHolder(stubs.imagesStub);
    			stubs.imagesStub.setTag(holder);
    		} else {
    			holder = (ImagesViewHolder)stubs.imagesStub.getTag();
    		}
    		holder.title.setText(item.getTitle());
    		// Indexes 0 to 2 are in range because bindNewsItem routes a post here only when its
    		// list holds at least three images.
    		ImageLoaderUtils.displayImage(holder.image1, item.getTopicImgs().get(0));
    		ImageLoaderUtils.displayImage(holder.image2, item.getTopicImgs().get(1));
    		ImageLoaderUtils.displayImage(holder.image3, item.getTopicImgs().get(2));
    		holder.source.setText(item.getSource());
    		holder.comments.setText(item.getAnswerCount()+"评");
    		holder.pubDate.setText(StringUtils.formatDate(item.getCreateTime()));
    		setModeLabel(holder.mode,item.getMode(),parent);
    		bindShare(holder.disLikeBtn,item);
    		setVisitedColor(holder.title,item.getId());
	       	stubs.imagesStub.setVisibility(View.VISIBLE);
    	} else {
    		stubs.imagesStub.setVisibility(View.GONE);
    	}
	}

    private void bindTopItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	if(stubs.topStub.getVisibility()==View.GONE) {
    		TopViewHolder holder = null;
    		if(stubs.topStub instanceof ViewStub) {
    			stubs.topStub = ((ViewStub)stubs.topStub).inflate();
    			holder = new TopViewHolder(stubs.topStub);
    			stubs.topStub.setTag(holder);
    		} else {
    			holder = (TopViewHolder)stubs.topStub.getTag();
    		}
    		holder.title.setText(item.getTitle());
    		// bindNewsItem reaches this method only with a non-empty list. The drawable is the
    		// placeholder passed to the image loader.
    		if(CollectionUtils.isNotEmpty(item.getTopicImgs())) {
    			ImageLoaderUtils.displayImage(holder.image, item.getTopicImgs().get(0),R.drawable.index_banner_default);
    		}
    		holder.source.setText(item.getSource());
    		holder.pubDate.setText(StringUtils.formatDate(item.getCreateTime()));
    		setModeLabel(holder.mode,item.getMode(),parent);
    		bindShare(holder.disLikeBtn,item);
    		setVisitedColor(holder.title,item.getId());
	       	stubs.topStub.setVisibility(View.VISIBLE);
    	} else {
    		stubs.topStub.setVisibility(View.GONE);
    	}
	}

	private void bindJokeItem(ItemViewStubs stubs, Post item, ViewGroup parent) {
    	if(stubs.jokeStub.getVisibility()==View.GONE) {
    		JokeViewHolder holder = null;
    		if(stubs.jokeStub instanceof ViewStub) {
    			stubs.jokeStub = ((ViewStub)stubs.jokeStub).inflate();
    			holder = new JokeViewHolder(stubs.jokeStub);
    			stubs.jokeStub.setTag(holder);
    		} else {
    			holder = (JokeViewHolder)stubs.jokeStub.getTag();
    		}
    		// A meinv post with this one fixed title hides the title line. Every other post in the
    		// joke layout shows its summary, not its title, in the title view.
    		if(StringUtils.equals("meinv", item.getType())
    				&& StringUtils.equals("精选美女图",item.getTitle())) {
    			holder.tvTitle.setVisibility(View.GONE);
    		} else {
    			holder.tvTitle.setText(item.getSummary());
    			holder.tvTitle.setVisibility(View.VISIBLE);
    		}
    		if(CollectionUtils.isNotEmpty(item.getTopicImgs())) {
    			holder.imageJoke.setVisibility(View.VISIBLE);
    			String imgUrl = item.getTopicImgs().get(0);
    			//设置图片
    			Integer imageHeight = AppHelper.computeHeightFromRatio(imgUrl);
    			if (imageHeight != null) {
    				ViewGroup.LayoutParams imageLL = holder.imageJoke.getLayoutParams();
    				imageLL.height = imageHeight;
    				holder.imageJoke.setLayoutParams(imageLL);
    				imgUrl = StringUtils.replace(imgUrl, "_small", "");
    			} else {
    				// Without a computed height, the view goes back to the height captured when
    				// the holder was created. This undoes any height left by the previous post on
    				// a reused row.
    				ViewGroup.LayoutParams imageLL = holder.imageJoke.getLayoutParams();
    				imageLL.height = holder.defaultImageHeight;
    				holder.imageJoke.setLayoutParams(imageLL);
    			}
    			ImageLoaderUtils.displayImage(holder.imageJoke, imgUrl, R.drawable.index_banner_default);
    		} else {
    			holder.imageJoke.setVisibility(View.GONE);
    		}
    		// The share and praise listeners are rebuilt on every bind, so they refer to the
    		// current post and not to one from an earlier use of the row.
    		holder.shareJoke.setOnClickListener(new PostClickListener(this,item));
    		bindPraise(holder.upJoke,item);
    		setVisitedColor(holder.tvTitle,item.getId());
	       	stubs.jokeStub.setVisibility(View.VISIBLE);
    	} else {
    		stubs.jokeStub.setVisibility(View.GONE);
    	}
    }
    /**
     * Shows the post's current count and praised state, then hands this adapter, the post and the
     * text view to ListPraiseClickListener for clicks.
     */
    private void bindPraise(TextView textView,Post item) {
    	setPraiseState(textView,item.getPraise(),item.getPraised());
    	textView.setOnClickListener(new ListPraiseClickListener(this,item,textView));
    }
    /**
     * A count of zero shows as empty text, and any other count shows as its digits; for example,
     * 12 shows "12". A praised value of 1 selects the highlighted thumb icon and colour, and any
     * other value gives the plain icon and colour.
     */
    void setPraiseState(TextView textView,int praise,int praised){
    	//设置点赞数
    	if (praise != 0)
    		textView.setText("" + praise);
    	else
    		textView.setText("");
    	if (praised == 1) {
    		//已赞使用高亮图标和颜色
    		textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.joke_thumb_up_hl),null,null,null);
    		textView.setTextColor(context.getResources().getColor(R.color.praised_color));
    	} else {
    		textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.joke_thumb_up),null,null,null);
    		textView.setTextColor(context.getResources().getColor(R.color.main_detail_gray));
    	}
    }

	/**
	 * Each field starts as a ViewStub from the row layout and is replaced by the inflated view on
	 * first use. The bind methods use instanceof ViewStub to tell the two states apart.
	 */
	static class ItemViewStubs {
        View jokeStub;
        View topStub;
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

	    public TextViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}

	static class ImageViewHolder {
    	@Bind(R.id.tv_news_title)
	    TextView title;      
    	@Bind(R.id.iv_image)
	    ImageView image;      
    	@Bind(R.id.tv_source)
	    TextView source;      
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
    	@Bind(R.id.iv_image1)
	    ImageView image1;      
    	@Bind(R.id.iv_image2)
	    ImageView image2;      
    	@Bind(R.id.iv_image3)
	    ImageView image3;      
    	@Bind(R.id.tv_source)
	    TextView source;      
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

	static class TopViewHolder {
    	@Bind(R.id.tv_news_title)
	    TextView title;      
    	@Bind(R.id.iv_top_image)
	    ImageView image;      
    	@Bind(R.id.tv_top_mode)
	    TextView mode;      
    	@Bind(R.id.iv_top_dislikeBtn)
	    ImageView disLikeBtn;      
    	@Bind(R.id.tv_top_pubdate)
	    TextView pubDate;
    	@Bind(R.id.tv_top_source)
	    TextView source;

	    public TopViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}

	static class JokeViewHolder {
    	@Bind(R.id.tv_news_title)
	    TextView tvTitle;      
    	@Bind(R.id.iv_imageJoke)
	    ImageView imageJoke;      
    	@Bind(R.id.tv_joke_up)
	    TextView upJoke;
    	@Bind(R.id.iv_joke_share)
	    ImageView shareJoke;
	    /**
	     * Taken from the layout params right after binding, before any post changes them.
	     * bindJokeItem restores this height when no height can be computed from the URL.
	     */
	    int defaultImageHeight;

	    public JokeViewHolder(View view) {
	        ButterKnife.bind(this, view);
	        defaultImageHeight = imageJoke.getLayoutParams().height;
	    }
	}

    /**
     * Removes this list's cache entry, found under the fragment's key. Nothing in this method
     * reloads the list itself.
     */
    public void reload() {
    	CacheManager.getInstance(context).remove(fragment.getKey());
    }
    /**
     * Opens a cancelable share dialog for the post. The image is the first topic image with
     * "_small" removed, or null when the post has no images. A blank title falls back to a fixed
     * title for joke and meinv posts, and to null for any other type.
     */
    public void share(Post item){
    	ShareDialog shareDialog = new ShareDialog(context2);
		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setTitle(R.string.share_to);
		String imgSrc = null;
		if(CollectionUtils.isNotEmpty(item.getTopicImgs())) {
			imgSrc = StringUtils.replace(item.getTopicImgs().get(0), "_small", "");
		}
		String defaultTitle=null;
		if(StringUtils.equals("joke", item.getType())){
			defaultTitle="段子分享";
		} else if(StringUtils.equals("meinv", item.getType())){
			defaultTitle="美女精选图分享";
		}
		shareDialog.setShareInfo(StringUtils.isNotBlank(item.getTitle())?item.getTitle():defaultTitle, item.getSummary(), imgSrc, item.getUri());
		shareDialog.show();
	}
	
	/**
	 * Looks up the post id, converted to a string, in the read-news store. Read titles get the
	 * colour from ThemeColors.getInfoTextColor and unread titles get the one from
	 * ThemeColors.getTextColor.
	 */
	private void setVisitedColor(TextView textView, Long id){
		//已读过的文章标题使用另一种文字颜色
		if (AppContext.contains(AppConfig.READED_NEWS_FILE, id + "")) {
			textView.setTextColor(context2.getResources().getColor(
					ThemeColors.getInfoTextColor()));
		} else {
			textView.setTextColor(context2.getResources().getColor(
					ThemeColors.getTextColor()));
		}
	}
	
	/**
	 * A click on the icon goes to PostOptionsClickListener, which receives this adapter, the post
	 * and the icon.
	 */
	private void bindShare(ImageView imageView,Post item){
		imageView.setOnClickListener(new PostOptionsClickListener(this,item,imageView));
	}
	
	/**
	 * Hands a NewsListCacheTask built with this adapter to KJAsyncTask.execute.
	 */
	final void startLoad() {
		KJAsyncTask.execute(new NewsListCacheTask(this));
	}
	/**
	 * The label is hidden by default. A non-blank mode shows its text; three listed values get the
	 * red badge and two others get the blue one. Any other non-blank value is hidden again in the
	 * default branch, so only these five values are ever shown.
	 */
	private void setModeLabel(TextView label,String modeStr,ViewGroup parent){
		label.setVisibility(View.GONE);
		if (StringUtils.isNotBlank(modeStr)){
			label.setText(modeStr);
			label.setVisibility(View.VISIBLE);
			switch (modeStr){
				case "热":
				case "活动":
				case "荐":
					label.setBackgroundResource(R.drawable.news_item_mode_red);
					label.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_red_color));
					break;
				case "置顶":
				case "推广":
					label.setBackgroundResource(R.drawable.news_item_mode_blue);
					label.setTextColor(parent.getContext().getResources().getColor(R.color.news_item_mode_blue_color));
					break;
				default:
					label.setVisibility(View.GONE);
					break;
			}	
		}
	}
}
