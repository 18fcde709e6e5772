/*
 * Shows a full-screen popup with a three-column grid of dictionary entries used as a bill filter.
 * Everything is built in the constructor, and the adapter starts with no entry marked. Choosing an
 * entry reports its dict code through queryBillFilterCallback on the hosting context, marks that
 * entry and closes the window. Tapping pop_billfilter_ll closes the window without a choice.
 */
package com.bridara.worker.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.BillFilterPopAdapter;
import com.bridara.worker.bean.DataDictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单筛选pop
 */

public class BillFilterPopWindow extends PopupWindow implements View.OnClickListener {

    RecyclerView recyclerView;
    BillFilterPopAdapter adapter;
    private Context context;
    private View mMenuView;
    DisplayMetrics dm2;
    BillFilterPopListener listener;
    private String arrys;
    private List<DataDictionaryBean> list =new ArrayList<>();

    public BillFilterPopWindow(Context context,String arrys,List<DataDictionaryBean> dataDictionaryBeanList) {
        super(context);
        dm2 = context.getResources().getDisplayMetrics();
        this.context = context;
        this.list =dataDictionaryBeanList;
        // The host context must implement BillFilterPopListener and, for the size calls below,
        // must also be an Activity. If either cast fails, a ClassCastException is thrown during
        // construction.
        listener = (BillFilterPopListener) context;
        this.arrys = arrys;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bill_filter_pop, null);


        this.setContentView(mMenuView);

        this.setBackgroundDrawable(new BitmapDrawable());

        this.setWidth(((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth());
        this.setHeight(((Activity) context).getWindowManager()
                .getDefaultDisplay().getHeight());

        // 设置弹出窗体的可点击状态
        this.setFocusable(false);
        // With focus and outside touches both off, neither the back key nor outside taps close the
        // window; only the two click handlers call dismiss.
        this.setOutsideTouchable(false);

        recyclerView = (RecyclerView) mMenuView.findViewById(R.id.pop_billfilter_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BillFilterPopAdapter(list, context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 7, 7));
        // Passing -1 leaves nothing marked before the user chooses.
        adapter.setIndex(-1,false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                DataDictionaryBean bean = adapter.getItem(position);
                // getItem returns the entry bound at the clicked position. Its code is sent first,
                // then the mark moves to that position and the grid is redrawn before the window
                // closes.
                listener.queryBillFilterCallback(bean.getDictCode());
                adapter.setIndex(position,true);
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.pop_billfilter_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored, so only this container closes the window.
        switch (v.getId()) {
            case R.id.pop_billfilter_ll:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface BillFilterPopListener {
        void queryBillFilterCallback(String dictCode);
    }

}
