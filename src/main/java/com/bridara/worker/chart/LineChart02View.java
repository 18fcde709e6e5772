/*
 * Custom view that draws two line series over shared category labels, with a legend row above the
 * plot. init copies the data into the view's own lists, settles the axis maximum and tick spacing,
 * and requests a new layout and redraw; onDraw then computes the plot rectangle and draws grid,
 * axes, labels and both series. All positions come from indexToX and valueToY, which share that
 * rectangle and the max field.
 */
package com.bridara.worker.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 双折线图：横轴为标签，纵轴 0..max，每隔 steps 一条刻度线。
 * 第一条线为"充值"（蓝），第二条线为"消费"（橙），顶部画图例。
 * 数据由 {@link #init(List, List, List, double, double)} 传入。
 */
public class LineChart02View extends View {

    private static final int COLOR_A = Color.parseColor("#59ADFB");
    private static final int COLOR_B = Color.parseColor("#FF9F43");
    private static final String NAME_A = "充值";
    private static final String NAME_B = "消费";

    /**
     * Filled only by init through addAll, so later changes to the caller's lists do not reach the
     * chart; null entries in the series are allowed and skipped when drawing.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<Double> seriesA = new ArrayList<>();
    private final List<Double> seriesB = new ArrayList<>();
    /**
     * Top of the value axis and the tick spacing, both kept above zero by init; before the first
     * init max is 0 and onDraw draws no chart.
     */
    private double max;
    private double steps;

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart02View(Context context) {
        this(context, null);
    }

    public LineChart02View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart02View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        axisPaint.setColor(Color.parseColor("#999999"));
        axisPaint.setStrokeWidth(dp(1));
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(sp(11));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        dotPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param chartLabels 横轴标签
     * @param dataSeriesA 第一条线（充值），与标签按下标对应
     * @param dataSeriesB 第二条线（消费），与标签按下标对应
     * @param max         纵轴最大值
     * @param steps       纵轴刻度间隔
     */
    public void init(List<String> chartLabels, List<Double> dataSeriesA, List<Double> dataSeriesB,
                     double max, double steps) {
        labels.clear();
        seriesA.clear();
        seriesB.clear();
        if (chartLabels != null) {
            labels.addAll(chartLabels);
        }
        if (dataSeriesA != null) {
            seriesA.addAll(dataSeriesA);
        }
        if (dataSeriesB != null) {
            seriesB.addAll(dataSeriesB);
        }
        double dataMax = 0;
        for (Double d : seriesA) {
            if (d != null) {
                dataMax = Math.max(dataMax, d);
            }
        }
        for (Double d : seriesB) {
            if (d != null) {
                dataMax = Math.max(dataMax, d);
            }
        }
        // Example: max 0 with a largest data value of 87.5 gives max 87.5 and steps 17.5; with no
        // positive data, max falls back to 10 and steps to 2.
        this.max = max > 0 ? max : (dataMax > 0 ? dataMax : 10);
        this.steps = steps > 0 ? steps : this.max / 5;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the parent's size in every mode; height defaults to 240dp, is capped by an
        // AT_MOST limit and replaced by an EXACTLY size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = dp(240);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels.isEmpty() || max <= 0) {
            return;
        }
        // Plot margins: 44dp left for value labels, 16dp right, legend plus 8dp on top, 24dp below
        // for category labels; a view too small for these returns before drawing the chart.
        float legendHeight = dp(24);
        float left = getPaddingLeft() + dp(44);
        float right = getWidth() - getPaddingRight() - dp(16);
        float top = getPaddingTop() + legendHeight + dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(24);
        if (right <= left || bottom <= top) {
            return;
        }

        drawLegend(canvas, getPaddingTop() + legendHeight / 2f);

        // 纵轴刻度和横向网格线
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The epsilon keeps rounding error from dropping the top tick: 0.3 / 0.1 is
        // 2.9999999999999996 in double and would floor to 2, not 3. With max 100 and steps 30,
        // ticks stop at 90.
        int tickCount = (int) Math.floor(max / steps + 1e-9);
        for (int i = 0; i <= tickCount; i++) {
            double value = i * steps;
            float y = valueToY(value, top, bottom);
            canvas.drawLine(left, y, right, y, gridPaint);
            // Subtracting half of ascent plus descent centers the glyphs vertically on the grid
            // line, because ascent is negative.
            canvas.drawText(formatValue(value), left - dp(4), y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);

        // 横轴标签
        textPaint.setTextAlign(Paint.Align.CENTER);
        int n = labels.size();
        for (int i = 0; i < n; i++) {
            float x = indexToX(i, n, left, right);
            canvas.drawText(labels.get(i), x, bottom + dp(16), textPaint);
        }

        drawSeries(canvas, seriesA, COLOR_A, n, left, right, top, bottom);
        drawSeries(canvas, seriesB, COLOR_B, n, left, right, top, bottom);
    }

    /**
     * The legend starts at the plot's left x; the second entry follows the first name's measured
     * width plus the 8dp and 20dp gaps.
     */
    private void drawLegend(Canvas canvas, float centerY) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + dp(44);
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2f;
        dotPaint.setColor(COLOR_A);
        canvas.drawCircle(x, centerY, dp(4), dotPaint);
        canvas.drawText(NAME_A, x + dp(8), centerY + textOffset, textPaint);
        x += dp(8) + textPaint.measureText(NAME_A) + dp(20);
        dotPaint.setColor(COLOR_B);
        canvas.drawCircle(x, centerY, dp(4), dotPaint);
        canvas.drawText(NAME_B, x + dp(8), centerY + textOffset, textPaint);
    }

    private void drawSeries(Canvas canvas, List<Double> series, int color, int n,
                            float left, float right, float top, float bottom) {
        linePaint.setColor(color);
        dotPaint.setColor(color);
        Path path = new Path();
        boolean started = false;
        // Only indices that have both a label and a value are drawn; values beyond the last label
        // are ignored.
        int count = Math.min(n, series.size());
        for (int i = 0; i < count; i++) {
            Double v = series.get(i);
            // A null is skipped without breaking the path, so the line joins its neighbours
            // straight across the gap.
            if (v == null) {
                continue;
            }
            float x = indexToX(i, n, left, right);
            float y = valueToY(v, top, bottom);
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < count; i++) {
            Double v = series.get(i);
            if (v != null) {
                canvas.drawCircle(indexToX(i, n, left, right), valueToY(v, top, bottom), dp(3), dotPaint);
            }
        }
    }

    private float indexToX(int index, int count, float left, float right) {
        // 标签均匀分布，首尾各留半格
        float cell = (right - left) / count;
        return left + cell * index + cell / 2f;
    }

    private float valueToY(double value, float top, float bottom) {
        // Values are clamped into 0..max and mapped linearly; with top 50, bottom 250 and max 100,
        // the value 25 lands at 200 and 130 is pinned to 50.
        double v = Math.max(0, Math.min(value, max));
        return (float) (bottom - (bottom - top) * (v / max));
    }

    private String formatValue(double value) {
        // Whole numbers print without decimals (20.0 gives "20"); others round half up to one
        // place, so 3.3333 gives "3.3".
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private int dp(float value) {
        // Converts dp to pixels for the display density and truncates, so at density 2.75 dp(1)
        // gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
