/*
 * Shows one order passed in the arguments under "order" and lets the user pick one of two payment
 * methods before requesting a payment gateway from the server. initView fills the order fields,
 * checks the box matching the pay_default property and registers a receiver for the PAY_COMPLETE
 * action on the host activity. onDestroyView unregisters that receiver. onClick keeps the two
 * checkboxes exclusive. On confirm it shows a wait dialog and calls ServerApi.getPaymentGateway
 * with payCallback. When a completed-payment broadcast arrives, the receiver sets the activity
 * result, broadcasts USER_CHANGE and finishes the activity.
 */
package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespOrderConfim;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.RespPayment;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPayFragment extends BaseFragment<RespCart> {
    @Bind(R.id.txt_sn)
    TextView order_sn;
    @Bind(R.id.txt_price)
    TextView order_price;
    @Bind(R.id.txt_time)
    TextView txt_time;

    @Bind(R.id.txt_status)
    TextView txt_status;

    @Bind(R.id.ckb_pay_ali)
    CheckBox aliPayCB;

    @Bind(R.id.ckb_pay_qq)
    CheckBox qqPayCB;


    private Order order;

    private ArrayList<RespCart.CartItem> orderItems;
    private RespOrderConfim orderConfirm;


    private PayCompleteReceiver payReceiver;

    /**
     * Created once per fragment with a reference to it, and reused for every confirm tap.
     */
    private JsonResponseHandler<RespPayment> payCallback
            = new PaymentCallback(this);


    /**
     * Set on each confirm tap to the formatted total that is sent to the gateway.
     */
    String payAmount;
    String tradeTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_order_pay, container, false);
        ButterKnife.bind(this, view);

        initView(view);

        initData();

        return view;
    }

    @Override
    public void initView(View view) {
        order = (Order) getArguments().getSerializable("order");

        txt_status.setText(order.getStatus());
        order_sn.setText(order.getOrderSn());
        order_price.setText(StringUtils.format(order.getTotalAmount()) + "元");
        txt_time.setText(DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // With no stored property the default is ali. A stored value other than ali or qq leaves
        // both boxes unchecked, and confirm then sends the 微信支付 label.
        String defaultPay = AppContext.getProperty("pay_default", "ali");
        aliPayCB.setChecked(StringUtils.equals("ali", defaultPay));
        qqPayCB.setChecked(StringUtils.equals("qq", defaultPay));

        payReceiver = new PayCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zennorix.health.action.PAY_COMPLETE");
        // Registered here on the activity and unregistered in onDestroyView, so the receiver lives
        // only as long as this view.
        getActivity().registerReceiver(payReceiver, intentFilter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.btn_pay_confirm, R.id.ckb_pay_ali, R.id.ckb_pay_qq})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay_confirm) {
            showWaitDialog();

            payAmount = StringUtils.format(order.getTotalAmount());

            // The method label depends only on aliPayCB: checked sends 支付宝快捷支付, otherwise 微信支付,
            // whatever qqPayCB shows.
            ServerApi.getPaymentGateway(payCallback,
                    order.getId(),
                    aliPayCB.isChecked()
                            ? "支付宝快捷支付"
                            : "微信支付",
                    payAmount);
        } else if (v.getId() == R.id.ckb_pay_ali || v.getId() == R.id.ckb_pay_qq) {
            // Clearing both boxes and then re-checking the tapped one keeps exactly one selected.
            // This holds even when the user taps an already checked box, which would otherwise
            // uncheck it.
            CheckBox checkBox = (CheckBox) v;
            aliPayCB.setChecked(false);
            qqPayCB.setChecked(false);
            checkBox.setChecked(true);
        }
    }


    /**
     * Joins the titles of the order's items with commas after the store prefix; with no items only
     * the prefix is returned. For example, titles A and B give [健康汇商城]A,B.
     */
    final String buildSubject() {

        String title;
        if (CollectionUtils.isNotEmpty(order.getOrderItemSet())) {
            List<String> titleList = ListUtils.newList();
            for (RespPackage t : order.getOrderItemSet()) {
                titleList.add(t.getTitle());
            }
            title = "[健康汇商城]" + StringUtils.join(titleList, ",");
        } else {
            title = "[健康汇商城]";
        }

        return title;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call harmless; unregistering a receiver that is
        // not registered throws.
        if (payReceiver != null) {
            getActivity().unregisterReceiver(payReceiver);
            payReceiver = null;
        }
        super.onDestroyView();
    }

    public class PayCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getBooleanExtra("isPayComplete", false)) {
                Intent returnIntent = new Intent();
                getActivity().setResult(Navigator.RESULT_PAY_COMPLETE, returnIntent);

                // Sent only when payment completed, after the result is set and before the
                // activity finishes.
                getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
            }
            getActivity().finish();
        }
    }

}
