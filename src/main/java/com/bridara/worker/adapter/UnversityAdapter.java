/*
 * Binds grade entries to rows that show the name, read count, icon, description and pass progress,
 * and makes each row's button the way into the grade screen. A grade is open only when both its
 * lock flag and its effective flag equal 1. That one test decides how the row looks and what its
 * button does. A tap first writes the shared application session, so later screens can read
 * whether the last row was tapped.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.UniversityBean;
import com.bridara.worker.module.question.ui.activity.BridaraUniversityGradeAc;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 大学年级列表的适配器.
 */

public class UnversityAdapter extends BaseQuickAdapter<UniversityBean.ListBean, UnversityAdapter.ViewHolder> {
    /**
     * Used to start the grade activity and to show the toast from the click handler.
     */
    private Context context;

    public UnversityAdapter(List<UniversityBean.ListBean> data, Context context) {
        super(R.layout.item_training_list, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, UniversityBean.ListBean bean) {

        holder.tvUniversity.setText(bean.getGradeName());
        holder.tvClick.setText("已读:" + bean.getClickCount());
        // With an empty icon address the pending load is cancelled and the drawable cleared, so a
        // recycled row never keeps, or later receives, the image of the grade it showed before.
        if (!TextUtils.isEmpty(bean.getGradeIcon()))
            ImageLoader.getInstance().displayImage(bean.getGradeIcon(), holder.circleImageView);
        else {
            ImageLoader.getInstance().cancelDisplayTask(holder.circleImageView);
            holder.circleImageView.setImageDrawable(null);
        }
        holder.tvBody.setText(bean.getDescribe());
        // Open state shows the body and the pass count; for example 3 of 5 passed reads "已通过:3/5".
        // Otherwise the body is INVISIBLE rather than GONE, so it still takes up its space.
        if (bean.getIsLock() == 1 && bean.getIsEffective() == 1) {

            holder.tvBody.setVisibility(View.VISIBLE);
            holder.tvIsPass.setVisibility(View.VISIBLE);
            holder.tvIsPass.setText("已通过:" + bean.getSuccessCount() + "/" + bean.getTotalCount());
            holder.vYjs.setVisibility(View.VISIBLE);
            holder.vWjs.setVisibility(View.GONE);
        } else {
            holder.vWjs.setVisibility(View.VISIBLE);
            holder.vYjs.setVisibility(View.GONE);
            holder.tvIsPass.setVisibility(View.GONE);
            holder.tvBody.setVisibility(View.INVISIBLE);
        }


        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "g_index" is written on every tap, locked or not: "1" for the last row and "0"
                // for any other row.
                if (holder.getLayoutPosition() == getItemCount() - 1) {
                    LasDApplication.mApp.getSession().set("g_index", "1");
                } else {
                    LasDApplication.mApp.getSession().set("g_index", "0");
                }
                if (bean.getIsLock() == 1 && bean.getIsEffective() == 1) {
                    Log.e("fdsfdsfdsfsd",LasDApplication.mApp.getSession().get("g_index"));
                    // The grade id is kept in the session and also sent as a string extra,
                    // together with the grade name as the title.
                    LasDApplication.mApp.getSession().set("grade_index", "" + bean.getGradeId());
                    Intent intent = new Intent(context, BridaraUniversityGradeAc.class);
                    intent.putExtra("grade_index", "" + bean.getGradeId());
                    intent.putExtra("title", "" + bean.getGradeName());
                    context.startActivity(intent);

                } else {
                    ToastUtil.showShort(context, "请先答完上个列表");
                }
            }
        });
    }


    public static class ViewHolder extends BaseViewHolder {
        View vll;
        TextView tvBody;
        TextView tvUniversity;
        TextView tvIsPass;
        TextView tvClick;
        CircleImageView circleImageView;
        Button btn;
        View vYjs;
        View vWjs;

        /**
         * Each child view is found once here, so convert can reuse the references when rows are
         * recycled.
         */
        public ViewHolder(View view) {
            super(view);
            vll = view.findViewById(R.id.item_university_ll);
            tvBody = view.findViewById(R.id.item_university_tv_body);
            tvUniversity = view.findViewById(R.id.item_university_tv_tvUniversity);
            tvIsPass = view.findViewById(R.id.item_university_tv_isPass);
            tvClick = view.findViewById(R.id.item_university_tv_click);
            circleImageView = view.findViewById(R.id.item_university_iv_icon);
            btn = view.findViewById(R.id.item_university_btn);
            vYjs = view.findViewById(R.id.item_training_list_ll_yjs);
            vWjs = view.findViewById(R.id.item_training_list_ll_wjs);

        }
    }
}
