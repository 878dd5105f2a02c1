/*
 * Builds a list of gallery image paths, newest first, with an optional camera row at the top. In
 * multi mode rows can be checked up to a maximum and the selection list follows the checks; in
 * single mode the first tap ends the activity. The Done button, a single pick and a finished photo
 * all go through finishWith, which returns RESULT_OK with the list under EXTRA_RESULT. The
 * selection and the pending camera file are kept across recreation through saved state.
 */
package com.norvivel.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvivel.core.AppContext;
import com.norvivel.core.AppFiles;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images from the gallery (or one new photo) and returns their paths under EXTRA_RESULT.
 */
public class MultiImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * The intent extras are read in onCreate; without them the screen allows 9 images in multi
	 * mode and shows no camera row.
	 */
	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
	public static final String EXTRA_RESULT = "select_result";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;
	/**
	 * Matched in onActivityResult to pick out the capture result.
	 */
	private static final int REQUEST_CAMERA = 100;

	/**
	 * Path i is shown at row i + offset(), because the labels list gets the camera row first.
	 */
	private final ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Can be the very list the caller put in the intent; it is the list sent back.
	 */
	private ArrayList<String> selected;
	private int maxCount;
	private boolean multi;
	private boolean showCamera;
	/**
	 * Saved in onSaveInstanceState so the target file is still known if the activity is recreated
	 * during capture.
	 */
	private File cameraFile;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
		// Any value other than MODE_MULTI gives single mode.
		multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
		showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
		selected = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
		// Saved state wins over the intent defaults, so picks made before recreation are kept.
		if (savedInstanceState != null) {
			ArrayList<String> saved = savedInstanceState.getStringArrayList("selected");
			if (saved != null)
				selected = saved;
			String camera = savedInstanceState.getString("camera_file");
			if (camera != null)
				cameraFile = new File(camera);
		}
		// Reached when neither the intent nor the saved state supplied a list.
		if (selected == null)
			selected = new ArrayList<String>();

		ArrayList<String> labels = new ArrayList<String>();
		if (showCamera)
			labels.add("拍照");
		// The DATA column holds file paths; ordering by DATE_ADDED descending puts the newest
		// images first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// The query can return null, and then only the camera row, if any, is shown.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				paths.add(path);
				labels.add(new File(path).getName());
			}
			cursor.close();
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(this);
		// No choice mode in single mode, because a tap finishes at once.
		listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
		listView.setAdapter(new ArrayAdapter<String>(this, multi ? android.R.layout.simple_list_item_multiple_choice
				: android.R.layout.simple_list_item_1, labels));
		listView.setOnItemClickListener(this);
		// Restores check marks; with the camera row, path 0 is checked at row 1.
		for (int i = 0; i < paths.size(); i++)
			listView.setItemChecked(i + offset(), selected.contains(paths.get(i)));
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button done = new Button(this);
		done.setText("完成");
		done.setOnClickListener(this);
		layout.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	private int offset() {
		return showCamera ? 1 : 0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// True only for row 0 when the camera row is shown, since offset() is 1 then.
		if (position < offset()) {
			// Keeps the camera row from ever showing as checked.
			listView.setItemChecked(position, false);
			// A new file named after the current milliseconds is made in the "camera" folder for
			// each shot.
			cameraFile = AppFiles.getFile("camera", System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, REQUEST_CAMERA);
			return;
		}
		// With the camera row, position 3 maps to paths index 2.
		String path = paths.get(position - offset());
		if (!multi) {
			// Single mode returns only the tapped path, dropping any default selection.
			selected.clear();
			finishWith(path);
		} else if (listView.isItemChecked(position)) {
			// At the limit, for example 9 of 9, the new check is undone and the selection stays
			// unchanged.
			if (selected.size() >= maxCount) {
				listView.setItemChecked(position, false);
				AppContext.showToast("最多只能选择" + maxCount + "张图片");
			} else {
				selected.add(path);
			}
		} else {
			selected.remove(path);
		}
	}

	@Override
	public void onClick(View v) {
		// Returns the current selection without adding anything.
		finishWith(null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("selected", selected);
		if (cameraFile != null)
			outState.putString("camera_file", cameraFile.getAbsolutePath());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves the screen open.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
			// Single mode returns only the new photo.
			if (!multi)
				selected.clear();
			finishWith(cameraFile.getAbsolutePath());
		}
	}

	private void finishWith(String path) {
		// A path already selected is not added twice.
		if (path != null && !selected.contains(path))
			selected.add(path);
		Intent data = new Intent();
		data.putStringArrayListExtra(EXTRA_RESULT, selected);
		setResult(RESULT_OK, data);
		finish();
	}
}
