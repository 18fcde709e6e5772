/*
 * Runs one live chat screen over a Socket.IO socket taken from SocketActivity, for the skill id
 * passed in the fragment's arguments. onAttach fills mMessages from the local database for that
 * skill id, or else asks the server for history, whose reply arrives later through EventBus in
 * onMainEventThread. onCreate connects the socket and registers listeners; each listener hops to
 * the UI thread and appends to mMessages through addMessage, which backs the MessageAdapter. Text
 * goes out through attemptSend and SendMsg, and images go camera or gallery, then compression,
 * then handler message 1, then UploadUtil, whose callbacks return as handler messages. onDestroy
 * takes the listeners off the socket, deletes the compressed images and writes mMessages back to
 * the database.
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
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.socket.adapter.MessageAdapter;
import com.bridara.worker.module.socket.adapter.PopAllWorkOrderAdapter;
import com.bridara.worker.module.socket.bean.HistoryChatDataBean;
import com.bridara.worker.module.socket.bean.SocketImgBean;
import com.bridara.worker.module.socket.bean.SocketMessage;
import com.bridara.worker.module.socket.bean.SocketTextBean;
import com.bridara.worker.module.socket.bean.StatusBean;
import com.bridara.worker.module.socket.ui.activity.SocketActivity;
import com.bridara.worker.module.socket.utils.SocketUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is silenced because of the three-argument constructor; that constructor puts its
 * values in a Bundle rather than in fields, so onAttach still finds them after the framework
 * rebuilds the fragment.
 */
@SuppressLint("ValidFragment")
public class SocketFragment extends Fragment implements View.OnClickListener, UploadUtil.OnUploadProcessListener {

    /**
     * Static, so the value is shared by every instance. scoketConnect sets it to true as soon as
     * connect() is called, before any connect event arrives, and only the disconnect, error and
     * timeout listeners set it back to false.
     */
    public static boolean isConnected = false;
    /**
     * Event name used both to receive chat messages in onNewMessage and to emit them in SendMsg.
     */
    private final String NEW_MESSAGE = "message";
    private EditText mInputMessageView;
    ImageView btn_sendMsg;
    private String mUsername;
    private String photoPath;
    private TextView tvNews;
    private TextView tvStatus_msg;
    private RecyclerView mMessagesView;
    /**
     * True while the function panel vllFunction is open. The options button in onClick sets it,
     * and showSoftInput clears it.
     */
    private boolean functionFlag;
    @BindView(R.id.socket_ll_function)
    View vllFunction;
    private TextView tvTitle;
    private View rootLayout;
    private View vPopll;
    private final String STATUS = "status";

    TextView tvSize;
    private ProgressDialog progressDialog;

    /**
     * Static holder for the socket from SocketActivity.getSocket(). Because it is static, onCreate
     * of a new instance finds a socket left by an earlier one and disconnects it before connecting
     * again.
     */
    private static Socket mSocket;

    InputMethodManager manager;
    private MessageAdapter mAdapter;
    private final String ERROR = "error";
    private String picPath = null;
    /**
     * List behind mAdapter. onAttach may replace this list with a database result, so the adapter
     * has to be created afterwards, which queryHistoryData does. Later code only changes the list
     * in place.
     */
    private List<SocketMessage> mMessages = new ArrayList<SocketMessage>();
    /**
     * mTyping and mTypingHandler debounce the "typing"/"stop typing" events sent from the input
     * box's TextWatcher.
     */
    private boolean mTyping = false;
    private Handler mTypingHandler = new Handler();
    /**
     * Last payload from the status event; null until the first one arrives. attemptSend reads it
     * to decide whether to reconnect, and handler case 2 reads it when an upload ends.
     */
    private StatusBean statusBean;
    PopAllWorkOrderAdapter adapter;
    TextView tvSendMsg;
    PopupWindow pop;
    View popview;
    ListView poplv;
    WorkOrderListBean workOrderListBean;
    List<WorkOrderListBean> mList = new ArrayList<WorkOrderListBean>();
    /**
     * Compressed image files made for uploads; onDestroy passes them to Tool.DeleteImgs.
     */
    private List<File> mFileList = new ArrayList<File>();
    /**
     * The initial message is the msg argument. onConnect clears this flag after sending it, so
     * later reconnects do not send it again.
     */
    private boolean msgFlag = true;//是否需要在连接成功后发送初始消息

