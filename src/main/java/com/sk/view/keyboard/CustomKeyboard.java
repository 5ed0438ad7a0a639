/*
 * Keyboard model whose big, small and symbol modes decide which of seven keys are active and which
 * icons they show. Construction finds R.id.keyboard_view in the hosting Activity and attaches
 * itself and a new KeyboardActionHandler to that view. It then wraps keys at fixed positions in
 * KeyState objects, so the context must be an Activity whose layout holds that view. Each mode
 * setter clears the other mode flags, redraws the key states and raises refreshNeeded for the
 * caller. copy() builds a fresh keyboard from R.xml.keyboard and replays the current mode and, on
 * request, the key states.
 */
package com.sk.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vboss6.R;

import java.io.Serializable;
import java.util.List;

public class CustomKeyboard extends Keyboard implements Serializable, Cloneable {
	
	private Context context;
	public CustomKeyboardView keyboardView;
	
	private Key key4aKey;
	public KeyState key4a;
	
	//BIG
	private Key bigKey;
	private boolean bigMode = false;
	public KeyState keyBig;
	
	//SMALL
	private Key smallKey;
	private boolean smallMode = false;
	public KeyState keySmall;	
	
	//SYP
	private boolean symbolMode = false;
		
	private Key keyAKey;
	public KeyState keyA;
	
	private Key keyCKey;
	public KeyState keyC;
	
	private boolean modified = false;
	private boolean refreshNeeded = false;
	/**
	 * When true, copy() also carries the five toggleable key states into the new keyboard.
	 */
	private boolean copyStates = false;
	
	public KeyState keyBox;		
	private Key boxKey;
	
	private Key iboxKey;
	public KeyState keyIbox;
	
	public CustomKeyboard(Context context, int layoutTemplateResId) 
	{
		super(context, layoutTemplateResId);
		this.context = context;
        setupKeys();
	}
	
	private void setupKeys(){
		Activity mainActivity = (Activity)context;
		keyboardView = (CustomKeyboardView) mainActivity.findViewById(R.id.keyboard_view);
		// The view shows whichever keyboard was built last, so copy() moves the view and its
		// listener over to the copy.
		keyboardView.setKeyboard(this);
		
		KeyboardActionHandler actionHandler = new KeyboardActionHandler(mainActivity, keyboardView, this);
		keyboardView.setOnKeyboardActionListener(actionHandler);
		
		// Keys are picked by position in the layout, which needs at least 14 keys. Reordering the
		// layout changes which key each state controls, and positions 5-7 and 9-12 get no state.
		List<Key> keys = getKeys();
		
		//Big
		bigKey = keys.get(0);			 
		
		//Small
		smallKey = keys.get(1);
		
		key4aKey = keys.get(2);	
		
		keyAKey = keys.get(3);
		
		keyCKey = keys.get(4);
		
		boxKey = keys.get(8);
		
		iboxKey = keys.get(13);
		
		keyBig = new KeyState(this.context, bigKey, 
        		R.drawable.sym_keyboard_big_n_en, 
        		R.drawable.sym_keyboard_big_d_en, 
        		R.drawable.sym_keyboard_big_f_en, 
        		true);
		
		keySmall = new KeyState(this.context, smallKey, 
				R.drawable.sym_keyboard_small_n_en, 
				R.drawable.sym_keyboard_small_d_en, 
				R.drawable.sym_keyboard_small_f_en, 
        		true);
		
		key4a = new KeyState(this.context, key4aKey, 
				R.drawable.sym_keyboard_4a_n_en, 
				R.drawable.sym_keyboard_4a_d_en, 
				R.drawable.sym_keyboard_4a_f_en, 
        		true);
		
		keyA = new KeyState(this.context, keyAKey, 
				R.drawable.sym_keyboard_a_n_en, 
				R.drawable.sym_keyboard_a_d_en, 
				R.drawable.sym_keyboard_a_f_en, 
        		true);
		
		keyC = new KeyState(this.context, keyCKey, 
				R.drawable.sym_keyboard_c_n_en, 
				R.drawable.sym_keyboard_c_d_en, 
				R.drawable.sym_keyboard_c_f_en, 
        		true);
		
		// Box keys are not toggleable and reuse the on icon as their lock icon, so toggle() only
		// redraws them while they are off.
		keyBox = new KeyState(this.context, boxKey, 
				R.drawable.sym_keyboard_box_n_en, 
				R.drawable.sym_keyboard_box_d_en, 
				R.drawable.sym_keyboard_box_n_en, 
        		false);
		
		keyIbox = new KeyState(this.context, iboxKey, 
				R.drawable.sym_keyboard_ibox_n_en, 
				R.drawable.sym_keyboard_ibox_d_en, 
				R.drawable.sym_keyboard_ibox_n_en, 
				false);
		
		// Only the box keys start active. The other five stay at state -1 with the key drawings
		// the layout defines.
		keyBox.setActive(true);
		keyIbox.setActive(true);
	}
	
	/**
	 * Codes 0, 1, 2, 3 and 5 map to big, small, 4a, A and C. Code 4 and all other codes give null,
	 * the same split that isLetterCode makes.
	 */
	public KeyState getKeyState(int primaryCode){
		if (primaryCode == 0)
			return this.keyBig;
		else if (primaryCode == 1)
			return this.keySmall;
		else if (primaryCode == 2)
			return this.key4a;
		else if (primaryCode == 3)
			return this.keyA;
		else if (primaryCode == 5)
			return this.keyC;
		else
			return null;
	}
	
	/**
	 * Clears the flags only. Unlike resetAllModes, it leaves key states and icons as they are.
	 */
	public void reset() {
        symbolMode = false;
        smallMode = false;
        bigMode = false;
        refreshNeeded = true;
        setModified(false);
    }
	
