/*
 * Builds the order confirmation screen from the cart items passed in the arguments under "items".
 * initView renders each package with its products, creates the Order and wires the remark dialog;
 * loadData then sends the rebuilt items as JSON to fetch costs and receivers through
 * confirmCallback. A receiver chosen on another page returns through onActivityResult and is
 * displayed by showReceiver. calculatePrice writes the item costs plus a delivery fee into the
 * order and the price label. onClick submits once a receiver is set, or opens the receiver editor;
 * cartItems, order and receiver are the state these steps share.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.Receiver;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespCart.CartItem;
import com.zennorix.health.bean.RespOrderConfim;
import com.zennorix.health.bean.RespProduct;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.BaseFragment;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面
 */
public class OrderConfirmFragment extends BaseFragment<RespCart> {

    @Bind(R.id.price_textview)
    TextView priceTV;

    @Bind(R.id.confirmorder_userinfo_remarks)
    TextView remarks;
    
    @Bind(R.id.dish_discount_containerx)
    LinearLayout itemContainer;

    @Bind(R.id.confirmorder_free_shown)
    TextView freeShown;
    
    @Bind(R.id.confirmorder_mian_icon)
    ImageView mainIcon;
    
    @Bind(R.id.confirmorder_address_full)
    LinearLayout addressFull;

    @Bind(R.id.confirmorder_address_empty)
    LinearLayout addressEmpty;

    @Bind(R.id.confirmorder_address_add)
    TextView addressAdd;
    
    RespOrderConfim orderConfirm;
    private ArrayList<RespCart.CartItem> cartItems;
    
    Order order;
    /**
     * Stays null until onActivityResult delivers one, and submit refuses to create an order while
     * it is null.
     */
    Receiver receiver;
    
    List<Receiver> receivers = ListUtils.newArrayList();
    
