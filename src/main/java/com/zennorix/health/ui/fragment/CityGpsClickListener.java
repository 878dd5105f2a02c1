/*
 * Picks the located city. Without a tag on the GPS city view, only a toast shows. Once the view
 * has a tag, its text is saved as the location preference and returned to the calling activity,
 * which then finishes.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennorix.health.AppConfig;
import com.norvivel.core.AppContext;

 class CityGpsClickListener implements View.OnClickListener {
    final CityFragment fragment;

     CityGpsClickListener(CityFragment fragment) {
         this.fragment = fragment;
     }

     @Override
     public void onClick(View view) {
         // With no tag there is no name to return, so nothing is saved or sent back.
         if (fragment.gpsCity.getTag() == null) {
             AppContext.showToast("获取城市中...");
         } else {
             String name = fragment.gpsCity.getTag().toString();
             AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, name);

             Intent intent = new Intent();
             intent.putExtra("city", name);
             // The name goes back under the "city" extra with RESULT_OK, the same result the
             // hot-list and search pickers return.
             fragment.getActivity().setResult(Activity.RESULT_OK, intent);
             fragment.getActivity().finish();

         }
     }
 }
