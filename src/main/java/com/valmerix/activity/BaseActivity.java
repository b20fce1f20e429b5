package com.valmerix.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of the app's screens.
 */
public class BaseActivity extends AppCompatActivity { }
