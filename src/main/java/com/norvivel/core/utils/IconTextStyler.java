/*
 * Sets text and colors on TextViews and switches them to the icon font loaded from the app's
 * assets. Color strings that fail to parse are ignored and the view keeps its previous color.
 * setText is the shared path, and empty text leaves both the view's text and its typeface
 * unchanged.
 */
package com.norvivel.core.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.norvivel.core.AppContext;

public class IconTextStyler {

	/**
	 * Builds a new Typeface from the asset file on every call; nothing is cached.
	 */
	private static Typeface getIconTypeface(){
		return Typeface.createFromAsset(AppContext.getInstance().getAssets(), "fontawesome-webfont.ttf");
	}
		
	public static void setTextWithColor(TextView textView,int textId,String color){
		try {
			textView.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
			//ignore
		}		
		setTextRes(textView,textId);
	}
	
	public static void setTextWithColorRes(TextView textView,int textId,int colorId){
		textView.setTextColor(AppContext.getInstance().getResources().getColor(colorId));
		setTextRes(textView,textId);
	}
	
	public static void setColorRes(TextView textView,int colorId){
		textView.setTextColor(AppContext.getInstance().getResources().getColor(colorId));
		applyIconTypeface(textView);
	}
	
	public static void setColor(TextView textView,String color){
		try {
			textView.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
			//ignore
		}		
		applyIconTypeface(textView);
	}
	
	public static void setTextRes(TextView textView,int textId){
		setText(textView, AppContext.getInstance().getString(textId));
	}
	
	public static void setText(TextView textView,String text){
		// Empty text skips both the text and the font change.
		if(!StringUtils.isEmpty(text)){
			textView.setText(text);    
			applyIconTypeface(textView);
		}		
	}

	public static void setTextWithPrefix(TextView textView,int prefixId,String text){
		// The prefix resource is followed by one space, e.g. "Tel" and "123" give "Tel 123"; the
		// result is never empty, so setText always applies it.
		String prefix = AppContext.getInstance().getResources().getString(prefixId)+ " ";
		setText(textView,prefix+text);
	}
	
	public static void applyIconTypeface(TextView textView){
		textView.setTypeface(getIconTypeface());
	}

}
