/*
 * Resolves the app's launch intent the way a launcher would, starts that activity under
 * Robolectric, and asserts it is the login screen with username, password, PIN and URL fields. It
 * then prints the title and a walk of the visible view tree to standard output, listing fields
 * with their resource names, buttons and non-empty text.
 */
package com.sk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.vboss6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does and prints what the login screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensLoginScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.vboss6");
		assertNotNull(launch);
		// The component is loaded by the name in the launch intent, so the test follows the
		// manifest rather than naming LoginActivity directly.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(LoginActivity.class, activity.getClass());
		for (int id : new int[] { R.id.username, R.id.password, R.id.pin, R.id.url }) {
			assertNotNull(activity.findViewById(id));
		}
		System.out.println("Screen: " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An invisible view returns before the recursion, so its whole subtree is left out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText and Button both extend TextView, so they are tested first; plain text views
		// with no text print nothing. The indent is passed down unchanged, so the output is flat.
		if (view instanceof EditText) {
			System.out.println(indent + "field " + view.getResources().getResourceEntryName(view.getId())
					+ ": \"" + ((EditText) view).getText() + "\"");
		} else if (view instanceof Button) {
			System.out.println(indent + "button: " + ((Button) view).getText());
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(indent + "text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
