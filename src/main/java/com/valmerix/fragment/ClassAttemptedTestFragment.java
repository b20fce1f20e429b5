/*
 * Loads the signed-in user's attempted tests from the API into a list, with a placeholder panel
 * that covers the loading, empty, error and no-internet states. onCreateView wires pull-to-refresh
 * and the try-again link to loadTests and then calls it once. Each call resets the placeholder to
 * loading before the request, and the ResponseResolver callback settles it. The binding field is
 * shared by the view setup and these asynchronous callbacks.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.adapter.TestsAdapter;
import com.valmerix.binding.ClassAttemptedTestBinding;
import com.valmerix.binding.PlaceholderBinding;
import com.valmerix.datamodels.Test;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * The signed-in user's attempted tests; tapping one shares it into the class named by the hosting
 * activity's "classId" extra. Pull-to-refresh and "try again" reload the list.
 */
public class ClassAttemptedTestFragment extends Fragment {

    private ClassAttemptedTestBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ClassAttemptedTestBinding.inflate(inflater, container, false);
        binding.attemptedTestList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both callbacks call setRefreshing(false), because the refresh spinner otherwise keeps
        // turning after a swipe.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadTests);
        binding.getRoot().findViewById(R.id.tvTryAgain).setOnClickListener(v -> loadTests());
        loadTests();
        return binding.getRoot();
    }

    private void loadTests() {
        PlaceholderBinding placeholder = binding.placeholderBinding;
        // Showing the placeholder and hiding the no-internet panel means a retry after a failure
        // starts again from the loading state.
        placeholder.llPlaceholder.setVisibility(View.VISIBLE);
        placeholder.llNoInternet.setVisibility(View.GONE);
        placeholder.tvPlaceholderMessage.setText(AppUtils.getLoadingText(getActivity()));
        placeholder.progressAnimation.startSpinning();
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(getActivity()).getToken())
                .add("apiKey", "YOUR_API_KEY").build();
        // The three-argument ResponseResolver shows no progress dialog, so the placeholder's wheel
        // is the only progress shown; replies are never delivered to a finishing or destroyed
        // activity.
        RestClient.getNewApiInterface().getAttemptedTests(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Test>>(getActivity(), "Test_AllResult", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Test> tests) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        placeholder.progressAnimation.stopSpinning();
                        // classId is 0 when the activity was started without the extra.
                        int classId = requireActivity().getIntent().getIntExtra("classId", 0);
                        // A new adapter is set on each load, so a refresh replaces the list rather
                        // than appending to it.
                        binding.attemptedTestList.setAdapter(new TestsAdapter(getActivity(), tests, classId, true, "attempted"));
                        // An empty list keeps the placeholder up with the nothing-here text;
                        // otherwise the placeholder is hidden to reveal the list.
                        if (tests.isEmpty())
                            placeholder.tvPlaceholderMessage.setText(R.string.nothing_here_yet);
                        else placeholder.llPlaceholder.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(APIError error) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        placeholder.progressAnimation.stopSpinning();
                        // Without internet the message is blanked and the no-internet panel takes
                        // over; any other error shows its message with that panel hidden, while
                        // the placeholder itself stays visible.
                        placeholder.tvPlaceholderMessage.setText(error.isNoInternet() ? "" : error.getMessage());
                        placeholder.llNoInternet.setVisibility(error.isNoInternet() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
