/*
 * Binds subjects to rows that pair a video player with an exam button, in one of four states:
 * locked, unlocked and never tested, passed, or failed. A subject is unlocked only when its lock
 * flag equals 1. An empty score means it was never tested, and among tested subjects a completion
 * flag of 1 means passed. A tap on the button records in the shared session whether the last row
 * was tapped. It then opens the question screen with the whole subject, or shows a toast when the
 * subject is locked.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.UniversityCollegeBean;
import com.bridara.worker.module.question.ui.activity.QuestionActivity;
import com.bridara.worker.util.ToastUtil;

import java.util.List;

/**
 * 年级科目（视频与考试）的适配器
 */

public class UnversityCollegeAdapter extends BaseQuickAdapter<UniversityCollegeBean.ListBean, UnversityCollegeAdapter.ViewHolder> {
    private Context context;
    /**
     * Same list the base class was given; the click handler compares positions against its size to
     * find the last row.
     */
    List<UniversityCollegeBean.ListBean> data;

    public UnversityCollegeAdapter(List<UniversityCollegeBean.ListBean> data, Context context) {
        super(R.layout.item_exam_video, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, UniversityCollegeBean.ListBean bean) {
        holder.tvGrade.setText(bean.getSubjectName());
        holder.tvDescribe.setText(bean.getDescribe());

        // The section that holds the player is hidden whenever the subject has no video address,
        // whatever its lock state.
        holder.vVisll.setVisibility(TextUtils.isEmpty(bean.getVideoUrl()) ? View.GONE : View.VISIBLE);

        if (bean.getIsLock() == 1) {//已解锁
            holder.btnTestCondition.setEnabled(true);
            holder.jzVideoPlayerStandard.setVisibility(View.VISIBLE);
            holder.vVideoll.setVisibility(View.GONE);
            // Only unlocked rows set up the player, using the video address and the subject name
            // as its title. The thumbnail always comes from one fixed image address, not from the
            // subject.
            holder.jzVideoPlayerStandard.setUp(bean.getVideoUrl()
                    , bean.getSubjectName(), 1);

            Glide.with(context).load("http://img.media-cdn.example/video/640.jpg").into(holder.jzVideoPlayerStandard.thumbImageView);

            // An empty subject type counts as "1", and only type "1" shows the exam button; the
            // state text and colours below are set even when the button is hidden.
            String mSubjectType = TextUtils.isEmpty(bean.getSubjectType()) ? "1" : bean.getSubjectType();
            if (mSubjectType.equals("1")) {
                holder.btnTestCondition.setVisibility(View.VISIBLE);
            } else {
                holder.btnTestCondition.setVisibility(View.GONE);
            }
            // An empty score means no attempt yet: orange styling and an enabled "点我考试" button.
            if (TextUtils.isEmpty(bean.getFraction())) {//从未考试
                holder.tvTestCondition.setText("待考试");
                holder.btnTestCondition.setEnabled(true);
                holder.btnTestCondition.setText("点我考试");
                holder.tvLevel.setBackground(context.getResources().getDrawable(R.drawable.circle_orage));
                holder.btnTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
                holder.tvTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));

            } else {
                // With a score present, a completion flag of 1 disables the button and turns the
                // badges green. Any other value keeps the button enabled as "重新考试" with orange
                // styling.
                if (bean.getIsComplete()==1) {//成功
                    holder.tvTestCondition.setText("已通过");
                    holder.btnTestCondition.setText("已通过");
                    holder.btnTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_gray1_solid));
                    holder.btnTestCondition.setEnabled(false);
                    holder.tvTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_green_solid));
                    holder.tvLevel.setBackground(context.getResources().getDrawable(R.drawable.circle_green));
                } else {//失败
                    holder.btnTestCondition.setEnabled(true);
                    holder.tvTestCondition.setText("未通过");
                    holder.btnTestCondition.setText("重新考试");
                    holder.btnTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
                    holder.tvTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
                    holder.tvLevel.setBackground(context.getResources().getDrawable(R.drawable.circle_orage));
                }
            }
        } else {
            // Locked rows hide the player, show the other section and a disabled grey "待解锁"
            // button, even for subject types whose button is hidden once unlocked.
            holder.jzVideoPlayerStandard.setVisibility(View.GONE);
            holder.vVideoll.setVisibility(View.VISIBLE);
            holder.tvTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_gray1_solid));
            holder.btnTestCondition.setBackground(context.getResources().getDrawable(R.drawable.border_gray1_solid));//待解锁
            holder.btnTestCondition.setEnabled(false);
            holder.btnTestCondition.setVisibility(View.VISIBLE);
            holder.btnTestCondition.setText("待解锁");
            holder.tvLevel.setBackground(context.getResources().getDrawable(R.drawable.circle_gray));
            holder.tvTestCondition.setText("待解锁");
        }

        holder.btnTestCondition.setOnClickListener(new View.OnClickListener() {//测试按钮
            @Override
            public void onClick(View view) {

                // For example, with five rows, tapping row 4 writes "1" and later sends index 4,
                // while tapping row 2 writes "0" and sends -1.
                if (holder.getLayoutPosition() == data.size() - 1) {
                    LasDApplication.mApp.getSession().set("c_index", "1");
                } else {
                    LasDApplication.mApp.getSession().set("c_index", "0");
                }
                if (bean.getIsLock() == 1) {//判断是否解锁
                    Log.e("fdsfdsfdsfsd",LasDApplication.mApp.getSession().get("c_index"));
                    Intent in = new Intent(context, QuestionActivity.class);
                    // The bean travels as an intent extra, so it must be Serializable or
                    // Parcelable.
                    in.putExtra("bean", bean);
                    in.putExtra("index", holder.getLayoutPosition() == data.size() - 1 ? holder.getLayoutPosition() : -1);
                    context.startActivity(in);
                } else {
                    ToastUtil.showShort(context, "暂未解锁");//待解锁
                }
            }
        });
    }


    public static class ViewHolder extends BaseViewHolder {
        TextView tvGrade;
        TextView tvDescribe;
        TextView tvTestCondition;
        Button btnTestCondition;
        TextView tvLevel;
        JzvdStd jzVideoPlayerStandard;
        View vVideoll;
        View vVisll;

        /**
         * Children are looked up once; the player uses the same videoplayer id as the plain video
         * list row.
         */
        public ViewHolder(View view) {
            super(view);
            tvGrade = view.findViewById(R.id.item_lasdingcollege_tv_grade);
            tvDescribe = view.findViewById(R.id.item_lasdingcollege_tv_body);
            tvTestCondition = view.findViewById(R.id.item_lasdingcollege_tv_testcondition);
            btnTestCondition = view.findViewById(R.id.item_lasdingcollege_btn_testcondition);
            tvLevel = view.findViewById(R.id.item_lasdingcollege_tv_level);
            jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);
            vVideoll = view.findViewById(R.id.item_exam_video_ll);
            vVisll = view.findViewById(R.id.item_exam_ll_vis);

        }
    }
}
