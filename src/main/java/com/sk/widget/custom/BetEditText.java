/*
 * EditText for one bet row that rewrites its own text as keys arrive from a CustomKeyboard.
 * applyInput routes mode keys, and digits typed while a mode key is locked, to fillAmount. There
 * getBetFormat supplies the field order and getLockedKeyCode picks the target key. Other input on
 * rows past the second switches keyboard modes by the bet number's length. previousKeyCode carries
 * state between calls.
 */
package com.sk.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.view.keyboard.CustomKeyboard;
import com.sk.view.keyboard.KeyState;

import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * One bet row: the bet number (with an optional box prefix) followed by one "#amount" field per
 * bet type, in the order of the player's bet format. With "B-S-4A-C-A", "*1234#1#2" is a box of
 * 1234 with big 1 and small 2.
 */
public class BetEditText extends EditText {

	// bet type of each mode key, indexed by key code (0 B, 1 S, 2 4A, 3 A, 5 C)
	private static final String[] BET_TYPES = { "B", "S", "4A", "A", null, "C" };
	/**
	 * The mode keys checked for a lock, in this order; 4 is skipped because it has no bet type.
	 */
	private static final int[] MODE_KEYS = { 0, 1, 2, 3, 5 };

	private int index;
	/**
	 * Key that took the previous digit, or -1 until one has; getLockedKeyCode prefers any other
	 * locked key over it.
	 */
	private int previousKeyCode = -1;
	private boolean previousKeyCodeUnselect = false;

	public BetEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setPreviousKeyCode(int previousKeyCode) {
		this.previousKeyCode = previousKeyCode;
	}

	public void setPreviousKeyCodeUnselect(boolean previousKeyCodeUnselect) {
		this.previousKeyCodeUnselect = previousKeyCodeUnselect;
	}

	/**
	 * The bet number alone: the box prefix and the amounts are dropped, e.g. "**1234#1#2" gives
	 * "1234".
	 */
	public String cleanBetCode(String code) {
		int end = code.indexOf('#');
		if (end != -1) {
			code = code.substring(0, end);
		}
		while (code.startsWith("*")) {
			code = code.substring(1);
		}
		return code;
	}

	/**
	 * Writes the row's text for a key. A mode key only gets here when it is off (ignored) or when
	 * it was locked and has just been released; then the row is given the "#" fields up to that
	 * bet type. While a mode key is locked, digits go into that bet type's field. Anything else
	 * takes newCode, and the keyboard mode follows the length of the bet number.
	 */
	public void applyInput(String oldCode, String newCode, int cursor, String keyval, CustomKeyboard kb, String userId, int keyCode) {
		String text = newCode;
		if (kb.isLetterCode(keyCode)) {
			if (kb.getKeyState(keyCode).isOff()) {
				return;
			}
			// The amount is empty, so only the "#" fields are added, built from oldCode rather
			// than newCode. E.g. "1234" with C on format "B-S-4A-C-A" gives "1234####".
			text = fillAmount(oldCode, keyCode, "", userId);
		} else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && kb.hasToggledKey()) {
			int lockedKeyCode = getLockedKeyCode(kb);
			setPreviousKeyCode(lockedKeyCode);
			text = fillAmount(oldCode, lockedKeyCode, keyval, userId);
		} else if (index != 0 && index != 1) {
			// Length of the bet number alone, e.g. "*123#5" gives 3, which turns on big mode.
			int length = cleanBetCode(text).length();
			if (length == 3) {
				if (!kb.isBigMode()) {
					kb.setBigMode(true);
				}
			} else if (length == 4) {
				if (!kb.isSmallMode()) {
					kb.setSmallMode(true);
				}
			} else if (length == 5 || length == 6) {
				if (!kb.isSymbolMode()) {
					kb.setSymbolMode(true);
				}
			} else if (kb.isBigMode() || kb.isSmallMode() || kb.isSymbolMode()) {
				kb.resetAllModes();
			}
		}
		setText(text);
	}

	/**
	 * The locked key that takes the amount: a newly locked key wins over the one that took the
	 * last digit. Every other locked key is released.
	 */
	private int getLockedKeyCode(CustomKeyboard kb) {
		int lockedKeyCode = -1;
		for (int keyCode : MODE_KEYS) {
			// A later locked key replaces the current choice only when the current one is
			// previousKeyCode. E.g. previous B (0) with B and S locked: B is taken first, then S
			// replaces it, so S gets the amount.
			if (kb.getKeyState(keyCode).isLocked() && (lockedKeyCode == -1 || lockedKeyCode == previousKeyCode)) {
				lockedKeyCode = keyCode;
			}
		}
		for (int keyCode : MODE_KEYS) {
			KeyState keyState = kb.getKeyState(keyCode);
			if (keyCode != lockedKeyCode && keyState.isLocked()) {
				// Each other locked key is set back to state 0, and setCopyStates(true) is raised
				// whenever at least one is released.
				keyState.setState(0);
				keyState.toggleBack();
				kb.setCopyStates(true);
			}
		}
		return lockedKeyCode;
	}

	/**
	 * Adds "#" fields up to the bet type's position in the bet format and appends amount to that
	 * field. With "B-S-4A-C-A", ("1234", S, "5") gives "1234##5". A bet type missing from the
	 * format leaves the code as it is.
	 */
	private String fillAmount(String code, int keyCode, String amount, String userId) {
		// A null format becomes "", which splits to one empty entry and so matches no bet type.
		String betFormat = StringUtils.defaultString(getBetFormat(userId), "");
		int position = Arrays.asList(betFormat.split("-")).indexOf(BET_TYPES[keyCode]);
		if (position == -1) {
			return code;
		}
		// The -1 limit keeps trailing empty fields, so "1234##" stays three fields and no existing
		// "#" is lost.
		String[] fields = code.split("#", -1);
		StringBuilder text = new StringBuilder(fields[0]);
		// Runs to the longer of the existing fields and the target field, so later fields survive.
		// E.g. "1234#1#2" with B and "3" gives "1234#13#2".
		for (int i = 1; i < Math.max(fields.length, position + 2); i++) {
			text.append('#');
			if (i < fields.length) {
				text.append(fields[i]);
			}
			if (i == position + 1) {
				text.append(amount);
			}
		}
		return text.toString();
	}

	/**
	 * A sub member's bet format is kept in its balance; the logged-in user, or an unknown id,
	 * uses the user's own format.
	 */
	private String getBetFormat(String userId) {
		ApplicationData data = ApplicationData.getInstance();
		List subMembers = data.getSubMembers();
		// userId must be non-null; an id equal to the logged-in user never searches the sub
		// members.
		if (!userId.equals(data.getUserId()) && subMembers != null) {
			for (SubMember subMember : (List<SubMember>) subMembers) {
				if (subMember.getMemberCode().equals(userId)) {
					return subMember.getBalance();
				}
			}
		}
		return data.getBetFormat();
	}
}
