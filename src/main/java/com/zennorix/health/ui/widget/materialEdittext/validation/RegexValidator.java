package com.zennorix.health.ui.widget.materialEdittext.validation;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * <p>
 *     RegexValidator is a {@link Validator} implementation that checks if the regex matches the string.
 * </p>
 */

public class RegexValidator extends Validator {

    private Pattern pattern;

    public RegexValidator(@NonNull String message, @NonNull String regex) {
        super(message);
        // Compiled once, so an invalid regex throws PatternSyntaxException from this constructor.
        pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        // matches() needs the whole text to match, so empty text passes only if the pattern
        // matches an empty string.
        return pattern.matcher(text).matches();
    }
}
