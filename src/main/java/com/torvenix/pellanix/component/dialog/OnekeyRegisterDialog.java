/*
 * Shows the account name and password from a one-key registration, with a save button and a close
 * button. The constructor inflates the layout, binds the annotated views through ButterKnife and
 * then fills them from the Bundle keys KEY_USERNAME and KEY_PASSWORD. The save button draws the
 * whole dialog window into a PNG under savePicDir, tells the media scanner about it and toasts the
 * result. It then plays save_pic_anim on the container and dismisses the dialog when the animation
 * ends.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 一键注册相关dialog
 */
public class OnekeyRegisterDialog extends CommonDialog {
    /**
     * Bundle中账号的key
     */
    public static final String KEY_USERNAME = "key_username";
    /**
     * Bundle中密码的key
     */
    public static final String KEY_PASSWORD = "key_password";

    /**
     * 外部sdcard的存储根目录
     */
    private static final String externalStorageDir =
            Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
                    Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * 保存图片的目录
     */
    private static final String savePicDir = externalStorageDir + "/bmsq/savePic";

    /**
     * These fields are assigned by ButterKnife.bind in the constructor. They are null before
     * binding and after unbinding.
     */
    @BindView(R.id.id_tv_dialog_onekeyRegister_showUsername)
    TextView showUsernameTv;
    @BindView(R.id.id_tv_dialog_onekeyRegister_showPassword)
    TextView showPasswordTv;
    @BindView(R.id.id_ll_dialog_onekeyRegister_container)
    LinearLayout containerLl;
    @BindView(R.id.id_dbv_dialog_onekeyRegister_bottomView)
    DialogBottomView bottomView;


    private View contentView;
    /**
     * Source of the username and password. When it is null, the two text views keep their layout
     * text.
     */
    private Bundle data;
    private Context context;

    public OnekeyRegisterDialog(Context context, Bundle data) {
        super(context);
        this.data = data;
        this.contentView = View.inflate(context, R.layout.dialog_onekey_register, null);
        this.context = context;
        // Binding must come before populateViews, which reads the bound views.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        populateViews();
    }

    protected void populateViews() {
        if (data != null) {
            String username = data.getString(KEY_USERNAME);
            String password = data.getString(KEY_PASSWORD);
            Log.d("gl", "username =" + username);
            // The string resource is used as a String.format pattern, with the username as its
            // argument.
            showUsernameTv.setText(String.format(mContext.getString(R.string.register_success_username), username));
            showPasswordTv.setText(String.format(mContext.getString(R.string.register_success_password), password));
        }
        // 设置底部按钮文字
        bottomView.setLeftBtnText(R.string.register_success_save_pic);
        bottomView.setRightBtnText(R.string.is_know);

        // The right button only closes the dialog. The left button saves a picture, and it closes
        // the dialog after the save animation.
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveScreenshot();
            }
        });
    }

    /**
     * 对对话框进行截屏保存为图片
     */
    private void saveScreenshot() {
        // The decor view is the root of the dialog window, so the image covers the text and the
        // buttons.
        View decorView = getWindow().getDecorView();
        // The save runs synchronously before the animation starts. The file name is the current
        // time in ms, so 1234567 gives 1234567.png.
        saveBitmap(context, decorView, System.currentTimeMillis() + ".png");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.save_pic_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog closes whether the save succeeded or failed.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        containerLl.startAnimation(animation);
    }

    /**
     * 将view转换为图片保存到sdcard指定目录
     *
     * @param context  上下文
     * @param targetV  需要生成图片的view
     * @param fileName 保存的图片的名字
     */
    private void saveBitmap(Context context, View targetV, String fileName) {
        // The bitmap matches the view's current pixel size, and ARGB_8888 uses 4 bytes per pixel,
        // so 600x400 needs 960,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(targetV.getWidth(), targetV.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        targetV.draw(canvas);
        File dir = new File(savePicDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(savePicDir, fileName);
        // If a file with the same name already exists, nothing is written and no toast is shown.
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    // Closing the stream in finally releases the file even when compress or flush
                    // throws.
                    outputStream.close();
                }
                // Asks the media scanner to index the new file so that gallery apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                ToastUtil.showToastRes(context, R.string.save_success);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToastRes(context, R.string.save_failed);
            }
        }
    }
}
