/*
 * Picks a city from the search results and returns it like the other pickers: it is stored as the
 * location preference, sent back under "city" with RESULT_OK, and then the activity finishes.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennorix.health.AppConfig;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.StringUtils;

 class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
    final CityFragment fragment;

     CitySearchItemClickListener(CityFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = fragment.searchResults.get(position).get("text");
        // A result containing a dot is cut to the first piece that split returns. For example,
        // "Alpha.Beta" is returned as "Alpha", while "Alpha" is returned unchanged.
        if (StringUtils.contains(name, ".")) {
            name = StringUtils.split(name, ".")[0];
        }
        AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, name);

        Intent intent = new Intent();
        intent.putExtra("city", name);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
