/*
 * Shows the members of the user's current team in a list. Whoever creates it passes a JSON array
 * of teams and a leader id, which onCreateView reads back from the arguments. It then calls
 * initview, which finds the list and count views and hands off to initData. initData parses the
 * JSON and then binds the adapter. Only the last team in the array is shown: its member count
 * fills the counter, its name becomes Team1Fragment's title, and its name and id go to the detail
 * screen that opens from the user's own row.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.activity.MyJoinTeamAc;
import com.bridara.worker.adapter.MyMemberAdapter;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Page shown when the user already belongs to a team. It is built from a JSON array of teams plus
 * a leader id, kept in the arguments so that a system-recreated instance still has them.
 */
@SuppressLint("ValidFragment")
/**
 * 我的团队下的子页面，用于显示如果没有team已经加入team的页面
 */
public class TeamJoinFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ListView lv;
    private SharedPreferencesUtils sp;
    private MyMemberAdapter adapter;
    private List<TeamInfo.TechnicianListBean> mList = new ArrayList<>();
    /**
     * Stays an empty string until JsonToBean copies the last team's id into it.
     */
    String groupid ="";
    private TextView tvCount;
    String teamNameStr;
    private String json;
    int leader_technician;

    /**
     * Used when the system recreates the fragment; the data then comes only from the arguments
     * saved with the instance.
     */
    public TeamJoinFragment(){

    }

    /**
     * The values go into the arguments Bundle rather than fields so they outlive recreation;
     * onCreateView reads them back under the same keys "json" and "leader_technician".
     */
    public TeamJoinFragment(String json,int leader_technician) {
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putInt("leader_technician", leader_technician);
        setArguments(args);
    }
    /**
     * onCreateView(LayoutInflater inflater,
     * ViewGroup container, Bundle savedInstanceState) inflater参数：这个参数是用来把布局文件显示到界面上的。除此之外，它就没什么
     * 作用了。 container参数：代表父控件（Fragment会有一个父控件），该View是否附加到该父类中无所谓，因为在设置后系统会
     * 自动进行附加的。 savedInstanceState参数：Bundle参数可以让Fragment在被回收之后，通过该参数重新创建回原来的状态。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        view = inflater.inflate(R.layout.activity_teamjoin, null);//加入团队界面
        // Arguments are read before initview because parsing in initData needs json and the
        // adapter needs leader_technician.
        sp = SharedPreferencesUtils.getInstance();
        json = getArguments().getString("json");
        leader_technician = getArguments().getInt("leader_technician");
        //初始化布局
        initview();
        return view;
    }
    /**
     * @Description:给adapter赋值
     */
    private void setData1() {
        // The adapter gets the leader id along with the member list; the same adapter later
        // supplies the "tz" extra through getTuanZStr.
        adapter = new MyMemberAdapter(getActivity(),mList,leader_technician);
        lv.setAdapter(adapter);
        //项目条目点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamInfo.TechnicianListBean bean = (TeamInfo.TechnicianListBean) adapter.getItem(position);
                // Only the row whose mobile matches the phone stored under "phone" (default empty)
                // opens the detail screen; taps on other members' rows do nothing.
                if(bean.getMobile().equals(sp.get(getActivity(),"phone",""))){
                    Intent intent = new Intent(getActivity(), MyJoinTeamAc.class);
                    intent.putExtra("phone",bean.getMobile());
                    intent.putExtra("groupname",teamNameStr);
                    intent.putExtra("groupid",groupid);
                    intent.putExtra("tz",adapter.getTuanZStr());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * @Description:初始化数据
     */
    private void initData() {
        // Parsing must come first: JsonToBean replaces mList, so binding first would hand the
        // adapter the empty initial list.
        JsonToBean();
        setData1();
    }
    /**
     * @Description:解析Json数据(解析已经加入的team)
     */
    private List<TeamInfo.TechnicianListBean> JsonToBean() {
        //创建Gson对象
        Gson gson = new Gson();
        //解析Json数据
        List<TeamInfo> teaminfo = gson.fromJson(json,new TypeToken<List<TeamInfo>>(){}.getType());
        //获取的是最后一组团队数据
        int len = teaminfo.size()-1;
        // Index len is the last team; with three teams in the array, len is 2.
        teamNameStr = teaminfo.get(len).getGroup_name();
        groupid = teaminfo.get(len).getGroup_id()+"";
        mList = teaminfo.get(len).getTechnicianList();//获取team中的成员
        // The count is the member list size plus a suffix, e.g. 5 members gives "5人".
        tvCount.setText(mList.size() + "人");
        // Writes the team name into the title held statically by Team1Fragment.
        Team1Fragment.title.setTitle(teamNameStr);
        return mList;
    }
    /**
     * @Description:初始化布局
     */
    private void initview() {
        lv = (ListView) view.findViewById(R.id.teamtoal_lv);
        tvCount = (TextView) view.findViewById(R.id.teamjoin_tv_count);
        // Runs after both views are found because JsonToBean writes tvCount and setData1 uses lv.
        initData();
    }
    @Override
    public void onClick(View v) {
        // No view ids are handled, so any click routed here has no effect.
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics times the page under the class name.
        MobclickAgent.onPageStart(getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
