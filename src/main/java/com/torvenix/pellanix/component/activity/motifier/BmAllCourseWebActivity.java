/*
 * Shows one of three help or tutorial web pages in a WebView, choosing the page from an int intent
 * extra. onCreate turns the extra into a URL, title and image-blocking choice, initViews sets up
 * the action bar and WebView from those fields, and loadCourseUrl then either shows the offline
 * layout or loads the page. CourseWebViewClient shows a progress dialog from page start to page
 * finish, keeps every link inside the WebView, and lifts the network-image block once a page
 * finishes. Downloads go out as an ACTION_VIEW intent. Back walks WebView history before the
 * activity closes with RESULT_OK.
 */
package com.torvenix.pellanix.component.activity.motifier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.tendcloud.tenddata.TCAgent;

/**
 * blockImages must be final before initViews runs, because initViews reads it once to decide
 * whether network images start blocked.
 */
public class BmAllCourseWebActivity extends Activity {
	
	/**
	 * 加载网页的webview
	 */
	private WebView webView;

	/**
	 * 显示的标题
	 */
	private BamenActionBar actionBar;
	
	/**
	 * 加载的内容的类型，root教程/float教程/常见问题
	 */
	private int courseType;
	
	/**
	 * 加载的内容的url
	 */
	private String url;
	
	/**
	 * 界面要显示的标题
	 */
	private String title;
	
	/**
	 * 网络异常时显示的布局
	 */
	private LinearLayout offlineLayout;
	
	/**
	 * 是否屏蔽图片的显示
	 */
	private boolean blockImages = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// A missing extra gives 0, which matches none of the three constants. url and title then
		// keep their null defaults and are passed on unchanged.
		courseType = getIntent().getIntExtra(CourseIntentKeys.EXTRA_TYPE_NAME, 0);
		// The layout must be set before initViews, which finds every view by id in it.
		setContentView(R.layout.bm_activity_all_course);
		StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.main_color),0);
		if (courseType == CourseIntentKeys.TYPE_QUESTION) {
			// The base URL comes from a system property, with a built-in fallback. For example,
			// type 3 gives base + "root/question.html". The question page is the only type that
			// clears blockImages, so its images load immediately.
			url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/question.html";
			title = "";
			blockImages = false;
		} else if (courseType == CourseIntentKeys.TYPE_ROOT) {
			url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/root.html";
			title = "";
		} else if (courseType == CourseIntentKeys.TYPE_SUSPEND) {
			url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/suspend.html";
			title = "";
		}
		// initViews assigns webView and offlineLayout, so it has to run first. Otherwise
		// loadCourseUrl would receive a null WebView and load nothing.
		initViews();
		loadCourseUrl(webView, url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible period is reported as one page view
		// labelled with the channel name.
		TCAgent.onPageStart(this,ChannelUtil.getChannelName(this)+"进入了修改器权限检测常见问题页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this,ChannelUtil.getChannelName(this)+"离开了修改器权限检测常见问题页面");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The WebView is detached from its parent before destroy(). Any Throwable during
			// teardown is swallowed so onDestroy always completes.
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}
			if (webView != null) {
				webView.destroy();
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 功能： 加载网页
	 */
	private void loadCourseUrl(WebView webview, String url) {
		// 网络不可用时显示离线布局，否则加载网页
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Both views are null-checked because they are only assigned inside initViews. With no
			// network the page is never requested.
			if (offlineLayout != null) {
				offlineLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (offlineLayout != null) {
				offlineLayout.setVisibility(View.GONE);
			}
			if (webview != null) {
				webview.loadUrl(url);
			}
		}
	}

	/**
	 * 功能：初始化view对象
	 */
	private void initViews() {
		actionBar = (BamenActionBar) findViewById(R.id.id_babv_activityCourse_backView);
		actionBar.setBackBtnResource(R.drawable.back_white);
		actionBar.setMiddleTitleColorRes(title, R.color.white_fafafa);
		// The back button goes through onBackPressed rather than finish(), so it also steps back
		// through pages opened inside the WebView.
		actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	
		webView = (WebView) findViewById(R.id.wv_courseActivity_contentContainer);
		// A wide viewport plus overview mode scales the page to the screen width. LOAD_NO_CACHE
		// makes every load fetch from the network.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// While set, network images stay unloaded until onPageFinished clears the block, so the
		// text of the page appears first.
		if (blockImages) {
			webView.getSettings().setBlockNetworkImage(true);
		}
		offlineLayout = (LinearLayout) findViewById(R.id.id_bab_activity_webview_offline);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setDownloadListener(new ExternalDownloadListener());
		// The client receives the activity as its context because its progress Dialog is built
		// from that context.
		webView.setWebViewClient(new CourseWebViewClient(BmAllCourseWebActivity.this));
	}

	@Override
	public void onBackPressed() {
		// Back first returns to the previous page in WebView history. Only on the first page does
		// it set RESULT_OK and close the activity.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			setResult(Activity.RESULT_OK);
			super.onBackPressed();
		}
	}

	/**
	 * One progress dialog is created per client and reused for every page load in this WebView.
	 */
	class CourseWebViewClient extends WebViewClient {
		/**
		 * web view加载进度框
		 */
		private Dialog progressDialog;
		public CourseWebViewClient(Context context) {
			progressDialog = new Dialog(context, R.style.JokeDialog);
			progressDialog.setContentView(View.inflate(context, R.layout.alert_progress, null));
			// Touching outside does not cancel the dialog, so it stays up until onPageFinished
			// dismisses it.
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// Any exception from show(), for example once the activity window is gone, is ignored
			// so page loading carries on.
			try{
				progressDialog.show();
			}catch (Exception e){
			}
		};

		@Override
		public void onPageFinished(WebView view, String url) {
			try{
				progressDialog.dismiss();
			}catch (Exception e){
			}
			// The block is lifted after the first page finishes and is never set again, so later
			// pages load their images immediately.
			if (blockImages) {
				WebSettings settings = view.getSettings();
				settings.setBlockNetworkImage(false);
				if(!settings.getLoadsImagesAutomatically()){
					settings.setLoadsImagesAutomatically(true);
				}
			}
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// 所有链接都在当前webview内部加载
			view.loadUrl(
					url);
			// Returning true after loading the URL here tells the WebView the navigation is
			// handled. Every link therefore stays in this WebView and adds to the history used by
			// onBackPressed.
			return true;
		}
	}

	/**
	 * 功能:webview 需要的下载监听类
	 */
	class ExternalDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// 交给系统处理下载链接
			Uri uri = Uri.parse(url);
			// The download URL is handed to whichever activity handles ACTION_VIEW for it. Nothing
			// is downloaded inside this app.
			Intent downloader = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(downloader);
		}
	}
	
	/**
	 * 功能：网页加载测接口
	 */
	public interface CourseIntentKeys {
		/**
		 * 加载的内容的名字：如教程（有suspend和root教程）和常见问题
		 */
		String EXTRA_TYPE_NAME = "type_name";
		
		/**
		 * suspend教程，表示常量
		 */
		int TYPE_SUSPEND = 2;
		
		/**
		 * root教程，表示常量
		 */
		int TYPE_ROOT = 1;
		
		/**
		 * 常见问题，表示常量
		 */
		int TYPE_QUESTION = 3;
	}
}
