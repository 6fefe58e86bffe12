/*
 * Shared superclass of both activities here; onStart only calls through to AppCompatActivity.
 */
package com.elnezo.halarda;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
    }
}
