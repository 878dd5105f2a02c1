/*
 * Shows a form for one receiver's name, address, phone and sex, prefills it from a Receiver passed
 * in the arguments, and sends the edited receiver to the server. onCreateView binds the views,
 * creates a location client with its listener, then calls initView and initData. initView reads
 * the 'receiver' argument, prefills the form when that receiver has an id, and hooks the
 * activity's title save button to submitReceiver. submitReceiver copies the form into the receiver
 * field, requires non-empty name, address and phone in that order, and only then saves. Clicking
 * receiver_edit requests a location fix, whose listener writes the resolved address into the
 * address field and stops the client.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zennorix.health.R;
import com.zennorix.health.bean.Receiver;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseActivity;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.StringUtils;

/**
 * 收货人详细地址修改
 */
public class ReceiverEditFragment extends BaseFragment<Result> {
    @Bind(R.id.address_username)
    AutoCompleteTextView addressUsername;

    @Bind(R.id.address_useraddress)
    AutoCompleteTextView addressUseraddress;

    @Bind(R.id.address_userphone)
    AutoCompleteTextView addressUserphone;
    @Bind(R.id.address_usersex_container)
    RadioGroup addressUsersexContainer;

    @Bind(R.id.address_delete)
    TextView addressDelete;


    private Result result;


    /**
     * Save and delete both pass this handler, so both outcomes reach the same callback.
     */
    private JsonResponseHandler<Result> requestCallback = new ReceiverSaveCallback(this);
    /**
     * Created in onCreateView, and both onClick and LocationListener use it, so neither may run
     * before the view exists.
     */
    public LocationClient locationClient = null;

    public BDLocationListener locationCallback = new LocationListener();
    /**
     * Holds the listener instance that onCreateView registers with locationClient.
     */
    public LocationListener locationListener ;


