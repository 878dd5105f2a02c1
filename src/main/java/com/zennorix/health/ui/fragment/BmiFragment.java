/*
 * Inflates the BMI layout, binds its annotated views, runs the initView and initData hooks, and
 * runs initData again on each resume; both hooks are empty.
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

public class BmiFragment extends BaseFragment {


    /**
     * A response handler tied to this fragment, created together with it.
     */
    private JsonResponseHandler<Result> resultCallback = new BmiScoreCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bmi, container, false);
        ButterKnife.bind(this, root);
        // Views are bound before the hooks run, so the hooks can use the bound fields.
        initView(root);
        initData();
        return root;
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
        // Runs on every resume, including the first, so on first display initData runs twice along
        // with onCreateView.
        initData();
    }

}
