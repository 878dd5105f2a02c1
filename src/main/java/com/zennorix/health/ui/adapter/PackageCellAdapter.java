/*
 * Feeds the right-hand package list: a header row with the subtitle and up to two post links, then
 * one row per package with its title, summary, price, view count and image. Both kinds share one
 * recycled layout whose sections are toggled by position. Each row gets fresh listeners that
 * forward taps to the fragment, the navigator or the post list. The result must be set before the
 * list asks for rows; until then the count is zero.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespEcIndex;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.ui.fragment.PackageFragment;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ImageLoaderUtils;

import java.util.List;

public class PackageCellAdapter extends BaseListAdapter {

    /**
     * Context, fragment and catalog are package-private so the click listeners can read them at
     * tap time.
     */
    Context context;
    PackageFragment fragment;
    String catalog;
    private LayoutInflater inflater;
    /**
     * Holds the subtitle, posts and packages; every row reads from it.
     */
    private RespEcIndex.EcResult result;

    public RespEcIndex.EcResult getResult() {
        return result;
    }

    public void setResult(RespEcIndex.EcResult result) {
        this.result = result;
    }

    public PackageCellAdapter(Context context, PackageFragment fragment) {
        super();

        this.context = context;

        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    // The first row is the header, followed by one row per package
    @Override
    public int getCount() {
        // For example, three packages give four rows.
        return result == null ? 0 : result.getPackages().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and yields null; with packages [A, B, C], position 2 yields B.
        return position == 0 ? null : result.getPackages().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PackageCellHolder holder;
        // The holder caches view lookups in the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new PackageCellHolder();
            convertView = inflater.inflate(R.layout.list_cell_package_right, null);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.item_top);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_cell);
            holder.subTitleView = (TextView) convertView.findViewById(R.id.topTit);
            holder.post1View = (TextView) convertView.findViewById(R.id.post1);
            holder.post2View = (TextView) convertView.findViewById(R.id.post2);
            holder.postButton = (Button) convertView.findViewById(R.id.postBtn);

            holder.itemTitleView = (TextView) convertView.findViewById(R.id.item_tit);
            holder.descView = (TextView) convertView.findViewById(R.id.item_desc);
            holder.picView = (ImageView) convertView.findViewById(R.id.item_pic);
            holder.viewCountView = (TextView) convertView.findViewById(R.id.item_view_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
            holder.addCartButton = (Button) convertView.findViewById(R.id.item_add_cart_btn);

            holder.postsLayout = (LinearLayout) convertView.findViewById(R.id.postXX);

            convertView.setTag(holder);
        } else {
            holder = (PackageCellHolder) convertView.getTag();
        }

        AppLog.debug("getView-->position:" + position);

        if (position == 0) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            // Clearing the click listener stops a recycled package row from still opening a
            // package detail once it becomes the header.
            convertView.setOnClickListener(null);

            holder.subTitleView.setText(result.getSubTitle());


            final List<RespEcIndex.EcPost> posts = result.getPosts();

            if (CollectionUtils.isNullOrEmpty(posts)) {
                // No posts hides the whole links block; any earlier listeners stay attached but
                // are hidden.
                holder.postsLayout.setVisibility(View.GONE);
            } else {
                holder.postsLayout.setVisibility(View.VISIBLE);
                if (posts.size() > 0) {
                    holder.post1View.setText(posts.get(0).getTitle());
                    holder.post1View.setOnClickListener(new FirstPostClickListener(this, posts));
                }

                if (posts.size() > 1) {
                    holder.post2View.setText(posts.get(1).getTitle());
                    holder.post2View.setOnClickListener(new SecondPostClickListener(this, posts));
                } else {
                    // Clearing the text and listener keeps a recycled header from showing a stale
                    // second post.
                    holder.post2View.setText("");
                    holder.post2View.setOnClickListener(null);
                }

                holder.postButton.setOnClickListener(new BbsListClickListener(this));
            }


        } else {
            holder.topLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            RespPackage item = result.getPackages().get(position - 1);

            holder.itemTitleView.setText(item.getTitle());
            holder.descView.setText(item.getSummary());

            // setScale(2) without a rounding mode pads to two decimals, so 12.5 becomes 12.50, and
            // throws ArithmeticException if the price has more non-zero decimals.
            holder.priceView.setText(item.getPrice().setScale(2).toPlainString());
            // Appending an empty string turns the count into text, so setText does not take it as
            // a resource id.
            holder.viewCountView.setText(item.getViewNum() + "");
            ImageLoaderUtils.displayImage(holder.picView, item.getImage());

            // New listeners are made on each bind, so a recycled row acts on the package it now
            // shows.
            holder.addCartButton.setOnClickListener(new AddToCartClickListener(this, item));

            convertView.setOnClickListener(new PackageDetailClickListener(this, item));
        }

        // The background is set on every bind, for both row kinds.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.window_background));

        return convertView;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }


    /**
     * Holds the views of both row kinds, since one layout serves the header and the package rows.
     */
    static class PackageCellHolder {
        public TextView subTitleView;
        public TextView post1View;
        public TextView post2View;
        public Button postButton;
        public LinearLayout topLayout;
        public LinearLayout itemLayout;
        public LinearLayout postsLayout;
        public TextView itemTitleView;
        public TextView descView;
        public ImageView picView;
        public TextView viewCountView;
        public TextView priceView;
        public Button addCartButton;
    }

}
