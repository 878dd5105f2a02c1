/*
 * Opens the receiver edit page for a new, empty Receiver and waits for its result.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Receiver;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class ReceiverAddClick implements View.OnClickListener
{
  final ReceiverFragment fragment;

  ReceiverAddClick(ReceiverFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("receiver", new Receiver());
    // Request code 110 tags the result; ReceiverSaveCallback sets RESULT_OK when a save succeeds.
    Navigator.showSimpleBackForResult(fragment.getActivity(), SimpleBackPage.ReceiverEdit, bundle, 110);
  }
}
