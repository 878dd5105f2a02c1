/*
 * Handles the result of a favourite request from a CommonDetailFragment, using the add flag given
 * at construction. An OK result shows its reason and reports the toggled state to the fragment,
 * and the fragment is told when the request finishes.
 */
package com.zennorix.health.ui.base;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class FavoriteAddResponseHandler extends JsonResponseHandler<Result> {
    final CommonDetailFragment fragment;
    final boolean add;
    FavoriteAddResponseHandler(CommonDetailFragment fragment, boolean add){
        this.fragment = fragment;
        this.add = add;
    }
    @Override
    public void onSuccessData(int code, Result result) {
        try {
            if (result.OK()) {
                AppContext.showToast(result.getReason());
                // added is the inverse of add. With add true, onFavorChanged receives false and
                // onCommentCountChanged receives 0. With add false, they receive true and 1.
                boolean added = !add;
                fragment.onFavorChanged(added);
                fragment.onCommentCountChanged(added ? 1 : 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        // Every error message, including the one passed from the catch above, is replaced by a
        // fixed text before it reaches the superclass.
        super.onError("添加收藏失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.onFavoriteRequestFinish();
    }
}
