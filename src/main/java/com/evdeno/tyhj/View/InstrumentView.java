/*
 * Draws a dial gauge in software: a center dot, a needle at runAngle, an arc of 45 ticks fading in
 * alpha, a large runFlow number, a caption above it and a divider line below. Geometry is fixed
 * once in init from the screen width and density, not from the view's own size, so the dial
 * centers on the screen's horizontal middle. Callers drive it through chained setters: setSumFlow,
 * setSumAngle and setTime set the scale, setFlow derives per-frame steps and stopAngle from them,
 * and setRunAngle and setRunFlow set what the next draw shows. The view never invalidates itself,
 * so callers must trigger redraws.
 */
package com.evdeno.tyhj.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.evdeno.tyhj.R;

public class InstrumentView extends View {
    // 是否允许开始画图
    private boolean start = true;
    // 屏幕高宽
    private int screenWidth, screenHeight;
    // 计时器时间
    private int time = 2000;
    // 速度数值
    private int speed;
    // 指针中心
    private int pointX, pointY;
    // 速度盘半径
    private float raduis;
    // 蒙板渐变半径
    private float sRaduis;
    private float linePointerX, linePointerY;
    // 文字的起始点
    private int baseX, baseY;
    // 当前ui界面尺寸
    private float mDensityDpi;


    // 画刻度的笔记
    private Paint mPaint;
    //画蒙板的笔记
    private Paint speedAreaPaint;
    /**
     * Reused for both the number and the caption; drawCenter resets its color and size before each
     * text.
     */
    private Paint textPaint;
    // 蒙板扇形尺寸
    private RectF speedRectF, speedRectFInner;
    // 文字的放大比例
    private float textScale;
    private Context mContext;
    // 图表模式
    private int type;
    //起始角度
    private float angle = -42;
    //每帧转动的平均角度
    private float averageAngle = 0;
    //结束角度
    private float stopAngle = 0;
    //flow为sumFlow时转过的总角度
    private float sumAngle = 270;

    //设定的流量
    private float flow = 0;

    /**
     * Flow per frame, computed by setFlow assuming 60 frames per second over time milliseconds.
     */
    private float averageFlow = 0;
    //到达角度为结束角度的流量（mile/time）
    private float sumFlow = 300;

    //真实速率，或者里程上升速率
    private float runAngle = -42;
    /**
     * Drawn as the center number using Float's default text form, e.g. 12.0f shows as "12.0".
     */
    private float runFlow = 0;


    public void setType(int type) {
        this.type = type;
    }

    public InstrumentView(Context context) {
        super(context);
        init();
    }

    public InstrumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstrumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public InstrumentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Must be set before setFlow, which reads sumFlow; a sumFlow of 0 makes setFlow's results
     * infinite or NaN.
     */
    public InstrumentView setSumFlow(float sumFlow) {
        this.sumFlow = sumFlow;
        return this;
    }

    public InstrumentView setSumAngle(float sumAngle) {
        this.sumAngle = sumAngle;
        return this;
    }

    //设定平均速率后转动到相应角度
    public InstrumentView setFlow(float flow) {
        this.flow = flow;
        // time / 1000 is integer division, so the default 2000 ms gives 2 * 60 = 120 frames and
        // flow 150 gives averageFlow 1.25; a time under 1000 makes the divisor 0 and the result
        // infinite or NaN.
        averageFlow = flow / (time / 1000 * 60);
        // With defaults, 150 / 300 * 270 = 135 degrees of sweep over 120 frames is 1.125 degrees
        // per frame.
        averageAngle = (flow / sumFlow) * sumAngle / (time / 1000 * 60);
        // Adds the start angle, so 150 of 300 stops at 135 - 42 = 93 degrees.
        stopAngle = (flow / sumFlow) * sumAngle + angle;
        return this;
    }

    //获取终点角度
    public float getStopAngle() {
        return stopAngle;
    }

    public Paint getmPaint() {
        return mPaint;
    }

    //设置真实角度
    public InstrumentView setRunAngle(float runAngle) {
        // Degrees as drawPointer reads them: 0 points the needle left of the pivot, 90 points it
        // up, and larger values turn it clockwise on screen.
        this.runAngle = runAngle;
        return this;
    }

    //设置中心真实速率
    public InstrumentView setRunFlow(float runFlow) {
        this.runFlow = runFlow;
        return this;
    }

    public float getAverageAngle() {
        return averageAngle;
    }

    public float getAverageFlow() {
        return averageFlow;
    }

    /**
     * In milliseconds; only setFlow reads it, so set it first.
     */
    public InstrumentView setTime(int time) {
        this.time = time;
        return this;
    }

    /**
     * 是否允许绘图
     */
    public void setStart(boolean start) {
        this.start = start;
    }

    private void init() {
        // 屏幕尺寸
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Scale factor relative to 320 dpi, e.g. 480 dpi gives 1.5; the pixel constants used below
        // are multiplied by it.
        mDensityDpi = displayMetrics.densityDpi / 320f;

        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);                // 抗锯齿
        mPaint.setStyle(Paint.Style.FILL);        // 填充样式
        mPaint.setStrokeWidth(5 * mDensityDpi);     // 线宽

        // 设置半径
        raduis = (float) (screenWidth / 2.8);

        //控制指针起始位置
        pointY = (int) (screenWidth / 2 - 60 * mDensityDpi);
        // On a 1080-pixel-wide 480 dpi screen the radius is 1080 / 2.8 ≈ 385.7 and the pivot is
        // (540, 540 - 90 = 450).
        pointX = screenWidth / 2;

