/*
 * Exercises the help section's question-and-answer screens against ServerRule's server. It covers
 * the categories and hot problems on the help tab, a category's problem list, a problem's details
 * with its solved and not-solved counters, and search. Each test moves on by starting the intent
 * the previous screen fired. The two voting tests then read the problem back from the server over
 * HTTP, using the session's authorization header, to check what was recorded.
 */
package com.bridara.worker.module.socket.ui.activity;

import static com.bridara.worker.tools.Ui.opened;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Questions and answers: the help tab, a category's problems, a problem's answer, solved / not solved, search. */
@RunWith(RobolectricTestRunner.class)
public class HelpQuestionsTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void aProblemFromACategoryIsAnsweredAndMarkedSolved() throws Exception {
        MainActivity main = helpTab();
        GridView categories = main.findViewById(R.id.fragment_newchat_gr);
        ListView hot = main.findViewById(R.id.fragment_newchat_lv);
        // The server data gives 3 categories and 4 hot problems; both adapters must be set and
        // filled.
        assertTrue(UiWait.until(() -> categories.getAdapter() != null && hot.getAdapter() != null
                && categories.getAdapter().getCount() == 3 && hot.getAdapter().getCount() == 4, 5000));

        // Category position 2 maps to group_id "13", which the list screen receives as an extra.
        categories.performItemClick(null, 2, 2); // 结算与提现
        Intent toList = opened(main, ProblemListAc.class);
        assertEquals("13", toList.getStringExtra("group_id"));
        ProblemListAc list = Screens.start(ProblemListAc.class, toList);
        RecyclerView rows = list.findViewById(R.id.problemlist_recyclerview);
        assertTrue(UiWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        UiWait.awaitEquals("结算与提现", () -> ((TextView) list.findViewById(R.id.problemlist_tv)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProblemDetailsAc details = Screens.start(ProblemDetailsAc.class, opened(list, ProblemDetailsAc.class));
        TextView solved = details.findViewById(R.id.problemdetails_tv_ok);
        TextView notSolved = details.findViewById(R.id.problemdetails_tv_not);
        // Before voting, the counters read 1 for not solved and 0 for solved.
        assertTrue(UiWait.until(() -> "1".equals(notSolved.getText().toString()), 5000));
        UiWait.awaitEquals("0", () -> solved.getText().toString());

        UiWait.until(() -> false, 600); // one click per 500 ms gets through
        details.findViewById(R.id.problemdetails_ll_ok).performClick();
        assertTrue(UiWait.until(() -> "1".equals(solved.getText().toString()), 5000));
        // Once solved is counted, the not-solved button is disabled, so a problem takes only one
        // vote per visit.
        assertFalse(details.findViewById(R.id.problemdetails_ll_not).isEnabled());
        JSONObject onServer = problem(104);
        // After a solved vote, the server's onCount is 1 and the newest record has recordType 3. A
        // not-solved vote records 4, as the next test checks.
        assertEquals(1, onServer.getInt("onCount"));
        assertEquals(3, onServer.getJSONArray("listTCrmProblemRecord").getJSONObject(0).getInt("recordType"));
    }

    @Test
    public void notSolvedSendsTheReasonAndOpensTheOnlineService() throws Exception {
        Screens.loggedIn(MainActivity.class);
        // Opens problem 101 directly through its title and lineId extras, skipping the list
        // screen.
        Intent open = new Intent().putExtra("title", "如何接单？").putExtra("lineId", 101);
        ProblemDetailsAc details = Screens.start(ProblemDetailsAc.class, open);
        TextView notSolved = details.findViewById(R.id.problemdetails_tv_not);
        assertTrue(UiWait.until(() -> "0".equals(notSolved.getText().toString()), 5000));

        details.findViewById(R.id.problemdetails_ll_not).performClick();
        // The dialog's views are found from the root of the screen's dialogBtn view.
        View dialog = details.dialogBtn.getRootView();
        TextView submit = dialog.findViewById(R.id.dialog_problemdetails_btn);
        assertFalse("a reason must be chosen first", submit.isEnabled());
        dialog.findViewById(R.id.dialog_problemdetails_options_two).performClick();
        // Like the 600 ms wait in the first test, this lets the 500 ms click guard pass before
        // submitting.
        UiWait.until(() -> false, 600);
        submit.performClick();

        assertTrue(UiWait.until(() -> "1".equals(notSolved.getText().toString()), 5000));
        // A not-solved vote also opens the line-service screen for online help.
        assertNotNull(opened(details, LineServiceAc.class));
        JSONObject record = problem(101).getJSONArray("listTCrmProblemRecord").getJSONObject(0);
        assertEquals(4, record.getInt("recordType"));
        // The record's describe holds the text of the second reason option.
        assertEquals("操作后没有效果", record.getString("describe"));
    }

    @Test
    public void searchShowsMatchingTitlesAndAnEmptySearchShowsNoData() {
        MainActivity main = helpTab();
        main.findViewById(R.id.newchat_ll_search).performClick();
        SearchProblemListAc search = Screens.start(SearchProblemListAc.class, opened(main, SearchProblemListAc.class));
        EditText field = search.findViewById(R.id.searchchatproblem_ed);
        RecyclerView rows = search.findViewById(R.id.searchchatproblem_recyclerview);
        View noData = search.findViewById(R.id.searchchatproblem_ll_noresult);

        field.setText("核销码");
        assertTrue(UiWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        // The no-data view stays hidden while there are matches.
        assertEquals(View.GONE, noData.getVisibility());

        field.setText("商家"); // another platform's problem: not found in the technicians' app
        assertTrue(UiWait.until(() -> rows.getAdapter().getItemCount() == 0, 5000));
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, rows.getVisibility());

        field.setText("");
        // Checked without waiting: clearing the field shows no-data at once.
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    private MainActivity helpTab() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_exam).performClick();
        // The wait's result is ignored; a missing tab makes the caller's own waits fail.
        UiWait.until(() -> main.findViewById(R.id.fragment_newchat_gr) != null, 5000);
        return main;
    }

    /** The problem as the server now has it, asked with the logged-in technician's token. */
    private static JSONObject problem(int lineId) throws Exception {
        // Asks the server at the bridara.base.url system property directly, with the session's
        // newApiAuthorization value as the header.
        Request get = new Request.Builder()
                .url(System.getProperty("bridara.base.url") + "/api/order/problemDetailApi/queryProblemLineId?lineId=" + lineId)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .build();
        // try-with-resources closes the response. The method returns the body's data object and
        // throws when the body has none.
        try (Response r = new OkHttpClient().newCall(get).execute()) {
            return new JSONObject(r.body().string()).getJSONObject("data");
        }
    }

}
