/*
 * Reuses the parent's binding and click-through unchanged and only shrinks the cell by overriding
 * the side hook. For example, 50dp at density 2.0 gives 100 px cells.
 */
package com.bridara.worker.adapter;

import android.content.Context;

import com.bridara.worker.bean.OrderFeedBackListBean;

import java.util.List;

/**
 * 反馈回复里的附件图片网格（每格 50dp 见方，比反馈本身的小一号）。
 * type 0: 点击进入大图浏览；其他: 只显示。
 */
public class FeedBackItemGridViewAdapter extends FeedBackGridViewAdapter {

    public FeedBackItemGridViewAdapter(Context context, List<OrderFeedBackListBean.AttachmentsBean> list, int type) {
        super(context, list, type);
    }

    @Override
    protected int cellSideDp() {
        return 50;
    }
}
