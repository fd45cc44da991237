/*
 * Auto-scrolling banner gallery built on Gallery: a Timer fires every mTime milliseconds and posts
 * a message to a Handler, which advances the selection by one item. With a looping
 * AutoGalleryAdapter the gallery sees Integer.MAX_VALUE items, so positions are virtual and are
 * mapped back to list indexes with a modulo before they reach listeners or the PointView dots. The
 * gallery registers itself as its own select, click and long-click listener and forwards each
 * event to the caller's listener with the mapped index. Touch down or move pauses the timer, touch
 * up or cancel restarts it, and a fling is turned into a single one-item key step.
 */
package xin.vico.car.widget.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.evdeno.tyhj.R;

import java.util.Timer;
import java.util.TimerTask;

public class AutoGallery extends Gallery implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Message code that mHandler handles by advancing one item.
	 */
	private static final int TIMERANIMATION = 1;//动画
	private static final int SPACEING = 2;//间隔
	
	private PointView mPointView = null;
	private float mDivUnSelectedAlpha = 1.0f;
	private Timer timer;
	private TimerTask task;
	/**
	 * Lets onTouchEvent stop the timer only once per touch and restart it only after it was
	 * stopped.
	 */
	private int mTimerState = TIMER_STATE_RUN;
	private static final int TIMER_STATE_RUN = 0;
	private static final int TIMER_STATE_CANCEL = 1;
	
	private boolean mIsLoop = true; //是否允许循环滚动，默认是允许，在activity中设置无效
	private boolean mIsAuto = true; //是否自动滑动
	/**
	 * Set by onFling when a step goes from the last list index to the first or back;
	 * onItemSelected then reports the new index to the SlideListener.
	 */
	private boolean wrappedAround = false;//判断是否切换选中状态
	private SlideListener mSlideListener;//滑动监听器

	private int mItemWidth;//item图片的宽度
	private int mItemHeight;//item图片的高度
	/**
	 * Reference width: the adapter scales item width by screen width times mItemWidth divided by
	 * this value.
	 */
	private int mItemRes; //图片缩放的基准宽度
	private int mItemLoadingResID;
	private int mItemLayout;
	/**
	 * Auto-scroll period in milliseconds, used as both the first delay and the interval in
	 * onRestart.
	 */
	private int mTime;

	public AutoGallery(Context context) {
		this(context, null);
	}

	public AutoGallery(Context context, AttributeSet attrs) {
		this(context, attrs, R.style.DivAutoGallery);
	}

	/**
	 * Integer resources give the defaults, and each styled attribute that is present overrides its
	 * default.
	 */
	public AutoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources res = getResources();
		int nItemWidth = res.getInteger(R.integer.ag_item_width_default);
		int nItemHeight = res.getInteger(R.integer.ag_item_height_default);
		int nItemRes = res.getInteger(R.integer.ag_item_res_default);
		int nTime = res.getInteger(R.integer.ag_time_default);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoGallery, defStyle, 0);
		mItemWidth = a.getInt(R.styleable.AutoGallery_ag_item_width, nItemWidth);
		mItemHeight = a.getInt(R.styleable.AutoGallery_ag_item_height,nItemHeight);
		mItemRes = a.getInt(R.styleable.AutoGallery_ag_item_res, nItemRes);
		mTime = a.getInt(R.styleable.AutoGallery_ag_time, nTime);
		mItemLoadingResID = a.getResourceId(R.styleable.AutoGallery_ag_loading_res, R.drawable.default_banner);//默认的banner图片
		mItemLayout = a.getResourceId(R.styleable.AutoGallery_ag_item_layout, R.layout.view_autogallery_item);//布局文件
		mDivUnSelectedAlpha = a.getFloat(R.styleable.AutoGallery_ag_unselected_alpha, 1.0f);//未选择图片的背景透明度
		mIsLoop = a.getBoolean(R.styleable.AutoGallery_ag_is_loop, true);//是否允许循环滚动
		mIsAuto = a.getBoolean(R.styleable.AutoGallery_ag_is_auto, true);//是否自动滑动
		setUnselectedAlpha(mDivUnSelectedAlpha);
		// Runs after mTime is read, since it is the timer period.
		onRestart();
		a.recycle();
		// The super setters are used because the overrides below only store the caller's listener,
		// so the gallery itself must receive events to remap positions first.
		super.setOnItemSelectedListener(this);
		super.setOnItemClickListener(this);
		super.setOnItemLongClickListener(this);
	}

	public int getItemWidth(){return mItemWidth;}
	
	public int getItemHeight(){return mItemHeight;}
	
	public int getItemRes(){return mItemRes;}
	
	public int getItemLoadingResID(){return mItemLoadingResID;}
	
	public int getItemLayout(){return mItemLayout;}

	public void initPointView(Activity mActivity){
		this.initPointView(mActivity, null);
	}
	
	public void initPointView(Activity mActivity, int mGravity){
		this.initPointView(mActivity, null, mGravity);
	}
	
	public void initPointView(Activity mActivity, View mView){
		this.initPointView(mActivity, mView, -1);
	}
	/**
	 *
	 * @param mActivity activity
	 * @param mView 包含白点容器的视图，为null时从activity中查找
	 * @param mGravity 比如中
	 */
	public void initPointView(Activity mActivity, View mView, int mGravity){
		/** 获取白点容器 */
		if(mView != null){
			mPointView = (PointView) mView.findViewById(R.id.pointview);
		}else{
			mPointView = (PointView) mActivity.findViewById(R.id.pointview);
		}

		// Without an adapter yet, the dot count is set later in setAdapter; a gravity of -1 keeps
		// the current alignment.
		if(mPointView!=null){
			//重设白点个数
			AutoGalleryAdapter adapter = (AutoGalleryAdapter)getAdapter();
			if(adapter!=null){
				mPointView.setTotalPage(adapter.getListCount());//获取原始图片的个数
				mPointView.requestLayout();
			}
			if(mGravity != -1){//设置白点对齐方式
				mPointView.setGravity(mGravity);
			}
		}
	}

	@Override
	/** 设置适配器，并重设白点个数 */
	public void setAdapter(SpinnerAdapter adapter) {
		// Any adapter that is not an AutoGalleryAdapter throws ClassCastException here; a null
		// adapter skips the loop and dot setup.
		AutoGalleryAdapter temp = (AutoGalleryAdapter)adapter;
		if(temp!=null){
			// Set before super.setAdapter so getCount already returns the virtual size when the
			// gallery first queries it.
			temp.setLoop(mIsLoop);//设置是否允许循环滚动

			//修改白点位置
			if(mPointView != null){
				mPointView.setTotalPage(temp.getListCount());//获取原始图片的个数
				mPointView.requestLayout();
			}
		}
		super.setAdapter(adapter);

		// Goes through the override below, so a looping adapter starts near the middle of the
		// virtual range instead of at 0.
		setSelection(0);
	}
	
	@Override
	/** 修改滚动中心点问题 */
	public void setSelection(int selection) {
		AutoGalleryAdapter adapter = (AutoGalleryAdapter)getAdapter();
		if (adapter!=null && adapter.isLoop()) {
			// Jumps near the middle of the virtual range so the user can scroll both ways.
			// Dividing before multiplying keeps the result a multiple of the count without
			// overflow. With a count of 3, 1073741823/3*3 = 1073741823, and that %3 is 0, so the
			// position maps back to selection. setLoop clears looping for fewer than two items.
			super.setSelection(selection+1073741823/adapter.getListCount()*adapter.getListCount());//乘法注意范围问题
		}else{
			super.setSelection(selection);
		}
	}
	
	/** 获取正确的当前选中点 */
	public int getSelectedPosition(){
		// With looping, e.g. 3 items and virtual position 1073741824, the result is 1073741824 % 3
		// = 1; without looping the position is already a list index.
		AutoGalleryAdapter adapter = (AutoGalleryAdapter)getAdapter();
		if(adapter!=null){
			boolean loop = adapter.isLoop();
			int index = super.getSelectedItemPosition();
			if(loop){
				return index%adapter.getListCount();
			}
		}
		return super.getSelectedItemPosition();
	}
	
	/** 设置滑动监听器 */
	public void setSlideListener(SlideListener mSlideListener) {
		this.mSlideListener = mSlideListener;
	}

	/** 修改监听器 */
	private OnItemSelectedListener mListener;
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener mListener) {
		this.mListener = mListener;
	}

	/** 修改监听器 */
	private OnItemClickListener mChickListener;
	@Override
	public void setOnItemClickListener(OnItemClickListener mChickListener) {
		this.mChickListener = mChickListener;
	}

	/** 修改长按监听器 */
	private OnItemLongClickListener mLongClickListener;
	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.mLongClickListener = listener;
	}

	/** 手指向右移动时为true */
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
	//快速滑动时只切换一项
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int keyCode = 0;
		if(isScrollingLeft(e1, e2)) {
			// A finger moving right presses KEYCODE_DPAD_LEFT, so it
			// goes to the previous item. Routing the fling through one key press moves exactly one
			// item instead of flinging freely.
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		}else{
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		// Moves the selection by one item in the chosen direction.
		onKeyDown(keyCode, null);
		if(mSlideListener != null){
			mSlideListener.onFlingAction(keyCode);
		}
		AutoGalleryAdapter adapter = (AutoGalleryAdapter)getAdapter();
		// With 4 items, an index of 3 read here and DPAD_RIGHT, or index 0 and DPAD_LEFT, marks a
		// wrap.
		if(adapter!=null && adapter.isLoop()){
			int index = getSelectedPosition();
			int count = adapter.getListCount();
			if(index==count-1 && keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) wrappedAround = true;// 向左滑动到最后一个
			else if(index==0 && keyCode==KeyEvent.KEYCODE_DPAD_LEFT) wrappedAround = true;// 向右滑动到第一个
			else wrappedAround = false;
		}else{
			wrappedAround = false;
		}
		// super.onFling is never called, so no free scroll follows; true reports the gesture as
		// handled.
		return true;
	};
	
	/** 定时自动滚动到下一项 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMERANIMATION:
				// Virtual under looping, so the modulo below gives the list index.
				int position = AutoGallery.this.getSelectedItemPosition();//获取选中条目的索引
				int count = 1;
				AutoGalleryAdapter temp = ((AutoGalleryAdapter)AutoGallery.this.getAdapter());
				if(temp!=null) count = temp.getListCount();
				// count stays 1 without an adapter. An empty list skips the step.
				if(count!=0){
					int index = position%count;
					if(mSlideListener!=null){
						// At the last list index the listener hears a jump to 0; otherwise it
						// hears a right step.
						if(index >= count-1){
							mSlideListener.onMoveSelect(0);
						}else{
							mSlideListener.onMoveAction(KeyEvent.KEYCODE_DPAD_RIGHT);
						}
					}
					// This two-argument setSelection is Gallery's own, not the override above, so
					// 0 is used as is, without the jump to the middle.
					if (position >= AutoGallery.this.getCount()-1){//当前条目为最后一个
						AutoGallery.this.setSelection(0, true);
					}else{
						AutoGallery.this.onScroll(null, null, 2, 0);
						AutoGallery.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					}
				}
				break;
			}
		}
	};
	
	/** 重新启动定时器 */
	public void onRestart() {
		// The state becomes running even when mIsAuto is false; in that case no timer is created.
		mTimerState = TIMER_STATE_RUN;
		if (mIsAuto) {
			// Cancels any earlier timer so repeated calls do not stack schedules.
			if (timer != null) timer.cancel();
			timer = new Timer();
			task = new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(TIMERANIMATION);
				}
			};
			// mTime must be positive, because Timer.schedule rejects a period of zero or less;
			// e.g. 3000 advances one item every 3 seconds.
			timer.schedule(task, mTime, mTime);
		}
	}

	/** 销毁定时器 */
	public void onDestroy() {
		mTimerState = TIMER_STATE_CANCEL;
		if (mIsAuto && task != null && timer != null) {
			task.cancel();
			// A cancelled Timer cannot be rescheduled, so onRestart builds a new one each time.
			timer.cancel();
			timer = null;
		}
	}
	
	/** 停止定时器 */
	public void onStop(){
		onDestroy();
		// Cleared after onDestroy so later onRestart calls, such as on touch up, start no timer
		// until onStart.
		mIsAuto = false;
	}
	
	/** 开始定时器 */
	public void onStart(){
		// Set first because onRestart only schedules while it is true.
		mIsAuto = true;
		onRestart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// On touch down the listener hears the current list index.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && mSlideListener!=null) {
			mSlideListener.onMoveSelect(getSelectedPosition());
		}
		if(ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE){
			// Pausing during a drag keeps the timer from moving the selection under the finger.
			if(mTimerState==TIMER_STATE_RUN) onDestroy();
		}else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
			if(mTimerState==TIMER_STATE_CANCEL) onRestart();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position argument is replaced by getSelectedPosition, which maps the virtual
		// position to a list index.
		if (mListener != null) mListener.onItemSelected(parent, view, getSelectedPosition(), id);
		if(wrappedAround&&mSlideListener!=null) mSlideListener.onMoveSelect(getSelectedPosition());
		// Marks the dot of the new list index; PointView ignores indexes outside its page count.
		if (mPointView!=null) mPointView.setCurrentPage(getSelectedPosition());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (mListener != null) mListener.onNothingSelected(parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mChickListener != null) mChickListener.onItemClick(parent, view, getSelectedPosition(), id);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returns false without a long-click listener, so the press is not consumed.
		return (mLongClickListener!=null)?mLongClickListener.onItemLongClick(parent, view, getSelectedPosition(), id):false;
	}

	/**
	 * 获取 PointView 的宽度
	 *
	 */
	public int getPointViewWidth() {
		// layoutWidth is set in PointView.onDraw, so it is 0 until the dots are drawn;
		// initPointView must have found a PointView first.
		return mPointView.layoutWidth;
	}
}
