package com.zennorix.health.ui.widget.materialEdittext.validation;

/**
 * <p>Abstract class which enables the implementation of different character counting strategies.</p>
 */
public abstract class CharCounter {
    /**
     * Counts the characters of a text
     *
     * @param text to be counted
     * @return character count
     */
    public abstract int count(CharSequence text);
}