    private JsonResponseHandler<RespOrderConfim> confirmCallback = new OrderConfirmCallback(this);
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Set before initView, which inflates its package and product rows through inflateView.
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_order_confirm, container, false);
        // Binding must come before initView, which writes to remarks and itemContainer.
        ButterKnife.bind(this, view);

        initView(view);
        // loadData serializes cartItems, which initView reads from the arguments, so these two
        // calls cannot swap.
        loadData();

        return view;
    }

    @Override
    public void initView(View view) {
    	// Precondition: the arguments hold an ArrayList of CartItem under "items"; if it is
    	// absent, cartItems is null and the loop below throws.
    	cartItems = (ArrayList<RespCart.CartItem>) getArguments().getSerializable("items");
    	// The order is created before any price is known; calculatePrice fills in its totals
    	// later.
    	order = new Order(getAppContext().getLoginUid(), cartItems);
    	
    	remarks.setOnClickListener(new OrderConfirmRemarkClickListener(this));
    	
        // Clearing first keeps rows from doubling if initView runs again on the same view.
        itemContainer.removeAllViews();
        for (int i = 0; i < cartItems.size(); i++) {
        	CartItem cartItem = cartItems.get(i);
        	// 套餐层
        	LinearLayout layoutItem = (LinearLayout) inflateView(R.layout.fragment_order_confirm_item);
        	TextView confirmorder_detail_group_tit = (TextView)layoutItem.findViewById(R.id.confirmorder_detail_group_tit);
        	TextView confirmorder_detail_group_tit_totalprice = (TextView)layoutItem.findViewById(R.id.confirmorder_detail_group_tit_totalprice);

        	confirmorder_detail_group_tit.setText(cartItem.getPack().getTitle());
        	// The header shows the item's own cost, e.g. a cost of 25.50 renders as "合计: ￥25.50";
        	// toPlainString keeps a value such as 1E+2 from showing in exponent form.
        	confirmorder_detail_group_tit_totalprice.setText("合计: ￥"+cartItem.getCost().toPlainString());
        	
    		LinearLayout dishContainer = (LinearLayout)layoutItem.findViewById(R.id.dish_discount_container);
        	
        	int len = cartItem.getPack().getProducts().size();
    		for(int j=0; j<len; j++) {
    			RespProduct product = cartItem.getPack().getProducts().get(j);
    			
    			// 添加商品层
    			LinearLayout itemLayout = (LinearLayout) inflateView(R.layout.fragment_order_confirm_pitem);
            	TextView lbl_amount = (TextView)itemLayout.findViewById(R.id.confirmorder_detailitem_amount);
            	TextView confirmorder_detailitem_header = (TextView)itemLayout.findViewById(R.id.confirmorder_detailitem_header);
            	
            	confirmorder_detailitem_header.setText(product.getName());
            	// Appending "" turns the count into a String before it goes to setText.
            	lbl_amount.setText(product.getNum()+"");
            	
            	dishContainer.addView(itemLayout);
            	
            	// Only the last product row hides its divider, so a package with products a, b, c
            	// shows dividers after a and b only; a package with no products adds no rows.
            	if (j==len-1) {
            		itemLayout.findViewById(R.id.dish_detail_split).setVisibility(View.GONE);
            	}
    		}
    		
    		// 添加套餐容器层
    		itemContainer.addView(layoutItem);;
        }
    }

    /**
     * Opens a dialog prefilled with the order memo, whatever the title is. For any title other
     * than "备注" input is capped at 50 characters, while that title leaves the field uncapped.
     * RemarkDialogClickListener receives the edit field and the title and handles the dialog's
     * buttons.
     */
    void showEditDialog(String itemTitle) {
        int charLength = 50;
        boolean isRemark = false;

        isRemark = StringUtils.equals("备注", itemTitle);

        View loginView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_edit_option, null);

        final MaterialEditText material = (MaterialEditText) loginView
                .findViewById(R.id.et_name);
        material.setText(order.getMemo());

        // Putting the selection at the text length places the cursor after the existing memo; an
        // empty memo gives position 0.
        material.setSelection(material.getText().length());
        material.setHint("请输入" + itemTitle);

        if (!isRemark) {
            material.setMaxCharacters(charLength);
        }

        DialogHelper.getCustomDialog(getActivity(),
                loginView, "修改" + itemTitle,
                new RemarkDialogClickListener(this, material, itemTitle)).show();
    }
    
    @Override
    public void loadData() {
    	// The server receives the same JSON that submit sends later, so the costs and the created
    	// order are based on the same items.
    	ServerApi.getOrderCostsAndReceivers(confirmCallback, buildItemsJson(cartItems));
    }

    /**
     * Copies each item into a new CartItem holding only its id, package and quantity, and collects
     * what rebuildPackage returns for each copy. fastjson then serializes the list as a JSON array
     * in cart order; an empty list yields "[]".
     */
    private String buildItemsJson(ArrayList<CartItem> items) {
    	List<Object> itemList = ListUtils.newArrayList();
    	
    	CartItem sitem;
        for(RespCart.CartItem item : items) {
        	sitem = new RespCart.CartItem(item.getId(), item.getPack(), item.getQuantity());
        	itemList.add(sitem.rebuildPackage());
        }
    	return JSON.toJSONString(itemList);
    }
    
	/**
	 * The text comes from the receiver field, not from the id argument; the id is only handed to
	 * the listener on the filled address block. The receiver must be non-null and the fragment
	 * attached, because the views are found through getActivity().
	 */
	protected void showReceiver(Long receiverId) {
		addressEmpty.setVisibility(View.GONE);
		addressFull.setVisibility(View.VISIBLE);
		
		TextView receiverName = (TextView) getActivity().findViewById(R.id.confirmorder_address_username);
		TextView receiverPhone = (TextView) getActivity().findViewById(R.id.confirmorder_address_userphone);
		TextView receiverAddr = (TextView) getActivity().findViewById(R.id.confirmorder_address_addrdesc);
		
		receiverName.setText(receiver.getName());
		receiverPhone.setText(receiver.getPhone());
		receiverAddr.setText(receiver.getAddress());
		
		addressFull.setOnClickListener(new ReceiverSelectClickListener(this, receiverId));
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Any result other than RESULT_OK, including a cancel, leaves the current receiver in
    	// place.
    	if (resultCode==Activity.RESULT_OK) {
    		receiver = (Receiver)data.getSerializableExtra("receiver");
    		if (receiver!=null) {
    			this.showReceiver(receiver.getId());
    		}
    	}
    }

	/**
	 * Holds the last computed total; it stays zero until calculatePrice runs.
	 */
	private BigDecimal totalAmount = new BigDecimal(0);
	
    /**
     * Sums getCost over all cart items, then adds the fee. For example, items costing 30 and 12.5
     * with a fee of 5 give a product total of 42.5 and a total of 47.5. The quantity written is
     * the number of cart items, not the sum of their quantities, and a null fee throws from add.
     */
    public void calculatePrice(BigDecimal deliveryFee) {
    	BigDecimal total = new BigDecimal(0);
    	for (CartItem cartItem : cartItems) {
    		total = total.add(cartItem.getCost());
    	}
    	
    	totalAmount = total.add(deliveryFee);
    	order.setProductTotalPrice(total);
    	order.setTotalAmount(totalAmount);
    	order.setProductTotalQuantity(cartItems.size());
    	
    	AppLog.debug("calPrice-->"+StringUtils.format(totalAmount));
    	priceTV.setText(StringUtils.format(totalAmount));
    }

    @OnClick({ R.id.submit, R.id.confirmorder_address_add})
    @Override
    public void onClick(View v) {
    	// Without a receiver only a toast appears. Otherwise the receiver's address, name, phone
    	// and sex are copied into the order, and createOrder sends the receiver, the rebuilt items
    	// JSON and the memo with OrderSubmitCallback.
    	if (v.getId()==R.id.submit) {
    		if (receiver==null) {
    			BaseApplication.showToast("送货地址不能为空");
    		} else {
    			order.setMemberId(AppContext.getInstance().getLoginUid());
    			order.setShipAddress(receiver.getAddress());
    			order.setShipName(receiver.getName());
    			order.setShipMobile(receiver.getPhone());
    			order.setShipSex(receiver.getSex());
    			
        		ServerApi.createOrder(receiver, buildItemsJson(cartItems), order.getMemo(), new OrderSubmitCallback(this));
    		}
    	} else if (v.getId()==R.id.confirmorder_address_add) {
        	// Passes a new Receiver under "receiver" to the ReceiverEdit page.
        	Bundle bundle = new Bundle();
            bundle.putSerializable("receiver", new Receiver());
        	Navigator.showSimpleBack(getActivity(), SimpleBackPage.ReceiverEdit, bundle);
    	}
    	
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }
}
