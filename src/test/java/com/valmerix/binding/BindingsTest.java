/*
 * Reflection-driven check over generated view-binding classes. Bindings in INFLATED are built
 * through their static inflate method. Bindings in BOUND are built by inflating their layout and
 * passing its root to static bind. Each resulting binding then has every declared field read and
 * asserted non-null.
 */
package com.valmerix.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every binding inflates (or binds) its layout under the app theme and finds each view it asks
 * for, of the class it casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Bindings built through a static inflate method, in either the one-argument form or the form
     * that takes a parent and an attach flag.
     */
    private static final Class<?>[] INFLATED = {
            ActivityAttachTestBinding.class, ActivityLevelBinding.class,
            ClassAttemptedTestBinding.class, ClassCongratulationsDialogBinding.class,
            CourseBinding.class, CourseInfoBinding.class, DialogAttemptAgainBinding.class,
            DifficultyLevelItemBinding.class, FragmentAnalysisBinding.class,
            ItemClassCommonTestBinding.class, ItemViewAttachTestBinding.class,
            NewProfileBinding.class, ProfileBinding.class, ReportProblemDialogBinding.class,
            ReportQuestionBinding.class, TopListItemBinding.class};

    /** Bindings of included or hosted layouts, each with the layout it binds. */
    private static final Object[][] BOUND = {
            {ActionDialogBinding.class, R.layout.toolbar},
            {HeaderBinding.class, R.layout.header},
            {InfinityBannerBinding.class, R.layout.infinity_banner},
            {NavigationDrawerBinding.class, R.layout.navigation_drawer},
            {PlaceholderBinding.class, R.layout.placeholder},
            {RatingDialogBinding.class, R.layout.dialog_rating},
            {RecommendDialogBinding.class, R.layout.dialog_recommend},
            {RenewBinding.class, R.layout.renew},
            {StreakProgressBinding.class, R.layout.streak_progress},
            {ValmerixMoneyBinding.class, R.layout.valmerix_money}};

    @Test
    public void everyBindingFindsItsViews() throws Throwable {
        ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the unstarted activity, before setup creates it, so every layout
        // inflated later resolves the app theme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The parent is never attached; it only supplies layout params for the three-argument
        // inflate and for inflating BOUND layouts with attachToRoot false.
        FrameLayout parent = new FrameLayout(activity);

        for (Class<?> type : INFLATED) {
            Method inflate;
            Object[] args;
            // The one-argument inflate is tried first. A binding lacking it falls back to
            // inflate(inflater, parent, false), and one lacking both fails the test with
            // NoSuchMethodException.
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
                args = new Object[]{inflater};
            } catch (NoSuchMethodException e) {
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                        boolean.class);
                args = new Object[]{inflater, parent, false};
            }
            assertFieldsSet(call(inflate, args));
        }
        for (Object[] bound : BOUND) {
            // Each bound layout is inflated on its own and its root passed to bind, the same way
            // an including layout would hand over the included view.
            View root = inflater.inflate((Integer) bound[1], parent, false);
            assertFieldsSet(call(((Class<?>) bound[0]).getMethod("bind", View.class), root));
        }
    }

    /** Calls a static method, rethrowing what it throws (a missing view, a wrong cast). */
    private static Object call(Method method, Object... args) throws Throwable {
        try {
            // The receiver is null because inflate and bind are static.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflection exception makes the test report the binding's own failure,
            // such as a missing view id or a view of another class.
            throw e.getCause();
        }
    }

    /**
     * Reads every field the binding class itself declares, private ones included through
     * setAccessible, and fails naming Class.field when any is null.
     */
    private static void assertFieldsSet(Object binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(),
                    field.get(binding));
        }
    }
}
