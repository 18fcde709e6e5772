/*
 * Builds a fixed-height title bar entirely in code. init runs from the constructors and adds the
 * left image button, the centred title, the right text and image buttons and the bottom line, so
 * every setter can assume its view exists. Buttons start hidden and appear only through the
 * setters. The right text and image buttons replace each other, while one listener from
 * showRightButton serves both. onMeasure pins the height to 48 dp unless the parent gives an exact
 * height.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridara.worker.R;

/**
 * 通用标题栏：左侧图片按钮、居中标题、右侧文字或图片按钮，底部一条分割线。
 * 子控件全部在代码里创建，布局中只需写 &lt;com.bridara.worker.widgets.TitleView android:id="@+id/title" /&gt;。
 */
public class TitleView extends FrameLayout {

    /**
     * This value is used both for the measured height and as the side of the square image buttons.
     */
    private static final int BAR_HEIGHT_DP = 48;

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private View vLine;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This runs after the super constructor has applied the layout attributes, so a background
        // set in XML is kept and white is only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int barHeight = dp(BAR_HEIGHT_DP);

        // 左侧按钮：默认隐藏，setLeftImageButton 或 showLeftButton 后显示
        ivLeft = new ImageView(context);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivLeft.setPadding(dp(12), dp(12), dp(12), dp(12));
        ivLeft.setVisibility(View.GONE);
        // The button is a square of bar height. The 12 dp padding on each side leaves a 24 dp area
        // for the icon, which CENTER_INSIDE fits into.
        addView(ivLeft, new LayoutParams(barHeight, barHeight, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        // 标题：左右各留出按钮的位置，过长时省略
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.CENTER);
        // Equal margins on both sides keep the text centred on the bar even when only one button
        // is showing.
        titleLp.leftMargin = dp(88);
        titleLp.rightMargin = dp(88);
        addView(tvTitle, titleLp);

        // 右侧文字按钮
        tvRight = new TextView(context);
        // 点击时传给监听的就是它：ThreeTimelyRateAc 按 R.id.title_right 认出“选择日期”
        tvRight.setId(R.id.title_right);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setSingleLine(true);
        tvRight.setPadding(dp(12), 0, dp(12), 0);
        tvRight.setVisibility(View.GONE);
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        // 右侧图片按钮
        ivRight = new ImageView(context);
        ivRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivRight.setPadding(dp(12), dp(12), dp(12), dp(12));
        ivRight.setVisibility(View.GONE);
        addView(ivRight, new LayoutParams(barHeight, barHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        // 底部分割线
        vLine = new View(context);
        vLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The line is half a dp thick but never below one pixel. At density 1, dp(1)/2 is 0, so
        // max gives 1; at density 3 it is 3/2 = 1.
        addView(vLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2), Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时固定为标题栏高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Any AT_MOST or UNSPECIFIED height, such as wrap_content, becomes exactly the bar
            // height; an exact height from the parent wins.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(BAR_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置标题文字
     */
    public void setTitle(String title) {
        tvTitle.setText(title == null ? "" : title);
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    /**
     * 标题文字颜色（颜色值，不是资源 id）
     */
    public void setTColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 是否显示底部分割线
     */
    public void setLineVis(boolean visible) {
        vLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置左侧按钮图片并显示
     */
    public void setLeftImageButton(int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 只去掉左侧图片；按钮本身和它的点击监听仍然保留
     */
    public void hiddenLeftImageButton() {
        ivLeft.setImageDrawable(null);
    }

    /**
     * 显示左侧按钮并设置点击事件
     */
    public void showLeftButton(View.OnClickListener listener) {
        // This sets no image, so without an earlier setLeftImageButton the visible button is an
        // empty but tappable square.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(listener);
    }

    /**
     * 设置右侧文字按钮并显示（隐藏右侧图片按钮）
     */
    public void setRightTextButton(String text) {
        tvRight.setText(text == null ? "" : text);
        tvRight.setVisibility(View.VISIBLE);
        // The image button is hidden because both right-hand views sit at the same spot and would
        // overlap.
        ivRight.setVisibility(View.GONE);
    }

    public String getRightTextButton() {
        return tvRight.getText().toString();
    }

    /**
     * 右侧文字颜色，参数是颜色资源 id，例如 R.color.blue
     */
    public void setRightTextCorlr(int colorResId) {
        tvRight.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * 设置右侧图片按钮并显示（隐藏右侧文字按钮）
     */
    public void setRightImageButton(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
    }

    /**
     * 设置右侧按钮的点击事件，文字和图片两种按钮共用
     */
    public void showRightButton(View.OnClickListener listener) {
        // The listener goes on both right views so it keeps working after switching between text
        // and image; this makes neither view visible.
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    private int dp(float value) {
        // The cast truncates toward zero: 48 dp at density 2.75 is 132 px, and 1 dp at density 1.5
        // is 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
