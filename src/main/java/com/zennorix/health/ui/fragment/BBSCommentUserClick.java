/*
 * Handles a tap on a commenter's name in the comment list: guests are sent to login, and signed-in
 * users get that user's home page.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class BBSCommentUserClick implements View.OnClickListener
{
  final String userId;
  final BBSCommentListFragment fragment;

  BBSCommentUserClick(BBSCommentListFragment fragment, String userId)
  {
    this.fragment = fragment;
    this.userId = userId;
  }

  public void onClick(View paramView)
  {
    if (!AppContext.getInstance().isLogin())
      Navigator.showLogin(fragment.getActivity());
    else
    {
      Bundle localBundle = new Bundle();
      // The id is sent as a long, so "1024" becomes 1024L; an id that isn't numeric throws
      // NumberFormatException here.
      localBundle.putLong("id", Long.valueOf(userId));
      Navigator.showSimpleBack(fragment.getActivity(), SimpleBackPage.MYHOME, localBundle);
    }
  }
}
