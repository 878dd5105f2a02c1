/*
 * Lists package types on the left, one row per title with its icon, highlights the selected row
 * and forwards taps to the fragment with the row's position and title. Titles and icons are
 * parallel lists, so icons must hold at least as many entries as titles.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.ui.fragment.PackageFragment;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class PackageTypeAdapter extends BaseAdapter {

    PackageFragment fragment;
    private Context context;
    private List<String> titles;
    private List<String> icons;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called; a tap
     * does not change it here.
     */
    private int selectedPosition;

    public PackageTypeAdapter(Context context, PackageFragment fragment, List<String> titles, List<String> icons) {
        super();

        this.context = context;

        inflater = LayoutInflater.from(context);

        this.titles = titles;
        this.fragment = fragment;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // Titles alone decide the row count.
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PackageTypeHolder holder;
        if (convertView == null) {
            holder = new PackageTypeHolder();
            convertView = inflater.inflate(R.layout.list_cell_package_type_left, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvType);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_typeIcon);
            convertView.setTag(holder);
        } else {
            holder = (PackageTypeHolder) convertView.getTag();
        }
        // Both branches set a color, so a recycled row loses any earlier highlight.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.window_background));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        final String title = titles.get(position);
        final String icon = icons.get(position);
        holder.titleView.setText(title);
        // Encode the icon's file name within its URL
        String iconName = StringUtils.substringAfterLast(icon, "/");
        ImageLoaderUtils.displayImage(holder.iconView,
                StringUtils.replace(icon, iconName, Uri.encode(iconName)));

        // Position and title are captured on each bind, so a recycled view reports the row it now
        // shows.
        convertView.setOnClickListener(new PackageTypeClickListener(this, position, title));

        return convertView;
    }

    /**
     * Read only in getView, so the change shows once rows are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class PackageTypeHolder {
        public TextView titleView;
        public ImageView iconView;
    }
}
