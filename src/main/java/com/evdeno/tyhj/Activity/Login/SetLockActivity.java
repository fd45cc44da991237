/*
 * Records a lock pattern drawn twice on a LockPatternView, mirrors the touched cells in a
 * LockRecordView, and saves the pattern through ShpUtils once both drawings match. It then routes
 * onward according to the requestCode and state extras. onPatternDetected drives the steps: the
 * first valid drawing is stored and step becomes STEP_2, the second is compared with it, and
 * initUI resets the views for whichever step is current. For requestCode 0x33 or 0x99 with no
 * stored link flag, initDate asks the server for contacts before choosing the next screen. When
 * count reaches 3, a reset link appears.
 */
package com.evdeno.tyhj.Activity.Login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.Modify.PeerActivity;
import com.evdeno.tyhj.Activity.Modify.TimSafeActivity;
import com.evdeno.tyhj.Activity.More.LinkManActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.LockPatternView;
import com.evdeno.tyhj.View.LockRecordView;
import com.evdeno.tyhj.View.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLockActivity extends BaseActivity implements LockPatternView.OnPatternListener {

	@BindView(R.id.tv_lock_message)TextView tvLockMessage;
	@BindView(R.id.lock_record)LockRecordView lockRecord;
	@BindView(R.id.tv_lock_alert)TextView tvLockAlert;
	@BindView(R.id.lock_pattern)LockPatternView lockPattern;
	@BindView(R.id.set_layout_on) RelativeLayout setLayoutOn;
	@BindView(R.id.set_layout_tw) TextView tvLatoutTw;


	/**
	 * STEP_1 waits for the first drawing and STEP_2 for the confirming one.
	 */
	private final static int STEP_1 = 1;
	private final static int STEP_2 = 2;
	private final static int STEP_3 = 4;

	private int step;  // 设置密码核对密码
	private boolean confirm = false;  // 确定密码
	/**
	 * Rises on short drawings in STEP_2 and on mismatches; only the reset click sets it back to 0.
	 */
	private int count;  // 绘制次数
	private int state;
	private UserBean user;
	/**
	 * Nine flags, one per grid cell at index row + 3*column, shown by lockRecord.
	 */
	private List<Boolean> locationList;
	/**
	 * The first accepted drawing; while null, the next valid drawing is treated as the first.
	 */
	private List<LockPatternView.Cell> choosePattern;
	/**
	 * Returned through setResult for requestCodes 1, 0x11, 50 and 2.
	 */
	public static final int ResultCode=0x22;
	/**
	 * Chooses what happens after saving; it stays 0 when the intent has no extras or no such key.
	 */
	private int requestCode = 0;
	private Dialog dialog;
@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_setlock);
	activityName="设置手势锁页面";
    ButterKnife.bind(this);

    lockPattern.setOnPatternListener(this);
	 count = 0;
	// Without extras, user stays null and state stays 0, which routes to LinkManActivity.
	if(getIntent().getExtras()!=null) {
		user = getIntent().getExtras().getParcelable("user");
		requestCode = getIntent().getExtras().getInt("requestCode", 0);
		state=getIntent().getExtras().getInt("state");
	}else{
		requestCode=0;
	}
	tvLatoutTw.setVisibility(View.GONE);
	initUI();
}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume puts step back to STEP_1 and restores the initial prompt; choosePattern is
		// left as it was.
		step = STEP_1;
		tvLockAlert.setText("请输入手势密码");
	}
	// 初始化页面
	private void initUI() {

		// The list is rebuilt on every call. On the call from onCreate, step is still 0 because
		// onResume has not run, so no case matches and only this fresh list is made.
		locationList = new ArrayList<Boolean>();
		for (int i = 0; i < 9; i++) {
			locationList.add(false);
		}

		switch (step) {
		case STEP_1:
			locationList.clear();
			for (int i = 0; i < 9; i++) {
				locationList.add(false);
			}
			lockRecord.setPointLocation(locationList);
			// Dropping the stored drawing makes the next valid drawing count as the first.
			choosePattern = null;
			confirm = false;
			lockPattern.clearPattern();
			lockPattern.enableInput();

			break;
		case STEP_2:
			// STEP_2 keeps choosePattern so the next drawing is compared against it.
			confirm = false;
			lockPattern.clearPattern();
			lockPattern.enableInput();
			break;

		case STEP_3:
			step = STEP_1;
			lockPattern.clearPattern();
			lockPattern.enableInput();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		for (LockPatternView.Cell cell : pattern) {
			if(cell != null){
				// Row 1, column 2 sets flag 7. The whole pattern is re-marked for every added
				// cell, so flags only turn on until initUI rebuilds the list.
				locationList.set(cell.getRow() + 3*cell.getColumn(), true);
			}
		    lockRecord.setPointLocation(locationList);
		}
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// Fewer than four cells is rejected in either step, but count rises only in STEP_2, so
		// short first drawings never reveal the reset link.
		if (pattern.size() < 4) {

			lockPattern.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			tvLockAlert.setText("必须选中四个点以上");
			if(step==STEP_2){
				count++;
			}
			if (count >= 3) {
				tvLatoutTw.setVisibility(View.VISIBLE);
			}
			return;
		}
		if (choosePattern == null) {
			// The first drawing is copied and initUI then clears the grid for the confirming
			// drawing.
			choosePattern = new ArrayList<LockPatternView.Cell>(pattern);

			tvLockAlert.setText("请再次输入");
			step = STEP_2;
			initUI();
			return;
		} else {
			// List.equals compares the size and each cell in order, so the same cells drawn in
			// another order do not match.
			if(choosePattern.equals(pattern)){
				confirm = true;
			}else{
				confirm = false;

			}
		}

		if (confirm == true) {
			//保存手势密码
			ShpUtils.setLockPattern(this, pattern);
            //去添加联系人
			if(requestCode==0){
				Intent intent=new Intent(SetLockActivity.this,AddLInkManActivity.class);
				Bundle bundle=new Bundle();
				bundle.putParcelable("user",user);
				intent.putExtras(bundle);
				startActivity(intent);
				ToastUtils.showShortToast(SetLockActivity.this, "设置手势锁成功！");
			}else if(requestCode == 1 || requestCode ==0x11|| requestCode == 50 ){
				ToastUtils.showShortToast(SetLockActivity.this, "设置手势锁成功！");
				setResult(ResultCode);
				finish();
			}else if(requestCode == 2){
				ToastUtils.showShortToast(SetLockActivity.this, "修改手势锁成功！");
				setResult(ResultCode);
				finish();
			}else if(requestCode == 0x33 || requestCode==0x99){
				ToastUtils.showShortToast(SetLockActivity.this, "设置手势锁成功！");
				// The link flag decides whether contacts are already known; when it is false,
				// initDate asks the server instead.
				ShpUtils.getLink(this);
				if(ShpUtils.getLink(this)){
					// state picks the destination: 1 opens MapActivity with way "1", 2 opens
					// TimSafeActivity, 3 opens PeerActivity, and anything else opens
					// LinkManActivity. initDate uses the same mapping.
					if(state==1){
						Intent intent = new Intent(this,MapActivity.class);
						intent.putExtra("way","1");
						startActivity(intent);
					}else if (state==2){
						startActivity(new Intent(this,TimSafeActivity.class));
					}else if(state==3){
						startActivity(new Intent(this,PeerActivity.class));
					}else {
						startActivity(new Intent(this,LinkManActivity.class));
					}
					finish();
				}else{
					initDate();
				}

			}
		} else {
			// A mismatch keeps choosePattern and stays in STEP_2, so only the confirmation is
			// redrawn; the third failure makes count 3 and shows the reset link.
			count++;
			if (count >= 3) {
				tvLatoutTw.setVisibility(View.VISIBLE);
			}
			tvLockAlert.setText("两次手势不一致，请重新绘制");
			confirm = false;
			step = STEP_2;
			initUI();
			
		}
	}

	private void initDate() {
		// Shows a progress dialog and queries contacts for the stored user id; onFinish dismisses
		// the dialog.
		showDialog();
		String id=ShpUtils.getUserId(this);
		RequestManager.getLinkManager(this)
				.select(id, new ResultCallback() {
					@Override
					public void onResponse(JSONObject result) {
						try {
							int code=result.getInt("code");
							// Code 1 saves the link flag so later passes skip this request, then
							// routes by state. Any other code opens AddLInkManActivity with
							// requestCode and state and finishes this screen. A JSON error is only
							// printed.
							if(code==1){
								ShpUtils.setLink(SetLockActivity.this,true);
								if(state==1){
									Intent intent = new Intent(SetLockActivity.this,MapActivity.class);
									intent.putExtra("way","1");
									startActivity(intent);
								}else if (state==2){
									startActivity(new Intent(SetLockActivity.this,TimSafeActivity.class));
								}else if(state==3){
									startActivity(new Intent(SetLockActivity.this,PeerActivity.class));
								}else {
									startActivity(new Intent(SetLockActivity.this,LinkManActivity.class));
								}
								finish();
							}else{
								Intent intent=new Intent(SetLockActivity.this,AddLInkManActivity.class);
								Bundle bundle=new Bundle();
								bundle.putInt("requestCode",requestCode);
								bundle.putInt("state",state);
								intent.putExtras(bundle);
								startActivityForResult(intent,requestCode);
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(String error, boolean toastEnabled) {
						// Errors are only logged; onFinish still closes the dialog.
						LogUtils.error(error);
					}

					@Override
					public void onFinish() {
						if (dialog != null) {
							dialog.dismiss();
							dialog.dismiss();
						}
					}
				});

	}

	public void showDialog() {
		// Any earlier dialog is cancelled first, so only the newest stays on screen.
		if (dialog != null) {
			dialog.cancel();
		}
		dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
		dialog.show();
	}

	@OnClick({ R.id.set_layout_on, R.id.set_layout_tw })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.set_layout_on:
			finish();
			break;
		case R.id.set_layout_tw:
			ToastUtils.showLongToast(SetLockActivity.this,"手势已重置!");
			tvLockAlert.setText("请输入手势密码!");
			// The reset zeroes the counter and returns to STEP_1, where initUI drops choosePattern
			// and clears the grid flags.
			step = STEP_1;
			count = 0;
			lockPattern.clearPattern();
			tvLatoutTw.setVisibility(View.GONE);
			initUI();
			break;
		default:
			break;
		}
	}
}
