package com.lansavik.majorui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the base-UI library's fragment base: inflates {@link #getLayoutId()} and then runs
 * {@link #initViews()}.
 */
public abstract class MajorFragment extends Fragment {

    protected View contentView;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return contentView;
    }

    protected View findView(int id) {
        return contentView.findViewById(id);
    }
}
