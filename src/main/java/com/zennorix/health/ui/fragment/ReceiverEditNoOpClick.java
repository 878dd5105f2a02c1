/*
 * Click listener for ReceiverEditFragment whose onClick body is empty, so a tap does nothing.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class ReceiverEditNoOpClick implements View.OnClickListener
{
  final ReceiverEditFragment fragment;

  ReceiverEditNoOpClick(ReceiverEditFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
  }
}
