/*
 * Drives the logged-in main screen through the notice list and checks that opening each unread
 * notice clears the home badge. The test first sees the badge shown. It then opens the list, walks
 * both pager tabs and opens every row whose record is inactive. Finally it starts a fresh main
 * screen, waits for the unread-count reply and checks the badge. The helpers find fragments and
 * their lists through the support fragment manager, take the next started activity's intent from
 * Robolectric's shadow, and copy a row through a Parcel so the details screen gets it as it was at
 * tap time.
 */
package com.bridara.worker.module.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.adapter.MsgNoticeAdapter;
import com.bridara.worker.bean.MsgBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.home.ui.fragment.HomeFragment;
import com.bridara.worker.module.home.ui.fragment.MsgNoticeFragment;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgNoticeTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void readingTheUnreadMessagesTakesTheBadgeAway() {
        // The badge is in the home fragment's view. The wait gives the unread counts up to five
        // seconds to arrive after the screen starts.
        MainActivity main = Screens.loggedIn(MainActivity.class);
        View badge = fragment(main, HomeFragment.class).getView().findViewById(R.id.head_main_tv_noticesize);
        assertTrue(UiWait.until(() -> badge.getVisibility() == View.VISIBLE, 5000));

        main.findViewById(R.id.iv_notice).performClick();
        // The tap only records an intent in Robolectric. next checks that it targets the list
        // screen, and Screens.start launches the screen from that intent.
        MsgNoticeListAc list = Screens.start(MsgNoticeListAc.class, next(main, MsgNoticeListAc.class));
        int read = 0;
        // Each of the two tabs is a MsgNoticeFragment, matched by its order among the manager's
        // fragments. Tab 0 is the first such fragment and tab 1 the second.
        for (int tab = 0; tab < 2; tab++) {
            // The lambda below needs an effectively final copy of the loop index.
            final int t = tab;
            ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(tab);
            // rows returns null until the tab's fragment has a view, so the check is repeated
            // until the list exists and holds at least one row.
            assertTrue(UiWait.until(() -> rows(list, t) != null && rows(list, t).getAdapter().getItemCount() > 0, 5000));
            RecyclerView rows = rows(list, tab);
            MsgNoticeAdapter adapter = (MsgNoticeAdapter) rows.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                MsgBean.ListBean item = adapter.getItem(i);
                // Only records with isActive 0 count as unread. Any other row is skipped and
                // doesn't add to read.
                if (item.getRecord().getIsActive() != 0) continue;
                MsgBean.ListBean asTapped = copy(item);
                Ui.row(rows, i).performClick();
                Intent open = next(list, MsgDetailsAc.class);
                // A phone parcels the extras when startActivity is called, before the list marks the
                // row read; Robolectric hands the same object over, so the row goes as it was tapped.
                MsgDetailsAc details = Screens.start(MsgDetailsAc.class, new Intent(open).putExtra("bean", asTapped));
                TextView title = details.findViewById(R.id.msgdetails_tv_msgtitle);
                // item is the adapter's own object, so its title is what the details screen must
                // show once it has loaded.
                assertTrue(UiWait.until(() -> item.getNotifyTitle().equals(title.getText().toString()), 5000));
                details.finish();
                read++;
            }
        }
        // Across both tabs exactly three unread notices must have been opened; any other total
        // fails the test here.
        assertEquals(3, read);

        // opened again, the home screen asks the server for the unread counts and shows no badge
        Replies replies = new Replies();
        // The subscriber is registered before the new main screen starts so the unread-count reply
        // can't be missed. It is unregistered once the reply is seen.
        EventBus.getDefault().register(replies);
        MainActivity again = Screens.start(MainActivity.class, new Intent(main, MainActivity.class));
        assertTrue(UiWait.until(() -> replies.seen.contains(Action.newQueryNoticeNum), 5000));
        EventBus.getDefault().unregister(replies);
        // The badge is read only after the reply has arrived, so GONE reflects the server's
        // recount rather than the screen's first state.
        assertEquals(View.GONE, fragment(again, HomeFragment.class).getView().findViewById(R.id.head_main_tv_noticesize).getVisibility());
    }

    /** Records which server replies the app has received. */
    public static class Replies {
        /**
         * Actions are appended in delivery order and duplicates stay, so contains only asks
         * whether an action was seen at least once.
         */
        final List<Action> seen = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(HttpEvent event) {
            seen.add(event.getAction());
        }
    }

    /**
     * Writes the item into a fresh Parcel and reads it back through CREATOR, which gives a
     * separate object, as a phone's parcelled extras would. setDataPosition(0) rewinds before the
     * read, and the parcel is recycled once the copy exists.
     */
    private static MsgBean.ListBean copy(MsgBean.ListBean item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MsgBean.ListBean copy = MsgBean.ListBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * n advances only for MsgNoticeFragment instances. When the matching fragment has no view yet,
     * later fragments can no longer match, so the method returns null and callers keep waiting.
     */
    private static RecyclerView rows(MsgNoticeListAc list, int tab) {
        int n = 0;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgNoticeFragment && n++ == tab && f.getView() != null) {
                return f.getView().findViewById(R.id.type_lv);
            }
        }
        return null;
    }

    /**
     * Waits up to two seconds for any started activity. It then takes it with
     * getNextStartedActivity, so a later call sees the following start, and asserts the component
     * is the expected class.
     */
    private static Intent next(Activity from, Class<?> expected) {
        UiWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 2000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the first fragment of the requested type in the manager's list, or fails the test
     * with an AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
