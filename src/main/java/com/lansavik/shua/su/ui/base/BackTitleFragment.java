package com.lansavik.shua.su.ui.base;

import android.widget.Toast;

import com.lansavik.general.view.SlideAttacher;

/**
 * A page of the main screen: sets the screen's title and shows toasts; a page whose dialogs slide
 * up from the bottom names the attacher for them.
 */
public abstract class BackTitleFragment extends BaseTitleFragment {

	protected void setTitleText(int resId) {
		getActivity().setTitle(resId);
	}

	protected void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	public SlideAttacher getSlideAttacher() {
		return null;
	}
}
