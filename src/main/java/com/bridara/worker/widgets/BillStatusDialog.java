/*
 * Shows a full-screen popup listing TechAbilityBean categories in a three-column grid. The adapter
 * also receives a count derived from that list. The window closes on a tap on
 * pop_screening_main_ll. A tap on pop_billstatus_ll_more only shows a toast saying no study videos
 * are available yet. Unlike the bill pickers, it reports nothing back to its host.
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
import com.bridara.worker.adapter.BillStatusAdapter;
import com.bridara.worker.bean.TechAbilityBean;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态
 */
public class BillStatusDialog extends PopupWindow implements View.OnClickListener {

    RecyclerView recyclerView;
    View view;
    BillStatusAdapter adapter;
    private Context context;
    DisplayMetrics dm2;
    List<TechAbilityBean.CategoriesBean> productList = new ArrayList<>();
    /**
     * This count starts at 1 and goes up by one for each category whose isHave() is true, before
     * the adapter is built.
     */
    private int index = 1;

    public BillStatusDialog(Context context, List<TechAbilityBean.CategoriesBean> productList) {
        super(context);
        dm2 = context.getResources().getDisplayMetrics();
        this.context = context;
        this.productList = productList;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_billstatus, null);
        this.setContentView(view);

        this.setBackgroundDrawable(new BitmapDrawable());

        // Reading the display size in pixels requires the context to be an Activity.
        this.setWidth(((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        recyclerView = view.findViewById(R.id.pop_billstatus_recyclerview);
        // The list must be non-null, because its size is read here. For example, four categories
        // with isHave() true for two of them give index 1 + 2 = 3, which is passed to the adapter.
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).isHave()) {
                index = index + 1;
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BillStatusAdapter(productList, context, index);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 7, 7));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });

        view.findViewById(R.id.pop_screening_main_ll).setOnClickListener(this);
        view.findViewById(R.id.pop_billstatus_ll_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are handled. The pop_billstatus_ll_more tap leaves the window open.
        switch (v.getId()) {
            case R.id.pop_screening_main_ll:
                dismiss();
                break;
            case R.id.pop_billstatus_ll_more:
                ToastUtil.showShort("暂无学习视频");
                break;
            default:
                break;
        }
    }

}
