/*
 * Inflates or wraps the activity_attach_test layout and exposes its search field, search icon, tab
 * layout, view pager and toolbar include as typed fields. Both inflate overloads funnel into bind.
 * Bind can also be called directly on a view tree that is already inflated. It checks each id in a
 * fixed order, then either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.gate.R;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.StolzlRegularEditText;

/**
 * View Binding implementation
 */
public final class ActivityAttachTestBinding {
    /**
     * The same instance passed to bind, which casts it to LinearLayout. A layout whose top element
     * is another class passes every lookup and then fails with ClassCastException at the
     * constructor call.
     */
    private final LinearLayout rootView;

    public final StolzlRegularEditText etSearch;

    public final AppCompatImageView ivSearch2;

    public final CustomTabLayout tabs;

    /**
     * An ActionDialogBinding built from the included toolbar layout, not the toolbar View itself.
     */
    public final ActionDialogBinding toolbar;

    public final ViewPager viewPager;

    private ActivityAttachTestBinding(LinearLayout rootView, StolzlRegularEditText etSearch,
            AppCompatImageView ivSearch2, CustomTabLayout tabs, ActionDialogBinding toolbar,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearch2 = ivSearch2;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAttachTestBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params against, so the root
        // element's layout_* attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityAttachTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root, not the parent,
        // which bind needs to search. The parent still supplies matching LayoutParams. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_attach_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAttachTestBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before every lookup so the throw below names the view that was null; a
        // lookup added without first setting id would report the previous one. Example: if
        // etSearch and tabs are both absent, lookups stop at etSearch and only it is named.
        missingId: {
            id = R.id.etSearch;
            StolzlRegularEditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivSearch2;
            AppCompatImageView ivSearch2 = rootView.findViewById(id);
            if (ivSearch2 == null) {
                break missingId;
            }

            id = R.id.tabs;
            CustomTabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The included layout's root is fetched as a plain View and wrapped by
            // ActionDialogBinding.bind. A failure inside that call is reported before viewPager is
            // ever checked.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ActionDialogBinding binding_toolbar = ActionDialogBinding.bind(toolbar);

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityAttachTestBinding((LinearLayout) rootView, etSearch, ivSearch2, tabs, binding_toolbar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
