/*
 * Drives the customer-service chat end to end under Robolectric, against the chat server that
 * ServerRule provides. Setup points the app's chat host, URL and image host at that server through
 * system properties. Each test logs in and walks the screens, then checks both what the screen
 * shows and what the server recorded under TECH. The main test covers the history, the opening
 * message, a typed question, an agent reply, an order card sent from the popup, a drop with its
 * reconnect, and hanging up. The other two cover a refused session and the skills popup. The
 * @After hook closes the static socket that SocketFragment holds, so it cannot outlive its test.
 */
package com.bridara.worker.module.socket.ui.activity;

import static com.bridara.worker.tools.Ui.opened;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.stub.server.ChatServer;
import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.widgets.ChatSkillsPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Customer-service chat: the consultation type, then the socket.io conversation with the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerChatTest {
    /**
     * Key that every received, reply, drop and isOnline call on the chat server uses in these
     * tests.
     */
    private static final String TECH = "1001";

    /**
     * Runs around each test; its server field hands out the chat server that setup reads.
     */
    @Rule
    public ServerRule stub = new ServerRule();

    private ChatServer chat;

    @Before
    public void pointTheChatAtTheStandIn() {
        // Every test reads this field, and the hang-up hook runs after all of them.
        chat = stub.server.chat();
        String web = chat.webUrl();
        System.setProperty("bridara.chat.host", "127.0.0.1");
        System.setProperty("bridara.chat.url", web);
        System.setProperty("bridara.chat.image.host", web.substring("http://".length()));
        // the new-message sound: the media player plays the app's raw resource for a moment
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Chat screens left open here: their socket would go on reconnecting in later tests. */
    @After
    public void hangUp() throws ReflectiveOperationException {
        // Reads SocketFragment's private mSocket by reflection. get(null) only works because the
        // field is static, and it is null when no chat screen connected during the test.
        java.lang.reflect.Field f = com.bridara.worker.module.socket.ui.fragment.SocketFragment.class.getDeclaredField("mSocket");
        f.setAccessible(true);
        io.socket.client.Socket socket = (io.socket.client.Socket) f.get(null);
        if (socket != null) {
            // off() drops every listener first, so no handler reacts to the disconnect that
            // follows.
            socket.off();
            socket.disconnect();
        }
    }

    @Test
    public void aTextReachesTheAgentAndTheReplyAppearsAfterTheHistory() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        // The chat cannot start until the home screen has stored a non-empty Sessionid; the
        // refused-session test shows what an invalid one does.
        assertTrue("home fetched the chat settings",
                UiWait.until(() -> !LasDApplication.getApp().getSession().get("Sessionid").isEmpty(), 5000));
        // This opens the help tab. The line-service entry only exists once that tab's layout is
        // in, so the code waits for it before clicking.
        main.findViewById(R.id.main_piple_exam).performClick();
        assertTrue(UiWait.until(() -> main.findViewById(R.id.newchat_ll_lineservice) != null, 5000));
        main.findViewById(R.id.newchat_ll_lineservice).performClick();
        // The intent the home screen fired is started as the consultation-type screen, which must
        // list two types from the server.
        LineServiceAc types = Screens.start(LineServiceAc.class, opened(main, LineServiceAc.class));
        assertTrue(UiWait.until(() -> types.grInstall.getAdapter() != null && types.grInstall.getAdapter().getCount() == 2, 5000));
        assertEquals("安装问题", types.tvTwo.getText().toString());

        // Picks the first type with no row view and id 0, then confirms it in the dialog held in
        // the screen's v field.
        types.grInstall.performItemClick(null, 0, 0); // 门锁安装
        types.v.findViewById(R.id.dialog_newchatlineservice_tv_ok).performClick();
        Intent toChat = opened(types, SocketActivity.class);
        // Built through an ActivityController instead of Screens.start so the same controller can
        // pause, stop and destroy the screen at the end.
        ActivityController<SocketActivity> chatController = Robolectric.buildActivity(SocketActivity.class, toChat).setup();
        SocketActivity chatScreen = chatController.get();
        RecyclerView messages = chatScreen.findViewById(R.id.messages);

        // The app sends this opening line on its own, with the chosen type named in brackets; the
        // test never types it.
        String opening = "你好，我现在遇到了【门锁安装】类型的问题需求您帮助。";
        assertTrue("the history is shown", UiWait.until(() -> shown(messages).contains("保证金在退出平台审核通过后原路退回。"), 5000));
        // Gets a longer timeout than the other waits because the socket must connect before the
        // message can arrive.
        assertTrue("the opening message reached the agent", UiWait.until(() -> chat.received(TECH).contains(opening), 8000));

        EditText input = chatScreen.findViewById(R.id.message_input);
        input.setText("锁芯型号不匹配怎么办？");
        chatScreen.findViewById(R.id.socket_tv_send).performClick();
        assertTrue(UiWait.until(() -> chat.received(TECH).contains("锁芯型号不匹配怎么办？"), 5000));
        // A successful send empties the input.
        assertEquals("", input.getText().toString());

        chat.reply(TECH, "客服小李", "请拍一张锁体侧面的照片发给我。");
        assertTrue("the reply is in the list", UiWait.until(() -> shown(messages).contains("请拍一张锁体侧面的照片发给我。"), 5000));

        // the order button: his orders in a popup, and the one he picks goes to the agent as a card
        View orderButton = chatScreen.findViewById(R.id.socket_workorder_button);
        // The click sits inside the wait, so each poll clicks again. Until the technician's orders
        // have loaded, a click shows no list popup and orderPopup() returns null.
        assertTrue("the popup lists his orders", UiWait.until(() -> {
            orderButton.performClick(); // 暂无工单信息 until his orders are in
            return orderPopup() != null;
        }, 5000));
        View popup = orderPopup();
        // The header count, 12, is the number of orders the server returns for this technician.
        assertEquals("发送工单信息 （12）", ((TextView) popup.findViewById(R.id.pop_allworkorder_tvsize)).getText().toString());
        ((ListView) popup.findViewById(R.id.pop_allworkorder_lv)).performItemClick(null, 1, 1); // S2024002
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 1080, 1920); // the rows are drawn, the picked one checked
        popup.findViewById(R.id.pop_allworkorder_tvok).performClick();
        // The card is HTML. The order id appears twice, once as the span's workorder_id attribute
        // and once as its text.
        String card = "工单号：<span workorder_id='S2024002' >S2024002</span><br>工单类型：天猫工单<br>客户：张先生<br>安装地址：江苏省南京市玄武区珠江路88号";
        assertTrue("the agent got the order's card", UiWait.until(() -> chat.received(TECH).contains(card), 5000));

        // the connection drops: a send connects again (the text waits in the input), and a reply is shown once
        chat.drop(TECH);
        UiWait.awaitEquals("你已断开连接！", ShadowToast::getTextOfLatestToast);
        input.setText("刚才断线了");
        // After the drop, the first tap only reconnects and the text stays in the input. The
        // second tap at the later click is what delivers it.
        chatScreen.findViewById(R.id.socket_tv_send).performClick();
        UiWait.awaitEquals("链接成功", ShadowToast::getTextOfLatestToast);
        chatScreen.findViewById(R.id.socket_tv_send).performClick();
        assertTrue(UiWait.until(() -> chat.received(TECH).contains("刚才断线了"), 5000));
        chat.reply(TECH, "客服小李", "收到。");
        chat.reply(TECH, "客服小李", "请稍等。");
        assertTrue(UiWait.until(() -> shown(messages).contains("请稍等。"), 5000));
        // Both replies came after the reconnect, and "收到。" must appear in exactly one row, even
        // though the socket has connected twice.
        assertEquals(1, Collections.frequency(shown(messages), "收到。"));

        // leaving the chat hangs up
        chatController.pause().stop().destroy();
        // Destroying the screen must close the socket, which the server sees as TECH going
        // offline.
        assertTrue("the socket is closed", UiWait.until(() -> !chat.isOnline(TECH), 5000));
    }

    /** The content of the shown order popup, or null. */
    private static View orderPopup() {
        // Only the most recent popup is looked at. It counts only while it is showing and holds
        // the order list view, so another popup gives null.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.pop_allworkorder_lv) != null ? pop.getContentView() : null;
    }

    @Test
    public void aSocketWithoutAValidChatSessionIsRefused() {
        Screens.loggedIn(MainActivity.class);
        assertTrue(UiWait.until(() -> !LasDApplication.getApp().getSession().get("Sessionid").isEmpty(), 5000));
        // Overwrites the valid Sessionid after it has arrived, so the chat connects with a session
        // the server rejects.
        LasDApplication.getApp().getSession().set("Sessionid", "not-a-session");
        // message and skill_id are the same two extras the skills popup puts on its chat intent in
        // the third test.
        Intent open = new Intent().putExtra("message", "你好").putExtra("skill_id", "2c936c9d6030f85f01605ecdee1328a8");
        SocketActivity chatScreen = Screens.start(SocketActivity.class, open);
        RecyclerView messages = chatScreen.findViewById(R.id.messages);

        // The refusal text shows up as a message row. The server recorded nothing for TECH and
        // never saw it online.
        assertTrue(UiWait.until(() -> shown(messages).contains("会话无效，请重新进入在线客服"), 8000));
        assertTrue(chat.received(TECH).isEmpty());
        assertTrue(!chat.isOnline(TECH));
    }

    @Test
    public void theOrderChatPopupListsTheServersSkillsAndOpensTheChatWithTheOrderCard() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        assertTrue(UiWait.until(() -> !LasDApplication.getApp().getSession().get("Sessionid").isEmpty(), 5000));
        String card = "工单号：<span workorder_id='S2024001' >S2024001</span>";
        // Built directly on the home screen; its list holds the two skills the server returns.
        ChatSkillsPopWindow popup = new ChatSkillsPopWindow(main, card, 1);
        ListView skills = popup.getContentView().findViewById(R.id.pop_chat_recyclerview);
        assertEquals(2, skills.getAdapter().getCount());

        // Picking position 1 must start SocketActivity with that skill's id and the card as
        // message, and also store the id under "skill" in the session.
        skills.performItemClick(null, 1, 1); // 结算服务
        Intent toChat = opened(main, SocketActivity.class);
        assertEquals("2c936c9d6030f85f01605ecdee1328b9", toChat.getStringExtra("skill_id"));
        assertEquals(card, toChat.getStringExtra("message"));
        assertEquals("2c936c9d6030f85f01605ecdee1328b9", LasDApplication.getApp().getSession().get("skill"));
    }

    /** The texts of the message rows on screen. */
    private static List<String> shown(RecyclerView list) {
        // Measuring and laying out on every call binds rows for messages that arrived since the
        // last call. Only children within the 1920-pixel height are read, and rows without a
        // message view are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.message);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

}
