/*
 * Lets the user pick a consultation skill from a list saved in shared preferences, then opens
 * SocketActivity for it. initView reads the message and in_type extras, and setData loads the
 * saved list and binds it to the list view. A tap forwards the chosen skill id together with both
 * extras, and also stores the id in the app session under "skill". The activity stays registered
 * with EventBus from initView until onDestroy.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.socket.adapter.ChatSkillsAdapter;
import com.bridara.worker.module.socket.bean.SocketSkills1;
import com.bridara.worker.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatTypeAc extends BaseActivity {

    @BindView(R.id.chattype_lv)
    ListView lv;

    ChatSkillsAdapter adapter;

    /**
     * setData replaces this whole list with the stored one, so the empty starting list matters
     * only before that call.
     */
    List<SocketSkills1> list = new ArrayList<>();

    String msg;
    int in_type;


    @Override
    protected void initTitle() {
        setTitleDefault("选择咨询类型");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        // A missing or empty message extra becomes an empty string, so the value passed on to
        // SocketActivity is never null.
        msg = TextUtils.isEmpty(getIntent().getStringExtra("message")) ? "" : getIntent().getStringExtra("message");

        in_type = getIntent().getIntExtra("in_type", 0);


    }

    @Override
    protected void setData() {

        // Reads the skill list saved under the "sp_list" key; the unchecked cast assumes its items
        // are SocketSkills1.
        list = (List<SocketSkills1>) SpUtil.getList(this, "sp_list");

        if (list.size() > 0) {
            Log.e("dsfdsfsdf", list.get(0).getCode() + "");

            if (DatabaseManager.getInstance() != null) {
            }
        }

        dataBindView();

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_chattype;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent httpEvent) {

        switch (httpEvent.getAction()) {


        }

    }


    private void dataBindView() {

        // The adapter is built only once and keeps the list it was given; later calls only ask it
        // to redraw.
        if (adapter == null) {
            adapter = new ChatSkillsAdapter(this, list);
            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's item supplies the skill id, while msg and in_type are passed
                // through unchanged from this activity's own intent.
                SocketSkills1 bean = adapter.getItem(i);

                Intent intent = new Intent(ChatTypeAc.this, SocketActivity.class);
                intent.putExtra("skill_id", bean.getSkill_id());
                intent.putExtra("message", msg);
                intent.putExtra("in_type", in_type);

                LasDApplication.mApp.getSession().set("skill", bean.getSkill_id());

                startActivity(intent);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
