/*
 * Shows a full-screen popup with teams as the groups of an expandable list and their members as
 * the children, and lets the user pick one member to hand to the host through
 * OnTeamPopWindowListener. While it is being built, it starts one background thread per member.
 * Each thread posts a request for that member's schedule over the next seven days and writes the
 * parsed result back onto the same member objects in teamList, which the adapter also displays. A
 * child click records the picked member and its team, and the confirm button reads them.
 * Dismissing resets the adapter and interrupts the request threads.
 */
package com.bridara.worker.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.adapter.MyExpandListAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.NewHttpResponse;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TeamPopWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private View mMenuView;
    private Context context;
    /**
     * The host itself, cast from the constructor's context; transOrder is called on it when the
     * user confirms a pick.
     */
    OnTeamPopWindowListener onTeamPopWindowListener;
    DisplayMetrics dm2;
    TextView tvSize, tvNo, tvOk;

    MyExpandListAdapter myExpandListAdapter;
    List<TeamListBean> teamList;
    ExpandableListView expandListView;
    /**
     * The current pick, set by a child click, cleared by the cancel button and required by the
     * confirm button.
     */
    TeamListBean.MembersBean membersBean;
    TeamListBean teamListBean;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Holds every thread that setPlanSchedule starts, so closeThreads can interrupt them when the
     * popup is dismissed.
     */
    private List<Thread> threadList = new ArrayList<Thread>();
    private OkHttpClient mClient = new OkHttpClient();

    public TeamPopWindow(Context context, List<TeamListBean> teamList) {
        super(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // Replaces the default client from the field initializer with one that waits up to 60
        // seconds to connect, read and write.
        mClient = builder.build();
        dm2 = context.getResources().getDisplayMetrics();
        this.context = context;
        // The context must implement OnTeamPopWindowListener, or this cast throws
        // ClassCastException; the calls below also cast it to Activity.
        onTeamPopWindowListener = (OnTeamPopWindowListener) context;
        this.teamList = teamList;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_jiedan11, null);
        this.setContentView(mMenuView);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
        // Neither focusable nor closed by outside touches, so the two buttons are the way the user
        // leaves the popup.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // The schedule requests start before the adapter exists; their threads fill in the same
        // member objects that the adapter is handed below.
        setPlanSchedule();

        expandListView = (ExpandableListView) mMenuView.findViewById(R.id.pop_jiedan_lv);

        myExpandListAdapter = new MyExpandListAdapter(context, expandListView, teamList);
        expandListView.setAdapter(myExpandListAdapter);
        // Opens the first team at start, so teamList needs at least one group here.
        expandListView.expandGroup(0);
        expandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //展开一个group时调用，其他已经展开的组都折叠，保证只展开一个Group
                int count = expandListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandListView.collapseGroup(i);
                    }
                }
            }
        });
        expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Records the clicked member and its team so the confirm button can pass both to
                // the host.
                membersBean = (TeamListBean.MembersBean) myExpandListAdapter.getChild(groupPosition, childPosition);
                teamListBean = (TeamListBean) myExpandListAdapter.getGroup(groupPosition);
                myExpandListAdapter.setSelect(groupPosition, childPosition);
                // Collapsing and then re-expanding the same group rebuilds its child rows, so the
                // selection set just above shows on screen.
                expandListView.collapseGroup(groupPosition);
                expandListView.expandGroup(groupPosition);
                // Returning true marks the click as handled.
                return true;
            }
        });
        tvSize = (TextView) mMenuView.findViewById(R.id.pop_jiedan_tvsize);
        tvNo = (TextView) mMenuView.findViewById(R.id.pop_jiedan_tvno);
        tvOk = (TextView) mMenuView.findViewById(R.id.pop_jiedan_tvok);
        tvNo.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_jiedan_tvno:
                // Cancel drops any pick before closing, so a later confirm cannot reuse it.
                membersBean = null;
                dismiss();
                break;
            case R.id.pop_jiedan_tvok:
                // Confirm only closes once a member has been picked; otherwise it shows a short
                // toast and the popup stays open.
                if (membersBean != null) {
                    onTeamPopWindowListener.transOrder(membersBean, teamListBean);
                    dismiss();
                } else {
                    ToastUtil.showShort("请选择团员");
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Runs after every dismissal, from either button or any other dismiss call, so the
        // adapter's selection state and the pending requests are always cleared.
        myExpandListAdapter.resetData();
        closeThreads();

    }

    // Loads the coming week's schedule of every team member, one request thread per member
    private void setPlanSchedule() {

        String urlPost = OKHttpUtils.getBaseUrl() + "/api/tech/m/technician/findTimeSlotSchedule";
        Calendar calendar = Calendar.getInstance();
        String beginDate = DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
        // The window runs from today to seven days later, so day 1 gives an end of day 8, both
        // formatted as yyyy-MM-dd.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        String endDate = DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");

        try {
            // One JSON object is reused for every member, so each pass overwrites its fields
            // before it is serialized into that member's body.
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < teamList.size(); i++) {
                for (int j = 0; j < teamList.get(i).getMembers().size(); j++) {
                    String tId = teamList.get(i).getMembers().get(j).getTechnicianId();
                    jsonObject.put("beginDate", beginDate);
                    jsonObject.put("endDate", endDate);
                    if (!StringUtil.isEmpty(tId)) {
                        jsonObject.put("technicianId", tId);
                    } else {
                        // Without this removal, a member with an empty id would be sent with the
                        // previous member's technicianId.
                        jsonObject.remove("technicianId");
                    }
                    RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                    // Sends an empty Authorization header when the session holds no
                    // newApiAuthorization value.
                    String authorization = StringUtil.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization")) ? "" : LasDApplication.getApp().getSession().get("newApiAuthorization");
                    final Request request = new Request.Builder()
                            .tag(context)
                            .header("Authorization", authorization)
                            .header("User-Agent", "android")
                            .url(urlPost)
                            .post(body)
                            .build();
                    // Captures the loop indices as finals so the thread can find its own member in
                    // teamList.
                    final int finalJ = j;
                    final int finalI = i;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Response response = mClient.newCall(request).execute();
                                try {
                                if (response.isSuccessful()) {
                                    byte[] bytes = response.body().source().readByteArray();
                                    String data = new String(bytes);
                                    // The response body is parsed as a JSON object whose top level
                                    // carries the status, success flag and a "list" field.
                                    if (data != null && data.length() > 0) {
                                        JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
                                        Gson gson = GsonUtils.getInstance();
                                        NewHttpResponse httpResult = gson.fromJson(jsonObject.toString(), NewHttpResponse.class);
                                        httpResult.getCode();
                                        int status = httpResult.getStatus();
                                        if (TextUtils.isEmpty(httpResult.getMsg())) {
                                            if (!TextUtils.isEmpty(httpResult.getMessage())) {
                                                httpResult.getMessage();
                                            }
                                        } else {
                                            httpResult.getMsg();
                                        }
                                        // Only a response that is not status 500 and reports
                                        // success has its "list" array read as the member's
                                        // schedule days.
                                        if (status != 500 && httpResult.isSuccess()) {
                                            String json = jsonObject.getString("list");
                                            Gson gson2 = new Gson();
                                            List<PlanScheduleBean> planDateList = gson2.fromJson(json, new TypeToken<List<PlanScheduleBean>>() {
                                            }.getType());
                                            // Written from the worker thread straight into the
                                            // shared team data, so the adapter only sees it the
                                            // next time it reads that member.
                                            teamList.get(finalI).getMembers().get(finalJ).setPlanScheduleBeanList(planDateList);
                                            if (planDateList != null && !planDateList.isEmpty()) {
                                            // Marks the first returned day as selected and copies
                                            // its time slots onto that same first day.
                                            teamList.get(finalI).getMembers().get(finalJ).getPlanScheduleBeanList().get(0).setSelect(true);
                                            if (planDateList.get(0).getTimeSlots() != null) {
                                                teamList.get(finalI).getMembers().get(finalJ).getPlanScheduleBeanList().get(0).setTimeSlots(planDateList.get(0).getTimeSlots());
                                            }
                                            }
                                        }

                                    }
                                }
                                } finally {
                                    // Closes the response whether parsing succeeds or throws.
                                    response.close();
                                }
                            } catch (JSONException e) {
                                // Parse and network failures are only printed, and the member's
                                // schedule is left as it was.
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                    threadList.add(thread);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Interrupts every thread that was started and empties the list, so a second call does
     * nothing.
     */
    public void closeThreads() {
        for (int i = 0; i < threadList.size(); i++) {
            if (null != threadList.get(i)) {
                Thread t = threadList.get(i);
                t.interrupt();
            }
        }
        threadList.clear();
    }

    /**
     * Implemented by the host, which receives the confirmed member together with the team it
     * belongs to.
     */
    public interface OnTeamPopWindowListener {
        void transOrder(TeamListBean.MembersBean membersBean, TeamListBean teamListBean);
    }
}
