/*
 * Shows an upload screen with two choices, write-up and video, and each choice opens
 * EditorActivity for a result. The intent extras are read once in onCreate and kept in fields. On
 * each tap they are copied into the editor's bundle, with the type set to "writeup" or "video".
 * When the editor returns under request code 43434, a RESULT_OK is passed on to this screen's
 * caller, and the screen closes whatever the editor returned.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.gate.R;

public class UploadActivity extends BaseActivity {

    /**
     * Set in onCreate and not null afterwards, because a missing extras bundle or a missing key
     * falls back to an empty string.
     */
    private String courseId, forumId, catId, catName;
    private boolean attachToAnswer;
    private int classId;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the editor started below are handled, and any other request code
        // leaves this screen open.
        if (requestCode == 43434) {
            // Any other result, such as a cancelled editor, finishes without calling setResult, so
            // the caller receives the Activity default of RESULT_CANCELED.
            if (resultCode==RESULT_OK)
                setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        ImageView backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        LinearLayout writeUpLayout = findViewById(R.id.llWriteUp);
        LinearLayout videoLayout = findViewById(R.id.llVideo);
        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.upload);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both branches give every field a value, so the click handlers never meet null strings.
        // With no extras at all, the ids are empty, attachToAnswer is false and classId is 0.
        if(getIntent().getExtras() != null) {
            courseId = getIntent().getExtras().getString("courseId", "");
            forumId = getIntent().getExtras().getString("forumId", "");
            catId = getIntent().getExtras().getString("catId", "");
            catName = getIntent().getExtras().getString("catName", "");
            attachToAnswer = getIntent().getExtras().getBoolean("attach_to_answer", false);
            classId = getIntent().getExtras().getInt("classId", 0);
        } else {
            courseId = "";
            forumId = "";
            catId = "";
            catName = "";
            attachToAnswer = false;
            classId = 0;
        }
        writeUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Empty ids are left out of the bundle, so the editor sees those keys as absent
                // rather than empty. attach_to_answer and classId are always sent, as false and 0
                // when they were not supplied.
                if (!TextUtils.isEmpty(courseId)) {
                    bundle.putString("courseId", courseId);
                }
                if (!TextUtils.isEmpty(forumId)) {
                    bundle.putString("forumId", forumId);
                }
                if (!TextUtils.isEmpty(catId)) {
                    bundle.putString("catId", catId);
                }
                if (!TextUtils.isEmpty(catName)) {
                    bundle.putString("catName", catName);
                }
                bundle.putBoolean("attach_to_answer", attachToAnswer);
                bundle.putString("type","writeup");
                bundle.putInt("classId",classId);
                Intent intent = new Intent(UploadActivity.this, EditorActivity.class);
                intent.putExtras(bundle);
                // The fixed code 43434 routes the editor's result back to onActivityResult above.
                startActivityForResult(intent, 43434);
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(courseId)) {
                    bundle.putString("courseId", courseId);
                }
                if (!TextUtils.isEmpty(forumId)) {
                    bundle.putString("forumId", forumId);
                }
                if (!TextUtils.isEmpty(catId)) {
                    bundle.putString("catId", catId);
                }
                if (!TextUtils.isEmpty(catName)) {
                    bundle.putString("catName", catName);
                }
                bundle.putBoolean("attach_to_answer", attachToAnswer);
                // This bundle matches the write-up handler except for the type value, so any key
                // change has to be made in both handlers.
                bundle.putString("type","video");
                bundle.putInt("classId",classId);
                Intent intent = new Intent(UploadActivity.this, EditorActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 43434);
            }
        });
    }
}
