package com.zennorix.health.service.emoji;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * 把文字中的表情代码(如"[微笑]")换成表情字符，原有的样式和链接保留。
 */
public class EmojiParser {

    /**
     * Codes are handled in Emoji.ALL order. Each code is replaced again and again until none
     * remain, searching the current text from the start each time. Null text yields an empty
     * Spannable.
     */
    public static Spannable parse(Resources res, CharSequence text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        for (Emoji emoji : Emoji.ALL) {
            int index;
            while ((index = sb.toString().indexOf(emoji.getCode())) >= 0) {
                sb.replace(index, index + emoji.getCode().length(), emoji.getValue());
            }
        }
        return sb;
    }
}
