/*
 * Binds the receiver edit fragment's layout views into its fields, attaches click handlers, and
 * clears those fields on unbind. bind looks up each id with findRequiredView and casts it into the
 * matching field. For the delete view and the receiver_edit view it also installs listener objects
 * built from this binder and the target. unbind nulls only the five fields, so the listeners stay
 * on their views.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class ReceiverEditFragment$$ViewBinder<T extends ReceiverEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_username, "field 'addressUsername'");
    target.addressUsername = finder.castView(view, R.id.address_username, "field 'addressUsername'");
    view = finder.findRequiredView(source, R.id.address_useraddress, "field 'addressUseraddress'");
    target.addressUseraddress = finder.castView(view, R.id.address_useraddress, "field 'addressUseraddress'");
    view = finder.findRequiredView(source, R.id.address_userphone, "field 'addressUserphone'");
    target.addressUserphone = finder.castView(view, R.id.address_userphone, "field 'addressUserphone'");
    // The description names both the field and the onClick method, because ButterKnife puts it in
    // the error it raises when the view is missing.
    view = finder.findRequiredView(source, R.id.address_delete, "field 'addressDelete' and method 'onClick'");
    target.addressDelete = finder.castView(view, R.id.address_delete, "field 'addressDelete'");
    view.setOnClickListener(new ReceiverEditBinderClick(this, target));
    view = finder.findRequiredView(source, R.id.address_usersex_container, "field 'addressUsersexContainer'");
    target.addressUsersexContainer = finder.castView(view, R.id.address_usersex_container, "field 'addressUsersexContainer'");
    // receiver_edit is bound only for its click listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.receiver_edit, "method 'onClick'");
    view.setOnClickListener(new ReceiverEditBinderClickSecond(this, target));
  }

  @Override public void unbind(T target) {
    target.addressUsername = null;
    target.addressUseraddress = null;
    target.addressUserphone = null;
    target.addressDelete = null;
    target.addressUsersexContainer = null;
  }
}
