/*
 * Runs one chat screen over a shared Socket.IO connection, alongside history, photo and work-order
 * requests. On attach it reads its arguments, subscribes to EventBus and loads stored messages for
 * its skill_id; with none stored it asks the server for history instead. On create it connects the
 * shared socket and registers listeners, each of which hops to the UI thread before touching
 * mMessages, the list the adapter also reads. Text and work-order cards go out through
 * attemptSend, and photos go through onActivityResult, a Handler and UploadUtil callbacks that
 * drive a progress dialog. On destroy it disconnects, deletes the compressed image copies and
 * saves mMessages to the database.
 */
package com.bridara.worker.module.socket.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.socket.adapter.MessageAdapter;
import com.bridara.worker.module.socket.adapter.PopAllWorkOrderAdapter;
import com.bridara.worker.module.socket.bean.HistoryChatDataBean;
import com.bridara.worker.module.socket.bean.SocketImgBean;
import com.bridara.worker.module.socket.bean.SocketMessage;
import com.bridara.worker.module.socket.bean.SocketTextBean;
import com.bridara.worker.module.socket.bean.StatusBean;
import com.bridara.worker.module.socket.ui.activity.SocketActivity;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UploadUtil;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天
 */
@SuppressLint("ValidFragment")
public class SocketFragment1111 extends Fragment implements View.OnClickListener, UploadUtil.OnUploadProcessListener {
    /**
     * Static, so every instance of this fragment shares one socket reference; onCreate disconnects
     * whatever a previous instance left here before taking the socket from SocketActivity again.
     */
    private static Socket mSocket;

    /**
     * Public static flag, set true as soon as connect() is called and false by the disconnect,
     * error and timeout listeners; it does not wait for the connect event.
     */
    public static boolean isConnected = false;
    /**
     * Panel of extra input functions, bound by ButterKnife in onCreateView; shown by the
     * send/options button and hidden whenever the soft keyboard is opened.
     */
    @Bind(R.id.socket_ll_function)
    View vllFunction;

    /**
     * Absolute path of the file the camera is asked to write in goToTakePhoto, read back in
     * onActivityResult for request code 1.
     */
    private String photoPath;

    /**
     * Path of the last compressed image; uploadImg refuses to start when it is null.
     */
    private String picPath = null;
    /**
     * True while the function panel is open; it decides whether the options button opens the panel
     * or returns to the keyboard.
     */
    private boolean functionFlag;

    private RecyclerView mMessagesView;
    private EditText mInputMessageView;
    /**
     * The adapter holds this same list, so every add or remove here must be followed by a notify
     * call on the UI thread to show up.
     */
    private List<SocketMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * True between the first keystroke that emitted "typing" and the matching "stop typing" or a
     * send, so "typing" is emitted once per burst of input.
     */
    private boolean mTyping = false;
    private Handler mTypingHandler = new Handler();
    private String mUsername;
    private TextView tvNews;
    private TextView tvStatus_msg;
    private TextView tvTitle;
    private boolean isDisconnect;
    /**
     * Socket event names for chat messages, chat status and errors; the first two are registered
     * in scoketConnect and removed in socketDisconnect.
     */
    private final String NEW_MESSAGE = "message";
    private final String STATUS = "status";
    private final String ERROR = "error";
    /**
     * Plain icon button and text "send" label that swap visibility depending on whether the input
     * has text.
     */
    ImageView btn_sendMsg;
    TextView tvSendMsg;
    /**
     * Runs before onCreate, so the arguments, the username and the adapter exist before any socket
     * listener or view code uses them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the keys written by the three-argument constructor; msg is sent once on the first
        // successful connect through msgFlag.
        msg = getArguments().getString("msg");
        in_type = getArguments().getInt("in_type");
        skill_id = getArguments().getString("skill_id");
        // Registered here and unregistered in onDestroy, so HTTP results reach onMainEventThread
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        // The display name is built as "<username>_<phone>" from the session, e.g.
        // "li_13800000000", and labels every message this user sends.
        mUsername = LasDApplication.mApp.getSession().get("username") + "_" + LasDApplication.mApp.getSession().get("phone");
        if (DatabaseManager.getInstance() != null) {
            // Only rows whose mMsgSkillId column equals this chat's skill_id are loaded; when no
            // DatabaseManager instance exists, the list stays empty and history is fetched from
            // the server.
            mMessages = DatabaseManager.getInstance().getQueryByWhere(SocketMessage.class, "mMsgSkillId", new String[]{skill_id});
        }
        // Also creates mAdapter, which onViewCreated later attaches to the RecyclerView.
        queryHistoryData(context);
        if (context instanceof Activity) {
        }
    }

    /**
     * An empty list triggers an asynchronous server request whose result is appended in
     * onMainEventThread; otherwise a row with send type 1 and empty fields is appended, the same
     * kind of row removeLog strips before saving.
     */
    private void queryHistoryData(Context context) {
        //查询历史记录的方法，如果大于0直接查询
        if (mMessages.size() == 0) {
            //不大于0拉取历史数据
            PullHistoryData();
        } else {
            // Send type 1 marks this empty placeholder row; removeLog deletes rows of this type so
            // they never reach the database.
            mMessages.add(new SocketMessage(1, "", "", "", "", skill_id));
        }
        // The adapter wraps mMessages itself, not a copy, so history rows added later only need a
        // notify to appear.
        mAdapter = new MessageAdapter(context, mMessages);
    }

