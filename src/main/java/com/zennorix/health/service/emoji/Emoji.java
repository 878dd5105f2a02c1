/*
 * Maps each text code to the character shown for it, with a fixed table ALL that the parser, the
 * input bar's grid and its toggle button all read.
 */
package com.zennorix.health.service.emoji;

/**
 * 一个表情: 文字代码(如"[微笑]")和它显示的字符。
 */
public class Emoji {

    /**
     * Order matters: EmojiParser replaces codes in this order, grid positions index straight into
     * this array, and the first entry is the emoji toggle button's icon. The 24 entries fill three
     * rows of the eight-column grid.
     */
    public static final Emoji[] ALL = {
            new Emoji("[微笑]", "\uD83D\uDE0A"), new Emoji("[大笑]", "\uD83D\uDE04"),
            new Emoji("[偷笑]", "\uD83D\uDE0F"), new Emoji("[可爱]", "\uD83D\uDE0B"),
            new Emoji("[色]", "\uD83D\uDE0D"), new Emoji("[亲亲]", "\uD83D\uDE18"),
            new Emoji("[害羞]", "\uD83D\uDE33"), new Emoji("[得意]", "\uD83D\uDE0E"),
            new Emoji("[流泪]", "\uD83D\uDE22"), new Emoji("[大哭]", "\uD83D\uDE2D"),
            new Emoji("[发怒]", "\uD83D\uDE21"), new Emoji("[惊讶]", "\uD83D\uDE32"),
            new Emoji("[难过]", "\uD83D\uDE1E"), new Emoji("[睡]", "\uD83D\uDE34"),
            new Emoji("[疑问]", "\uD83E\uDD14"), new Emoji("[晕]", "\uD83D\uDE35"),
            new Emoji("[强]", "\uD83D\uDC4D"), new Emoji("[弱]", "\uD83D\uDC4E"),
            new Emoji("[握手]", "\uD83E\uDD1D"), new Emoji("[鼓掌]", "\uD83D\uDC4F"),
            new Emoji("[爱心]", "\u2764"), new Emoji("[心碎]", "\uD83D\uDC94"),
            new Emoji("[玫瑰]", "\uD83C\uDF39"), new Emoji("[太阳]", "\u2600"),
    };

    private final String code;
    private final String value;

    public Emoji(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
