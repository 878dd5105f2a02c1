/*
 * Shows a package received in the "package" extra through a PackageDetailAdapter. loadData
 * requests the full package and, when logged in, the cart count, passing callbacks that hold this
 * activity. The cart count is local state changed only through updateCartBadge, which also updates
 * the badge and, for additions, flies a ball on an overlay layer. Every click first requires a
 * logged-in user.
 */
package com.zennorix.health.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.PackageDetailAdapter;
import com.norvivel.core.AppContext;

import java.util.ArrayList;

/**
 * 套餐详情：图片、价格、商品、介绍；加入购物车、立即购买、进入购物车
 */
public class PackageDetailActivity extends BackBaseActivity {

    @Bind(R.id.lv_package)
    ListView listView;
    @Bind(R.id.anim_layer)
    ViewGroup animLayer;
    @Bind(R.id.buytotal)
    TextView buytotal;
    @Bind(R.id.btn_add_cart)
    View addCartButton;
    @Bind(R.id.iv_cart)
    View cartButton;

    RespPackage packageInfo;
    /**
     * Starts at 0 and changes only through updateCartBadge.
     */
    int cartCount;
    private PackageDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.actionbar_title_package_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must be present: loadData and the click actions call getId on it.
        packageInfo = (RespPackage) getIntent().getSerializableExtra("package");
        adapter = new PackageDetailAdapter(this);
        listView.setAdapter(adapter);
        // A zero delta just shows 0, which hides the badge, and starts no animation.
        updateCartBadge(0);
    }

    @Override
    public void loadData() {
        showWaitDialog();
        // The two requests run at the same time; the callbacks can use updateView and
        // updateCartBadge.
        ServerApi.getPackage(packageInfo.getId(), new PackageDataCallback(this));
        if (AppContext.getInstance().isLogin()) {
            ServerApi.getCartCount(new CartNumCallback(this));
        }
    }

    void updateView() {
        // Reads the current packageInfo, so the field must hold the new data before this is
        // called.
        setActionBarTitle(packageInfo.getTitle());
        adapter.setPackageInfo(packageInfo);
        adapter.notifyDataSetChanged();
    }

    /**
     * 购物车角标：加上delta后显示数量，为0时隐藏；新加入时飞入购物车
     */
    void updateCartBadge(int delta) {
        // For example, from 2 with delta 1 the badge shows 3 and the ball flies; from 3 with delta
        // -3 it becomes 0 and is hidden with no animation.
        cartCount += delta;
        buytotal.setText(String.valueOf(cartCount));
        buytotal.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        if (delta > 0) {
            startBuyAnimation();
        }
    }

    private void startBuyAnimation() {
        int[] from = new int[2];
        int[] to = new int[2];
        int[] layer = new int[2];
        addCartButton.getLocationInWindow(from);
        cartButton.getLocationInWindow(to);
        // Window coordinates are made relative to animLayer by subtracting its origin; a button at
        // (100,1800) with the layer at (0,200) starts the ball at (100,1600).
        animLayer.getLocationInWindow(layer);
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.ic_buy_ball);
        // Added while GONE; BuyAnimatorListener receives both this activity and the ball for the
        // end of the run.
        ball.setVisibility(View.GONE);
        animLayer.addView(ball, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(ball, "translationX", from[0] - layer[0], to[0] - layer[0]),
                ObjectAnimator.ofFloat(ball, "translationY", from[1] - layer[1], to[1] - layer[1]));
        // Both axes animate together over 600 ms, so the ball moves in a straight line.
        set.setDuration(600);
        set.addListener(new BuyAnimatorListener(this, ball));
        set.start();
    }

    @Override
    @OnClick({R.id.btn_add_cart, R.id.btn_buy, R.id.iv_cart})
    public void onClick(View v) {
        // Login is checked before every action, including opening the cart.
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(this);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add_cart:
                showWaitDialog();
                // Adds a quantity of 1.
                ServerApi.addToCart(packageInfo.getId(), new AddCartCallback(this), 1);
                break;
            case R.id.btn_buy:
                // 立即购买：只含本套餐一件的订单确认页
                ArrayList<RespCart.CartItem> items = new ArrayList<RespCart.CartItem>();
                // Buying now builds a one-item order locally and skips the server cart.
                items.add(new RespCart.CartItem(packageInfo.getId(), packageInfo, 1));
                Bundle bundle = new Bundle();
                bundle.putSerializable("items", items);
                Navigator.showSimpleBack(this, SimpleBackPage.OrderConfirmFragment, bundle);
                break;
            case R.id.iv_cart:
                Navigator.showShoppingCart(this);
                break;
        }
    }
}
