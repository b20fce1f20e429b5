/*
 * Shows a user's profile: the "user_id" extra, or the session's own user id when that extra is
 * null or empty. onCreate hands the id to a single timeline fragment and loads the header through
 * loadUserInfo. That method also runs for every "update_following_count" broadcast, which the
 * receiver gets from registration in onCreate until onDestroy. Each call sends a fresh GetUserInfo
 * request, and each reply overwrites the name, level, counts and picture, so a later reply wins.
 */
package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.valmerix.binding.NewProfileBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.UserProfileTimelineFragment;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

/**
 * A user's profile, the signed-in user's own when no "user_id" extra is given: name, picture, level
 * and follow counts from GetUserInfo, over the user's timeline. The counts are loaded again on every
 * "update_following_count" broadcast while the screen lives.
 */
public class NewProfileActivity extends BaseActivity {
    private UserSession session;
    /**
     * Set once in onCreate, before the receiver can fire, and reused for every reload.
     */
    private String userId;

    /**
     * Created with the activity so the same instance is registered and later unregistered.
     */
    private final BroadcastReceiver followingCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast only starts a reload; the views change when the reply arrives.
            loadUserInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewProfileBinding binding = NewProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        session = new UserSession(this);
        userId = getIntent().getStringExtra("user_id");
        // A missing or empty extra means the signed-in user's own profile.
        if (TextUtils.isEmpty(userId))
            userId = String.valueOf(session.getUserId());
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // The fragment gets the same id, so the header and the timeline show one user.
        bundle.putBoolean("isFromNewActivity", true);
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return UserProfileTimelineFragment.newInstance(bundle);
            }
        });
        IntentFilter filter = new IntentFilter("update_following_count");
        // From Android 13, a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(followingCountReceiver, filter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(followingCountReceiver, filter);
        // The first load runs after registration, so a broadcast sent meanwhile only causes an
        // extra reload.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the destroyed activity would stay
        // registered.
        unregisterReceiver(followingCountReceiver);
        super.onDestroy();
    }

    /**
     * Uses the session and userId fields, so it needs onCreate to have set them.
     */
    private void loadUserInfo() {
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("UserId", userId)
                .build();
        RestClient.getNewApiInterface().getUserInfo(params.getMap()).enqueue(new ResponseResolver<UserData>(this, "GetUserInfo", params.toString()) {
            @Override
            public void success(UserData user) {
                ((TextView) findViewById(R.id.tvUserName)).setText(user.getName());
                ((TextView) findViewById(R.id.tvLevel)).setText(String.valueOf(user.getLevel()));
                ((TextView) findViewById(R.id.tvFollowers)).setText(String.valueOf(user.getFollowers()));
                ((TextView) findViewById(R.id.tvFollowing)).setText(String.valueOf(user.getFollowing()));
                ImageView image = findViewById(R.id.ivUserImage);
                // An empty or null image address shows the placeholder instead of loading.
                if (!TextUtils.isEmpty(user.getImage()))
                    Picasso.get().load(user.getImage()).placeholder(R.mipmap.user_icon_placeholder).into(image);
                else image.setImageResource(R.mipmap.user_icon_placeholder);
            }

            @Override
            public void failure(APIError error) {
                // On failure the header keeps whatever an earlier reply put there.
                Toast.makeText(NewProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
