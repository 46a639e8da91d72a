/*
 * Hosts the photo grid fragment, tracks the selection count and returns the chosen paths to the
 * caller. It reads camera, gif and preview flags, maximum count, column count and preselected
 * paths from Intent extras, and passes them to PhotoPickerFragment on first creation. A check
 * listener on the fragment's adapter enforces the maximum and updates the title bar's right button
 * text. That same button finishes the activity with RESULT_OK and a SELECTED_PHOTOS extra. The
 * image pager fragment replaces the grid on the back stack.
 */
package com.torvenix.pellanix.widget.photoSelector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.photoSelector.model.Photo;
import com.torvenix.pellanix.widget.photoSelector.listener.OnPhotoCheckListener;
import com.torvenix.pellanix.widget.photoSelector.fragment.ImagePagerFragment;
import com.torvenix.pellanix.widget.photoSelector.fragment.PhotoPickerFragment;
import com.torvenix.pellanix.widget.photoSelector.widget.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择主页面
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * 标题栏
     */
    private Titlebar titlebar;

    /**
     * 最多可选择的图片数目
     */
    private int maxCount = 9;
    /**
     * Set only by showImagePager; onBackPressed checks it to decide how back is handled.
     */
    private ImagePagerFragment pagerFragment;


    private PhotoPickerFragment pickerFragment;
    /**
     * Holds the PREVIEW_ENABLED extra, which is set in onCreate and read through isPreviewing.
     */
    private boolean previewing = false;

    /**
     * Lets the anonymous listeners below pass the activity as a Context.
     */
    public PhotoPickerActivity getSelf() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);


        //获取参数
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);																			   //是否显示相机
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);			//是否显示Gif
        boolean previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);		//是否显示预览


        //设置相关变量
        setPreviewing(previewEnable);


        setContentView(R.layout.__picker_activity_photo_picker);

        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.attachActivity(this);


        //获取参数
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9); //最大图片选择数
        int columnNumber = getIntent().getIntExtra("column", 3);  //列表列数
        // Null when the caller sent no ORIGINAL_PHOTOS, and passed to the fragment as is.
        ArrayList<String> originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");    //已选中图片集合

        // Reuses a fragment already registered under this tag, as after recreation, so a second
        // one is not stacked in the container.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(showCamera, showGif, previewEnable, columnNumber,
                    maxCount, originalPhotos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // Runs the commit now instead of later on the main thread, before the listeners below
            // are attached through the fragment.
            getSupportFragmentManager().executePendingTransactions();
        }

        //设置点击事件
        titlebar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectedPhotos = pickerFragment.getAdapter().getSelectedPaths();

                // A null or empty selection only shows a toast and keeps the picker open.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra("SELECTED_PHOTOS", selectedPhotos);
                    setResult(RESULT_OK, data);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), "还没有选择图片", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 设置监听
        pickerFragment.getAdapter().setOnCheckListener(new OnPhotoCheckListener() {
            @Override
            public boolean onCheck(int index, Photo photo, boolean isCheck, int selectedItemCount) {
                boolean result = true;


                //计算成功选择的图片数量
                selectedItemCount = isCheck ? (selectedItemCount - 1) : (selectedItemCount + 1);


                // With maxCount 1 or below, choosing a photo not yet selected clears the adapter's
                // selection list and redraws; this branch skips both the limit toast and the
                // button text update.
                if (maxCount <= 1) {
                    List<Photo> photos = pickerFragment.getAdapter().getSelectedPhotos();
                    if (!photos.contains(photo)) {
                        photos.clear();
                        pickerFragment.getAdapter().notifyDataSetChanged();
                    }
                } else if (selectedItemCount > maxCount) {


                    // With maxCount 9, an adjusted count of 10 lands here, shows the limit toast
                    // and returns false, and only this branch returns false.
                    Toast.makeText(getSelf(), getString(R.string.__picker_over_max_count_tips, maxCount), Toast.LENGTH_LONG).show();
                    result = false;
                } else {
                    // 更改按钮上面显示数字
                    titlebar.getTvRight().setText(getString(R.string.__picker_done_with_count, selectedItemCount, maxCount));
                }
                return result;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the pager is visible, back gives the pager a Runnable that pops the back stack
        // when it has entries; otherwise the default back handling runs.
        if (pagerFragment != null && pagerFragment.isVisible()) {
            pagerFragment.setBackAction(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Replaces the grid in the same container and adds the step to the back stack, so popping it
     * brings the grid fragment back.
     */
    public void showImagePager(ImagePagerFragment pagerFragment) {



        this.pagerFragment = pagerFragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, this.pagerFragment)
                .addToBackStack(null)
                .commit();
    }


    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }
}
