package com.lansavik.shua.su.otherui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 shakes the navigation button, unless the shaking was stopped meanwhile.
 */
class EnvelopeHandler extends Handler {
	private final RootMainActivityOld activity;

	EnvelopeHandler(RootMainActivityOld activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && !activity.envelopeStopped) {
			activity.startEnvelopeAnimation(0);
		}
	}
}
