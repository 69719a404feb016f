package com.lansavik.shua.su.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lansavik.shua.su.R;

/**
 * Asks whether to look at the new version; its listener hears a yes.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	public interface OnConfirmListener {
		void onConfirm();
	}

	private OnConfirmListener listener;

	public ConfirmDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_common_dialog);
		((TextView) findViewById(R.id.title)).setText(R.string.software_update);
		((TextView) findViewById(R.id.content)).setText(R.string.new_version_found);
		findViewById(R.id.bt_1).setOnClickListener(this);
		findViewById(R.id.bt_2).setOnClickListener(this);
	}

	public void setListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.bt_2 && listener != null) {
			listener.onConfirm();
		}
	}
}
