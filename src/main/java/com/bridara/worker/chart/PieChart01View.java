/*
 * Draws a pie chart on a plain View from a list of PieData. setChartData copies the caller's list
 * into chartData and schedules a redraw. onDraw turns the positive percentages into angles, fills
 * one wedge per entry clockwise from twelve o'clock, and centres each label inside its wedge.
 * onMeasure uses a default height of 220dp when the parent allows it. The Paint objects and the
 * oval are set up once and reused on every draw.
 */
package com.bridara.worker.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.xclcharts.chart.PieData;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：按 PieData 的百分比画扇区（扇区颜色取 PieData 的颜色），扇区中间写 PieData 的标签（如"61%"）。
 * 数据由 {@link #setChartData(List)} 传入，{@link #init()} 重新绘制。没有数据时画灰色空心圆。
 */
public class PieChart01View extends View {

    /**
     * Read on every onDraw; getChartData hands out this same instance, so edits made through it
     * show up on the next redraw.
     */
    private final ArrayList<PieData> chartData = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounding square of the pie; it is reset inside onDraw so no RectF is allocated per frame.
     */
    private final RectF oval = new RectF();

    public PieChart01View(Context context) {
        this(context, null);
    }

    public PieChart01View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The text size of 13sp follows the user's font scale, while the 2dp outline width does not.
     */
    public PieChart01View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(sp(13));
        emptyPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStrokeWidth(dp(2));
        emptyPaint.setColor(Color.LTGRAY);
    }

    /**
     * 设置饼图数据（会复制一份，调用方之后改自己的列表不影响图）
     */
    public void setChartData(List<PieData> data) {
        // Null input leaves the list empty, which onDraw renders as the grey outline.
        chartData.clear();
        if (data != null) {
            chartData.addAll(data);
        }
        invalidate();
    }

    /**
     * 当前饼图数据，供图例列表使用
     */
    public ArrayList<PieData> getChartData() {
        // Returns the live list, not a copy; clearing it empties the chart at the next draw.
        return chartData;
    }

    /**
     * 按当前数据重新绘制
     */
    public void init() {
        // requestLayout makes onMeasure run again, and invalidate schedules onDraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: defaultHeight is 440px, so an AT_MOST height of 600 gives 440 and
        // one of 300 gives 300. EXACTLY uses the parent's size unchanged.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = dp(220);
        int height;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            height = defaultHeight;
        }
        // With no width constraint the view becomes square, using the chosen height.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // dp(8) keeps the pie off the edges. A 400x300 padded area at density 2 gives a radius of
        // 150 - 16 = 134. If the area is too small for that margin, nothing is drawn.
        float radius = Math.min(w, h) / 2f - dp(8);
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Only positive percentages count, so zero or negative entries get no wedge and do not
        // shrink the others.
        double total = 0;
        for (PieData d : chartData) {
            if (d.getPercentage() > 0) {
                total += d.getPercentage();
            }
        }
        if (total <= 0) {
            canvas.drawCircle(cx, cy, radius, emptyPaint);
            return;
        }

        // -90 degrees is twelve o'clock, and drawArc sweeps clockwise. Each sweep is the entry's
        // share of total, so the values need not add up to 100: 30 and 10 give 270 and 90 degrees.
        float start = -90f;
        for (PieData d : chartData) {
            double value = d.getPercentage();
            if (value <= 0) {
                continue;
            }
            float sweep = (float) (value / total * 360f);
            slicePaint.setColor(d.getSliceColor());
            // useCenter true closes the arc through the centre, so the result is a filled wedge.
            canvas.drawArc(oval, start, sweep, true, slicePaint);

            String label = d.getLabel();
            // Labels are left off wedges narrower than 12 degrees, that is under about 3.3% of the
            // total.
            if (label != null && label.length() > 0 && sweep >= 12f) {
                double mid = Math.toRadians(start + sweep / 2f);
                float lx = (float) (cx + Math.cos(mid) * radius * 0.62f);
                // The text sits at 62% of the radius along the wedge's middle angle. Subtracting
                // half of ascent plus descent shifts the baseline so the glyphs are centred
                // vertically on that point.
                float ly = (float) (cy + Math.sin(mid) * radius * 0.62f) - (labelPaint.ascent() + labelPaint.descent()) / 2f;
                canvas.drawText(label, lx, ly, labelPaint);
            }
            start += sweep;
        }
    }

    private int dp(float value) {
        // The int cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
