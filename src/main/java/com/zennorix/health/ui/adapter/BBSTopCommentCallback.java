/*
 * Handles the server reply to a pin (top) request. The reply's "top" attribute says the new state.
 * If it is 1, the popup menu's top item is relabelled as unpin and the row's pin icon is shown;
 * otherwise the item reads pin and the icon is hidden.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.R;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSTopCommentCallback extends JsonResponseHandler<Result> {
    final BBSDetailAdapter adapter;
    final BBSDetailAdapter.ViewHolder holder;

     BBSTopCommentCallback(BBSDetailAdapter adapter, Object[] args, BBSDetailAdapter.ViewHolder holder){
        super(args);
        this.adapter=adapter;
        this.holder=holder;
     }

    @Override
    public void onSuccessWithArgs(int statusCode, Result result, Object[] args) {
        super.onSuccessData(statusCode, result);
        if(result != null && result.OK()){
        	// The attribute arrives as a string; for example "1" parses to 1 and shows the pinned
        	// state, and any other number counts as unpinned.
        	int top=Integer.valueOf((String) result.getAttrs().get("top"));
        	if (top==1) {
            	adapter.popupMenu.getMenu().findItem(R.id.top).setTitle("取消置顶");
        		holder.ivTopImages.setVisibility(View.VISIBLE);

			}else{
				adapter.popupMenu.getMenu().findItem(R.id.top).setTitle("置顶");
				holder.ivTopImages.setVisibility(View.GONE);
			}
        	// The same success toast is shown whether the item ended up pinned or unpinned.
        	AppContext.showToast("置顶成功");
        }else{
            AppContext.showToast(result.getReason());
        }       
    }
    
    @Override
	public void onError(String reason) {

		// The reason given is replaced with a fixed pin-failed message before it is passed to the
		// base handler.
		super.onError("置顶失败");
		
	}
    
    @Override
    public void onStart() {       
        super.onStart();
    }
}
