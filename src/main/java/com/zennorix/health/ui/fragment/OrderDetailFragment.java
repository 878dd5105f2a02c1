/*
 * Shows one existing order passed in the arguments under "order". initView fills the header texts
 * and the delivery fee with its icon, and renders each package with its product names and counts.
 * updateButtons then picks the visible actions from the order's status string. loadData asks for
 * the order countdown by id through countdownCallback. The action buttons forward their clicks to
 * listener objects created with this fragment.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespOrderCountdown;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;

/**
 * 订单详情页面
 */
public class OrderDetailFragment extends BaseFragment<RespCart> {
	
    @Bind(R.id.confirmorder_total)
    TextView confirmorder_total;
    
    @Bind(R.id.txt_order_state)
    TextView txt_order_state;
    
    @Bind(R.id.txt_sub_msg)
    TextView txt_sub_msg;

    @Bind(R.id.order_sn)
    TextView order_sn;
    
    @Bind(R.id.order_time)
    TextView order_time;
    
    @Bind(R.id.order_receiver_phone)
    TextView order_receiver_phone;
    
    @Bind(R.id.order_receiver_address)
    TextView order_receiver_address;
    
    @Bind(R.id.order_order_desc)
    TextView order_order_desc;
    
    @Bind(R.id.btn_comment)
    LinearLayout btn_comment;

    @Bind(R.id.btn_pay)
    LinearLayout btn_pay;
    
    @Bind(R.id.btn_del)
    LinearLayout btn_del;

    @Bind(R.id.btn_confirmReceipt)
    LinearLayout btn_confirmReceipt;
    
    @Bind(R.id.confirmorder_detail)
    LinearLayout itemContainer;

    @Bind(R.id.confirmorder_free_shown)
    TextView freeShown;
    
    @Bind(R.id.confirmorder_mian_icon)
    ImageView mainIcon;
    
    /**
     * Set by initView; loadData and updateButtons both read it, so initView must run first.
     */
    Order order;
    private ArrayList<RespPackage> packages;
    RespOrderCountdown countdown;
    
    JsonResponseHandler<Result> resultCallback = new OrderOperationCallback(this);

    private JsonResponseHandler<RespOrderCountdown> countdownCallback = new OrderCountdownCallback(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, view);

        initView(view);
        loadData();

