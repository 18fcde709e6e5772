/*
 * Runs a timed exam for the subject passed as the "bean" extra. onCreate requests the subject's
 * questions, and the newQuerySubjectData response builds one QuestionFragment page per question, a
 * matching grid of numbered cells shown in a popup, and a one-hour countdown on mhandler. Each
 * answered question arrives as an UpdateViewPagerEvent, which adds to Fraction and QuestionNum,
 * updates the counters and the cell status, and moves to the next page. Once every question is
 * answered, or on submit, a score of 90 or more shows the pass popup and anything lower shows the
 * not-pass popup; the timer running out also shows not-pass. The popups' buttons call back here to
 * restart the exam or finish the activity.
 */
package com.bridara.worker.module.question.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.ExaminationQuestionBean;
import com.bridara.worker.bean.SubjectBean;
import com.bridara.worker.bean.UniversityCollegeBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.ExamEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdateViewPagerEvent;
import com.bridara.worker.module.question.ui.fragment.QuestionFragment;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.AnimationUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.ViewUtils;
import com.bridara.worker.widgets.ExamNotPassPop;
import com.bridara.worker.widgets.ExamPassPop;
import com.bridara.worker.widgets.ToGiveUpPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试答题
 */
public class QuestionActivity extends FragmentActivity implements View.OnClickListener, ExamNotPassPop.ExamNotPassDialogBtnListener, ExamPassPop.ExamPassDialogBtnListener {
    @BindView(R.id.question_vp)
    ViewPager vp;
    @BindView(R.id.question_tv_exam_num)
    TextView tvExamNum;
    @BindView(R.id.question_tv_correct)
    TextView tvCorrect;
    @BindView(R.id.question_tv_error)
    TextView tvError;
    @BindView(R.id.question_probar)
    ProgressBar bar;
    @BindView(R.id.question_ll)
    View vll;
    @BindView(R.id.question_ll_body)
    View vll_Body;
    @BindView(R.id.question_tv_title)
    TextView tvTitle;
    /**
     * Despite its name this view (question_time1) shows the countdown's minutes, and tvtime3
     * (question_time2) shows the seconds.
     */
    @BindView(R.id.question_time1)
    TextView tvtime2;
    @BindView(R.id.question_time2)
    TextView tvtime3;
    /**
     * Read from the intent in onCreate and used right away, so the "bean" extra must be present.
     */
    private UniversityCollegeBean.ListBean bean;
    private ExamGridViewAdapter gridAdapter;
    private GridView gridview;

    private boolean paused;
    /**
     * True from showPopupWindow until the popup's dismiss listener runs; onClick uses it to decide
     * whether the grid button opens or closes the popup.
     */
    private boolean isPopWindowShowing = false;

