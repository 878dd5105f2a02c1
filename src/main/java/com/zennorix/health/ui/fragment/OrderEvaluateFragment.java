/*
 * Shows a read-only summary of one order passed in the fragment arguments under the key "order":
 * its status, order number, total with a 元 suffix, and creation time to the minute. onCreateView
 * inflates the layout, binds the annotated views, then runs initView and initData in that order,
 * so the views exist before initView writes to them. A nested receiver handles intents whose
 * isPayComplete extra is true by setting the activity result to the pay-complete code. Whatever
 * the extra says, it then finishes the host activity.
 */
package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespOrderConfim;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;

public class OrderEvaluateFragment extends BaseFragment<RespCart> {
    @Bind(R.id.txt_sn)
    TextView order_sn;
    @Bind(R.id.txt_price)
    TextView order_price;
    @Bind(R.id.txt_time)
    TextView txt_time;

    @Bind(R.id.txt_status)
    TextView txt_status;


    private Order order;

    private ArrayList<RespCart.CartItem> orderItems;
    private RespOrderConfim orderConfirm;


    private PayCompleteReceiver payReceiver;

    private JsonResponseHandler<RespOrderConfim> confirmCallback
            = new OrderEvaluateConfirmCallback(this);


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
        // The arguments must hold a Serializable Order under "order"; if it is absent the cast
        // yields null and the setText calls below throw.
        order = (Order) getArguments().getSerializable("order");

        txt_status.setText(order.getStatus());
        order_sn.setText(order.getOrderSn());
        order_price.setText(StringUtils.format(order.getTotalAmount()) + "元");
        txt_time.setText(DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm"));


    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {

        }
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    public class PayCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra defaults to false, so an intent without it finishes the activity without
            // setting any result.
            if (intent.getBooleanExtra("isPayComplete", false)) {
                Intent returnIntent = new Intent();
                // The returned intent carries no extras; the caller sees only the result code.
                getActivity().setResult(Navigator.RESULT_PAY_COMPLETE, returnIntent);
            }
            getActivity().finish();
        }
    }

}
