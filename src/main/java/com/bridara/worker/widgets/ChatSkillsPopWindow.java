/*
 * Shows a popup a quarter of the screen wide that lists the skills stored in shared preferences
 * under "sp_list". Tapping a skill saves its id in the app session, opens SocketActivity with that
 * id plus the message and entry type given to the constructor, and then closes the popup. The
 * constructor inflates and measures the content once, so showUp can place the window above an
 * anchor view.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.module.socket.adapter.ChatSkillsAdapter;
import com.bridara.worker.module.socket.bean.SocketSkills1;
import com.bridara.worker.module.socket.ui.activity.SocketActivity;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.SpUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSkillsPopWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private Context context;
    private int popupHeight;
    private int popupWidth;
    ListView listView;
    ChatSkillsAdapter adapter;
    String msg;
    int in_type;
    /**
     * The constructor replaces this list with the stored one, and the adapter is built on that
     * replacement.
     */
    List<SocketSkills1> list = new ArrayList<>();


    public ChatSkillsPopWindow(Context context, String msg, int in_type) {
        super(context);
        this.context = context;
        // This must run before dataBind, because the adapter wraps whatever list instance is
        // present at that moment.
        list = SpUtil.getList(context, "sp_list");
        this.msg = msg;
        this.in_type = in_type;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_chat, null);
        listView = mMenuView.findViewById(R.id.pop_chat_recyclerview);
        setContentView(mMenuView);
        // The background drawable is set along with focusable and outside-touchable so that a
        // touch outside the popup can dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ScreenUtils.getScreenWidth(context) / 4);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // Measuring with (0, 0) means UNSPECIFIED in both directions, so popupWidth and
        // popupHeight are the content's natural size, not the quarter-screen window width.
        mMenuView.measure(0, 0);
        popupHeight = mMenuView.getMeasuredHeight();
        popupWidth = mMenuView.getMeasuredWidth();

        dataBind();

    }



    public void onClick(View v) {
        int itemId = v.getId();
    }
    private void dataBind() {

        // The first call builds the adapter and attaches it. A later call would only refresh the
        // adapter, so it keeps the same list.
        if (adapter == null) {
            adapter = new ChatSkillsAdapter(context, list);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();

        }

        //行点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SocketSkills1 bean = adapter.getItem(position);
                Intent intent = new Intent(context, SocketActivity.class);
                intent.putExtra("skill_id", bean.getSkill_id());
                intent.putExtra("message", msg);
                intent.putExtra("in_type", in_type);
                // The skill id is also written to the app session, so it is kept outside the
                // intent extras.
                LasDApplication.mApp.getSession().set("skill",  bean.getSkill_id());
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * x is the anchor's left edge minus half the popup's natural width. For example, anchor x 400
     * with popupWidth 200 gives x 300. y is the anchor top minus popupHeight, minus px2dp(100),
     * minus width + width/2. With width 41, that last term is 41 + 20 = 61 because of integer
     * division.
     */
    public void showUp(View v,int width) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // NO_GRAVITY makes x and y offsets from the screen's top-left corner, which matches
        // getLocationOnScreen.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, (int) ((location[1] - popupHeight - DensityUtil.px2dp(100)-width-(width/2))));
    }


}
