/*
 * Searches problems by title as the user types and lists the matches. The text watcher shows the
 * no-result view when the box is empty. Otherwise it shows the list and sends the text if no query
 * is pending. OnMainThreadEvent clears the pending flag, ignores the response if the box is now
 * empty, and resends if the text differs from sentTitle, so searching and sentTitle together
 * decide what is sent and what is shown. A matching response replaces the rows and dataBindView
 * rebuilds the adapter; rows open ProblemDetailsAc.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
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
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen. Title queries are sent one at a time, and a response is shown only if it matches
 * the current text.
 */
public class SearchProblemListAc extends BaseActivity {


    @BindView(R.id.searchchatproblem_tv)
    TextView tv;
    @BindView(R.id.searchchatproblem_ed)
    EditText ed;
    @BindView(R.id.searchchatproblem_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchchatproblem_ll_noresult)
    View vNoResult;

    ProblemListAdapter adapter;

    /**
     * Current results shared with the adapter; only a matching, parseable response clears and
     * refills it.
     */
    private List<ProblemListBean> list = new ArrayList<ProblemListBean>();

    /**
     * True while a title query is awaiting its response.
     */
    private boolean searching;

    /**
     * The title of the most recently sent query.
     */
    private String sentTitle;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Registered here and removed in onDestroy; query responses arrive as HttpEvents on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {
        setClick();
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The no-result view is hidden first and shown again here only for an empty box; a
                // response may show it again for an empty result.
                vNoResult.setVisibility(View.GONE);
                if (StringUtil.isEmpty(s.toString())) {
                    vNoResult.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Only one request is in flight at a time; later text is sent when it returns.
                    if (!searching) {
                        // Typing "a" then "ab" quickly sends "a" and skips "ab"; when the "a"
                        // response arrives, "ab" differs from sentTitle, so "ab" is sent instead
                        // of showing stale rows.
                        queryProblemTitleByTitle(TextUtils.isEmpty(s.toString()) ? null : s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_searchchatproblem;
    }

    @Override
    @OnClick({R.id.searchchatproblem_iv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchchatproblem_iv_finish:
                finish();
                break;

            default:
                break;
        }
    }



    /**
     * Creates a new layout manager and adapter over the shared list on every call, so the view
     * shows the list as it now stands.
     */
    private void dataBindView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProblemListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.openLoadAnimation();
        // A tapped row opens ProblemDetailsAc with its title, line id and a fixed url.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProblemListBean bean = (ProblemListBean) adapter.getItem(position);
                Intent intent = new Intent(SearchProblemListAc.this, ProblemDetailsAc.class);
                intent.putExtra("title", bean.getProblemTitle());
                intent.putExtra("lineId", bean.getLineId());
                intent.putExtra("url", "http://www.bridara.com");
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case newSearchProblemList:
                // Cleared before any early exit so the next text change can send a query even when
                // this response is discarded.
                searching = false;
                String current = ed.getText().toString();
                // If the box was cleared while the query was pending, the response is ignored; the
                // watcher has already shown the no-result view.
                if (StringUtil.isEmpty(current)) {
                    break;
                }
                // The text changed after the query was sent, so this response is stale: the
                // current text is sent and its response is checked the same way.
                if (!current.equals(sentTitle)) {
                    queryProblemTitleByTitle(current);
                    break;
                }
                if (event.getCode() == 200 || event.getCode() == 200) {
                    List<ProblemListBean> problemListBeanList = (List<ProblemListBean>) GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProblemListBean>>() {
                    }.getType());
                    // A null parse result keeps the previous rows and only shows the server
                    // message.
                    if (problemListBeanList == null) {
                        ToastUtil.showShort(SearchProblemListAc.this, event.getMsg());
                    } else {
                        // Each search replaces the previous results
                        list.clear();
                        // An empty result leaves the list empty and shows the no-result view; the
                        // adapter is still rebuilt below so the old rows disappear.
                        if (problemListBeanList.size() <= 0) {
                            vNoResult.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);

                        } else {
                            list.addAll(problemListBeanList);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            vNoResult.setVisibility(View.GONE);
                        }
                        dataBindView();

                    }
                } else {
                    if (event.getMsg().contains("网络异常")) {
                    }
                    // Any non-200 response is shown as a toast and leaves the current rows as they
                    // are.
                    ToastUtil.showShort(SearchProblemListAc.this, event.getMsg());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Marks a query as pending and records the raw text, so responses are compared with what was
     * typed, not with the encoded form.
     */
    private void queryProblemTitleByTitle(String title) {
        searching = true;
        sentTitle = title;
        String encodedTitle = title;
        if (title != null) {
            try {
                // Encodes the title for the query string, e.g. "a b&c" becomes "a+b%26c"; UTF-8 is
                // always supported, so the fallback to the raw title is not expected to run.
                encodedTitle = URLEncoder.encode(title, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedTitle = title;
            }
        }
        // The response returns as an HttpEvent tagged newSearchProblemList.
        OKHttpUtils.getInstance().getRequestNew(this, "/api/order/problemDetailApi/queryProblemTitleByTitle?title=" + encodedTitle, Action.newSearchProblemList);
    }

    private void setClick() {
        // Turns the last four characters of the trimmed text into a yellow, underlined link to
        // LineServiceAc, so the text needs at least four characters.
        SpannableString spanText = new SpannableString(tv.getText().toString().trim());
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SearchProblemListAc.this, LineServiceAc.class));
            }
        }, spanText.length() -4, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Transparent highlight and link movement make the span clickable
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(spanText);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops HttpEvent delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
