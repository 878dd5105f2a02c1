/*
 * Handles the server reply to a comment delete request made from BBSDetailAdapter. On an OK result
 * it shows a success toast, removes the item if asked to, then refreshes the fragment. When the
 * request finishes it dismisses the adapter's progress dialog.
 */
package com.zennorix.health.ui.adapter;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSDeleteCommentCallback extends JsonResponseHandler<Result> {
    final BBSDetailAdapter adapter;
    final boolean removeOnSuccess;

    BBSDeleteCommentCallback(BBSDetailAdapter adapter, Object[] args, boolean removeOnSuccess) {
        super(args);
    	this.adapter=adapter;
    	this.removeOnSuccess=removeOnSuccess;
    }

    @Override
    public void onSuccessWithArgs(int statusCode, Result data,
            Object[] args) {
        super.onSuccessData(statusCode, data);
        if(data != null && data.OK()){
            AppContext.showToast("删除成功");           
            if(removeOnSuccess){
                // The item to remove is the first of the arguments that the base handler hands
                // back with the response.
                adapter.removeItem(args[0]); 
            }
            // The fragment is refreshed even when the item was already removed locally.
            adapter.fragment.onRefresh();           
        }else{
            AppContext.showToast(data.getReason());
        }       
    }   
    
    @Override
	public void onError(String reason) {

		// The reason given is replaced with a fixed delete-failed message before it is passed to
		// the base handler.
		super.onError("删除失败");
		
	}
    @Override
    public void onFinish() {
        super.onFinish();
        adapter.progressDialog.dismiss();
    }
}
