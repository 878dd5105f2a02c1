/*
 * Binds the joke row holder's four views from the source view: title, image, upvote text and share
 * icon. unbind clears them. defaultImageHeight is not set here; the holder's constructor reads it
 * after this binding.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class NewsListAdapter$JokeViewHolder$$ViewBinder<T extends NewsListAdapter.JokeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title field uses the same id as the title in the news rows.
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_news_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_imageJoke, "field 'imageJoke'");
    target.imageJoke = finder.castView(view, R.id.iv_imageJoke, "field 'imageJoke'");
    view = finder.findRequiredView(source, R.id.tv_joke_up, "field 'upJoke'");
    target.upJoke = finder.castView(view, R.id.tv_joke_up, "field 'upJoke'");
    view = finder.findRequiredView(source, R.id.iv_joke_share, "field 'shareJoke'");
    target.shareJoke = finder.castView(view, R.id.iv_joke_share, "field 'shareJoke'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imageJoke = null;
    target.upJoke = null;
    target.shareJoke = null;
  }
}
