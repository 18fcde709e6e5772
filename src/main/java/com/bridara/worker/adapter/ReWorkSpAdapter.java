/*
 * Feeds rework-cause beans to a spinner through TextSpAdapter, with each row showing the cause's
 * title, or empty text when the title is null.
 */
package com.bridara.worker.adapter;

import android.content.Context;

import com.bridara.worker.bean.ReWorkCauseBean;

import java.util.List;

/**
 * 返工原因下拉框：显示原因标题。第 0 项是 "请选择…" 占位。
 */
public class ReWorkSpAdapter extends TextSpAdapter<ReWorkCauseBean> {

    public ReWorkSpAdapter(Context context, List<ReWorkCauseBean> list) {
        super(context, list);
    }

    @Override
    protected String textOf(ReWorkCauseBean item) {
        return item.getTitle();
    }
}
