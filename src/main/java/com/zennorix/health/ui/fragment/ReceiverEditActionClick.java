/*
 * Action click that submits the fragment's own receiver field back through its submitReceiver
 * method.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class ReceiverEditActionClick implements View.OnClickListener
{
  final ReceiverEditFragment fragment;

  ReceiverEditActionClick(ReceiverEditFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
    fragment.submitReceiver(fragment.receiver);
  }
}
