/*
 * Requests the signed-in user's chat people list with the session token. On success the reply goes
 * straight into a ContactListAdapter for the list view, with no separate empty-state message. On
 * failure a toast shows the server's message and the list stays without an adapter.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.adapter.ContactListAdapter;
import com.valmerix.datamodels.PeopleList;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * The signed-in user's chat contacts: a pending chat request or the last message's date each.
 */
public class ContactListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.chat);
        View backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());

        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY").build();
        // The callbacks run after onCreate has returned, so the list is empty until the reply
        // comes.
        RestClient.getNewApiInterface().getChatPeopleList(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<PeopleList>>(this, true, true, "Chat_PeopleList", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<PeopleList> people) {
                        ((ListView) findViewById(R.id.lvContacts)).setAdapter(new ContactListAdapter(ContactListActivity.this, people));
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(ContactListActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
