/*
 * Shows a list of consultation skills loaded from shared preferences. Tapping one opens
 * SocketActivity with the chosen skill id, plus the message and in_type extras that this
 * fragment's host activity was started with. initView(View) reads those extras into fields,
 * setData loads and binds the list, and the item listener reads the fields later, so the extras
 * must be read before any row can be tapped. The fragment registers on EventBus when its view is
 * created and unregisters in onDestroy.
 */
package com.bridara.worker.module.socket.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.socket.adapter.ChatSkillsAdapter;
import com.bridara.worker.module.socket.bean.SocketSkills1;
import com.bridara.worker.module.socket.ui.activity.SocketActivity;
import com.bridara.worker.util.SpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {


    @BindView(R.id.chattype_lv)
    ListView lv;

    View view;
    ChatSkillsAdapter adapter;
    /**
     * Never null after initView: a missing or empty message extra is stored as "", so the value
     * passed on to SocketActivity is always a string.
     */
    String msg;
    /**
     * Defaults to 0 when the host intent carries no in_type extra.
     */
    int in_type;
    List<SocketSkills1> list;

    @Override
    protected void initTitle() {
        setTitle("选择咨询类型");

    }

    @Override
    protected void initView(View inflate) {
         msg = TextUtils.isEmpty(getActivity().getIntent().getStringExtra("message")) ? "" : getActivity().getIntent().getStringExtra("message");
         in_type = getActivity().getIntent().getIntExtra("in_type", 0);
    }

    @Override
    protected void setData() {

        // The list is read under the fixed preference key sp_list, and the adapter is later built
        // over this same list object.
        list = SpUtil.getList(getActivity(), "sp_list");

        if (list.size() > 0) {

            Log.e("dsfdsfsdf", "" + list.get(0).getCode());

            if (DatabaseManager.getInstance() != null) {

            }

        }

        dataBindView();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_chattype, null);
        // Registration happens on each view creation and is undone only in onDestroy;
        // EventBus.register needs at least one @Subscribe method on the subscriber, which
        // onEventMainThread provides.
        EventBus.getDefault().register(this);
        return view;

    }

    @Override
    public void onClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent httpEvent) {

        switch (httpEvent.getAction()) {
            default:
                break;
        }
    }

    private void dataBindView() {
        // The adapter is created once; on later calls it is only notified, while the item listener
        // is set again each time.
        if (adapter == null) {
            adapter = new ChatSkillsAdapter(getActivity(), list);
            lv.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SocketSkills1 bean = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), SocketActivity.class);
                intent.putExtra("skill_id", bean.getSkill_id() );
                intent.putExtra("message", msg);
                intent.putExtra("in_type", in_type);

                // Besides the intent extra, the skill id is stored in the application session
                // under the key skill before the activity starts.
                LasDApplication.mApp.getSession().set("skill",bean.getSkill_id());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in view creation; without it EventBus would keep a reference
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
