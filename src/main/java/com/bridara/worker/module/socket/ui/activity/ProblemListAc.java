/*
 * Shows the problems of one group in a list. initView reads the group id and title from the
 * launching intent, registers for EventBus and sends a GET for that group. The newProblemList
 * HttpEvent arrives on the main thread and is parsed with Gson into the shared list. dataBindView
 * then rebuilds the adapter and switches between the list, no-result and network-error views.
 * Tapping a row opens ProblemDetailsAc, the search and line-service controls open their own
 * screens, and onDestroy removes the EventBus registration.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ProblemListAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ProblemListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * /感知问题
 */

public class ProblemListAc extends BaseActivity {


    @BindView(R.id.problemlist_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.network_disabled)
    View network_disabled;
    @BindView(R.id.searchchatproblem_ll_noresult)
    View no_data;
    /**
     * Not bound by ButterKnife: it is looked up inside the no-result layout in initView, and
     * setClick reads it, so initView has to have run before setData.
     */
    TextView tvLineService;

    ProblemListAdapter adapter;


    /**
     * The default "1" is replaced in initView by the "group_id" extra before the request URL is
     * built.
     */
    private String group_id = "1";

    @BindView(R.id.problemlist_tv)
    TextView tv;

    /**
     * Rows handed to the adapter; setData empties it and each successful response appends to it.
     */
    private List<ProblemListBean> list = new ArrayList<ProblemListBean>();


    @Override
    protected void initTitle() {

    }


    @Override
    protected void initView() {
        // Registration comes before the request so the HttpEvent delivered later on the main
        // thread has a subscriber.
        EventBus.getDefault().register(this);
        group_id = getIntent().getStringExtra("group_id");
        tv.setText(getIntent().getStringExtra("title"));
        queryProblemDetailList();
        tvLineService = no_data.findViewById(R.id.searchchatproblem_tv);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_problemlist;
    }

    @Override
    @OnClick({R.id.problemlist_iv_finish, R.id.problemlist_ll_search, R.id.problemlist_ll_lineservice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.problemlist_iv_finish:
                finish();
                break;
            case R.id.problemlist_ll_search:
                startActivity(new Intent(ProblemListAc.this, SearchProblemListAc.class));
                break;
            case R.id.problemlist_ll_lineservice:
                startActivity(new Intent(ProblemListAc.this, LineServiceAc.class));

                break;
            default:
                break;
        }
    }

    @Override
    protected void setData() {
        // Resets the rows and hides both status views, then applies the clickable span to the
        // line-service text.
        list.clear();
        network_disabled.setVisibility(View.GONE);
        no_data.setVisibility(View.GONE);
        setClick();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case newProblemList:
                // On success the JSON data is parsed as a list and appended; nothing clears the
                // list here, so a second response would add to the rows already present.
                if (event.getCode() == 200 || event.getCode() == 200) {
                    List<ProblemListBean> problemListBeanList = (List<ProblemListBean>) GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProblemListBean>>() {
                    }.getType());
                    list.addAll(problemListBeanList);
                    dataBindView();
                } else {
                    // Only a message containing the network-error text switches to the
                    // network-disabled view, while every failure shows its message as a toast.
                    if (event.getMsg().contains("网络异常")) {
                        initDisplay();
                        network_disabled.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showShort(ProblemListAc.this, event.getMsg());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Chooses the list or the no-result view from the list size, then builds a fresh layout
     * manager and adapter over the same list on every call, so the view always shows the whole
     * list.
     */
    private void dataBindView() {
        if (list.size() == 0) {
            initDisplay();
            mRecyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            initDisplay();
            mRecyclerView.setVisibility(View.VISIBLE);

        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProblemListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.openLoadAnimation();
        // A tapped row opens ProblemDetailsAc with that row's title and line id and a fixed url.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProblemListBean bean = (ProblemListBean) adapter.getItem(position);
                Intent intent = new Intent(ProblemListAc.this, ProblemDetailsAc.class);
                intent.putExtra("title", bean.getProblemTitle());
                intent.putExtra("lineId", bean.getLineId());
                intent.putExtra("url", "http://www.bridara.com");
                startActivity(intent);
            }
        });
    }

    /**
     * Hides both status views so callers can then make exactly one view visible.
     */
    private void initDisplay() {
        no_data.setVisibility(View.GONE);
        network_disabled.setVisibility(View.GONE);
    }

    private void queryProblemDetailList() {
        // The group id goes into the query string as is and platform is fixed at 2; the result
        // comes back as an HttpEvent tagged newProblemList.
        OKHttpUtils.getInstance().getRequestNew(this, "/api/order/problemDetail/listProblemGroup?groupId=" + group_id + "&platform=2", Action.newProblemList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops HttpEvents from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    private void setClick() {
        // The span covers the last four characters of the trimmed text, so that text needs at
        // least four characters; tapping them opens LineServiceAc, like the line-service button.
        SpannableString spanText = new SpannableString(tvLineService.getText().toString().trim());
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ProblemListAc.this, LineServiceAc.class));
            }
        }, spanText.length() -4, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Transparent highlight and link movement make the span clickable
        tvLineService.setHighlightColor(Color.TRANSPARENT);
        tvLineService.setText(spanText);
        tvLineService.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
