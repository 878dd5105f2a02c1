/*
 * Click handler for one comment in a BBSDetailAdapter row. A user who is not logged in is sent to
 * the login screen. A logged-in user is sent to the commenter's home page, shown in a SimpleBack
 * screen.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class BBSCommentClickListener implements View.OnClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;

     BBSCommentClickListener(BBSDetailAdapter adapter, Comment comment){
        this.adapter=adapter;
        this.comment=comment;
     }

    @Override
    public void onClick(View v) {
        if(!AppContext.getInstance().isLogin()){
            Navigator.showLogin(adapter.context);
        }else{
        	Bundle bundle=new Bundle();
        	// The home page is keyed by the commenter's member id under "id", not by the comment's
        	// own id.
        	bundle.putLong("id", comment.getMemberId());
            Navigator.showSimpleBack(adapter.context, SimpleBackPage.MYHOME,bundle);
        }
    }
}
