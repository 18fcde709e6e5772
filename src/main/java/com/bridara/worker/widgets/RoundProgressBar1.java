/*
 * Draws a circular progress indicator: a full ring, a progress arc over it starting from the top,
 * the percentage in the middle and an optional met/not-met label above it. Colours come from the
 * RoundProgressBar styleable. Progress, maximum and label are set through setProgress, setMax and
 * setType. Because setProgress clamps to max, setMax must be called first; while max is still 0,
 * every progress value is stored as 0.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.util.StringUtil;

/**
 * 圆形进度条控件
 */
public class RoundProgressBar1 extends View {
    private final int mCircleLineStrokeWidth = 10; // 画笔宽度
    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 圆环的颜色
     */
    private int roundColor;
    /**
     * 圆环进度的颜色
     */
    private int roundProgressColor;
    /**
     * 最大进度和当前进度
     */
    private int max;
    private int progress;
    /**
     * 进度的风格，实心或者空心
     */
    private int style;
    private RectF mRectF = new RectF();
    private String textType;

    public RoundProgressBar1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this two-argument constructor, used when inflating from XML, creates the Paint and
     * reads the colours. Attribute indices 0 and 1 give the ring and progress colours, both
     * defaulting to white.
     */
    public RoundProgressBar1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        paint = new Paint();
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, Color.WHITE);
        roundProgressColor = mTypedArray.getColor(1, Color.WHITE);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; //获取圆心的x坐标
        int centreY = getHeight() / 2;
        int radius = centre - 15; //圆环的半径
        /**
         * 画最外层的大圆环
         */
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(mCircleLineStrokeWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿

        // The ring is inset 5 pixels from each edge, so with a 10-pixel stroke the whole line
        // stays inside the view. The progress arc reuses this rectangle and lies exactly over the
        // ring.
        mRectF.left = 5;
        mRectF.top = 5;
        mRectF.right = getWidth()-5;
        mRectF.bottom = getHeight()-5;
        canvas.drawArc(mRectF, -90, 360, false, paint);  //画完整的圆环

        //画进度百分比
        Log.e("log", "" + centre);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#FF4500"));  //设置字体颜色
        // Text size is a quarter of the view height, for example 50 px for a 200 px view.
        int percent = getHeight() / 4;
        paint.setTextSize(percent);  //设置字体大小
        paint.setStyle(Paint.Style.FILL); //设置为填充
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置为粗体字

        String text = progress + "%";
        float textWidth = paint.measureText(text, 0, text.length());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Placing the baseline at the centre plus half the rounded-up text height roughly centres
        // the percentage vertically.
        float mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
        canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + mTxtHeight / 2, paint);
        if (!StringUtil.isEmpty(textType)) {
            float typeWidth = paint.measureText(textType, 0, textType.length());
            // The label shares the horizontal centre but sits a quarter of the way down, above the
            // percentage.
            canvas.drawText(textType, getWidth() / 2 - typeWidth / 2, getHeight() / 4 + mTxtHeight / 2, paint);
        }


        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(10); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        switch (style) {
            case 0: {
                paint.setStyle(Paint.Style.STROKE);
                // The green colour depends on progress reaching 80.
                if (progress >= 80) {
                    paint.setColor(Color.parseColor("#4BBB16"));
                }
                if (progress != 0)
                    canvas.drawArc(mRectF, -90, 360 * (float) (progress / (float) 100), false, paint);  //根据进度画圆弧
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // In the filled style the green colour depends on max reaching 80. The wedge is
                // drawn through the centre because useCenter is true.
                if (max >= 80) {
                    paint.setColor(Color.parseColor("#4BBB16"));
                }
                if (progress != 0)
                    canvas.drawArc(mRectF, -90, 360 * (float) (progress / (float) 100), true, paint);
                break;
            }
        }

    }

    public synchronized double getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置达标文字
     *
     * @param type
     */
    public void setType(Boolean type) {
        // A null Boolean throws NullPointerException when unboxed here.
        if (type)
            textType = "达标";
        else
            textType = "不达标";
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized double getProgress() {
        return progress;
    }

    /**
     * 设置进度，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped; with max 100, setProgress(130) stores 100. Progress is
        // then never above max, so the next check always passes.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            Log.v("progress", "" + progress);
            postInvalidate();
        }

    }


}
