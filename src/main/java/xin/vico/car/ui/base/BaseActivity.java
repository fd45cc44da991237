/*
 * Abstract base screen that fixes the setup order for subclasses and wraps xUtils HTTP calls with
 * common headers, a waiting dialog and JSON decoding. onCreate injects views, sets the layout from
 * initLayoutRes and registers with AppManager. It then calls initView, initListener, the title-bar
 * setup and initData in that order. onRequest parses each reply into a BaseDto using the caller's
 * Type and routes it by code to the overridable onPostSuccess or onPostFailure hooks, keyed by the
 * caller's postId. A reply code of 10401 instead wipes stored user state and opens LoginActivity.
 */
package xin.vico.car.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.AppManager;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Filled by initTitleBar during onCreate; setTitleRight writes to it.
	 */
	private TextView tv_right;
	/**
	 * Wall-clock time recorded in onCreate before any init hook runs.
	 */
	protected long mEnterTimeMillis;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		setContentView(initLayoutRes());
		mEnterTimeMillis = System.currentTimeMillis();
		
		// Add activity to container
		AppManager.getAppManager().addActivity(this);
		// Notify the push agent that the app started
		PushAgent.getInstance(this).onAppStart();

		// The init hooks run only after the layout is set and the activity is registered. The
		// back-button listener from initTitleBar is attached after the subclass's own listeners.
		initView();
		initListener();
		initTitleBar(getTitleString());
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics library sees when the screen becomes
		// visible and hidden.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Remove activity from container
		AppManager.getAppManager().removeActivity(this);
	}
	/**
	 * Convenience overload that always shows the waiting dialog.
	 */
	public void onRequest(final int postId, HttpMethod methodType, RequestParams params, Type type){
		onRequest(postId, methodType, params, type, true);
	}
	public void onRequest(final int postId, HttpMethod methodType, RequestParams params, final Type type,  final boolean isShowDialog){
		// Without a connection nothing is sent: a toast appears and neither onPostSuccess nor
		// onPostFailure is called.
		if(!NetWorkUtil.isNetworkConnected(this)){
			MyToast.showToast(this, "请检查网络");
			return;
		}
		
		
        // Every request carries these fixed headers plus the app version name, a device id and the
        // application key.
        params.addHeader("CL-app","CLAC");
        params.addHeader("CL-app-v",  Utils.getVersionName(this));
        params.addHeader("CL-app-m","Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("appKey", XCApplication.appKey);
        params.addHeader("source", "tyhj");
		// A new dialog is built for each call, so overlapping requests each have their own.
		// Because it is cancelable, the user can close it while the request keeps running.
		final Dialog progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog_waiting);
		progressDialog.setCancelable(true);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);	
		msg.setTextSize(12);
		msg.setText("卖力加载中...");
		x.http().request(methodType, params, new ProgressCallback<String>() {
			@Override
			public void onStarted() {
				// The dialog is shown only when the caller asked for it and the activity is not
				// finishing; the dismiss calls below use the same finishing check.
				if (!isFinishing()) {
					if (isShowDialog) {
						progressDialog.show();
					}
				}
			}
			@Override
			public void onWaiting() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}
			@Override
			public void onSuccess(String result) {
				if (!isFinishing()) {
					progressDialog.dismiss();
				}
				// An empty body or a null type ends handling with no hook called, so a caller
				// passing a null type gets only the dialog behaviour.
				if(!TextUtils.isEmpty(result)){
					if(type == null){
						return;
					}
					Gson gson = new Gson();
					// The type must describe a BaseDto so that code, info and response are filled;
					// response reaches onPostSuccess as whatever object Gson built for it.
					BaseDto<Object> baseDto = gson.fromJson(result, type);
					
					// For example, code 10000 calls onPostSuccess with the raw JSON and response.
					// Code 10003 toasts info only when it is non-empty and calls the two-argument
					// onPostFailure. Any other code, such as 500, always toasts info and calls the
					// three-argument onPostFailure with that code.
					if (baseDto.code == 10000) {
						onPostSuccess(postId, result, baseDto.response);
					}else if(baseDto.code == 10401){
						// Resets in-memory user data and blanks the stored id, phone and password.
						// It saves a UserBean with empty fields, clears sid and password, turns
						// the link and bind flags off, then starts LoginActivity. No failure hook
						// runs for this code.
						XCApplication.userAllInfo = new UserAllInfo();
						XCApplication.borrowDto = null;
						PreferencesUtils.putString(BaseActivity.this,"USER_ID","");
						PreferencesUtils.putString(BaseActivity.this,"USER_PHONE","");
						PreferencesUtils.putString(BaseActivity.this,"USER_PASSWORD","");
                        UserBean bean = new UserBean();
                        bean.setName("");
                        bean.setHead("");
                        bean.setId("");
                        bean.setIdNum("");
                        bean.setMobilephone("");
                        bean.setUserId("");
                        bean.setRyToken("");
						ShpUtils.saveSid(BaseActivity.this, "");
						ShpUtils.setUserInfor(BaseActivity.this, bean);
						ShpUtils.setPassword(BaseActivity.this,"");
						ShpUtils.setLink(BaseActivity.this,false);
						ShpUtils.setBind(BaseActivity.this,false);
						Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
						intent.putExtra("requestCode", 153);
						startActivity(intent);
					}else if(baseDto.code == 10003){
						if(!Check.isEmpty(baseDto.info)){
							MyToast.showToast(BaseActivity.this, baseDto.info);
						}
						onPostFailure(postId, baseDto.info);
					}
					else{
						MyToast.showToast(BaseActivity.this, baseDto.info);
						onPostFailure(postId, baseDto.code, baseDto.info);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only the error message is shown, as a long toast on the application context; no
				// onPostFailure hook is called.
				if (!isFinishing()) {
					progressDialog.dismiss();
				}
				if(!Check.isEmpty(ex.getMessage())){
					Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onCancelled(CancelledException cex) {
				if (!isFinishing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFinished() {

			}
		});
	}
	
	/**
	 * The default hooks do nothing; subclasses override the ones they need and tell requests apart
	 * by postId.
	 */
	protected void onPostSuccess(int postId, String result, Object obj){

	}
	
	protected void onPostFailure(int postId, String result){
		
	}
	
	protected void onPostFailure(int postId, int code, String result){
		
	}
	
	protected abstract void initView();
	protected abstract void initListener();
	protected abstract void initData();
	protected abstract int initLayoutRes();

	/**
	 * Each title-bar view is optional: the back view finishes the activity, and the title text
	 * comes from getTitleString.
	 */
	private void initTitleBar(String tileStr) {
		View back = findViewById(R.id.iv_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		TextView title = (TextView) findViewById(R.id.tv_title);
		if (title != null) {
			title.setText(tileStr);
		}
		tv_right = (TextView) findViewById(R.id.tv_right);
	}

	/**
	 * Works only after onCreate has run initTitleBar. Clicks on the right-hand text go to this
	 * activity's onClick, which subclasses implement.
	 */
	public void setTitleRight(String rightName) {
		tv_right.setText(rightName);
		tv_right.setOnClickListener(this);
	}

	/**
	 * Empty by default; an override supplies the title set during onCreate.
	 */
	protected String getTitleString() {
		return "";
	}
	/**
	 * 触摸时收起键盘
	 */
	@Override
	        public boolean onTouchEvent(MotionEvent event) {
		
		// While any view has focus, a touch reaching the activity hides the soft keyboard and
		// returns the result of that hide instead of passing the event on.
		if (getCurrentFocus()!=null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) 
					getSystemService(INPUT_METHOD_SERVICE); //收起软键盘 
			return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
		}else {
			
			return super.onTouchEvent(event);
		}
	}

}
