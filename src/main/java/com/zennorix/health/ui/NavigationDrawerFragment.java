/*
 * Runs the side navigation drawer. Its view holds three menu items: settings opens the settings
 * screen, theme switches between day and night mode by recreating the activity, and every click
 * closes the drawer 800 ms later. The host must implement NavigationDrawerCallbacks, which
 * onAttach checks. The host must also call setUp once the views exist, which ties the DrawerLayout
 * to the action bar through a drawer toggle. The selected position survives recreation through
 * saved state and is reported to the callbacks in onCreate.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.AppContext;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.menu_item_setting)
	View mMenu_item_setting;
	@Bind(R.id.menu_item_quests)
	View mMenu_item_quests;
	@Bind(R.id.menu_item_theme)
	View mMenu_item_theme;

	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(int position);
	}

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	ActionBarDrawerToggle drawerToggle;

	/**
	 * Set only by setUp and null until then, which is why selectItem and isDrawerOpen check it.
	 */
	DrawerLayout drawerLayout;
	/**
	 * Found by id in the activity layout in setUp; openDrawer, closeDrawer and isDrawerOpen all
	 * target it.
	 */
	private View drawerContainer;

	private View rootView;

	private boolean fromSavedInstanceState;
	/**
	 * Last selected position, 0 by default. It is written to saved state and read back in
	 * onCreate.
	 */
	private int currentPosition = 0;

	public NavigationDrawerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the saved position. selectItem runs here before setUp, so drawerLayout is still
		// null and only the callbacks see the position.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			fromSavedInstanceState = true;
		}
		// Select either the default item (0) or the last selected item.
		selectItem(currentPosition);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lets this fragment receive options menu calls, which onOptionsItemSelected passes on to
		// the drawer toggle.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflated without attaching to the container, because the fragment manager adds the
		// returned view itself.
		rootView = inflater.inflate(
				R.layout.fragment_navigation_drawer, container,
				false);
		rootView.setOnClickListener(this);
		// Binding must come before initView, which sets click listeners on the bound menu views.
		ButterKnife.bind(this, rootView);
		initView(rootView);
		initData();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Quests has no case, so a click on it only closes the drawer. Every click, including one
		// on the root view, posts CloseDrawerRunnable after 800 ms.
		switch (v.getId()) {
			case R.id.menu_item_setting:
				Navigator.showSettings(getActivity());
				break;
			case R.id.menu_item_theme:
				toggleTheme();
				break;
		}
		drawerLayout.postDelayed(
				new CloseDrawerRunnable(this), 800);
	}

	private void toggleTheme() {
		// Flips the stored night flag, then sets the matching theme and recreates the activity so
		// the views are inflated again with it.
		if (AppContext.isNightTheme()) {
			AppContext.setNightTheme(false);
		} else
			AppContext.setNightTheme(true);
		if (AppContext.isNightTheme()) {
			getActivity().setTheme(R.style.AppBaseTheme_Night);
		} else
			getActivity().setTheme(R.style.AppBaseTheme_Light);
		getActivity().recreate();
	}

	@Override
	public void initView(View v) {
		// The label names the theme a tap switches to: 日间 in night mode, 夜间 otherwise.
		TextView tv_theme = (TextView) v.findViewById(R.id.tv_night);
		if (AppContext.isNightTheme()) {
			tv_theme.setText("日间");
		} else
			tv_theme.setText("夜间");
		mMenu_item_quests.setOnClickListener(this);
		mMenu_item_setting.setOnClickListener(this);
		mMenu_item_theme.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * Returns false before setUp, while drawerLayout is null.
	 */
	public boolean isDrawerOpen() {
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainer);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 *
	 * @param drawerContainerId The android:id of this fragment in its activity's layout.
	 * @param drawerLayout      The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int drawerContainerId, DrawerLayout drawerLayout) {
		// Reads the activity's view hierarchy, so it needs the activity's content view already
		// set; MainActivity calls it from onCreate after setContentView.
		drawerContainer = getActivity().findViewById(drawerContainerId);
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// The support action bar must exist here, because its home button is enabled for the
		// toggle.
		ActionBar actionBar = getActionBarSafe();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// The toggle is also set as the drawer listener below, so drawer slides and open or close
		// events reach it.
		drawerToggle = new DrawerToggleListener(this, getActivity(), this.drawerLayout,
				null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// Posted to the DrawerLayout so RefreshMenuRunnable runs on a later turn of the UI thread
		// rather than inside setUp.
		this.drawerLayout.post(new RefreshMenuRunnable(this));

		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	public void openDrawer() {
		drawerLayout.openDrawer(drawerContainer);
	}

	/**
	 * Records the position, closes the drawer once setUp has run, and tells the host activity.
	 */
	private void selectItem(int position) {
		currentPosition = position;
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerContainer);
		}
		if (callbacks != null) {
			callbacks.onNavigationDrawerItemSelected(position);
		}
	}

	private NavigationDrawerCallbacks callbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the callbacks fails at attach time with a message
			// that names the interface.
			callbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach, so selectItem no longer calls into the detached activity.
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_POSITION, currentPosition);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance at the item, so the home button opens or closes the
		// drawer before other handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private ActionBar getActionBarSafe() {
		// The cast means a host that is not an AppCompatActivity throws ClassCastException here.
		AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
		return compatActivity.getSupportActionBar();
	}

}