        // 画中间数据文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        // 外圈
        speedAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        speedAreaPaint.setAntiAlias(true);
        speedAreaPaint.setStyle(Paint.Style.FILL);

        // 设置渐变
        Shader mShader = new LinearGradient(pointX - raduis, pointY, pointX + raduis, pointY,
                new int[]{0xFF445EED, 0xFF072AE9, 0xFF0625CE},
                null, Shader.TileMode.CLAMP);
        // The gradient spans the dial's width left to right and clamps beyond it; a Paint with a
        // shader takes its colors from the shader, so the color drawCenter sets on this paint does
        // not decide the divider's colors.
        speedAreaPaint.setShader(mShader);

        // 设置外圈空心
        speedRectF = new RectF(
                pointX - raduis + 10 * mDensityDpi,
                pointY - raduis + 10 * mDensityDpi,
                pointX + raduis - 10 * mDensityDpi,
                pointY + raduis - 10 * mDensityDpi);
        // 设置蒙板
        speedRectFInner = new RectF(
                pointX - raduis / 2,
                pointY - raduis / 2,
                pointX + raduis / 2,
                pointY + raduis / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画中心
        mPaint.setColor(getResources().getColor(R.color.insur_line));
        // Drawn first, so the needle, ticks and text painted after it layer on top; the
        // 5-scaled-pixel stroke width sets the dot size.
        canvas.drawPoint(pointX, pointY, mPaint);
        //画指针
        drawPointer(canvas);
        //画刻度
        drawScale(canvas);
        //画中心文字
        drawCenter(canvas);
    }


    /**
     * 画指针
     */
    private void drawPointer(Canvas canvas) {
        // 指针颜色
        mPaint.setColor(getResources().getColor(R.color.insur_line));
        // 指针角度为runAngle
        float cos = (float) Math.cos(runAngle * Math.PI / 180);
        float sin = (float) Math.sin(runAngle * Math.PI / 180);
        // 指针终点
        float mPointX = pointX - cos * (raduis - mDensityDpi * 50);
        // Needle length is the radius minus 50 scaled pixels, keeping its tip inside the tick
        // ring.
        float mPointY = pointY - sin * (raduis - mDensityDpi * 50);
        // 画线
        canvas.drawLine(pointX, pointY, mPointX, mPointY, mPaint);
    }

    /**
     * 画刻度
     */
    private void drawScale(Canvas canvas) {
        mPaint.setColor(getResources().getColor(R.color.insur_line));
        // Forty-five ticks, 6 degrees apart from -7 to 37, cover -42 to 222 degrees, starting at
        // the default needle start angle.
        for (int i = -7; i < 38; i++) {
            // 画刻度
            mPaint.setAlpha(255 - (i + 7) * 5);
            float cos = (float) Math.cos(i * 6 * Math.PI / 180);
            float sin = (float) Math.sin(i * 6 * Math.PI / 180);

            float mPointX = pointX - cos * raduis;
            // Each tick runs radially from the radius outward by 25 scaled pixels; the variables
            // named textPoint hold the tick's outer end.
            float textPointX = pointX - cos * (raduis + 25 * mDensityDpi);

            float mPointY = pointY - sin * raduis;
            float textPointY = pointY - sin * (raduis + 25 * mDensityDpi);

            canvas.drawLine(mPointX, mPointY, textPointX, textPointY, mPaint);
        }
    }

    /**
     * 画中心文字
     */
    private void drawCenter(Canvas canvas) {
        // 数字
        textPaint.setColor(getResources().getColor(R.color.ziti_color));
        textPaint.setTextSize(90 * mDensityDpi);
        // The number's width is measured so it can be centered horizontally on pointX.
        float tw = textPaint.measureText("" + runFlow);
        baseX = (int) (pointX - tw / 2);
        // ascent is negative, so the absolute sum is the ascent's size less the descent; a quarter
        // of it moves the baseline slightly below the pivot.
        baseY = (int) (pointY + Math.abs(textPaint.descent() + textPaint.ascent()) / 4);
        canvas.drawText("" + runFlow, baseX, baseY, textPaint);

        // 单位
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(25 * mDensityDpi);
        tw = textPaint.measureText("今日行驶里程km");
        baseX = (int) (pointX - tw / 2);
        // The caption baseline sits raduis / 2.5 above the pivot, raised by a further third of the
        // same ascent-minus-descent measure.
        baseY = (int) (pointY - raduis / 2.5 - Math.abs(textPaint.descent() + textPaint.ascent()) / 3);
        canvas.drawText("今日行驶里程km", baseX, baseY, textPaint);




        // 画隔线
        float mPointX = pointX - mDensityDpi * 150;
        float textPointX = pointX + mDensityDpi * 150;
        // Measured while textPaint still has the caption's 25-scaled-pixel size, so the divider
        // lies a little over 50 scaled pixels below the pivot and spans 300 scaled pixels centered
        // on it.
        float mPointY = pointY + Math.abs(textPaint.descent() + textPaint.ascent()) + 50 * mDensityDpi;
        speedAreaPaint.setColor(getResources().getColor(R.color.bg_mileage_line));
        speedAreaPaint.setStrokeWidth(0.5f);
        canvas.drawLine(mPointX, mPointY, textPointX, mPointY, speedAreaPaint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height from the parent wins; otherwise the height is the screen width less 100
        // scaled pixels, e.g. 1080 - 150 = 930 at 480 dpi.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = specSize;
        } else {
            height = (int) (screenWidth - 100 * mDensityDpi);
        }
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
