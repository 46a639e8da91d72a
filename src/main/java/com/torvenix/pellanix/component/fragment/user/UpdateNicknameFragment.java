/*
 * Lets the user change their nickname and sends it to the server. After the view is created,
 * initActionBar limits and watches the input, and when hosted by UpdateUserInfoActivity it wires a
 * title-bar save label to submitNickname. submitNickname checks the text, calls updateUserInfo on
 * the injected client and shows a loading dialog. The reply arrives later as a SimpleSysUserEvent
 * in onResponse, which closes the dialog and, on success, caches the nickname held in the nickname
 * field and finishes the activity.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.util.ByteLengthInputFilter;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class UpdateNicknameFragment extends InjectFragment {

  @BindView(R.id.id_et_fragment_updateNickname_inputNickname)
  TextInputEditText inputNicknameEt;

  @BindView(R.id.id_tv_fragment_updateNickname_showNicknameErr)
  TextView showNicknameErrTv;

  @Inject
  CommonClient commonClient2;

  private BamenActionBar actionBar;

  /**
   * onResponse reads this field rather than the input box, so the cached value is the one that was
   * actually sent.
   */
  private String nickname;

  /**
   * Only creates the fragment with an empty argument bundle; nothing is shown here.
   */
  public static UpdateNicknameFragment showLoading() {
    Bundle savedInstanceState = new Bundle();
    UpdateNicknameFragment fragment = new UpdateNicknameFragment();
    fragment.setArguments(savedInstanceState);
    return fragment;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_update_nickname;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initActionBar();
  }

  private void initActionBar() {
    // setFilters replaces any filters from the layout, leaving only the ByteLengthInputFilter with
    // its limit of 30.
    inputNicknameEt.setFilters(new InputFilter[]{ new ByteLengthInputFilter(30) });
    inputNicknameEt.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
        // Any edit hides an earlier error. INVISIBLE keeps the label's space, so the layout
        // doesn't move.
        showNicknameErrTv.setVisibility(View.INVISIBLE);
      }
    });
    // In any other host no save label is wired, so submitNickname can't be reached.
    if (activity instanceof UpdateUserInfoActivity) {
      actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
      actionBar.setBackBtnResource(R.drawable.back_white);
      actionBar.setActionBarBackgroundColor("#00b6ec");
      actionBar.setMiddleTitleRes(R.string.update_nickname, "#fafafa");
      actionBar.setRightTitleRes(R.string.save, "#fafafa");
      actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          activity.finish();
        }
      });
      actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          submitNickname();
        }
      });
    }
  }

  private void submitNickname() {
    nickname = inputNicknameEt.getText().toString();
    // A whitespace-only name, such as two spaces, is not empty and passes this check.
    if (TextUtils.isEmpty(nickname)) {
      showNicknameErrTv.setText(R.string.empty_nickname);
      showNicknameErrTv.setVisibility(View.VISIBLE);
    } else if (emojiPattern.matcher(nickname).find()) {
      ToastUtil.showToastRes(activity, R.string.not_support_emoji);
    } else {
      Map<String, String> map = new HashMap<>();
      map.put("nikeName",nickname) ;
      SystemUserCache user = SystemUserCache.load();

      commonClient2.updateUserInfo(user.id,user.token,user.auth,map);
      showLoadingDialog(resources.getString(R.string.loading));
    }
  }

  /**
   * Java regex reads each surrogate pair as one code point. The first two ranges are therefore
   * U+1F000 to U+1F3FF and U+1F400 to U+1F7FF, and the third covers U+2600 to U+27FF.
   */
  Pattern emojiPattern = Pattern.compile(
      "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
      Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

  @Subscribe
  public void onResponse(SimpleSysUserEvent event) {
    // The dialog is dismissed first, whatever the status; statuses other than 0, 1, 2 and -1 do
    // nothing more.
    dismissLoadingDialog();
    switch (event.status) {
      case 0:
        ToastUtil.showToast(activity, event.msg);
        LogUtil.error("test_user", "event " + event.msg);
        break;
      case 1:
        ToastUtil.showToastRes(activity, R.string.update_nickname_success);
        // The local cache is updated only after the server reports success.
        SystemUserCache.setNickname(nickname);
        activity.finish();
        break;
      case -1:
      case 2:
        ToastUtil.showToastRes(activity, R.string.network_err);
        break;
    }
  }
}
