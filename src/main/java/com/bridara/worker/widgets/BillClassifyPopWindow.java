/*
 * Shows a full-screen popup with a three-column grid of dictionary entries for choosing a bill
 * category. The constructor builds the whole window and wires its handlers. Picking an entry sends
 * that entry's dict code to the hosting context, which must implement BillClassifyPopListener. It
 * then highlights the entry and closes the window. A click on pop_billclassify_ll closes the
 * window without making a choice.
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
import com.bridara.worker.adapter.BillClassifyPopAdapter;
import com.bridara.worker.bean.DataDictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单分类pop
 */

public class BillClassifyPopWindow extends PopupWindow implements View.OnClickListener {

    RecyclerView recyclerView;
    BillClassifyPopAdapter adapter;
    private Context context;
    private View mMenuView;
    DisplayMetrics dm2;
    BillClassifyPopListener listener;
    private String arrys;
    private List<DataDictionaryBean> list =new ArrayList<>();

    public BillClassifyPopWindow(Context context,String arrys,List<DataDictionaryBean> productClassBeanList) {
        super(context);
        dm2 = context.getResources().getDisplayMetrics();
        this.list=productClassBeanList;
        this.context = context;
        // The context is cast to the listener here, so a context that does not implement
        // BillClassifyPopListener fails at construction with a ClassCastException rather than on
        // the first click.
        listener = (BillClassifyPopListener) context;
        this.arrys = arrys;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bill_classify_pop, null);


        this.setContentView(mMenuView);

        this.setBackgroundDrawable(new BitmapDrawable());

        // The size comes from the default display in pixels, so the context must also be an
        // Activity, or this cast throws.
        this.setWidth(((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth());
        this.setHeight(((Activity) context).getWindowManager()
                .getDefaultDisplay().getHeight());

        // 设置弹出窗体的可点击状态
        this.setFocusable(false);
        // The window is neither focusable nor outside-touchable, so neither the back key nor taps
        // outside it close it. Only the item click and the pop_billclassify_ll handler call
        // dismiss.
        this.setOutsideTouchable(false);

        recyclerView = (RecyclerView) mMenuView.findViewById(R.id.pop_billclassify_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BillClassifyPopAdapter(list, context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 7, 7));
        // Passing -1 before any click means no real grid position starts out marked.
        adapter.setIndex(-1,false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                DataDictionaryBean bean = adapter.getItem(position);
                // The chosen entry's dict code goes to the host first. The highlight then moves to
                // this position and stays there if this same instance is shown again.
                listener.queryBillClassifyCallback(bean.getDictCode());
                adapter.setIndex(position,true);
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.pop_billclassify_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_billclassify_ll:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface BillClassifyPopListener {
        void queryBillClassifyCallback(String dictCode);
    }

}