    /**
     * Set from the 'receiver' argument in initView, then overwritten field by field by
     * fillReceiverFromForm before each save.
     */
    Receiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle saveInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_receiver_edit, container, false);
        ButterKnife.bind(this, view);
        locationClient = new LocationClient(getAppContext());

        locationListener = new ReceiverEditFragment.LocationListener();

        // Registration happens before any start() call, so fixes requested from onClick reach
        // LocationListener.
        locationClient.registerLocationListener(locationListener);
        initView(view);
        initData();
        return view;

    }

    @Override
    public void initView(View view) {
        // Requires arguments holding a non-null 'receiver' entry, since getId is called on it
        // right away.
        receiver = (Receiver) getArguments().getSerializable("receiver");
        // A non-null id marks an existing receiver. Only then is the form prefilled and delete
        // shown; a receiver with a null id opens an empty form.
        if (receiver.getId() != null) {
            addressUsername.setText(receiver.getName());
            addressUseraddress.setText(receiver.getAddress());
            addressUserphone.setText(receiver.getPhone());
            // Any sex value other than exactly 先生 selects the female button.
            if (StringUtils.equals("先生", receiver.getSex()))
                addressUsersexContainer.check(R.id.address_usersex_male);
            else
                addressUsersexContainer.check(R.id.address_usersex_female);
            addressDelete.setVisibility(View.VISIBLE);
            // This runs after ButterKnife.bind, so it replaces the listener the view binder
            // attached. Delete taps therefore go to ReceiverDeleteClickListener.
            addressDelete.setOnClickListener(new ReceiverDeleteClickListener(this));
        }
        ((BaseActivity) getActivity()).mTitleSave.setVisibility(View.VISIBLE);
        ((BaseActivity) getActivity()).mTitleSave.setOnClickListener( v -> {
            // Passes the receiver field, which is the same object that fillReceiverFromForm
            // updates inside submitReceiver.
            submitReceiver(receiver);
        });
    }

    /**
     * The parameter shadows the field. Validation reads the parameter, so it matches the form only
     * when it is the same object that fillReceiverFromForm writes.
     */
    void submitReceiver(Receiver receiver) {
        fillReceiverFromForm();
        // Checks run name, then address, then phone, and the first empty one toasts, focuses its
        // field and stops the save. Example: name filled, address empty → '地址不能为空', address
        // focused, phone not checked.
        if (StringUtils.isEmpty(receiver.getName())) {
            BaseApplication.showToast("联系人不能为空");
            addressUsername.setFocusable(true);
            addressUsername.requestFocus();
        } else if (StringUtils.isEmpty(receiver.getAddress())) {
            BaseApplication.showToast("地址不能为空");
            addressUseraddress.setFocusable(true);
            addressUseraddress.requestFocus();
        }else if (StringUtils.isEmpty(receiver.getPhone())) {
            BaseApplication.showToast("手机不能为空");
            addressUserphone.setFocusable(true);
            addressUserphone.requestFocus();
        }  else {
            // The wait dialog is shown before the request and is not hidden anywhere in this class
            // on the save path.
            showWaitDialog();
            ServerApi.saveReceiver(receiver, requestCallback);
        }
    }

    private void fillReceiverFromForm() {
        // Creates a blank Receiver when none exists, so the setters below have a target.
        if(receiver==null)receiver=new Receiver();
            receiver.setName(addressUsername.getText().toString());
            receiver.setAddress(addressUseraddress.getText().toString());
            receiver.setPhone(addressUserphone.getText().toString());
        // getCheckedRadioButtonId returns -1 when nothing is checked, so this lookup requires one
        // sex button to be selected.
        RadioButton radioButton = (RadioButton)addressUsersexContainer.findViewById(addressUsersexContainer.getCheckedRadioButtonId());
        // Stores the button's visible label, which initView compares against 先生 when it prefills
        // the form.
        receiver.setSex(radioButton.getText().toString());

    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick({ R.id.receiver_edit,R.id.address_delete})
    public void onClick(View v) {
        // Shows the wait dialog, applies the options and starts the client. LocationListener hides
        // the dialog once a fix arrives.
        if (v.getId() == R.id.receiver_edit) {
            showWaitDialog();
            configureLocation();
            locationClient.start();
            // If the client does not report started, only a debug log is written and no fix is
            // requested.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.requestLocation();
            } else {
                AppLog.d("locClient is null or not started");
            }

        }else  if( v.getId() == R.id.address_delete){
            // Deletes the current receiver through the same callback used for saving.
            ServerApi.deleteReceiver(receiver, requestCallback);
        }

    }

    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        // Requests coordinates in the gcj02 system.
        option.setCoorType("gcj02");
        option.setScanSpan(1000);              // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);         // 返回的定位结果包含地址信息
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }
    
    @Override
    public void onResume() {
        super.onResume();
 }


    /**
     * Handles each fix from locationClient: it logs the fix's details, puts the resolved address
     * into the address field, then stops the client. Stopping keeps the 1000 ms scan span set in
     * configureLocation from delivering further updates.
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            try {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                // GPS fixes add speed, satellite count, address and direction; network fixes add
                // address and operator; other fix types log only the common fields.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());
                    sb.append("\ndirection : ");
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    sb.append(location.getDirection());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    //运营商信息
                    sb.append("\noperationers : ");
                    sb.append(location.getOperators());
                }
                AppLog.d(sb.toString());
                AppLog.d("location.getAddrStr()-->" + location.getAddrStr());
                // The located address replaces whatever the user had typed in the address field.
                addressUseraddress.setText(location.getAddrStr());

            } catch (Exception e) {
                // Any exception while reading the fix is logged and swallowed, and the finally
                // block still stops the client.
                AppLog.e("baidu error.");
            } finally {
                locationClient.stop();
            }
            // Runs after the try block, so the dialog shown in onClick is hidden even when reading
            // the fix failed.
            hideWaitDialog();


        }


    }
}
