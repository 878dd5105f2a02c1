/*
 * Maps each page of the app's single back-navigation screen to a numeric id, an action-bar title
 * string resource and the fragment class to show. Callers pass the numeric value around, turn it
 * back into a constant with getPageByValue, then read getTitle and getClz to build the screen. The
 * first four constants carry title 0 and a null class, so a caller that resolves them gets no
 * fragment to create. The setters change the enum constant itself, and each constant is a single
 * shared instance, so any change is seen by every later lookup.
 */
package com.zennorix.health.bean;

import com.zennorix.health.R;
import com.zennorix.health.ui.fragment.AboutFragment;
import com.zennorix.health.ui.fragment.BBSCreateFragment;
import com.zennorix.health.ui.fragment.BBSDetailFragment;
import com.zennorix.health.ui.fragment.BBSIndexFragment;
import com.zennorix.health.ui.fragment.BBSListFragment;
import com.zennorix.health.ui.fragment.BmiFragment;
import com.zennorix.health.ui.fragment.BrowserFragment;
import com.zennorix.health.ui.fragment.CartFragment;
import com.zennorix.health.ui.fragment.CityFragment;
import com.zennorix.health.ui.fragment.DailyDetailFragment;
import com.zennorix.health.ui.fragment.DailyFragment;
import com.zennorix.health.ui.fragment.EditUserInfoFragment;
import com.zennorix.health.ui.fragment.FeedBackFragment;
import com.zennorix.health.ui.fragment.MyInfoFragment;
import com.zennorix.health.ui.fragment.NewsChannelFragment;
import com.zennorix.health.ui.fragment.OrderConfirmFragment;
import com.zennorix.health.ui.fragment.OrderDetailFragment;
import com.zennorix.health.ui.fragment.OrderEvaluateFragment;
import com.zennorix.health.ui.fragment.OrderPayFragment;
import com.zennorix.health.ui.fragment.ProductDetailFragment;
import com.zennorix.health.ui.fragment.ReceiverEditFragment;
import com.zennorix.health.ui.fragment.ReceiverFragment;
import com.zennorix.health.ui.fragment.SearchFragment;
import com.zennorix.health.ui.fragment.SearchResultFragment;
import com.zennorix.health.ui.fragment.SettingsFragment;
import com.zennorix.health.ui.fragment.SpecialFragment;
import com.zennorix.health.ui.fragment.UserExtendInfoFragment;
import com.zennorix.health.ui.fragment.UserFavsPagerFragment;
import com.zennorix.health.ui.fragment.UserHistoryPagerFragment;
import com.zennorix.health.ui.fragment.UserMessagesPagerFragment;
import com.zennorix.health.ui.fragment.UserOrdersPagerFragment;
import com.zennorix.health.ui.fragment.UserPostsPagerFragment;
import com.zennorix.health.ui.fragment.UserScoreFragment;
import com.zennorix.health.ui.fragment.viewpage.BBSMyHomeViewPageFragment;

public enum SimpleBackPage {

	/**
	 * Values 1 to 4 resolve to a constant whose getClz is null and whose title is 0, so code
	 * opening a page must not assume a fragment class exists.
	 */
	USER_CENTER(1, 0, null), 
	TWEET_LIKE_USER_LIST(2, 0, null), 
	BROWSER(3, R.string.app_name, BrowserFragment.class), 
	TWEET_TOPIC_LIST(4, 0, null),

