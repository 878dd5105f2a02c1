package com.zennorix.health.ui.fragment;

import android.view.View;

class SpecialBackClick implements View.OnClickListener
{
  final SpecialFragment fragment;

  SpecialBackClick(SpecialFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
    // Closes the screen without setting a result.
    fragment.getActivity().finish();
  }
}
