/*
 * Shows a circular avatar in a centered PhotoDraweeView and draws a round, outlined background
 * behind it. The avatar's size, fill, stroke and elevation come from layout attributes. setImgurl
 * chooses the avatar source: a blank value gives built-in header 0, an all-digit value gives a
 * numbered built-in header, an http value loads through a Fresco controller, and anything else
 * falls back to header 0. onSizeChanged rebuilds the background from the stored colors and sizes.
 * The fill, stroke and elevation setters only store values, which take effect at the next size
 * change.
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.apks.btgame.R;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.log.StringUtils;
import com.pellanix.forum.widget.photodraweeview.PhotoDraweeView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.pellanix.util.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeadView extends FrameLayout  {
    private int height;
    private int width;
    private int fillColor;
    /**
     * Default used when the view is built without attributes.
     */
    private int strokeColor = Color.WHITE;
    private int elevationSize;
    private PhotoDraweeView photoView;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public HeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index 0 to 4 in the order of the hv styleable. Without
            // attributes, width and height stay 0 until setSize is called.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.hv);
            elevationSize = array.getDimensionPixelSize(0, 0);
            width = array.getDimensionPixelSize(1, 0);
            height = array.getDimensionPixelSize(2, 0);
            fillColor = array.getColor(3, Color.WHITE);
            strokeColor = array.getColor(4, Color.WHITE);
            array.recycle();
        }
        // Resolves to FrameLayout.LayoutParams, which supports gravity and extends
        // MarginLayoutParams.
        LayoutParams layoutParams = new LayoutParams(width, height);
        PhotoDraweeView photoView = new PhotoDraweeView(context);

        photoView.getHierarchy().setPlaceholderImage(R.drawable.dz_default_head_portrait);

        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        photoView.getHierarchy().setRoundingParams(roundingParams);
        layoutParams.gravity = Gravity.CENTER;
        addView(photoView,layoutParams);
        this.photoView = photoView;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // The cast holds because initView attached the child with FrameLayout.LayoutParams.
        MarginLayoutParams layoutParams = (MarginLayoutParams) photoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        photoView.setLayoutParams(layoutParams);
    }

    public void setImgurl(String imgurl) {
        if (StringUtils.isBlank(imgurl)) {
            photoView.getHierarchy().setPlaceholderImage(ImageLoader.headerResource(0));
            return;
        }
        // Digit-only strings select a built-in header; for example "0" maps to header 1 and "7" to
        // header 7.
        if (isNumeric(imgurl)) {
            int head;
            if (TextUtils.isEmpty(imgurl) || TextUtils.equals(imgurl, "0")) {
                head = 1;
            } else {
                head = Integer.parseInt(imgurl);
            }
            photoView.getHierarchy().setPlaceholderImage(ImageLoader.headerResource(head));
            return;
        }
        // The prefix test also accepts https urls.
        if (!StringUtils.isBlank(imgurl) && imgurl.startsWith("http")) {
            DraweeController controller = FrescoUtils.buildController(imgurl, (SimpleDraweeView) photoView);
            photoView.setController(controller);
        } else {
            photoView.getHierarchy().setPlaceholderImage(ImageLoader.headerResource(0));
        }
    }

    public boolean isNumeric(String str) {
        // matches() must cover the whole string, and because "*" allows zero digits, an empty
        // string also counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The ring fills the gap between the frame and the avatar. A 100x100 frame with an 80x80
        // avatar gives a stroke of (100-80)/2 = 10 and a corner radius of 50, which makes a
        // circle.
        int strokeWidth = (Math.max(w, h) - Math.max(width, height)) / 2;
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(Math.max(w, h) * 1.0f / 2);

        // setBackground exists from API 16; older levels use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }
        ViewCompat.setElevation(this,elevationSize);
    }

    /**
     * Stored only; it is applied by onSizeChanged.
     */
    public void setElevationSize(int elevationSize) {
        this.elevationSize = elevationSize;
    }


    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setImageBitmap(Bitmap bitmap){
        // Replaces only the placeholder layer of the hierarchy, not any image set through a
        // controller.
        photoView.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(),bitmap));
    }

    public void setImageResource(int resId){
        photoView.getHierarchy().setPlaceholderImage(resId);
    }


    @Override
    public void setOnClickListener(@NonNull OnClickListener l) {
        super.setOnClickListener(l);

    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
