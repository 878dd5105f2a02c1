/*
 * Handles focus for a MaterialEditText by playing the label animator forward on gain and in
 * reverse on loss, validating when focus leaves, and finally passing the event on.
 */
package com.zennorix.health.ui.widget.materialEdittext;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final MaterialEditText editText;

    EditTextFocusListener(MaterialEditText text) {
        editText = text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (editText.floatingLabelEnabled && editText.highlightFloatingLabel) {
            if (hasFocus) {
                editText.getLabelFocusAnimator().start();
            } else {
                editText.getLabelFocusAnimator().reverse();
            }
        }
        if (!hasFocus && editText.validateOnFocusLost) {
            editText.validate();
        }
        // The outer listener is called after the label and validation steps, so its callback
        // always comes last.
        if (editText.outerFocusListener != null) {
            editText.outerFocusListener.onFocusChange(v, hasFocus);
        }
    }
}
