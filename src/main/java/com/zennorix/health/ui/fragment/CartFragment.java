/*
 * Shows the user's cart as a checkable list, keeps a running total of the checked packs, and
 * passes the checked items on to order confirmation. A load through ServerApi.getCart fills
 * result, and bindItems copies it into items and marks every pack checked. checkedMap, keyed by
 * pack id, is the one selection state: updateTotal and onClick read it, and setItemChecked writes
 * it. Quantity changes and removals go through ServerApi with a wait dialog shown while they run.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.CartAdapter;
import com.zennorix.health.ui.base.BaseRefreshFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车
 *
 */
public class CartFragment extends BaseRefreshFragment<RespCart> implements SwipeRefreshLayout.OnRefreshListener{

    List<RespCart.CartItem> items= ListUtils.newArrayList();//这个是用来显示的数据
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.cartAmount)
    TextView cartAmount;


    @Bind(R.id.cart_all_checkbox)
    CheckBox allCheckbox;
    @Bind(R.id.rl_tip)
    RelativeLayout tooBar;

    CartAdapter adapter;
    private JsonResponseHandler<RespCart> loadCallback = new CartLoadCallback(this);

    /** 选中状态，pack_id->是否选中*/
    HashMap<Long,Boolean> checkedMap= MapUtils.newHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cart_listview, container, false);
        ButterKnife.bind(this, v);
        initView(v);
        initData();
        return v;
    }

    @Override
    public void initView(View view) {
        // The adapter gets the same items list and checkedMap objects that bindItems and
        // setItemChecked change, so notifyDataSetChanged is enough to refresh the rows.
        adapter=new CartAdapter(getActivity(),this,items,checkedMap);
        listview.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        allCheckbox.setOnCheckedChangeListener(new CartCheckedChangeListener(this));

    }

    @Override
    public void initData() {
        ServerApi.getCart(loadCallback);
    }
    @Override
    @OnClick(R.id.cartComplete)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cartComplete:
                Bundle bundle = new Bundle();
                List<RespCart.CartItem> checkItems= ListUtils.newArrayList();
                for(RespCart.CartItem item:items){
                    // A pack with no entry in checkedMap counts as unchecked; containsKey is
                    // tested first, so the Boolean from get is never null here.
                    if(checkedMap.containsKey(item.getPack().getId())&&checkedMap.get(item.getPack().getId())){
                        checkItems.add(item);
                    }
                }

                // With nothing checked, the user gets a toast and stays on the cart.
                if (CollectionUtils.isNullOrEmpty(checkItems)) {
                    AppContext.showToast("亲，请选择套餐后再下单，谢谢。");
                    return;
                }
                bundle.putSerializable("items",(java.io.Serializable)checkItems);
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.OrderConfirmFragment, bundle);
                break;
        }
    }
    @Override
    public String getNoDataText() {
        return "亲，您的购物车还是空的，快快去选你心仪的套餐吧。";
    }
    @Override
    public boolean hasData() {
        return result!=null&&CollectionUtils.isNotEmpty(result.getItems());
    }

    /** 用加载结果填充列表，默认全部选中 */
    public void bindItems() {
        // Requires result to be non-null. Every loaded pack is set to checked, so earlier
        // unchecked choices are overwritten on each reload; entries for packs no longer in the
        // cart stay in checkedMap but are ignored, because totals and orders only walk items.
        items.clear();
        items.addAll(result.getItems());
        for(RespCart.CartItem item:items){
            checkedMap.put(item.getPack().getId(),true);
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // No new load starts while mState is STATE_LOADING.
        if(this.mState!=STATE_LOADING){
            showRefreshing();
            initData();
        }
    }

    public void setItemChecked(Long packId, boolean isChecked){
        // Storing the box state and then recomputing keeps the total in step with every toggle.
        checkedMap.put(packId,isChecked);
        updateTotal();
    }
    public void updateTotal(){

        // Sums price times quantity over checked items only. For example, checked packs at 12.50 ×
        // 2 and 3.00 × 1 give 28.00, which is shown after the yen sign in StringUtils.format's
        // form.
        BigDecimal amount=new BigDecimal("0.00");
        for(RespCart.CartItem item:items){
            if(checkedMap.containsKey(item.getPack().getId())&&checkedMap.get(item.getPack().getId())){
                amount = amount.add(item.getPack().getPrice().multiply(new BigDecimal(item.getQuantity())));
            }
        }

        cartAmount.setText("￥"+ StringUtils.format(amount));
    }

    private JsonResponseHandler<Result> changeCallback=new CartQuantityCallback(this);;
    public void changeQuantity(Long itemId, boolean increase) {
        // The direction and pack id of the latest change are kept in the increase and packId
        // fields.
        this.increase=increase;
        this.packId=itemId;

        //减少时，数量为1的不再减
        if(!increase){
            for(RespCart.CartItem item:items){
                // Decreasing a pack whose quantity is 1 returns early: no request is sent and no
                // wait dialog appears.
                if(item.getPack().getId().longValue()==itemId.longValue()&&item.getQuantity()==1){
                    return;
                }
            }

            // The server is asked to add -1 for a decrease and 1 for an increase.
            ServerApi.addToCart(itemId,changeCallback,-1);
            showWaitDialog();
            return;
        }

        ServerApi.addToCart(itemId,changeCallback,1);
        showWaitDialog();

    }

    //最近一次修改数量的参数
    boolean increase;
    Long packId;
    public void deleteItem(Long pack_id, boolean isChecked) {
        showWaitDialog();
        // Each removal gets its own CartRemoveCallback, which carries the pack id being removed.
        ServerApi.removeFromCart(pack_id,new CartRemoveCallback(this,pack_id));
    }
}
