/*
 * Drives the technician certification screens end to end against the stub server and then checks
 * what the server holds through direct HTTP calls. Robolectric does not really open the activities
 * these screens start. The helpers therefore take each started intent from the shadow, launch it
 * with Screens.start and feed results back by hand with receiveResult. Every screen they open goes
 * into the shared static list, which is torn down after each test. The last test skips the UI and
 * posts straight to the server to check its step order and its review lock.
 */
package com.bridara.worker.activity;

import static com.bridara.worker.tools.Ui.awaitReplies;
import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.module.my.personalinfo.activity.PersonalDataAc111;
import com.bridara.worker.module.question.ui.activity.PeiXunAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.util.FileUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Technician certification from Me: the profile steps, resubmission after a refusal, the review block. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCertificationTest {
    @Rule
    public ServerRule stub = new ServerRule();

    /** The screens a test opened; they are closed after it, as the app's event bus outlives a test. */
    private static final List<Activity> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        UiWait.until(() -> false, 500); // replies still on their way
        // Instrumentation.callActivityOnDestroy runs each screen's onDestroy directly. Screens
        // already destroyed are skipped so that onDestroy never runs twice.
        for (Activity a : opened) {
            if (!a.isDestroyed()) new Instrumentation().callActivityOnDestroy(a);
        }
        // The list is static, so it must be emptied here or the next test would carry these
        // screens along.
        opened.clear();
    }

    @Test
    public void aNewTechnicianCompletesHisProfileFromMeAndHandsItInForReview() throws Exception {
        // This account has done no certification step yet, which is why the hub below reads as
        // unfinished.
        MainActivity main = logInAs("13600000003", "123456");
        assertTrue("Home asks for the certification", UiWait.until(() -> dialogShowing("完善资料"), 5000));
        // For this state the card that must be visible and the entry to tap are the same view.
        PersonalDataAc111 hub = openProfileFromMe(main, R.id.me_ll_authentication, R.id.me_ll_authentication);
        assertEquals("(未完善)", text(hub, R.id.personaldata_tv_baseinfo));

        click(hub, R.id.personaldata_ll_baseinfo); // nothing done yet: the password comes first
        PerfectinformationSetPwdAc pwd = next(hub, PerfectinformationSetPwdAc.class);
        type(pwd, R.id.authentication_three_ed1, "654321");
        type(pwd, R.id.authentication_three_ed2, "654321");
        click(pwd, R.id.authentication_three_btn_next);

        PerfectinformationSetInfoAc info = next(pwd, PerfectinformationSetInfoAc.class);
        awaitReplies(info);
        // Pressing next before an avatar is chosen must be refused with a toast, and the form
        // stays open.
        click(info, R.id.authentication_one_btn_next);
        UiWait.awaitEquals("请选择头像", ShadowToast::getTextOfLatestToast);
        fromGallery(info, R.id.authentication_one_ll_photo);
        // Front and back go through the ID camera path; the stubbed recognition of the front fills
        // the name field checked two lines down.
        fromIdCamera(info, R.id.authentication_one_iv_idcard_zm, "IDCardFront");
        fromIdCamera(info, R.id.authentication_one_iv_idcard_fm, "IDCardBack");
        fromGallery(info, R.id.authentication_one_iv_idcard_sc);
        UiWait.awaitEquals("张三", () -> text(info, R.id.authentication_one_tv_name)); // read from the card
        // Four names walk the province, city, district and street screens in that order.
        pickAddress(info, "江苏省", "南京市", "玄武区", "玄武门街道");
        assertEquals("江苏省南京市玄武区玄武门街道", text(info, R.id.authentication_one_tv_address));
        chooseInDialog(info, R.id.authentication_two_ll_vehicle, 1);
        chooseInDialog(info, R.id.authentication_two_ll_edu, 2);
        click(info, R.id.authentication_one_btn_next);

        PerfectinformationSetSkillsAc skills = next(info, PerfectinformationSetSkillsAc.class);
        awaitReplies(skills);
        type(skills, R.id.authentication_two_ed_price, "150");
        click(skills, R.id.authentication_two_ll_installskills);
        // startForResult first asserts that the tap used startActivityForResult, then opens the
        // screen like any other.
        ChooseSkillsAc chooseSkills = startForResult(skills, ChooseSkillsAc.class);
        clickRow(chooseSkills.findViewById(R.id.choose_skills_recyclerview), "窗帘");
        clickRow(chooseSkills.findViewById(R.id.choose_skills_recyclerview), "智能马桶盖");
        click(chooseSkills, R.id.choose_skills_btn_ok);
        returnResult(skills, chooseSkills);
        click(skills, R.id.authentication_two_ll_installarea);
        ChooseServiceAreaAc area = startForResult(skills, ChooseServiceAreaAc.class);
        // One province, one city, then two districts; the server later reports exactly two areas
        // from this pick.
        chooseInList(area, "江苏省");
        chooseInList(area, "南京市");
        chooseInList(area, "秦淮区");
        chooseInList(area, "鼓楼区");
        click(area, R.id.choose_area_btn_ok);
        returnResult(skills, area);
        chooseInDialog(skills, R.id.authentication_two_ll_installexperience, 1);
        click(skills, R.id.authentication_two_btn_next);

        PerfectinformationFourAc done = next(skills, PerfectinformationFourAc.class);
        click(done, R.id.authentication_four_btn_next);
        // The last step does not open a new form; it sends the technician on to the training
        // screen.
        assertEquals(PeiXunAc.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        JsonObject me = serverPost("/api/tech/m/technician/detail");
        assertEquals("AUDITING", me.get("flowStatus").getAsString());
        // All three steps are recorded in the order the flow requires them.
        assertEquals("PASSWORD;BASIC;ABILITY", me.get("completeLevel").getAsString());
        assertEquals("张三", me.get("name").getAsString());
        assertEquals("320102", me.get("district").getAsString());
        // One image for each photo slot filled above: avatar, ID front, ID back and the hand-held
        // shot.
        assertEquals(4, me.getAsJsonArray("imgs").size());
        JsonObject ability = serverPost("/api/tech/m/technician/ability");
        // The categories come back in the order they were tapped, each paired with the server's
        // own category id.
        assertEquals("[{\"category\":\"2\",\"categoryName\":\"窗帘\"},{\"category\":\"4\",\"categoryName\":\"智能马桶盖\"}]",
                ability.get("categories").toString());
        assertEquals(2, ability.getAsJsonArray("areas").size());
        // until does not fail when it times out, so the following assertEquals is what reports a
        // wrong label.
        UiWait.until(() -> "(审核中,请耐心等待)".equals(text(hub, R.id.personaldata_tv_baseinfo)), 5000);
        assertEquals("(审核中,请耐心等待)", text(hub, R.id.personaldata_tv_baseinfo));
    }

    @Test
    public void aRefusedTechnicianResubmitsAndIsBlockedWhileUnderReview() throws Exception {
        MainActivity main = logInAs("13600000004", "123456");
        assertTrue("Home asks to resubmit", UiWait.until(() -> dialogShowing("认证未通过"), 5000));
        // A refused account shows the resubmit card rather than the certification card, and its
        // text is the entry.
        PersonalDataAc111 hub = openProfileFromMe(main, R.id.my_ll_resubmit, R.id.my_resubmit_tv);
        assertEquals("失败原因:手持身份证照片不清晰", text(hub, R.id.personaldata_tv_hint));
        assertEquals("(审核失败,请重新提交)", text(hub, R.id.personaldata_tv_baseinfo));

        click(hub, R.id.personaldata_ll_baseinfo);
        PerfectinformationSetInfoAc info = next(hub, PerfectinformationSetInfoAc.class);
        assertEquals("认证失败", text(info, R.id.authentication_info_tv_token));
        assertEquals("陈丽", text(info, R.id.authentication_one_tv_name));
        click(info, R.id.authentication_one_iv_sc_del); // a new hand-held photo replaces the refused one
        fromGallery(info, R.id.authentication_one_iv_idcard_sc);
        pickAddress(info, "广东省", "东莞市", "东城街道"); // a city without districts: the town ends the pick
        assertEquals("广东省东莞市东城街道", text(info, R.id.authentication_one_tv_address));
        click(info, R.id.authentication_one_btn_next);
        // On success this form finishes itself instead of starting a next screen, so no next()
        // follows.
        UiWait.awaitEquals("完善基本信息成功", ShadowToast::getTextOfLatestToast);
        assertTrue(info.isFinishing());
        // The hub has to take in its refreshed state before the server is asked.
        awaitReplies(hub);

        JsonObject me = serverPost("/api/tech/m/technician/detail");
        assertEquals("AUDITING", me.get("flowStatus").getAsString());
        // The fourth image is the hand-held photo; its key must be a fresh upload for this
        // technician and not the refused file.
        String hand = me.getAsJsonArray("imgs").get(3).getAsJsonObject().get("ossKey").getAsString();
        assertTrue(hand, hand.startsWith("tech1004-") && !hand.equals("tech1004-hand.jpg"));
        assertEquals("441900003", me.get("district").getAsString());
        UiWait.until(() -> "(审核中,请耐心等待)".equals(text(hub, R.id.personaldata_tv_baseinfo)), 5000);
        assertEquals("(审核中,请耐心等待)", text(hub, R.id.personaldata_tv_baseinfo));

        // under review nothing can be changed
        click(hub, R.id.personaldata_ll_baseinfo);
        // The form reopens in its review mode with nothing editable.
        info = next(hub, PerfectinformationSetInfoAc.class);
        assertEquals("认证中", text(info, R.id.authentication_info_tv_token));
        assertFalse(info.findViewById(R.id.authentication_one_btn_next).isEnabled());
        click(info, R.id.authentication_one_iv_zhengm_del);
        UiWait.awaitEquals("认证中不能修改", ShadowToast::getTextOfLatestToast);
        // The form is closed by hand, since nothing in it can move on while under review.
        info.finish();
        click(hub, R.id.personaldata_ll_skillsinfo);
        PerfectinformationSetSkillsAc skills = next(hub, PerfectinformationSetSkillsAc.class);
        assertFalse(skills.findViewById(R.id.authentication_two_btn_next).isEnabled());
        click(skills, R.id.authentication_two_ll_installarea);
        UiWait.awaitEquals("审核中不能进行操作", ShadowToast::getTextOfLatestToast);
        // An unchanged image count shows that the blocked delete reached nothing on the server.
        assertEquals(4, serverPost("/api/tech/m/technician/detail").getAsJsonArray("imgs").size());
    }

    @Test
    public void withThePreviousStepsDoneSavingSkillsLeadsToTheBankCard() throws Exception {
        // This account is approved with every step done, so the skills form opens already filled.
        MainActivity main = logInAs(Screens.PHONE, Screens.PASSWORD); // approved, all steps done
        PersonalDataAc111 hub = openProfileFromMe(main, R.id.me_ll_personalinfo, R.id.me_ll_personalinfo);
        click(hub, R.id.personaldata_ll_skillsinfo);
        PerfectinformationSetSkillsAc skills = next(hub, PerfectinformationSetSkillsAc.class);
        // The saved areas are joined with a comma after each one, the last one included.
        assertEquals("玄武区,秦淮区,", text(skills, R.id.authentication_two_tv_installarea));
        type(skills, R.id.authentication_two_ed_price, "99999999999"); // beyond int: checked, no crash
        click(skills, R.id.authentication_two_btn_next);
        UiWait.awaitEquals("安装经验不能为空", ShadowToast::getTextOfLatestToast); // the screen's own check
        chooseInDialog(skills, R.id.authentication_two_ll_installexperience, 0);
        type(skills, R.id.authentication_two_ed_price, "180");
        click(skills, R.id.authentication_two_btn_next);

        PerfectinformationSetBankCardAc card = next(skills, PerfectinformationSetBankCardAc.class);
        assertEquals("王建国", text(card, R.id.authentication_four_ed_cardholder)); // from the saved technician
        assertEquals(Screens.PHONE, text(card, R.id.authentication_four_ed_phone));
        // The number is typed with spaces; the server later holds it without them.
        type(card, R.id.authentication_four_ed_bankcard, "6222 0212 3456 7890");
        type(card, R.id.authentication_four_ed_bankname, "工商银行");
        type(card, R.id.authentication_four_ed_cardholder, "李四");
        click(card, R.id.authentication_four_btn_next);
        // A cardholder other than the certified name is refused and the form stays open.
        UiWait.awaitEquals("持卡人须与认证姓名一致", ShadowToast::getTextOfLatestToast);
        type(card, R.id.authentication_four_ed_cardholder, "王建国");
        click(card, R.id.authentication_four_btn_next);
        next(card, PerfectinformationFourAc.class);

        JsonObject me = serverPost("/api/tech/m/technician/detail");
        // The detail envelope is checked through call() here, since this endpoint's data is an
        // array and serverPost expects an object.
        assertTrue(call(LasDApplication.getApp().getSession().get("newApiAuthorization"), "/api/tech/m/technician/findBankcard", "{}")
                .getAsJsonArray("data").toString().contains("\"cardNo\":\"6222021234567890\""));
        assertEquals("AUDITING", me.get("flowStatus").getAsString()); // changed skills are reviewed again
        assertEquals("180", serverPost("/api/tech/m/technician/ability").get("expectPrice").getAsString());
    }

    @Test
    public void theServerKeepsTheStepsInOrderAndChangesNothingUnderReview() throws Exception {
        // Tokens are fetched directly, so these checks need no screen at all.
        String fresh = token("13600000003", "123456");
        // A fresh account is refused at each later step until the earlier one is done.
        assertEquals("请先设置密码", refusal(fresh, "/api/tech/m/technician/basic/save", "{}"));
        assertEquals("请先完善基本信息", refusal(fresh, "/api/tech/m/technician/ability/save", "{}"));
        assertEquals("请先完善个人资料再提交审核", refusal(fresh, "/api/tech/m/technician/apply", "{}"));

        String refused = token("13600000004", "123456");
        // The body is left without its closing brace so each request below can append its own
        // remaining fields.
        String basic = "{\"lastName\":\"陈\",\"firstName\":\"丽\",\"idcard\":\"330106199208180030\",\"gender\":\"2\","
                + "\"nation\":\"汉\",\"hometown\":\"杭州\",\"address\":\"杭州\",\"education\":\"大专\",\"vehicle\":\"汽车\"";
        // With this birthday the identity check fails. With the birthday used by the next two
        // requests it passes, and the server moves on to its next check.
        assertEquals("出生日期与身份证号码不符",
                refusal(refused, "/api/tech/m/technician/basic/save", basic + ",\"birthday\":\"1992-08-19\"}"));
        // These address codes do not form an address the server accepts, so the refusal now names
        // the address.
        assertEquals("常驻/联系地址不正确", refusal(refused, "/api/tech/m/technician/basic/save", basic
                + ",\"birthday\":\"1992-08-18\",\"province\":\"320000\",\"city\":\"330100\",\"district\":\"330106\"}"));
        // With the birthday right and no address fields sent, the refusal moves on to the missing
        // avatar.
        assertEquals("请上传头像", refusal(refused, "/api/tech/m/technician/basic/save", basic + ",\"birthday\":\"1992-08-18\"}"));

        // This account is under review, so both saves are refused whatever the body holds.
        String auditing = token("13712345678", "abc12345");
        assertEquals("认证中不能修改", refusal(auditing, "/api/tech/m/technician/basic/save", "{}"));
        assertEquals("审核中不能进行操作", refusal(auditing, "/api/tech/m/technician/ability/save", "{}"));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static MainActivity logInAs(String phone, String password) {
        LoginTwoAc login = Screens.launch();
        opened.add(login);
        Intent next = Screens.logIn(login, phone, password);
        // The returned intent is the screen the login started; null means the login went nowhere.
        assertNotNull("login opened nothing", next);
        MainActivity main = Screens.start(MainActivity.class, next);
        opened.add(main);
        awaitReplies(main);
        forgetOtherStarts(main);
        return main;
    }

    /** Login screens that earlier test classes left open answer the login too and open the main screen again. */
    private static void forgetOtherStarts(Activity a) {
        UiWait.until(() -> false, 300);
        // getNextStartedActivity pops one intent per call, so the empty loop drains every pending
        // start. Afterwards next() sees only starts this test caused.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Opens Me, checks that the card the certification state calls for is shown, and taps entry. */
    private static PersonalDataAc111 openProfileFromMe(MainActivity main, int card, int entry) {
        click(main, R.id.main_piple_me);
        awaitReplies(main);
        // Which card Me shows depends on the certification state, so its visibility is asserted
        // before tapping.
        assertEquals(View.VISIBLE, main.findViewById(card).getVisibility());
        click(main, entry);
        PersonalDataAc111 hub = next(main, PersonalDataAc111.class);
        awaitReplies(hub);
        return hub;
    }


    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        UiWait.until(() -> false, 550); // ClickUtils lets one click through per 500 ms
        a.findViewById(id).performClick();
        // Each click waits for replies so the next step sees the screen's updated state.
        awaitReplies(a);
    }

    private static boolean dialogShowing(String text) {
        // The shadow list keeps dismissed dialogs too, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && hasText(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        // A depth-first walk that needs the whole text to match exactly, not just part of it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The next screen a opened, started as the phone would. */
    private static <T extends Activity> T next(Activity a, Class<T> cls) {
        // Peeking leaves the intent queued, so the wait consumes nothing; the get below pops it.
        UiWait.until(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The latest toast goes into the failure message so a form refused with a toast shows why
        // it did not move on.
        assertNotNull(a.getClass().getSimpleName() + " opened nothing; toast: " + ShadowToast.getTextOfLatestToast(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T t = Screens.start(cls, i);
        opened.add(t);
        awaitReplies(t);
        return t;
    }

    private static <T extends Activity> T startForResult(Activity a, Class<T> cls) {
        // A start for result is recorded in both shadow queues; peeking here leaves it for
        // returnResult to take. next() consumes only the plain entry.
        ShadowActivity.IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
        assertNotNull(r);
        return next(a, cls);
    }

    /** Hands the result child finished with back to parent, as the system does. */
    private static void returnResult(Activity parent, Activity child) {
        // The child must have set its result and finished itself before the result is handed back.
        assertTrue(child.isFinishing());
        ShadowActivity.IntentForResult r = shadowOf(parent).getNextStartedActivityForResult();
        // If no for-result entry is queued, an intent for the child's class stands in so
        // receiveResult still has an intent to match.
        Intent started = r != null ? r.intent : new Intent(parent, child.getClass());
        // receiveResult looks up the request code recorded for that intent and calls the parent's
        // onActivityResult with the child's code and data.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        awaitReplies(parent);
    }

    private static void clickRow(View list, String text) {
        // Rows may appear only after the list's data arrives, so the lookup waits up to 5 s.
        UiWait.until(() -> row((ViewGroup) list, text) != null, 5000);
        View row = row((ViewGroup) list, text);
        assertNotNull("no row " + text, row);
        row.performClick();
        // Idling the main looper runs whatever the click posted before the caller carries on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View hit = find(child, text);
            // In a RecyclerView the matching text view often has no listener of its own, so the
            // whole row is clicked instead. Otherwise the matched view itself takes the click.
            if (hit != null) return list instanceof RecyclerView && !(hit.hasOnClickListeners()) ? child : hit;
        }
        return null;
    }


    private static void chooseInList(Activity a, String text) {
        ListView lv = a.findViewById(R.id.choose_area_lv);
        UiWait.until(() -> position(lv, text) >= 0, 5000);
        int p = position(lv, text);
        assertTrue("no " + text, p >= 0);
        // The position is passed as the id as well; the visible child at that index is the clicked
        // view.
        lv.performItemClick(lv.getChildAt(p), p, p);
        awaitReplies(a);
    }

    private static int position(ListView lv, String text) {
        if (lv.getAdapter() == null) return -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so an item matches only if its string
            // form is exactly the name.
            if (text.equals(String.valueOf(lv.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    private static void chooseInDialog(Activity a, int row, int item) {
        click(a, row);
        // The row's click is expected to show a list dialog; the item is picked by index in that
        // dialog.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        shadowOf(d).clickOnItem(item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The region picker: province, city, district and street screens, each handing its result up. */
    private static void pickAddress(Activity form, String... names) {
        click(form, R.id.authentication_one_ll_address);
        // The number of names decides how far the walk goes. With three names it stops at the
        // third screen, and four names are the most the array allows.
        Class<?>[] steps = {FindProvinceAc.class, FindCityAc.class, FindDistrictAc.class, FindVillageAc.class};
        // A local array, apart from the static list: slot zero is the form and each later slot is
        // the screen opened from the one before.
        Activity[] opened = new Activity[names.length + 1];
        opened[0] = form;
        for (int i = 0; i < names.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> step = (Class<? extends Activity>) steps[i];
            opened[i + 1] = next(opened[i], step);
            // Every picker step uses the same list id, so one lookup serves all of them.
            clickRow(opened[i + 1].findViewById(R.id.findprovince_lv), names[i]);
        }
        // Results go back from the innermost screen outwards, so each screen has its child's
        // choice before handing its own up.
        for (int i = names.length; i > 0; i--) returnResult(opened[i - 1], opened[i]);
    }

    private static File photo() throws IOException {
        // Each call writes a new temp file holding a small solid-colour JPEG.
        File f = File.createTempFile("photo", ".jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps the slot, picks "相册" in the photo dialog and hands back a picture from the gallery. */
    private static void fromGallery(Activity form, int slot) throws IOException {
        click(form, slot);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.photo_choose_dialog_pick).performClick();
        // Choosing from the gallery is a start for result, which fills both shadow queues; both
        // entries are popped so that later next() calls are not misled.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result carries a file URI as its data, as a gallery pick would.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        awaitReplies(form);
    }

    /** Taps an ID-card slot; the card camera takes the photo and the recognition reads the card. */
    private static void fromIdCamera(Activity form, int slot, String side) throws IOException {
        click(form, slot);
        ShadowActivity.IntentForResult cam = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        assertEquals(side, cam.intent.getStringExtra("contentType"));
        File out = new File(cam.intent.getStringExtra("outputFilePath"));
        // The photo must land at the path the camera intent asked for, which has to be the app's
        // save file.
        assertEquals(FileUtil.getSaveFile(RuntimeEnvironment.getApplication()), out);
        try (InputStream in = new java.io.FileInputStream(photo()); OutputStream o = new FileOutputStream(out)) {
            in.transferTo(o);
        }
        // The stub recognition result is queued before the camera result arrives, because handling
        // that result is what triggers recognition.
        OCR.setNextIDCardResult(new IDCardResult("normal", "张三", "男", "汉", "19900501", "32010219900501123X",
                "江苏省南京市玄武区北京东路2号"));
        shadowOf(form).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", side));
        awaitReplies(form);
    }

    /** Asks the server directly, with the session's token, what it now holds. */
    private static JsonObject serverPost(String path) throws IOException {
        // Uses the token the app's own login stored in its session.
        JsonObject env = call(LasDApplication.getApp().getSession().get("newApiAuthorization"), path, "{}");
        // On failure the whole envelope is printed, server message included.
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        return env.getAsJsonObject("data");
    }

    /** The server's message for a request it refuses. */
    private static String refusal(String token, String path, String body) throws IOException {
        JsonObject env = call(token, path, body);
        assertFalse(env.toString(), env.get("success").getAsBoolean());
        return env.get("msg").getAsString();
    }

    private static String token(String phone, String password) throws IOException {
        // The body is built by joining strings, so the phone and password must not contain quotes.
        // The token request goes out with an empty Authorization header.
        return call("", "/api/auth/jwt/token", "{\"username\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"type\":\"TECH\",\"mode\":\"PASS\"}").get("data").getAsString();
    }

    private static JsonObject call(String token, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bridara.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", token);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // From status 400 up, getInputStream would throw, so the error stream is read and refusal
        // bodies still parse.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
