/*
 * Exit overlay shown as a dialog fragment. newInstance stores an ExitDialogInfo in the arguments
 * under "exitDialog". onCreateView inflates the layout and makes this fragment the click listener
 * of each bound view. onViewCreated then reads the argument back, keeps its first model entry in
 * dialogData, and fills the contact texts and the ad image. onClick dispatches on the clicked
 * view's id: the ad, helper and group branches read dialogData, which stays null when the argument
 * or its nested list is missing or empty, while exit and cancel do not.
 */
package com.torvenix.pellanix.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ClipboardUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 退出浮层
 */

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView helperText, userGroupText, weixinText, exitButton, cancelButton;
    private ImageView exitAd;
    /**
     * Host context captured in onAttach; onClick uses it to start activities, copy text and finish
     * MainActivity.
     */
    private Context context;
    /**
     * First entry of the model data list, set in onViewCreated; it is null until then or when the
     * argument holds no usable entry, and each onClick branch that needs it checks for null.
     */
    private ExitDialogInfo.ContentBean.ModelDataBean dialogData;

    /**
     * Stores the whole ExitDialogInfo in the arguments bundle so onViewCreated can read it back,
     * including after the system recreates the fragment.
     */
    public static ExitDialogFragment newInstance(ExitDialogInfo modelDataBean) {
        ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("exitDialog", modelDataBean);
        exitDialogFragment.setArguments(bundle);
        return exitDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the fields filled by bindViews are ready; each level of the
        // nested data is null-checked before the list is read.
        ExitDialogInfo data = (ExitDialogInfo) getArguments().getSerializable("exitDialog");
        if (data != null && data.getContent() != null && data.getContent().getModelData() != null) {
            List<ExitDialogInfo.ContentBean.ModelDataBean> modelDataBeanList = data.getContent().getModelData();
            // Only index 0 is used; an empty list or a null first entry leaves dialogData null and
            // the texts and image as the layout defines them.
            if (modelDataBeanList.size() > 0 && modelDataBeanList.get(0) != null) {
                dialogData = modelDataBeanList.get(0);
                // Each contact line uses its server field unless TextUtils.isEmpty reports it null
                // or empty, in which case a fixed fallback is shown.
                helperText.setText(String.format("客服QQ：%s", TextUtils.isEmpty(dialogData.getStrValue()) ? "100000001" : dialogData.getStrValue()));
                userGroupText.setText(String.format("官方用户群：%s", TextUtils.isEmpty(dialogData.getStrValue1()) ? "100000002" : dialogData.getStrValue1()));
                weixinText.setText(String.format("官方微信号：%s", TextUtils.isEmpty(dialogData.getStrValue3()) ? "example_account" : dialogData.getStrValue3()));
                // Only null hides the ad; an empty URL still makes the image visible and is passed
                // to the loader.
                if (dialogData.getImgUrl() != null) {
                    exitAd.setVisibility(View.VISIBLE);
                    ImageLoader.loadGlide(getActivity(), exitAd, dialogData.getImgUrl(), 0);
                } else {
                    exitAd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog's content is set, which DialogFragment does after
        // onCreateView returns, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root element's layout_ attributes are not applied; the
        // dialog window hosts the returned view.
        View dialogView = inflater.inflate(R.layout.fragment_dialog_exit, null);
        bindViews(dialogView);
        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the dialog window's default background with a transparent one so only the
        // inflated layout is drawn; it runs on each resume, when getDialog() is available.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Looks up the six views and makes this fragment the click listener for each, so all taps
     * arrive in onClick keyed by view id.
     */
    private void bindViews(View dialogView) {
        helperText = (TextView) dialogView.findViewById(R.id.id_tv_application_helper);
        userGroupText = (TextView) dialogView.findViewById(R.id.id_tv_offcial_user);
        weixinText = (TextView) dialogView.findViewById(R.id.id_tv_offcial_weixin);
        exitAd = (ImageView) dialogView.findViewById(R.id.id_iv_application_exitAD);
        exitButton = (TextView) dialogView.findViewById(R.id.id_tv_application_exit);
        cancelButton = (TextView) dialogView.findViewById(R.id.id_tv_application_cancel);
        helperText.setOnClickListener(this);
        userGroupText.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        exitAd.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * Opens the common app list screen with the entry's name as title, plus its category id and
     * target content id under the AppConstants keys.
     */
    private void openAppList(ExitDialogInfo.ContentBean.ModelDataBean modelData) {
        Intent intent = new Intent(getContext(), CommonAppListContainerActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(AppConstants.APPLIST_TITLE_KEY, modelData.getName());
        mBundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, modelData.getCategoryId());
        mBundle.putInt(AppConstants.APPLIST_UIID_KEY, modelData.getTargetContentId());
        intent.putExtras(mBundle);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Ad tap: jumpKind 1 opens the link in the in-app web view, 2 picks a screen by
            // template name, 3 hands the link to the system with ACTION_VIEW, and any other value
            // does nothing.
            case R.id.id_iv_application_exitAD:
                if (dialogData != null) {
                    switch (dialogData.getJumpKind()) {
                        // Internal link: passes the entry's link URL and name to the web view
                        // screen, then closes the dialog.
                        case 1:
                            //内链
                            Intent intent1 = new Intent(context, BmWebviewActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("url", dialogData.getLinkUrl());
                            bundle1.putString("name", dialogData.getName());
                            intent1.putExtras(bundle1);
                            getContext().startActivity(intent1);
                            dismiss();
                            break;
                        case 2:
                            // A null or unknown template name falls to default and does nothing.
                            switch (String.valueOf(dialogData.getJumpTempType())) {
                                // This list template, the three below it and tabsearch all open
                                // the same app list built from the entry's fields, then close the
                                // dialog.
                                case "catagory":
                                    openAppList(dialogData);
                                    dismiss();
                                    break;
                                case "tabcategory":
                                    openAppList(dialogData);
                                    dismiss();
                                    break;
                                case "tabkaifu":
                                    openAppList(dialogData);
                                    dismiss();
                                    break;
                                case "tabgametype":
                                    openAppList(dialogData);
                                    dismiss();
                                    break;
                                // Opens the app detail screen with appId as a string and records a
                                // TalkingData event keyed by the channel name, with the image URL
                                // in the label.
                                case "details":
                                    Intent intent = new Intent(context, BmAppDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("appId", String.valueOf(dialogData.getAppId()));
                                    intent.putExtras(bundle);
                                    TCAgent.onEvent(context, ChannelUtil.getChannel(context) + "首页-退出广告页状态", dialogData.getImgUrl() + "被点击了");
                                    context.startActivity(intent);
                                    dismiss();
                                    break;
                                case "tabsearch":
                                    openAppList(dialogData);
                                    dismiss();
                                    break;

                                default:
                                    break;
                            }

                            break;
                        // External link: the dialog is not dismissed on this path, unlike jump
                        // kinds 1 and 2.
                        case 3:
                            //外链
                            Intent intent2 = new Intent();
                            intent2.setAction(Intent.ACTION_VIEW);
                            intent2.setData(Uri.parse(dialogData.getLinkUrl()));
                            context.startActivity(intent2);
                            break;
                        default:
                            break;

                    }
                }
                break;
            case R.id.id_tv_application_helper:
                // The fallback matches the displayed default. A null or empty server value is
                // replaced by it, as on display.
                String helperQQ = "100000001";
                if (dialogData != null && !TextUtils.isEmpty(dialogData.getStrValue())) {
                    helperQQ = dialogData.getStrValue();
                }
                ClipboardUtil.copyText(context, helperQQ);
                dismiss();
                break;
            case R.id.id_tv_offcial_user:
                // Starts empty, and strValue2 replaces it only when non-null; unlike the helper
                // branch there is no fixed fallback, so an empty string can reach joinQQGroup.
                String offcialUserQQ = "";
                if (dialogData != null && dialogData.getStrValue2() != null) {
                    offcialUserQQ = dialogData.getStrValue2();
                }
                ClipboardUtil.joinQQGroup(context, offcialUserQQ);
                dismiss();
                break;
            case R.id.id_tv_application_exit:
                // Finishes the host activity only when the attached context is MainActivity; the
                // dialog itself is not dismissed here.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).finish();
                }
                break;
            case R.id.id_tv_application_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }
}
