/*
 * Select-all switch for the cart. Setting it copies its state into each entry of the fragment's
 * checked map, then refreshes the list and the total.
 */
package com.zennorix.health.ui.fragment;

import android.widget.CompoundButton;

import java.util.Map;

 class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CartFragment fragment;

     CartCheckedChangeListener(CartFragment fragment) {
         this.fragment = fragment;
     }

     @Override
     public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
         // Keys are neither added nor removed, so only items already in the map are affected. With
         // an empty map nothing changes, but the refresh still runs.
         if (checked) {
             for (Map.Entry<Long, Boolean> check : fragment.checkedMap.entrySet()) {
                 fragment.checkedMap.put(check.getKey(), true);
             }
         } else {
             for (Map.Entry<Long, Boolean> check : fragment.checkedMap.entrySet()) {
                 fragment.checkedMap.put(check.getKey(), false);
             }
         }
         // Both refresh calls run in either branch, after the map has been updated.
         fragment.adapter.notifyDataSetChanged();
         fragment.updateTotal();
     }
 }
