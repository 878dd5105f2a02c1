/*
 * Lets a logged-in user write a forum post with a title, content and picked images, and sends it
 * to the server. The save button in the host activity's title bar calls submitPost, which
 * validates the input and then runs ImageUploadTask. That task compresses the images into a temp
 * directory in the background, and onPostExecute passes the files to createBbsPost with
 * uploadCallback. selectedImages is a static list shared with the grid adapter and refilled from
 * the picker result, so it lives longer than any one fragment instance. initData runs before
 * initView so that the category is read from the arguments before it is shown.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.RespBbsIndex;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.ImageGridAdapter;
import com.zennorix.health.ui.base.BaseActivity;
import com.zennorix.health.ui.base.BaseFragment;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppFiles;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 发帖请求参数：
 *  1、memberId 当前登录用户Id
 *  2、title 帖子标题
 *  3、content 帖子内容
 *  4、file 用户上传图片(可传可不传)
 *  5、type 类型(member:用户)
 *  6、catalog bbs帖子模块类型
 *
 */
    public class BBSCreateFragment extends BaseFragment<RespBbsIndex> {

	public static final int MAX_IMAGE_COUNT = 6;
	private static final int REQUEST_PICK_IMAGE = 2;
	private ImageGridAdapter imageAdapter;
	@Bind(R.id.gv_topic_images)
	GridView noScrollgridview;
	@Bind(R.id.et_topic_title)
	MaterialEditText etTitle;
	@Bind(R.id.et_topic_content)
	MaterialEditText etContent;
	@Bind(R.id.tv_category)
	TextView tvCategory;
	private String category;
	public static ArrayList<String> selectedImages = ListUtils.newArrayList();
	/**
	 * The path is resolved once when the class loads, and compressed copies are written here under
	 * their original file names.
	 */
	private static final String TEMP_DIR = AppFiles.getPath ("temp");
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_bbs_create, container, false);
		ButterKnife.bind(this, view);
		showSaveButton();
		initData();
		initView (view);
		return view;
	}

	private void showSaveButton() {
		BaseActivity activity = (BaseActivity) getActivity ();
		activity.mTitleSave.setVisibility (View.VISIBLE);
		activity.mTitleSave.setOnClickListener (this);
	}

	@Override
	public void initView(View view) {
		noScrollgridview.setSelector(new ColorDrawable (Color.TRANSPARENT));
		tvCategory.setText (category);
		imageAdapter = new ImageGridAdapter(getActivity(), selectedImages);
		imageAdapter.refresh();
		noScrollgridview.setAdapter(imageAdapter);
		noScrollgridview.setOnItemClickListener (new BBSCreateImageClickListener (this));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful pick replaces the selection with the picker's select_result list, so a
		// cancel keeps the old selection.
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
			selectedImages.clear ();
			selectedImages.addAll (data
					.getStringArrayListExtra ("select_result"));
			imageAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void initData() {
		Bundle bundle = getArguments ();
		if(bundle != null)
			category=bundle.getString("BUNDLE_KEY_CATALOG");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the grid on return, because the static selectedImages may have changed while
		// the fragment was away.
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tit_save:
			submitPost();
			break;
		}
	}

	/**
	 * Validation stops at the first failure (login, then title, then content) and puts focus on
	 * the empty field.
	 */
	private void submitPost() {
		if (!getAppContext().isLogin()){
			AppContext.showToast ("你还没有登录哦,请先登录");
			Navigator.showLogin (getActivity ());
		}else if (TextUtils.isEmpty(etTitle.getText())) {
			AppContext.showToast ("你还没有写标题哦");
			etTitle.requestFocus();
		} else if (TextUtils.isEmpty(etContent.getText())) {
			AppContext.showToast ("内容也是要写的哦");
			etContent.requestFocus();
		} else {
			String title = etTitle.getText ().toString ();
			String content = etContent.getText ().toString ();
			showWaitDialog("保存中...");
			new ImageUploadTask(title,content).execute();
		}
	}
	private  class ImageUploadTask extends AsyncTask<String, Void,File[]> {
		private final String title;
		private final String content;
		private ImageUploadTask(String title, String content){
			this.title=title;
			this.content=content;
		}
		@Override
		protected File[] doInBackground(String... params) {
			return compressImages(params);
		}
		protected File[] compressImages(String... params){
			// With no selection, files stays null and is passed to createBbsPost as null.
			File[] files=null;
			try {
				if (CollectionUtils.isNotEmpty(selectedImages)) {
					// The array is sized to all selections and trimmed to the files kept below.
					files = new File[selectedImages.size()];
					int i=0;
					for (String filePath : selectedImages) {
						File file = new File(filePath);
						// Paths that are not images, or that no longer exist, are skipped. For
						// example, 4 picks with one missing file give 3 files after copyOf.
						if (StringUtils.isImageFile(filePath)&&file.exists()) {
							String filename = StringUtils.substringAfterLast(filePath, "/");
							String destFile = TEMP_DIR + "/" + filename;
							ImageUtils.compressImage(getActivity(), filePath, destFile, 1024, 1024, 90);
							files[i] = new File(destFile);
							i++;
						}
					}
					files = Arrays.copyOf(files, i);
				}
			} catch (IOException e) {
				// The dialog and the toast belong to the UI thread: onPostExecute reports it.
				compressFailed = true;
				deleteTempFiles();
			}
			return files;
		}
		/**
		 * Set on the worker thread and read in onPostExecute, which AsyncTask runs on the UI
		 * thread after doInBackground returns.
		 */
		private boolean compressFailed;
		@Override
		protected void onPostExecute(File[] files) {
			if (compressFailed) {
				hideWaitDialog();
				AppContext.showToast("图片压缩失败");
				return;
			}
			uploadImages(files);
		}
		protected void uploadImages(File[] files){
			super.onPostExecute(files);
			try {
				// 上传,设置超时时间
				ApiClient.getClient().getHttpClient().getParams()
						.setParameter("http.socket.timeout",
								AppConfig.SOCKET_TIMEOUT);
				// The same SOCKET_TIMEOUT is applied to the socket, connect and response timeouts,
				// and it stays set on the client that getClient returns.
				ApiClient.getClient().setConnectTimeout(AppConfig.SOCKET_TIMEOUT);
				ApiClient.getClient().setResponseTimeout(AppConfig.SOCKET_TIMEOUT);

				 ServerApi.createBbsPost(uploadCallback,getAppContext().getLoginUid(),title,content,files,"member",category);
			} catch (FileNotFoundException e) {
				hideWaitDialog();
				deleteTempFiles();
				AppContext.showToast("图片不存在，上传失败");
			}
		}
	}

	/**
	 * Deletes each file in TEMP_DIR, removes it from the media store and then deletes the
	 * directory. A missing directory returns at once, and an exception is printed and ends the
	 * loop.
	 */
	final void deleteTempFiles() {
		File file = new File(TEMP_DIR);
		if (!file.exists() || !file.isDirectory())
			return;
		String filelist[] = file.list();
		try {
			for (int i = 0; i < filelist.length; i++) {
				String filepath=file.toString () + "/" + filelist[i].toString ();
				File tempFile = new File (filepath);
				tempFile.delete ();
				ImageUtils.removeFromMediaStore (getActivity (), filepath);
			}
			file.delete ();
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}
	/**
	 * The result of createBbsPost arrives in BBSPublishCallback, which holds this fragment.
	 */
	private JsonResponseHandler<Result> uploadCallback=new BBSPublishCallback (this);

}