    /**
     * Last parsed status event; attemptSend reconnects when its type contains "end", and the
     * upload-done handler reads its type too.
     */
    private StatusBean statusBean;
    private String msg;
    private int in_type;
    private String skill_id;

    public SocketFragment1111( ) {
    }

    /**
     * Arguments travel in a Bundle so onAttach can read them back with the same keys.
     */
    public SocketFragment1111(String msg, int in_type, String skill_id) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putInt("in_type", in_type);
        args.putString("skill_id", skill_id);
        setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           // Kept for hideKeyDown, which needs it when the back button is pressed.
           manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Drops the listeners and connection left on the static socket by an earlier instance, so
        // events are not delivered to two fragments.
        if (mSocket != null) {
            socketDisconnect();
        }
        scoketConnect();
    }

    /**
     * Every listener registered here is removed again in socketDisconnect, so the two must stay in
     * step when an event is added.
     */
    private void scoketConnect() {
        // Takes the socket from SocketActivity each time, so reconnecting after a disconnect
        // reuses that socket instead of building a new one.
        mSocket = SocketActivity.getSocket();
        Log.e("sssssss", mSocket.toString());
        mSocket.connect();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
        mSocket.on(NEW_MESSAGE, onNewMessage);
        mSocket.on(STATUS, status);
        isConnected = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_socket11111, container, false);
        // Binds the @Bind fields such as vllFunction; views looked up in onViewCreated are set by
        // hand instead.
        ButterKnife.bind(this, view);
        return view;
    }

    View ll, popview;
    ListView poplv;
    PopAllWorkOrderAdapter adapter;
    WorkOrderListBean workOrderListBean;
    InputMethodManager manager;
    /**
     * Wires every view, starts the work-order request and attaches the adapter that onAttach
     * already filled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNews = (TextView) view.findViewById(R.id.socket_tv_news);
        btn_sendMsg=(ImageView)view.findViewById(R.id.socket_send_button);
        tvSendMsg=(TextView)view.findViewById(R.id.socket_tv_send);
        ll = view.findViewById(R.id.ll);
        popview = View.inflate(getActivity(), R.layout.pop_allworkoder, null);
        poplv = (ListView) popview.findViewById(R.id.pop_allworkorder_lv);

        // Horizontal style so the upload handler can show bytes sent against the file size.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        tvStatus_msg = (TextView) view.findViewById(R.id.socket_tv_status_message);
        tvTitle = (TextView) view.findViewById(R.id.socket_title);
        mMessagesView = (RecyclerView) view.findViewById(R.id.messages);
        mMessagesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Attaches the adapter built in onAttach and scrolls to the newest stored row.
        mMessagesView.setAdapter(mAdapter);
        adapterDataSetChaged();
        // Touching the message list hides the keyboard, then hands the event to the activity's
        // onTouchEvent; its return value decides whether the touch is consumed.
        mMessagesView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inputClose(mMessagesView, getActivity());
                return getActivity().onTouchEvent(motionEvent);
            }
        });

        mInputMessageView = (EditText) view.findViewById(R.id.message_input);
        mInputMessageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Typing events go out only with a known username and a live connection.
                if (null == mUsername) return;
                if (!mSocket.connected()) return;
                if (!mTyping) {
                    mTyping = true;
                    mSocket.emit("typing");
                }

                // Restarts a 600 ms timer on every change, so "stop typing" fires 600 ms after the
                // last keystroke, e.g. keystrokes at 0 and 400 ms give one emit at 1000 ms.
                mTypingHandler.removeCallbacks(onTypingTimeout);
                mTypingHandler.postDelayed(onTypingTimeout, 600);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With any text the send label replaces the options icon; clearing the input
                // brings the icon back.
                if (editable.length() > 0) {
                    btn_sendMsg.setVisibility(View.GONE);
                    tvSendMsg.setVisibility(View.VISIBLE);

                } else {
                    btn_sendMsg.setVisibility(View.VISIBLE);
                    tvSendMsg.setVisibility(View.GONE);

                }
            }
        });

        //recycylerView的对应监听事件
        mMessagesView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the list was squeezed, typically by the keyboard
                // opening; the scroll is posted so it runs after the new layout is applied.
                if (bottom < oldBottom) {
                    mMessagesView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards the scroll, since with no items the target position would be
                            // -1.
                            if (mAdapter.getItemCount() > 0) {
                                scrollToBottom();
                            }
                        }
                    });

                }
            }
        });


        mInputMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInput();
            }
        });
        tvNews.setOnClickListener(this);
        btn_sendMsg.setOnClickListener((this));
        tvSendMsg.setOnClickListener(this);
        view.findViewById(R.id.socket_uploadimg_button).setOnClickListener((this));
        view.findViewById(R.id.socket_workorder_button).setOnClickListener((this));
        view.findViewById(R.id.socket_callphoe_button).setOnClickListener(this);
        view.findViewById(R.id.socket_iv_back).setOnClickListener(this);
        view.findViewById(R.id.socket_ll_back).setOnClickListener(this);
        // Fetches the user's work orders now, so the list is ready when the work-order button is
        // tapped.
        selectWorkOrder();
    }

    /**
     * Focus and the keyboard come first; the function panel is then closed and the options icon
     * restored, so the panel and the keyboard are not open together.
     */
    private void showSoftInput() {
        mInputMessageView.setFocusable(true);
        mInputMessageView.setFocusableInTouchMode(true);
        mInputMessageView.requestFocus();
        mInputMessageView.requestFocusFromTouch();
        InputMethodManager inputManager = (InputMethodManager) mInputMessageView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mInputMessageView, 0);
        vllFunction.setVisibility(View.GONE);
        functionFlag = false;
        btn_sendMsg.setBackground(getResources().getDrawable(R.drawable.options));
        scrollToBottom();
    }

    //下面是拍照功能的实现
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity a = (Activity) getActivity();
        // Only successful results are handled; request code 4 comes from the gallery in getPick
        // and 1 from the camera in goToTakePhoto.
        if (resultCode == a.RESULT_OK) {
            switch (requestCode) {
                //选择照片后的回传数据
                case 4:
                    // The content URI is turned into a file path; an empty or null path leaves the
                    // picture unsent without a message.
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = PickUtils.getInstance().getRealPath(uri, getActivity());
                        if (path == null || path.equals("")) {
                        } else {
                            // The compressed copy is what is uploaded; it is tracked in mFileList
                            // so onDestroy can delete it.
                            File file = ImageUtils.compressImage(path);
                            mFileList.add(file);
                            picPath = file.getAbsolutePath();
                            uploadImg();
                        }
                    }
                    break;
                //拍照结束后的回传数据
                case 1:
                    if (PickUtils.hasSdcard()) {
                        // Any failure while compressing the camera file is treated as missing
                        // storage permission, and a permission request follows the toast.
                        try {
                            //上传文件前进行压缩
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            picPath = file.getAbsolutePath();
                            uploadImg();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(getActivity(), "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(getActivity());
                        }
                    } else {
                        Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Uploading is started through handler message 1 so toUploadFile runs on the handler's thread
     * rather than inline.
     */
    private void uploadImg() {

        if (picPath != null) {
            handler.sendEmptyMessage(1);
        } else {
            Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Each row is tagged with this chat's skill_id, which is the column onAttach filters on when
     * loading saved messages.
     */
    private void addMessage(int mSendType, String mMessageType, String mMessage, String mUsername, String mDate) {
        mMessages.add(new SocketMessage(mSendType, mMessageType, mMessage, mUsername, mDate, skill_id));
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        mAdapter.notifyDataSetChanged();
    }

    private void attemptSend(String msg) {
        String message = msg;
        // Empty input gets a shake animation and focus instead of being sent.
        if (TextUtils.isEmpty(message)) {
            mInputMessageView.requestFocus();
            mInputMessageView.startAnimation(Tool.LeftRightVibrate(getActivity()));
            return;
        }
        if (null == mUsername) {
            ToastUtil.showShort(getActivity(), "用户名为空");
            return;
        }
        // After the server ends the chat, or after a disconnect, the socket listeners are rebuilt
        // and connect is called again before sending.
        if (statusBean != null && (statusBean.getMessageType().contains("end") || isDisconnect)) {
            socketDisconnect();
            scoketConnect();
        }

        // Returns without a message when the socket is still not connected, leaving the text in
        // the input.
        if (!mSocket.connected()) {
            return;
        }
        SendMsg(message);
    }

    /**
     * Shows the message locally before emitting it, so the sender's own echo is not needed to
     * display it.
     */
    private void SendMsg(String message) {
        mTyping = false;
        if (!TextUtils.isEmpty(message)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("userid", LasDApplication.mApp.getSession().get("tId"));
                jo.put("message", message);
                // Only work-order cards built in MyClick contain a span tag, so this marks them
                // with msgtype "workorder" for the server.
                if (message.contains("<span"))
                    jo.put("msgtype", "workorder");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Clearing the input also fires the text watcher, which puts the options icon back.
            mInputMessageView.setText("");
            // Send type 90 is used for rows this user sends, in contrast to 0 for received and
            // system rows.
            addMessage(90, "text", message, mUsername, DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
            scrollToBottom();
            mSocket.emit(NEW_MESSAGE, jo);
        }
    }

    /**
     * Targets the last adapter position; with no items this is -1.
     */
    private void scrollToBottom() {
        mMessagesView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * 列表还能向下滚动时显示新消息提示，否则滚动到底部；消息含“断开”时断开连接
     */
    private void showNews(String msg) {
        // canScrollVertically(1) is true when the user has scrolled up, so the new-message hint is
        // shown instead of jumping down.
        if (mMessagesView.canScrollVertically(1)) {
            tvNews.setVisibility(View.VISIBLE);

        } else {
            tvNews.setVisibility(View.GONE);
            scrollToBottom();
        }

        // A message containing "断开" ends this side of the connection and sets isDisconnect, so the
        // next send reconnects first.
        if (msg.contains("断开")) {
            isDisconnect = true;
            socketDisconnect();
        }
    }

    //这个方法用来隐藏软键盘
    public static void inputClose(View v, Context context) {
        //如果当前界面在点击弹出软键盘,那现在要做的就是执行关闭
        if (v instanceof EditText) {
            // Any view that is neither an EditText nor a RecyclerView is left untouched.
            v.clearFocus();//先让他失去焦点才可以执行点击隐藏软键盘的操作
        }
        if (v instanceof RecyclerView) {//获取手指点击当前的view，如果是MessagesView就隐藏键盘
            try {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private List<File> mFileList = new ArrayList<>();

    /**
     * Placeholder rows are removed first, then every remaining row is inserted; without a database
     * instance nothing is saved.
     */
    private void SaveHistoryChatData() {
        removeLog();
        if (DatabaseManager.getInstance() != null) {
            DatabaseManager.getInstance().insertAll(mMessages);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case maps one clickable view in the layout to its action.
        switch (v.getId()) {
            case R.id.socket_ll_back:
            case R.id.socket_iv_back: {
                hideKeyDown();
                // The activity finishes 100 ms after the keyboard hide request instead of at once.
                new Handler().postDelayed(new Runnable() {  //使用handler的postDelayed实现延时跳转或事件处理
                    public void run() {
                        getActivity().finish();
                    }
                }, 100);



                break;
            }
            case R.id.socket_tv_news: {
                tvNews.setVisibility(View.GONE);
                scrollToBottom();

                break;
            }
            case R.id.socket_uploadimg_button: {
                showOptions();
                break;
            }
            case R.id.socket_workorder_button://选择工单
                loadData();
                break;
            case R.id.socket_callphoe_button: {
                // ACTION_CALL dials without showing the dialer and needs the call permission
                // granted.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                break;
            }
            case R.id.socket_send_button: {
                // Taking focusability away here lets the panel open without the input grabbing
                // focus; showSoftInput restores it.
                mInputMessageView.setFocusable(false);
                // The button toggles: with the panel open it returns to the keyboard, otherwise it
                // shows the panel with a keyboard icon.
                if (functionFlag) {
                    btn_sendMsg.setBackground(getResources().getDrawable(R.drawable.options));
                    showSoftInput();

                } else {
                    btn_sendMsg.setBackground(getResources().getDrawable(R.drawable.keyboard));
                    functionFlag = true;
                    vllFunction.setVisibility(View.VISIBLE);
                    scrollToBottom();
                }
                break;
            }
            case R.id.socket_tv_send:
                // The text is trimmed, so input of only spaces counts as empty and triggers the
                // shake.
                attemptSend(mInputMessageView.getText().toString().trim());
                break;
        }
    }

    /**
     * Uses whatever view holds focus; with no focused view there is no keyboard to hide.
     */
    private void hideKeyDown() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 拉取新的历史聊天数据
     */
    private void PullHistoryData() {
        // The request is asynchronous; its answer arrives as a historyChatData HttpEvent in
        // onMainEventThread.
        JSONObject jsonObject = new JSONObject();
        try {
            //用户id
            jsonObject.put("userid", LasDApplication.mApp.getSession().get("tId"));
            //用户所在组织
            jsonObject.put("orgi", "ukewo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Action tag is what onMainEventThread switches on to route the response.
        OKHttpUtils.getInstance().postRequset(getActivity(), "/app/loadImRecord", jsonObject.toString(), Action.historyChatData);
    }

    //接收到请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        // Runs on the main thread, so it may change mMessages and notify the adapter directly.
        switch (event.getAction()) {
            case historyChatData: {
                if (event.getCode() == 0) {
                    //如果请求到了最新的数据后
                    HistoryChatDataBean bean = GsonUtils.getInstance().fromJson(event.getData(), HistoryChatDataBean.class);
                    // Each server record becomes one row; calltype "in" gets send type 90, the
                    // type used for this user's own rows, and anything else gets 0.
                    for (int i = 0; i < bean.getList().size(); i++) {
                        HistoryChatDataBean.ListBean listBean = bean.getList().get(i);
                        //获取到Message
                        String messagStr = listBean.getMessage();
                        //获取到是否type in或用户在右。
                        int sendtype = listBean.getCalltype().equals("in") ? 90 : 0;
                        // Messages starting with "/res/" are server image paths and become
                        // absolute URLs by prefixing the host, e.g. "/res/a.jpg" becomes the host
                        // plus "/res/a.jpg"; everything else stays text.
                        String messageType;
                        //获取到messagType，注意如果是图片的话要把路径拼好：http://........
                        if (messagStr.startsWith("/res/")) {
                            messageType = "image";
                            messagStr = "http://www.app-host.example" + messagStr;
                        } else {
                            messageType = "text";
                            messagStr = listBean.getMessage();
                        }
                        mMessages.add(new SocketMessage(sendtype, messageType,
                                messagStr, listBean.getUsername(), DateUtil.getFormatDate(new Date(listBean.getUpdatetime()), "yyyy-MM-dd HH:mm:ss"), skill_id));
                    }
                    // The placeholder row is added only when the server returned at least one
                    // record.
                    if (bean.getList().size() > 0)
                        mMessages.add(new SocketMessage(1, "", "", "", "", skill_id));
                    //告诉适配器可以显示了~~
                    adapterDataSetChaged();

                } else {
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }

                break;
            }
            case selectAllWorkOrder:
                // The parsed work orders are appended to mList, which loadData later shows in the
                // popup.
                if (event.getCode() == 0) {
                    String data = event.getData();
                    List<WorkOrderListBean> temp = GsonUtils.getInstance().fromJson(data, new TypeToken<List<WorkOrderListBean>>() {
                    }.getType());
                    mList.addAll(temp);

                } else {
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
        }
    }

    /**
     * A full refresh followed by a jump to the newest row.
     */
    private void adapterDataSetChaged() {
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
    }


    private ProgressDialog progressDialog;
    /**
     * Created as a field, so it is bound to the looper of the thread that builds the fragment;
     * upload callbacks post here so dialog and list changes run there. Codes: 1 start upload, 4
     * set size, 5 progress, 2 done, 111 notification sound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    toUploadFile();
                    break;
                }
                case 111: {
                    // A new player per notification, released in its completion listener so
                    // players do not pile up.
                    MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.news_video_qq);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();
                    break;
                }
                case 2: {
                    // Upload finished: the dialog closes, and any response code other than 1 is
                    // shown with its message.
                    progressDialog.dismiss();
                    String username = LasDApplication.mApp.getSession().get("username") + "_" + LasDApplication.mApp.getSession().get("phone");
                    if (statusBean != null && statusBean.getMessageType().equals("error")) {
                        addMessage(90, "image", picPath, username, DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                        scrollToBottom();
                    }
                    // Response code 1 counts as success; any other code is shown in a toast
                    // together with the message text.
                    if (msg.arg1 != 1) {
                        ToastUtil.showShort(getActivity(), "errorcode=" + msg.arg1 + " errormsg=" + msg.obj);
                    }
                    break;
                }
                case 5: {
                    // Bytes sent against the size set by code 4. For example, 524288 of 2097152
                    // bytes prints as "0.50MB/2.00MB".
                    progressDialog.setProgress(msg.arg1);
                    // Both max and progress are bytes, divided twice by 1024 to get megabytes with
                    // two decimals.
                    DecimalFormat df = new DecimalFormat("0.00");
                    String str1 = df.format(progressDialog.getMax() / 1024f / 1024f) + "MB";
                    String str2 = df.format((msg.arg1) / 1024f / 1024f) + "MB";
                    progressDialog.setProgressNumberFormat(str2 + "/" + str1);
                    break;
                }
                case 4: {
                    // Must arrive before the progress messages so the dialog's max is the file
                    // size used in the "sent/total" text.
                    progressDialog.setMax(msg.arg1);
                    break;
                }
            }
            // The base Handler implementation is called for every code, including unlisted ones.
            super.handleMessage(msg);
        }
    };

    /**
     * UploadUtil callback; it only posts to the handler, so the dialog is touched on the handler's
     * thread.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Reports cumulative bytes sent as arg1 for the progress display.
     */
    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    /**
     * Reports the total file size in bytes, which becomes the dialog's max.
     */
    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    /**
     * Shows the progress dialog, registers this fragment for upload callbacks and posts the
     * picture under the form key "imgFile" with the user's session fields.
     */
    private void toUploadFile() {

        progressDialog.setMessage("正在发送中...");
        progressDialog.show();
        String fileKey = "imgFile";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // Registered on each upload because UploadUtil is a shared instance.
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", LasDApplication.mApp.getSession().get("tId"));
        params.put("username", LasDApplication.mApp.getSession().get("username"));
            params.put("appid", LasDApplication.mApp.getSession().get("appid"));
        params.put("orgi", LasDApplication.mApp.getSession().get("orgi"));
        // picPath is the compressed copy set in onActivityResult.
        uploadUtil.uploadFile(picPath,fileKey,"http://www.app-host.example/im/image/upload", params);
    }


    /**
     * 播放提示音
     */
    private void play() {
        // Goes through the handler so the media player is created there rather than inside the
        // socket callback.
        handler.sendEmptyMessage(111);
    }

    /**
     * 清除列表里面的日志信息
     */
    private void removeLog() {
        // Deletes rows whose send type is 1 and notifies the adapter of each removed position.
        for (int i = 0; i < mMessages.size(); i++) {
            SocketMessage message = mMessages.get(i);
            if (message.getmSendType() == 1) {
                mMessages.remove(i);
                mAdapter.notifyItemRemoved(i);
            }

        }
    }

    /**
     * 停止输入一段时间后发送停止输入事件
     */
    private Runnable onTypingTimeout = new Runnable() {
        @Override
        public void run() {
            // Emits "stop typing" only if a "typing" burst is still open, so a send that already
            // reset mTyping produces no extra event.
            if (!mTyping) return;
            mTyping = false;
            mSocket.emit("stop typing");
        }
    };

    /**
     * Socket callbacks arrive off the UI thread; each listener checks the fragment is still
     * attached and reposts its work with runOnUiThread.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isDisconnect = false;
                        ToastUtil.showShort(getActivity(), "链接成功");
                        // msgFlag starts true, so the msg argument is sent once on the first
                        // connect and not again on later reconnects; SendMsg ignores an empty msg.
                        if (msgFlag) {
                            SendMsg(msg);
                            msgFlag = false;
                        }
                    }
                });
            }
        }
    };
    /**
     * Sets both flags so the next attemptSend rebuilds the connection.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("MainFragment", "diconnected");
                        isConnected = false;
                        isDisconnect = true;
                        ToastUtil.showShort(getActivity(), "你已断开连接！");
                    }
                });
            }

        }
    };
    /**
     * A failed connect is treated like a disconnect, so a later send retries the connection.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isDisconnect = true;
                        isConnected = false;
                        Log.e("MainFragment", "Error connecting");
                        ToastUtil.showShort(getActivity(), "连接错误，请重试");
                    }
                });
            }

        }
    };
    /**
     * Same state change as a connect error, with a timeout message.
     */
    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("MainFragment", "Error connecting");
                        isDisconnect = true;
                        isConnected = false;
                        ToastUtil.showShort(getActivity(), "连接超时，请重试");
                    }
                });
            }

        }
    };

    /**
     * 接收到消息后的回调
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        // The payload is the JSON object in args[0]; any parsing or missing-field failure is
        // caught below and the message is dropped.
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SocketTextBean socketTextBean;
                        SocketImgBean socketImgBean;
                        String message;
                        String username;
                        try {
                            Log.e("dddddd", String.valueOf(args[0]));
                            // The object is read here for the checks and parsed again from its
                            // string form into a bean with Gson.
                            JSONObject data = (JSONObject) args[0];
                            //判断收到的是否为系统消息，因为系统消息不是通过通道发送的
                            if (NEW_MESSAGE.equals(("new message"))) {
                                username = data.getString("username");
                                message = data.getString("message");
                                addMessage(0, "text", message, username, DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                            } else {//通过通道发送的消息
                                //判断是否为图片
                                if (data.getString("messageType").contains("image")) {
                                    //判断收到的是工单还是图片
                                    if (data.toString().contains("channelMessage")) {
                                        //如果收到的是工单，将数据转换为SocketTextBean类里面
                                        socketTextBean = GsonUtils.getInstance().fromJson(args[0].toString(), SocketTextBean.class);
                                        //获取到img信息
                                        username = socketTextBean.getChannelMessage().getUsername();
                                        // Image paths from the server are relative, so the host is
                                        // prefixed before the adapter loads them.
                                        message = "http://www.app-host.example" + socketTextBean.getChannelMessage().getMessage();
                                        //只显示自己发出的图片
                                        if (socketTextBean.getFromUser().equals(LasDApplication.mApp.getSession().get("tId"))) {
                                            addMessage(90, "image", message, username, socketTextBean.getCreatetime());
                                            scrollToBottom();
                                        }

                                    } else {
                                        //将收到的消息转换成SocketImgBean类。
                                        socketImgBean = GsonUtils.getInstance().fromJson(args[0].toString(), SocketImgBean.class);
                                        //获取到img信息
                                        message = "http://www.app-host.example" + socketImgBean.getMessage();
                                        // Incoming images are shown, sound a notification and
                                        // update the new-message hint.
                                        username = socketImgBean.getNickName();
                                        addMessage(0, "image", message, username, socketImgBean.getCreatetime());
                                        //播放提示音
                                        play();
                                        showNews(socketImgBean.getMessage());
                                    }

                                } else {
                                    //将收到的消息转换成SocketTextBean类里面
                                    socketTextBean = GsonUtils.getInstance().fromJson(args[0].toString(), SocketTextBean.class);
                                    // Text events carry the sender and body inside channelMessage.
                                    username = socketTextBean.getChannelMessage().getUsername();
                                    message = socketTextBean.getChannelMessage().getMessage();

                                    //判断是否是自己发的消息若是自己发的不予理睬：）
                                    if (!socketTextBean.getFromUser().equals(LasDApplication.mApp.getSession().get("tId")) && socketTextBean.getMessageType().equals("text")) {
                                        //播放提示音
                                        play();
                                        addMessage(0, "text", message, username, socketTextBean.getCreatetime());
                                    }
                                    // Runs for every text event, including the user's own echoes,
                                    // so its hint and "断开" check still apply.
                                    showNews(socketTextBean.getMessage());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        }
    };
    /**
     * 状态信息了
     */
    private Emitter.Listener status = new Emitter.Listener() {
        // The status payload may come as a second argument; otherwise the first one is parsed.
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("status_sssssssss", String.valueOf(args));
                        // A non-null second argument is preferred; otherwise the first argument
                        // holds the status JSON.
                        if (args.length >= 2 && args[1] != null) {
                            statusBean = GsonUtils.getInstance().fromJson(args[1].toString(), StatusBean.class);
                        } else {
                            //获取到状态信息
                            statusBean = GsonUtils.getInstance().fromJson(args[0].toString(), StatusBean.class);
                        }

                        // status_txt receives HTML-stripped text but the row added below uses the
                        // raw message.
                        String status_txt = "";
                        if (statusBean.getMessage().contains("人工坐席") || status_txt.contains("坐席在线")) {
                            status_txt = getString(R.string.space) + Html.fromHtml(statusBean.getMessage());//资源字符串中带有<font>标签的HTML转化为Spanned富文本方式显示
                        } else {
                            status_txt = Html.fromHtml(statusBean.getMessage()).toString();//资源字符串中带有<font>标签的HTML转化为Spanned富文本方式显示
                        }

                        // Every status is shown in the chat as a received row labelled as a system
                        // message.
                        addMessage(0, "text", statusBean.getMessage(), "系统消息", statusBean.getCreatetime());
                        scrollToBottom();
                        //判断聊天结束时
                        if (statusBean.getMessageType().contains("end")) {
                            // An "end" status closes the socket; attemptSend checks the same type
                            // and reconnects before the next send.
                            socketDisconnect();
                        }
                        if (statusBean.getMessageType().equals("error")) {
                        }
                    }
                });
            }

        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes first so late HTTP results do not reach a destroyed fragment, then
        // disconnects, deletes the compressed copies and saves the chat.
        EventBus.getDefault().unregister(this);
        socketDisconnect();
        Tool.DeleteImgs(mFileList);
        SaveHistoryChatData();
    }

    /**
     * Removes exactly the listeners scoketConnect added, with the same listener instances, so a
     * later scoketConnect does not register them twice.
     */
    private void socketDisconnect() {
        mSocket.disconnect();
        isDisconnect = true;
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
        mSocket.off(NEW_MESSAGE, onNewMessage);
        mSocket.off(STATUS, status);
    }

    /**
     * Cleared after the first connect so the argument message is sent only once.
     */
    private boolean msgFlag = true;

    /**
     * 显示拍照选择的弹窗
     */
    private void showOptions() {
        // PickUtils returns the dialog's content view at index 0 and the Dialog at index 1; each
        // option gets a MyClick holding that dialog so it can close it.
        List<Object> list = PickUtils.showDialog(getActivity());
        View view = (View) list.get(0);
        Dialog dialog = (Dialog) list.get(1);
        view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new SocketFragment1111.MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new SocketFragment1111.MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new SocketFragment1111.MyClick(dialog));
    }

    /**
     * 从相册选择照片
     */
    private void getPick(int i) {
        // The gallery is opened with ACTION_GET_CONTENT; when no app handles it, ACTION_PICK on
        // external images is tried with the same request code.
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, i);
            } catch (Exception e1) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 使用照相机拍照并将照片保存到photoPath
     */
    private void goToTakePhoto() {
// 启动系统相机
        try {
            // The photo is named after the current time in milliseconds inside the public Pictures
            // directory, and its path is kept in photoPath for onActivityResult.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            photoFile = new File(photoFile, System.currentTimeMillis() + ".jpg");
            photoPath = photoFile.getAbsolutePath();
            Uri imageUri=null;
            if (Build.VERSION.SDK_INT >23){
                imageUri = FileProvider.getUriForFile(getActivity(),getString(R.string.fileprovider_name), photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            // Request code 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof SecurityException) {
                PermissionUtils.requestPermission(getActivity());
                ToastUtil.showShort(getActivity(), "拍照权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将拍照权限打开");
            }
        }
    }

    /**
     * 自定义点击事件
     */
    class MyClick implements View.OnClickListener {

        /**
         * Set only by the one-argument constructor; the no-argument one, used for the popup
         * buttons, leaves it null.
         */
        private Dialog dialog;

        public MyClick() {

        }

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Handles both the photo dialog and the work-order popup buttons; pick, camera and
            // cancel close the dialog after starting their action.
            switch (v.getId()) {
                case R.id.photo_choose_dialog_pick:
                    getPick(4);
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_camera:
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel:
                    dialog.dismiss();
                    break;
                case R.id.pop_allworkorder_tvok:
                    // The confirm button refuses to send when the adapter reports no selection and
                    // shows a toast instead.
                    if (!adapter.getState()) {
                        ToastUtil.showShort(getActivity(), "没有选择信息");
                    } else {
                        pop.dismiss();
                        // Source types map to display labels; any other type leaves the label
                        // empty.
                        String workorderType = "";
                        if (workOrderListBean.getSource_type().equals("tmall")) {
                            workorderType = "天猫工单";
                        } else if (workOrderListBean.getSource_type().equals("none")) {
                            workorderType = "小螺钉工单";
                        } else if (workOrderListBean.getSource_type().equals("link")) {
                            workorderType = "维修工单";
                        } else if (workOrderListBean.getSource_type().equals("trade")) {
                            workorderType = "网店工单";
                        }
                        // The work order id sits inside a span attribute, which makes SendMsg tag
                        // the message as a work order.
                        String message = "工单号：<span workorder_id='" + workOrderListBean.getWorkorder_id() + "' >" + workOrderListBean.getWorkorder_id() + "</span>" + "<br>工单类型：" + workorderType + "<br>客户：" + workOrderListBean.getLinkman_name() + "<br>安装地址：" + workOrderListBean.getAddress();
                        attemptSend(message);
                    }
                    break;
                case R.id.pop_allworkorder_ivno:
                    pop.dismiss();
                    break;
            }
        }
    }

    /**
     * Filled by the selectAllWorkOrder response; each response appends, and loadData reads it.
     */
    List<WorkOrderListBean> mList = new ArrayList<>();

    PopupWindow pop;
    TextView tvSize;
    private View vPopll;

    /**
     * 显示选择工单的弹窗
     */
    private void loadData() {
        // Nothing is shown until the work-order request has returned at least one order.
        if (mList.size() == 0) {
            ToastUtil.showShort(getActivity(), "暂无工单信息");
            return;
        }
        adapter = new PopAllWorkOrderAdapter(getActivity(), mList);
        poplv.setAdapter(adapter);
        // Index -1 starts the list with no row marked.
        adapter.setIndex(-1);
        poplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped order is stored for the confirm button and its row is marked in the
                // adapter.
                workOrderListBean = (WorkOrderListBean) adapter.getItem(i);
                adapter.setIndex(i);
                adapter.notifyDataSetChanged();
            }
        });
        tvSize = (TextView) popview.findViewById(R.id.pop_allworkorder_tvsize);
        vPopll = popview.findViewById(R.id.allworkorder_ll);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vPopll.getLayoutParams();
        // Popup height is half the display height plus 200 pixels, e.g. 1920 gives 1160.
        params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2 + 200;
        vPopll.setLayoutParams(params);
        tvSize.setText("发送工单信息 （" + mList.size() + "）");
        pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        pop.setFocusable(true);
        // A background drawable is set along with focusable and touchable, letting the popup
        // handle touches and close from outside taps.
        pop.setBackgroundDrawable(new BitmapDrawable());
        popview.findViewById(R.id.pop_allworkorder_ivno).setOnClickListener(new MyClick());
        popview.findViewById(R.id.pop_allworkorder_tvok).setOnClickListener(new MyClick());
        // Anchored to the ll view at the top of the window with no offset.
        pop.showAtLocation(ll, Gravity.TOP, 0, 0);
    }

    /**
     * Sends one request naming the method and a params array of user id, session id and a filter
     * object; the answer arrives as selectAllWorkOrder in onMainEventThread.
     */
    private void selectWorkOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "findWorkOrderByUid");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            JSONObject jo = new JSONObject();
            jo.put("workorder_status", "");
            jo.put("from_date", "");
            jo.put("to_date", "");
            jo.put("payment_flag", "");
            JSONObject jo1 = new JSONObject();
            // Empty filter values with one page of up to 999 rows, so the first 999 orders come
            // back in a single response.
            jo1.put("fetchSize", 999);
            jo1.put("pageNo", 1);
            jo.put("pageAgent", jo1);
            jar.put(jo);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted through the shared OKHttpUtils instance; the Action value routes the result to
        // the selectAllWorkOrder case.
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", jsonObject.toString(), Action.selectAllWorkOrder);
    }
}
