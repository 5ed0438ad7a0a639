/*
 * Receives touches from the keyboard view. On press it gives optional haptic feedback, turns off
 * key previews for the five toggleable codes, hides the keyboard for F5 and toggles the matching
 * KeyState. onKey turns each key code into a synthetic key-down event sent to the Activity, and
 * onRelease turns previews back on. The text and swipe callbacks do nothing.
 */
package com.sk.view.keyboard;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;

public class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
	
	private CustomKeyboardView keyboardView;
	private CustomKeyboard keyboard;
	private boolean hapticEnabled = false;
	private Activity activity;
	
	public KeyboardActionHandler(Activity activity, CustomKeyboardView keyboardView, CustomKeyboard keyboard) {
		this.activity = activity;
		this.keyboard = keyboard;
		this.keyboardView = keyboardView;
	}
	
	private void performHapticFeedback() {
		if (hapticEnabled) {
			// These flags give feedback regardless of the view's and the system's haptic settings.
			keyboardView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
	}

	@Override
	public void onPress(int primaryCode) {
		performHapticFeedback();
		// These are the same codes that CustomKeyboard.isLetterCode accepts.
		if (primaryCode == 0 || primaryCode == 1
				|| primaryCode == 2 || primaryCode == 3 || primaryCode == 5) {
			this.keyboard.keyboardView.setPreviewEnabled(false);
		}
		
		// F5 hides the keyboard on press; onKey still dispatches its event.
		if (primaryCode == KeyEvent.KEYCODE_F5){
			keyboard.hideKeyboard();
		}
		
		if (primaryCode == 0) {
			Log.d("BasicOnKeyboardActionListener", "this.mKeyboard : " + this.keyboard);
			Log.d("BasicOnKeyboardActionListener", "mKeyboard.mBigKey : " + this.keyboard.keyBig);
            this.keyboard.keyBig.toggle();
        } else if (primaryCode == 1) {
        	this.keyboard.keySmall.toggle();
        } else if (primaryCode == 2) {
            this.keyboard.key4a.toggle();
        } else if (primaryCode == 3) {
        	this.keyboard.keyA.toggle();
        } else if (primaryCode == 5) {
        	this.keyboard.keyC.toggle();
        } 
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		long eventTime = System.currentTimeMillis();
        // Only a key-down is dispatched. The primary code is passed unchanged as the key code,
        // with repeat count and meta state 0.
        KeyEvent event = new KeyEvent(
        		eventTime, 
        		eventTime, 
        		KeyEvent.ACTION_DOWN, 
        		primaryCode, 
        		0, 
        		0, 
        		0, 
        		0, 
        		KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        
       activity.dispatchKeyEvent(event);
	}

	@Override
	public void onRelease(int primaryCode) {
		// Runs for every key, so previews turned off in onPress come back after each release.
		this.keyboard.keyboardView.setPreviewEnabled(true);
	}

	@Override
	public void onText(CharSequence text) {
		
	}
	
	@Override
	public void swipeDown() {
		
	}

	@Override
	public void swipeLeft() {
		
	}

	@Override
	public void swipeRight() {
		
	}

	@Override
	public void swipeUp() {
		
	}
}
