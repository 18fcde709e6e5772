/*
 * Binds chat messages from a list of SocketMessage to RecyclerView rows, picking one of four row
 * layouts from each message's send type. Text rows render HTML. When a text message holds an img
 * tag or src, it is parsed on a background thread that downloads each picture through
 * getImageFromNetwork and hands the result back through a Handler. Image rows load through
 * Universal Image Loader. Tapping a picture row rebuilds the gallery in screenImg and opens
 * ShowImgAc at that picture.
 */
package com.bridara.worker.module.socket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.module.socket.bean.SocketMessage;
import com.bridara.worker.module.socket.utils.SocketUtils;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; changes the caller makes appear after a notify call.
     */
    private List<SocketMessage> mMessages;
    private Context context;
    PopupWindow pop = null;
    private ArrayList<String> img_list;
    /**
     * img_list holds the gallery URLs and map sends an adapter position to its index in img_list;
     * screenImg rebuilds both before each gallery launch.
     */
    private Map<Integer, Integer> map = new HashMap<Integer, Integer>();

    public MessageAdapter(Context context, List<SocketMessage> messages) {
        // One popup view serves all rows. onBindViewHolder replaces its button listeners on every
        // bind, so they carry the text of the most recently bound message.
        vCopy = View.inflate(context, R.layout.pop_socket_copy, null);
        pop = new PopupWindow(vCopy, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());

        this.context = context;
        mMessages = messages;

        img_list = new ArrayList<>();
    }

    View vCopy;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType must return 0, 90, 1 or 2; any other value leaves layout at -1, which is
        // not a valid layout resource.
        int layout = -1;
        switch (viewType) {
            case 0:
                layout = R.layout.item_message_left;
                break;
            case 90:
                layout = R.layout.item_message_right;
                break;
            case 1:
                layout = R.layout.item_log;
                break;
            case 2:
                layout = R.layout.item_action;
                break;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final SocketMessage message = mMessages.get(position);
        viewHolder.setUsername_Date(message.getmUsername(), message.getmDate());

        // Only the text and image types fill the body; any other type leaves whatever a recycled
        // holder last showed.
        if (message.getmMessageType().equals("text")) {
            viewHolder.setMessage(message.getmMessage());
        } else if (message.getmMessageType().equals("image")) {
            viewHolder.setImg(message.getmMessage());
        }

        vCopy.findViewById(R.id.socket_copy_tv_copy).setOnClickListener(new MyClick(message.getmMessage()));

        vCopy.findViewById(R.id.socket_copy_tv_cut).setOnClickListener(new MyClick(message.getmMessage()));

        vCopy.findViewById(R.id.socket_copy_tv_delete).setOnClickListener(new MyClick(message.getmMessage()));

        vCopy.findViewById(R.id.socket_copy_tv_forwarding).setOnClickListener(new MyClick(message.getmMessage()));

        // Shown only on layouts that contain the action view, because setAction skips a null view.
        viewHolder.setAction("正在输入中....");

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The src= test matches the one screenImg uses for text messages with embedded
                    // HTML images, so a qualifying row normally has an entry in map.
                    if (message.getmMessageType().contains("image") || message.getmMessage().contains("src=")) {

                        screenImg();

                        Log.e("sssssssssssssssssss", message.getmMessage());
                        Intent intent = new Intent(context, ShowImgAc.class);
                        intent.putStringArrayListExtra("list", img_list);
                        // Turns the adapter position into the picture's index. For rows [text,
                        // image A, text with src="B"] the list is [A, B], and tapping row 2 passes
                        // 1.
                        intent.putExtra("position", map.get(position));
                        intent.putExtra("flag", 2);
                        context.startActivity(intent);
                    }

            }
        });
    }

    /**
     * 筛选图片
     */
    private void screenImg() {

        // Both are cleared first so repeated taps never pile up duplicates.
        img_list.clear();
        map.clear();

        // img_index counts only rows that yielded a URL, so it falls behind i whenever a row is
        // skipped.
        int img_index = 0;
        for (int i = 0; i < mMessages.size(); i++) {
            SocketMessage msg = mMessages.get(i);
            String img_url = msg.getmMessage();

            // A fixed host found in stored messages is swapped for the current chat image host
            // before the URL is kept; getImageFromNetwork does the same.
            if (img_url.contains("192.168.0.113"))
                img_url = img_url.replace("192.168.0.113", SocketUtils.getChatImageHost());

            // Image-type messages give their whole body as the URL; other messages are only
            // scanned for an embedded src value.
            if (msg.getmMessageType().contains("image")) {
                img_list.add(img_url);
                map.put(i, img_index++);
            } else if (img_url.contains("src=")) {
                // The offset of 5 skips `src="`. For `<img src="a.png">` this leaves `a.png">`,
                // then the cut at the next double quote gives `a.png`. Only double-quoted src
                // values match; other messages are skipped.
                int start = img_url.indexOf("src=") + 5;
                int end = start <= img_url.length() ? img_url.indexOf("\"", start) : -1;
                // Without a closing quote nothing is added, and that position gets no map entry.
                if (end >= 0) {
                    img_list.add(img_url.substring(start, end));
                    map.put(i, img_index++);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The send type doubles as the view type, so it must be one of the values
        // onCreateViewHolder handles.
        return mMessages.get(position).getmSendType();
    }

    class MyClick implements View.OnClickListener {

        private String msg;

        public MyClick(String msg) {
            this.msg = msg;
        }

        @Override
        public void onClick(View v) {
            // The popup closes first for every button; copy then passes the stored message text to
            // Tool.copy.
            pop.dismiss();
            switch (v.getId()) {
                case R.id.socket_copy_tv_copy:
                    Tool.copy(msg, context);
                    break;

                case R.id.socket_copy_tv_cut:
                    break;

                case R.id.socket_copy_tv_delete:
                    break;

                case R.id.socket_copy_tv_forwarding:
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mUsernameView;
        public TextView mMessageView;
        public TextView tvDate;
        public TextView mTvAction;
        public ImageView iv;
        public View view;
        public ImageView ivPhotoImg;

        /**
         * Each view is looked up in whichever of the four layouts was inflated and stays null
         * where that layout lacks it, which is why the setters check for null.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mUsernameView = (TextView) itemView.findViewById(R.id.username);
            mMessageView = (TextView) itemView.findViewById(R.id.message);
            mTvAction = (TextView) itemView.findViewById(R.id.action);
            tvDate = (TextView) itemView.findViewById(R.id.date);
            iv = (ImageView) itemView.findViewById(R.id.img);
            view = itemView.findViewById(R.id.fr);
            ivPhotoImg = (ImageView) itemView.findViewById(R.id.photoimg);
        }

        public void setAction(String action) {
            if (mTvAction != null) {
                mTvAction.setText(action);
            }
        }

        public void setImg(String img_url) {
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                mMessageView.setVisibility(View.GONE);

                // Paths containing /storage are wrapped with the loader's file scheme; anything
                // else is passed as is.
                if (img_url.contains("/storage")){
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(img_url), iv);
                }else{
                    ImageLoader.getInstance().displayImage(img_url, iv);
                }

            }
        }

        public void setUsername_Date(String username, String date) {
            if (mUsernameView != null) {
                mUsernameView.setText(username);

                // Date and avatar are set only when both the username and date views exist. The
                // avatar comes from the session key HeadPic, so every row shows the same picture,
                // and an empty value leaves the image as it was.
                if (tvDate != null) {
                    tvDate.setText(date);
                    String photoImgStr = LasDApplication.getApp().getSession().get("HeadPic");

                    if (!TextUtils.isEmpty(photoImgStr)){
                        ImageLoader.getInstance().displayImage(photoImgStr,ivPhotoImg);
                    }

                }
            }
        }

        public void setMessage(final String message) {

            if (mMessageView != null) {
                iv.setVisibility(View.GONE);
                mMessageView.setVisibility(View.VISIBLE);

                // Any message containing <img, or even a bare src, takes the background path,
                // because its images must be fetched before the text can be shown.
                if (message.contains("<img")||message.contains("src")) {

                    final String finalMessage = "<html " + "><body>" + message + " </body></html>";
                    // Handler(Callback) attaches to the looper of the thread that builds it;
                    // binding runs on the main thread, so the callback may update the TextView.
                    final Handler handler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            switch (msg.what) {
                                case 0x101:
                                    mMessageView.setText((CharSequence) msg.obj);
                                    break;
                            }
                            return false;
                        }
                    });

                    // Html.fromHtml calls the ImageGetter synchronously for each image, and each
                    // call opens a network connection, so parsing runs on this thread.
                    new Thread(new Runnable() {
                        // Obtained when the Runnable is built; 0x101 is the code the handler
                        // checks for.
                        Message msg = Message.obtain();

                        @Override
                        public void run() {
                            CharSequence charseq;
                            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                                public Drawable getDrawable(String source) {
                                    Drawable drawable = getImageFromNetwork(source);
                                    if (drawable != null) {
                                        // Bounds at the intrinsic size give the image span the
                                        // picture's natural dimensions; a failed download returns
                                        // null unchanged.
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    }
                                    return drawable;
                                }
                            };

                            charseq = Html.fromHtml(finalMessage, imgGetter, null);
                            msg.what = 0x101;
                            msg.obj = charseq;
                            handler.sendMessage(msg);
                        }
                    }).start();

                } else {
                    // Messages without image markup are parsed on the main thread with no image
                    // getter.
                    mMessageView.setText(Html.fromHtml(message));
                }
            }
        }
    }

    /*
     * 从网络获取图片
     * */
    Drawable getImageFromNetwork(String imageUrl) {

        if (imageUrl.startsWith("/res/")) {
            imageUrl = "http://" + SocketUtils.getChatImageHost() + imageUrl;
        }

        // Local host addresses are redirected to the chat image host, keeping the rest of the
        // path.
        if (imageUrl.startsWith("http://localhost")) {
            imageUrl = imageUrl.replace("http://localhost", "http://" + SocketUtils.getChatImageHost());
        }

        if (imageUrl.contains("192.168.0.113")) {
            imageUrl = imageUrl.replace("192.168.0.113", SocketUtils.getChatImageHost());
        }

        URL myFileUrl = null;
        Drawable drawable = null;
        try {
            myFileUrl = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL returns null without connecting; an IOException while connecting or
        // reading also leaves null.
        if (myFileUrl == null) {
            return drawable;
        }
        try {

            Log.e("imageUrlimageUrl", imageUrl);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            drawable = Drawable.createFromStream(is, null);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
