/*
 * Shows a full-screen popup where the user picks a start date and a stop date for bills, then
 * confirms them with the title bar's right button. Tapping either date field opens a
 * DatePickerBillFragment that is given that field's TextView. The confirm handler reads both
 * fields back as yyyy-MM-dd text and validates them. It then passes the two strings to the hosting
 * context, which must implement BillDatePopListener. The left title button closes the window
 * without reporting anything.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.fragment.DatePickerBillFragment;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.Date;

/**
 * 账单选择日期
 */

public class BillDatePopWindow extends PopupWindow implements View.OnClickListener {

    TitleView titleView;
    TextView tvStartDate, tvStopDate;
    FragmentManager fragmentManager;
    private Context context;
    private View mMenuView;
    BillDatePopListener billDatePopListener;

    public BillDatePopWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        // The cast happens at construction, so a context lacking BillDatePopListener fails here.
        // The fragment manager is kept so the date pickers can be shown later.
        billDatePopListener = (BillDatePopListener) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bill_date_pop, null);

        titleView = mMenuView.findViewById(R.id.title);
        tvStartDate = mMenuView.findViewById(R.id.bill_date_pop_tv_start);
        tvStopDate = mMenuView.findViewById(R.id.bill_date_pop_tv_stop);

        this.setContentView(mMenuView);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // This window is focusable and outside-touchable, unlike the grid popups that turn both
        // off, so the back key and touches outside its content can dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
        titleView.setRightTextButton("完成");
        titleView.setRightTextCorlr(R.color.blue);
        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tvStartStr = tvStartDate.getText().toString().trim();
                String tvStopStr = tvStopDate.getText().toString().trim();
                // Both fields must hold text before any parsing happens. The first empty field
                // gets its own toast, and the window stays open.
                if (StringUtil.isEmpty(tvStartStr)) {
                    ToastUtil.showShort("请选择开始日期");
                    return;
                }
                if (StringUtil.isEmpty(tvStopStr)) {
                    ToastUtil.showShort("请选择结束日期");
                    return;
                }

                // Both strings are parsed with the same yyyy-MM-dd pattern so the two can be
                // compared by millisecond time.
                Date startdate = DateUtil.parseDate(tvStartStr,"yyyy-MM-dd");
                Date stopdate = DateUtil.parseDate(tvStopStr,"yyyy-MM-dd");

                // Only a start strictly later than the stop is rejected, so equal dates pass and a
                // single-day range is allowed. For example, a start one day after the stop clears
                // both fields and resets both borders, forcing the user to pick both dates again.
                if (startdate.getTime() > stopdate.getTime()) {
                    ToastUtil.showShort("开始日期不能大于结束日期");
                    tvStartDate.setText("");
                    tvStopDate.setText("");
                    // The null check guards only the border reset; the texts above have already
                    // been cleared either way.
                    if (context!=null){
                        tvStartDate.setBackground(context.getDrawable(R.drawable.bill_date_unselect_border));
                        tvStopDate.setBackground(context.getDrawable(R.drawable.bill_date_unselect_border));
                    }

                    return;
                }

                // The trimmed strings are reported, not the parsed Dates, and only after both
                // checks pass.
                billDatePopListener.billDate(tvStartStr,tvStopStr);
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.bill_date_pop_tv_start).setOnClickListener(this);
        mMenuView.findViewById(R.id.bill_date_pop_tv_stop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_date_pop_tv_start:
                // A new picker fragment is created on every tap. The tag separates the start
                // picker from the stop picker in the fragment manager.
                DatePickerBillFragment bill_date_start = new DatePickerBillFragment(context, tvStartDate);
                bill_date_start.show(fragmentManager, "bill_date_start");
                break;
            case R.id.bill_date_pop_tv_stop:
                DatePickerBillFragment bill_date_stop = new DatePickerBillFragment(context, tvStopDate);
                bill_date_stop.show(fragmentManager, "bill_date_stop");
                break;
        }
    }

    public interface BillDatePopListener {
        void billDate(String startDate, String stopDate);
    }

}