        return view;
    }

    @Override
    public void initView(View view) {
    	// Precondition: the arguments hold an Order under "order" with a non-null item set and
    	// delivery fee, otherwise the code below throws.
    	order = (Order) getArguments().getSerializable("order");
    	packages = order.getOrderItemSet();
    	
    	// 基础信息
    	txt_order_state.setText(order.getStatus());
    	txt_sub_msg.setText(order.getStatusPro());
    	order_sn.setText(order.getOrderSn());
    	// The creation time is shown as a four-digit year, month and day, then hour and minute on
    	// a 24-hour clock.
    	order_time.setText(DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm"));
    	order_receiver_phone.setText(order.getShipMobile());
    	order_receiver_address.setText(order.getShipAddress());
    	order_order_desc.setText(order.getMemo());
    	// The total uses the same StringUtils.format as the price label on the confirm screen.
    	confirmorder_total.setText(StringUtils.format(order.getTotalAmount()));

    	// toPlainString shows the fee with its own scale, e.g. a zero fee of scale 2 as "0.00",
    	// never in exponent form.
    	freeShown.setText(""+order.getDeliveryFee().toPlainString());
    	// The icon shows only when the fee is exactly zero, so a fee of 0.50 hides it.
    	if (order.getDeliveryFee().signum()==0) {
    		mainIcon.setVisibility(View.VISIBLE);
    	} else {
    		mainIcon.setVisibility(View.GONE);
    	}
    	
        itemContainer.removeAllViews();
        for (int i = 0; i < packages.size(); i++) {
        	RespPackage pack = packages.get(i);
        	// 套餐层
        	LinearLayout layoutItem = (LinearLayout) inflateView(R.layout.fragment_order_confirm_item);
        	TextView confirmorder_detail_group_tit = (TextView)layoutItem.findViewById(R.id.confirmorder_detail_group_tit);
        	TextView confirmorder_detail_group_tit_totalprice = (TextView)layoutItem.findViewById(R.id.confirmorder_detail_group_tit_totalprice);

        	// The title carries the quantity, e.g. a package titled "A" with quantity 2 shows "A
        	// x2"; the price comes from the package, unlike the confirm screen, which shows the
        	// item's cost.
        	confirmorder_detail_group_tit.setText(pack.getTitle()+" x"+pack.getQuantity());
        	confirmorder_detail_group_tit_totalprice.setText("价格: ￥"+pack.getPrice().toPlainString());
        	
    		LinearLayout dishContainer = (LinearLayout)layoutItem.findViewById(R.id.dish_discount_container);
        	
    		// products and nums are parallel lists read with the same index, so nums needs at
    		// least as many entries as products or get(j) throws.
    		ArrayList<String> products = pack.getProductStrs();
    		ArrayList<String> nums = pack.getNums();
    		
    		int total = pack.getProductStrs().size();
    		for(int j=0; j<total; j++) {
    			String p = products.get(j);
    			
    			// 添加商品层
    			LinearLayout itemLayout = (LinearLayout) inflateView(R.layout.fragment_order_confirm_pitem);
            	TextView lbl_amount = (TextView)itemLayout.findViewById(R.id.confirmorder_detailitem_amount);
            	TextView confirmorder_detailitem_header = (TextView)itemLayout.findViewById(R.id.confirmorder_detailitem_header);
            	
            	confirmorder_detailitem_header.setText(p);
            	lbl_amount.setText(nums.get(j));
            	
            	dishContainer.addView(itemLayout);
            	
            	// The last product row hides its divider, as on the confirm screen; a package with
            	// no product strings adds no rows.
            	if (j==total-1) {
            		itemLayout.findViewById(R.id.dish_detail_split).setVisibility(View.GONE);
            	}
    		}

    		// 添加套餐容器层
    		itemContainer.addView(layoutItem);;
        }

        updateButtons();
    }
    
    /**
     * Hides all four buttons first, so a repeat call cannot leave an old button showing. "已完成"
     * shows delete and comment, "未支付" shows delete and pay, and "已发货" shows only confirm receipt.
     * "已取消" and "退款已完成" show only delete, and any other status, including null, shows none.
     */
    final void updateButtons() {
    	btn_comment.setVisibility(View.GONE);
    	btn_pay.setVisibility(View.GONE);
    	btn_del.setVisibility(View.GONE);
    	btn_confirmReceipt.setVisibility(View.GONE);
    	
    	String os = order.getStatus();
    	
    	if (StringUtils.equals(os, "未支付") || StringUtils.equals(os, "已完成")
    			|| StringUtils.equals(os, "已取消") || StringUtils.equals(os, "退款已完成")) {
    		btn_del.setVisibility(View.VISIBLE);
    		// This listener replaces the one set at binding, so delete clicks go to
    		// DeleteOrderClickListener rather than to onClick.
    		btn_del.setOnClickListener(new DeleteOrderClickListener(this));
    	}

    	if (StringUtils.equals(os, "已发货")) {
    		btn_confirmReceipt.setVisibility(View.VISIBLE);
    		btn_confirmReceipt.setOnClickListener(new ConfirmReceiptClickListener(this));
    	}
    	
    	if (StringUtils.equals(os, "已完成")) {
    		btn_comment.setVisibility(View.VISIBLE);
    		btn_comment.setOnClickListener(new EvaluateOrderClickListener(this));
    	}
    	
    	if (StringUtils.equals(os, "未支付")) {
    		btn_pay.setVisibility(View.VISIBLE);
    		btn_pay.setOnClickListener(new PayOrderClickListener(this));
    	}
    }
    
    @Override
    public void loadData() {
    	// Uses the order id, so it relies on initView having set order; onCreateView calls the two
    	// in that order.
    	ServerApi.getOrderCountdown(countdownCallback, order.getId());
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.btn_comment, R.id.btn_pay, R.id.btn_del})
    @Override
    public void onClick(View v) {
    	if (v.getId()==R.id.submit) {
    		
    	}
    }

    @Override
    public void onResume() {
    	super.onResume();
    }
}
