/*
 * Pairs a list of fragments with a list of title beans by index for a ViewPager, and builds the
 * custom tab views a TabLayout shows for each page. The page count comes only from the fragment
 * list. Titles and counts are looked up at the same position; a missing title becomes empty text
 * and a missing count is left out. Every tab view is a vertical, centred LinearLayout holding one
 * or two single-line TextViews whose colour follows the selected state.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.MyWorkOrderBean;

import java.util.List;

/**
 * 标签页 + ViewPager 的适配器：第 i 页是 fragments[i]，标题取 titles[i].getTitle()。
 * getTabView* 生成 TabLayout 的自定义标签视图；标签被选中时 TabLayout 会把视图设为 selected，
 * 文字颜色随之在橙色和黑色之间切换。
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    /**
     * Only getTitle is read from these beans.
     */
    private List<MyWorkOrderBean> titles;
    /**
     * 每个标签下显示的数量（工单列表用），与 titles 一一对应；可为 null
     */
    private List<String> numList;
    private int type;

    public NewsFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<MyWorkOrderBean> titles) {
        // Both short constructors differ only in argument order; each passes type 0 and no count
        // list.
        this(context, 0, fm, fragments, titles, null);
    }

    public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<MyWorkOrderBean> titles, Context context) {
        this(context, 0, fm, fragments, titles, null);
    }

    public NewsFragmentPagerAdapter(Context context, int type, FragmentManager fm, List<Fragment> fragments, List<MyWorkOrderBean> titles, List<String> numList) {
        super(fm);
        this.context = context;
        this.type = type;
        this.fragments = fragments;
        this.titles = titles;
        this.numList = numList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 调用方每次刷新都会新建一批 fragment 再换上新的适配器。用 fragment 对象本身作 id，
     * 新建的 fragment 就不会被 FragmentManager 里同位置的旧 fragment 顶替。
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names each fragment it adds with this id. A different fragment
        // object at the same position therefore gets a new name and is not matched to an earlier
        // one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The checks run in order: a null list, a position past the end and a null bean each
        // return "" before getTitle is called.
        if (titles == null || position >= titles.size() || titles.get(position) == null) {
            return "";
        }
        String title = titles.get(position).getTitle();
        return title == null ? "" : title;
    }

    /**
     * 物料申请状态的标签：只有标题，15sp。
     */
    public View getTabView_MaterialList(Context context, int position) {
        LinearLayout layout = newTabLayout(context);
        layout.addView(newTitleView(context, getPageTitle(position), 15));
        return layout;
    }

    /**
     * 消息/通知的标签：只有标题，字号由调用方给出（sp）。
     */
    public View getTabView(int position, float textSizeSp, int type) {
        // Uses the adapter's own context, while the other two tab builders take one as an
        // argument.
        LinearLayout layout = newTabLayout(context);
        layout.addView(newTitleView(context, getPageTitle(position), textSizeSp));
        return layout;
    }

    /**
     * 工单列表的标签：上面是状态名，下面是该状态的工单数（numList 中没有时不显示数量）。
     */
    public View getTabView_OrderList(Context context, int position) {
        LinearLayout layout = newTabLayout(context);
        layout.addView(newTitleView(context, getPageTitle(position), 14));
        // A count is shown only where the count list has an entry. For example, 5 titles with 3
        // counts show numbers under the first three tabs only.
        if (numList != null && position < numList.size()) {
            TextView tvNum = newTitleView(context, numList.get(position), 12);
            layout.addView(tvNum);
        }
        return layout;
    }

    private LinearLayout newTabLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Width wraps its text, and height fills the tab strip.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView newTitleView(Context context, CharSequence text, float sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        // SP units scale with the user's font-size setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int orange = context.getResources().getColor(R.color.bridara_txt_orage);
        int black = context.getResources().getColor(R.color.black_28);
        // ColorStateList takes the first matching state set, so a selected tab gets orange. The
        // empty set matches every other state and gives black; put first, it would match every
        // state.
        tv.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{orange, black}));
        return tv;
    }
}
