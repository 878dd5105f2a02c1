package com.zennorix.health.service.emoji;

import android.view.View;

/**
 * @desc 键盘监听
 */
public interface EmojiKeyboardCallback {
	/**
	 * 点击键盘定义的View
	 * @param  v View
	 */
	public void onViewClicked(View v);

	/**
	 * 选择表情
	 * @param emoji 表情对象
	 */
	public void onEmojiSelected(Emoji emoji);
}
