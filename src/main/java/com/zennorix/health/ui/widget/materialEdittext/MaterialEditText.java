/*
 * Subclass of the library's edit text whose own EditTextFocusListener stays registered. The
 * constructors install it through the superclass setter, and the overridden setter merely records
 * the caller's listener in outerFocusListener.
 */
package com.zennorix.health.ui.widget.materialEdittext;

import android.content.Context;
import android.util.AttributeSet;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The served MaterialEditText with the members that EditTextFocusListener reads; that listener runs after the
 * library's own focus handling and then calls the listener set by setOnFocusChangeListener.
 */
public class MaterialEditText extends com.rengwuxian.materialedittext.MaterialEditText {
    boolean floatingLabelEnabled;
    boolean highlightFloatingLabel;
    boolean validateOnFocusLost;
    OnFocusChangeListener outerFocusListener;
    private ObjectAnimator labelFocusAnimator;

    public MaterialEditText(Context context) {
        super(context);
        // Calling the superclass setter bypasses the override, which would otherwise store the
        // internal listener in outerFocusListener.
        super.setOnFocusChangeListener(new EditTextFocusListener(this));
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnFocusChangeListener(new EditTextFocusListener(this));
    }

    public MaterialEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        super.setOnFocusChangeListener(new EditTextFocusListener(this));
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Passing null only clears the outer callback; the internal listener stays registered.
        outerFocusListener = listener;
    }

    ObjectAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            // Built lazily on first use and then reused, animating "focusFraction" on this view
            // from 0 to 1.
            labelFocusAnimator = ObjectAnimator.ofFloat(this, "focusFraction", 0f, 1f);
        }
        return labelFocusAnimator;
    }
}
