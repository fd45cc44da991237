/*
 * Draws a row of page dots, one bitmap per page: the current page uses the pressed drawable and
 * the others use the normal one. AutoGallery sets the page count through setTotalPage and the
 * current page through setCurrentPage, which redraws only for a new index in range. Dot size and
 * spacing come from dimension attributes with resource defaults, and the gravity value aligns the
 * row left, centred or right. Each draw also stores the row width in layoutWidth, which the
 * adapter reads to limit title width.
 */
package xin.vico.car.widget.ad;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evdeno.tyhj.R;

public class PointView extends View {
	public final static int CENTER = 0;
	public final static int LEFT = 1;
	public final static int RIGHT = 2;
	
	/**
	 * -1 means no page is marked, so every dot uses the normal drawable.
	 */
	private int mCurrentPage = -1;
	private int mTotalPage = 0;
	
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * Gap in pixels between neighbouring dots.
	 */
	private int mSplace = 0;
	private int mNormalID = 0;
	private int mPressedID = 0;
	/**
	 * One of CENTER, LEFT or RIGHT; any other value leaves the row at x 0.
	 */
	private int mType = 0; //默认为中
	/**
	 * Row width from the latest onDraw; 0 before the first draw.
	 */
	public int layoutWidth = 0;

	public PointView(Context context) {
		this(context, null);
	}
	
	public PointView(Context context, AttributeSet attrs) {
		this(context, attrs, R.style.DivPointView);
	}
	
	public PointView(Context mContext, AttributeSet attrs, int defStyle) {
		super(mContext, attrs, defStyle);

		Resources res = getResources(); //默认尺寸
		int nWidth = res.getDimensionPixelSize(R.dimen.point_width_default);
		int nHeight = res.getDimensionPixelSize(R.dimen.point_height_default);
		int nSplace = res.getDimensionPixelSize(R.dimen.point_splace_default);

		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.PointView, defStyle, 0);
		mWidth = a.getDimensionPixelSize(R.styleable.PointView_point_width, nWidth);
		mHeight = a.getDimensionPixelSize(R.styleable.PointView_point_height, nHeight);
		mSplace = a.getDimensionPixelSize(R.styleable.PointView_point_splace, nSplace);
		mNormalID = a.getResourceId(R.styleable.PointView_point_normal, R.drawable.view_point);
		mPressedID = a.getResourceId(R.styleable.PointView_point_pressed, R.drawable.view_point_pressed);
		a.recycle();
	}
	
	/**
	 * 设置总共页数，以便PointView初始化
	 * 
	 * @param nPageNum
	 */
	public void setTotalPage(int nPageNum) {
		mTotalPage = nPageNum;
		// Clamps the current page into the new range; e.g. page 4 with a new total of 3 becomes 2.
		if(mCurrentPage >= mTotalPage){
			mCurrentPage = mTotalPage -1;
		}
	}
	
	public int getCurrentPage() {
		return mCurrentPage;
	}

	/**
	 * 设置当前页
	 * @param nPageIndex
	 */
	public void setCurrentPage(int nPageIndex) {
		// Out-of-range or unchanged indexes are ignored and cause no redraw.
		if (nPageIndex >= 0 && nPageIndex < mTotalPage && mCurrentPage != nPageIndex) {
			mCurrentPage = nPageIndex;
			invalidate();
		}
	}
	
	/**
	 * Takes effect on the next draw; no invalidate is issued here.
	 */
	public void setGravity(int type){
		mType = type;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int nWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int nWidmthSize = MeasureSpec.getSize(widthMeasureSpec);
		int nHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		int nheightSize = MeasureSpec.getSize(heightMeasureSpec);

		int nMeasureWidth = nWidmthSize;
		int nMeasureHeight = nheightSize;
		
		if (nWidthMode != MeasureSpec.EXACTLY) {
		    // Unless the width is exact, the view wraps the dots; e.g. 3 dots of 10 px with 5 px
		    // gaps give 3*10 + 5*2 = 40.
		    nMeasureWidth = mWidth * mTotalPage + mSplace * (mTotalPage - 1);
		}
		if (nHeightMode != MeasureSpec.EXACTLY) {
		    // Height wraps a single dot.
		    nMeasureHeight = mHeight;
		}
		setMeasuredDimension(nMeasureWidth, nMeasureHeight);
	}

	/**
	 * 绘制所有白点
	 *
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLACK);

		Rect mRect = new Rect();
		getDrawingRect(mRect);//获取绘制区域
		//获取显示的坐标
		int nX = 0;
		
		layoutWidth = mWidth*mTotalPage + mSplace*(mTotalPage-1);
		switch (mType) {
		case CENTER:
			// Centres the row; e.g. a 100 px view and a 40 px row give nX = 30.
			nX = (mRect.width() - (mWidth*mTotalPage + mSplace*(mTotalPage-1)))/2;
			break;
		case LEFT:
			nX = 0;
			break;
		case RIGHT:
			// Right-aligns the row by placing it after the free space.
			nX = (mRect.width() - (mWidth*mTotalPage + mSplace*(mTotalPage-1)));
			break;
		}
		int nY = 0;
		// Centres the dots vertically within the drawing rectangle.
		nY = (mRect.height()-mHeight)/2;
		
		//挨着分别绘制
		for (int i = 0; i < mTotalPage; i++) {
			int rID = mNormalID;
			// Only the dot of the current page uses the pressed drawable.
			if(i==mCurrentPage){
				rID = mPressedID;
			}

			Rect mSrc = new Rect();
			mSrc.left = nX;
			mSrc.top = nY;
			mSrc.right = mWidth + nX;
			mSrc.bottom = mHeight + nY;
			Bitmap mImage = BitmapFactory.decodeResource(getResources(), rID);
			// A null source rectangle draws the whole bitmap scaled into the mWidth by mHeight dot
			// box.
			canvas.drawBitmap(mImage, null, mSrc, mPaint);

			// Advances by one dot plus the gap.
			nX += mWidth + mSplace;
		}
	}

	public void DrawImage(Canvas g, Bitmap bitmap, int x, int y, int w, int h, int bx, int by) {
		Rect src = new Rect();// 图片显示的区域
		Rect dst = new Rect();// 图片显示的位置
		src.top = by;
		src.left = bx;
		src.bottom = by + h;
		src.right = bx + w;
		dst.left = x;
		dst.top = y;
		dst.right = x + w;
		dst.bottom = y + h;
	}
}
