/*
 * Backs an expandable list whose groups are teams and whose children are the team members, read
 * directly from the team list passed in. A single selection is kept in the adapter as a group and
 * child index pair rather than on the beans, and setSelect and resetData redraw after changing it.
 * Each member row turns that member's schedule list into one line of daily totals and shows a
 * loading text while the list is null or empty. A schedule filled in later appears only after the
 * row is redrawn. Ids are plain positions and are not stable.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.TeamListBean;

import java.util.List;

/**
 * 转单弹窗：一级是团队，二级是团员。团员行显示姓名、电话、安装单量，以及一周内每天已约的单数
 * （排期由 TeamPopWindow 在后台逐个加载，行重新绘制时才显示）。
 * setSelect 记住被点的团员，resetData 清除选择。
 */
public class MyExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ExpandableListView expandableListView;
    private List<TeamListBean> teamList;
    /**
     * Both indices start at -1, which no real position equals, so no row shows as checked.
     */
    private int selectGroup = -1;
    private int selectChild = -1;

    public MyExpandListAdapter(Context context, ExpandableListView expandableListView, List<TeamListBean> teamList) {
        this.context = context;
        this.expandableListView = expandableListView;
        this.teamList = teamList;
    }

    /**
     * 选中 groupPosition 组的第 childPosition 个团员（同一时间只有一个）
     */
    public void setSelect(int groupPosition, int childPosition) {
        selectGroup = groupPosition;
        selectChild = childPosition;
        // Redraw so the previously checked row unchecks and the new one checks.
        notifyDataSetChanged();
    }

    /**
     * 清除选中的团员
     */
    public void resetData() {
        selectGroup = -1;
        selectChild = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return teamList == null ? 0 : teamList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null member list counts as zero children, so such a team shows as an empty group.
        List<TeamListBean.MembersBean> members = teamList.get(groupPosition).getMembers();
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return teamList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return teamList.get(groupPosition).getMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first member of every team gets 0.
        // hasStableIds returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team, parent, false);
        }
        TeamListBean bean = teamList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.itemteam_tv_teamname)).setText("团队名称:" + bean.getGroupName());
        ((TextView) convertView.findViewById(R.id.itemteam_tv_teamid)).setText("团队编号:" + bean.getGroupNo());
        ((TextView) convertView.findViewById(R.id.itemteam_tv_teamleader)).setText(bean.getLeaderName());
        ((TextView) convertView.findViewById(R.id.itemteam_tv_teamnum)).setText(getChildrenCount(groupPosition) + "人");
        ((TextView) convertView.findViewById(R.id.itemteam_tv_createtime)).setText(isExpanded ? "收起" : "展开");
        // The delete icon from the shared team row layout is hidden in this list.
        convertView.findViewById(R.id.itemteam_iv_del).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_pop_member, parent, false);
        }
        TeamListBean.MembersBean bean = teamList.get(groupPosition).getMembers().get(childPosition);
        ((TextView) convertView.findViewById(R.id.item_team_pop_member_tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.item_team_pop_member_tv_phone)).setText(bean.getMobile());
        ((TextView) convertView.findViewById(R.id.item_team_pop_member_tv_num)).setText("安装" + bean.getInstallNum() + "单");
        ((TextView) convertView.findViewById(R.id.item_team_pop_member_tv_schedule)).setText(scheduleText(bean.getPlanScheduleBeanList()));
        // Both indices must match. The same child index in a different group does not show as
        // checked.
        boolean selected = groupPosition == selectGroup && childPosition == selectChild;
        ((ImageView) convertView.findViewById(R.id.item_team_pop_member_iv_check))
                .setImageResource(selected ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
        return convertView;
    }

    /**
     * 例如 "05-06 已约2单  05-07 已约0单 …"；排期未加载时显示 "排期加载中"
     */
    private String scheduleText(List<PlanScheduleBean> schedule) {
        // Null and empty are both read as not loaded, so a member whose schedule comes back empty
        // keeps showing the loading text.
        if (schedule == null || schedule.isEmpty()) {
            return "排期加载中";
        }
        StringBuilder sb = new StringBuilder();
        for (PlanScheduleBean day : schedule) {
            // The day's total is the sum of num over all its time slots. A null slot list counts
            // as 0.
            int num = 0;
            if (day.getTimeSlots() != null) {
                for (PlanScheduleBean.TimeSlotsBean slot : day.getTimeSlots()) {
                    num += slot.getNum();
                }
            }
            // The pattern removes four digits and a dash only at the start, so a year-month-day
            // string keeps just its month-day part. Other forms are left unchanged, and a null
            // date gives an empty string.
            String date = day.getPlanDate() == null ? "" : day.getPlanDate().replaceFirst("^\\d{4}-", "");
            // The two-space separator goes only between entries, never before the first one.
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(date).append(" 已约").append(num).append("单");
        }
        return sb.toString();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on member rows reach the list's child-click listener.
        return true;
    }
}
