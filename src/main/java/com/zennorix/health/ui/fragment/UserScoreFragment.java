/*
 * Fragment that inflates the fragment_bmi layout, binds its views with ButterKnife and runs
 * initView and initData. It holds a ScoreCallback for Result responses, built with the fragment
 * itself.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

public class UserScoreFragment extends BaseFragment {
    /**
     * Created once per fragment instance, when the fragment is constructed.
     */
    private JsonResponseHandler<Result> callback = new ScoreCallback(this);
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi, container, false);
        // Views are bound before initView and initData run, so both can use the bound fields.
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
        // initData runs again on each resume, so on first display it runs twice: once from
        // onCreateView and once here.
        initData();
    }

}
