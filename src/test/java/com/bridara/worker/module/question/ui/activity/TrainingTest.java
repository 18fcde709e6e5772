package com.bridara.worker.module.question.ui.activity;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.opened;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.activity.PerfectinformationFourAc;
import com.bridara.worker.activity.WebVideoAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Training: the grade list from the server, an open grade, a locked one, the install video. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void theCourseListLoadsAndAnOpenCourseOpensItsGrade() {
        PeiXunAc training = training();
        RecyclerView courses = training.findViewById(R.id.recyclerview);
        assertTrue(UiWait.until(() -> courses.getAdapter().getItemCount() == 3, 5000));
        layout(courses);
        View first = courses.getChildAt(0);
        assertEquals("新手入门", text(first, R.id.item_university_tv_tvUniversity));
        assertEquals("已通过:2/2", text(first, R.id.item_university_tv_isPass));

        courses.getChildAt(1).findViewById(R.id.item_university_btn).performClick();
        Intent open = opened(training, BridaraUniversityGradeAc.class);
        assertEquals("2", open.getStringExtra("grade_index"));
        BridaraUniversityGradeAc grade = Screens.start(BridaraUniversityGradeAc.class, open);
        assertTrue(textsOf(grade.findViewById(R.id.title)).contains("门锁安装"));
    }

    @Test
    public void aLockedCourseDoesNotOpenAndTheVideoLinkOpensTheVideoPage() {
        PeiXunAc training = training();
        RecyclerView courses = training.findViewById(R.id.recyclerview);
        assertTrue(UiWait.until(() -> courses.getAdapter().getItemCount() == 3, 5000));
        layout(courses);

        courses.getChildAt(2).findViewById(R.id.item_university_btn).performClick();
        assertNull(opened(training, BridaraUniversityGradeAc.class));
        assertEquals("请先答完上个列表", ShadowToast.getTextOfLatestToast());

        training.findViewById(R.id.item_university_ll_video).performClick();
        Intent video = opened(training, WebVideoAc.class);
        WebVideoAc page = Screens.start(WebVideoAc.class, video);
        assertTrue(textsOf(page.findViewById(R.id.title)).contains("安装视频"));
    }

    /** Login, then the certification's last page ("我的资料") and its button to the training. */
    private static PeiXunAc training() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        PerfectinformationFourAc done = Screens.start(PerfectinformationFourAc.class, new Intent(main, PerfectinformationFourAc.class));
        done.findViewById(R.id.authentication_four_btn_next).performClick();
        return Screens.start(PeiXunAc.class, opened(done, PeiXunAc.class));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }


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
