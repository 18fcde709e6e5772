/*
 * Exercises the team screens reached from the main screen's Me tab, then checks the results on the
 * server ServerRule runs. Each test opens a screen through openFromMe, types into the dialog on
 * top with fillDialog, and waits for the toast the app shows for the outcome. server then posts to
 * the rule's port with the logged-in token, so outcomes are read from the server's records and not
 * only from the screen. openApplications first makes another technician send an invitation with
 * their own token, so the logged-in technician's application list has a row to accept or refuse.
 */
package com.bridara.worker.module.my.team.activity;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.next;
import static com.bridara.worker.tools.Ui.started;
import static com.bridara.worker.tools.Ui.confirm;
import static com.bridara.worker.tools.Ui.row;
import static com.bridara.worker.tools.Ui.tapText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Teams: create, join and dissolve them; a leader's members, invitations and applications; a member's orders. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void aTeamIsDissolvedCreatedAndAnotherJoinedByItsNumber() {
        // The first row is the team the logged-in technician leads. Its name is awaited before the
        // delete, so the list has loaded and the right team goes.
        TeamAc teams = openFromMe("我的团队", TeamAc.class);
        RecyclerView list = teams.findViewById(R.id.team_recyclerview);
        UiWait.awaitEquals("团队名称:建国安装队", () -> text(row(list, 0), R.id.itemteam_tv_teamname));

        row(list, 0).findViewById(R.id.itemteam_iv_del).performClick();
        confirm();
        assertTrue(UiWait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // On the server, no team with the logged-in technician as leader may remain.
        assertEquals(0, teamsLedByMe().size());

        // The add and join actions sit in the title bar, and each assertTrue requires tapText to
        // report the tap.
        assertTrue(tapText(teams.findViewById(R.id.title), "新增"));
        fillDialog(R.id.pop_createteam_edteamname, "玄武快装队", R.id.pop_createteam_btnok);
        assertTrue(UiWait.until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(UiWait.until(() -> list.getAdapter().getItemCount() == 1
                && "团队名称:玄武快装队".equals(text(row(list, 0), R.id.itemteam_tv_teamname)), 5000));
        assertEquals("玄武快装队", teamsLedByMe().get(0).getAsJsonObject().get("groupName").getAsString());

        teams.findViewById(R.id.team_tv_join).performClick();
        assertTrue(tapText(teams.findViewById(R.id.title), "加入"));
        // The join dialog takes a team number. The server must then hold an application for that
        // team with type 1 and status 1.
        fillDialog(R.id.pop_join_ed_teamyqm, "880002", R.id.pop_join_btnok);
        assertTrue(UiWait.until(() -> "操作成功,待审核之后可加入团队".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject asked = server("/api/tech/m/group/findApplyRecording", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("秦淮窗帘组", asked.get("groupName").getAsString());
        assertEquals(1, asked.get("type").getAsInt());
        assertEquals(1, asked.get("status").getAsInt());
    }

    @Test
    public void aSecondTeamOrAWrongTeamNumberIsRefused() {
        TeamAc teams = openFromMe("我的团队", TeamAc.class);
        row(teams.findViewById(R.id.team_recyclerview), 0);
        assertTrue(tapText(teams.findViewById(R.id.title), "新增"));
        fillDialog(R.id.pop_createteam_edteamname, "第二支队伍", R.id.pop_createteam_btnok);
        // A technician who already leads a team is refused a second one.
        assertTrue(UiWait.until(() -> "您已创建过团队，每位技师只能创建一个团队".equals(ShadowToast.getTextOfLatestToast()), 5000));

        teams.findViewById(R.id.team_tv_join).performClick();
        assertTrue(tapText(teams.findViewById(R.id.title), "加入"));
        fillDialog(R.id.pop_join_ed_teamyqm, "123456", R.id.pop_join_btnok);
        assertTrue(UiWait.until(() -> "团队不存在，请核对团队编号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After both refusals the server still has one led team and exactly two application
        // records.
        assertEquals(1, teamsLedByMe().size());
        assertEquals(2, server("/api/tech/m/group/findApplyRecording", "{}").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void aLeaderRemovesAMemberInvitesOneAndRenamesTheTeam() {
        TeamMemberAc members = openMyTeam();
        RecyclerView list = members.findViewById(R.id.teammember_recyclerview);
        // Row 1 holds the member to remove. Its name is awaited so the delete acts on a loaded
        // row.
        UiWait.awaitEquals("赵师傅", () -> text(row(list, 1), R.id.itemteammember_tv_name));
        row(list, 1).findViewById(R.id.itemteammember_iv_del).performClick();
        confirm();
        assertTrue(UiWait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server's num for the led team must drop to one after the removal.
        assertEquals(1, teamsLedByMe().get(0).getAsJsonObject().get("num").getAsInt());

        members.findViewById(R.id.teammember_tv_invite).performClick();
        fillDialog(R.id.pop_teammember_ed_teamyqm, "T10002", R.id.pop_teammember_btnok);
        assertTrue(UiWait.until(() -> "申请成功,待审核之后可加入".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject invitation = server("/api/tech/m/group/findApplyRecording", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("赵师傅", invitation.get("technicianName").getAsString());
        // An invitation is recorded with type 2, while the join request in the first test gave
        // type 1.
        assertEquals(2, invitation.get("type").getAsInt());

        members.findViewById(R.id.teammember_tv_update).performClick();
        fillDialog(R.id.pop_updateteam_edteamname, "建国精装队", R.id.pop_updateteam_btnok);
        assertTrue(UiWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("建国精装队", teamsLedByMe().get(0).getAsJsonObject().get("groupName").getAsString());
    }

    @Test
    public void anInvitationIsAcceptedInTheApplicationList() {
        TeamMemberApplyListAc applies = openApplications();
        // The first application row's role must read 邀请 before its agree button is tapped.
        UiWait.awaitEquals("邀请", () -> text(row(applies.findViewById(R.id.teammemberapply_recyclerview), 0), R.id.item_teammemberapply_tv_role));
        View invitation = row(applies.findViewById(R.id.teammemberapply_recyclerview), 0);
        invitation.findViewById(R.id.item_teammemberapply_tv_agree).performClick();
        confirm();

        assertTrue(UiWait.until(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        boolean member = false;
        // Scans every team the server lists for the inviter's team name. |= keeps any earlier
        // match.
        for (JsonElement t : server("/api/tech/m/group/find", "{}").getAsJsonArray()) {
            member |= "秦淮窗帘组".equals(t.getAsJsonObject().get("groupName").getAsString());
        }
        assertTrue(member);
    }

    @Test
    public void anInvitationIsRefusedWithAReason() {
        TeamMemberApplyListAc applies = openApplications();
        row(applies.findViewById(R.id.teammemberapply_recyclerview), 0).findViewById(R.id.item_teammemberapply_tv_refuse).performClick();
        // The refuse dialog uses the create-team field and button ids for its reason.
        fillDialog(R.id.pop_createteam_edteamname, "暂不加入", R.id.pop_createteam_btnok);

        assertTrue(UiWait.until(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject refused = server("/api/tech/m/group/findApplyRecording", "{}").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // A refusal must leave the record with status 0 and the typed reason as its remark.
        assertEquals(0, refused.get("status").getAsInt());
        assertEquals("暂不加入", refused.get("remark").getAsString());
    }

    @Test
    public void aMembersOrdersOpenFromTheMemberList() {
        TeamMemberAc members = openMyTeam();
        row(members.findViewById(R.id.teammember_recyclerview), 1).performClick();
        // The member row's tap records an intent, and the member's order screen is launched from
        // it.
        OneMemberInfoAc orders = Screens.start(OneMemberInfoAc.class, started(OneMemberInfoAc.class));
        UiWait.awaitEquals("S2024101", () -> text(row(orders.findViewById(R.id.memberinfo_lv), 0), R.id.item_orderlist_tvworkid));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in, opens the Me tab and taps the option with this title. */
    private static <T extends Activity> T openFromMe(String title, Class<T> cls) {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_me).performClick();
        // The option list may not exist right after the tab tap, so the wait precedes the lookup.
        UiWait.until(() -> main.findViewById(R.id.my_recyclerview) != null, 5000);
        RecyclerView options = main.findViewById(R.id.my_recyclerview);
        // Stops at the first option whose text equals title.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = row(options, i);
            if (title.equals(text(row, R.id.item_my_options_tv))) {
                row.performClick();
                break;
            }
        }
        return Screens.start(cls, started(cls));
    }

    /** My team 建国安装队 from the created tab. */
    private static TeamMemberAc openMyTeam() {
        TeamAc teams = openFromMe("我的团队", TeamAc.class);
        row(teams.findViewById(R.id.team_recyclerview), 0).performClick();
        return Screens.start(TeamMemberAc.class, started(TeamMemberAc.class));
    }

    /** The other technician (leader of 秦淮窗帘组) invites me; then I open 申请记录. */
    private TeamMemberApplyListAc openApplications() {
        // No token is passed, so this login request carries no Authorization header. Its data is
        // the other technician's token, which then sends the invitation as that team's leader.
        String other = server(null, "/api/auth/jwt/token",
                "{\"username\":\"13712345678\",\"password\":\"abc12345\",\"type\":\"TECH\",\"mode\":\"PASS\"}").getAsString();
        server(other, "/api/tech/m/group/invite", "{\"groupId\":\"G02\",\"technicianNo\":\"T10001\"}");
        // The application list is opened from the team screen's join-list button.
        return next(openFromMe("我的团队", TeamAc.class), R.id.team_tv_joinlist, TeamMemberApplyListAc.class);
    }

    /** Types into the field of the dialog on top and taps its button. */
    private static void fillDialog(int fieldId, String text, int buttonId) {
        // Waits until the latest dialog is showing and holds the field, so a dialog still opening,
        // or one without that field, is not typed into.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(fieldId) != null, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(fieldId)).setText(text);
        d.findViewById(buttonId).performClick();
        // The condition is never true, so this only lets up to 100 ms pass after the tap.
        UiWait.until(() -> false, 100);
    }

    /** The teams the logged-in technician leads, as the server has them. */
    private JsonArray teamsLedByMe() {
        JsonArray led = new JsonArray();
        for (JsonElement t : server("/api/tech/m/group/find", "{}").getAsJsonArray()) {
            // The leader id is compared as text, and teams led by anyone else are skipped.
            if ("1001".equals(t.getAsJsonObject().get("leader").getAsString())) led.add(t);
        }
        return led;
    }







    /** Asks the stand-in server directly, as the logged-in technician; returns data. */
    private JsonElement server(String path, String body) {
        // The token comes from the session, so the app must already be logged in.
        return server(LasDApplication.getApp().getSession().get("newApiAuthorization"), path, body);
    }

    private JsonElement server(String token, String path, String body) {
        try {
            // Posts to the rule's server on the loopback address. A null token leaves out the
            // Authorization header.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + stub.server.port() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("Authorization", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // Reads the whole body as UTF-8 and returns its data member. An error status makes
                // getInputStream throw, which surfaces as an IllegalStateException.
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
