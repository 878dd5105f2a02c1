/*
 * Plain GridView for the other channels, which only changes measuring so its height fits every
 * row.
 */
package com.zennorix.health.ui.widget.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 频道管理其他频道GridView
 * 
 */
public class OtherGridView extends GridView {

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    // 以极大的AT_MOST高度测量，使GridView显示全部行
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){  
         // Integer.MAX_VALUE >> 2 still fits the 30-bit size part of a MeasureSpec.
         super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));   
    }  
}
