/*
 * Shows the details of one card, identified by the relationId intent extra, and offers a retry
 * path when the device is offline. initViews sets up the action bar and then calls initGraph,
 * which either sends a signed details request or shows the offline view. The screen is filled when
 * a BmCardBean event reaches bmbCarddateils, which also stores the card and its relationId. The
 * action bar's right title opens the usage records for that relationId. The retry button reruns
 * initGraph after a short delay, on the main thread.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 八门豆卡详情页面
 */
public class BmbeanCardDetailsActivity extends InjectActivity {

	@BindView(R.id.id_bab_activity_actionBar)
	BamenActionBar actionBar;
	@BindView(R.id.bmcard_total)
	TextView mBmcardTotal;//卡面值
	@BindView(R.id.bmcard_balance)
	TextView mBmcardBalance;//卡余额
	@BindView(R.id.bmcard_usagetype)
	TextView mBmcardUsagetype;//适用类型
	@BindView(R.id.bmcard_greamtype)
	TextView mBmcardGreamtype;//适用区间
	@BindView(R.id.bmcard_explain)
	TextView mBmcardExplain;//特权说明
	@BindView(R.id.bmcard_introduce)
	TextView mBmcardIntroduce;//购卡须知


	@BindView(R.id.linear_explain)
	LinearLayout linear_explain;
	@BindView(R.id.linear_introduce)
	LinearLayout linear_introduce;
	@BindView(R.id.linear_greamtype)
	LinearLayout linear_greamtype;//适用区间

	@BindView(R.id.id_bab_activity_mybill_offline)
	LinearLayout offlineView;
	@BindView(R.id.id_cpb_activity_mybill_progressBar)
	CommonProgressBar progressBar;
	@BindView(R.id.bmcard_time)
	TextView bmcard_time;//购买时间
	@BindView(R.id.bmcard_vipgarde)
	TextView bmcard_vipgarde;//vip标准
	@BindView(R.id.linear_time)
	LinearLayout linear_time;//购买时间 父级别

	@BindView(R.id.relat_title)
	RelativeLayout relat_title;
	@BindView(R.id.relat_futitle)
	RelativeLayout relat_futitle;

	/**
	 * Holds the last card received. initGraph also treats a non-null value as enough to send the
	 * request without a network connection.
	 */
	private BmCardBean cardBean;
	/**
	 * Starts empty and is replaced by the card's own relationId on each response, so opening usage
	 * records before the first response passes an empty string.
	 */
	private String relationId="";



	@Override
	public void initViews() {
		// The action bar is set up first; initGraph then shows the progress bar and starts
		// loading.
		initActionBar();
		initGraph();
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_bmbeancard_details;
	}



	private void initActionBar() {
		actionBar.setMiddleTitleRes(R.string.bm_beancard_details, "#fafafa");
		actionBar.setRightTitleRes(R.string.usage_record, "#fafafa");
		actionBar.setActionBarBackgroundColor("#00b6ec");
		actionBar.setBackBtnResource(R.drawable.back_white);


		actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BmbeanCardDetailsActivity.this.finish();
			}
		});

		actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the field rather than the intent extra, so the value comes from the
				// loaded card.
				startActivity(new Intent(BmbeanCardDetailsActivity.this, UseRecordsActivity.class).putExtra("relationId",relationId));
			}
		});
	}


	/**
	 * 数据初始化
	 */
	public void initGraph() {
		if (progressBar != null) {
			progressBar.show();
		}
		// Example: offline on first open gives false || false, so the offline view shows. Offline
		// after a card has loaded gives true, so the request is still sent.
		if (NetworkUtil.isNetworkConnected(this) || cardBean != null) {
			if (offlineView != null) {
				offlineView.setVisibility(View.GONE);
			}
			//这里放网络请求
			Map<String, String> map = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(),"relationId="+getIntent().getStringExtra("relationId"));
			// The progress bar stays visible on this branch; only the response handler hides it.
			cashFlowClient.bmbCarddateils(SystemUserCache.load().auth, map);

		} else {
			if (offlineView != null) {
				offlineView.setVisibility(View.VISIBLE);
			}
			if (progressBar != null) {
				progressBar.hide();
			}
		}
	}


	@Subscribe
	public void bmbCarddateils(BmCardBean cardBean) {
		progressBar.hide();
		this.cardBean = cardBean;

		relationId=cardBean.getRelationId();//卡号
		// The face value gets a currency-sign prefix, e.g. a face value string of 50 is shown as
		// ¥50.
		mBmcardTotal.setText("¥" + cardBean.getFaceValueStr());//面值
		mBmcardUsagetype.setText(TextUtils.isEmpty(cardBean.getSuitScopeStr()) ? "" : cardBean.getSuitScopeStr());
		// An empty balance hides both title rows and leaves the balance text holding whatever it
		// last showed.
		if (TextUtils.isEmpty(cardBean.getBalanceStr())) {
			relat_title.setVisibility(View.GONE);
			relat_futitle.setVisibility(View.GONE);

		} else {
			relat_title.setVisibility(View.VISIBLE);
			relat_futitle.setVisibility(View.VISIBLE);
			mBmcardBalance.setText("¥" + cardBean.getBalanceStr());//余额
		}
		if (TextUtils.isEmpty(cardBean.getPurchaseTime())) {
			linear_time.setVisibility(View.GONE);
		}else {
			linear_time.setVisibility(View.VISIBLE);
			bmcard_time.setText(cardBean.getPurchaseTime());
		}

		// Set without an emptiness check, and this method never hides the row that holds it.
		bmcard_vipgarde.setText(cardBean.getRebateStr());
		if (TextUtils.isEmpty(cardBean.getSuitScopeStr())) {
			linear_greamtype.setVisibility(View.GONE);
		} else {
			linear_greamtype.setVisibility(View.VISIBLE);
			mBmcardGreamtype.setText(cardBean.getSuitScopeStr());
		}
		if (TextUtils.isEmpty(cardBean.getInstructions())) {
			linear_explain.setVisibility(View.GONE);
		} else {
			linear_explain.setVisibility(View.VISIBLE);
			// The instructions are parsed as HTML, while the introduction below is set as plain
			// text.
			mBmcardExplain.setText(Html.fromHtml(cardBean.getInstructions()));
		}
		if (TextUtils.isEmpty(cardBean.getIntroduce())) {
			linear_introduce.setVisibility(View.GONE);
		} else {
			linear_introduce.setVisibility(View.VISIBLE);
			mBmcardIntroduce.setText(cardBean.getIntroduce());
		}


	}

	@OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry})
	public void onClick(View view) {
		// Only the retry id is handled; any other id does nothing.
		switch (view.getId()) {
			case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
				offlineView.setVisibility(View.GONE);
				progressBar.show();
				//间隔0.1秒后再执行加载数据
				Flowable.create(new FlowableOnSubscribe<String>() {
					@Override
					public void subscribe(FlowableEmitter<String> emitter) throws Exception {
						// The sleep runs on an io thread, so the 100 ms pause does not block the
						// UI. The empty string only serves as a signal.
						Thread.sleep(100);
						emitter.onNext("");
					}
				}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<String>() {
					@Override
					public void onNext(String s) {
						// This is delivered on the main thread, so initGraph can safely touch
						// views.
						initGraph();
					}
				});
				break;
		}

	}

}
