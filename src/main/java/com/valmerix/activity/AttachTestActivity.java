package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmerix.binding.ActivityAttachTestBinding;
import com.valmerix.fragment.ClassAttemptedTestFragment;
import com.valmerix.gate.R;

/**
 * Picks a test to share into the class of the "classId" (int) extra, from the tab of the user's
 * attempted tests. Sharing one finishes the screen with RESULT_OK.
 */
public class AttachTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAttachTestBinding binding = ActivityAttachTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.attach_a_test);
        binding.toolbar.ivBackButton.setVisibility(View.VISIBLE);
        binding.toolbar.ivBackButton.setOnClickListener(v -> finish());
        // No tab here searches, so the search row is hidden.
        ((View) binding.etSearch.getParent()).setVisibility(View.GONE);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return new ClassAttemptedTestFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.attempted);
            }
        });
        binding.tabs.setupWithViewPager(binding.viewPager);
    }
}
