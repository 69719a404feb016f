/*
 * Inflates the dialog view from a layout once and keeps it, then shows it either through a slide
 * attacher or inside a plain Dialog created at show time. Setters fill the texts, button labels
 * and listeners before showing, and the cancel flags apply only on the plain Dialog path. Both
 * buttons route through this class's click handler, which closes the dialog when auto-dismiss is
 * on and then calls the matching listener.
 */
package com.lansavik.shua.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavik.general.view.SlideAttacher;
import com.lansavik.shua.su.R;

import java.net.URL;

/**
 * An app's install dialog: icon, title, message, two buttons and a hint below. It slides up from
 * the bottom through the attacher when there is one, and is a plain dialog otherwise.
 */
public class InstallDialog implements View.OnClickListener {
	private final Activity activity;
	private final SlideAttacher attacher;
	private final View view;
	private final Button positive;
	private final Button negative;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	/**
	 * The three flags all default to true.
	 */
	private boolean autoDismiss = true;
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside = true;
	/**
	 * Created only when show runs without an attacher, and null until then.
	 */
	private Dialog dialog;

	public InstallDialog(Activity activity, SlideAttacher attacher) {
		this.activity = activity;
		this.attacher = attacher;
		// Inflated with no parent, so the root's layout params from the XML are not applied.
		view = activity.getLayoutInflater().inflate(R.layout.install_dialog, null);
		// The layout's bt_2 serves as the positive button and bt_1 as the negative one.
		positive = (Button) view.findViewById(R.id.bt_2);
		negative = (Button) view.findViewById(R.id.bt_1);
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);
		// The positive button starts out highlighted in color_r.
		setHighlightPositive(true);
	}

	public void setTitle(CharSequence title) {
		((TextView) view.findViewById(R.id.title)).setText(title);
	}

	public void setMessage(String message) {
		((TextView) view.findViewById(R.id.content)).setText(message);
	}

	public void setHint(String hint) {
		((TextView) view.findViewById(R.id.tip)).setText(hint);
	}

	/** Loads the icon from its URL off the main thread. */
	public void setIcon(final String url) {
		// The view is looked up now on the calling thread; only the download runs on the worker.
		final ImageView icon = (ImageView) view.findViewById(R.id.icon);
		new Thread("install-icon") {
			@Override
			public void run() {
				try {
					// decodeStream returns null for data it cannot decode, and setting a null
					// bitmap clears the image.
					final Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
					// Posted to the icon view so the bitmap is set on the main thread.
					icon.post(new Runnable() {
						public void run() {
							icon.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// The dialog goes on without its icon.
				}
			}
		}.start();
	}

	public void setHighlightPositive(boolean highlight) {
		// When off, the positive button takes the negative button's current color, so both look
		// alike.
		positive.setTextColor(highlight ? activity.getResources().getColor(R.color.color_r)
				: negative.getCurrentTextColor());
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positive.setText(text);
		positiveListener = listener;
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negative.setText(text);
		negativeListener = listener;
	}

	/** Whether a button press also closes the dialog. */
	public void setAutoDismiss(boolean autoDismiss) {
		// With false, the caller has to close the dialog through dismiss.
		this.autoDismiss = autoDismiss;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
	}

	public void show() {
		// With an attacher, the cancelable and touch-outside flags are never used.
		if (attacher != null) {
			attacher.show(view);
		} else {
			// A new Dialog is made on each show and the cancel flags are read here, so set them
			// before calling show.
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(view);
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.show();
		}
	}

	/**
	 * Without an attacher this needs show to have run first, since dialog is null until then.
	 */
	public void dismiss() {
		if (attacher != null) {
			attacher.dismiss();
		} else {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (autoDismiss) {
			dismiss();
		}
		// Any click that does not come from the positive button counts as negative.
		View.OnClickListener listener = v == positive ? positiveListener : negativeListener;
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
