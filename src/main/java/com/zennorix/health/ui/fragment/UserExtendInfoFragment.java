/*
 * Lets the user choose a nickname and an avatar, with a title-bar action that shows the nickname
 * the logged-in user already has. A click on the avatar opens a chooser, and chooseAvatarSource
 * maps the chosen index to the camera or the gallery. The returned image is cropped to a square
 * and then uploaded. The steps meet in onActivityResult by request code: 1 for the camera shot, 2
 * for the gallery pick and 0 for the finished crop. takePhoto leaves photoUri for the crop step,
 * and createCropOutputUri leaves cropPath and cropFile for uploadAvatar, so these fields carry
 * state across the trips to other activities.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseActivity;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.CircleImageView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppFiles;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.FileUtils;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <dl>
 * <dt>包名： com.zennorix.health.ui.fragment</dt>
 * </dl>
 */
public class UserExtendInfoFragment extends BaseFragment {

    private static final String portraitDir = AppFiles.getPath("portrait");

    @Bind(R.id.iv_avatar)
    CircleImageView mIvAvater;
    @Bind(R.id.et_nickname)
    MaterialEditText mNickname;
    @Bind(R.id.btn_complete)
    Button mButton;

    /**
     * Edge length in pixels for both the crop output and the bitmap loaded before upload, so 200
     * gives a 200 by 200 square.
     */
    private static final int AVATAR_SIZE = 200;

    /**
     * Where the camera is told to write its shot; takePhoto sets it and it is read when request 1
     * returns.
     */
    private Uri photoUri;
    private Uri cropUri;
    private File cropFile;
    private String cropPath;
    private String photoPath;
    Bitmap avatarBitmap;

    /**
     * Serves twice: as the index chooseAvatarSource maps to the gallery, and as the request code
     * for the crop result.
     */
    public final static int CHOOSE_GALLERY = 0;

    /**
     * The index chooseAvatarSource maps to the camera, and the request code for the camera shot.
     */
    public final static int CHOOSE_CAMERA = 1;

