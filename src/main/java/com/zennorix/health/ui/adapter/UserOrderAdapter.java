/*
 * Builds order list rows showing the order time, total and status text. An order with one package
 * shows that package's image and title; other orders show a strip of package images. The action
 * buttons shown come from the order's status string. Each button, like the row's click area, gets
 * a listener object holding this adapter and the order. The items list and the inflater come from
 * BaseListAdapter.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.UserOrdersFragment;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;

public class UserOrderAdapter extends BaseListAdapter<Order> {

    /**
     * Stays null when the no-argument constructor is used.
     */
    UserOrdersFragment fragment;

    public UserOrderAdapter() {
    }

    public UserOrderAdapter(UserOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled view is reused only when its tag holds a holder; otherwise a fresh row is
        // inflated and bound.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_order, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Order order = items.get(position);
        ArrayList<RespPackage> pcks = order.getOrderItemSet();
        // Counts the packages in the order, not the units of each package.
        int quantity = pcks.size();
        vh.time.setText("下单时间: " + DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm"));
        vh.amount.setText("￥" + StringUtils.format(order.getTotalAmount()));
        // The status text shown comes from getStatusPro, while the button choice below uses
        // getStatus.
        vh.status.setText(order.getStatusPro());

        // Only an order with exactly one package uses the single layout; zero or several packages
        // use the image strip, which stays empty for zero.
        if (quantity == 1) {
            vh.onePack.setVisibility(View.VISIBLE);
            vh.morePack.setVisibility(View.GONE);
            ImageLoaderUtils.displayImage(vh.pic, pcks.get(0).getImage());
            vh.title.setText(pcks.get(0).getTitle());
        } else {
            vh.onePack.setVisibility(View.GONE);
            vh.morePack.setVisibility(View.VISIBLE);
            // The strip is cleared first because a recycled row may still hold images from another
            // order.
            vh.morePack.removeAllViews();
            for (RespPackage pc : order.getOrderItemSet()) {
                View v = getInflater(parent.getContext()).inflate(R.layout.list_cell_order_packimg, null);
                ImageView im = (ImageView) v.findViewById(R.id.item_pic);
                vh.morePack.addView(v);
                ImageLoaderUtils.displayImage(im, pc.getImage());
            }
        }

        //初始化按钮都是隐藏的
        vh.delBtn.setVisibility(View.GONE);
        // Rows are recycled, so without this reset a row could keep buttons from the order it
        // showed before.
        vh.payBtn.setVisibility(View.GONE);
        vh.evaluateBtn.setVisibility(View.GONE);
        vh.confirmReceiptBtn.setVisibility(View.GONE);
        // 按订单的状态设置按钮
        String status = order.getStatus();
        // The checks are independent, so one status can show several buttons: 未支付 (unpaid) shows
        // delete and pay, and 已完成 (completed) shows delete and evaluate. 已发货 (shipped) shows
        // confirm receipt only, 已取消 (cancelled) and 退款已完成 (refund completed) show delete only, and
        // any other status shows none.
        if (StringUtils.equals(status, "未支付")
                || StringUtils.equals(status, "已完成")
                || StringUtils.equals(status, "已取消")
                || StringUtils.equals(status, "退款已完成")) {
            vh.delBtn.setVisibility(View.VISIBLE);
            vh.delBtn.setOnClickListener(new OrderCancelClickListener(this, order));
        }
        if (StringUtils.equals(status, "已发货")) {
            vh.confirmReceiptBtn.setVisibility(View.VISIBLE);
            vh.confirmReceiptBtn.setOnClickListener(new OrderConfirmClickListener(this, order));
        }
        if (StringUtils.equals(status, "已完成")) {
            vh.evaluateBtn.setVisibility(View.VISIBLE);
            vh.evaluateBtn.setOnClickListener(new OrderEvaluateClickListener(this, order));
        }
        if (StringUtils.equals(status, "未支付")) {
            vh.payBtn.setVisibility(View.VISIBLE);
            vh.payBtn.setOnClickListener(new OrderPayClickListener(this, order));
        }

        // The row's click area opens the order detail whatever the status.
        vh.itemClick.setOnClickListener(new OrderDetailClickListener(this, order));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.order_time)
        TextView time;
        @Bind(R.id.order_status)
        TextView status;
        @Bind(R.id.cart_amount)
        TextView amount;
        @Bind(R.id.item_one_pack)
        LinearLayout onePack;
        @Bind(R.id.order_title)
        TextView title;
        @Bind(R.id.item_pic)
        ImageView pic;
        @Bind(R.id.item_more_pack)
        LinearLayout morePack;
        @Bind(R.id.order_btn_del)
        TextView delBtn;
        @Bind(R.id.order_btn_pay)
        TextView payBtn;
        @Bind(R.id.order_btn_evaluate)
        TextView evaluateBtn;
        @Bind(R.id.order_btn_confirmReceiptBtn)
        TextView confirmReceiptBtn;
        @Bind(R.id.item_click)
        LinearLayout itemClick;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
