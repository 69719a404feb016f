/*
 * Displays one large text view reading "flag " followed by the value of the flag field.
 */
package com.lansavik.shua.su.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TestFragment extends Fragment {
	private int flag;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setText("flag "+flag);
		view.setTextSize(40);
		return view;
	}
}