    boolean pendingUpload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout
                .fragment_user_ext_info, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    /**
     * Takes over the host activity's title-bar save view as a skip action; the host must be a
     * BaseActivity or the cast throws ClassCastException.
     */
    @Override
    public void initView(View view) {
        ((BaseActivity) getActivity()).mTitleSave.setText("跳过");
        ((BaseActivity) getActivity()).mTitleSave.setVisibility(View.VISIBLE);
        ((BaseActivity) getActivity()).mTitleSave.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mIvAvater.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tit_save:
                showNicknameDialog();
                break;
            case R.id.iv_avatar:
                showAvatarChooser();
                break;
            case R.id.btn_complete:
                submitNickname();
                break;
        }
    }

    /**
     * 提示用户系统只为其分配了昵称，要求他是否接受。
     */
    private void showNicknameDialog() {
        String systemDefaultNickname = AppContext.getInstance().getLoginUser().getNickname();
        AlertDialog.Builder builder = DialogHelper.getDialog(getActivity());
        builder.setMessage("系统已为您分配了一个昵称\n" + systemDefaultNickname);
        builder.setPositiveButton("确定", new UserExtendInfoExitDialogListener(this));
        builder.setNegativeButton("改个昵称", new UserExtendInfoFocusDialogListener(this));
        builder.show();
    }

    private void submitNickname() {
        // An empty field sends nothing: focus moves back to the field and a toast asks for a
        // nickname.
        if (mNickname.length() == 0) {
            mNickname.requestFocus();
            AppContext.showToast("请输入一个昵称吧");
        } else {
            // The wait dialog opens before the request and is not closed in this method.
            showWaitDialog();
            ServerApi.updateUserInfo(mNickname.getText().toString(), "", new UserExtendInfoSaveCallback(this));
        }
    }

    /**
     * 显示选择对话框
     */
    private void showAvatarChooser() {
        AlertDialog.Builder builder = DialogHelper.getSelectDialog
                (getActivity(), "设置你的靓照", getResources()
                        .getStringArray(R.array.choose_picture), new UserExtendInfoChoiceDialogListener(this));
        builder.show();
    }

    void chooseAvatarSource(int which) {
        switch (which) {
            case CHOOSE_CAMERA:
                takePhoto();
                break;
            case CHOOSE_GALLERY:
                pickFromGallery();
                break;
        }
    }

    /**
     * 从图库获取图片
     */
    private void pickFromGallery() {
        // Both branches use request code 2, which onActivityResult answers by cropping the
        // returned URI. Before KitKat the generic GET_CONTENT chooser is used, and from KitKat on
        // a pick from external images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            this.startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            this.startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * 进行拍照
     */
    private void takePhoto() {
        String savePath = "";
        // savePath stays empty unless external storage is mounted, and the empty check below then
        // stops with a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/oschina/Camera/";
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        }

        // 没有挂载SD卡，无法保存文件
        if (StringUtils.isEmpty(savePath)) {
            AppContext.showToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }

        // The timestamp has one-second resolution, so two shots in the same second get the same
        // name: osc_ followed by 14 digits and .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "osc_" + timeStamp + ".jpg";// 照片命名
        File out = new File(savePath, fileName);
        Uri uri = Uri.fromFile(out);

        photoUri = uri;
        photoPath = savePath + fileName;// 该照片的绝对路径

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file URI instead of returning a thumbnail,
        // which is why onActivityResult reads photoUri rather than the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CHOOSE_CAMERA);
    }

    /**
     * Builds a new file in portraitDir to receive the crop and records it in cropPath, cropFile
     * and cropUri. It returns null after a toast when external storage is not mounted.
     */
    private Uri createCropOutputUri(Uri originalUri) {
        Uri destinationUri;
        if (Environment.getExternalStorageState()//判断SD卡是否存在
                .equals(Environment.MEDIA_MOUNTED)) {
            File destDir = new File(portraitDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // The extension follows the source image: a source path ending in .png gives osc_crop_
            // plus the timestamp plus .png. With no path or no extension it falls back to jpg.
            String extensionPath = ImageUtils.getPathFromUri(originalUri);
            //uri中取不到路径时，改由Activity查询
            if (StringUtils.isEmpty(extensionPath)) {
                extensionPath = ImageUtils.queryImagePath(getActivity(), originalUri);
            }
            String fileExtension = FileUtils.getFileExtension(extensionPath);
            if (StringUtils.isEmpty(fileExtension)) {
                fileExtension = "jpg";
            }
            String fileName = "osc_crop_" + timeStamp + "." + fileExtension;
            cropPath = portraitDir + fileName;
            cropFile = new File(cropPath);//用当前时间给取得的图片命名
            destinationUri = Uri.fromFile(cropFile);
            cropUri = destinationUri;
        } else {
            AppContext.showToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
        return destinationUri;
    }

    /**
     * 裁剪图片
     *
     * @param uri 需要裁剪的原图片
     */
    private void cropImage(Uri uri) {
        // Asks a crop activity for a 1:1 square scaled to AVATAR_SIZE on each side and written to
        // the file from createCropOutputUri; the result comes back with request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪到200
        intent.putExtra("outputX", AVATAR_SIZE);
        intent.putExtra("outputY", AVATAR_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, CHOOSE_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CAMERA:
                    cropImage(photoUri);
                    break;
                case CHOOSE_GALLERY:
                    uploadAvatar();
                    break;
                case 2:
                    cropImage(data.getData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传新照片
     */
    private void uploadAvatar() {
        // The wait dialog is hidden on every path that does not start the upload, and stays open
        // once the upload starts.
        showWaitDialog("正在上传头像...");

        // cropPath is tested first, so cropFile is never dereferenced when no crop target was
        // made.
        if (!StringUtils.isEmpty(cropPath) && cropFile.exists()) {
            // Loading the bitmap at 200 by 200 checks that the crop file decodes; only then is the
            // file itself uploaded.
            avatarBitmap = ImageUtils.loadBitmap(cropPath, AVATAR_SIZE, AVATAR_SIZE);
        } else {
            AppContext.showToast("图像不存在，上传失败");
        }

        if (avatarBitmap != null) {
            try {
                ServerApi.uploadPortrait(cropFile, new AvatarUploadCallback(this));
            } catch (FileNotFoundException e) {
                AppContext.showToast("图像不存在，上传失败");
                hideWaitDialog();
            }
        } else {
            hideWaitDialog();
        }
    }
}
