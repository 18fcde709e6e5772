/*
 * Tests the training area under Robolectric with the stub server: the grade list, the second
 * grade, an exam with right and with wrong answers, a locked grade and the video link. training
 * reaches the grade list through the certification's last page. openLockGrade and openExam start
 * the next screens from the intents their buttons send. answer and resultPopup drive the question
 * pager and read the popup that ends an exam. Screens are started with Screens.start from the
 * intents that opened finds.
 */
package com.bridara.worker.module.question.ui.activity;

import static com.bridara.worker.tools.Ui.row;
import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.opened;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.activity.PerfectinformationFourAc;
import com.bridara.worker.activity.WebVideoAc;
import com.bridara.worker.bean.SubjectBean;
import com.bridara.worker.bean.UniversityCollegeBean;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.widgets.ExamNotPassPop;
import com.bridara.worker.widgets.ExamPassPop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Training: the grade list from the server, a grade's subjects and their exams, a locked grade, the install video. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void aPassedExamCompletesTheSubjectAndUnlocksTheNext() {
        PeiXunAc training = training();
        RecyclerView courses = training.findViewById(R.id.recyclerview);
        // The rows are attached because training laid the list out.
        View first = courses.getChildAt(0);
        assertEquals("新手入门", text(first, R.id.item_university_tv_tvUniversity));
        // The first grade shows both of its subjects passed.
        assertEquals("已通过:2/2", text(first, R.id.item_university_tv_isPass));

        BridaraUniversityGradeAc grade = openLockGrade(training);
        assertTrue(textsOf(grade.findViewById(R.id.title)).contains("门锁安装"));
        RecyclerView subjects = grade.findViewById(R.id.university_grade_rv);
        // In this grade, subject 0 is passed and subject 2 is locked; the exam below is for
        // subject 1.
        assertEquals("已通过", text(row(subjects, 0), R.id.item_lasdingcollege_tv_testcondition));
        assertEquals("待解锁", text(row(subjects, 2), R.id.item_lasdingcollege_tv_testcondition));

        QuestionActivity exam = openExam(grade, subjects);
        exam.findViewById(R.id.question_look_subject_list).performClick(); // the grid of the questions
        // The question grid is the latest popup window; it holds one cell for each of the exam's
        // three pages.
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_exam_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        answer(exam, 0, "A");
        answer(exam, 1, "B");
        answer(exam, 2, "A", "B");
        // Three right answers bring the passing popup with a score of 100.
        assertEquals("考试得 100 分", resultPopup(ExamPassPop.class));

        // Passing updates the grade screen that is still open: subject 1 becomes 已通过, and subject
        // 2 moves from 待解锁 to 待考试.
        assertTrue(UiWait.until(() -> "已通过".equals(text(row(subjects, 1), R.id.item_lasdingcollege_tv_testcondition)), 5000));
        assertEquals("待考试", text(row(subjects, 2), R.id.item_lasdingcollege_tv_testcondition));
    }

    @Test
    public void aWrongAnswerFailsTheExamAndTheNextSubjectStaysLocked() {
        PeiXunAc training = training();
        BridaraUniversityGradeAc grade = openLockGrade(training);
        RecyclerView subjects = grade.findViewById(R.id.university_grade_rv);

        QuestionActivity exam = openExam(grade, subjects);
        // Only the first answer differs from the passing test, and the failing popup shows 70.
        answer(exam, 0, "B");
        answer(exam, 1, "B");
        answer(exam, 2, "A", "B");
        assertEquals("考试得 70 分", resultPopup(ExamNotPassPop.class));

        // A failed subject shows 未通过, and the subject after it stays 待解锁.
        assertTrue(UiWait.until(() -> "未通过".equals(text(row(subjects, 1), R.id.item_lasdingcollege_tv_testcondition)), 5000));
        assertEquals("待解锁", text(row(subjects, 2), R.id.item_lasdingcollege_tv_testcondition));
    }

    @Test
    public void aLockedCourseDoesNotOpenAndTheVideoLinkOpensTheVideoPage() {
        PeiXunAc training = training();
        RecyclerView courses = training.findViewById(R.id.recyclerview);

        // Row 2 is the third grade, which is still locked.
        courses.getChildAt(2).findViewById(R.id.item_university_btn).performClick();
        // No grade screen opens; a toast asks the user to finish the grade before it first.
        assertNull(opened(training, BridaraUniversityGradeAc.class));
        assertEquals("请先答完上个列表", ShadowToast.getTextOfLatestToast());

        // findViewById returns the first view with this id in the screen's view tree, so this taps
        // the first video link found there.
        training.findViewById(R.id.item_university_ll_video).performClick();
        Intent video = opened(training, WebVideoAc.class);
        WebVideoAc page = Screens.start(WebVideoAc.class, video);
        assertTrue(textsOf(page.findViewById(R.id.title)).contains("安装视频"));
    }

    /** Login, then the certification's last page ("我的资料") and its button to the training; waits for its three grades. */
    private static PeiXunAc training() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        // The certification's last page is started directly with an explicit intent from main,
        // which skips the earlier pages.
        PerfectinformationFourAc done = Screens.start(PerfectinformationFourAc.class, new Intent(main, PerfectinformationFourAc.class));
        done.findViewById(R.id.authentication_four_btn_next).performClick();
        PeiXunAc training = Screens.start(PeiXunAc.class, opened(done, PeiXunAc.class));
        RecyclerView courses = training.findViewById(R.id.recyclerview);
        // Waits for the three grades from the server, then lays the list out so that getChildAt
        // finds rows.
        assertTrue(UiWait.until(() -> courses.getAdapter().getItemCount() == 3, 5000));
        Ui.layOut(courses);
        return training;
    }

    /** The second grade (门锁安装), open with its first subject passed; waits for its three subjects. */
    private static BridaraUniversityGradeAc openLockGrade(PeiXunAc training) {
        ((RecyclerView) training.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.item_university_btn).performClick();
        Intent open = opened(training, BridaraUniversityGradeAc.class);
        // The second row carries grade_index "2", a one-based string.
        assertEquals("2", open.getStringExtra("grade_index"));
        BridaraUniversityGradeAc grade = Screens.start(BridaraUniversityGradeAc.class, open);
        RecyclerView subjects = grade.findViewById(R.id.university_grade_rv);
        // Waits until the grade's three subjects have arrived.
        assertTrue(UiWait.until(() -> subjects.getAdapter().getItemCount() == 3, 5000));
        return grade;
    }

    /** The test button of the second subject (开孔与安装) opens its exam; waits for its three questions. */
    private static QuestionActivity openExam(BridaraUniversityGradeAc grade, RecyclerView subjects) {
        row(subjects, 1).findViewById(R.id.item_lasdingcollege_btn_testcondition).performClick();
        Intent open = opened(grade, QuestionActivity.class);
        // The exam's intent carries the subject as a parcel, and its name confirms that row 1 was
        // opened.
        assertEquals("开孔与安装", ((UniversityCollegeBean.ListBean) open.getParcelableExtra("bean")).getSubjectName());
        QuestionActivity exam = Screens.start(QuestionActivity.class, open);
        ViewPager pages = exam.findViewById(R.id.question_vp);
        // The pager only gets an adapter once the questions arrive: one page for each of the three
        // questions.
        assertTrue(UiWait.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3, 5000));
        return exam;
    }

    /** On the question of this page, taps the options shown with these letters (and, for several, the submit button). */
    private static void answer(QuestionActivity exam, int page, String... letters) {
        ViewPager pages = exam.findViewById(R.id.question_vp);
        // Each poll idles the main looper for 50 ms so the delayed page switch can run; the
        // question fragment's view must exist before its options can be read.
        assertTrue("page " + page, UiWait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the next page opens 200 ms after an answer
            return pages.getCurrentItem() == page && ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView() != null;
        }, 5000));
        View question = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        ListView options = question.findViewById(R.id.question_lv);
        for (String letter : letters) {
            for (int i = 0; i < options.getAdapter().getCount(); i++) {
                // Options are matched by their answer letter, not by position, and every option
                // with that letter is clicked.
                if (letter.equals(((SubjectBean.InfoBean.ItemListBean.AnswerListBean) options.getAdapter().getItem(i)).getAnswerSeq())) {
                    // getView builds a fresh row just for the click, and both the position and the
                    // id are i.
                    options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                }
            }
        }
        // A single choice needs no submit; the pager moves on by itself, which the wait at the
        // start of the next call expects.
        if (letters.length > 1) question.findViewById(R.id.question_btn).performClick();
    }

    /** Waits for the result popup of this kind and returns its score line. */
    private static String resultPopup(Class<? extends PopupWindow> kind) {
        // Waits until the latest popup is of the given kind and showing, so the question grid
        // popup left from earlier does not count.
        assertTrue(UiWait.until(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return kind.isInstance(shown) && shown.isShowing();
        }, 5000));
        // Both kinds of result popup are read through the same dialog_notexampass_tv_fraction id.
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_notexampass_tv_fraction)).getText().toString();
    }


    /**
     * Collects the texts of a view tree depth first, each part followed by '|'. A lone TextView
     * gives just its text, and any other non-group view gives "". For example, a group holding
     * TextViews "A" and "B" gives "A|B|", and a group holding "A" and a group with "B" gives
     * "A|B||".
     */
    private static String textsOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(textsOf(g.getChildAt(i))).append('|');
        }
        return b.toString();
    }

}
