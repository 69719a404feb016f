package com.lansavik.majorui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Stand-in for the base-UI library's activity base: keeps the activity as {@code context} and runs
 * {@link #initViews()} each time a content view is set.
 */
public abstract class MajorActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initViews();
    }

    protected void initViews() {
    }

    protected View findView(int id) {
        return findViewById(id);
    }
}
