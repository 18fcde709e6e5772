/*
 * Covers the work-order detail screens reached from the status tabs of the work-order tab, against
 * ServerRule's server. The tests accept, refuse and transfer orders, check the read-only revisit
 * and booked states with their timeline, sample, appraisal and delivery screens, and send order
 * feedback. Every test goes through openOrder. It logs in, selects a status tab, taps the order's
 * row, checks which detail activity class the row opens, and waits for that screen's requests.
 * openOrder keeps the home screen in main so showTab and tabCount can read the tab counts and rows
 * afterwards. Every click goes through tap, which lets 100 ms pass after it.
 */
package com.bridara.worker.module.workorder.ui;

import static com.bridara.worker.tools.Ui.orderIds;
import static com.bridara.worker.tools.Ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.bean.OrderFeedBackListBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.module.workorder.ui.activity.EvaluationdetailsAc;
import com.bridara.worker.module.workorder.ui.activity.LookSamplelAc;
import com.bridara.worker.module.workorder.ui.activity.ProInstallAc;
import com.bridara.worker.module.workorder.ui.activity.RejectWorkOrderAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opening an order from its status list: accept, refuse, transfer, the read-only later states, feedback. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Tab indexes in the 11-tab layout; indexes not named here are tabs these tests do not use.
     */
    private static final int ALL = 0, TO_ACCEPT = 1, TO_BOOK = 2, TO_VISIT = 5, TO_REVISIT = 9, REVISITED = 10;

    @Rule
    public ServerRule stub = new ServerRule();

    /**
     * Set only by openOrder, so showTab and tabCount work only after it has run in the same test.
     */
    private MainActivity main;

    @Test
    public void acceptingASharedOrderMovesItToTheToBookList() {
        WorkDetailsPlanDateStandbyAc detail = openOrder(TO_ACCEPT, "S2024001", WorkDetailsPlanDateStandbyAc.class);
        // Before acceptance the customer's name is hidden behind a placeholder text.
        UiWait.awaitEquals("接单后可见", () -> text(detail, R.id.neworder_tv_username));
        assertTrue(UiWait.until(() -> detail.findViewById(R.id.orderdetails_ll_jiedan).isShown(), 5000));

        tap(detail.findViewById(R.id.orderdetails_btn_jiedan));
        UiWait.awaitEquals("接单成功，请及时联系客户预约安装日期", ShadowToast::getTextOfLatestToast);
        // After accepting, the screen finishes and starts a fresh copy of itself. That copy's
        // intent is started as reloaded, which shows the new status.
        UiWait.until(() -> detail.isFinishing() && shadowOf(detail).peekNextStartedActivity() != null, 5000);
        WorkDetailsPlanDateStandbyAc reloaded = Screens.start(WorkDetailsPlanDateStandbyAc.class,
                shadowOf(detail).getNextStartedActivity());
        UiWait.until(() -> "待预约".equals(text(reloaded, R.id.neworder_tv_workstatus)), 5000);
        UiWait.awaitEquals("李女士", () -> text(reloaded, R.id.neworder_tv_username));
        assertTrue(UiWait.until(() -> reloaded.findViewById(R.id.orderdetails_ll_yuyue).isShown(), 5000));
        assertFalse(reloaded.findViewById(R.id.orderdetails_ll_jiedan).isShown());

        // Accepting moves the order between counters: to-accept drops to 0 and to-book reads 3.
        UiWait.awaitEquals("0", () -> tabCount(TO_ACCEPT));
        assertEquals("3", tabCount(TO_BOOK));
        RecyclerView toBook = showTab(TO_BOOK);
        assertTrue(UiWait.until(() -> orderIds(toBook).contains("S2024001"), 5000));
    }

    @Test
    public void refusingAnOrderNeedsACauseAndTheOrderLeavesTheTechnician() {
        WorkDetailsPlanDateStandbyAc detail = openOrder(TO_ACCEPT, "S2024001", WorkDetailsPlanDateStandbyAc.class);
        tap(detail.findViewById(R.id.orderdetails_btn_reject));
        RejectWorkOrderAc reject = Screens.start(RejectWorkOrderAc.class, shadowOf(detail).getNextStartedActivity());
        Spinner causes = reject.findViewById(R.id.rework_sp);
        // Five causes load. Submitting with the first entry selected is refused with "请选择拒单原因",
        // and position 1 is accepted.
        UiWait.until(() -> causes.getAdapter() != null && causes.getAdapter().getCount() == 5, 5000);

        tap(reject.findViewById(R.id.addextracharges_btn));
        UiWait.awaitEquals("请选择拒单原因", ShadowToast::getTextOfLatestToast);

        causes.setSelection(1); // 距离太远
        // Gives the spinner's selection time to take effect before the tap.
        UiWait.until(() -> false, 200);
        tap(reject.findViewById(R.id.addextracharges_btn));
        UiWait.awaitEquals("工单号：S2024001已拒绝执行，平台已收回，将派给其他技师", ShadowToast::getTextOfLatestToast);
        UiWait.awaitEquals("0", () -> tabCount(TO_ACCEPT));
        // The 全部 total drops to 11 because the refused order leaves the technician.
        assertEquals("11", tabCount(ALL));
    }

    @Test
    public void aTeamLeaderTransfersAnOrderToAMemberAndItLeavesHisLists() {
        WorkDetailsPlanDateStandbyAc detail = openOrder(TO_BOOK, "S2024003", WorkDetailsPlanDateStandbyAc.class);
        View transfer = detail.findViewById(R.id.orderdetails_btn_zhuandan);
        assertTrue(transfer.isShown());
        // The transfer popup is built from teamList, which only arrives with the details.
        assertTrue("the leader's teams arrive with the details", UiWait.until(() -> detail.teamList != null, 5000));

        tap(transfer);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        // Confirming with no member picked is refused with a toast.
        tap(content.findViewById(R.id.pop_jiedan_tvok));
        UiWait.awaitEquals("请选择团员", ShadowToast::getTextOfLatestToast);
        ExpandableListView members = content.findViewById(R.id.pop_jiedan_lv);
        // Flat positions in the expandable list: 0 is the first team's header, 1 its leader, 2 the
        // next member.
        members.performItemClick(null, 2, 0); // 赵师傅, the member after the leader in the first team
        tap(content.findViewById(R.id.pop_jiedan_tvok));

        UiWait.awaitEquals("转单成功！", ShadowToast::getTextOfLatestToast);
        // After the transfer only one order is left to book, S2024002.
        UiWait.awaitEquals("1", () -> tabCount(TO_BOOK));
        showTab(ALL); // every tab hears every list reply: let the 全部 tab's own arrive first
        RecyclerView toBook = showTab(TO_BOOK);
        UiWait.awaitEquals(List.of("S2024002"), () -> orderIds(toBook));
    }

    @Test
    public void anOrderWaitingForTheRevisitShowsItsDetailsTimelineAndGuidance() {
        WorkDetailsShenHeStandbyAc detail = openOrder(TO_REVISIT, "S2024007", WorkDetailsShenHeStandbyAc.class);
        UiWait.awaitEquals("待回访", () -> text(detail, R.id.neworder_tv_workstatus));
        UiWait.awaitEquals("郑女士", () -> text(detail, R.id.neworder_tv_username));
        // The count of additional cost items is 1.
        UiWait.awaitEquals("1", () -> text(detail, R.id.workdetails_tv_additionalcosts)); // 高空作业费
        assertFalse(detail.findViewById(R.id.orderdetails_ll_evaluation).isShown()); // not appraised yet

        tap(detail.findViewById(R.id.neworder_tv_productinfo));
        assertTrue(detail.findViewById(R.id.productproblembase_ll).isShown());
        // Tapping product info expands a section with 3 problem rows and 1 video.
        UiWait.awaitEquals(3, () -> ((RecyclerView) detail.findViewById(R.id.productproblembase_recyclerview)).getAdapter().getItemCount());
        UiWait.awaitEquals(1, () -> ((RecyclerView) detail.findViewById(R.id.neworder_productvideo_recyclerview)).getAdapter().getItemCount());

        tap(detail.findViewById(R.id.orderdetails_ll_worktimeline));
        WorkDetailsTimeLineAc timeline = Screens.start(WorkDetailsTimeLineAc.class, shadowOf(detail).getNextStartedActivity());
        LinearLayout steps = timeline.findViewById(R.id.timeline_ll);
        UiWait.awaitEquals(6, steps::getChildCount); // 推单, 接单, 预约, 签到, 完工, 核销
        // The fourth step, at index 3, is the sign-in.
        assertEquals("签到时间:", ((TextView) steps.getChildAt(3).findViewById(R.id.tx_action)).getText().toString());
        assertTrue(UiWait.until(() -> timeline.findViewById(R.id.hexiao_tvintsllimg).isShown(), 5000)); // no install photos yet

        tap(detail.findViewById(R.id.orderdetails_ll_looksample));
        Intent sample = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookSamplelAc.class.getName(), sample.getComponent().getClassName());
        // The sample screen gets the order's subcategory number, 1001, as an extra.
        assertEquals("1001", sample.getStringExtra("subcategoryNo"));
        // The sample and install-guide screens are only started, to check that each opens; nothing
        // on them is asserted.
        Screens.start(LookSamplelAc.class, sample);
        tap(detail.findViewById(R.id.orderdetails_ll_pro_install));
        Screens.start(ProInstallAc.class, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aRevisitedOrderThatIsPaidShowsItAsBooked() {
        WorkDetailsJieSuanStandbyAc detail = openOrder(REVISITED, "S2024008", WorkDetailsJieSuanStandbyAc.class);
        UiWait.awaitEquals("已入账", () -> text(detail, R.id.neworder_tv_workstatus));
        UiWait.awaitEquals("已回访", () -> text(detail, R.id.inclue_customerinfo_tv_conutdown_str));
        UiWait.awaitEquals("1", () -> text(detail, R.id.workdetails_tv_additionalcosts)); // 远程费

        // The appraisal row appears only for an appraised order; this wait's result is ignored,
        // and the score check below fails instead.
        UiWait.until(() -> detail.findViewById(R.id.orderdetails_ll_evaluation).isShown(), 5000);
        UiWait.awaitEquals("4分", () -> text(detail, R.id.orderdetails_tv_pingfen)); // (5 + 4 + 4) / 3
        tap(detail.findViewById(R.id.orderdetails_ll_evaluation));
        EvaluationdetailsAc appraisal = Screens.start(EvaluationdetailsAc.class, shadowOf(detail).getNextStartedActivity());
        UiWait.awaitEquals("5分", () -> text(appraisal, R.id.evaluation_tv_intsalls));
        UiWait.awaitEquals("师傅很专业，安装很快", () -> text(appraisal, R.id.evaluation_tv_remark));
    }

    @Test
    public void aTmallOrderToVisitShowsTheDeliveryOfItsGoods() {
        WorkDetailsSginInStandbyAc detail = openOrder(TO_VISIT, "S2024010", WorkDetailsSginInStandbyAc.class);
        // The delivery row appears only for this order; its status text comes from the delivery
        // data.
        UiWait.until(() -> detail.findViewById(R.id.orderdetails_tv_logisticsinfo).isShown(), 5000);
        UiWait.awaitEquals("运输中", () -> text(detail, R.id.orderdetails_tv_expressstatus));
        tap(detail.findViewById(R.id.orderdetails_tv_logisticsinfo));
        LogisticsInfoAc delivery = Screens.start(LogisticsInfoAc.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView traces = delivery.findViewById(R.id.traceRv);
        UiWait.awaitEquals(2, () -> traces.getAdapter().getItemCount());
        // The first trace row holds this message.
        assertEquals("快件已到达南京玄武营业点", Ui.text(Ui.row(traces, 0), R.id.item_trace_tv_message));
    }

    @Test
    public void theOrdersFeedbackIsListedAndAReplyReachesTheServer() {
        WorkOrderDetailFeedBackAc feedback = openFeedback();
        Spinner topics = feedback.findViewById(R.id.order_feedback_sp);
        // The five topics must load before the spinner can be used.
        UiWait.until(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 5, 5000);

        // The history is opened by the "反馈记录" text in the title bar.
        tap(Ui.findText(feedback.findViewById(R.id.title), "反馈记录"));
        Intent history = shadowOf(feedback).getNextStartedActivity();
        WorkOrderDetailFeedBackListAc list = Screens.start(WorkOrderDetailFeedBackListAc.class, history);
        RecyclerView given = list.findViewById(R.id.workorderdetailfeedbacklist_recyclerview);
        // feedbackOf reads the adapter's data, so it works even for rows that are not bound yet.
        UiWait.until(() -> given.getChildCount() > 0 && feedbackOf(given) != null, 5000);
        assertEquals("客户家门框变形，锁体安装后需要调整", feedbackOf(given).getComment());
        assertEquals(1, feedbackOf(given).getReplyList().size());

        tap(given.getChildAt(0).findViewById(R.id.orderfeedbacklist_tv_leave));
        // The reply input is the latest popup window.
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.feedbackpopwindow_ed_msg)).setText("已上门调整，门锁使用正常");
        tap(input.findViewById(R.id.feedbackpopwindow_btn_send));
        Ui.awaitReplies(list); // the server has the reply

        // Starting the same history intent again gives a fresh screen that reloads from the
        // server. The new reply therefore sits at index 1, after the one already there.
        WorkOrderDetailFeedBackListAc again = Screens.start(WorkOrderDetailFeedBackListAc.class, history);
        RecyclerView reloaded = again.findViewById(R.id.workorderdetailfeedbacklist_recyclerview);
        UiWait.awaitEquals(2, () -> feedbackOf(reloaded).getReplyList().size());
        List<OrderFeedBackListBean.ReplyListBean> replies = feedbackOf(reloaded).getReplyList();
        assertEquals("已上门调整，门锁使用正常", replies.get(1).getComment());
        assertEquals("王建国", replies.get(1).getCrtName());
    }

    @Test
    public void newFeedbackNeedsATopicATextAndAPhotoAndJoinsTheOrdersHistory() throws Exception {
        WorkOrderDetailFeedBackAc feedback = openFeedback();
        Spinner topics = feedback.findViewById(R.id.order_feedback_sp);
        UiWait.until(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 5, 5000);
        View submit = feedback.findViewById(R.id.order_feedback_btn);

        // Submit checks topic, then text, then photo; each tap shows the toast for the first check
        // that fails.
        tap(submit);
        UiWait.awaitEquals("请选择反馈主题", ShadowToast::getTextOfLatestToast);
        topics.setSelection(2); // 产品缺件
        UiWait.until(() -> false, 200);
        tap(submit);
        UiWait.awaitEquals("请输入反馈信息", ShadowToast::getTextOfLatestToast);
        ((EditText) feedback.findViewById(R.id.order_feedback_ed_remark)).setText("配件少一个导向片");
        tap(submit);
        UiWait.awaitEquals("请上传图片", ShadowToast::getTextOfLatestToast);

        // Adds one photo to the feedback grid.
        Ui.addPhotos(feedback, feedback.findViewById(R.id.order_feedback_gr), 1);
        tap(submit);
        // Gets a longer wait because submitting includes the photo upload.
        UiWait.until(feedback::isFinishing, 15000);
        UiWait.awaitEquals("感谢您的反馈，正在处理中....", ShadowToast::getTextOfLatestToast);
        tap(Ui.findText(feedback.findViewById(R.id.title), "反馈记录"));
        WorkOrderDetailFeedBackListAc list = Screens.start(WorkOrderDetailFeedBackListAc.class, shadowOf(feedback).getNextStartedActivity());
        RecyclerView given = list.findViewById(R.id.workorderdetailfeedbacklist_recyclerview);
        UiWait.awaitEquals("配件少一个导向片", () -> feedbackOf(given).getComment());
        // The first attachment's path is the uploaded file's path on the server.
        assertTrue(feedbackOf(given).getAttachments().get(0).getPath().contains("/qiniu/file/"));
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** Logs in, opens the work-order tab and the status tab, taps the order and opens its detail screen. */
    private <T extends Activity> T openOrder(int tab, String orderId, Class<T> expected) {
        main = Screens.loggedIn(MainActivity.class);
        tap(main.findViewById(R.id.main_piple_workorder));
        // Waits for the tab layout with all 11 status tabs.
        UiWait.until(() -> main.findViewById(R.id.tablayout) != null
                && ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount() == 11, 5000);
        RecyclerView list = showTab(tab);
        UiWait.until(() -> orderIds(list).contains(orderId), 5000);
        // The row is scrolled into view first, because findViewHolderForAdapterPosition gives null
        // for rows that are not laid out.
        int row = orderIds(list).indexOf(orderId);
        list.scrollToPosition(row);
        UiWait.until(() -> list.findViewHolderForAdapterPosition(row) != null, 3000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Each status opens a different detail class, and this checks the expected one.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T detail = Screens.start(expected, next);
        // The screen counts as ready when it shows the order id and Ui.awaitReplies has returned.
        UiWait.until(() -> orderId.equals(text(detail, R.id.neworder_tv_workid)), 5000);
        Ui.awaitReplies(detail);
        return detail;
    }

    private RecyclerView showTab(int index) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tabs.getTabAt(index).select();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The page's list is found through the fragment that the pager adapter's getItem gives for
        // the index.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        RecyclerView list = page.findViewById(R.id.type_lv);
        UiWait.until(() -> list.getChildCount() > 0, 5000); // its page has loaded
        return list;
    }

    private String tabCount(int index) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        ViewGroup custom = (ViewGroup) tabs.getTabAt(index).getCustomView();
        // The count is the second child of the tab's custom view.
        return ((TextView) custom.getChildAt(1)).getText().toString();
    }

    /** The feedback screen of a revisited order, opened with 反馈 on its detail screen. */
    private WorkOrderDetailFeedBackAc openFeedback() {
        // S2024008 is the revisited order in these tests; the feedback button is on its detail
        // screen.
        WorkDetailsJieSuanStandbyAc detail = openOrder(REVISITED, "S2024008", WorkDetailsJieSuanStandbyAc.class);
        tap(detail.findViewById(R.id.orderdetails_btn_feedback));
        return Screens.start(WorkOrderDetailFeedBackAc.class, shadowOf(detail).getNextStartedActivity());
    }

    private static OrderFeedBackListBean feedbackOf(RecyclerView list) {
        // Reads the first item of the adapter's data, or null when the list is empty; the cast is
        // unchecked.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return rows.isEmpty() ? null : (OrderFeedBackListBean) rows.get(0);
    }

    /** A user's tap; the screens' click bindings take one tap per frame, so the frame is let through. */
    private static void tap(View view) {
        view.performClick();
        UiWait.until(() -> false, 100);
    }
}
