/*
 * Confirm-button listener for removing one favorite from UserFavsFragment: it shows a wait dialog,
 * then sends the favorite's id and type to the server.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.bean.Favorite;
import com.zennorix.health.service.ServerApi;

class FavoriteDeleteDialogListener implements DialogInterface.OnClickListener
{
  final Favorite favorite;
  final UserFavsFragment fragment;

  FavoriteDeleteDialogListener(UserFavsFragment fragment, Favorite favorite)
  {
    this.fragment = fragment;
    this.favorite = favorite;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    fragment.showWaitDialog("删除中...");
    // HistoryDeleteCallback receives this listener, so it can reach both the favorite and the
    // fragment.
    ServerApi.addFavorite(favorite.getmId(), favorite.getType(), new HistoryDeleteCallback(this));
  }
}
