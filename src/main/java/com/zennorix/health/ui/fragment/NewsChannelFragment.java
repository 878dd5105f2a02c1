/*
 * Lets the user manage news channels in two grids: the chosen ones in a draggable grid and the
 * rest in a second grid. initData splits the RespUserChannel passed in the arguments into the two
 * adapters. A plain tap on a chosen channel returns its position to the activity. When a cell
 * shows its delete icon, a tap moves the channel to the other grid by animating a snapshot across
 * a layer on the window's decor view. saveChannels writes both lists back, caches them and sends
 * them to the server, while the edit button toggles the user adapter's editing mode.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.ChannelItem;
import com.zennorix.health.bean.RespUserChannel;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.ChannelAdapter;
import com.zennorix.health.ui.adapter.DragAdapter;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.fragment.viewpage.NewsViewPagerFragment;
import com.zennorix.health.ui.widget.channel.DragGrid;
import com.zennorix.health.ui.widget.channel.OtherGridView;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.http.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.userGridView)
    DragGrid userGridView;
    @Bind(R.id.otherGridView)
    OtherGridView otherGridView;
    @Bind(R.id.channel_edit_btn)
    TextView editBtn;
    /**
     * Adapters and lists for the two grids; initData replaces these empty lists with ones built
     * from channelData.
     */
    ChannelAdapter otherAdapter;
    List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
    DragAdapter userAdapter;
    List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
    /**
     * onItemClick ignores every tap while this is true, so no tap starts a second move.
     */
    boolean isAnimating = false;
    private Activity activity;
    private User user;
    private RespUserChannel channelData = null;
    /**
     * Index of the selected user channel, read from the "curpos" argument, changed by a plain tap
     * and returned to the activity as the "curpos" extra.
     */
    int currentPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached here because the fragment framework attaches the returned view; binding
        // waits for onViewCreated.
        View contentView = inflater.inflate(R.layout.fragment_channel, container,
                false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because initData and initView use the bound grids, and the
        // adapters are built with the activity captured next.
        ButterKnife.bind(this, view);
        activity = getActivity();
        initData();
        initView(view);
    }


    @Override
    public void initData() {
        user = AppContext.getInstance().getLoginUser();

        // The arguments are expected to hold a RespUserChannel under "channels", since channelData
        // is used below without a null check.
        Bundle bd = getArguments();
        if (bd != null) {
            channelData = (RespUserChannel) bd.getSerializable("channels");
            currentPos = bd.getInt("curpos");
        }

        userChannels = channelData.toChannelItem();
        otherChannels = channelData.toSChannelItem();

        userAdapter = new DragAdapter(activity, userChannels);
        userAdapter.setSelectedPosition(currentPos);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new ChannelAdapter(activity, otherChannels);
        otherGridView.setAdapter(otherAdapter);

        // Both grids share this fragment as listener; onItemClick tells them apart by the parent's
        // id.
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);

    }

    @Override
    public void initView(View rootView) {
        userGridView.setOnDragGridItemLongClickListener(new ChannelDragListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        if (isAnimating) {
            return;
        }
        // The delete icon decides the action: when it is hidden a tap selects the channel, and
        // when it is shown a tap moves it.
        View removeIcon = view.findViewById(R.id.icon_delete);
        switch (parent.getId()) {
            case R.id.userGridView:
                if (removeIcon.getVisibility() == View.GONE) {
                    currentPos = position;
                    // Returns the tapped index with RESULT_OK and closes the activity; tapping the
                    // third channel sends curpos 2.
                    Intent data = new Intent();
                    data.putExtra("curpos", currentPos);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    // position为 0，1 的不可以进行移动
                    if (position != 0 && position != 1) {// 禁止移动第一个频道和第二
                        // Bitmap copy of the tapped cell, handed with the cell's window position
                        // to the deferred runnable.
                        ImageView moveImageView = createDragImage(view);
                        if (moveImageView != null) {
                            int[] startView = new int[2];
                            view.getLocationInWindow(startView);

                            // 获取点击的频道内容
                            ChannelItem channel = ((DragAdapter) parent.getAdapter()).getChannel(position);
                            // 用户已选频道中点击的设置为“未选中”状态
                            channel.setIsVisible(false);

                            otherAdapter.addChannel(channel);// 添加到移动后的gridview

                            // The channel is already in the other adapter before the rest of the
                            // move runs 50 ms later on this thread's looper.
                            Handler handler = new Handler();
                            Runnable runnable = new ChannelMoveToOtherRunnable(this, position, moveImageView, startView, channel);
                            handler.postDelayed(runnable, 50);

                        }
                    }
                }
                break;
            case R.id.otherGridView:
                // Same move in the other direction: the channel is marked not visible, appended to
                // the user adapter and finished 50 ms later, and no position is protected here.
                ImageView moveImageView = createDragImage(view);
                if (moveImageView != null) {
                    int[] startLocation = new int[2];
                    view.getLocationInWindow(startLocation);

                    ChannelItem channel = ((ChannelAdapter) parent.getAdapter()).getChannel(position);
                    channel.setIsVisible(false);

                    userAdapter.addChannel(channel);

                    Handler handler = new Handler();
                    Runnable runnable = new ChannelMoveToUserRunnable(this, position, moveImageView, startLocation, channel);
                    handler.postDelayed(runnable, 50);
                }

                break;
            default:
                break;
        }
    }


    /**
     * destroyDrawingCache forces a fresh capture, and the bitmap is copied because turning the
     * cache off releases the cached one.
     */
    private ImageView createDragImage(View view) {
        Bitmap bitmap = null;
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        ImageView iv = new ImageView(activity);
        iv.setImageBitmap(bitmap);

        return iv;
    }


    /**
     * Lays the view on a new window-wide layer at its own current window location, then translates
     * it in X and Y together from fromLocation to toLocation over 300 ms. The translation is added
     * to that placed position, so fromLocation (0, 0) starts the view exactly where it was placed.
     * The listener gets the layer, the moving view and the target grid.
     */
    final void animateItemMove(final View view, final int[] fromLocation, int[] toLocation,
                               final ChannelItem item, final GridView targetView) {
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);

        final ViewGroup moveLayer = createAnimLayer();
        final View moveView = placeViewAt(moveLayer, view, startLocation);


        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(moveView, "translationX", new float[]{fromLocation[0],
                toLocation[0]}), com.nineoldandroids.animation.ObjectAnimator.ofFloat(moveView, "translationY",
                new float[]{fromLocation[1], toLocation[1]}));
        animatorSet.addListener(new ChannelAnimatorListener(this, moveLayer, moveView, targetView));
        animatorSet.setDuration(300L).start();
    }


    /**
     * Full-size layer added to the decor view, so the moving image is drawn above the fragment's
     * content.
     */
    private ViewGroup createAnimLayer() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Left and top margins put the view's corner at location; {40, 300} places it 40 px from the
     * left and 300 px from the top of the layer.
     */
    private View placeViewAt(ViewGroup viewGroup, final View view, final int[] location) {
        int x = location[0];
        int y = location[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;

        view.setLayoutParams(mLayoutParams);

        return view;
    }

    /**
     * Both adapters' lists are written into channelData before it is cached, so the cached object
     * holds the edited lists.
     */
    final void saveChannels() {
        channelData.toChannels(userAdapter.getChannels());
        channelData.toSChannels(otherAdapter.getChannels());
        CacheManager.getInstance(activity).put(NewsViewPagerFragment.getCacheKey(), channelData, AppConfig.CHANNEL_CACHE_TIME);
        // The result is set only when the user adapter reports a change, and the activity is not
        // finished here.
        if (userAdapter.isChanged()) {
            Intent data = new Intent();
            data.putExtra("curpos", currentPos);
            activity.setResult(Activity.RESULT_OK, data);
        }

        ServerApi.saveHobby(channelData.getHobby(),this.channelCallback);
    }


    @Override
    @OnClick(R.id.channel_edit_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel_edit_btn:
                // Always passes false, which makes setEditMode a toggle.
                setEditMode(view, false);
                break;
            default:
                break;
        }
    }

    /**
     * With editing true it only switches editing on. With false it flips the current state: one
     * press turns editing on and shows the first label, and a second press turns it off and shows
     * the other.
     */
    final void setEditMode(View view, boolean editing) {
        final TextView textView = (TextView) view;

        if (editing) {
            if (!userAdapter.isEditing()) {
                userAdapter.setEditing(true);
                textView.setText("\u5b8c\u6210");
            }
        } else {
            if (userAdapter.isEditing()) {
                userAdapter.setEditing(false);
                textView.setText("\u7f16\u8f91");
            } else {
                userAdapter.setEditing(true);
                textView.setText("\u5b8c\u6210");
            }
        }

    }

    //保存兴趣爱好
    private JsonResponseHandler<Result> channelCallback = new ChannelRequestCallback(this);
}
