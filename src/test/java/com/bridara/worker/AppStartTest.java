/*
 * Runs the app under Robolectric as the manifest declares it and checks the start-up chain. It
 * first checks the manifest's application class, then the app singleton and its session. It then
 * checks that the launcher intent opens LoginTwoAc with its phone and password fields shown.
 */
package com.bridara.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.app.SophixStubApplication;

import com.bridara.worker.tools.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void startsFromTheManifestOnTheLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // assertSame compares the exact class, so even a subclass of the expected application
        // class would fail.
        assertSame(SophixStubApplication.class, context.getClass());
        assertNotNull("the stub hands over to LasDApplication", LasDApplication.getApp());
        assertNotNull(LasDApplication.getApp().getSession());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginTwoAc.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start, resume and becoming visible, so the
        // checked views are in the state a user would see.
        Activity login = Robolectric.buildActivity(LoginTwoAc.class, launch).setup().get();
        EditText phone = login.findViewById(R.id.login1_ed_pwdpho);
        EditText password = login.findViewById(R.id.login1_ed_pwdpwd);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        assertEquals("请输入手机号", phone.getHint().toString());
    }
}