	MY_INFO(5, R.string.actionbar_title_my_information, MyInfoFragment.class), 
	ABOUT_ZENNORIX(6, R.string.actionbar_title_about_us, AboutFragment.class), 
	FEED_BACK(7, R.string.actionbar_title_feedback, FeedBackFragment.class), 
	SETTING(8, R.string.actionbar_title_setting, SettingsFragment.class), 
	BMI(9, R.string.actionbar_bmi, BmiFragment.class), 
	SEARCH(10, R.string.actionbar_title_search, SearchFragment.class), 
	ShoppingCart(11, R.string.actionbar_title_shoppingCart, CartFragment.class), 
	BBSLIST(12, R.string.actionbar_title_topiclist, BBSListFragment.class), 
	PRODUCT_DETAIL(13, R.string.actionbar_title_product_detail, ProductDetailFragment.class), 
	BBSdetail(14, R.string.actionbar_title_topicdetail, BBSDetailFragment.class), 
	OrderConfirmFragment(15, R.string.actionbar_title_order_confirm, OrderConfirmFragment.class), 
	Receiver(16, R.string.actionbar_title_receiver, ReceiverFragment.class), 
	ReceiverEdit(17, R.string.actionbar_title_receiver_edit, ReceiverEditFragment.class), 
	OrderDetail(18, R.string.actionbar_title_order_detail, OrderDetailFragment.class), 
	OrderPay(19, R.string.actionbar_title_order_pay, OrderPayFragment.class), 
	UserOrders(20, R.string.actionbar_title_user_order, UserOrdersPagerFragment.class), 
	OrderEvaluate(21, R.string.actionbar_title_order_evaluate, OrderEvaluateFragment.class), 
	
	MY_POST(22, R.string.actionbar_title_my_post, UserPostsPagerFragment.class), 
	MY_FAV(23, R.string.actionbar_title_my_fav, UserFavsPagerFragment.class), 
	MY_MESSAGE(24, R.string.actionbar_title_my_message, UserMessagesPagerFragment.class), 
	MY_SCORE(25, R.string.actionbar_title_my_score, UserScoreFragment.class), 
	EditUserInfo(26, R.string.actionbar_title_edit_my_info, EditUserInfoFragment.class), 
	
	Dialy(27, R.string.actionbar_title_dialy, DailyFragment.class), 
	DialyDetail(28, R.string.actionbar_title_dialy_detail, DailyDetailFragment.class), 
	
	CREATEBBS(29, R.string.actionbar_title_create_topic, BBSCreateFragment.class), 
	MYHOME(30, R.string.actionbar_title_bbs_my_home, BBSMyHomeViewPageFragment.class),
	CHANNEL(31, R.string.actionbar_title_news_channel, NewsChannelFragment.class),
	SEARCHRESULT(32,R.string.actionbar_title_search_result, SearchResultFragment.class),
	
	MY_HISTORY(33, R.string.actionbar_title_my_history, UserHistoryPagerFragment.class), 
	MY_EXTEND_INFO(34, R.string.actionbar_title_my_extend_info, UserExtendInfoFragment.class), 
	
	CITY_SEARCH(35, R.string.actionbar_title_city_select, CityFragment.class), 
	TOPIC_LIST(36, R.string.actionbar_title_topic_list, SpecialFragment.class), 
	
	BBS_INDEX(37, R.string.actionbar_title_my_bbs, BBSIndexFragment.class); 


	/**
	 * Numeric id matched by getPageByValue; the declared values run 1 to 37 with no gaps or
	 * repeats.
	 */
	private int value;
	/**
	 * String resource id for the action-bar title, or 0 where none is set.
	 */
	private int title;
	/**
	 * Fragment class shown for this page; null for the first four entries.
	 */
	private Class<?> clz;

	private SimpleBackPage(int value, int _titleResId, Class<?> clz) {
		this.value = value;
		this.title = _titleResId;
		this.clz = clz;
	}

	public int getTitle() {
		return title;
	}

	/**
	 * Changes the shared constant, so the new title applies to every later use of this page
	 * anywhere in the app.
	 */
	public void setTitle(int title) {
		this.title = title;
	}

	public Class<?> getClz() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	public int getValue() {
		return value;
	}

	/**
	 * After a change, two constants can share an id; getPageByValue then returns the one declared
	 * first, and the old id resolves to null.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose value matches. For
	 * example, 13 gives PRODUCT_DETAIL, while 0 or 38 gives null, so callers must handle a missing
	 * page.
	 */
	public static SimpleBackPage getPageByValue(int val) {
		for (SimpleBackPage pageValue : values()) {
			if (pageValue.getValue() == val)
				return pageValue;
		}
		return null;
	}
}
