/*
 * Loads one class's details with the "classId" extra, which is 0 when it is missing, and fills
 * four lists from the reply. The request is queued in onCreate, and its callbacks run afterwards:
 * success gives each list a layout manager and an adapter, failure shows a toast and leaves the
 * lists empty.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.AnalysisAdapter;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

/**
 * The top lists of the class of the "classId" (int) extra: most scored, most accurate, most
 * active and least active members.
 */
public class ClassAnalysisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_analysis);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.class_analysis);
        View backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());

        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("classId", getIntent().getIntExtra("classId", 0)).build();
        RestClient.getNewApiInterface().getClassDetail(commonParams.getMap())
                .enqueue(new ResponseResolver<ClassDetails>(this, true, true, "Class_GetClassDetails", commonParams.toString()) {
                    @Override
                    public void success(ClassDetails classDetails) {
                        // The two arrays are paired by index: list i ranks by categories[i]. The
                        // last two lists both use "Tests".
                        int[] lists = {R.id.rvMostScored, R.id.rvMostAccurate, R.id.rvMostActive, R.id.rvLeastActive};
                        String[] categories = {"Percentage", "Accuracy", "Tests", "Tests"};
                        for (int i = 0; i < lists.length; i++) {
                            RecyclerView list = findViewById(lists[i]);
                            list.setLayoutManager(new LinearLayoutManager(ClassAnalysisActivity.this));
                            // All four adapters share the same analysis data; only the category
                            // and the last flag differ. i < 3 is false just for the fourth list,
                            // rvLeastActive.
                            list.setAdapter(new AnalysisAdapter(ClassAnalysisActivity.this, classDetails.getAnalysis(), categories[i], i < 3));
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(ClassAnalysisActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