	/**
	 * When turned on, big, small and 4a go off and A and C go on. When turned off, only A and C go
	 * off, and the other three keep their state.
	 */
	public void setBigMode(boolean bigMode) {
		this.bigMode = bigMode;
        if (bigMode) {
        	this.smallMode = false;
        	this.symbolMode = false;
        	this.keyBig.setActive(false);
        	this.keySmall.setActive(false);
        	this.key4a.setActive(false);
        }        
        this.keyA.setActive(bigMode);
        this.keyC.setActive(bigMode);
        this.keyBox.setActive(true);
        this.keyIbox.setActive(true);
        this.refreshNeeded = true;
    }
	
	public boolean isBigMode() {
		return bigMode;
	}

	public boolean isSmallMode() {
		return smallMode;
	}

	public boolean isSymbolMode() {
		return symbolMode;
	}
	
	/**
	 * Only the big key follows the flag. Small, 4a, A and C are deactivated in both cases.
	 */
	public void setSymbolMode(boolean symbolMode) {
		this.symbolMode = symbolMode;
        if (symbolMode) {
        	this.bigMode = false;
        	this.smallMode = false;
        }        
        this.keyBig.setActive(symbolMode);
        this.keySmall.setActive(false);
        this.key4a.setActive(false);
        this.keyA.setActive(false);
        this.keyC.setActive(false);
        this.keyBox.setActive(true);
        this.keyIbox.setActive(true);
        this.refreshNeeded = true;
    }
	
	/**
	 * All five toggleable keys follow the flag, so setSmallMode(false) deactivates all of them
	 * while the box keys stay active.
	 */
	public void setSmallMode(boolean smallMode) {
		this.smallMode = smallMode;
        if (smallMode) {
        	this.bigMode = false;
        	this.symbolMode = false;
        }        
        this.keyBig.setActive(smallMode);
        this.keySmall.setActive(smallMode);
        this.key4a.setActive(smallMode);
        this.keyA.setActive(smallMode);
        this.keyC.setActive(smallMode);
        this.keyBox.setActive(true);
        this.keyIbox.setActive(true);
        this.refreshNeeded = true;
    }
	
	public boolean isLetterCode(int primaryCode){
		return primaryCode == 0 || primaryCode == 1
				|| primaryCode == 2 || primaryCode == 3 || primaryCode == 5;
	}
	
	public void showKeyboard(){
		// Visibility is not changed here. The VisibilityAnimationListener shows the view when the
		// slide-in ends.
		if (keyboardView.getVisibility() == View.GONE) {
			Animation animation = AnimationUtils.loadAnimation(
					this.context, R.anim.slide_in_bottom
				);
			keyboardView.playAnimation(animation);
		}		
	}
	
	public void hideKeyboard(){
		if (keyboardView.getVisibility() != View.GONE) {
			keyboardView.setVisibility(View.GONE);			
		}		
	}
	
	public void resetAllModes() {
        bigMode = false;
        smallMode = false;
        symbolMode = false;
        this.keyBig.setActive(false);
        this.keySmall.setActive(false);
        this.key4a.setActive(false);
        this.keyA.setActive(false);
        this.keyC.setActive(false);
        this.keyBox.setActive(true);
        this.keyIbox.setActive(true);
        refreshNeeded = true;
    }
	
	/**
	 * True if any of the five toggleable keys is locked (state 1).
	 */
	public boolean hasToggledKey() {
        return keyBig.getState() == 1
                || keySmall.getState() == 1
                || key4a.getState() == 1
                || keyA.getState() == 1
                || keyC.getState() == 1;
    }
	
	/**
	 * Delegates to copy() instead of Object.clone, so a clone is a freshly constructed keyboard
	 * that takes over the view.
	 */
	@Override
	public Object clone() {
        return copy();
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public boolean isCopyStates() {
        return copyStates;
    }

    public void setCopyStates(boolean copyStates) {
        this.copyStates = copyStates;
    }

	public CustomKeyboard copy() {
        CustomKeyboard cloneKeyboard = new CustomKeyboard(this.context, R.xml.keyboard
        );
        cloneKeyboard.bigMode = bigMode;
        cloneKeyboard.smallMode = smallMode;
        cloneKeyboard.symbolMode = symbolMode;
        cloneKeyboard.modified = modified;

        // The flags were copied directly above. Replaying the matching setter brings the copy's
        // key states and icons in line, and the order small, then big, then symbol means only one
        // setter runs.
        if (smallMode) {
        	cloneKeyboard.setSmallMode(smallMode);
        } else
        if (bigMode) {
            cloneKeyboard.setBigMode(bigMode);
        } else
        if (symbolMode) {
            cloneKeyboard.setSymbolMode(symbolMode);
        } else {
            cloneKeyboard.resetAllModes();
        }

        // toggleBack() redraws each copied state's icon without changing the state; for example, a
        // locked key shows its lock icon.
        if (isCopyStates()) {
            cloneKeyboard.key4a.setState(key4a.getState());
            cloneKeyboard.key4a.toggleBack();
            cloneKeyboard.keyBig.setState(keyBig.getState());
            cloneKeyboard.keyBig.toggleBack();
            cloneKeyboard.keyA.setState(keyA.getState());
            cloneKeyboard.keyA.toggleBack();
            cloneKeyboard.keyC.setState(keyC.getState());
            cloneKeyboard.keyC.toggleBack();
            cloneKeyboard.keySmall.setState(keySmall.getState());
            cloneKeyboard.keySmall.toggleBack();
            cloneKeyboard.setCopyStates(false);
        }
        
        // The setters raised refreshNeeded on the copy, so it is cleared here and the copy reports
        // no pending refresh.
        cloneKeyboard.setRefreshNeeded(false);
        return cloneKeyboard;
    }
}
