/*
 * Shows the about screen. It inflates the layout, binds the views, writes an HTML introduction and
 * the version name, and sends clicks from its rows to the welcome screen, the app market or a
 * browser. The order in onCreateView matters: ButterKnife.bind must run before initView and
 * initData, because both write to bound text views that stay null until bind fills them.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.AppStart;
import com.zennorix.health.R;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.utils.NetworkUtils;

/**
 * 关于我们
 */
public class AboutFragment extends BaseFragment{
    @Bind(R.id.tv_version_name)TextView mTvVersionName;
    @Bind(R.id.tv_html)TextView tv_html;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_about,container,false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }
    @Override
    public void initView(View view) {
        // The fragment itself is the click listener for all four views, and onClick dispatches on
        // the view id.
        view.findViewById(R.id.rl_welcome).setOnClickListener(this);
        view.findViewById(R.id.rl_grade).setOnClickListener(this);
        view.findViewById(R.id.tv_kyhsite).setOnClickListener(this);
        view.findViewById(R.id.tv_knowmore).setOnClickListener(this);
        tv_html.setText (Html.fromHtml("<p style=\"text-indent:2em\">示例企业专注于打造专业健康领域的互联网产品，致力为用户搭建一个集互动社区、权威咨询、流行资讯、健康工具及网络商城为一体的便捷的健康文化传播平台。<p/><p style=\"text-indent:2em\">我们是健康观念的传播者，我们是科学饮食的领导者，我们是良好习惯的培养者，我们是快乐运动的推广者。<p/>"));
    }
    @Override
    public void initData() {
        // The version name gets a "v " prefix, so a version name of 2.1 shows as "v 2.1".
        mTvVersionName.setText ("v " + NetworkUtils.getVersionName ());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_welcome://欢迎页
                Intent intent_ = new Intent(getActivity(), AppStart.class);
                // Sets isFromOther to true so that AppStart can tell this launch apart from a
                // normal start.
                intent_.putExtra( "isFromOther",true );
                startActivity(intent_);
                break;
            case R.id.rl_grade:
                NetworkUtils.openAppMarket (getActivity());
                break;
            case R.id.tv_kyhsite:
                Navigator.showBrowser(getActivity(), "http://www.company.example");
                break;
        }
    }
}
