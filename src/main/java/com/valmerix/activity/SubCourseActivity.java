/*
 * Loads the full details of one course category and hands its content to CourseContentFragment.
 * Three String extras set the title and the request parameters. On success, the course content is
 * serialized back to JSON with Gson. It is passed, with the ids and the name, to a new fragment
 * that replaces whatever flContent holds. On failure only a long toast appears, so the screen
 * keeps its title and back button but shows no content.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.fragment.CourseContentFragment;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

/**
 * The documents and videos of one category ("catId", titled "catName") of course "courseId", all
 * String extras, shown by CourseContentFragment.
 */
public class SubCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_course);
        // These extras are read once and captured by the callback below. A missing extra gives
        // null.
        String courseId = getIntent().getStringExtra("courseId");
        String catId = getIntent().getStringExtra("catId");
        String catName = getIntent().getStringExtra("catName");
        ((TextView) findViewById(R.id.tvTitle)).setText(catName);
        View backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());

        // One parameter object serves both as the request's map and, through toString, as text
        // handed to the resolver.
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", courseId)
                .add("catId", catId).build();
        // The two boolean flags are passed to the resolver as given.
        RestClient.getNewApiInterface().getAllCourseDetails(commonParams.getMap())
                .enqueue(new ResponseResolver<CourseDetailsObject>(this, true, true, "Course_AllDetails", commonParams.toString()) {
                    @Override
                    public void success(CourseDetailsObject details) {
                        // The category is the whole hierarchy here, and the course its own base.
                        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, CourseContentFragment.newInstance(
                                new Gson().toJson(details.getCourseContent()), courseId, courseId, catId, catName, catName)).commit();
                    }

                    @Override
                    public void failure(APIError error) {
                        // The failure toast uses the activity as context, and the screen stays
                        // open.
                        Toast.makeText(SubCourseActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
