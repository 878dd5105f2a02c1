/*
 * Binds shopping-cart rows. Each row shows a cart item's package title, unit price, line total,
 * image and quantity, plus a checkbox whose state comes from a shared map keyed by package id. The
 * minus, plus, delete and checkbox controls each get a small listener object. That listener calls
 * back into the owning fragment through the package-visible fragment field. The fragment, not this
 * adapter, changes quantities, checked state and the item list.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.ui.fragment.CartFragment;
import com.norvivel.core.base.SimpleBaseAdapter;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.ListUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class CartAdapter extends SimpleBaseAdapter {
    /**
     * Package-visible so the listener classes can reach the fragment through the adapter they
     * hold.
     */
    CartFragment fragment;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list and keeps that same
     * reference, so the fragment's changes to the list are what later rows read.
     */
    private List<RespCart.CartItem> items = ListUtils.newArrayList();
    /**
     * Checked state per package id, read in getView; every package shown needs an entry here,
     * because the Boolean is unboxed for setChecked.
     */
    private HashMap<Long, Boolean> checkedMap;

    public CartAdapter(Context context, CartFragment fragment, List<RespCart.CartItem> data, HashMap<Long, Boolean> cm) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.fragment = fragment;
        items = data;
        this.checkedMap = cm;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id shifts when earlier items are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder viewHolder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            viewHolder = new CartViewHolder();
            convertView = inflater.inflate(R.layout.list_cell_cart_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.cart_item_title);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.cart_item_price);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.item_pic);
            viewHolder.minusButton = (ImageButton) convertView.findViewById(R.id.shopmenu_dish_minus);
            viewHolder.plusButton = (ImageButton) convertView.findViewById(R.id.shopmenu_dish_plus);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.shopmenu_dish_count);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cart_checkbox);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.cart_amount);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.cart_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CartViewHolder) convertView.getTag();
        }
        AppLog.debug("getView-->position:" + position);
        RespCart.CartItem cartItem = items.get(position);
        RespPackage pc = cartItem.getPack();
        viewHolder.titleView.setText(pc.getTitle());
        // setScale(2) without a rounding mode needs prices with at most two decimal places,
        // otherwise BigDecimal throws ArithmeticException.
        viewHolder.priceView.setText(pc.getPrice().setScale(2).toPlainString());
        // The line total is unit price times quantity, e.g. 12.5 × 3 gives ￥37.50.
        viewHolder.amountView.setText("￥" + pc.getPrice()
                .multiply(new BigDecimal(cartItem.getQuantity()))
                .setScale(2)
                .toPlainString());
        ImageLoaderUtils.displayImage(viewHolder.picView, pc.getImage());
        viewHolder.countView.setText("" + cartItem.getQuantity());
        // New listeners are created on every bind, so a recycled row reports the package it now
        // shows, not the one it showed before.
        viewHolder.minusButton.setOnClickListener(new CartMinusClickListener(this, pc));
        viewHolder.plusButton.setOnClickListener(new CartPlusClickListener(this, pc));
        // The listener is set before setChecked on purpose: setChecked on a recycled row can fire
        // the listener, and this order makes the fragment receive this row's package id rather
        // than the previous row's.
        viewHolder.checkBox.setOnCheckedChangeListener(new CartCheckedChangeListener(this, pc));
        viewHolder.checkBox.setChecked(checkedMap.get(pc.getId()));
        viewHolder.deleteView.setOnClickListener(new CartDeleteClickListener(this, pc));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.window_background));
        return convertView;
    }

    static class CartViewHolder {
        public TextView titleView;
        public TextView countView;
        public TextView priceView;
        public ImageView picView;
        public ImageButton minusButton;
        public ImageButton plusButton;
        public CheckBox checkBox;
        public TextView amountView;
        public TextView deleteView;
    }


}
