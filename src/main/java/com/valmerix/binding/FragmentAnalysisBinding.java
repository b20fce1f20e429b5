/*
 * Binds the fragment_analysis layout, a large screen with line and pie charts, filter cards,
 * recycler lists and two included sub-layouts, and publishes a subset of its views as final
 * fields. inflate always inflates without attaching, optionally adds the root to the parent, and
 * then calls bind. bind looks up every id in one fixed sequence and converts each included root
 * into its own binding as it reaches it. It then either constructs the binding from all the
 * results or throws a NullPointerException naming the first id it could not find. Each bind call
 * performs a full lookup; nothing is cached or shared between instances.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.gate.R;
import com.valmerix.util.CustomFontTextView;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoRegularText;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * View Binding implementation
 */
public final class FragmentAnalysisBinding {
    /**
     * The same View that was handed to bind, typed as RelativeLayout because bind casts it. A
     * layout whose top element is any other class passes every lookup and then fails with
     * ClassCastException at that cast.
     */
    private final RelativeLayout rootView;

    /**
     * Each of the five cvFilterBy* cards has a tvFilterBy* text field with the same suffix
     * (30Days, 7Days, Course, LifeTime, Yesterday). bind requires all ten, checking the cards
     * early in its sequence and the texts much later.
     */
    public final CardView cvFilterBy30Days;

    public final CardView cvFilterBy7Days;

    public final CardView cvFilterByCourse;

    public final CardView cvFilterByLifeTime;

    public final CardView cvFilterByYesterday;

    /**
     * Holds the binding of the included layout found under llValmerixMoney, not a View.
     */
    public final ValmerixMoneyBinding llValmerixMoney;

    public final LinearLayout llJoiningDate;

    /**
     * Like llValmerixMoney, this holds the binding that StreakProgressBinding.bind produced for
     * the included layout rather than a View.
     */
    public final StreakProgressBinding llStreakProgress;

    public final LatoRegularText tvFilterBy30Days;

    public final LatoRegularText tvFilterBy7Days;

    public final LatoRegularText tvFilterByCourse;

    public final LatoRegularText tvFilterByLifeTime;

    public final LatoRegularText tvFilterByYesterday;

    public final LatoRegularText tvJoiningDate;

    /**
     * bind requires this id like every other, so the layout must contain it even when data exists.
     * Nothing in this class changes its visibility; callers do.
     */
    public final LatoRegularText tvNoAnalysisData;

    /**
     * Arguments arrive positionally in the order bind found them, and many share a type (CardView,
     * LinearLayout, RecyclerView, LatoRegularText). Swapping two same-typed arguments, such as
     * tvFilterBy30Days and tvFilterBy7Days, compiles and silently binds the wrong view. Keep this
     * parameter list, the call in bind and the assignments below in step when editing.
     */
    private FragmentAnalysisBinding(RelativeLayout rootView, LineChart accuracyChart,
            CardView cvAccuracyChart, CardView cvFilterBy30Days, CardView cvFilterBy7Days,
            CardView cvFilterByCourse, CardView cvFilterByLifeTime, CardView cvFilterByYesterday,
            CardView cvInsights, CardView cvMarkedForReview, CardView cvPercentageChart,
            CardView cvPieChart, CardView cvViewUnattemptedTests, CardView cvWeakTopics,
            HorizontalScrollView horizontalScrollView, ImageView ivImage,
            AppCompatImageView ivPlaceholder1, LinearLayout llAttemptTest, LinearLayout llContent,
            LinearLayout llCourseName, LinearLayout llCourses, LinearLayout llDate,
            ValmerixMoneyBinding llValmerixMoney, LinearLayout llFilter, LinearLayout llJoiningDate,
            StreakProgressBinding llStreakProgress, LinearLayout llTests, CardView mCardView,
            NestedScrollView mScroll, SwipeRefreshLayout mSwipeRefreshLayout,
            LineChart percentageChart, PieChart pieChart, RelativeLayout rlTheBad,
            RelativeLayout rlTheGood, RecyclerView rvContent, RecyclerView rvCourses,
            RecyclerView rvFilter, RecyclerView rvTests, RecyclerView rvWeakTopics,
            LatoBlackText tvAccuracyChart, LatoRegularText tvAttemptTest, LatoRegularText tvBad,
            CustomFontTextView tvCourseName, CustomFontTextView tvDate,
            LatoRegularText tvFilterBy30Days, LatoRegularText tvFilterBy7Days,
            LatoRegularText tvFilterByCourse, LatoRegularText tvFilterByLifeTime,
            LatoRegularText tvFilterByYesterday, LatoRegularText tvGood, LatoRegularText tvJoiningDate,
            LatoRegularText tvName, LatoRegularText tvName2, LatoRegularText tvNoAnalysisData,
            LatoBlackText tvPercentageChart, LatoBlackText tvPieChart,
            LatoRegularText tvViewUnattemptedTest, LatoBlackText tvWeakTopics) {
        this.rootView = rootView;
        this.cvFilterBy30Days = cvFilterBy30Days;
        this.cvFilterBy7Days = cvFilterBy7Days;
        this.cvFilterByCourse = cvFilterByCourse;
        this.cvFilterByLifeTime = cvFilterByLifeTime;
        this.cvFilterByYesterday = cvFilterByYesterday;
        this.llValmerixMoney = llValmerixMoney;
        this.llJoiningDate = llJoiningDate;
        this.llStreakProgress = llStreakProgress;
        this.tvFilterBy30Days = tvFilterBy30Days;
        this.tvFilterBy7Days = tvFilterBy7Days;
        this.tvFilterByCourse = tvFilterByCourse;
        this.tvFilterByLifeTime = tvFilterByLifeTime;
        this.tvFilterByYesterday = tvFilterByYesterday;
        this.tvJoiningDate = tvJoiningDate;
        this.tvNoAnalysisData = tvNoAnalysisData;
    }

