/*
 * Shows a user's profile timeline in three tabs, viewed, rated and saved, all drawing on one
 * shared feeds list that FeedAdapter displays. Viewed and rated load through loadTimeline with
 * type 3 or 2 and page by an end date returned in each reply. Saved loads through
 * loadSavedContent. Tab clicks, pull-to-refresh, retry and two local broadcasts each select a tab
 * and start a load, and replies for a tab that is no longer selected are dropped. On the user's
 * own profile, viewed pages are cached by page number, and cached feeds are shown once at start.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.adapter.FeedAdapter;
import com.valmerix.binding.ProfileBinding;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.HomeFeedResponse;
import com.valmerix.gate.R;
import com.valmerix.listener.OnLoadMoreListener;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.FeedContract;
import com.valmerix.util.Logger;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.valmerix.util.WrapContentLinearLayoutManager;
import com.valmerix.viewmodel.FeedViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserProfileTimelineFragment extends Fragment implements View.OnClickListener {
    private ArrayList<Feed> feeds;
    private FeedAdapter adapter;
    public RecyclerView recyclerView;
    private ProgressWheel progressWheel;
    private RelativeLayout placeholderLayout;
    private TextView placeholderText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserSession session;
    /**
     * When true, the next loadTimeline call restarts at page 1 with an empty end date. Every
     * reply, success or failure, sets it back to false, so later load-more calls append.
     */
    private boolean reloadFromFirstPage = false;
    private LinearLayout noInternetLayout, checkBoxLayout;
    private boolean fromNewActivity;
    /**
     * True while the list holds feeds from the local cache. The first non-empty server reply
     * clears them and resets this flag.
     */
    private boolean hasCachedData = false;
    /**
     * Of these four, only endDate is initialized. It is the paging cursor sent as EndDate and is
     * replaced by the date of any reply that carries one.
     */
    private String userId, userName, joiningDate, endDate = "";
    private FirebaseAnalytics analytics;
    private ProfileBinding binding;
    /**
     * Page number used as the cache key in saveFeeds. It is reset to 1 on a first-page reload and
     * increased after every successful reply on any tab.
     */
    private int page = 1;

    /**
     * The bundle is used as given; onCreateView reads userId, joining_date and isFromNewActivity
     * from it.
     */
    public static UserProfileTimelineFragment newInstance(Bundle args) {
        UserProfileTimelineFragment fragment = new UserProfileTimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        if (getArguments() != null) {
            userId = getArguments().getString("userId", "");
            joiningDate = getArguments().getString("joining_date", "");
            fromNewActivity = getArguments().getBoolean("isFromNewActivity");
        }
        feeds = new ArrayList<>();
        checkBoxLayout = view.findViewById(R.id.llCheckBox);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        // Retry and pull-to-refresh both switch to the viewed tab and reload it from page 1,
        // whichever tab was showing.
        view.findViewById(R.id.tvTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadFromFirstPage = true;
                binding.tvRated.setSelected(false);
                binding.tvViewed.setSelected(true);
                binding.tvSaved.setSelected(false);
                loadTimeline(3);
            }
        });

        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.red);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.tvRated.setSelected(false);
                binding.tvViewed.setSelected(true);
                binding.tvSaved.setSelected(false);
                reloadFromFirstPage = true;
                loadTimeline(3);
            }
        });
        progressWheel = view.findViewById(R.id.progress_wheel);

        placeholderLayout = view.findViewById(R.id.rlPlaceholder);
        placeholderText = view.findViewById(R.id.tvPlaceholder);
        placeholderText.setText(getString(R.string.no_more_feed_for_today));

        binding.tvRated.setOnClickListener(this);
        binding.tvSaved.setOnClickListener(this);
        binding.tvViewed.setOnClickListener(this);
        // Both receivers are registered per view and unregistered in onDestroyView. They use
        // binding and session, which are set in onCreateView and onActivityCreated.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                questionDeletedReceiver,
                new IntentFilter("question_deleted"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(profileUpdateReceiver,
                new IntentFilter("profile_updated"));
        return view;
    }

    private final BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads the name with the same "App User" fallback used in onActivityCreated, then
            // reloads the viewed tab from page 1.
            userName = session.getUserData() == null ? "App User" : session.getUserData().getName();
            reloadFromFirstPage = true;
            binding.tvRated.setSelected(false);
            binding.tvViewed.setSelected(true);
            binding.tvSaved.setSelected(false);
            loadTimeline(3);
        }
    };

    private final BroadcastReceiver questionDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Forces a reload of the viewed tab from the first page, so the deleted question does
            // not stay in the appended list.
            reloadFromFirstPage = true;
            binding.tvRated.setSelected(false);
            binding.tvViewed.setSelected(true);
            binding.tvSaved.setSelected(false);
            loadTimeline(3);
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistering here stops broadcasts from reaching a destroyed view's binding.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(questionDeletedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profileUpdateReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The viewed tab is selected before the first load, because reply handlers and saveFeeds
        // act only when their tab is selected.
        binding.tvViewed.setSelected(true);
        session = new UserSession(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        userName = session.getUserData() == null ? "App User" : session.getUserData().getName();
        // feeds is passed to the adapter by reference, so every later change is made to this same
        // list and followed by a notify call.
        adapter = new FeedAdapter(getActivity(), feeds, recyclerView, joiningDate, userId, userName, fromNewActivity);
        recyclerView.setAdapter(adapter);
        FeedViewModel feedViewModel = new FeedViewModel(getActivity());
        // Runs once. It shows cached feeds only on the user's own profile, always starts a
        // first-page load of the viewed tab, and then removes itself so later cache changes start
        // no more loads.
        feedViewModel.getCachedFeeds().observe(getViewLifecycleOwner(), new Observer<ArrayList<Feed>>() {
            @Override
            public void onChanged(ArrayList<Feed> feedArrayList) {
                // saveFeeds writes the cache only for the own profile, so cached rows are shown
                // only when this profile's id matches the session's.
                if (String.valueOf(session.getUserId()).equalsIgnoreCase(userId)) {
                    if (feedArrayList != null && feedArrayList.size() != 0) {
                        feeds.addAll(feedArrayList);
                        adapter.notifyDataSetChanged();
                        hasCachedData = true;
                    }
                }
                reloadFromFirstPage = true;
                // Because hasCachedData may be true here, loadTimeline keeps the cached rows on
                // screen until the first reply replaces them.
                loadTimeline(3);
                feedViewModel.cachedFeeds.removeObserver(this);

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment has left its activity are ignored, because
        // analytics and the views depend on it.
        if (!isAdded() || getActivity() == null) return;
        if (userId.equalsIgnoreCase(String.valueOf(session.getUserId()))) {
            analytics.logEvent("My_Profile_Timeline_Click", null);
        } else {
            analytics.logEvent("Other_Profile_Timeline_Click", null);
        }
        // Rated and viewed clear the list, remove the load-more listener and reset the adapter's
        // loading state before loading page 1. Without this, a page from the old tab could be
        // appended to the new one.
        switch (view.getId()) {
            case R.id.tvRated:
                reloadFromFirstPage = true;
                binding.tvRated.setSelected(true);
                binding.tvViewed.setSelected(false);
                binding.tvSaved.setSelected(false);
                feeds.clear();
                adapter.setOnLoadMoreListener(null);
                adapter.setLoaded();
                adapter.notifyDataSetChanged();
                loadTimeline(2);
                break;
            case R.id.tvViewed:
                reloadFromFirstPage = true;
                binding.tvRated.setSelected(false);
                binding.tvViewed.setSelected(true);
                binding.tvSaved.setSelected(false);
                feeds.clear();
                adapter.setOnLoadMoreListener(null);
                adapter.setLoaded();
                adapter.notifyDataSetChanged();
                loadTimeline(3);
                break;
            // The saved tab does not set reloadFromFirstPage and never installs a load-more listener,
            // so it shows a single page.
            case R.id.tvSaved:
                binding.tvRated.setSelected(false);
                binding.tvViewed.setSelected(false);
                binding.tvSaved.setSelected(true);
                feeds.clear();
                adapter.setOnLoadMoreListener(null);
                adapter.notifyDataSetChanged();
                loadSavedContent();
                break;
        }

    }

    /**
     * Sends only apiKey and token. It does not clear the list itself and relies on onClick having
     * cleared feeds first.
     */
    private void loadSavedContent() {
        // The spinner shows only while the list is empty.
        if (feeds.size() == 0) {
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
        }
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .build();
        // The call runs asynchronously, so the user may have switched tabs by the time a callback
        // runs. Each callback therefore checks the saved tab first.
        RestClient.getNewApiInterface().getDocAndVideoSavedContent(params.getMap()).enqueue(new ResponseResolver<ArrayList<Feed>>(getActivity(), "SavedList_ContentOnly", params.toString()) {
            @Override
            public void failure(APIError error) {
                // The response can arrive after the fragment is detached or the user left the
                // saved tab, so views are left untouched in that case.
                if (!isAdded() || !binding.tvSaved.isSelected()) return;
                if (feeds.size() == 0) {
                    if (error.isNoInternet()) {
                        noInternetLayout.setVisibility(View.VISIBLE);
                    } else {
                        placeholderText.setText(error.getMessage());
                        noInternetLayout.setVisibility(View.GONE);
                    }
                } else {
                    placeholderLayout.setVisibility(View.GONE);
                }
                if (feeds.size() > 0) {
                    // A trailing null is the footer row that the load-more listener adds. It is removed on
                    // failure so the footer does not stay at the bottom.
                    if (feeds.get(feeds.size() - 1) == null) {
                        feeds.remove(feeds.size() - 1);
                        adapter.notifyItemRemoved(feeds.size());
                        adapter.notifyItemRangeChanged(feeds.size() - 1, feeds.size());
                        adapter.setLoaded();
                    }
                }
                reloadFromFirstPage = false;
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void success(ArrayList<Feed> savedFeeds) {
                // A reply that arrives after the user left the saved tab is dropped.
                if (!binding.tvSaved.isSelected()) return;
                saveFeeds(savedFeeds, page);
                page++;
                // With cached rows on screen, a non-empty reply replaces them, while an empty
                // reply leaves the cached rows in place.
                if (feeds.size() != 0 && hasCachedData) {
                    if (savedFeeds.size() != 0) {
                        feeds.clear();
                        adapter.notifyDataSetChanged();
                        hasCachedData = false;
                    }
                }
                // An empty list takes the whole reply. An empty reply shows the no-content text
                // instead of rows.
                if (feeds.size() == 0) {
                    feeds.addAll(savedFeeds);
                    if (feeds.size() == 0) {
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                        binding.tvNoContent.setText("You have not saved any documents or videos");
                    } else {
                        binding.tvNoContent.setVisibility(View.GONE);
                        placeholderLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any trailing null footer is removed before appending, so it never ends up in
                    // the middle of the list.
                    if (feeds.get(feeds.size() - 1) == null) {
                        feeds.remove(feeds.size() - 1);
                        adapter.notifyItemRemoved(feeds.size());
                        adapter.notifyItemRangeChanged(feeds.size() - 1, feeds.size());
                    }
                    if (savedFeeds.size() != 0) {
                        int curSize = feeds.size();
                        // i only counts from curSize+1 to curSize+n while j indexes the reply. For
                        // example, with 10 rows and 5 new feeds, i runs 11..15 and j runs 0..4,
                        // giving one insert notification per added row.
                        for (int i = curSize + 1, j = 0; i <= curSize + savedFeeds.size(); i++, j++) {
                            feeds.add(savedFeeds.get(j));
                            adapter.notifyItemInserted(feeds.size() - 1);
                        }
                        adapter.setLoaded();
                    }
                }
                reloadFromFirstPage = false;
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads one page of the viewed (type 3) or rated (type 2) timeline. With reloadFromFirstPage
     * set it starts over at page 1 with an empty EndDate; otherwise it sends the stored endDate to
     * get the next page. The reply either fills an empty list or is appended after the footer.
     */
    private void loadTimeline(int type) {

        if (reloadFromFirstPage) {
            page = 1;
            // Cached feeds stay on screen until the first page replaces them.
            if (!hasCachedData) {
                // Clearing is skipped while cached rows are shown, so the screen is not blank
                // during the first request.
                feeds.clear();
                adapter.notifyDataSetChanged();
            }
            endDate = "";
        } else {
            // On an append, the spinner shows only if the list is empty; otherwise the null footer
            // shows progress.
            if (feeds.size() == 0) {
                progressWheel.startSpinning();
                progressWheel.setVisibility(View.VISIBLE);
            }
        }
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("userid", userId)
                .add("EndDate", endDate)
                .add("type", type)
                .build();
        Logger.log("userId>", userId);
        Logger.log("EndDate>", endDate);
        // Each callback checks that the tab matching type is still selected, because the reply may
        // arrive after a tab switch.
        RestClient.getNewApiInterface().getUserProfileTimeline(params.getMap()).enqueue(new ResponseResolver<HomeFeedResponse>(getActivity(), "UserProfile_TimeLine_New", params.toString()) {
            @Override
            public void failure(APIError error) {
                // A reply for a tab that is no longer selected is dropped.
                if (!isAdded() || !(type == 3 ? binding.tvViewed : binding.tvRated).isSelected()) return;
                if (adapter == null) {
                    checkBoxLayout.setVisibility(View.GONE);
                }
                if (feeds.size() == 0) {
                    if (error.isNoInternet()) {
                        noInternetLayout.setVisibility(View.VISIBLE);
                    } else {
                        placeholderText.setText(error.getMessage());
                        noInternetLayout.setVisibility(View.GONE);
                    }
                } else {
                    placeholderLayout.setVisibility(View.GONE);
                }
                // On failure, a trailing footer is removed and the adapter's loading state is
                // reset, so a later scroll can trigger load-more again.
                if (feeds.size() > 0) {
                    if (feeds.get(feeds.size() - 1) == null) {
                        feeds.remove(feeds.size() - 1);
                        adapter.notifyItemRemoved(feeds.size());
                        adapter.notifyItemRangeChanged(feeds.size() - 1, feeds.size());
                        adapter.setLoaded();
                    }
                }
                reloadFromFirstPage = false;
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void success(HomeFeedResponse response) {
                if (!(type == 3 ? binding.tvViewed : binding.tvRated).isSelected()) return;
                saveFeeds(response.getFeedList(), page);
                page++;
                // An empty date keeps the previous cursor. Otherwise the next request asks for
                // items before this date; for example, a first reply with date D makes the next
                // load-more send EndDate D.
                if (!TextUtils.isEmpty(response.getDate())) {
                    endDate = response.getDate();
                    Logger.log("EndDate>11", endDate);
                }
                // A non-empty first reply replaces cached rows; an empty one keeps them.
                if (feeds.size() != 0 && hasCachedData) {
                    if (response.getFeedList().size() != 0) {
                        feeds.clear();
                        adapter.notifyDataSetChanged();
                        hasCachedData = false;
                    }
                }
                // Load-more is installed only when a page fills an empty list with rows, while
                // appended pages reuse the listener already set. An empty first page therefore
                // leaves no listener.
                if (feeds.size() == 0) {
                    feeds.addAll(response.getFeedList());
                    if (feeds.size() == 0) {
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                        if (type == 3) {
                            binding.tvNoContent.setText("You have not viewed any documents or videos");
                        } else {
                            binding.tvNoContent.setText("You have not rated any documents or videos");
                        }
                    } else {
                        binding.tvNoContent.setVisibility(View.GONE);
                        placeholderLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        enableLoadMore(type);
                    }
                } else {
                    // Removes the footer added by onLoadMore before the new page goes in.
                    if (feeds.get(feeds.size() - 1) == null) {
                        feeds.remove(feeds.size() - 1);
                        adapter.notifyItemRemoved(feeds.size());
                    }
                    if (response.getFeedList().size() != 0) {
                        int curSize = feeds.size();
                        // Same counting as in loadSavedContent: n iterations, with j running from
                        // 0 to n-1 over the reply and one insert notification per row.
                        for (int i = curSize + 1, j = 0; i <= curSize + response.getFeedList().size(); i++, j++) {
                            feeds.add(response.getFeedList().get(j));
                            adapter.notifyItemInserted(feeds.size() - 1);
                        }
                        // setLoaded is called only when rows were added. After an empty page the
                        // adapter stays in its loading state.
                        adapter.setLoaded();
                    }
                }
                // Each reply ends the reload and stops both progress indicators, whichever branch
                // ran.
                reloadFromFirstPage = false;
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each trigger appends one null footer and then calls loadTimeline while reloadFromFirstPage is
     * false, so the next page is appended rather than replacing the list.
     */
    private void enableLoadMore(int type) {
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                try {
                    // At most one footer is added. When the list is empty or already ends with
                    // null no footer is added, but loadTimeline is still called.
                    if (feeds != null && feeds.size() != 0 && (feeds.get(feeds.size() - 1) != null)) {
                        //add null , so the adapter will check view_type and show progress bar at bottom
                        feeds.add(null);
                        adapter.notifyItemInserted(feeds.size() - 1);
                    }
                    loadTimeline(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Stores one page of feeds as JSON for the user's own profile and its viewed tab only, keyed by
     * page: the cache is read back as viewed feeds. The parameter shadows the feeds field.
     */
    private void saveFeeds(ArrayList<Feed> feeds, int page) {
        // Returns early when the fragment is detached, because the content resolver comes from the
        // activity.
        if (!isAdded() || getActivity() == null) return;
            // Writes only for the user's own profile while the viewed tab is selected.
            if (String.valueOf(session.getUserId()).equalsIgnoreCase(userId) && binding.tvViewed.isSelected()) {
                Gson gson = new Gson();
                String response = gson.toJson(feeds);
                ContentValues cv = new ContentValues();
                // _id holds the page number, so each page has one row, and a later fetch of page 1
                // overwrites the earlier page 1.
                cv.put("_id", String.valueOf(page));
                cv.put("doc_video_data", response);
                Uri uri = FeedContract.SavedContentTable.CONTENT_URI;
                Uri pageUri = Uri.withAppendedPath(uri, String.valueOf(page));
                String[] projection = {"_id"};
                Cursor c = getActivity().getContentResolver().query(pageUri,
                        projection,
                        null,
                        null,
                        null);
                // Works as an upsert: the query on the page URI decides between an insert on the
                // table URI and an update on the page URI. The cursor is closed on both paths.
                if (c == null || c.getCount() < 1) {
                    if (c != null) {
                        c.close();
                    }
                    getActivity().getContentResolver().insert(uri, cv);
                } else {
                    System.out.print(getActivity().getContentResolver().update(pageUri, cv, null, null));
                    if (c != null) {
                        c.close();
                    }
                }
            }
    }
}
