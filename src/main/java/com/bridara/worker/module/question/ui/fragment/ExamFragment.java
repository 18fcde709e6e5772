/*
 * Shows a refreshable list of UniversityBean entries fetched from the server, handling the results
 * as EventBus events on the main thread. setData sends the request through HttpRequestUtils and
 * attaches a UnversityAdapter. The response comes back as an HttpEvent tagged newQueryGrade, which
 * either replaces the list contents or shows the server message as a toast. Pull-to-refresh and
 * any ExamEvent repeat the same request. After the first successful non-empty load, session flags
 * decide whether a PeiXunDialog1 is shown.
 */
package com.bridara.worker.module.question.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.WebVideoAc;
import com.bridara.worker.adapter.UnversityAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.UniversityBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.ExamEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.PeiXunDialog1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    UnversityAdapter adapter;
    /**
     * Backs the adapter; the response handler clears this object and then points the field at the
     * newly parsed list.
     */
    List<UniversityBean.ListBean> list = new ArrayList<UniversityBean.ListBean>();

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.item_university_ll_video)
    View vVideo;
    @BindView(R.id.exam_content)
    ViewGroup viewGroup;

    private int type;

    /**
     * Guards the one-time dialog check. It turns false only on the first successful response with
     * a non-empty list, so an empty first result leaves the check for a later load.
     */
    boolean firstLoad = true;

    public ExamFragment(){}

    /**
     * The system recreates fragments with the no-argument constructor, so a type passed here is
     * not restored after recreation and then reads 0.
     */
    @SuppressLint("ValidFragment")
    public ExamFragment(int type) {
        this.type = type;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView(View view) {
        // A pull calls onRefresh, which repeats the request; the spinner stops when the
        // newQueryGrade response arrives.
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void setData() {

        //获取数据
        queryGrade();
        // The request is only issued above; its result reaches onEventMainThread, which swaps the
        // adapter's data with setNewData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UnversityAdapter(list, getActivity());
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_bridara_fragment, null);
        // Paired with unregister in onDestroy; ExamEvent and newQueryGrade responses arrive only
        // while registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.item_university_ll_video})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_university_ll_video:
                //查看视频
                Intent videoIntent = new Intent(getActivity(), WebVideoAc.class);
                videoIntent.putExtra("title", "安装视频");
                videoIntent.putExtra("url", "http://www.video-site.example/vdieo/vdieo.html");
                startActivity(videoIntent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent httpEvent) {
        // An ExamEvent carries nothing to display here; it only triggers a new request, whose
        // response comes back through the branch below.
        if (httpEvent instanceof ExamEvent) {
            //再次获取考试列表数据
            queryGrade();
        } else {
            switch (httpEvent.getAction()) {
                case newQueryGrade:
                    // The spinner stops for every newQueryGrade response, whether or not it
                    // succeeded.
                    refreshLayout.finishRefresh();
                    if (200 == httpEvent.getCode()) {
                        UniversityBean universityBean = GsonUtils.getInstance().fromJson(httpEvent.getData(), UniversityBean.class);
                        // Clearing first empties the list object the adapter was built with,
                        // before the field is pointed at the parsed list.
                        list.clear();
                        list = universityBean.getList();
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                        // An empty list skips the dialog check and leaves firstLoad true.
                        if (list.size() > 0) {
                            if (type == 1) {
                            }
                            if (firstLoad) {
                                firstLoad = false;
                                //有没有选择科目
                                if (LasDApplication.mApp.getSession().getBoolean("isIsSubject", false)) {
                                    if (LasDApplication.mApp.getSession().getBoolean("isTimeOut", false)) {
                                        //当前科目已经超时
                                        PeiXunDialog1 dialog1 = new PeiXunDialog1(getActivity());
                                        dialog1.show();
                                    } else {
                                        //当前科目没有超时
                                        PeiXunDialog1 dialog1 = new PeiXunDialog1(getActivity());
                                        dialog1.show();
                                    }
                                }
                            }
                        }
                    } else {
                        // Any non-200 code shows the server's message and keeps the current rows.
                        ToastUtil.showShort(getActivity(), httpEvent.getMsg());
                    }
                    break;
            }
        }
    }

    private void queryGrade() {
        // The newQueryGrade tag is what lets onEventMainThread match the response.
        HttpRequestUtils.getInstance().queryGrade(getActivity(), Action.newQueryGrade);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        queryGrade();
    }
}
