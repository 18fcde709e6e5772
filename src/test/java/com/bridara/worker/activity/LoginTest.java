/*
 * End-to-end Robolectric tests of password login, SMS login, registration, password reset, the
 * update check and expired-token handling. Each test drives real screens against the server held
 * by the ServerRule field. The private helpers at the end do the user's part. tap pauses before
 * each click and drains the main looper, and next consumes the started-activity queue until the
 * wanted screen appears. dialogWith and viewWithText search showing dialogs for text. SMS codes
 * are read back from the server with lastCode, so the tests hold whatever code it issues.
 */
package com.bridara.worker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.module.my.withdraw.activity.DepositAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.util.Session;
import com.bridara.worker.widgets.InputCodeLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A phone number distinct from Screens.PHONE; the registration tests rely on the server
     * treating it as new.
     */
    private static final String NEW_PHONE = "13700001111";

    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void passwordLoginStoresTheTokenAndOpensTheMainScreen() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        // The session keeps the phone used to log in.
        assertEquals(Screens.PHONE, LasDApplication.getApp().getSession().get("phone"));
        main.finish();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNoToken() {
        Intent next = Screens.logIn(Screens.launch(), Screens.PHONE, "wrong-pass");
        // logIn is expected to start no screen here, unlike the later calls whose result names
        // MainActivity.
        assertNull(next);
        UiWait.awaitEquals("用户名或密码错误", ShadowToast::getTextOfLatestToast);
        assertEquals("", LasDApplication.getApp().getSession().get("newApiAuthorization"));
    }

    @Test
    public void anEmptyPhoneIsCaughtByTheScreen() {
        assertNull(Screens.logIn(Screens.launch(), "", Screens.PASSWORD));
        UiWait.awaitEquals("手机号不能为空", ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        LoginTwoAc login = Screens.launch();
        askSmsCode(login);
        // The resend view's id lets typeSmsCode wait for the countdown that starts once the code
        // was sent.
        typeSmsCode(login, R.id.login_tv_getyzm, Screens.PHONE, "SMS_LOGIN_CODE");
        next(MainActivity.class);
        assertEquals("SMS", session().get("loginType"));
        assertFalse(session().get("newApiAuthorization").isEmpty());
    }

    @Test
    public void anotherSmsCodeWaitsSixtySeconds() {
        LoginTwoAc login = Screens.launch();
        askSmsCode(login);
        TextView resend = login.findViewById(R.id.login_tv_getyzm);
        // The resend button is disabled while the 60-second countdown runs, and its label shows
        // the seconds left.
        assertTrue(UiWait.until(() -> !resend.isEnabled(), 5000));
        assertEquals("60s后重新发送", resend.getText().toString());

        // Advances only the main looper's clock by 62 s, past the end of the countdown, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("重新获取验证码", resend.getText().toString());
        // The screen's clock moved on, the server's did not: it still refuses a second code.
        tap(resend);
        assertTrue(UiWait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取验证码频繁，请"), 5000));

        // Back on the phone step the screen refuses the same number itself.
        tap(login.findViewById(R.id.login_click_back));
        tap(login.findViewById(R.id.login_btn_next));
        UiWait.awaitEquals("获取验证码频繁，请稍后再试", ShadowToast::getTextOfLatestToast);
        // The code step stays hidden because the screen refused to send a code.
        assertEquals(View.GONE, login.findViewById(R.id.login_ll_yzm_two).getVisibility());
    }

    @Test
    public void aNewTechnicianRegistersSetsAPasswordAndLogsInWithIt() {
        RegisterNextAc register = openRegister();
        askRegisterCode(register, NEW_PHONE);
        typeSmsCode(register, R.id.registernext_tv_getyzm, NEW_PHONE, "SMS_REGISTER_CODE");
        MainActivity main = Screens.start(MainActivity.class, next(MainActivity.class));

        // The home screen asks the new technician to complete the profile, starting with a password.
        tap(viewWithText(shownDialog("去认证").getWindow().getDecorView(), "去认证"));
        PerfectinformationSetPwdAc setPwd = Screens.start(PerfectinformationSetPwdAc.class, next(PerfectinformationSetPwdAc.class));
        ((EditText) setPwd.findViewById(R.id.authentication_three_ed1)).setText("chosen-pw");
        ((EditText) setPwd.findViewById(R.id.authentication_three_ed2)).setText("chosen-pw");
        tap(setPwd.findViewById(R.id.authentication_three_btn_next));
        // Saving the password leads on to the info step; reaching that step is the check that the
        // password was accepted.
        next(PerfectinformationSetInfoAc.class);
        main.finish();

        // Logging in with the chosen password shows that it was stored for the new number.
        Intent home = Screens.logIn(Screens.launch(), NEW_PHONE, "chosen-pw");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void registeringNeedsTheAgreementANewNumberAndTheRightCode() {
        RegisterNextAc register = openRegister();
        ((EditText) register.findViewById(R.id.registernext_ed_yzmpho)).setText(NEW_PHONE);
        // This first attempt skips the agreement row, so the screen stops at the agreement check.
        tap(register.findViewById(R.id.registernext_btn_next));
        UiWait.awaitEquals("请先同意注册协议", ShadowToast::getTextOfLatestToast);

        // With the agreement now tapped, the already registered Screens.PHONE is refused.
        askRegisterCode(register, Screens.PHONE);
        assertTrue(UiWait.until(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()), 5000));

        tap(register.findViewById(R.id.registernext_click_back));
        ((EditText) register.findViewById(R.id.registernext_ed_yzmpho)).setText(NEW_PHONE);
        // The agreement is not tapped again here; this step relies on the tap made inside
        // askRegisterCode.
        tap(register.findViewById(R.id.registernext_btn_next));
        assertTrue(UiWait.until(() -> stub.server.lastCode(NEW_PHONE, "SMS_REGISTER_CODE") != null, 5000));
        String code = stub.server.lastCode(NEW_PHONE, "SMS_REGISTER_CODE");
        // Only the first digit changes: 123456 becomes 923456 and 987654 becomes 087654, so the
        // wrong code always differs but keeps its length.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        // Pauses as tap does before the code is entered.
        UiWait.until(() -> false, 600);
        ((InputCodeLayout) register.findViewById(R.id.inputCodeLayout)).setCode(wrong);
        assertTrue(UiWait.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(session().get("newApiAuthorization").isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        LoginTwoAc login = Screens.launch();
        tap(login.findViewById(R.id.login_tv_forgetpwd));
        ForGetPwdAc forget = Screens.start(ForGetPwdAc.class, next(ForGetPwdAc.class));
        ((EditText) forget.findViewById(R.id.forgetpwd_ed_yzmpho)).setText(Screens.PHONE);
        tap(forget.findViewById(R.id.forgetpwd_btn_next));
        TextView resend = forget.findViewById(R.id.forgetpwd_tv_getyzm);
        assertTrue("no code sent", UiWait.until(() -> !resend.isEnabled(), 5000));
        // The code is read only after the disabled resend button shows it was sent.
        String code = stub.server.lastCode(Screens.PHONE, "SMS_RESET_CODE");
        InputCodeLayout input = forget.findViewById(R.id.inputCodeLayout);
        UiWait.until(() -> false, 600);
        input.setCode((code.charAt(0) == '9' ? "0" : "9") + code.substring(1)); // mistyped
        UiWait.awaitEquals("验证码错误或已过期", ShadowToast::getTextOfLatestToast);
        assertTrue("resend stays off after a wrong code", UiWait.until(resend::isEnabled, 5000));
        assertEquals("重新获取验证码", resend.getText().toString());
        UiWait.until(() -> false, 600);
        // The real code is typed after the same pause; the reset flow then opens the new-password
        // screen.
        input.setCode(code);

        ForGetPwdOkAc ok = Screens.start(ForGetPwdOkAc.class, next(ForGetPwdOkAc.class));
        ((EditText) ok.findViewById(R.id.forgetpwdok_ed1)).setText("new-pass-1");
        ((EditText) ok.findViewById(R.id.forgetpwdok_ed2)).setText("new-pass-1");
        tap(ok.findViewById(R.id.forgetpwd_btn_next));
        next(MainActivity.class);

        // The old password must now fail and the new one succeed, which shows the reset reached
        // the server.
        assertNull(Screens.logIn(Screens.launch(), Screens.PHONE, Screens.PASSWORD));
        UiWait.awaitEquals("用户名或密码错误", ShadowToast::getTextOfLatestToast);
        Intent home = Screens.logIn(Screens.launch(), Screens.PHONE, "new-pass-1");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theLoginScreenOffersAnUpdateOnlyWhenTheServerHasANewerVersion() {
        // Waits for the screen's pending replies, so the missing dialog is checked only after the
        // version answer has arrived.
        Ui.awaitReplies(Screens.launch()); // the version check is answered
        assertNull(dialogWith("发现新版本"));

        // Publishes a newer version on the test server, which the next launch's check must then
        // offer.
        stub.server.publishVersion(264, "2.6.4");
        Screens.launch();
        Dialog update = shownDialog("发现新版本");
        // viewWithText matches by substring, so any text in the dialog that contains 264 passes.
        assertNotNull(viewWithText(update.getWindow().getDecorView(), "264"));
        tap(viewWithText(update.getWindow().getDecorView(), "立即更新"));
        // The update button starts an ACTION_VIEW intent rather than one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void callsWithoutATokenOrWithARefusedTokenEndOnTheLoginScreen() {
        // Only the phone is set here. MainActivity's calls are expected to go without a token,
        // return to login and clear the phone.
        session().set("phone", Screens.PHONE);
        Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        next(LoginTwoAc.class);
        UiWait.awaitEquals("登录过期，请重新登录", ShadowToast::getTextOfLatestToast);
        assertEquals("", session().get("phone"));

        // A token the server does not know (an old session) is answered with 40008.
        session().set("newApiAuthorization", "token-of-an-old-session");
        session().set("phone", Screens.PHONE);
        Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        next(LoginTwoAc.class);
        assertEquals("", session().get("newApiAuthorization"));
        assertEquals("", session().get("phone"));

        // The same for a GET call: the deposit screen asks for its accounts by GET only.
        session().set("newApiAuthorization", "token-of-an-old-session");
        Screens.start(DepositAc.class, new Intent(RuntimeEnvironment.getApplication(), DepositAc.class));
        next(LoginTwoAc.class);
        assertEquals("", session().get("newApiAuthorization"));
    }

    // ---------------------------------------------------------------------------------------------

    private static Session session() {
        return LasDApplication.getApp().getSession();
    }

    /** Taps a view as a user does: not within ClickUtils' 500 ms of the last tap. */
    private static void tap(View v) {
        // The condition is always false, so the call serves as a plain 600 ms wait.
        UiWait.until(() -> false, 600);
        v.performClick();
        // Runs the main looper's queued work so the click's effects are in place before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void askSmsCode(LoginTwoAc login) {
        // Selects the SMS-code option first, then types the phone into its field and asks for a
        // code.
        tap(login.findViewById(R.id.login_click_tvyzm));
        ((EditText) login.findViewById(R.id.login1_ed_yzmpho)).setText(Screens.PHONE);
        tap(login.findViewById(R.id.login_btn_next));
    }

    private static RegisterNextAc openRegister() {
        LoginTwoAc login = Screens.launch();
        TextView link = login.findViewById(R.id.login_tv_register);
        // The register link is a ClickableSpan inside the text, which performClick would not
        // reach, so the first span is clicked directly.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        UiWait.until(() -> false, 600);
        spans[0].onClick(link);
        return Screens.start(RegisterNextAc.class, next(RegisterNextAc.class));
    }

    private static void askRegisterCode(RegisterNextAc register, String phone) {
        ((EditText) register.findViewById(R.id.registernext_ed_yzmpho)).setText(phone);
        // The agreement row is tapped on every call, before asking for the code.
        tap(register.findViewById(R.id.registernext_ll_agreement));
        tap(register.findViewById(R.id.registernext_btn_next));
    }

    /** Waits for the screen's countdown (the server sent the code), then types the code the server sent. */
    private void typeSmsCode(Activity screen, int resendId, String phone, String template) {
        TextView resend = screen.findViewById(resendId);
        assertTrue("no code sent", UiWait.until(() -> !resend.isEnabled(), 5000));
        UiWait.until(() -> false, 600);
        ((InputCodeLayout) screen.findViewById(R.id.inputCodeLayout)).setCode(stub.server.lastCode(phone, template));
    }

    /** The next started screen of this class (earlier ones of other classes are passed over). */
    private static Intent next(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        // Non-matching intents are taken off the queue and lost, so a later next call cannot find
        // a screen this one passed over.
        UiWait.until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 8000);
        // Fails with the class name if nothing matched within 8 s.
        assertNotNull(cls.getSimpleName() + " was not opened", found[0]);
        return found[0];
    }

    private static Dialog shownDialog(String text) {
        // The wait's result is ignored; the search is repeated so the assert can give a clear
        // message.
        UiWait.until(() -> dialogWith(text) != null, 8000);
        Dialog d = dialogWith(text);
        assertNotNull("no dialog showing " + text, d);
        return d;
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, because the shadow keeps every dialog that was
            // ever shown.
            if (d.isShowing() && viewWithText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    private static TextView viewWithText(View v, String text) {
        // Searches depth-first and returns the first TextView whose text contains the given text.
        // Buttons are included, since Button extends TextView.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