    /**
     * Returns the exact instance passed to bind, with no copy and no further lookup.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentAnalysisBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_* attributes have nothing to resolve
        // against and LayoutInflater drops them. Use the three-argument form when the container is
        // known.
        return inflate(inflater, null, false);
    }

    public static FragmentAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent lets
        // the inflater generate matching LayoutParams, and the return value stays the layout's own
        // root rather than the parent, which is what bind must search. The addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing, the root stays attached to parent
        // while the NullPointerException propagates to the caller.
        return bind(root);
    }

    /**
     * Accepts any View whose subtree holds the required ids. findViewById matches the view itself
     * or any descendant, so the ids may sit at any depth. Callers that inflated the layout
     * themselves can call this directly instead of inflate.
     */
    public static FragmentAnalysisBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labelled block is the success path: each lookup sets id first, and the first null
        // result jumps past the return to the throw. Example: if cvInsights and tvGood are both
        // absent, lookups stop at cvInsights. The message then names cvInsights, and tvGood is
        // never queried.
        missingId: {
            // Each findViewById result is cast implicitly to the declared local type. An id placed
            // on a different widget class therefore throws ClassCastException here instead of
            // taking the missing-id path.
            id = R.id.accuracyChart;
            LineChart accuracyChart = rootView.findViewById(id);
            if (accuracyChart == null) {
                break missingId;
            }

            id = R.id.cvAccuracyChart;
            CardView cvAccuracyChart = rootView.findViewById(id);
            if (cvAccuracyChart == null) {
                break missingId;
            }

            // The five filter cards are checked one after another. If several are missing, the
            // message names the earliest in this run, for example cvFilterBy30Days before
            // cvFilterBy7Days.
            id = R.id.cvFilterBy30Days;
            CardView cvFilterBy30Days = rootView.findViewById(id);
            if (cvFilterBy30Days == null) {
                break missingId;
            }

            id = R.id.cvFilterBy7Days;
            CardView cvFilterBy7Days = rootView.findViewById(id);
            if (cvFilterBy7Days == null) {
                break missingId;
            }

            id = R.id.cvFilterByCourse;
            CardView cvFilterByCourse = rootView.findViewById(id);
            if (cvFilterByCourse == null) {
                break missingId;
            }

            id = R.id.cvFilterByLifeTime;
            CardView cvFilterByLifeTime = rootView.findViewById(id);
            if (cvFilterByLifeTime == null) {
                break missingId;
            }

            id = R.id.cvFilterByYesterday;
            CardView cvFilterByYesterday = rootView.findViewById(id);
            if (cvFilterByYesterday == null) {
                break missingId;
            }

            id = R.id.cvInsights;
            CardView cvInsights = rootView.findViewById(id);
            if (cvInsights == null) {
                break missingId;
            }

            id = R.id.cvMarkedForReview;
            CardView cvMarkedForReview = rootView.findViewById(id);
            if (cvMarkedForReview == null) {
                break missingId;
            }

            id = R.id.cvPercentageChart;
            CardView cvPercentageChart = rootView.findViewById(id);
            if (cvPercentageChart == null) {
                break missingId;
            }

            id = R.id.cvPieChart;
            CardView cvPieChart = rootView.findViewById(id);
            if (cvPieChart == null) {
                break missingId;
            }

            id = R.id.cvViewUnattemptedTests;
            CardView cvViewUnattemptedTests = rootView.findViewById(id);
            if (cvViewUnattemptedTests == null) {
                break missingId;
            }

            id = R.id.cvWeakTopics;
            CardView cvWeakTopics = rootView.findViewById(id);
            if (cvWeakTopics == null) {
                break missingId;
            }

            // This scroll view, the NestedScrollView, the SwipeRefreshLayout and the RecyclerViews
            // below are only checked for presence. No adapter, listener or layout manager is set
            // anywhere in this class.
            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivPlaceholder1;
            AppCompatImageView ivPlaceholder1 = rootView.findViewById(id);
            if (ivPlaceholder1 == null) {
                break missingId;
            }

            id = R.id.llAttemptTest;
            LinearLayout llAttemptTest = rootView.findViewById(id);
            if (llAttemptTest == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llCourseName;
            LinearLayout llCourseName = rootView.findViewById(id);
            if (llCourseName == null) {
                break missingId;
            }

            id = R.id.llCourses;
            LinearLayout llCourses = rootView.findViewById(id);
            if (llCourses == null) {
                break missingId;
            }

            id = R.id.llDate;
            LinearLayout llDate = rootView.findViewById(id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.llValmerixMoney;
            // This id names the root of an included layout, so it is fetched as a plain View and
            // handed to ValmerixMoneyBinding.bind. Anything that call throws ends this bind before
            // the remaining ids are looked up.
            View llValmerixMoney = rootView.findViewById(id);
            if (llValmerixMoney == null) {
                break missingId;
            }
            ValmerixMoneyBinding binding_llValmerixMoney = ValmerixMoneyBinding.bind(llValmerixMoney);

            id = R.id.llFilter;
            LinearLayout llFilter = rootView.findViewById(id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.llJoiningDate;
            LinearLayout llJoiningDate = rootView.findViewById(id);
            if (llJoiningDate == null) {
                break missingId;
            }

            id = R.id.llStreakProgress;
            // Same pattern as llValmerixMoney. StreakProgressBinding.bind runs before llTests and
            // every later id are checked.
            View llStreakProgress = rootView.findViewById(id);
            if (llStreakProgress == null) {
                break missingId;
            }
            StreakProgressBinding binding_llStreakProgress = StreakProgressBinding.bind(llStreakProgress);

            id = R.id.llTests;
            LinearLayout llTests = rootView.findViewById(id);
            if (llTests == null) {
                break missingId;
            }

            id = R.id.mCardView;
            CardView mCardView = rootView.findViewById(id);
            if (mCardView == null) {
                break missingId;
            }

            id = R.id.mScroll;
            NestedScrollView mScroll = rootView.findViewById(id);
            if (mScroll == null) {
                break missingId;
            }

            id = R.id.mSwipeRefreshLayout;
            SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
            if (mSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.percentageChart;
            LineChart percentageChart = rootView.findViewById(id);
            if (percentageChart == null) {
                break missingId;
            }

            // pieChart is the only PieChart lookup, while accuracyChart and percentageChart are
            // both LineChart. The layout must declare each id on the matching chart class, or the
            // implicit cast throws.
            id = R.id.pieChart;
            PieChart pieChart = rootView.findViewById(id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rlTheBad;
            RelativeLayout rlTheBad = rootView.findViewById(id);
            if (rlTheBad == null) {
                break missingId;
            }

            id = R.id.rlTheGood;
            RelativeLayout rlTheGood = rootView.findViewById(id);
            if (rlTheGood == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.rvCourses;
            RecyclerView rvCourses = rootView.findViewById(id);
            if (rvCourses == null) {
                break missingId;
            }

            id = R.id.rvFilter;
            RecyclerView rvFilter = rootView.findViewById(id);
            if (rvFilter == null) {
                break missingId;
            }

            id = R.id.rvTests;
            RecyclerView rvTests = rootView.findViewById(id);
            if (rvTests == null) {
                break missingId;
            }

            id = R.id.rvWeakTopics;
            RecyclerView rvWeakTopics = rootView.findViewById(id);
            if (rvWeakTopics == null) {
                break missingId;
            }

            id = R.id.tvAccuracyChart;
            LatoBlackText tvAccuracyChart = rootView.findViewById(id);
            if (tvAccuracyChart == null) {
                break missingId;
            }

            id = R.id.tvAttemptTest;
            LatoRegularText tvAttemptTest = rootView.findViewById(id);
            if (tvAttemptTest == null) {
                break missingId;
            }

            id = R.id.tvBad;
            LatoRegularText tvBad = rootView.findViewById(id);
            if (tvBad == null) {
                break missingId;
            }

            // tvCourseName and tvDate are CustomFontTextView, while the neighbouring texts are
            // LatoRegularText or LatoBlackText. The layout must use those exact classes, or
            // subclasses of them, for the casts to pass.
            id = R.id.tvCourseName;
            CustomFontTextView tvCourseName = rootView.findViewById(id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tvDate;
            CustomFontTextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFilterBy30Days;
            LatoRegularText tvFilterBy30Days = rootView.findViewById(id);
            if (tvFilterBy30Days == null) {
                break missingId;
            }

            id = R.id.tvFilterBy7Days;
            LatoRegularText tvFilterBy7Days = rootView.findViewById(id);
            if (tvFilterBy7Days == null) {
                break missingId;
            }

            id = R.id.tvFilterByCourse;
            LatoRegularText tvFilterByCourse = rootView.findViewById(id);
            if (tvFilterByCourse == null) {
                break missingId;
            }

            id = R.id.tvFilterByLifeTime;
            LatoRegularText tvFilterByLifeTime = rootView.findViewById(id);
            if (tvFilterByLifeTime == null) {
                break missingId;
            }

            id = R.id.tvFilterByYesterday;
            LatoRegularText tvFilterByYesterday = rootView.findViewById(id);
            if (tvFilterByYesterday == null) {
                break missingId;
            }

            id = R.id.tvGood;
            LatoRegularText tvGood = rootView.findViewById(id);
            if (tvGood == null) {
                break missingId;
            }

            id = R.id.tvJoiningDate;
            LatoRegularText tvJoiningDate = rootView.findViewById(id);
            if (tvJoiningDate == null) {
                break missingId;
            }

            id = R.id.tvName;
            LatoRegularText tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvName2;
            LatoRegularText tvName2 = rootView.findViewById(id);
            if (tvName2 == null) {
                break missingId;
            }

            id = R.id.tvNoAnalysisData;
            LatoRegularText tvNoAnalysisData = rootView.findViewById(id);
            if (tvNoAnalysisData == null) {
                break missingId;
            }

            id = R.id.tvPercentageChart;
            LatoBlackText tvPercentageChart = rootView.findViewById(id);
            if (tvPercentageChart == null) {
                break missingId;
            }

            id = R.id.tvPieChart;
            LatoBlackText tvPieChart = rootView.findViewById(id);
            if (tvPieChart == null) {
                break missingId;
            }

            id = R.id.tvViewUnattemptedTest;
            LatoRegularText tvViewUnattemptedTest = rootView.findViewById(id);
            if (tvViewUnattemptedTest == null) {
                break missingId;
            }

            id = R.id.tvWeakTopics;
            LatoBlackText tvWeakTopics = rootView.findViewById(id);
            if (tvWeakTopics == null) {
                break missingId;
            }

            // Reaching this line means every lookup succeeded and both included bindings were
            // built. The RelativeLayout cast is the last step that can fail. The argument order
            // must match the constructor's parameter list exactly, because same-typed positions
            // are not checked by the compiler.
            return new FragmentAnalysisBinding((RelativeLayout) rootView, accuracyChart,
                    cvAccuracyChart, cvFilterBy30Days, cvFilterBy7Days, cvFilterByCourse,
                    cvFilterByLifeTime, cvFilterByYesterday, cvInsights, cvMarkedForReview,
                    cvPercentageChart, cvPieChart, cvViewUnattemptedTests, cvWeakTopics,
                    horizontalScrollView, ivImage, ivPlaceholder1, llAttemptTest, llContent,
                    llCourseName, llCourses, llDate, binding_llValmerixMoney, llFilter, llJoiningDate,
                    binding_llStreakProgress, llTests, mCardView, mScroll, mSwipeRefreshLayout,
                    percentageChart, pieChart, rlTheBad, rlTheGood, rvContent, rvCourses, rvFilter,
                    rvTests, rvWeakTopics, tvAccuracyChart, tvAttemptTest, tvBad, tvCourseName,
                    tvDate, tvFilterBy30Days, tvFilterBy7Days, tvFilterByCourse,
                    tvFilterByLifeTime, tvFilterByYesterday, tvGood, tvJoiningDate, tvName, tvName2,
                    tvNoAnalysisData, tvPercentageChart, tvPieChart, tvViewUnattemptedTest,
                    tvWeakTopics);
        }
        // getResourceName converts the int id, whichever was current at the break, into its
        // package:type/entry name. The String local reuses the label's name, which compiles
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate declares a throws clause.
        // A missing view surfaces as a runtime exception unless the caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
