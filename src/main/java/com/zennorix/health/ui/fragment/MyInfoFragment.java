/*
 * Shows and edits the logged-in user's profile. The cached login user fills the views at once, and
 * a server fetch through MyInfoUserCallback follows. Each row opens a dialog whose listener class
 * calls back into this fragment. A new portrait passes through steps chained by activity results:
 * pick an image, crop it to 200 by 200 into a timestamped file, then upload that file. Gender is
 * stored only on the local user.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppFiles;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 我的资料: portrait, nickname, signature, gender, password and logout.
 */
public class MyInfoFragment extends BaseFragment {

    /**
     * These codes tell the two activity results apart: 2 is the gallery pick and 0 is the crop.
     */
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 0;
    /**
     * Edge length in pixels of both the crop output and the bitmap decoded for upload.
     */
    private static final int AVATAR_SIZE = 200;

    @Bind(R.id.iv_avatar)
    AvatarView mUserFace;
    @Bind(R.id.tv_name)
    TextView mNickName;
    @Bind(R.id.tv_signature)
    TextView mSignature;
    @Bind(R.id.tv_gender)
    TextView mGender;
    @Bind(R.id.btn_logout)
    View mLogout;

    /**
     * Taken from the login user. While it is null, refreshUserInfo and onClick do nothing.
     */
    User user;
    Bitmap portraitBitmap;
    boolean portraitChanged;
    /**
     * Set by cropImage and read by uploadPortrait after the crop returns, which links the two
     * activity results.
     */
    private File cropFile;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_information, container, false);
        ButterKnife.bind(this, view);
        // Logout gets its own listener, outside the ids that onClick handles.
        mLogout.setOnClickListener(new MyInfoLogoutClickListener(this));
        user = AppContext.getInstance().getLoginUser();
        refreshUserInfo();
        ServerApi.getCurrentUser(new MyInfoUserCallback(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    final void refreshUserInfo() {
        if (user == null) {
            return;
        }
        mUserFace.setAvatarUrl(user.getPortraitUrl());
        mNickName.setText(user.getNickname());
        // An empty signature shows a placeholder line instead.
        mSignature.setText(StringUtils.isNotEmpty(user.getSignature()) ? user.getSignature() : "这个人很懒，什么都没有留下~");
        // Any sex value other than 女 displays as 男.
        mGender.setText(StringUtils.equals("女", user.getSex()) ? "女" : "男");
    }

    @Override
    @OnClick({R.id.rl_avatar, R.id.iv_avatar, R.id.rl_nickname, R.id.rl_signature, R.id.rl_gender, R.id.rl_password})
    public void onClick(View v) {
        if (user == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_avatar:
            case R.id.iv_avatar:
                DialogHelper.getSelectDialog(getActivity(), "头像", new String[]{"更换头像", "查看大图"},
                        new PortraitDialogClickListener(this)).show();
                break;
            case R.id.rl_nickname:
                showEditDialog("昵称", user.getNickname(), true);
                break;
            case R.id.rl_signature:
                showEditDialog("个性签名", user.getSignature(), false);
                break;
            case R.id.rl_gender:
                DialogHelper.getSelectDialog(getActivity(), "性别", new String[]{"男", "女"},
                        new GenderDialogClickListener(this)).show();
                break;
            case R.id.rl_password:
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify_password, null);
                // The listener receives the old and new password fields of this inflated view.
                DialogHelper.getCustomDialog(getActivity(), view, "修改密码", new PasswordDialogListener(this,
                        (MaterialEditText) view.findViewById(R.id.et_old_password),
                        (MaterialEditText) view.findViewById(R.id.et_new_password))).show();
                break;
        }
    }

    private void showEditDialog(String title, String value, boolean isNickname) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_option, null);
        MaterialEditText editText = (MaterialEditText) view.findViewById(R.id.et_name);
        editText.setText(value);
        // Puts the cursor at the end of the prefilled value.
        editText.setSelection(editText.getText().length());
        editText.setHint("请输入" + title);
        editText.setMaxCharacters(20);
        DialogHelper.getCustomDialog(getActivity(), view, "修改" + title,
                new SaveProfileClickListener(this, editText, title, isNickname)).show();
    }

    /**
     * The server has no gender call, so the choice (0 male, 1 female) is kept in the local user.
     */
    void updateGeder(int which) {
        // Example: which 1 stores 女, and 0 or any other index stores 男. The refresh and the saved
        // user both follow from that one value.
        user.setSex(which == 1 ? "女" : "男");
        refreshUserInfo();
        AppContext.getInstance().updateUserInfo(user);
    }

    void pickPortrait() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop ends the flow here, with no upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A pick result without data is dropped. The crop result needs no data, because its output
        // was written to cropFile.
        if (requestCode == REQUEST_PICK && data != null) {
            cropImage(data.getData());
        } else if (requestCode == REQUEST_CROP) {
            uploadPortrait();
        }
    }

    private void cropImage(Uri uri) {
        File dir = new File(AppFiles.getPath("portrait"));
        dir.mkdirs();
        // The timestamp gives each crop its own name, so repeated crops do not overwrite each
        // other.
        cropFile = new File(dir, "portrait_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The cropper writes to cropFile through EXTRA_OUTPUT, with a 1:1 aspect ratio and 200 by
        // 200 output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AVATAR_SIZE);
        intent.putExtra("outputY", AVATAR_SIZE);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void uploadPortrait() {
        // Covers a crop that returned OK but wrote no file.
        if (cropFile == null || !cropFile.exists()) {
            AppContext.showToast("图像不存在，上传失败");
            return;
        }
        portraitBitmap = ImageUtils.loadBitmap(cropFile.getAbsolutePath(), AVATAR_SIZE, AVATAR_SIZE);
        showWaitDialog();
        try {
            ServerApi.uploadPortrait(cropFile, new PortraitUploadCallback(this));
        } catch (FileNotFoundException e) {
            // Only a failure to open the file closes the wait dialog here.
            hideWaitDialog();
            AppContext.showToast("图像不存在，上传失败");
        }
    }

    void logout() {
        AppContext.getInstance().logout();
        AppContext.showToast(R.string.tip_logout_success);
        // The order is logout, toast, the logout broadcast, then finish. getActivity() must be
        // non-null for the last two calls.
        getActivity().sendBroadcast(new Intent("com.zennorix.health.action.LOGOUT"));
        getActivity().finish();
    }
}
