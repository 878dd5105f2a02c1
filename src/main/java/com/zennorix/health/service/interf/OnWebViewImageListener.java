/*
 * Callback asking to preview a web view image at a position.
 */
package com.zennorix.health.service.interf;

public interface OnWebViewImageListener {
    public void showImagePreview(int position, String imgUrl);
}
