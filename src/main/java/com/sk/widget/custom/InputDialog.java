/*
 * Wraps an AlertDialog.Builder that is set up once in the private constructor. The public
 * constructors resolve the message text, and the five-argument forms add an EditText. The object
 * itself is the OK listener, so subclasses override validate to act on the entered text.
 */
package com.sk.widget.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.vboss6.R;

/**
 * A dialog with a title, a message and an optional input field. OK hands the input (null when
 * there is no field) to validate.
 */
public class InputDialog implements DialogInterface.OnClickListener {

	private AlertDialog.Builder builder;

	private EditText input;

	public InputDialog(Context context, int title, int message) {
		// Resolves the message resource id to text before the private constructor runs.
		this(context, title, context.getString(message));
	}

	public InputDialog(Context context, int title, int message, int hintRes, boolean password) {
		this(context, title, context.getString(message), hintRes, password);
	}

	public InputDialog(Context context, int title, String message, int hintRes, boolean password) {
		this(context, title, message);
		input = new EditText(context);
		input.setHint(hintRes);
		if (password) {
			// Without the flag the field keeps EditText's default input type.
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		builder.setView(input);
	}

	private InputDialog(Context context, int title, String message) {
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.alert_dialog_ok, this);
		// A null listener means Cancel only closes the dialog; validate is not called.
		builder.setNegativeButton(R.string.alert_dialog_cancel, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		validate(input == null ? null : input.getText().toString());
	}

	public boolean validate(String input) {
		return true;
	}

	/**
	 * AlertDialog.Builder.show creates and shows a new dialog on each call.
	 */
	public void show() {
		builder.show();
	}
}
