/*
 * Binds each list entry, a map from a category key to that category's named attributes, into one
 * row with an optional caption, a grid of attribute values and a grid of images. The constructor's
 * type string selects which inner map is read from every entry. convert splits that inner map: the
 * "img" attribute's comma-separated value feeds a GridViewAdapter, and every other attribute goes
 * to a DoorAttrsTwoAdapter. Both child adapters are created again on every bind, so a recycled
 * holder never keeps a previous row's grids.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MeasureInfoAdapter extends BaseQuickAdapter<Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>>, MeasureInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Key looked up in every entry's outer map, and the switch for the caption. bean.get(type)
     * must return a map, or convert throws a NullPointerException in the loop below.
     */
    private String type;

    public MeasureInfoAdapter(List<Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>>> objects, Context context, String type) {
        super(R.layout.item_doorattrs_one, objects);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder mViewHolder, Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>> bean) {
        // Only the "wom_supply_track" type shows a caption, numbered from one, so layout position
        // 0 reads "轨道1" and position 2 reads "轨道3". All other types hide the caption.
        if (type.equals("wom_supply_track")) {
            mViewHolder.tv.setVisibility(View.VISIBLE);
            mViewHolder.tv.setText("轨道" + (mViewHolder.getLayoutPosition() + 1));
        } else {
            mViewHolder.tv.setVisibility(View.GONE);
        }

        // The "img" attribute is kept apart so it is not shown as a text value. When the map has
        // no "img" key this stays null and the image grid is hidden.
        WorkOrderDetailBean1.FlexAttribute imgFlexAttribute = null;
        ArrayList<WorkOrderDetailBean1.FlexAttribute> data = new ArrayList<>();
        for (String key : bean.get(type).keySet()) {
            if (!key.equals("img")) {
                data.add(bean.get(type).get(key));
            } else {
                imgFlexAttribute = bean.get(type).get(key);
            }

        }
        // The image grid shows only when the img attribute exists and its value is non-empty. For
        // example, a value "a,b" splits into two grid items. Every branch sets visibility, because
        // holders are reused.
        if (imgFlexAttribute != null) {
            if (!StringUtil.isEmpty(imgFlexAttribute.getFieldVal())) {
                mViewHolder.imgGr.setVisibility(View.VISIBLE);
                GridViewAdapter gridViewAdapter = new GridViewAdapter(context, Arrays.asList(imgFlexAttribute.getFieldVal().split(",")), 0);
                mViewHolder.imgGr.setAdapter(gridViewAdapter);
            } else {
                mViewHolder.imgGr.setVisibility(View.GONE);
            }
        } else {
            mViewHolder.imgGr.setVisibility(View.GONE);
        }
        // Attributes appear in the inner map's iteration order.
        DoorAttrsTwoAdapter doorAttrsTwoAdapter = new DoorAttrsTwoAdapter(context, data);
        mViewHolder.measureGr.setAdapter(doorAttrsTwoAdapter);


    }

    public static class ViewHolder extends BaseViewHolder {

        GridView measureGr;  //测量信息
        GridView imgGr;
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.mensuoinfo_tv);
            measureGr = view.findViewById(R.id.mensuoinfo_gr);
            imgGr = view.findViewById(R.id.mensuo_img_gr);
        }
    }
}
