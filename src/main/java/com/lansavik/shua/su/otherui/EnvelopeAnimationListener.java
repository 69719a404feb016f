package com.lansavik.shua.su.otherui;

import android.view.animation.Animation;

/**
 * Shakes the navigation button again a while after each shake, until the shaking is stopped.
 */
class EnvelopeAnimationListener implements Animation.AnimationListener {
	private final RootMainActivityOld activity;

	EnvelopeAnimationListener(RootMainActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.envelopeStopped) {
			activity.startEnvelopeAnimation(5000);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
