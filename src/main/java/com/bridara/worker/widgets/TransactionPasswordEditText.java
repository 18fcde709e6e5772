/*
 * Turns an EditText into a row of boxes for a numeric PIN. The constructor hides the real text and
 * caret and caps the input length. onMeasure derives the height from the box count, and onDraw
 * replaces all text drawing with the border, the dividers and one mark per entered character.
 * initStyle can restyle the view afterwards and reapplies the length filter and layout. The
 * selection hook pins the caret to the end, so input only grows or shrinks from the right.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 交易密码输入框：一行等宽方格，每输入一位就在对应方格中间画一个密码点（图片或圆点），不显示明文。
 * 样式由 {@link #initStyle(int, int, float, int, int, int)} 设置。
 */
public class TransactionPasswordEditText extends EditText {

    private int passwordLength = 6;
    private Drawable passwordDrawable;
    private float borderWidth;
    private int passwordSize;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TransactionPasswordEditText(Context context) {
        this(context, null);
    }

    public TransactionPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = dp(1);
        passwordSize = (int) dp(10);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#999999"));
        borderPaint.setStrokeWidth(borderWidth);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        setBackgroundColor(Color.WHITE);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter is built with the current length, so initStyle installs a new one; changing
        // the field alone would not affect it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        setCursorVisible(false);
        setLongClickable(false);
        // Transparent text, a hidden caret and no long-click keep the digits from showing and turn
        // off long-press selection.
        setTextColor(Color.TRANSPARENT);
    }

    /**
     * @param passwordImageRes 每一位密码显示的图片资源
     * @param passwordLength   密码位数
     * @param borderWidth      边框和分隔线宽度，单位 dp
     * @param borderColorRes   边框和分隔线颜色资源
     * @param passwordColorRes 图片不可用时所画圆点的颜色资源
     * @param passwordSize     密码点/图片大小，单位 dp
     */
    public void initStyle(int passwordImageRes, int passwordLength, float borderWidth, int borderColorRes,
                          int passwordColorRes, int passwordSize) {
        try {
            // If the image fails to load, for example because of an invalid id, it stays null and
            // onDraw falls back to filled circles.
            this.passwordDrawable = getResources().getDrawable(passwordImageRes);
        } catch (Exception e) {
            this.passwordDrawable = null;
        }
        // A zero or negative length falls back to 6. This also keeps the divisions by
        // passwordLength in onMeasure and onDraw nonzero.
        this.passwordLength = passwordLength > 0 ? passwordLength : 6;
        this.borderWidth = dp(borderWidth);
        this.passwordSize = (int) dp(passwordSize);
        borderPaint.setStrokeWidth(this.borderWidth);
        borderPaint.setColor(getResources().getColor(borderColorRes));
        dotPaint.setColor(getResources().getColor(passwordColorRes));
        // Text already longer than a new, shorter limit is not cut; onDraw still draws at most
        // passwordLength marks.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.passwordLength)});
        requestLayout();
        invalidate();
    }

    /**
     * 已输入的密码
     */
    public String getPwdText() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * 清空密码
     */
    public void clearText() {
        setText("");
    }

    /**
     * 获取焦点并弹出数字键盘
     */
    public void setFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度未写死时让每个格子接近正方形，最高 56dp
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            // Example: 600 px wide with 6 boxes gives 100 px per box. That is below 56 dp = 112 px
            // at density 2, so the height is 100 and each box is square.
            int height = (int) Math.min(width / (float) passwordLength, dp(56));
            // A zero width would give a zero height, so in that case the super result is kept.
            if (height > 0) {
                setMeasuredDimension(width, height);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Any tap or key that moves the caret is undone. setSelection calls back here, but
            // then both ends equal the length and the check ends the loop.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the text layout is not drawn at all. The stroke is
        // inset by half its width so its outer edge is not clipped.
        float half = borderWidth / 2f;
        float width = getWidth();
        float height = getHeight();
        rect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(rect, dp(4), dp(4), borderPaint);

        // The box width is a float, so the last box ends exactly at the right edge; a divider goes
        // at each inner multiple.
        float cell = width / passwordLength;
        for (int i = 1; i < passwordLength; i++) {
            float x = cell * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }

        int count = getPwdText().length();
        float cy = height / 2f;
        for (int i = 0; i < count && i < passwordLength; i++) {
            float cx = cell * i + cell / 2f;
            if (passwordDrawable != null) {
                int r = passwordSize / 2;
                passwordDrawable.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
                passwordDrawable.draw(canvas);
            } else {
                canvas.drawCircle(cx, cy, passwordSize / 2f, dotPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
