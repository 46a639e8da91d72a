/*
 * Shows an app update dialog built from a serialized version record passed through fragment
 * arguments. newInstance packs the record and a style type into a Bundle. onCreate reads them back
 * and makes the dialog non-cancelable when the record marks a forced update. onCreateView inflates
 * the layout, fills in the update log as HTML, and swaps in alternate title and button artwork for
 * the "modifier" type. onResume sizes the window, and each of the two clickable views reports to
 * an optional listener before dismissing.
 */
package com.torvenix.pellanix.component.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.downframework.util.LogUtil;

public class UpdateInfoDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used in onResume to convert dp sizes to pixels; it stays null until the
     * fragment is attached.
     */
    private Activity hostActivity;
    private TextView updateInfoText;
    private TextView titleText;
    private ImageView waitImage;
    private Button updateButton;
    private UpdateVersion.VersionInfo versionInfo;
    private RelativeLayout titleBar;
    private ImageView iconImage;
    /**
     * Package-private and null until setListener receives a non-null value; while null, clicks
     * still dismiss the dialog but notify nobody.
     */
    UpdateActionListener listener;
    private String updateType;

    public UpdateInfoDialogFragment() {
        // Required empty public constructor
    }

    public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("versionInfo", versionInfo);
        // An empty type keeps the default styling in onCreateView.
        arguments.putString("type", "");
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Passing "modifier" selects the alternate title bar, title text and button artwork; any other
     * string behaves like the one-argument form.
     */
    public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo, String string) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("versionInfo", versionInfo);
        arguments.putString("type", string);
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments Bundle here, not from fields set by the factory, lets the
        // values survive when the system re-creates the fragment.
        versionInfo = (UpdateVersion.VersionInfo) getArguments().getSerializable("versionInfo");
        updateType = getArguments().getString("type");
        // With no version record, cancelability keeps the DialogFragment default.
        if (versionInfo != null) {
            // Only the exact string "1" forces the update; TextUtils.equals treats a null flag as
            // not forced.
            if (TextUtils.equals("1", versionInfo.getIsForceUpdate())) {
                setCancelable(false);
            } else {
                setCancelable(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_updateinfo, null);
        // initViews must run before the modifier restyling, because those setters write to the
        // views it looks up.
        initViews(view);
        if (!TextUtils.isEmpty(updateType) && updateType.equals("modifier")) {
            setTitleBarBackground(R.drawable.modifier_update_tit);
            setTitle(getString(R.string.modifierupdate));
            setUpdateButtonBackground(R.drawable.modifier_update_bt);
            iconImage.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                // Fixed 275 by 280 dp window, converted against the host activity; any exception
                // leaves the layout's own size in place.
                dialog.getWindow().setLayout(SizeUtils.dp2px(hostActivity, 275.0F),
                        SizeUtils.dp2px(hostActivity, 280.0F));
            } catch (Exception e) {
            }
        } else {
            LogUtil.logError("gl", "update dialog == null");
        }
    }


    /**
     * Uses versionInfo, which onCreate fills before onCreateView calls this method.
     */
    private void initViews(View root) {
        titleBar = (RelativeLayout) root.findViewById(R.id.id_iv_fragment_update_titlebg);
        updateInfoText = (TextView) root.findViewById(R.id.id_tv_fragment_update_updateInfo);
        titleText = (TextView) root.findViewById(R.id.id_iv_fragment_update_tvtitle);
        waitImage = (ImageView) root.findViewById(R.id.id_iv_fragment_update_wait);
        iconImage = (ImageView) root.findViewById(R.id.id_iv_fragment_update_icon);
        updateButton = (Button) root.findViewById(R.id.id_bt_fragment_update_update);

        //更新日志
        updateInfoText.setText(Html.fromHtml(versionInfo.getUpdateLog()));
        waitImage.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    /**
     * This setter and the two below write to views found in initViews, so call them only after
     * onCreateView has run.
     */
    public void setUpdateButtonBackground(int resId) {
        updateButton.setBackgroundResource(resId);
    }

    public void setTitleBarBackground(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Both handled cases call the listener first and then dismiss, so the callback runs while
        // the dialog is still showing.
        switch (v.getId()) {
            // The wait image serves as the cancel control and reports through onCancelClick.
            case R.id.id_iv_fragment_update_wait:
                if (listener != null)
                    listener.onCancelClick(v);
                dismiss();
                break;
            case R.id.id_bt_fragment_update_update:
                if (listener != null)
                    listener.onUpdateClick(v);
                dismiss();
                break;
            default:
        }
    }

    public void setListener(UpdateActionListener listener) {
        // A null argument leaves any earlier listener in place rather than clearing it.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface UpdateActionListener {
        void onUpdateClick(View v);

        void onCancelClick(View v);
    }
}
