package com.bridara.worker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void passwordLoginStoresTheTokenAndOpensTheMainScreen() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        assertEquals(Screens.PHONE, LasDApplication.getApp().getSession().get("phone"));
        main.finish();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNoToken() {
        Intent next = Screens.logIn(Screens.launch(), Screens.PHONE, "wrong-pass");
        assertNull(next);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", LasDApplication.getApp().getSession().get("newApiAuthorization"));
    }
}
