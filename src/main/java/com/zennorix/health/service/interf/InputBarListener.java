/*
 * Callback for input-bar text changes and requests to show the toolbar.
 */
package com.zennorix.health.service.interf;

import android.text.Editable;

public interface InputBarListener {

    public void onInputChanged(Editable content);

    public void showToolbar();
}
