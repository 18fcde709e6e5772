/*
 * Runs the settings screen from the Me tab. The tests cover its options, the version check, the
 * service line, changing the password and then logging in with the old and new ones, and logging
 * out. Every screen a test builds goes into the static opened list, and closeScreens destroys them
 * after each test and empties the list. tap waits, resets toasts and clicks, then waits for a
 * toast. row and shows find views on screen by their exact text. next and forgetOtherStarts take
 * intents off a screen's queue, and forgetOtherStarts drops every pending one so later checks see
 * only new starts.
 */
package com.bridara.worker.module.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.activity.UpdatePwdAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.module.my.personalinfo.activity.PersonalDataAc111;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Settings from Me: its options, the version check, changing the password, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule stub = new ServerRule();

    /** The screens a test opened; they are closed after it, as the app's event bus outlives a test. */
    private static final List<Activity> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        UiWait.until(() -> false, 500); // replies still on their way
        // Screens already destroyed are skipped, so onDestroy runs once per screen. Because the
        // list is static, it is cleared so the next test starts empty.
        for (Activity a : opened) {
            if (!a.isDestroyed()) new Instrumentation().callActivityOnDestroy(a);
        }
        opened.clear();
    }

    @Test
    public void settingsCheckTheVersionAndChangeThePasswordThatLogsInAfterwards() {
        SetAc set = openSettings();
        RecyclerView options = set.findViewById(R.id.set_recyclerview);
        // All four options must already be on screen in the list.
        for (String option : new String[]{"修改密码", "清理缓存数据", "检测新版本", "联系客服"}) {
            assertNotNull(option, row(options, option));
        }
        tap(row(options, "检测新版本"));
        UiWait.awaitEquals("已经是最新版本", ShadowToast::getTextOfLatestToast); // the server has 263, the app is 263
        tap(row(options, "联系客服"));
        // The dial intent is read straight off the settings screen's queue of started screens.
        assertEquals("tel:400-555-0100", shadowOf(set).getNextStartedActivity().getDataString());

        tap(row(options, "修改密码"));
        UpdatePwdAc update = next(set, UpdatePwdAc.class);
        changePassword(update, "abc12");
        UiWait.awaitEquals("密码最少6位", ShadowToast::getTextOfLatestToast); // the screen allows 4, the server wants 6
        changePassword(update, "abc12345");
        UiWait.awaitEquals("修改成功，请去登录", ShadowToast::getTextOfLatestToast);
        assertEquals(LoginTwoAc.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        // A successful change empties the stored token, so the app is logged out.
        assertEquals("", LasDApplication.getApp().getSession().get("newApiAuthorization"));

        // Drops any starts still queued so the login checks below read only their own.
        forgetOtherStarts(update);
        // logIn gives null when no screen opens, so the old password is refused.
        assertNull(logIn(Screens.PASSWORD));
        UiWait.awaitEquals("用户名或密码错误", ShadowToast::getTextOfLatestToast);
        assertEquals(MainActivity.class.getName(), logIn("abc12345").getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheSessionAndALaterRequestIsRefused() {
        SetAc set = openSettings();
        tap(set.findViewById(R.id.set_btn_logout));
        // The logout confirmation is the latest framework AlertDialog shown.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiWait.awaitEquals("已退出", ShadowToast::getTextOfLatestToast);
        assertEquals(LoginTwoAc.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", LasDApplication.getApp().getSession().get("newApiAuthorization"));
        assertEquals(Screens.PHONE, LasDApplication.getApp().getSession().get("phone")); // kept for the login screen

        // a screen that asks the server afterwards is stopped before it sends, and sent to log in
        ShadowToast.reset();
        // Built directly rather than through next, so it is added to opened by hand for
        // closeScreens.
        PersonalDataAc111 profile = Robolectric.buildActivity(PersonalDataAc111.class).setup().get();
        opened.add(profile);
        UiWait.awaitEquals("登录过期，请重新登录", ShadowToast::getTextOfLatestToast);
        assertEquals(LoginTwoAc.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Logs the seed technician in, opens Me and taps 设置 in its list of options. */
    private static SetAc openSettings() {
        // The three-argument next never uses its activity argument, so null is passed, and the
        // intent comes from logIn.
        MainActivity main = next(null, MainActivity.class, logIn(Screens.PASSWORD));
        forgetOtherStarts(main);
        tap(main.findViewById(R.id.main_piple_me));
        RecyclerView list = main.findViewById(R.id.my_recyclerview);
        // Scrolls one position at a time with a 50 ms pause until a row showing 设置 is on screen or
        // every position has been tried.
        for (int i = 0; i < list.getAdapter().getItemCount() && row(list, "设置") == null; i++) {
            list.scrollToPosition(i);
            UiWait.until(() -> false, 50);
        }
        tap(row(list, "设置"));
        return next(main, SetAc.class);
    }

    /** Login screens that earlier test classes left open answer the login too and open the main screen again. */
    private static void forgetOtherStarts(Activity a) {
        // Pauses 300 ms so late starts are queued, then pops each one until the queue is empty.
        UiWait.until(() -> false, 300);
        while (shadowOf(a).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The seed technician logs in from the launcher; the screen the login opens, or null. */
    private static Intent logIn(String password) {
        LoginTwoAc login = Screens.launch();
        opened.add(login);
        return Screens.logIn(login, Screens.PHONE, password);
    }

    /**
     * Fills both password fields with the same value, taps save, and waits up to 5 s for the
     * resulting toast.
     */
    private static void changePassword(UpdatePwdAc update, String password) {
        ((EditText) update.findViewById(R.id.updatepwd_edpwd1)).setText(password);
        ((EditText) update.findViewById(R.id.updatepwd_edpwd2)).setText(password);
        tap(update.findViewById(R.id.updatepwd_btn));
        UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
    }

    /**
     * Resets toasts first, so the wait after the click ends only on a toast shown after it. When
     * no toast comes, the wait gives up after 1.5 s and the test goes on.
     */
    private static void tap(View v) {
        assertNotNull(v);
        ShadowToast.reset();
        UiWait.until(() -> false, 550); // ClickUtils lets one click through per 500 ms
        v.performClick();
        UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null, 1500);
    }

    private static <T extends Activity> T next(Activity a, Class<T> cls) {
        UiWait.until(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        return next(a, cls, shadowOf(a).getNextStartedActivity());
    }

    /**
     * Fails unless the intent names this class. The built screen is recorded in opened.
     */
    private static <T extends Activity> T next(Activity a, Class<T> cls, Intent i) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T t = Screens.start(cls, i);
        opened.add(t);
        return t;
    }

    /** The row of a list showing text, or null when no row on screen shows it. */
    private static View row(RecyclerView list, String text) {
        // Runs pending main-looper work first so replies already posted have updated the list.
        // Only attached children are searched, not every adapter position.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text. Partial matches do
     * not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
