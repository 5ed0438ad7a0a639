/*
 * Makes the keyboard view visible once its slide-in animation ends and ignores start and repeat
 * events. CustomKeyboardView.playAnimation attaches it.
 */
package com.sk.view.keyboard;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {

	final CustomKeyboardView view;
	
	VisibilityAnimationListener(CustomKeyboardView view) {
		this.view = view;
	}
	
	public void onAnimationStart(Animation animation) {
		return;
	}

	public void onAnimationEnd(Animation animation) {
		this.view.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
		return;
	}
}
