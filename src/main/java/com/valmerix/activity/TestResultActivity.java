package com.valmerix.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The result of an ended test (opened by EndTestResolver). */
public class TestResultActivity extends AppCompatActivity {
}
