package com.zennorix.health.ui.fragment;

import android.view.View;

class SpecialFragmentRetryClick implements View.OnClickListener
{
  final SpecialFragment fragment;

  SpecialFragmentRetryClick(SpecialFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
      // Retry is ignored until loadCallback has been set.
      if (fragment.loadCallback != null)
        fragment.onRetry();
  }
}
