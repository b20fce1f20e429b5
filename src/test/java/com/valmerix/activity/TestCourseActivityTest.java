/*
 * Checks the chapter picker of a course and the DynamicTestActivity it starts. pick opens
 * TestCourseActivity for course "21", waits until exactly four rows exist and clicks one.
 * Robolectric records started activities without launching them, so each test builds the next
 * activity from the recorded intent.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestCourseActivityTest extends ScreenTest {
    private TestCourseActivity pick(int row) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestCourseActivity.class)
                .putExtra("courseId", "21").putExtra("name", "Engineering Mathematics");
        TestCourseActivity activity = Robolectric.buildActivity(TestCourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvChapters);
        // The wait is for exactly four rows; three are chapters and the last stands for the whole
        // course.
        Backend.await(() -> list.getChildCount() == 4);
        list.getChildAt(row).performClick();
        return activity;
    }

    @Test
    public void aChapterStartsItsTestAndClosesThePicker() throws Exception {
        TestCourseActivity picker = pick(0);
        Intent chapter = shadowOf(picker).getNextStartedActivity();
        assertEquals("211", chapter.getStringExtra("courseId"));
        assertEquals("Linear Algebra", chapter.getStringExtra("name"));
        // DynamicTestActivity finishes after starting the test, and by then the picker is
        // finishing too.
        DynamicTestActivity dynamic = Robolectric.buildActivity(DynamicTestActivity.class, chapter).setup().get();
        Backend.await(dynamic::isFinishing);
        assertTrue(picker.isFinishing());
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(dynamic).getNextStartedActivity()).setup().get();
        assertEquals("Linear Algebra", test.quizName);
        assertEquals("211", test.subCourseId);
        // The chapter's test holds three questions, counted from the pager's adapter.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) test.findViewById(R.id.vpQuiz)).getAdapter().getCount());
    }

    @Test
    public void theLastRowSendsTheWholeCourse() throws Exception {
        // The last row passes on the course's own id and name instead of a chapter's.
        Intent course = shadowOf(pick(3)).getNextStartedActivity();
        assertEquals("21", course.getStringExtra("courseId"));
        assertEquals("Engineering Mathematics", course.getStringExtra("name"));
    }

    @Test
    public void aChapterWithoutQuestionsStartsNoTest() throws Exception {
        // The chapter in row 2 has no questions, so it shows a toast and finishes without starting
        // a test.
        DynamicTestActivity dynamic = Robolectric.buildActivity(DynamicTestActivity.class,
                shadowOf(pick(2)).getNextStartedActivity()).setup().get();
        Backend.await(dynamic::isFinishing);
        assertEquals("There are no questions for this chapter yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dynamic).getNextStartedActivity());
    }
}
