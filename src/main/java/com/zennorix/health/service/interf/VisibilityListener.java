/*
 * Callback pair reporting when something is shown or hidden.
 */
package com.zennorix.health.service.interf;

public interface VisibilityListener {
    void onShow();
    void onHide();
}