    /**
     * Stays empty until the questions load, and the submit and grid buttons do nothing while it is
     * empty.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * The sum of the per-question fractions reported by UpdateViewPagerEvent, where a wrong answer
     * reports "0". A total of 90 or more is a pass.
     */
    private int Fraction = 0;// 分数
    /**
     * Counts the answered questions. It is compared with list.size() to choose between submitting
     * and giving up, and any value above 0 makes leaving ask for confirmation.
     */
    private int QuestionNum = 0;//当前交卷的题目
    private boolean isTime = true;//是否考时,默认考时
    private String TAG = "QuestionActivity";
    /**
     * Counted in seconds and decremented before each display, so the first tick shows 59:59.
     */
    private long time = 60 * 60;//默认1小时倒计时
    /**
     * The page index, which also indexes gridList, so an answer's status is written to the current
     * page's cell.
     */
    private int pagerNumber;//当前选中页码
    private List<SubjectBean.InfoBean.ItemListBean> list;//获取题目集合
    /**
     * One cell per question. Data holds the 1-based number; status is "1" for unanswered, "2" for
     * wrong and "3" for correct.
     */
    private List<ExaminationQuestionBean> gridList = new ArrayList<>();//grig方格集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // Registered before the question request goes out, so its response event is received.
        EventBus.getDefault().register(this);
        bean = getIntent().getParcelableExtra("bean");
        tvTitle.setText(bean.getSubjectName());//设置标题
        // Inflated once and reused by every showPopupWindow, so the grid and its adapter keep
        // their state between openings.
        vExam = LayoutInflater.from(this).inflate(R.layout.pop_exam, null);
        gridview = (GridView) vExam.findViewById(R.id.pop_exam_gridview);
        gridAdapter = new ExamGridViewAdapter();
        gridview.setAdapter(gridAdapter);
        setListener();
        SelectExamListData();
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
    }

    private void setListener() {
        findViewById(R.id.question_iv_back).setOnClickListener(this);
        findViewById(R.id.question_ll_submit).setOnClickListener(this);
        findViewById(R.id.question_look_subject_list).setOnClickListener(this);
        // Keeps pagerNumber in step with the visible page and redraws the grid so its highlight
        // follows.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerNumber = position;
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_iv_back:
                BackListener();
                break;
            case R.id.question_ll_submit:// 提交
                if (mFragmentList.size() > 0)
                    ShowDialog();
                break;
            case R.id.question_look_subject_list://查看题目
                if (bean == null)
                    return;
                if (mFragmentList.size() > 0) {
                    // Closes an open popup by playing the slide-out animation first and dismissing
                    // 500 ms later, so the animation can finish; fromYDelta comes from the last
                    // opening.
                    if (isPopWindowShowing) {
                        popExam.getContentView().startAnimation(AnimationUtil.createOutAnimation(this, fromYDelta));
                        popExam.getContentView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popExam.dismiss();
                            }
                        }, 500);
                    } else {
                        showPopupWindow();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出界面
     */
    private void BackListener() {
        // Leaving asks for confirmation only once at least one question has been answered.
        if (QuestionNum > 0)// 做过题时
            showAlertDialog();
        else {
            LasDApplication.mApp.RemoveActivity();
            finish();
        }
    }

    /**
     * 提交试卷Dialog
     */
    private void ShowDialog() {
        // Snapshot of the wrong-answer counter text, passed on to whichever popup is shown.
        ErrorStr = tvError.getText().toString().trim();
        // With everything answered the score is submitted and judged. For example, nine correct
        // answers worth 10 each give 90, a pass, while eight give 80 and show not-pass.
        if (QuestionNum == list.size()) {//提交试卷
            submitExamResult();
            if (Fraction >= 90) {
                PassDialog();
            } else {
                NotPassDialog("很遗憾，考试不及格...");
            }
            ToastUtil.showShort(this, "本次得分：" + Fraction);
        } else {//提交放弃作答
            // Otherwise the give-up popup shows the score so far and the unanswered count; for
            // example, 15 answered out of 20 reports 5 remaining.
            ToGiveUpDialog();
            ToastUtil.showShort(this, "你还有" + (list.size() - QuestionNum) + "题没答");
        }
    }

    /**
     * 交卷
     */
    private void ToGiveUpDialog() {
        ToGiveUpPop toGiveUpPop = new ToGiveUpPop(QuestionActivity.this, Fraction + "", (list.size() - QuestionNum) + "", ErrorStr);
        toGiveUpPop.showAtLocation(vll_Body, Gravity.TOP, 0, 0);

    }

    PopupWindow popExam;
    View vExam;

    /**
     * 分组pop
     */
    private void showPopupWindow() {
        // Tapping the popup's outer layout closes it the same way, with the out-animation followed
        // by a delayed dismiss.
        vExam.findViewById(R.id.pop_exam_ll).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (QuestionActivity.this.isPopWindowShowing) {
                    popExam.getContentView().startAnimation(AnimationUtil.createOutAnimation(QuestionActivity.this, fromYDelta));
                    popExam.getContentView().postDelayed(new Runnable() {
                        public void run() {
                            popExam.dismiss();
                        }
                    }, 500);
                }
            }
        });
        // Grid height in pixels is half the screen width plus 40; for example, a 1080-pixel-wide
        // screen gives 580.
        int gr_H = this.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2 + 40;//考试grid展示的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gr_H);
        gridview.setLayoutParams(params);
        // A new full-screen PopupWindow is built around the same vExam on each opening.
        popExam = new PopupWindow(vExam, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the outside-touch and focus settings can dismiss
        // the popup.
        popExam.setBackgroundDrawable(new BitmapDrawable());
        popExam.setOutsideTouchable(true);
        popExam.setFocusable(true);
        Tool.showAsDropDown11(popExam, vll, 0, 0);
        // The slide distance comes from the content's measured height: a height of 600 gives
        // fromYDelta of -650, which starts the content fully above its place. The out-animations
        // reuse this value.
        int contentHeight = ViewUtils.getViewMeasuredHeight(vExam);
        Log.i(this.TAG, "contentview height=" + contentHeight);
        fromYDelta = -contentHeight - 50;
        Log.i(this.TAG, "fromYDelta=" + this.fromYDelta);
        popExam.getContentView().startAnimation(AnimationUtil.createInAnimation(this, fromYDelta));
        // Resets the flag however the popup closes, whether by an outside touch, the back key or a
        // dismiss call.
        popExam.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopWindowShowing = false;
            }
        });
        isPopWindowShowing = true;
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Jumping to the tapped cell's page also fires onPageSelected, which updates
                // pagerNumber.
                vp.setCurrentItem(position);
                popExam.dismiss();
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    int fromYDelta;

    /**
     * 重新考试
     */
    @Override
    public void afreshExam() {
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("index", getIntent().getIntExtra("index", -1));
        startActivity(intent);
        finish();
    }

    /**
     * 继续学习
     */
    @Override
    public void continueLearning() {
        // Like backHome and goTo_Next, this calls LasDApplication.mApp.RemoveActivity() and then
        // finishes.
        LasDApplication.mApp.RemoveActivity();
        finish();
    }

    /**
     * 返回首页
     */
    @Override
    public void backHome() {
        LasDApplication.mApp.RemoveActivity();
        finish();
    }

    @Override
    public void goTo_Next() {
        LasDApplication.mApp.RemoveActivity();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mhandler.removeCallbacks(countdownRunnable);
        mhandler = null;
    }

    private void showAlertDialog() {
        // Choosing "exit" finishes the activity and drops the answers; the other button only
        // closes the dialog.
        Dialog dialog = new AlertDialog.Builder(this).setTitle("确定退出？").setMessage("中途退出考题作废！")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LasDApplication.mApp.RemoveActivity();
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("不退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 考试通过
     */
    private void PassDialog() {
        // Waits until the body view has been laid out with a non-zero size, checking again every 3
        // seconds. Once the popup is shown, the countdown is removed so a time-out cannot show the
        // not-pass popup afterwards.
        final ExamPassPop examPassPop = new ExamPassPop(this, Fraction + "", QuestionNum + "", ErrorStr);
        final Runnable showPopWindowRunnable = new Runnable() {
            public void run() {
                View v = findViewById(R.id.question_ll_body);
                if (null == v || v.getWidth() <= 0 || v.getHeight() <= 0) {
                    mhandler.postDelayed(this, 3000);
                } else {
                    examPassPop.showAtLocation(vll_Body, Gravity.TOP, 0, 0);
                    mhandler.removeCallbacks(countdownRunnable);
                    mhandler.removeCallbacks(this);
                }
            }
        };
        mhandler.post(showPopWindowRunnable);

    }

    /**
     * 考试不通过
     */
    private void NotPassDialog(String titleStr) {
        // Same wait-then-show logic as PassDialog, with a caller-supplied title, used both for a
        // low score and for the timer running out.
        final ExamNotPassPop examNotPassDialog = new ExamNotPassPop(this, Fraction + "", QuestionNum + "", ErrorStr, titleStr);
        final Runnable showPopWindowRunnable = new Runnable() {
            @Override
            public void run() {
                View v = findViewById(R.id.question_ll_body);
                if (null == v || v.getWidth() <= 0 || v.getHeight() <= 0) {
                    mhandler.postDelayed(this, 3000);
                } else {
                    examNotPassDialog.showAtLocation(vll_Body, Gravity.TOP, 0, 0);
                    mhandler.removeCallbacks(countdownRunnable);
                    mhandler.removeCallbacks(this);
                }
            }
        };
        mhandler.post(showPopWindowRunnable);
    }

    /**
     * 提交试卷
     */
    private void submitExamResult() {
        getIntent().getIntExtra("index", -1);
        // Sends the subject id and the total score; the reply comes back as a newSubmitResult
        // event.
        HttpRequestUtils.getInstance().submitResult(this, bean.getSubjectId(), Fraction, Action.newSubmitResult);
    }


    private void SelectExamListData() {
        // The reply is handled in the newQuerySubjectData branch of onEventMainThread.
        HttpRequestUtils.getInstance().querySubjectData(this, bean.getSubjectId(), Action.newQuerySubjectData);
    }

    /**
     * Runs on the main thread. Answer events are told apart from HTTP replies by their type, and
     * HTTP replies are then dispatched by action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        if (event instanceof UpdateViewPagerEvent) {
            UpdateViewPagerEvent event1 = (UpdateViewPagerEvent) event;
            bar.setProgress(bar.getProgress() + 1);
            QuestionNum += 1;
            // The fraction must be an integer string, or parseInt throws.
            Fraction += Integer.parseInt(event1.getFraction());
            // The page changes 200 ms later; on the last page, asking for the next index leaves
            // the ViewPager on its last page.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    QuestionActivity.this.vp.setCurrentItem( QuestionActivity.this.pagerNumber + 1);
                }
            },200);
            // A "0" fraction counts as wrong. Both counters are updated by parsing their own text,
            // so that text must start out as an integer.
            if (event1.getFraction().equals("0")) {//选错了
                tvError.setText((Integer.parseInt(tvError.getText().toString().trim()) + 1) + "");
                // pagerNumber still points at the question just answered, because the page change
                // above is delayed.
                gridList.get(pagerNumber).setStatus("2");
            } else {
                gridList.get(pagerNumber).setStatus("3");
                tvCorrect.setText((Integer.parseInt(tvCorrect.getText().toString().trim()) + 1) + "");
            }
            gridAdapter.notifyDataSetChanged();
            // The last answer submits automatically.
            if (QuestionNum == list.size())
                ShowDialog();
        } else {
            switch (event.getAction()) {
                case newCheckTech:

                    ToastUtil.showShort(this, event.getMsg());
                    break;
                case newSubmitResult:
                    // On code 200 an ExamEvent is posted for other subscribers; the server message
                    // is shown as a toast either way.
                    if (200 == event.getCode())
                        EventBus.getDefault().post(new ExamEvent());
                    ToastUtil.showShort(this, event.getMsg());
                    break;
                case newQuerySubjectData:
                    if (200 != event.getCode()) {
                        ToastUtil.showShort(this, event.getMsg());
                        break;
                    }
                    list = GsonUtils.getInstance().fromJson(event.getData(), SubjectBean.class).getInfo().getItemList();
                    // Counts the questions with itemType 1. radioFen and checkboxFen keep the
                    // fraction of the last item of each kind, not a sum. For example, three type-1
                    // items worth 5 and two others worth 10 give radio=3, radioFen=5 and
                    // checkboxFen=10, and the fragments are told there are 2 other questions.
                    int radio = 0, radioFen = 0, checkboxFen = 0;
                    for (SubjectBean.InfoBean.ItemListBean item : list) {
                        if (item.getItemType() == 1) {
                            radio++;
                            radioFen = item.getFraction();
                        } else {
                            checkboxFen = item.getFraction();
                        }
                    }
                    // Fragments and cells are built in list order, so a page index is also that
                    // question's gridList index.
                    for (int i = 0; i < list.size(); i++) {
                        mFragmentList.add(QuestionFragment.getInstance(list.get(i), i, list.size(), radio, list.size() - radio, radioFen, checkboxFen));
                        ExaminationQuestionBean eqb = new ExaminationQuestionBean();
                        eqb.setData((i + 1) + "");
                        eqb.setStatus("1");
                        gridList.add(eqb);
                    }
                    bar.setMax(list.size());
                    vp.setAdapter(new NewsFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList, null));
                    gridAdapter.notifyDataSetChanged();
                    // The countdown starts only once the questions are on screen.
                    mhandler.post(countdownRunnable);
                    break;
            }
        }
    }

    /**
     * Stays "0" until ShowDialog reads the wrong-answer counter.
     */
    String ErrorStr = "0";


    //grid数据源的适配器
    private class ExamGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gridList.size();
        }

        @Override
        public Object getItem(int i) {
            return gridList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled cell's ViewHolder when there is one. The current unanswered cell is
         * drawn gray, wrong cells orange and correct cells green (bordered when current), and the
         * rest white.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(QuestionActivity.this).inflate(R.layout.item_gr_exam, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textview_grid_item_textview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ExaminationQuestionBean eqb = gridList.get(position);
            viewHolder.textView.setTextColor(Color.GRAY);
            viewHolder.textView.setText(eqb.getData());
            // Matches the current page while its status is neither "2" nor "3".
            if (pagerNumber == position && "23".contains(eqb.getStatus()) == false) {
                viewHolder.textView.setBackgroundResource(R.drawable.exam_cricle_gray);
            } else if (eqb.getStatus().equals("2")) {//做错变错
                if (position == pagerNumber) {
                    viewHolder.textView.setBackgroundResource(R.drawable.exam_cricle_orage_border);
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.exam_cricle_orage);
                }
                viewHolder.textView.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
            } else if (eqb.getStatus().equals("3")) {//做对变色
                if (position == pagerNumber) {
                    viewHolder.textView.setBackgroundResource(R.drawable.exam_cricle_green_border);
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.exam_cricle_green);
                }
                viewHolder.textView.setTextColor(getResources().getColor(R.color.msf_green));
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.exam_cricle_white);
            }
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写物理按钮返回键
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackListener();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
    Handler mhandler = new Handler();

    /**
     * Each tick decrements time, splits the formatted "h：mm：ss" string and shows only the minutes
     * and seconds. It reschedules itself every 1000 ms while time is above 0; at 0 it shows 00:00
     * and the not-pass popup. For example, 3600 becomes 3599, shown as 59 and 59.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            String str = formatLongToTimeStr(time);
            // Splits on the full-width colon that formatLongToTimeStr uses as its separator.
            String[] strs=str.split("：");
            for(int dex=0;dex<strs.length;dex++){//0小时，1分，2秒
                if(dex==1){

                    tvtime2.setText(strs[1]);
                }
                if(dex==2){
                    tvtime3.setText(strs[2]);
                }
            }
            if (time > 0) {
                mhandler.postDelayed(this, 1000);
            } else {
                tvtime2.setText( "00");//时间到了
                tvtime3.setText("00");
                NotPassDialog("很遗憾，考试时间到了");
            }
        }
    };

    /**
     * Turns a count of seconds into hours, minutes and seconds, with the hours left unpadded. For
     * example, 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, which is "1：02：05".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
//		把分钟处理成小时和分钟模式
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = "";
//     	把秒也加进去
        String strminute;
        // Single-digit minutes and seconds get a leading zero, so 5 becomes "05".
        if(( minute+"").length()==1){
            strminute="0"+ minute ;
        }else{
            strminute= minute +"";
        }
        String strsecond;
        if((second+"").length()==1){
            strsecond="0"+second;
        }else{
            strsecond=second+"";
        }
        strtime = hour + "："+strminute+"："+strsecond;
        return strtime;
    }
}
