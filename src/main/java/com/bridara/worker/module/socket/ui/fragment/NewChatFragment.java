/*
 * Builds a help screen with a grid of problem categories and a list of common problems inside a
 * scroll view, where each row opens a detail activity. loadData sends two GET requests through
 * OKHttpUtils. Each response comes back as an HttpEvent tagged with its Action and is handled on
 * the main thread, where it replaces the contents of chatList or commonProblemsBeanList in place
 * and notifies the adapter already wrapping that list. Pull-to-refresh calls loadData again, and a
 * scroll listener keeps a sticky header in step with the section scrolled past.
 */
package com.bridara.worker.module.socket.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.LineServiceAdapter;
import com.bridara.worker.adapter.NewChatLvAdapter;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.ClassIficationBean;
import com.bridara.worker.bean.CommonProblemsBean;
import com.bridara.worker.bean.LineServiceBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.socket.adapter.ChatSkillsAdapter111;
import com.bridara.worker.module.socket.ui.activity.LineServiceAc;
import com.bridara.worker.module.socket.ui.activity.ProblemDetailsAc;
import com.bridara.worker.module.socket.ui.activity.ProblemListAc;
import com.bridara.worker.module.socket.ui.activity.SearchProblemListAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewChatFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.fragment_newchat_gr)
    MyGridView gr;

    @BindView(R.id.fragment_newchat_lv)
    MyListView lv;
    @BindView(R.id.newchat_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.newchat_sticky)
    View vSticky;

    @BindView(R.id.newchat_ll_classification)
    View vClassIfication;
    @BindView(R.id.newchat_ll_commonproblems)
    View vCommonProblems;
    @BindView(R.id.newchat_ll_lineservice)
    View vLineService;
    @BindView(R.id.newchat_sticky_title)
    TextView tvStickyTitle;
    @BindView(R.id.newchat_sticky_iv)
    ImageView ivStickyIcon;
    @BindView(R.id.newchat_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_content)
    ViewGroup viewGroup;

    View view;
    ChatSkillsAdapter111 chatAdapter;
    NewChatLvAdapter lvAdapter;

    String msg;
    int in_type;
    /**
     * Created up front and never reassigned, so the adapter built in ClassIficationDataBindView
     * sees every later in-place update made by the event handler.
     */
    List<ClassIficationBean> chatList = new ArrayList<>();
    /**
     * Follows the same rule as chatList, for the common-problems adapter.
     */
    List<CommonProblemsBean> commonProblemsBeanList = new ArrayList<>();
    private List<LineServiceBean> listOrder = new ArrayList<>();
    private List<LineServiceBean> listInstall = new ArrayList<>();
    private List<LineServiceBean> listCost = new ArrayList<>();
    private LineServiceAdapter orderAdapter = null;
    private LineServiceAdapter installAdapter = null;
    private LineServiceAdapter costAdapter = null;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView(View inflate) {
        // A missing or empty message extra is stored as "", and in_type defaults to 0.
        msg = TextUtils.isEmpty(getActivity().getIntent().getStringExtra("message")) ? "" : getActivity().getIntent().getStringExtra("message");
        in_type = getActivity().getIntent().getIntExtra("in_type", 0);

    }

    @Override
    protected void setData() {
        // The listener is set before loading so that pull-to-refresh reaches onRefresh.
        refreshLayout.setOnRefreshListener(this);
        loadData();
        ClassIficationDataBindView();
        CommonProblemsDataBindView();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // 粘性布局
                if (scrollY <= 0) {
                    // At the very top the sticky header is hidden, and any positive scroll shows
                    // it.
                    vSticky.setVisibility(View.GONE);
                } else {
                    vSticky.setVisibility(View.VISIBLE);
                }

                // Section heights are read on every scroll event, so they follow the current
                // layout; before layout they are 0.
                Log.e("hhhhhhhhhhh", vClassIfication.getHeight() + "");
                Log.e("hhhhhhhhhhh", vCommonProblems.getHeight() + "");
                Log.e("hhhhhhhhhhh", vLineService.getHeight() + "");

                // Thresholds are cumulative section heights, checked from the lowest section
                // upward. With a 400 px classification block, a 600 px common-problems block and a
                // 40 px sticky header: scrollY 1100 picks the newchat_lineservice title and icon,
                // 500 picks newchat_problem, and 50 picks newchat_classification. At 30, nothing
                // changes and the previous title stays.
                if (scrollY > vCommonProblems.getHeight() + vClassIfication.getHeight() + 0) {
                    tvStickyTitle.setText("在线客服");
                    ivStickyIcon.setImageResource(R.drawable.newchat_lineservice);
                } else if (scrollY > vClassIfication.getHeight() + 0) {
                    tvStickyTitle.setText("常见问题");
                    ivStickyIcon.setImageResource(R.drawable.newchat_problem);
                } else if (scrollY > vSticky.getHeight()) {
                    tvStickyTitle.setText("问题分类");
                    ivStickyIcon.setImageResource(R.drawable.newchat_classification);
                }

            }
        });

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_newchat, null);
        EventBus.getDefault().register(this);
        // Binding happens here on the inflated view, so every @BindView field and the @OnClick
        // handler are ready once this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * NewChatFragment_ViewBinding serves this annotation by attaching debounced listeners to both
     * views and forwarding their clicks here; any other id falls through the switch.
     */
    @OnClick({R.id.newchat_ll_search, R.id.newchat_ll_lineservice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newchat_ll_lineservice:
                startActivity(new Intent(getActivity(), LineServiceAc.class));
                break;
            case R.id.newchat_ll_search:
                startActivity(new Intent(getActivity(), SearchProblemListAc.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent httpEvent) {
        switch (httpEvent.getAction()) {
            case newProblemGroupFindAll:

                // The refresh indicator is stopped first so that it also ends on an error
                // response; both request types call this, so the first response to arrive stops
                // it.
                refreshLayout.finishRefresh();
                // Only codes 200 and 0 count as success; any other code shows the server message
                // and leaves the current list untouched.
                if (httpEvent.getCode() != 200 && httpEvent.getCode() != 0) {
                    ToastUtil.showShort(getActivity(), httpEvent.getMsg());
                    return;
                }
                // Parses the data field as a JSON array of categories. A null or empty result
                // keeps the items already shown instead of clearing them, and the adapter is
                // notified either way.
                List<ClassIficationBean> chatlist = GsonUtils.getInstance().fromJson(httpEvent.getData(), new TypeToken<List<ClassIficationBean>>() {
                }.getType());
                if (chatlist != null && chatlist.size() > 0) {
                    this.chatList.clear();
                    chatList.addAll(chatlist);
                }
                chatAdapter.notifyDataSetChanged();
                break;
            case newProblemDetailApi:
                refreshLayout.finishRefresh();
                if (httpEvent.getCode() != 200 && httpEvent.getCode() != 0) {
                    ToastUtil.showShort(getActivity(), httpEvent.getMsg());
                    return;
                }
                // Handled the same way as the category case, applied to the common-problems list
                // and its adapter.
                List<CommonProblemsBean> list = GsonUtils.getInstance().fromJson(httpEvent.getData(), new TypeToken<List<CommonProblemsBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    commonProblemsBeanList.clear();
                    commonProblemsBeanList.addAll(list);
                }
                lvAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void ClassIficationDataBindView() {
        // The adapter is made only once over chatList; later calls just notify it, while the item
        // listener is replaced each time.
        if (chatAdapter == null) {
            chatAdapter = new ChatSkillsAdapter111(getActivity(), chatList);
            gr.setAdapter(chatAdapter);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassIficationBean bean = chatAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ProblemListAc.class);
                // groupId is turned into a String by concatenation, so ProblemListAc receives
                // group_id as a string extra; for example, 7 becomes "7".
                intent.putExtra("group_id", "" + bean.getGroupId());
                intent.putExtra("title", bean.getGroupName());
                intent.putExtra("img_url", bean.getPictureUrl());
                startActivity(intent);
            }
        });
    }

    private void CommonProblemsDataBindView() {
        if (lvAdapter == null) {
            lvAdapter = new NewChatLvAdapter(getActivity(), commonProblemsBeanList);
            lv.setAdapter(lvAdapter);
        } else {
            lvAdapter.notifyDataSetChanged();
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's return value is cast to CommonProblemsBean. The row opens
                // ProblemDetailsAc with the problem title, its lineId and a fixed url extra.
                CommonProblemsBean bean = (CommonProblemsBean) lvAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ProblemDetailsAc.class);
                intent.putExtra("title", bean.getProblemTitle());
                intent.putExtra("lineId", bean.getLineId());
                intent.putExtra("url", "http://www.helpdesk.example");
                startActivity(intent);
            }
        });
    }

    private void problemGroupFindAll() {
        // The Action tag passed with each request selects the case in onEventMainThread that
        // handles its response; the query parameters are fixed.
        OKHttpUtils.getInstance().getRequestNew(getActivity(), "/api/order/problemGroup/findAll?groupType=1", Action.newProblemGroupFindAll);
    }

    private void problemDetailApi() {
        OKHttpUtils.getInstance().getRequestNew(getActivity(), "/api/order/problemDetailApi/queryProblemTitleOrderByDesc?platform=2", Action.newProblemDetailApi);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Both requests go out without waiting for each other, so their responses may arrive in
        // either order, and each one updates only its own list.
        problemGroupFindAll();
        problemDetailApi();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh simply repeats the two initial requests; the event handler stops the
        // indicator when a response arrives.
        loadData();
    }
}
