/*
 * Edits user information in a fragment that inflates the fragment_bmi layout and binds it with
 * ButterKnife. onCreateView calls initView, then initData; both are empty here. onResume calls
 * initData again, so anything added to initData runs on every resume as well as at creation.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * 编辑用户信息
 */
public class EditUserInfoFragment extends BaseFragment {

    /**
     * Created with the fragment at construction time and bound to this instance.
     */
    private JsonResponseHandler<Result> loadCallback = new EditUserInfoCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }


    @Override
    public void onClick(View v) {


    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first display initData runs twice: once from onCreateView and once from this
        // call.
        initData();
    }
}
