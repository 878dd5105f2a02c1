/*
 * Handles taps on the image grid of BBSCreateFragment. The cell just past the last selected image
 * acts as an add button that opens a multi-image picker, and any other cell opens a full-size
 * image viewer. Both paths read the static selectedImages list, so a selection outlives any single
 * fragment instance until something clears it.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennorix.health.ui.widget.PhotoActivity;
import com.norvivel.core.ui.MultiImageSelectorActivity;
import com.norvivel.core.utils.CollectionUtils;

class BBSCreateImageClickListener implements AdapterView.OnItemClickListener {
    final BBSCreateFragment fragment;

    BBSCreateImageClickListener(BBSCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // 假如当前position==mSelectedImage.size(),则证明是点击的“添加”按钮
        if (position == BBSCreateFragment.selectedImages.size()) {
            Intent intent = new Intent(fragment.getActivity(),
                    MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra("show_camera", true);
            // max select image amount
            intent.putExtra("max_select_count", BBSCreateFragment.MAX_IMAGE_COUNT);
            // select mode
            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
            // An empty or absent selection is not passed as default_list; otherwise the picker
            // receives the current images.
            if (CollectionUtils.isNotEmpty(BBSCreateFragment.selectedImages)) {
                intent.putExtra("default_list",
                        BBSCreateFragment.selectedImages);
            }
            // The picker's result comes back to the fragment under request code 2.
            fragment.startActivityForResult(intent, 2);

        } else {
            // 否则证明是查看大图
            Intent intent = new Intent(fragment.getActivity(),
                    PhotoActivity.class);
            // The viewer receives the tapped index as "selid" together with the whole list.
            intent.putExtra("selid", position);
            intent.putExtra("dataList", BBSCreateFragment.selectedImages);
            fragment.startActivity(intent);
        }

    }
}
