/*
 * Shows the people whose names match the text passed in the "query" extra. onCreate puts that text
 * in the title, shows a loading placeholder and sends one search request. The success callback
 * fills the RecyclerView with a PeopleAdapter, then either hides the placeholder or switches it to
 * an empty-list message. The failure callback writes the error text into the placeholder. The
 * placeholder and list are effectively final locals, so both anonymous callbacks can reach them.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.PeopleAdapter;
import com.valmerix.datamodels.Person;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * People whose names match the "query" extra (Search_People), with follow and remove actions.
 */
public class SearchResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The same query string titles the screen and becomes the SearchText parameter.
        String query = getIntent().getStringExtra("query");
        ((TextView) findViewById(R.id.tvTitle)).setText(query);
        ImageView backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());
        TextView placeholder = findViewById(R.id.tvPlaceholder);
        placeholder.setText(AppUtils.getLoadingText(this));
        RecyclerView rvPeople = findViewById(R.id.rvPeople);
        rvPeople.setLayoutManager(new LinearLayoutManager(this));
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", new UserSession(this).getToken())
                .add("SearchText", query)
                .build();
        // The request runs asynchronously. The resolver gets this activity, the label and the
        // parameters as a string, and answers through success or failure.
        RestClient.getNewApiInterface().searchPeople(params.getMap()).enqueue(new ResponseResolver<ArrayList<Person>>(this, "Search_People", params.toString()) {
            @Override
            public void success(ArrayList<Person> people) {
                // The adapter is set before the empty check, so the list gets an adapter even when
                // no one matched. The third argument is passed as given.
                rvPeople.setAdapter(new PeopleAdapter(SearchResultActivity.this, people, 0));
                // An empty result keeps the placeholder visible and replaces the loading text with
                // the empty message. Any result hides it.
                if (people.isEmpty())
                    placeholder.setText(R.string.nothing_here_yet);
                else placeholder.setVisibility(View.GONE);
            }

            @Override
            public void failure(APIError error) {
                // The list stays without an adapter and the placeholder stays visible, now showing
                // the error.
                placeholder.setText(error.getMessage());
            }
        });
    }
}
