/*
 * One editor for two upload kinds, chosen by the "type" extra: "video" hides the title field and
 * asks only for a link, while any other type, or none, asks for a title and a text. Done validates
 * the fields, copies every extra into the request, adds the typed fields and calls
 * uploadYouTubeVideo or uploadTextDocument. A stored upload sets RESULT_OK and finishes; a failure
 * shows a warning and keeps the screen open for another try.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmerix.datamodels.UploadResponse;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.FormValidator;
import com.valmerix.util.UserSession;

/**
 * The editor UploadActivity opens: for type "writeup" a title and its text (UploadTextDocument), for
 * "video" a YouTube link (UploadYouTubeVideo). Every extra it was given goes along with the upload;
 * a stored upload closes the screen with RESULT_OK.
 */
public class EditorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // With no extras an empty bundle is used, so the type check and the copy loop below still
        // work.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        boolean video = "video".equals(extras.getString("type"));
        EditText title = findViewById(R.id.etTitle);
        EditText content = findViewById(R.id.etContent);
        ((TextView) findViewById(R.id.tvTitle)).setText(video ? R.string.video : R.string.write_up);
        if (video) {
            title.setVisibility(View.GONE);
            content.setHint(R.string.youtube_link);
        }
        ImageView backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());
        TextView done = findViewById(R.id.tvDone);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(v -> {
            FormValidator validator = new FormValidator(this);
            String required = getString(R.string.error_field_required);
            // The || stops at the first failure: for a write-up with an empty title, the content
            // is not checked and only the title shows an error.
            if ((!video && !validator.validateRequired(title, required)) || !validator.validateRequired(content, required))
                return;
            CommonParams.Builder builder = new CommonParams.Builder()
                    .add("apiKey", "YOUR_API_KEY")
                    .add("token", new UserSession(this).getToken());
            // Every extra is sent, "type" included, under its own key.
            for (String key : extras.keySet())
                builder.add(key, extras.get(key));
            // A video sends its link as VideoUrl; a write-up sends Title and Description.
            if (video)
                builder.add("VideoUrl", content.getText());
            else
                builder.add("Title", title.getText()).add("Description", content.getText());
            CommonParams params = builder.build();
            (video ? RestClient.getNewApiInterface().uploadYouTubeVideo(params.getMap())
                    : RestClient.getNewApiInterface().uploadTextDocument(params.getMap()))
                    .enqueue(new ResponseResolver<UploadResponse>(this, true, false,
                            video ? "UploadYouTubeVideo" : "UploadTextDocument", params.toString()) {
                        @Override
                        public void success(UploadResponse response) {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void failure(APIError error) {
                            // The alert's callback does nothing, so closing it only dismisses the
                            // message.
                            AlertDialogHelper.getInstance(EditorActivity.this).show(getString(R.string.warning),
                                    error.getMessage(), getString(R.string.okay), true, () -> {
                                    });
                        }
                    });
        });
    }
}
