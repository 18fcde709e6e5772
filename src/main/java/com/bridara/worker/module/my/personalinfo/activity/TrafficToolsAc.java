/*
 * Lets the user pick a usual means of transport from a fixed grid of five options. The option
 * whose name contains the incoming "str" extra is flagged on entry. A tap on a grid item records
 * its name and code and passes its position to the adapter. The save button takes the name of the
 * first flagged option and calls UpdateUserInfo, or shows a toast if there is none. The activity
 * listens for the newUpdateUserInfo_TrafficTools reply, and on success it broadcasts
 * UpdatePersonalDataEvent, returns the chosen name as the "str" result and closes.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.TrafficToolsAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.SkillsBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdatePersonalDataEvent;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.SpaceItemDecoration;
import com.bridara.worker.widgets.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrafficToolsAc extends BaseActivity {

    @BindView(R.id.traffictools_gr)
    RecyclerView gr;
    @BindView(R.id.title)
    TitleView title;
    /**
     * Holds the options in display order. Each SkillsBean's flag marks it as selected, and the
     * save button reads this flag.
     */
    private List<SkillsBean> list = new ArrayList<>();
    /**
     * Starts as the incoming extra and is overwritten with the tapped option's name.
     */
    private String traffictoolsStr;
    /**
     * Starts as "", so saving with nothing flagged shows the toast. It is never reset, so a name
     * found on an earlier save stays if no option is flagged later.
     */
    private String str = "";
    private String code;


    @Override
    protected void initTitle() {
        title.setTitle("选择常用交通工具");
        title.setRightTextButton("保存");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first flagged option counts. For example, if the first and third are
                // both flagged, "私家车" is saved.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFlag() == true) {
                        str = list.get(i).getRegion_name();
                        break;
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShort(TrafficToolsAc.this, "请选择交通工具");
                } else {
                    UpdateUserInfo();
                }
            }

        });
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        traffictoolsStr = getIntent().getStringExtra("str");

    }

    @Override
    protected void setData() {
        // The fourth constructor argument is the code, and the last option uses "0" instead of
        // continuing the sequence.
        list.add(new SkillsBean("私家车", "1", false));
        list.add(new SkillsBean("摩托车", "2", false));
        list.add(new SkillsBean("公交地铁", "3", false));
        list.add(new SkillsBean("步行", "4", false));
        list.add(new SkillsBean("其他", "0", false));
        for (int i = 0; i < list.size(); i++) {
            SkillsBean skillsBean = list.get(i);
            // This is a substring test. An incoming "公交" flags "公交地铁", and an empty incoming
            // string flags all five options.
            if (skillsBean.getRegion_name().contains(traffictoolsStr)) {
                skillsBean.setFlag(true);
            } else {
                skillsBean.setFlag(false);
            }
            list.set(i, skillsBean);
        }
        // Three columns lay the five options out as a row of three and a row of two.
        gr.setLayoutManager(new GridLayoutManager(TrafficToolsAc.this, 3));
        TrafficToolsAdapter adapter = new TrafficToolsAdapter(list, TrafficToolsAc.this);
        gr.setAdapter(adapter);
        gr.addItemDecoration(new SpaceItemDecoration(this, 7, 7));
        adapter.setIndex(-1, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                SkillsBean item = (SkillsBean) adapter.getItem(position);
                traffictoolsStr = item.getRegion_name();
                code = item.getRegion_code();
                // A tap updates traffictoolsStr, code and the adapter's index but sets no flag
                // here. The save button reads only the flags.
                adapter.setIndex(position, true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_meetingroom_addroom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_meetingroom_addroom:
                break;

        }
    }


    private void UpdateUserInfo() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_traffictools;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // Only this action is handled, and replies for any other action are ignored.
            case newUpdateUserInfo_TrafficTools://修改交通工具
                if (event.getCode() == 200) {
                    event.getData();
                    ToastUtil.showShort(TrafficToolsAc.this, "修改成功");
                    // Tells other listeners, such as personal-data screens, to reload.
                    EventBus.getDefault().post(new UpdatePersonalDataEvent());
                    Intent intent = new Intent();
                    // The result carries str, the flagged name picked on save, not
                    // traffictoolsStr.
                    intent.putExtra("str", str);
                    setResult(RESULT_OK, intent);
                    TrafficToolsAc.this.finish();
                } else {
                    ToastUtil.showShort(TrafficToolsAc.this, event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so replies stop arriving once the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }


}
