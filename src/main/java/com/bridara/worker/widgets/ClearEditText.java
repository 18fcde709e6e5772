/*
 * Extends EditText with a clear icon in the right compound drawable slot that appears only while
 * the field has focus, isShow is on and the text is non-empty, and that empties the text when
 * tapped. init reads the styleable attributes and picks the icon. onFocusChange stores focus in
 * hasFoucs, which onTextChanged reads to decide icon visibility, and onTouchEvent hit-tests the
 * icon band. When isShowLine is on, onDraw also swaps a bottom line drawable and the hint colour
 * according to focus.
 */
package com.bridara.worker.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bridara.worker.R;
import com.bridara.worker.util.DensityUtil;
import com.bridara.worker.util.Tool;

/**
 * 自定义EditText组件
 * 功能 : 在可输入的时候显示叉号，点击清空文本
 * 监听了文本改变、焦点改变，并重写了onTouchEvent
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * 叉叉图片
     */
    private Drawable mClearDrawable;
    private Context context;
    private int imageType = 1;
    private int x = 0;
    private Boolean isShow = true;//是否显示叉
    private Boolean isHint = true;//Hint是否变色
    private Boolean isShowLine = false;//是否显示横线
    private int paddingleft = 0;
    private int paddingRight = 0;
    private int hintColor = 0;

    /**
     * 构造
     *
     * @param context
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context,attrs);
    }

    @SuppressLint("Recycle")
    private void init(Context context, AttributeSet attrs) {
        // x, 10 dp, shifts the icon's bounds left and shifts the tap band in onTouchEvent by the
        // same amount, so the two must stay in step.
        x = Tool.dip2px(context, 10);
        //默认隐藏叉号
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 输入框里面内容发生改变的监听
        addTextChangedListener(this);
        setBackgroundDrawable(null);
        //设置属性
        if (attrs != null) {
            //获取属性
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.clearEditText);
            // Attributes are read by position in the clearEditText styleable: 0 isShow, 1 isHint,
            // 2 isShowLine, 3 and 4 horizontal padding, 5 hintColor, 6 imageType; reordering that
            // declaration changes what each read returns.
            isShow = array.getBoolean(0, true);
            isShowLine = array.getBoolean(2, false);
            //边距
            paddingleft = (int) array.getDimension(3, 0);
            paddingRight = (int) array.getDimension(4, 0);
            hintColor = (int) array.getDimension(5, 0);
            isHint = array.getBoolean(1, true);
            imageType = array.getInt(6, 1);
            array.recycle();
            //设置边距
            setPadding(paddingleft, getPaddingTop(), paddingRight, getPaddingBottom());

        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        //设置叉号
        mClearDrawable = imageType == 1 ? getResources().getDrawable(R.drawable.et_clear) :
                getResources().getDrawable(R.drawable.et_clear_black);
        // The icon is 20 by 30 dp and its bounds start at -x, so it is drawn x to the left of
        // where the right slot would otherwise place it.
        mClearDrawable.setBounds(-x, 0, DensityUtil.dip2px(context, 20) - x,
                DensityUtil.dip2px(context, 30));
    }


    /**
     * EdiText绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isShowLine) {
            Drawable drawable = null;
            //显示底线
            if (hasFocus()) {
                //有焦点黄色底线
                drawable = getResources().getDrawable(R.drawable.line_yellow);
                drawable.setBounds(0, 0, Tool.dip2px(context, 1000), Tool.dip2px(context, 1));
                if (isHint) {
                    setHintTextColor(getResources().getColor(R.color.yellow));
                }
            } else {
                //无焦点黑色底线
                drawable = getResources().getDrawable(R.drawable.line_black);
                drawable.setBounds(0, 0, Tool.dip2px(context, 1000), Tool.dip2px(context, 1));
                //设置hint颜色
                setHintTextColor(getResources().getColor(R.color.gray));
            }
            // Only the bottom slot is replaced, so the clear icon in the right slot survives each
            // redraw.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], drawable);
        }
        super.onDraw(canvas);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // getTotalPaddingRight includes the icon width, so the band is the icon's width
                // shifted left by x like its bounds. At density 3 with no padding, a 600 px field
                // and a 60 px icon give a band from 510 to 570; vertical position is not checked.
                boolean isInnerWidth = (event.getX() > (getWidth() - x - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - x) - getPaddingRight()));

                if (isInnerWidth) {
                    setText("");
                }
            }
        }

        // The event is passed on to EditText whether or not the icon was hit.
        return super.onTouchEvent(event);
    }

    /**
     * 获取焦点事件
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept for onTextChanged, which reads this field instead of querying the view.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon shows only when isShow is set and the text is non-empty.
            setClearIconVisible(isShow && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标显示与隐藏
     *
     * @param visible
     */
    public void setClearIconVisible(boolean visible) {
        // A null right drawable both hides the icon and disables the tap check in onTouchEvent.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 是否有焦点
     */
    private boolean hasFoucs;

    /**
     * 输入内容改变时判断是否显示清空图标
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Clearing through the icon calls setText(""), which arrives here with an empty s and
        // hides the icon again.
        if (hasFoucs && isShow)
            setClearIconVisible(s.length() > 0);
        else
            setClearIconVisible(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
