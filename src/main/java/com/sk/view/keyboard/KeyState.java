/*
 * Tracks one key's state, -1 off, 0 on or 1 locked, and sets the key's icon to match when the
 * state changes through setActive or toggle. toggle() moves a toggleable key that is not off
 * between on and locked. toggleBack() redraws the icon of an off or toggleable key for its current
 * state, and setState() changes the state without redrawing.
 */
package com.sk.view.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;

import java.io.Serializable;

// states: -1 off, 0 on, 1 locked
public class KeyState implements Serializable {
	public KeyState(Context context, Keyboard.Key key, int onIcon, int offIcon, int lockIcon, boolean toggleable) {
		// reset() runs before the assignments below, so only its setState(-1) lasts.
		reset();
		
		this.context = context;
        this.key = key;
        this.onIcon = onIcon;
        this.offIcon = offIcon;
        this.lockIcon = lockIcon;
        this.toggleable = toggleable;
    }

	private int onIcon;
	private int offIcon;
    private int lockIcon;
    private boolean toggleable;
    private Context context;
    private Keyboard.Key key;
    
    private void reset() {
        context = null;
        key = null;
        setState(-1);
        toggleable = false;
    }
    
    private int state = -1;
    
    public int getState() {
		return state;
	}
    
    public void setIcon(int resId) {
        Resources r = context.getResources();
        // With the label cleared, the key draws the icon instead of text.
        key.label = null;
        key.icon = r.getDrawable(resId);
    }
    
    public void setActive(boolean active) {
        if (active) {
            setState(0);
            setIcon(this.onIcon);
        } else {
            setState(-1);
            setIcon(this.offIcon);
        }
    }
    
    public void toggle() {
        // For example, an on key toggled twice goes 0, 1, 0 and ends on the on icon. An off key
        // just shows its off icon again.
        if (getState() == -1) {
            setIcon(this.offIcon);
        } else if (toggleable) {
            if (getState() == 0) {
                setState(1);
                setIcon(this.lockIcon);
            } else {
                setState(0);
                setIcon(this.onIcon);
            }
        }
    }
    
    public void setState(int state) {
		this.state = state;
	}
    
    public void toggleBack() {
        if (getState() == -1) {
            setIcon(this.offIcon);
        } else if (toggleable) {
            if (getState() == 0) {
            	setIcon(this.onIcon);
            } else {
            	setIcon(this.lockIcon);
            }
        }
    }
    
    public boolean isOff() {
        return getState() == -1;
    }
    
    public boolean isLocked() {
        return getState() == 1;
    }
}
