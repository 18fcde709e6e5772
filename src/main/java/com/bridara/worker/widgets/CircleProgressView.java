/*
 * Draws a ring split into coloured segments sized by the attr fractions, then marks each segment's
 * middle angle with a dot, a leader line toward one side of the view and two fixed text labels.
 * onMeasure stores the measured width, which onDraw uses for line ends and text positions. Inside
 * onDraw the startAngle and endAngle fields carry the running angle from one segment to the next.
 * The label set is chosen only by the quadrant of the segment's middle angle, not by which segment
 * it is.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bridara.worker.R;

public class CircleProgressView extends View {
    private Context context;
    /**
     * 角度
     */
    int startAngle = 0;
    /**
     * These are fields but are reset on the first segment of every draw, so they carry state only
     * between iterations of one onDraw loop.
     */
    int endAngle = 0;
    double arcDu = 0;
    private double sinArc;
    private double cosArc;
    /**
     * 属性比例
     */
    private Double[] attr = {0.4d, 0.1d, 0.1d, 0.1d, 0.2d, 0.1d};
    /**
     * 颜色
     */
    private int[] attrColor = {android.R.color.holo_green_light, R.color.colorPrimaryDark, android.R.color.holo_blue_light, android.R.color.holo_red_light,android.R.color.holo_orange_light,R.color.yellow};

    /**
     * Set in onMeasure from the width spec; with the origin at the centre, width / 2 is the right
     * edge and -width / 2 the left edge.
     */
    private int width = 0;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);

        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        width = wSize;
        setMeasuredDimension(wSize, hSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the centre makes every later coordinate centre-relative, which is
        // why the arc rectangle is symmetric around zero and the dots come from sin and cos alone.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawColor(Color.WHITE);
        //画园画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        //文字画笔
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(getResources().getColor(R.color.colorAccent));
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(1);
        paint1.setTextSize(25);
        //圆心坐标
        int i = getWidth() / 2;
        int r = dip2px(context, 35);//内圆半径
        int x = dip2px(context, 90);//线
        int w = dip2px(context, 45);//环形
        int r1 = dip2px(context, 4);//点
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(w);//环形宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        //矩形的左上角、右下角的x、y
        RectF rect = new RectF(-(r + 1 + w / 2), -(r + 1 + w / 2), r + 1 + w / 2 + 2, r + 1 + w / 2 + 2);

        // attrColor is indexed with the same p, so it must have at least as many entries as attr.
        for (int p = 0; p < attr.length; p++) {

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getResources().getColor(attrColor[p]));
            paint.setStrokeWidth(w);
            canvas.save();
            // Each segment starts one degree before the previous one ended, so neighbours overlap
            // by a degree. With attr as given the starts are 0, 143, 178, 213, 248 and 319, since
            // 0.4, 0.1 and 0.2 of 360 truncate to 144, 36 and 72.
            startAngle += endAngle-1;
            endAngle = (int) (attr[p] * 360.0);
            if (p==0){
                startAngle = 0;
                endAngle = (int) (attr[p] * 360.0);
                canvas.drawArc(rect, 0, endAngle, false, paint);
            }else if (p==(attr.length-1)){
                // The last sweep is lengthened by attr.length degrees, here 36 + 6 = 42 from 319,
                // ending at 361 so the ring closes with no gap; its start then moves by the same
                // amount, giving a label angle of 325 + 18 = 343.
                canvas.drawArc(rect, startAngle, endAngle+attr.length, false, paint);
                startAngle += attr.length;
            }else {
                canvas.drawArc(rect, startAngle, endAngle, false, paint);
            }

            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            Rect bounds = new Rect();
            // The middle angle is startAngle + endAngle / 2 in canvas degrees, clockwise from the
            // positive x axis, so 0 to 90 is the lower right quadrant; the first segment's middle,
            // 72, lands here.
            if (startAngle + endAngle / 2 >= 0 && startAngle + endAngle / 2 <= 90) {
                //0-90度
                arcDu = (startAngle + endAngle / 2) * 0.01745;
                sinArc = Math.sin(arcDu);
                cosArc = Math.cos(arcDu);
                float py = (float) (sinArc * x);
                float px = (float) (cosArc * x);
                int lineWidth = width / 2;
                canvas.drawCircle(px, py, r1, paint);
                canvas.drawLine(px, py, (int) lineWidth, py, paint);
                paint1.getTextBounds("开钻孔", 0, "开钻孔".length(), bounds);
                // Right-hand labels are right-aligned to the edge by subtracting the text width;
                // the name sits just under the line and the amount just above it.
                canvas.drawText("开钻孔", width / 2 - bounds.width(), py + bounds.height() + (bounds.height() / 5), paint1);
                paint1.getTextBounds("¥50.00", 0, "¥50.00".length(), bounds);
                canvas.drawText("¥50.00", width / 2 - bounds.width(), py - (bounds.height() / 3), paint1);
            } else if (startAngle + endAngle / 2 > 90 && startAngle + endAngle / 2 <= 180) {
                //90-180度
                arcDu = (180 - (startAngle + endAngle / 2)) * 0.01745;
                sinArc = Math.sin(arcDu);
                cosArc = -Math.cos(arcDu);
                float py = (float) (sinArc * x);
                float px = (float) (cosArc * x);
                int lineWidth = dip2px(context, (width / 2 - px));
                canvas.drawCircle(px, py, r1, paint);
                canvas.drawLine(px, py, -lineWidth, py, paint);
                paint1.getTextBounds("吃饭", 0, "吃饭".length(), bounds);
                canvas.drawText("吃饭", -width / 2, py + bounds.height() + (bounds.height() / 5), paint1);
                paint1.getTextBounds("¥1.00", 0, "¥1.00".length(), bounds);
                canvas.drawText("¥1.00", -width / 2, py - bounds.height() / 3, paint1);
            } else if (startAngle + endAngle / 2 > 180 && startAngle + endAngle / 2 <= 270) {
                //180-270度
                arcDu = (startAngle + endAngle / 2 - 180) * 0.01745;
                sinArc = -Math.sin(arcDu);
                cosArc = -Math.cos(arcDu);
                float py = (float) (sinArc * x);
                float px = (float) (cosArc * x);
                int lineWidth = dip2px(context, (width / 2 - px));
                canvas.drawCircle(px, py, r1, paint);
                // Between 45 and 80 degrees past 180 the dot is high on the left, so the line
                // first runs 25 px diagonally up-left and both labels move up by 25. The fourth
                // segment, middle 231, takes this path; the third, middle 196, takes the straight
                // one.
                if (startAngle + endAngle / 2 - 180 > 45 && startAngle + endAngle / 2 - 180 < 80) {
                    canvas.drawLine(px, py, px - 25, py - 25, paint);
                    canvas.drawLine(px - 25, py - 25, -lineWidth, py - 25, paint);
                    paint1.getTextBounds("吃饭", 0, "吃饭".length(), bounds);
                    canvas.drawText("吃饭", -width / 2, py - 25f + bounds.height() + (bounds.height() / 5), paint1);
                    paint1.getTextBounds("¥100.00", 0, "¥100.00".length(), bounds);
                    canvas.drawText("¥100.00", -width / 2, py - 25f - bounds.height() / 3, paint1);
                } else {
                    canvas.drawLine(px, py, -lineWidth, py, paint);
                    paint1.getTextBounds("吃饭", 0, "吃饭".length(), bounds);
                    canvas.drawText("吃饭", -width / 2, py + bounds.height() + (bounds.height() / 5), paint1);
                    paint1.getTextBounds("¥100.00", 0, "¥100.00".length(), bounds);
                    canvas.drawText("¥100.00", -width / 2, py - bounds.height() / 3, paint1);
                }
            } else if (startAngle + endAngle / 2 > 270 && startAngle + endAngle / 2 <= 360) {
                //270-360度
                arcDu = (90 - (startAngle + endAngle / 2 - 270)) * 0.01745;
                sinArc = -Math.sin(arcDu);
                cosArc = Math.cos(arcDu);
                float py = (float) (sinArc * x);
                float px = (float) (cosArc * x);
                int lineWidth = dip2px(context, (width / 2 - px));
                canvas.drawCircle(px, py, r1, paint);
                // The same elbow applies between 10 and 45 degrees past 270, going up-right; the
                // fifth segment's middle, 284, takes it, while the last, 343, uses the straight
                // line.
                if (startAngle + endAngle / 2 - 270 < 45 && startAngle + endAngle / 2 - 270 > 10) {
                    canvas.drawLine(px, py, px + 25, py - 25, paint);
                    canvas.drawLine(px + 25, py - 25, (int) lineWidth, py - 25, paint);
                    paint1.getTextBounds("装锁", 0, "装锁".length(), bounds);
                    canvas.drawText("装锁", width / 2 - bounds.width(), py - 25f + bounds.height() + (bounds.height() / 5), paint1);
                    paint1.getTextBounds("¥1000.00", 0, "¥1000.00".length(), bounds);
                    canvas.drawText("¥1000.00", width / 2 - bounds.width(), py - 25f - bounds.height() / 3, paint1);
                } else {
                    canvas.drawLine(px, py, (int) lineWidth, py, paint);
                    paint1.getTextBounds("装锁", 0, "装锁".length(), bounds);
                    canvas.drawText("装锁", width / 2 - bounds.width(), py + bounds.height() + (bounds.height() / 5), paint1);
                    paint1.getTextBounds("¥1000.00", 0, "¥1000.00".length(), bounds);
                    canvas.drawText("¥1000.00", width / 2 - bounds.width(), py - (bounds.height() / 3), paint1);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Scales dp by the screen density and adds 0.5 so the int cast rounds to nearest for positive
     * values, e.g. 35 dp at density 1.5 gives 52.5 + 0.5 = 53 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