    public SocketFragment() {
    }


    /**
     * The values are kept in the arguments, so a fragment rebuilt by the framework through the
     * no-arg constructor still has them; onAttach reads them back.
     */
    public SocketFragment(String msg, int in_type, String skill_id) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putInt("in_type", in_type);
        args.putString("skill_id", skill_id);
        setArguments(args);
    }

    private String msg;
    private int in_type;
    private String skill_id;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs arguments set by the three-argument constructor; with the no-arg constructor
        // getArguments() returns null and these reads cannot run.
        msg = getArguments().getString("msg");
        in_type = getArguments().getInt("in_type");
        skill_id = getArguments().getString("skill_id");
        EventBus.getDefault().register(this);
        // Sender name for this user's own messages, built as username + "_" + phone from the
        // session. String concatenation always yields a non-null string here.
        mUsername = LasDApplication.mApp.getSession().get("username") + "_" + LasDApplication.mApp.getSession().get("phone");

        if (DatabaseManager.getInstance() != null) {
            // Stored messages for this skill id only. If DatabaseManager has no instance, the
            // empty list from the field initializer stays.
            mMessages = DatabaseManager.getInstance().getQueryByWhere(SocketMessage.class, "mMsgSkillId", new String[]{skill_id});
        }
        // Must come after the query, because it builds the adapter over whichever list mMessages
        // now refers to.
        queryHistoryData(context);
        if (context instanceof Activity) {
        }
    }

    /**
     * With no stored messages it requests history over HTTP; the reply later appends to the same
     * list in onMainEventThread. Otherwise it appends an empty send-type-1 marker entry after the
     * stored messages; removeLog strips these before saving. In both cases the adapter is created
     * last.
     */
    private void queryHistoryData(Context context) {
        if (mMessages.size() == 0) {
            PullHistoryData();
        } else {
            mMessages.add(new SocketMessage(1, "", "", "", "", skill_id));
        }
        mAdapter = new MessageAdapter(context, mMessages);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for hideKeyDown.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Disconnects a socket left by an earlier instance before a fresh connect and
        // registration.
        if (mSocket != null) {
            //断开连接
            socketDisconnect();
        }
        scoketConnect();
    }

    /**
     * Connects first and then registers the connection, message and status listeners;
     * socketDisconnect removes the same six. Socket.IO calls the listeners on its own thread, so
     * each one posts its work with runOnUiThread.
     */
    private void scoketConnect() {
        mSocket=SocketActivity.getSocket();
        Log.e("sssssss",mSocket.toString());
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds only vllFunction, the single @BindView field; every other view is
        // looked up by hand in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_socket11111, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNews = (TextView) view.findViewById(R.id.socket_tv_news);
        btn_sendMsg = (ImageView) view.findViewById(R.id.socket_send_button);
        tvSendMsg = (TextView) view.findViewById(R.id.socket_tv_send);
        rootLayout = view.findViewById(R.id.ll);

        // The popup content is inflated once here; each loadData call reuses it in a new
        // PopupWindow.
        popview = View.inflate(getActivity(), R.layout.pop_allworkoder, null);
        poplv = (ListView) popview.findViewById(R.id.pop_allworkorder_lv);
        // Horizontal style, so handler cases 4 and 5 can show byte progress during image uploads.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        tvStatus_msg = (TextView) view.findViewById(R.id.socket_tv_status_message);
        tvTitle = (TextView) view.findViewById(R.id.socket_title);
        mMessagesView = (RecyclerView) view.findViewById(R.id.messages);
        mMessagesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMessagesView.setAdapter(mAdapter);
        // mAdapter already exists, built in onAttach. This refreshes the list and jumps to the
        // last item.
        adapterDataSetChaged();
        // Touching the list hides the keyboard and then hands the event to the activity; the
        // activity's return value decides whether the touch counts as consumed.
        mMessagesView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //让软键盘消失
                inputClose(mMessagesView, getActivity());
                return getActivity().onTouchEvent(event);
            }
        });
        mInputMessageView = (EditText) view.findViewById(R.id.message_input);
        mInputMessageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No typing events unless the socket currently reports a connection.
                if (mUsername == null || !mSocket.connected()) return;
                // "typing" is emitted once at the start of a burst of edits, and each edit
                // restarts a 600 ms timer. For example, edits at 0, 200 and 500 ms give one
                // "typing" at 0 ms and "stop typing" at 1100 ms, from onTypingTimeout.
                if (!mTyping) {
                    mTyping = true;
                    mSocket.emit("typing");
                }
                mTypingHandler.removeCallbacks(onTypingTimeout);
                mTypingHandler.postDelayed(onTypingTimeout, 600);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the options icon for the send text; clearing the box swaps
                // them back.
                if (s.length() > 0) {
                    btn_sendMsg.setVisibility(View.GONE);
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    btn_sendMsg.setVisibility(View.VISIBLE);
                    tvSendMsg.setVisibility(View.GONE);
                }
            }
        });
        mMessagesView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom edge moves up when the list shrinks, as when the keyboard opens. The
                // scroll is posted so it runs after this layout pass and keeps the newest message
                // in view.
                if (bottom < oldBottom) {
                    mMessagesView.post(new Runnable() {
                        @Override
                        public void run() {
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
            public void onClick(View v) {
                showSoftInput();
            }
        });
        tvNews.setOnClickListener(this);
        btn_sendMsg.setOnClickListener(this);
        tvSendMsg.setOnClickListener(this);
        view.findViewById(R.id.socket_uploadimg_button).setOnClickListener(this);
        view.findViewById(R.id.socket_workorder_button).setOnClickListener(this);
        view.findViewById(R.id.socket_callphoe_button).setOnClickListener(this);
        view.findViewById(R.id.socket_iv_back).setOnClickListener(this);
        view.findViewById(R.id.socket_ll_back).setOnClickListener(this);
        selectWorkOrder();
    }

    //弹出软键盘
    private void showSoftInput() {
        // Restores the focusability that the options button turns off, then shows the keyboard,
        // closes the function panel and resets the options icon.
        mInputMessageView.setFocusable(true);
        mInputMessageView.setFocusableInTouchMode(true);
        mInputMessageView.requestFocus();
        mInputMessageView.requestFocusFromTouch();
        InputMethodManager inputManager = (InputMethodManager) mInputMessageView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mInputMessageView, 0);
        vllFunction.setVisibility(View.GONE);
        functionFlag = false;
        btn_sendMsg.setBackground(getResources().getDrawable(R.drawable.options));
        scrollToBottom();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Request code 1 comes from goToTakePhoto and 4 from getPick(4); results other than
        // RESULT_OK are ignored.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1://调用照相机返回图片文件
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            // The camera wrote to photoPath, chosen in goToTakePhoto. The
                            // compressed copy is tracked in mFileList for deletion, and picPath
                            // points at that copy for the upload.
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            picPath = file.getAbsolutePath();
                            uploadImg();
                        } catch (Exception e) {
                            // Any failure here is handled as missing storage permission: a toast,
                            // then a permission request.
                            ThrowableExtension.printStackTrace(e);
                            ToastUtil.showShort(getActivity(), "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(getActivity());
                        }
                    } else {
                        Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4://调用相册返回图片文件
                    if (data != null) {
                        Uri uri = data.getData();
                        // The gallery Uri is resolved to a file path; a null or empty path is
                        // dropped silently, and nothing is uploaded.
                        String path = PickUtils.getInstance().getRealPath(uri, getActivity());
                        if (path != null && !path.equals("")) {
                            File file = ImageUtils.compressImage(path);
                            mFileList.add(file);
                            picPath = file.getAbsolutePath();
                            uploadImg();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Does not upload directly: it posts message 1, and the handler then runs toUploadFile.
     */
    private void uploadImg() {
        if (picPath != null) {
            handler.sendEmptyMessage(1);
        } else {
            Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG).show();
        }
    }


    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Listeners do nothing once the fragment is detached and getActivity() returns null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Clears isDisconnect, so attemptSend no longer forces a reconnect, and
                        // sends the initial msg argument once through SendMsg.
                        isDisconnect = false;
                        ToastUtil.showShort(getActivity(), "链接成功");
                        if (msgFlag) {
                            SendMsg(msg);
                            msgFlag = false;
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("MainFragment", "diconnected");
                        // The disconnect, error and timeout listeners all set isDisconnect, so the
                        // next attemptSend calls socketDisconnect and scoketConnect before
                        // sending.
                        isConnected = false;
                        isDisconnect = true;
                        ToastUtil.showShort(getActivity(), "你已断开连接！");
                    }
                });
            }
        }
    };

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

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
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

    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject data;
                            Log.e("dddddd", args[0] + "");
                            // The payload is cast to JSONObject. A different type, a missing key
                            // or a parse failure lands in the catch below, and the message is
                            // dropped after printing the trace.
                            data = (JSONObject) args[0];

                            if (NEW_MESSAGE.equals("new message")) {
                                String username = data.getString("username");
                                String message = data.getString("message");
                                addMessage(0, "text", message, username, DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                            } else if (data.getString("messageType").contains("image")) {
                                if (data.toString().contains("channelMessage")) {
                                    SocketTextBean socketTextBean = GsonUtils.getInstance().fromJson(args[0].toString(), SocketTextBean.class);

                                    String username = socketTextBean.getChannelMessage().getUsername();
                                    // The payload carries a path; the chat base URL from
                                    // SocketUtils is put in front to make the image address.
                                    String message = SocketUtils.getChatUrl() + socketTextBean.getChannelMessage().getMessage();
                                    if (socketTextBean.getFromUser().equals(LasDApplication.mApp.getSession().get("tId"))) {
                                        addMessage(90, "image", message, username, socketTextBean.getCreatetime());
                                        scrollToBottom();
                                    }

                                } else {
                                    // Other image payloads count as incoming: send type 0, the
                                    // notification sound through play(), and showNews.
                                    SocketImgBean socketImgBean = GsonUtils.getInstance().fromJson(args[0].toString(), SocketImgBean.class);
                                    String message;
                                    message = SocketUtils.getChatUrl() + socketImgBean.getMessage();
                                    String username = socketImgBean.getNickName();
                                    addMessage(0, "image", message, username, socketImgBean.getCreatetime());
                                    play();
                                    showNews(socketImgBean.getMessage());
                                }

                            } else {
                                SocketTextBean socketTextBean = GsonUtils.getInstance().fromJson(args[0].toString(), SocketTextBean.class);
                                String username = socketTextBean.getChannelMessage().getUsername();
                                String message = socketTextBean.getChannelMessage().getMessage();
                                // Text from this user's own tId is not added again, because
                                // SendMsg already added it locally. Only payloads of type "text"
                                // from others are shown, but showNews runs for every non-image
                                // payload.
                                if (!socketTextBean.getFromUser().equals(LasDApplication.mApp.getSession().get("tId")) && socketTextBean.getMessageType().equals("text")) {
                                    play();
                                    addMessage(0, "text", message, username, socketTextBean.getCreatetime());
                                }
                                showNews(socketTextBean.getMessage());
                            }

                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
            }
        }
    };

    private boolean isDisconnect;

    private Emitter.Listener status = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("status_sssssssss", "" + args);
                        // The status payload is read from the second argument when there is one,
                        // otherwise from the first.
                        if (args.length >= 2 && args[1] != null) {
                            statusBean = GsonUtils.getInstance().fromJson(args[1].toString(), StatusBean.class);
                        } else {
                            statusBean = GsonUtils.getInstance().fromJson(args[0].toString(), StatusBean.class);
                        }
                        String status_txt = "";
                        String space;
                        if (statusBean.getMessage().contains("人工坐席") || status_txt.contains("坐席在线")) {
                            space = getString(R.string.space) + Html.fromHtml(statusBean.getMessage());
                        } else {
                            space = Html.fromHtml(statusBean.getMessage()).toString();
                        }

                        // Each status becomes a system-sender text message of send type 0.
                        addMessage(0, "text", statusBean.getMessage(), "系统消息", statusBean.getCreatetime());
                        scrollToBottom();
                        // A message type containing "end" closes the socket; the next send
                        // reconnects through attemptSend.
                        if (statusBean.getMessageType().contains("end")) {
                            socketDisconnect();
                        }

                        if (statusBean.getMessageType().equals("error")) {

                        }
                    }
                });
            }
        }
    };

    /**
     * The parameter mUsername shadows the field of the same name. The method appends to the shared
     * list and notifies both a single insertion and a full refresh.
     */
    private void addMessage(int mSendType, String mMessageType, String mMessage, String mUsername, String mDate) {
        mMessages.add(new SocketMessage(mSendType, mMessageType, mMessage, mUsername, mDate, skill_id));
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        mAdapter.notifyDataSetChanged();
    }

    private void attemptSend(String message) {

        // Empty input, which onClick has already trimmed, only refocuses the box and plays the
        // shake animation from Tool.
        if (TextUtils.isEmpty(message)) {
            mInputMessageView.requestFocus();
            Animation shake = Tool.LeftRightVibrate(getActivity());
            mInputMessageView.startAnimation(shake);
            return;
        }
        if (mUsername == null) {
            ToastUtil.showShort(getActivity(), "用户名为空");
        } else {
            // Reconnects first when the last status type contains "end" or a disconnect was
            // recorded.
            if (statusBean != null && (statusBean.getMessageType().contains("end") || isDisconnect)) {
                socketDisconnect();
                scoketConnect();
            }

            // Sends only if connected() already reports true at this moment; otherwise nothing is
            // added and the text stays in the input box.
            if (mSocket.connected()) {
                SendMsg(message);
            }
        }
    }

    /**
     * Also called from onConnect with the msg argument, which skips attemptSend's checks. Clearing
     * mTyping keeps a pending onTypingTimeout from emitting "stop typing".
     */
    private void SendMsg(String message) {
        mTyping = false;
        if (!TextUtils.isEmpty(message)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("userid", LasDApplication.mApp.getSession().get("tId"));
                jo.put("message", message);
                // Work-order text built in MyClick contains a "<span" tag, which is how it gets
                // msgtype "workorder" in the payload.
                if (message.contains("<span")) {
                    jo.put("msgtype", "workorder");
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // The message is cleared from the box and added locally as the user's own (type 90)
            // before it is emitted, so the server's echo is not added a second time.
            mInputMessageView.setText("");
            addMessage(90, "text", message, mUsername, DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
            scrollToBottom();
            mSocket.emit(NEW_MESSAGE, jo);
        }
    }

    private void scrollToBottom() {
        // Scrolls to the last adapter position.
        mMessagesView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private Runnable onTypingTimeout = new Runnable() {
        @Override
        public void run() {
            // Emits only if a typing burst is still open; SendMsg may already have closed it.
            if (!mTyping) return;
            mTyping = false;
            mSocket.emit("stop typing");
        }
    };

    /**
     * Message codes: 1 starts an upload, 4 carries the file size, 5 carries bytes sent so far, 2
     * marks the upload done, and 111 plays the notification sound. The UploadUtil callbacks below
     * send codes 2, 4 and 5.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    toUploadFile();
                    break;
                case 2: {
                    progressDialog.dismiss();
                    String username = LasDApplication.mApp.getSession().get("username") + "_" + LasDApplication.mApp.getSession().get("phone");
                    if (statusBean != null && statusBean.getMessageType().equals("error")) {
                        addMessage(90, "image", picPath, username, DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                        scrollToBottom();
                    }
                    // Response code 1 counts as success; any other code is shown with its text.
                    if (msg.arg1 != 1) {
                        ToastUtil.showShort(getActivity(), "errorcode=" + msg.arg1 + " errormsg=" + msg.obj);
                    }
                    break;
                }
                case 4:
                    // The maximum is the file size in bytes, so case 5 can show megabytes.
                    progressDialog.setMax(msg.arg1);
                    break;
                case 5: {
                    progressDialog.setProgress(msg.arg1);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Bytes are divided by 1024 twice and formatted to two decimals. With a
                    // maximum of 2,097,152 and arg1 of 1,048,576, the label reads "1.00MB/2.00MB".
                    String formatCount = df.format(progressDialog.getMax() / 1024.0F / 1024.0F) + "MB";
                    String formatCurrent = df.format(msg.arg1 / 1024.0F / 1024.0F) + "MB";
                    progressDialog.setProgressNumberFormat(formatCurrent + "/" + formatCount);
                    break;
                }
                case 111: {
                    //新消息提示音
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
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void showNews(String msg) {
        // If the list can still scroll down, the user is reading older messages, so only the tip
        // is shown. Otherwise the tip is hidden and the list follows the new message.
        if (mMessagesView.canScrollVertically(1)) {//未滚动到底部时显示新消息提示
            tvNews.setVisibility(View.VISIBLE);
        } else {
            tvNews.setVisibility(View.GONE);
            scrollToBottom();
        }
        // A notice containing the word for "disconnect" closes the socket locally.
        if (msg.contains("断开")) {
            isDisconnect = true;
            socketDisconnect();
        }

    }

    /**
     * Only a RecyclerView leads to hiding the keyboard, and only an EditText loses focus; other
     * views are left alone.
     */
    public static void inputClose(View view, Context context) {
        if (view instanceof EditText) {
            view.clearFocus();
        }
        if (view instanceof RecyclerView) {
            try {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (NullPointerException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void SaveHistoryChatData() {
        // Marker entries are removed first, so only real messages are written.
        removeLog();
        if (DatabaseManager.getInstance() != null) {
            DatabaseManager.getInstance().insertAll(mMessages);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {    //点击事件
            case R.id.socket_ll_back:
            case R.id.socket_iv_back:
                // The keyboard is hidden first, and the activity finishes 100 ms later, after that
                // request.
                hideKeyDown();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                }, 100);
                break;
            case R.id.socket_tv_news://新消息提示
                tvNews.setVisibility(View.GONE);
                scrollToBottom();
                break;
            case R.id.socket_send_button://左边选项
                // The input stops taking focus while the panel is open; showSoftInput makes it
                // focusable again.
                mInputMessageView.setFocusable(false);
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
            case R.id.socket_tv_send://发送按钮
                attemptSend(mInputMessageView.getText().toString().trim());
                break;
            case R.id.socket_uploadimg_button://发送图片
                showOptions();
                break;
            case R.id.socket_workorder_button://发送工单信息
                loadData();
                break;
            case R.id.socket_callphoe_button://拨打电话
                Intent intent = new Intent();
                // ACTION_CALL dials at once instead of opening the dialer, which on Android needs
                // the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data = Uri.parse("tel:" + "400-000-0000");
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void hideKeyDown() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open.
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Sends the session tId and a fixed orgi value. The reply comes back as an HttpEvent with
     * action newHistoryChatData.
     */
    private void PullHistoryData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", LasDApplication.mApp.getSession().get("tId"));
            jsonObject.put("orgi", "ukewo");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        HttpRequestUtils.historyChatData(getActivity(), jsonObject, Action.newHistoryChatData);
    }


    /**
     * Runs on the main thread, so it can change the list and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newHistoryChatData:
                if (200 == (event.getCode())) {
                    HistoryChatDataBean bean = GsonUtils.getInstance().fromJson(event.getData(), HistoryChatDataBean.class);
                    for (int i = 0; i < bean.getList().size(); i++) {
                        HistoryChatDataBean.ListBean listBean = bean.getList().get(i);
                        String messagStr;
                        int sendtype;
                        String messageType;
                        // Call type "in" is drawn as the user's own message (type 90), and
                        // anything else as incoming (type 0).
                        if (listBean.getCalltype().equals("in")) {
                            sendtype = 90;
                        } else {
                            sendtype = 0;
                        }
                        // A message starting with "/res/" is an image path; "/res/a.jpg" becomes
                        // SocketUtils.getChatUrl() + "/res/a.jpg".
                        if (listBean.getMessage().startsWith("/res/")) {
                            messageType = "image";
                            messagStr = SocketUtils.getChatUrl() + listBean.getMessage();
                        } else {
                            messageType = "text";
                            messagStr = listBean.getMessage();
                        }
                        mMessages.add(new SocketMessage(sendtype, messageType, messagStr, listBean.getUsername(), DateUtil.getFormatDate(new Date(listBean.getUpdatetime()), "yyyy-MM-dd HH:mm:ss"), skill_id));
                    }
                    // One marker entry goes after a non-empty history, matching what
                    // queryHistoryData adds for stored messages.
                    if (bean.getList().size() > 0) {
                        mMessages.add(new SocketMessage(1, "", "", "", "", skill_id));
                    }
                    adapterDataSetChaged();
                } else {
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
            case newQueryAllWorkOrder:
                if (event.getCode() == 200) {
                    String data = event.getData();
                    List<WorkOrderListBean> temp = GsonUtils.getInstance().fromJson(data,
                            new TypeToken<List<WorkOrderListBean>>() {
                            }.getType());
                    // Results are appended to mList, which loadData shows in the popup.
                    mList.addAll(temp);
                } else {
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    private void adapterDataSetChaged() {
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // These three callbacks only repackage their values as handler messages; the dialog is
        // updated in handleMessage.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    private void toUploadFile() {
        progressDialog.setMessage("正在发送中...");
        progressDialog.show();
        String fileKey = "imgFile";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // Registers this fragment on the shared UploadUtil instance before the upload starts, so
        // progress and completion come back here.
        uploadUtil.setOnUploadProcessListener(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", LasDApplication.mApp.getSession().get("tId"));
        params.put("username", LasDApplication.mApp.getSession().get("username"));
        params.put("appid", LasDApplication.mApp.getSession().get("appid"));
        params.put("orgi", LasDApplication.mApp.getSession().get("orgi"));
        // The compressed file at picPath is posted under the key "imgFile", with session fields,
        // to the chat URL plus "/im/image/upload".
        uploadUtil.uploadFile(picPath, fileKey, SocketUtils.getChatUrl() + "/im/image/upload", params);
    }

    private void play() {
        handler.sendEmptyMessage(111);
    }

    private void removeLog() {
        // Walks the list and removes send-type-1 marker entries, telling the adapter each position
        // it removes.
        for (int i = 0; i < mMessages.size(); i++) {
            SocketMessage message = mMessages.get(i);
            if (message.getmSendType() == 1) {
                mMessages.remove(i);
                mAdapter.notifyItemRemoved(i);
            }
        }
    }

    private void loadData() {
        // With no work orders loaded yet, only a toast is shown.
        if (mList.size() == 0) {
            ToastUtil.showShort(getActivity(), "暂无工单信息");
        } else {
            adapter = new PopAllWorkOrderAdapter(getActivity(), mList);
            poplv.setAdapter(adapter);
            // Index -1 means nothing is selected; MyClick reads that through adapter.getState()
            // before sending.
            adapter.setIndex(-1);
            poplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen work order is kept in workOrderListBean for the send button.
                    workOrderListBean = (WorkOrderListBean) adapter.getItem(position);
                    adapter.setIndex(position);
                    adapter.notifyDataSetChanged();
                }
            });
            tvSize = (TextView) popview.findViewById(R.id.pop_allworkorder_tvsize);
            vPopll = popview.findViewById(R.id.allworkorder_ll);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vPopll.getLayoutParams();
            // The panel is half the screen height plus 200 px; on a 1920 px tall display that
            // gives 1160 px.
            params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2 + 200;
            vPopll.setLayoutParams(params);
            tvSize.setText("发送工单信息 （" + mList.size() + "）");
            pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setTouchable(true);
            pop.setFocusable(true);
            // A background drawable is set so the focusable PopupWindow can be dismissed by
            // touches outside it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            popview.findViewById(R.id.pop_allworkorder_ivno).setOnClickListener(new MyClick());
            popview.findViewById(R.id.pop_allworkorder_tvok).setOnClickListener(new MyClick());
            pop.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
        }
    }

    /***
     * 查询全部工单信息（所有状态）
     */
    private void selectWorkOrder() {
        // Called once from onViewCreated; the reply fills mList in onMainEventThread before the
        // user opens the popup.
        HttpRequestUtils.queryAllWorkOrder(getActivity(), Action.newQueryAllWorkOrder);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Temporary compressed images are deleted and the chat is saved when the fragment is
     * destroyed; its listeners come off the shared socket, which is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        socketDisconnect();
        Tool.DeleteImgs(mFileList);
        // Runs after the listeners are removed, so socket events no longer append to the list
        // being saved.
        SaveHistoryChatData();
    }

    private void socketDisconnect() {

        // Removes only this instance's listener objects. isDisconnect makes the next attemptSend
        // call scoketConnect, which registers them again.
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
     * One listener class serves both the photo dialog and the work-order popup. Only the
     * one-argument constructor sets dialog, and showOptions uses it; the no-arg instances go on
     * the popup buttons, which never touch dialog.
     */
    class MyClick implements View.OnClickListener {
        private Dialog dialog;

        public MyClick() {
        }

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_choose_dialog_camera:
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_pick://相册提取照片
                    getPick(4);
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel:
                    dialog.dismiss();
                    break;
                case R.id.pop_allworkorder_tvok://发送 工单信息
                    // A false getState() means no list item was chosen.
                    if (!adapter.getState()) {
                        ToastUtil.showShort(getActivity(), "没有选择信息");
                    } else {
                        pop.dismiss();
                        String workorderType = "";
                        // The source type is mapped to a display label; an unknown type leaves the
                        // label empty.
                        if (workOrderListBean.getSource_type().equals("tmall")) {
                            workorderType = "天猫工单";
                        } else if (workOrderListBean.getSource_type().equals("none")) {
                            workorderType = "小工匠工单";
                        } else if (workOrderListBean.getSource_type().equals("link")) {
                            workorderType = "维修工单";
                        } else if (workOrderListBean.getSource_type().equals("trade")) {
                            workorderType = "网店工单";
                        }
                        // The message is HTML with a span holding the workorder_id. It goes
                        // through attemptSend, so the reconnect and connection rules apply, and
                        // SendMsg tags it as a work order.
                        String message = "工单号：<span workorder_id='" + workOrderListBean.getWorkorder_id() + "' >" + workOrderListBean.getWorkorder_id() + "</span>" + "<br>工单类型：" + workorderType + "<br>客户：" + workOrderListBean.getLinkman_name() + "<br>安装地址：" + workOrderListBean.getAddress();
                        attemptSend(message);
                    }
                    break;
                case R.id.pop_allworkorder_ivno://取消按钮
                    pop.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private void showOptions() {
        // PickUtils returns the dialog's view at index 0 and the Dialog at index 1.
        List<Object> list = PickUtils.showDialog(getActivity());
        View view = (View) list.get(0);
        Dialog dialog = (Dialog) list.get(1);
        view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
    }

    /**
     * 相册提取照片
     */
    private void getPick(int type) {
        // Tries ACTION_GET_CONTENT first and falls back to ACTION_PICK on MediaStore images if no
        // activity handles it. The result comes back to onActivityResult with the given type as
        // its request code.
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, type);
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }


    /**
     * 前往拍照
     */
    private void goToTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo goes in the public Pictures directory, named by the current time in
            // milliseconds. Its path is kept in photoPath for onActivityResult case 1.
            File photoFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            photoFile = new File(photoFile, System.currentTimeMillis() + ".jpg");
            photoPath = photoFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT > 23) {
                Uri contentUri = FileProvider.getUriForFile(getActivity(), getString(R.string.fileprovider_name), photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Only a SecurityException triggers the permission request and the settings hint;
            // other failures are just printed.
            if (e instanceof SecurityException) {
                PermissionUtils.requestPermission(getActivity());
                ToastUtil.showShort(getActivity(), "拍照权限被您拒绝了，请打开手机上的设置-应用管理找到小工匠app点击进去将拍照权限打开");
            }
        }
    }
}
