package com.zennorix.health.ui.widget.materialEdittext.validation;

import android.support.annotation.NonNull;

/**
 * <p>
 *     Abstract class for allowing customizable validation strategies for the EditText.
 * </p>
 */
public abstract class Validator {
    protected String message;

    public Validator(@NonNull String message) {
        this.message = message;
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * Returns true when text passes. isEmpty tells whether the field is empty, so implementations
     * can accept or reject blank input.
     */
    public abstract boolean isValid(@NonNull CharSequence text, boolean isEmpty);
}
