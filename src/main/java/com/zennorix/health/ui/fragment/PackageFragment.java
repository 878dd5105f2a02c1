/*
 * Shows a package catalogue: lvType lists the package types and felvContent lists the packages of
 * the chosen type. Both are fed from the RespEcIndex result that ServerApi.getEcIndex loads for
 * the current indexKey. Loading runs on resume, on pull-to-refresh and when a type is selected,
 * and indexCallback, built with this fragment, receives the response. updateTypes and
 * updateContent push the result into the adapters. The fragment also takes over the search button,
 * cart layout and cart badge of the host MainActivity. loadCategory adds an item to the cart, or
 * opens login when the user is not signed in.
 */
package com.zennorix.health.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespEcIndex;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.PackageCellAdapter;
import com.zennorix.health.ui.adapter.PackageTypeAdapter;
import com.zennorix.health.ui.base.BaseRefreshFragment;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class PackageFragment extends BaseRefreshFragment<RespEcIndex> implements
        SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.lv_guide_type)
    ListView lvType;

    @Bind(R.id.lv_guide_content)
    ListView felvContent;

    private PackageTypeAdapter typeAdapter;
    private PackageCellAdapter contentAdapter;
    /**
     * Position of the highlighted type; it starts at 0 and only selectType changes it.
     */
    private int selectedType;
    private TextView badge;

    private int page = 0;
    /**
     * Set by selectType so that the next updateContent jumps the list to its first row;
     * updateContent then clears it.
     */
    private boolean scrollToTop;


    /**
     * These lists are handed to PackageTypeAdapter in initView, so updateTypes refills them in
     * place rather than replacing them.
     */
    private List<String> typeNames = ListUtils.newList();
    private List<String> typeImages = ListUtils.newList();
    private String indexKey;

    private long categoryId = 1L;

    private JsonResponseHandler<RespEcIndex> indexCallback
            = new PackageIndexCallback(this);
    private JsonResponseHandler<Result> actionCallback
            = new AddToCartCallback(this);


    public PackageFragment() {

    }

    final String cacheKey() {
        return "ecIndex_" + indexKey;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_index;
    }

    public String getHeaderTitle() {
        return "健康套餐";
    }


    @Override
    public void initView(View view) {

        typeAdapter = new PackageTypeAdapter(getActivity(), this, typeNames, typeImages);
        lvType.setAdapter(typeAdapter);

        contentAdapter = new PackageCellAdapter(getActivity(), this);
        felvContent.setAdapter(contentAdapter);

        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        updateEmptyView();

        ((MainActivity) getActivity()).searchButton.setOnClickListener(new PackageSearchClickListener(this));

        badge = ((MainActivity) getActivity()).cartTotalView;

        ((MainActivity) getActivity()).cartLayout.setOnClickListener(new ActionButtonClickListener(this));
    }

    @Override
    public void initData() {

    }

    /**
     * Requests the index for the current indexKey; the response goes to indexCallback rather than
     * being returned.
     */
    void loadData(boolean clearCache) {
        ServerApi.getEcIndex(indexKey, indexCallback);
    }

    public void updateTypes() {
        typeNames.clear();
        typeImages.clear();

        // result must already hold a response; these calls replace the old names and images
        // wholesale.
        typeNames.addAll(result.getTypes());
        typeImages.addAll(result.getTypesImgs());

        typeAdapter.setSelectedPosition(selectedType);
        typeAdapter.notifyDataSetChanged();
    }

    public void updateContent() {
        contentAdapter.setCatalog(result.getType());
        contentAdapter.setResult(result.getResult());
        contentAdapter.notifyDataSetChanged();

        if (scrollToTop) {
            felvContent.setSelection(0);
            scrollToTop = false;
        }
    }

    @Override
    public void onRefresh() {
        // Skipping while mState is STATE_LOADING stops a second pull from sending a duplicate
        // request.
        if (mState != STATE_LOADING) {
            showRefreshing();
            loadData(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    public void selectType(int type, String indexKey) {
        selectedType = type;
        typeAdapter.setSelectedPosition(selectedType);
        contentAdapter.setCatalog(result.getType());

        typeAdapter.notifyDataSetChanged();

        // indexKey is stored before loadData so the request uses the new key, and onResume later
        // reuses it.
        this.indexKey = indexKey;
        scrollToTop = true;
        loadData(false);
    }

    void showBadge(int count) {


        // A count of zero hides the badge. Any other value, negative included, is shown as text;
        // for example, 3 shows "3".
        if (count != 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count + "");

            Animation scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
            Animation scaleAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim2);
            scaleAnimation.setDuration(500);

            badge.startAnimation(scaleAnimation);//开始动画
            badge.startAnimation(scaleAnimation2);//开始动画
        } else {
            badge.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {

        super.onResume();
        AppLog.debug("onResume()");

        loadData(false);

    }


    public void loadCategory(Long categoryId) {
        showWaitDialog();
        // The wait dialog is shown before the login check and hidden again on the not-logged-in
        // branch. addToCart always sends a quantity of 1.
        if (AppContext.getInstance().isLogin()) {
            ServerApi.addToCart(categoryId, actionCallback, 1);
        } else {
            hideWaitDialog();
            Navigator.showLogin(getActivity());
        }
    }

}
