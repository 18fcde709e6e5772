/*
 * Feeds refusal-cause beans to a spinner through TextSpAdapter. Each row shows the bean's title,
 * and a null title shows as empty text.
 */
package com.bridara.worker.adapter;

import android.content.Context;

import com.bridara.worker.bean.RefueCauseBean;

import java.util.List;

/**
 * 拒单原因下拉框：显示原因标题。第 0 项是 "请选择…" 占位。
 */
public class RejectWorkSpAdapter extends TextSpAdapter<RefueCauseBean> {

    public RejectWorkSpAdapter(Context context, List<RefueCauseBean> list) {
        super(context, list);
    }

    @Override
    protected String textOf(RefueCauseBean item) {
        return item.getTitle();
    }
}
