/*
 * Lists the subjects of one grade and keeps the list current after exams. The grade id from the
 * Intent is sent with queryGradeSubject from setData, and the HttpEvent reply replaces the
 * contents of the list that backs the adapter. Any ExamEvent on the bus triggers a fresh query, so
 * results from a just-finished exam appear. Video players from JzvdStd are tied to the activity's
 * lifecycle: a back press goes to the player first, and every pause releases all players.
 */
package com.bridara.worker.module.question.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bridara.worker.R;
import com.bridara.worker.adapter.UnversityCollegeAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.UniversityCollegeBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.ExamEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 学院的一个年级：标题为 Intent 的 "title"，年级 id 为 "grade_index"（同时存在会话里）。
 * 列出年级下的科目（视频 + 考试，UnversityCollegeAdapter），考完一科（ExamEvent）后重新加载。
 */
public class BridaraUniversityGradeAc extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private UnversityCollegeAdapter adapter;
    private List<UniversityCollegeBean.ListBean> list = new ArrayList<>();
    /**
     * This is read from the Intent without a check and sent as-is with every subject query.
     */
    private String gradeIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_university_grade;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        gradeIndex = getIntent().getStringExtra("grade_index");
        recyclerView = (RecyclerView) findViewById(R.id.university_grade_rv);
        tvEmpty = (TextView) findViewById(R.id.university_grade_tv_empty);
    }

    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        setTitleDefault(TextUtils.isEmpty(title) ? "学院" : title);
    }

    @Override
    protected void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnversityCollegeAdapter(list, this);
        recyclerView.setAdapter(adapter);
        querySubject();
    }

    /**
     * 年级科目列表
     */
    private void querySubject() {
        HttpRequestUtils.getInstance().queryGradeSubject(this, gradeIndex, Action.newQueryGradeSubject);
    }

    private void showEmpty() {
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // ExamEvent is tested first because it is an HttpEvent subclass; it triggers a reload
        // whatever action or code it carries.
        if (event instanceof ExamEvent) {
            querySubject();
        } else if (event.getAction() == Action.newQueryGradeSubject) {
            if (200 == event.getCode()) {
                list.clear();
                // The response is parsed as a UniversityCollegeBean, and its list replaces the
                // current items entirely.
                list.addAll(GsonUtils.getInstance().fromJson(event.getData(), UniversityCollegeBean.class).getList());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(this, event.getMsg());
            }
            // This runs after both success and failure, so a failed first load still shows the
            // empty hint.
            showEmpty();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // When JzvdStd.backPress returns true, the player has handled the press itself, so the
        // activity closes only when no player consumed it.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, so no video keeps playing
        // behind another screen.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
