package xin.vico.car.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.base.BaseActivity;

/**
 * Shows the page of extra "url" inside the app, with extra "title" (may be absent) in the title
 * bar. Links open in the same view.
 */
public class WebActivity extends BaseActivity {

	private WebView web_view;

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_web;
	}

	@Override
	protected void initView() {
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		web_view.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected String getTitleString() {
		return getIntent().getStringExtra("title");
	}

	@Override
	public void onClick(View v) {
	}
}
