/*
 * KeyboardView that plays an animation and becomes visible only when it finishes, by attaching a
 * VisibilityAnimationListener before setting the animation.
 */
package com.sk.view.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView {
	
	public CustomKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void playAnimation(Animation animation) {
		animation.setAnimationListener(new VisibilityAnimationListener(this));
		setAnimation(animation);
	}
}
