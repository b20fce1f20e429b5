/*
 * A screen with no layout of its own: onCreate queues one request for questions with the
 * "courseId" extra and the session token, and the reply decides where to go next. On success it
 * sends a local "dynamic_test_started" broadcast, starts TestActivity with the test as JSON and
 * finishes. On failure it shows a toast and finishes too.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.valmerix.datamodels.AttemptQuiz;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

/**
 * Asks the server for a test built from the questions of a chapter or a whole course (extra
 * courseId), then closes the chapter picker and starts the test.
 */
public class DynamicTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", new UserSession(this).getToken())
                .add("courseId", getIntent().getStringExtra("courseId"))
                .build();
        RestClient.getNewApiInterface().getDynamicTestQuestions(commonParams.getMap())
                .enqueue(new ResponseResolver<AttemptQuiz>(this, true, false, "Test_Dynamic_Course", commonParams.toString()) {
            @Override
            public void success(AttemptQuiz quiz) {
                // The broadcast is sent before TestActivity starts.
                LocalBroadcastManager.getInstance(DynamicTestActivity.this).sendBroadcast(new Intent("dynamic_test_started"));
                startActivity(new Intent(DynamicTestActivity.this, TestActivity.class)
                        .putExtra("dynamicTest", new Gson().toJson(quiz)));
                // Finishing on both paths keeps this blank screen off the back stack.
                finish();
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(DynamicTestActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
