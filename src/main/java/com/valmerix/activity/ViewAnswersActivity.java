/*
 * Lists recently answered questions in a RecyclerView, fetched from the server with the session
 * token. onCreate wires up the views and then calls loadRecentAnswers, which swipe-to-refresh and
 * the try-again link also call. Each call shows the placeholder and spinner and enqueues the
 * request, and the success or failure callback hides the spinner and stops the refresh indicator.
 * The feeds list is shared with RecentAnswersAdapter, so new results are written into that same
 * list and the adapter is notified.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.adapter.RecentAnswersAdapter;
import com.valmerix.datamodels.Feed;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

public class ViewAnswersActivity extends AppCompatActivity {

    /**
     * Created here and passed to the adapter by reference, so assigning a new list instead of
     * clearing this one would leave the adapter showing stale rows.
     */
    private ArrayList<Feed> feeds;
    private RecentAnswersAdapter adapter;
    private UserSession session;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout placeholderLayout;
    private TextView placeholderText;
    private LinearLayout noInternetLayout;
    private ProgressWheel progressWheel;

    /**
     * Each call first resets the screen to its loading state, so a retry after an error hides the
     * no-internet view before the request starts.
     */
    private void loadRecentAnswers() {
        placeholderLayout.setVisibility(View.VISIBLE);
        placeholderText.setText(AppUtils.getLoadingText(ViewAnswersActivity.this));
        noInternetLayout.setVisibility(View.GONE);
        progressWheel.startSpinning();
        progressWheel.setVisibility(View.VISIBLE);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY").build();
        RestClient.getNewApiInterface()
                .getRecentAnsweredQuestions(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Feed>>(ViewAnswersActivity.this, "Get_Recent_AnsweredQuestionsListWith_CatId", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Feed> feedList) {
                        swipeRefresh.setRefreshing(false);
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                        // A non-empty reply replaces every row. An empty reply leaves the old rows
                        // in the list and keeps the placeholder on top with the "nothing here yet"
                        // text.
                        if(feedList.size()!=0) {
                            // Untyped feeds become type 18 without an answer, type 20 with one
                            for (Feed feed : feedList) {
                                // Only type 0 is rewritten, and feeds that arrive with any other
                                // type keep it unchanged.
                                if(feed.getType()==0) {
                                    if(TextUtils.isEmpty(feed.getPAnswer()))
                                        feed.setType(18);
                                    else feed.setType(20);
                                }
                            }
                            // Clearing and refilling keeps the adapter's list instance, which
                            // notifyDataSetChanged needs in order to show the new rows.
                            feeds.clear();
                            feeds.addAll(feedList);
                            adapter.notifyDataSetChanged();
                            placeholderLayout.setVisibility(View.GONE);
                        } else placeholderText.setText(R.string.nothing_here_yet);
                    }

                    @Override
                    public void failure(APIError error) {
                        // When rows are already on screen, an error only hides the placeholder and
                        // the old list stays. The no-internet view or the error message appears
                        // only when there is nothing to show.
                        if(feeds == null || feeds.size() == 0) {
                            if(error.isNoInternet()) {
                                noInternetLayout.setVisibility(View.VISIBLE);
                            } else {
                                placeholderText.setText(error.getMessage());
                                noInternetLayout.setVisibility(View.GONE);
                            }
                        } else {
                            placeholderLayout.setVisibility(View.GONE);
                        }
                        // The refresh indicator and spinner are cleared on both failure branches,
                        // the same as on success.
                        swipeRefresh.setRefreshing(false);
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Takes a View parameter so it can be passed as a method reference for View.OnClickListener.
     */
    private void goBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_answers);

        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.recent_answers);
        ImageView backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::goBack);

        // The session must exist before the first loadRecentAnswers call, which reads its token.
        session = new UserSession(this);
        placeholderLayout = findViewById(R.id.rlPlaceholder);
        placeholderText = findViewById(R.id.tvPlaceholder);
        progressWheel = findViewById(R.id.progress_wheel);
        noInternetLayout = findViewById(R.id.llNoInternet);
        findViewById(R.id.tvTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecentAnswers();
            }
        });

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecentAnswers();
            }
        });

        RecyclerView rvRecentAnswers = findViewById(R.id.rvRecentAnswers);

        // The list and adapter are set up before the first load because its callbacks write into
        // them.
        feeds = new ArrayList<>();
        adapter = new RecentAnswersAdapter(ViewAnswersActivity.this, feeds, "recentAnswered");
        rvRecentAnswers.setLayoutManager(new LinearLayoutManager(ViewAnswersActivity.this));
        rvRecentAnswers.setAdapter(adapter);
        loadRecentAnswers();
    }
}
