/*
 * Picks a hot city from the list. The tapped row's "text" value is stored as the location
 * preference and returned under the "city" extra with RESULT_OK, and then the activity finishes.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennorix.health.AppConfig;
import com.norvivel.core.AppContext;

 class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final CityFragment fragment;

     CityListItemClickListener(CityFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hotCities directly, so the list view must show that list in the same
        // order with no header rows.
        String cityName = fragment.hotCities.get(position).get("text");
        AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, cityName);

        Intent intent = new Intent();
        intent.putExtra("city", cityName);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
