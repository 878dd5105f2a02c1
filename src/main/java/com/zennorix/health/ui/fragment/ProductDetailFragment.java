/*
 * Loads one product by the id in the fragment arguments and shows it in a title, an image banner
 * and a web view. onCreateView inflates and binds the views, initView reads the id, and then
 * initData shows a wait dialog and asks ServerApi.getProduct for the product. detailCallback,
 * built with this fragment, receives the response.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespProduct;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.banner.SimpleImageBanner;
import com.norvivel.core.services.http.JsonResponseHandler;

public class ProductDetailFragment extends BaseFragment {


    @Bind(R.id.package_banner)
    SimpleImageBanner banner;

    @Bind(R.id.package_webview)
    WebView webview;

    @Bind(R.id.product_title)
    TextView productTitle;

    private Long productId;

    private JsonResponseHandler<RespProduct> detailCallback
            = new ProductLoadCallback(this);


    public ProductDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ButterKnife.bind(this, v);
        initView(v);
        initData();
        return v;
    }

    @Override
    public void initView(View view) {
        // getLong returns 0 when the "id" key is absent, so the request would then ask for product
        // 0.
        productId = getArguments().getLong("id");

    }


    @Override
    public void initData() {
        showWaitDialog();
        // This runs after initView, which it relies on to have set productId.
        ServerApi.getProduct(productId, detailCallback);
    }



    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {

        super.onResume();

    }

}
