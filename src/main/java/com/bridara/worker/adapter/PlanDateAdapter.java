/*
 * Shows a strip of booking dates built from either PlanScheduleBean or PlanDateTimeBean items. It
 * works as a BaseQuickAdapter for a RecyclerView or as a ListAdapter for a GridView, and the
 * constructor used fixes which role it plays through gridMode. Both paths go through bind, which
 * picks a label from the item's index and a style from the item's select flag. setBg moves that
 * flag to a single item, then notifies whichever observer set the current role listens to.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.PlanDateTimeBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约日期条：今天、明天、后天，其后显示 "MM-dd"。选中的日期文字加深并显示下划线。
 * <p>
 * 两种用法：
 * <ul>
 * <li>{@code new PlanDateAdapter(context, List<PlanScheduleBean>)}：横向 RecyclerView（预约、返工页面）；</li>
 * <li>{@code new PlanDateAdapter(List<PlanDateTimeBean>, context)}：GridView（旧版页面），因此本类也实现 ListAdapter。</li>
 * </ul>
 * setBg(position) 只选中 position 这一天，返回 {状态, 日期}。
 */
public class PlanDateAdapter extends BaseQuickAdapter<Object, PlanDateAdapter.ViewHolder> implements ListAdapter {

    /**
     * Used to read colour resources, and to inflate rows in grid mode.
     */
    private Context context;
    /**
     * true: 作为 GridView 的 ListAdapter 使用（旧版构造函数）
     */
    private final boolean gridMode;
    /**
     * Holds the GridView observers registered through the ListAdapter methods. It is separate from
     * RecyclerView notification, so in grid mode only notifyChanged here refreshes the grid.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    @SuppressWarnings("unchecked")
    public PlanDateAdapter(Context context, List<PlanScheduleBean> list) {
        // The raw List cast lets a typed bean list satisfy the Object-typed base adapter. Items
        // are told apart later with instanceof.
        super(R.layout.item_teamplandate_time, (List) list);
        this.context = context;
        this.gridMode = false;
    }

    @SuppressWarnings("unchecked")
    public PlanDateAdapter(List<PlanDateTimeBean> list, Context context) {
        super(R.layout.item_teamplandate_time, (List) list);
        this.context = context;
        this.gridMode = true;
    }

    @Override
    protected void convert(ViewHolder helper, Object item) {
        // Subtracting the header count turns the layout position into a data index, so the first
        // date is pos 0 even when headers exist.
        bind(helper.tv, helper.vLine, helper.getLayoutPosition() - getHeaderLayoutCount(), item);
    }

    /**
     * Shared by convert and getView. The label depends on pos, so the same item gets a different
     * label if its index changes.
     */
    private void bind(TextView tv, View vLine, int pos, Object item) {
        String date = getDate(item);
        String text;
        // Indices 0 to 2 get a fixed relative-day word from position alone; the date value is only
        // read from index 3 on.
        if (pos == 0) {
            text = "今天";
        } else if (pos == 1) {
            text = "明天";
        } else if (pos == 2) {
            text = "后天";
        } else {
            // 去掉年份，例如 "2019-05-06" 显示 "05-06"
            text = date == null ? "" : date.replaceFirst("^\\d{4}-", "");
        }
        tv.setText(text);
        // Both branches set colour and underline, so a reused row never keeps the previous item's
        // look.
        if (isSelected(item)) {
            tv.setTextColor(context.getResources().getColor(R.color.black_28));
            vLine.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.bridara_txt_black_9));
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Any other item type gives null, which bind shows as empty text and setBg returns as the
     * date.
     */
    private static String getDate(Object item) {
        if (item instanceof PlanScheduleBean) {
            return ((PlanScheduleBean) item).getPlanDate();
        } else if (item instanceof PlanDateTimeBean) {
            return ((PlanDateTimeBean) item).getTitle();
        }
        return null;
    }

    /**
     * Items of unknown type count as unselected.
     */
    private static boolean isSelected(Object item) {
        if (item instanceof PlanScheduleBean) {
            return ((PlanScheduleBean) item).isSelect();
        } else if (item instanceof PlanDateTimeBean) {
            return ((PlanDateTimeBean) item).isSelect();
        }
        return false;
    }

    /**
     * Items of unknown type are left unchanged.
     */
    private static void setSelected(Object item, boolean select) {
        if (item instanceof PlanScheduleBean) {
            ((PlanScheduleBean) item).setSelect(select);
        } else if (item instanceof PlanDateTimeBean) {
            ((PlanDateTimeBean) item).setSelect(select);
        }
    }

    /**
     * 只选中 position 这一天并刷新。返回 {状态, 日期}：[1] 是提交用的日期字符串。
     */
    public String[] setBg(int position) {
        // position is a data index with no header offset; an index out of range makes get throw
        // IndexOutOfBoundsException.
        Object item = getData().get(position);
        // Only PlanScheduleBean has a status, so in grid mode slot 0 is an empty string.
        String status = item instanceof PlanScheduleBean ? ((PlanScheduleBean) item).getStatus() : "";
        String[] strs = new String[]{status, getDate(item)};
        // Every item is rewritten, so one item at most stays selected. For example, with four
        // items and position 2, items 0, 1 and 3 become false and item 2 becomes true.
        for (int i = 0; i < getData().size(); i++) {
            setSelected(getData().get(i), i == position);
        }
        // The GridView listens only to dataSetObservable, and the RecyclerView only to the base
        // adapter, so the wrong call would leave the visible list stale.
        if (gridMode) {
            dataSetObservable.notifyChanged();
        } else {
            notifyDataSetChanged();
        }
        return strs;
    }

    // ---------------- ListAdapter（GridView 用法） ----------------

    @Override
    public int getCount() {
        // Counts data items only, never headers, so the GridView sees exactly the beans.
        return getData().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is offered. Views are found by id on each call, because
        // no holder is tagged here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teamplandate_time, parent, false);
        }
        bind((TextView) convertView.findViewById(R.id.item_plandatetime_tv),
                convertView.findViewById(R.id.item_plandatetime_line), position, getData().get(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // In grid mode there is one type, 0, which matches getViewTypeCount. RecyclerView mode
        // keeps the base adapter's own types.
        return gridMode ? 0 : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Caches the label and underline views under the same ids that getView looks up, so both paths
     * bind the same layout.
     */
    public static class ViewHolder extends BaseViewHolder {
        View vLine;
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            vLine = view.findViewById(R.id.item_plandatetime_line);
            tv = (TextView) view.findViewById(R.id.item_plandatetime_tv);
        }
    }
}
