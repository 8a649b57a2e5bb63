/*
 * Shows a web page, or hands audio and video links to another app. onCreate reads the "url" and
 * "flag" extras and adds an http prefix when needed. It then finds the views and either sends a
 * media link through handleMediaUrl or configures the WebView and loads the page. A progress bar
 * tracks loading, and the page title replaces the header text only when flag is non-zero. Back
 * walks the WebView history before leaving, and the WebView is resumed, paused and destroyed along
 * with the activity.
 */
package com.quareto.sociax.t4.android.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.img.MimeTypes;

import lt.ahhledu.com.R;

/**
 * 网页查看页面
 * 
 */
public class NetActivity extends QuaretoAbscractActivity {
	/** 网页控件 */
	private WebView webView = null;
	/** 传递过来的信息 */
	private Intent intent = null;
	/** 网页地址 */
	private String url = null;
	/** 返回按钮 */
	private ImageView backButton = null;
	/** 标题控件 */
	private TextView titleView = null;
	/** 非0时显示网页标题 */
	private int flag = 0;
	// 进度条
	private ProgressBar progressBar;
	private final Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);

		// parseIntent must come first because handleMediaUrl and loadUrl both read url, and
		// initViews must precede bindListeners, which uses the back button it finds.
		parseIntent();
		initViews();
		bindListeners();
		if (!handleMediaUrl(url)) {
			loadUrl();
		}
	}

	/** 解析传递过来的信息 */
	public void parseIntent() {
		intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			flag = intent.getIntExtra("flag", 0);
		}
		if(!TextUtils.isEmpty(url) && !url.startsWith("http")) {
			url = String.format("http://%s", url);
		}
	}

	/** 初始化操作类 */
	public void initViews() {
		webView = (WebView) findViewById(R.id.wv_net);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		progressBar = (ProgressBar) findViewById(R.id.pb_bar);
	}

	/** 绑定事件函数 */
	public void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	/** 加载网页控件 */
	@SuppressLint("SetJavaScriptEnabled")
	public void loadUrl() {
		// With no url the WebView is left blank and no clients are attached.
		if (url != null) {
			configureWebSettings();
			final Activity activity = this;
			WebChromeClient wvcc = new WebChromeClient() {

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					if (flag != 0) {
						titleView.setText(title);
					}

				}

				@Override
				public void onProgressChanged(WebView view, int progress) {
					super.onProgressChanged(view, progress);
					activity.setProgress(progress * 1000);

				}
			};
			webView.setWebChromeClient(wvcc);
			WebViewClient wvc = new WebViewClient(){  
				
                @Override  
                public void onReceivedError(WebView view, int errorCode,  
                        String description, String failingUrl) {  
                    super.onReceivedError(view, errorCode, description, failingUrl);  
                    // A load error is shown as a short toast with the WebView's own description
                    // text.
                    Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();  
                }
			};
			webView.setWebViewClient(wvc);		
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// At 100 the bar is hidden. Any lower value makes it visible again, so a new
					// navigation after a finished load brings the bar back.
					if (newProgress == 100) {
						progressBar.setVisibility(View.INVISIBLE);
					} else {
						if (View.INVISIBLE == progressBar.getVisibility()) {
							progressBar.setVisibility(View.VISIBLE);
						}
						progressBar.setProgress(newProgress);
					}
					super.onProgressChanged(view, newProgress);
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);

					// Pages only rename the header when the launching intent passed a non-zero
					// flag.
					if (flag != 0) {
						titleView.setText(title);
					}

				}
			});
			webView.loadUrl(url);
		}

	}

	/** 配置 WebView 设置 */
	protected void configureWebSettings() {
		WebSettings mWebSettings = webView.getSettings();
		// 支持JavaScript
		mWebSettings.setJavaScriptEnabled(true);
		// 禁止访问本地文件
		mWebSettings.setAllowFileAccess(false);
		// 启用或禁用缩放内置的机制设置为真
		mWebSettings.setBuiltInZoomControls(true);
		// 启用或禁用插件
		mWebSettings.setPluginState(WebSettings.PluginState.ON);
		// 启用或禁用DOM的存储API。
		mWebSettings.setDomStorageEnabled(true);
		// 启用数据库
		mWebSettings.setDatabaseEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		// 禁用密码保存
		mWebSettings.setSaveFormData(false);
		// 启用缓存
		mWebSettings.setAppCacheEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
		// 不按概览模式缩小内容
		mWebSettings.setLoadWithOverviewMode(false);
		// 支持viewport
		mWebSettings.setUseWideViewPort(true);

		// https页面不加载http内容
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Only applied from Lollipop on, because setMixedContentMode does not exist on earlier
			// API levels.
			mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Loading is stopped and the WebView destroyed before the superclass tears the activity
		// down.
		webView.stopLoading();
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void finish() {
		((ViewGroup) getWindow().getDecorView()).removeAllViews();
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back first steps through pages visited inside the WebView, and the activity closes only
		// when there is no history left.
		if(webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.net_activity;
	}

	private boolean handleMediaUrl(String link) {
		if (!TextUtils.isEmpty(link)) {
			// Only the MIME type prefix decides the route: any audio or video type goes to an
			// external viewer, and everything else returns false so the WebView loads it.
			String mime = MimeTypes.getMimeType(link);
			if (mime.startsWith("audio") || mime.startsWith("video")) {
                // route to registered audio/video playback activity
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(link), mime);
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // type. Otherwise this screen finishes at once, so it never shows for media links.
                startActivity(intent);
				finish();
                return true;
            }
		}
		return false;
	}
}
