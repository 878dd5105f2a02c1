/*
 * Supplies package cells for a drag-sortable grid, each showing a package's image, title and
 * subtitle. The first six titles take colours from a fixed palette and the rest share one default
 * colour. As the grid's drag listener, it moves the dragged package inside the backing list. It
 * also records the hidden position and refreshes the grid whenever that position changes.
 */
package com.zennorix.health.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.ui.widget.KJDragGridView;
import com.norvivel.core.base.SimpleBaseAdapter;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.utils.ImageLoaderUtils;

import java.util.Collections;
import java.util.List;

public class PackageGridAdapter extends SimpleBaseAdapter
        implements KJDragGridView.OnItemDragListener {

    private final Activity activity;
    /**
     * The caller's list is kept by reference, so reordering in onItemMove reorders the caller's
     * list too.
     */
    private List<RespPackage> packages;
    /**
     * Measured once in the constructor from the screen width at that time.
     */
    private final int halfScreenWidth;
    private final int itemSpacing;
    private int selectedPosition = -1;
    /**
     * Set to true on every onItemMove call, even when start is out of range and nothing moves.
     */
    private boolean orderChanged = false;
    /**
     * One colour per position 0 to 5; getView indexes it by position, so it needs at least six
     * entries to match the position < 6 check.
     */
    private int[] titleColors = new int[]{ -6914599, -85694, -1289028, -7487399, -12406568, -1615803 };
    private int defaultTitleColor = -12367276;

    public PackageGridAdapter(Activity activity, List<RespPackage> packages) {
        this.packages = packages;
        this.activity = activity;
        halfScreenWidth = DeviceUtils.getScreenWidth(activity) / 2;
        itemSpacing = (int) activity.getResources().getDimension(
                R.dimen.space_35);
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        PackageViewHolder viewHolder;
        if (view == null) {
            viewHolder = new PackageViewHolder();
            view = View.inflate(activity, R.layout.list_cell_index_best_package, null);
            viewHolder.imageView = (ImageView) view
                    .findViewById(R.id.package_image);
            viewHolder.titleView = (TextView) view.findViewById(R.id.package_title);
            viewHolder.descView = (TextView) view.findViewById(R.id.package_desc);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.ll_package);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PackageViewHolder) view.getTag();
        }
        RespPackage pack = packages.get(position);
        viewHolder.titleView.setText(pack.getTitle());
        // Position 2 takes titleColors[2], while position 8 falls through to defaultTitleColor.
        if (position < 6) {
            viewHolder.titleView.setTextColor(titleColors[position]);
        } else {
            viewHolder.titleView.setTextColor(defaultTitleColor);
        }
        viewHolder.descView.setText(pack.getVipTitle());
        ImageLoaderUtils.displayImage(viewHolder.imageView, pack.getImage());
        return view;
    }

    @Override
    public void onItemMove(int start, int end) {
        orderChanged = true;
        // An out-of-range start is ignored; end is not checked here, so it must already be a valid
        // index.
        if (start >= packages.size() || start < 0) {
            return;
        }
        // The dragged package is held so it can be written at end once the swaps are done.
        RespPackage obj = packages.get(start);
        // 逐个相邻交换，把拖动项移到目标位置
        if (start < end) {
            // Adjacent swaps carry the item one slot at a time: moving 1 to 4 in [A,B,C,D,E] gives
            // [A,C,D,E,B], with every item in between shifted left by one.
            for (int i = start; i < end; i++) {
                Collections.swap(packages, i, i + 1);
            }
        } else if (start > end) {
            // Moving toward the front works the same way in reverse: 3 to 0 in [A,B,C,D] gives
            // [D,A,B,C].
            for (int i = start; i > end; i--) {
                Collections.swap(packages, i, i - 1);
            }
        }
        // Places the dragged package at end; when start equals end no swaps run and it goes back
        // into the same slot.
        packages.set(end, obj);
    }

    @Override
    public void setHiddenPosition(int view) {
        // notifyDataSetChanged makes the grid rebind its cells with the new value.
        selectedPosition = view;
        notifyDataSetChanged();
    }

    static class PackageViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView descView;
        LinearLayout layout;
    }
}
