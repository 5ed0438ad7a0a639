/*
 * Handles key-down events in a bet entry field. Digit, #, * and + keys become one character
 * inserted at the cursor into a working copy of the text. Other keys act as commands: F4 moves to
 * the next row, DEL deletes, F3 clears, BACK finishes the activity, F6 submits on a background
 * thread, F1 and F2 set a box or ibox prefix, and letter keys are checked against the keyboard.
 * The working copy goes to BetEditText.applyInput only while applyChange is true. After that the
 * keyboard may be replaced by a copy, and the cursor is moved.
 */
package com.sk.activity.bet;

import org.apache.commons.lang3.StringUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.sk.model.SelectItem;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.sk.widget.custom.BetEditText;
import com.vboss6.R;

class BetKeyListener implements View.OnKeyListener {
    final BetActivity activity;

    BetKeyListener(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        Log.d("BetActivity", "keyCode : " + keyCode);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final BetEditText betEditText = (BetEditText) v;
            // Only the selection start is used. The character is inserted there, and any selection
            // end is ignored.
            final int cursorPosition = betEditText.getSelectionStart();
            activity.currentEditText = betEditText;
            final String curCode = betEditText.getText().toString();
            // curCode stays as the text before the key and is passed to applyInput. newCode is the
            // copy that the branches below edit.
            StringBuilder newCode = new StringBuilder(StringUtils.defaultString(curCode, ""));
            // whether the resulting code is applied to the field
            boolean applyChange = true;
            // alphaOrNumber stays true only for the keys mapped to a character in keyval. Every
            // other key leaves keyval empty and goes to the command branches.
            boolean alphaOrNumber = true;
            String keyval = "";
            if (keyCode == KeyEvent.KEYCODE_0) {
                keyval = "0";
            } else {
                if (keyCode == KeyEvent.KEYCODE_1) {
                    keyval = "1";
                } else {
                    if (keyCode == KeyEvent.KEYCODE_2) {
                        keyval = "2";
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_3) {
                            keyval = "3";
                        } else {
                            if (keyCode == KeyEvent.KEYCODE_4) {
                                keyval = "4";
                            } else {
                                if (keyCode == KeyEvent.KEYCODE_5) {
                                    keyval = "5";
                                } else {
                                    if (keyCode == KeyEvent.KEYCODE_6) {
                                        keyval = "6";
                                    } else {
                                        if (keyCode == KeyEvent.KEYCODE_7) {
                                            keyval = "7";
                                        } else {
                                            if (keyCode == KeyEvent.KEYCODE_8) {
                                                keyval = "8";
                                            } else {
                                                if (keyCode == KeyEvent.KEYCODE_9) {
                                                    keyval = "9";
                                                } else {
                                                    if (keyCode == KeyEvent.KEYCODE_POUND) {
                                                        keyval = "#";
                                                    } else {
                                                        if (keyCode == KeyEvent.KEYCODE_STAR) {
                                                            keyval = "*";
                                                        } else {
                                                            if (keyCode == KeyEvent.KEYCODE_PLUS) {
                                                                keyval = "+";
                                                            } else {
                                                                alphaOrNumber = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs for every key. For command keys keyval is "", so nothing changes. For
            // example, text "123" with the cursor at 1 and key 5 gives "1523".
            newCode.insert(cursorPosition, keyval);
            // The selected user is re-read on every key. selectedUserId stays empty when nothing is
            // selected.
            activity.selectedUser = (SelectItem) activity.userSpinner.getSelectedItem();
            String selectedUserId = "";
            if (activity.selectedUser != null) {
                selectedUserId = activity.selectedUser.getId();
            }
            // Command keys that don't set applyChange to false still reach applyInput with newCode
            // unchanged. These are DEL, F3, BACK, F6, F4 on the last row, and F2 when the prefix
            // is applied.
            if (!alphaOrNumber) {
                if (keyCode == KeyEvent.KEYCODE_F4) {
                    // move focus to the next bet line
                    final int index = betEditText.getIndex();
                    // Rows run from 0 to 49. On row 49, F4 moves nothing and applyChange stays
                    // true.
                    if (index < 49) {
                        ((BetEditText) activity.editTexts.get(index + 1)).requestFocus();
                        applyChange = false;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Deletes the character before the cursor. A cursor at 0 leaves the text
                        // as it is. If the text becomes empty and the buy format isn't "#", row 0
                        // gets "D" back and row 1 gets "#" back. Other rows stay empty. For
                        // example, row 0 holding "D" with the cursor at 1 deletes to "" and then
                        // refills to "D".
                        if (!"".equals(newCode.toString())) {
                            if (cursorPosition > 0) {
                                newCode.deleteCharAt(cursorPosition - 1);
                            }
                            if ("".equals(newCode.toString())) {
                                if (!"#".equals(ApplicationData.getInstance().getBuyFormat())) {
                                    if (betEditText.getIndex() == 0) {
                                        newCode.append("D");
                                    } else {
                                        if (betEditText.getIndex() == 1) {
                                            newCode.append("#");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_F3) {
                            // clear the field
                            newCode = new StringBuilder();
                            // Clearing puts back the same default as emptying with DEL: "D" on row
                            // 0 and "#" on row 1, unless the buy format is "#".
                            if (betEditText.getIndex() == 0 && !ApplicationData.getInstance().getBuyFormat().equals("#")) {
                                newCode.append("D");
                            } else {
                                if (betEditText.getIndex() == 1 && !ApplicationData.getInstance().getBuyFormat().equals("#")) {
                                    newCode.append("#");
                                }
                            }
                        } else {
                            // applyChange stays true, so applyInput still runs with the unchanged
                            // code after finish is requested.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                activity.finish();
                            } else {
                                if (keyCode == KeyEvent.KEYCODE_F6) {
                                    // The progress dialog is shown on the UI thread. submitBet
                                    // then runs on a new thread, and SubmitBetRunnable dismisses
                                    // the dialog.
                                    ProgressUtil.show(activity, "",
                                            activity.getResources().getString(
                                                    R.string.label_waiting));
                                    new Thread(new SubmitBetRunnable(this)).start();
                                } else {
                                    if (keyCode == KeyEvent.KEYCODE_F1) {
                                        // box prefix
                                        if (activity.keyboard.keyBox.getState() != -1
                                                && betEditText.getIndex() != 0 && betEditText.getIndex() != 1) {
                                            // The box format comes from the sub-member whose id
                                            // matches the selected user, unless the selected user
                                            // is the logged-in user or has no match. In those
                                            // cases the application's box format is used. Any "**"
                                            // or "*" prefix is then removed before the new one
                                            // goes in. For example, boxBuy "*" turns "**123" into
                                            // "*123".
                                            String boxBuy = "";
                                            if (!ApplicationData.getInstance().getUserId()
                                                    .equals(selectedUserId)) {
                                                final SubMember subMember = activity.findUserByName(selectedUserId);
                                                if (subMember == null) {
                                                    boxBuy = ApplicationData
                                                            .getInstance().getBoxFormat();
                                                } else {
                                                    boxBuy = subMember.getStatus();
                                                }
                                            } else {
                                                boxBuy = ApplicationData
                                                        .getInstance().getBoxFormat();

                                            }
                                            // A null boxBuy would throw on the equals check below.
                                            System.out.println("BOX : " + boxBuy + "-");
                                            if (StringUtils.startsWith(newCode.toString(), "**")) {
                                                newCode = new StringBuilder(StringUtils.removeStart(newCode.toString(), "**"));
                                            } else {
                                                if (StringUtils.startsWith(
                                                        newCode.toString(), "*")) {
                                                    newCode = new StringBuilder(StringUtils.removeStart(newCode.toString(), "*"));
                                                }
                                            }
                                            if (boxBuy.equals("*")) {
                                                newCode.insert(0, "*");
                                            } else {
                                                newCode.insert(0, "**");
                                            }
                                        } else {
                                            applyChange = false;
                                        }
                                    } else {
                                        if (keyCode == KeyEvent.KEYCODE_F2) {
                                            // ibox prefix
                                            if (activity.keyboard.keyIbox.getState() != -1
                                                    && betEditText.getIndex() != 0
                                                    && betEditText.getIndex() != 1) {
                                                // The box format is chosen the same way as for F1,
                                                // but the prefix is the other way round. boxBuy "*"
                                                // gives "**", and any other value gives "*". For
                                                // example, boxBuy "*" turns "*123" into "**123".
                                                String boxBuy = "";
                                                if (!ApplicationData.getInstance().getUserId()
                                                        .equals(selectedUserId)) {
                                                    final SubMember subMember = activity.findUserByName(selectedUserId);
                                                    if (subMember == null) {
                                                        boxBuy = ApplicationData
                                                                .getInstance().getBoxFormat();
                                                    } else {
                                                        boxBuy = subMember
                                                                .getStatus();
                                                    }
                                                } else {
                                                    boxBuy = ApplicationData
                                                            .getInstance().getBoxFormat();
                                                }
                                                System.out.println("IBOX : " + boxBuy + "-");
                                                if (StringUtils.startsWith(
                                                        newCode.toString(), "**")) {
                                                    newCode = new StringBuilder(StringUtils.removeStart(newCode.toString(), "**"));
                                                } else {
                                                    if (StringUtils.startsWith(
                                                            newCode.toString(), "*")) {
                                                        newCode = new StringBuilder(StringUtils.removeStart(newCode.toString(), "*"));
                                                    }
                                                }
                                                if (boxBuy.equals("*")) {
                                                    newCode.insert(0, "**");
                                                } else {
                                                    newCode.insert(0, "*");
                                                }
                                                applyChange = true;
                                            } else {
                                                applyChange = false;
                                            }
                                        } else {
                                            // Letter keys are accepted only on rows 2 and later.
                                            // keyval stays "", so applyInput gets the unchanged
                                            // code together with the key code. If the key's state
                                            // is locked, the method returns at once without
                                            // touching the text or the cursor. Any other unmapped
                                            // key sets applyChange to false.
                                            if (activity.keyboard.isLetterCode(keyCode) && betEditText.getIndex() != 0 && betEditText.getIndex() != 1) {
                                                if (activity.keyboard.getKeyState(keyCode).isLocked()) {
                                                    return true;
                                                }
                                                applyChange = true;
                                            } else {
                                                applyChange = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (applyChange) {
                // If the keyboard then reports isCopyStates, it is replaced by a copy, which is
                // shown.
                betEditText.applyInput(curCode, newCode.toString(), cursorPosition, keyval, activity.keyboard, selectedUserId, keyCode);
                if ((activity.keyboard).isCopyStates()) {
                    activity.keyboard = activity.keyboard.copy();
                    activity.keyboard.showKeyboard();
                    Log.d("BetActivity", "[BetInputOnKeyListener] SHOW NEW KEYBOARD!!!!");
                }
            }
            // If the cursor was at the end of the old text, it goes to the end of the new text.
            // Otherwise F3 moves it to the end, DEL moves it one left (stopping at 0), and an
            // applied change moves it one right. For example, "1234" with the cursor at 2 and key
            // 5 leaves the cursor at 3.
            if (curCode.length() == cursorPosition) {
                betEditText.setSelection(betEditText.getText().toString().length());
            } else {
                if (keyCode == KeyEvent.KEYCODE_F3) {
                    betEditText.setSelection(betEditText.getText().length());
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (cursorPosition > 0) {
                            betEditText.setSelection(cursorPosition - 1);
                        } else {
                            betEditText.setSelection(0);
                        }
                    } else {
                        if (applyChange) {
                            betEditText.setSelection(cursorPosition + 1);
                        }
                    }
                }
            }
        }
        // Every event, key-up included, is reported as handled, so the field's own key handling
        // never runs.
        return true;
    }
}
