package com.bridara.worker.tools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.bridara.worker.R;
import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.app.LasDApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app's screens the way a user does. */
public final class Screens {
    public static final String PHONE = "13912345678";
    public static final String PASSWORD = "123456";

    private Screens() {
    }

    /** The launcher activity, as the phone starts it. */
    public static LoginTwoAc launch() {
        grantPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoginTwoAc.class, launch).setup().get();
    }

    /** The user allows every permission the manifest asks for, so no permission screen shows. */
    public static void grantPermissions() {
        try {
            String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types phone and password on the login screen and taps 登录; returns the next started intent. */
    public static Intent logIn(LoginTwoAc login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login1_ed_pwdpho)).setText(phone);
        ((EditText) login.findViewById(R.id.login1_ed_pwdpwd)).setText(password);
        UiWait.until(() -> false, 600); // ClickUtils lets one click through per 500 ms
        login.findViewById(R.id.login_btn_ok).performClick();
        UiWait.until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs the seed technician in from the launcher and opens the screen the app opens next. */
    public static <T extends Activity> T loggedIn(Class<T> expected) {
        Intent next = logIn(launch(), PHONE, PASSWORD);
        assertTrue("login opened " + next, next != null && expected.getName().equals(next.getComponent().getClassName()));
        assertTrue(!LasDApplication.getApp().getSession().get("newApiAuthorization").isEmpty());
        return start(expected, next);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        UiWait.until(() -> false, 300);
        return controller.get();
    }
}
