/*
 * Shows one exam question from a SubjectBean item, with its options in a ListView, and grades it
 * once. A single-choice question is graded on the first tap. A multiple-choice question lets the
 * user toggle options and then press the button to submit. Either path posts an
 * UpdateViewPagerEvent on the EventBus carrying the item's fraction on a correct answer and "0"
 * otherwise. After that, isClick stays false so the answer is locked. The adapter redraws every
 * row from each option's selectType plus the showAnswer flag.
 */
package com.bridara.worker.module.question.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.SubjectBean;
import com.bridara.worker.http.event.UpdateViewPagerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class QuestionFragment extends Fragment {
    /**
     * Question item read back from the arguments in onCreate; its answer list is the list the
     * adapter draws from and the click handlers mutate.
     */
    private SubjectBean.InfoBean.ItemListBean bean;

    private int list_size;
    private int radio;
    private int checkbox;

    /**
     * Guards against answering twice: it is set false on the single-choice tap or the submit
     * press, after which every click path does nothing.
     */
    private boolean isClick = true;

    private List<SubjectBean.InfoBean.ItemListBean.AnswerListBean> optionsList = new ArrayList<>();
    /**
     * Selected option positions in a multiple-choice question, mapped to that option's isSelect
     * value as a string; toggled by row clicks and read on submit.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Filled only on submit with the map's values for comparison; isClick keeps it from being
     * filled a second time.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Options whose isSelect is 1, i.e. the correct ones; it is rebuilt in onCreateView before
     * initView reads it.
     */
    private List<AnswerBean> correctList = new ArrayList<>();


    MyListAdapter adapter;
    /**
     * Per-position toggle state for multiple-choice rows, sized to the option count in
     * onCreateView.
     */
    private boolean[] flags = null;

    /**
     * Concatenated answer sequences of the correct options, shown as the answer text.
     */
    private String answerStr = "";
    private int screenWidth;
    private String num;


    private int selectAnswer = -1;
    private int correctAnswer = -1;


    // Once answered, the correct options are highlighted as well
    private boolean showAnswer;

    TextView tvFen;
    TextView tvTxt;
    View vAnswer_Interpret;
    TextView tvAnswer;
    TextView tvInterpret;
    TextView tvTitle;
    TextView tvType;
    Button btn;
    ListView lv;
    int radioFen;
    int checkboxFen;


    /**
     * Packs everything into arguments so onCreate can restore it. The index is stored 1-based as
     * text, so i = 0 is shown as "1".
     */
    public static QuestionFragment getInstance(SubjectBean.InfoBean.ItemListBean bean, int i, int list_size, int radio, int checkbox, int radioFen, int checkboxFen) {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putString("num", (i + 1) + "");
        bundle.putInt("list_size", list_size);
        bundle.putInt("radio", radio);
        bundle.putInt("checkbox", checkbox);
        bundle.putInt("radioFen", radioFen);
        bundle.putInt("checkboxFen", checkboxFen);
        questionFragment.setArguments(bundle);
        return questionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = getArguments().getParcelable("bean");
        num = getArguments().getString("num");
        list_size = getArguments().getInt("list_size");
        radio = getArguments().getInt("radio");
        checkbox = getArguments().getInt("checkbox");
        radioFen = getArguments().getInt("radioFen");
        checkboxFen = getArguments().getInt("checkboxFen");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, null);
        optionsList = bean.getAnswerList();
        // flags must be allocated before the adapter is built, because the MyListAdapter
        // constructor writes into it.
        flags = new boolean[optionsList.size()];
        // Cleared first so that a recreated view does not add the correct options a second time.
        correctList.clear();
        for (int i = 0; i < optionsList.size(); i++) {
            SubjectBean.InfoBean.ItemListBean.AnswerListBean answerListBean = optionsList.get(i);
            if (answerListBean.getIsSelect() == 1) {
                correctList.add(new AnswerBean(answerListBean.getIsSelect() + "", answerListBean.getAnswerSeq()));
            }
        }

        // Runs after correctList is built, because initView derives answerStr from it.
        initView(view);
        setData();
        adapter = new MyListAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubjectBean.InfoBean.ItemListBean.AnswerListBean answer = (SubjectBean.InfoBean.ItemListBean.AnswerListBean) adapter.getItem(position);
                MyListAdapter.ViewHolder finalHolder = (MyListAdapter.ViewHolder) view.getTag();

                // Item type 1 is single choice: the first tap grades at once. Any other type
                // toggles the row and waits for the button.
                if (bean.getItemType() == 1) {
                    if (isClick) {
                        isClick = false;
                        if (answer.getIsSelect() == 1) {
                            answer.setSelectType(1);
                            EventBus.getDefault().post(new UpdateViewPagerEvent(bean.getFraction() + ""));
                        } else {
                            // On a wrong pick, showAnswer makes getView also paint the correct
                            // options orange next to the red pick.
                            showAnswer = true;
                            answer.setSelectType(2);
                            EventBus.getDefault().post(new UpdateViewPagerEvent("0"));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (isClick) {
                        // Toggling paints only the tapped row's background directly and leaves
                        // selectType alone, so a later notifyDataSetChanged draws it from
                        // selectType again.
                        if (flags[position]) {
                            flags[position] = false;
                            finalHolder.layoutItem.setBackground(getActivity().getResources().getDrawable(R.drawable.item_question_gray_bg));
                            map.remove(position);
                        } else {
                            finalHolder.layoutItem.setBackground(getActivity().getResources().getDrawable(R.drawable.item_question_white_bg));
                            flags[position] = true;
                            map.put(position, answer.getIsSelect() + "");
                        }
                        // Re-evaluates the submit button after every toggle; it needs at least two
                        // selections.
                        BtnIsEnabled(1);
                    }
                }

            }
        });

        return view;
    }


    private void setData() {
        tvTitle.setText(num + "、" + bean.getSubjectContent());
        tvType.setText(bean.getItemType() == 1 ? "单选题" : "多选题");
        // The button is only for multiple-choice questions; single choice is submitted by the tap
        // itself.
        btn.setVisibility(bean.getItemType() == 1 ? View.GONE : View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                    showAnswer = true;
                    for (Integer key : map.keySet()) {
                        SubjectBean.InfoBean.ItemListBean.AnswerListBean answerListBean = optionsList.get(key);
                        if (answerListBean.getIsSelect() == 1) {
                            answerListBean.setSelectType(1);
                        } else {
                            answerListBean.setSelectType(2);
                        }
                        answerListBean.setSelectType(99);
                    }
                    adapter.notifyDataSetChanged();

                    // Correct only if as many options were picked as there are correct ones and
                    // every picked value equals a correct one's isSelect, which is always "1".
                    // Example: correct options at 0 and 2 and picks {0, 2} give sizes 2 == 2 and
                    // values "1","1", so the fraction is posted. Picks {0, 1} include a value
                    // other than "1" and post "0".
                    if (map.size() == correctList.size()) {
                        for (String key : map.values()) {
                            selectList.add(key);
                        }
                        for (int i = 0; i < correctList.size(); i++) {
                            // Comparing by index works regardless of HashMap value order, because
                            // every entry of correctList holds the same "1".
                            if (!correctList.get(i).getIsSelect().toString().equals(selectList.get(i).toString())) {
                                EventBus.getDefault().post(new UpdateViewPagerEvent("0"));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new UpdateViewPagerEvent(bean.getFraction() + ""));
                    } else {
                        EventBus.getDefault().post(new UpdateViewPagerEvent("0"));
                    }

                    // Locks the button for good after grading.
                    BtnIsEnabled(2);
                }

            }

        });

    }


    private void initView(View view) {
        screenWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        tvFen = view.findViewById(R.id.question_tv_fenshu);
        tvTxt = view.findViewById(R.id.question_tv_txt);
        vAnswer_Interpret = view.findViewById(R.id.question_ll_answerandinterpret);
        tvAnswer = view.findViewById(R.id.question_tv_answer);
        tvInterpret = view.findViewById(R.id.question_tv_interpret);
        tvTitle = view.findViewById(R.id.question_tv_title);
        tvType = view.findViewById(R.id.question_tv_type);
        btn = view.findViewById(R.id.question_btn);
        lv = view.findViewById(R.id.question_lv);

        // The fragment keeps answerStr across view recreation, so it is only built while empty.
        // For example, correct sequences "A" and "C" give "AC".
        if (TextUtils.isEmpty(answerStr)) {
            for (AnswerBean answerBean : correctList) {
                answerStr += answerBean.getAnswer();
            }

        }
        tvAnswer.setText(answerStr);
        tvTxt.setText("本次考试" + list_size + "道题，单选" + radio + "道，多选" + checkbox + "道:");
        tvFen.setText("单选每题" + radioFen + "分，多选每题" + checkboxFen + "分。");


    }


    /**
     * Draws the options straight from optionsList, so changes to selectType show up after
     * notifyDataSetChanged.
     */
    class MyListAdapter extends BaseAdapter {

        /**
         * Requires flags to be already sized to optionsList, otherwise this loop fails.
         */
        public MyListAdapter() {
            for (int i = 0; i < optionsList.size(); i++) {
                flags[i] = false;
            }
        }

        @Override
        public int getCount() {
            return optionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return optionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; the click handler looks up rows by position through getItem.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_question, null);
                holder.tvContent = convertView.findViewById(R.id.item_question_tv);
                holder.tvNum = convertView.findViewById(R.id.item_question_tv_num);
                holder.layoutItem = convertView.findViewById(R.id.item_question_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SubjectBean.InfoBean.ItemListBean.AnswerListBean answer = optionsList.get(position);
            holder.tvNum.setText(answer.getAnswerSeq() + "、");
            holder.tvContent.setText(answer.getAnswerContent() + " ");

            ViewHolder finalHolder = holder;
            // selectType 0 means untouched (gray) and 1 means a correct pick (orange); any other
            // value is drawn red.
            if (answer.getSelectType() == 0) {
                finalHolder.layoutItem.setBackground(getActivity().getResources().getDrawable(R.drawable.item_question_gray_bg));
                finalHolder.tvNum.setTextColor(getActivity().getResources().getColor(R.color.black_10));
                finalHolder.tvContent.setTextColor(getActivity().getResources().getColor(R.color.black_10));
            } else {
                if (answer.getSelectType() == 1) {
                    finalHolder.layoutItem.setBackground(getActivity().getResources().getDrawable(R.drawable.item_question_orange_bg));
                    finalHolder.tvNum.setTextColor(getActivity().getResources().getColor(R.color.white));
                    finalHolder.tvContent.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    finalHolder.layoutItem.setBackground(getActivity().getResources().getDrawable(R.drawable.item_question_red_bg));
                    finalHolder.tvNum.setTextColor(getActivity().getResources().getColor(R.color.white));
                    finalHolder.tvContent.setTextColor(getActivity().getResources().getColor(R.color.white));
                }
            }
            // Applied after the selectType styling so that, once answered, correct options show
            // orange even if they were not picked.
            if (showAnswer && answer.getIsSelect() == 1) {

                finalHolder.layoutItem.setBackground(getActivity().getResources().getDrawable(R.drawable.item_question_orange_bg));
                finalHolder.tvNum.setTextColor(getActivity().getResources().getColor(R.color.white));
                finalHolder.tvContent.setTextColor(getActivity().getResources().getColor(R.color.white));

            }
            return convertView;
        }

        /**
         * Stored as the row's tag; the item click handler reads it back to restyle the tapped row
         * without a full refresh.
         */
        class ViewHolder {
            TextView tvContent;
            TextView tvNum;


            View layoutItem;
        }
    }

    /**
     * Holds a correct option's isSelect as a string plus its answer sequence, used for grading and
     * the answer text.
     */
    class AnswerBean {
        private String isSelect;
        private String answer;

        public AnswerBean(String isSelect, String answer) {
            this.isSelect = isSelect;
            this.answer = answer;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getAnswer() {
            return answer;
        }
    }

    /**
     * Index 1 means the selection changed: the button is enabled only with two or more picks. Any
     * other index disables it unconditionally.
     */
    public void BtnIsEnabled(int index) {
        if (index == 1) {
            if (map.size() >= 2) {
                btn.setEnabled(true);
                btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_orange_15dp));
            } else {
                btn.setEnabled(false);
                btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_gray_15dp));
            }
        } else {
            btn.setEnabled(false);
            btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_gray_15dp));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references to the list, adapter and views when the fragment is destroyed.
        optionsList = null;
        adapter = null;
        lv = null;
        btn = null;
    }
}
