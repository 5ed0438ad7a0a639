/*
 * Base for Robolectric tests that run the app against a StubServer started before each test and
 * stopped after it. Helpers log in through the real login screen, build each next activity from
 * the Intent the app recorded, and poll the main looper. Polling lets results posted by the app's
 * worker threads be handled before assertions.
 */
package com.sk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sk.activity.MenuActivity;
import com.sk.activity.login.LoginActivity;
import com.sk.activity.model.MenuItem;
import com.vboss6.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Starts the stand-in server for each test and drives the app's screens from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String AGENT = "agent1";
	protected static final String AGENT_PASSWORD = "pass1";

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Started anew for each test; port() reports where it listens.
		server = StubServer.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected String serverUrl() {
		return "127.0.0.1:" + server.port();
	}

	protected LoginActivity openLogin() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types the URL, username and password on the login screen and presses Login. */
	protected void submitLogin(LoginActivity login, String username, String password) {
		type(login, R.id.url, serverUrl());
		type(login, R.id.username, username);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
	}

	/** Logs in as the agent and returns the main menu that opens. */
	protected MenuActivity loginToMenu() {
		LoginActivity login = openLogin();
		submitLogin(login, AGENT, AGENT_PASSWORD);
		// Fails the test if login leads anywhere but MenuActivity, or if nothing starts within the
		// waitUntil limit.
		return open(login, MenuActivity.class);
	}

	/** Waits for {@code from} to start an activity of the given class, then creates it. */
	protected <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = waitForStarted(from);
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + " instead of " + type.getName());
		}
		// The recorded Intent is passed on so the new activity sees its extras.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the main menu's Buy entry for this currency and returns the bet screen. */
	protected <T extends Activity> T buy(MenuActivity menu, String currency, Class<T> type) {
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches by title suffix, e.g. "BND" matches a title ending in "(BND)".
			if (((MenuItem) list.getAdapter().getItem(i)).getTitle().endsWith("(" + currency + ")")) {
				list.performItemClick(null, i, i);
				return open(menu, type);
			}
		}
		throw new AssertionError("no Buy entry for " + currency);
	}

	protected Intent waitForStarted(Activity from) {
		Intent[] started = new Intent[1];
		// The lambda stores the Intent in a one-slot array because a captured local must be
		// effectively final; getNextStartedActivity also removes it from the record.
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/**
	 * Clicks the button and returns the activity it starts for a result from the app's worker
	 * thread, once its request code is recorded too.
	 */
	protected Intent clickForResult(Activity from, int button) {
		ShadowActivity shadow = shadowOf(from);
		// Drains earlier starts from both records, so the wait below sees only what this click
		// starts.
		while (shadow.getNextStartedActivityForResult() != null || shadow.getNextStartedActivity() != null) {
			// earlier starts
		}
		from.findViewById(button).performClick();
		waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
		// The same start is also recorded as a plain start; taking it here keeps a later
		// waitForStarted from returning it.
		shadow.getNextStartedActivity();
		return shadow.getNextStartedActivityForResult().intent;
	}

	protected static void type(Activity activity, int id, String text) {
		EditText field = (EditText) activity.findViewById(id);
		assertNotNull(field);
		field.setText(text);
	}

	/** Runs the main looper until the condition holds, for the app's worker threads to report. */
	protected static void waitUntil(BooleanSupplier condition) {
		// Gives up after 15000 ms, polling every 20 ms; fail throws, so the loop ends there.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs the messages posted to the main thread since the last pass, including those
			// from worker threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for an alert dialog to show and returns its message. */
	protected static String waitForAlert() {
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Waits for an alert (not the waiting dialog), returns its message and closes it. */
	protected static String alert() {
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissed so a later alert or waitForAlert call, which needs a showing dialog, waits for
		// a new one.
		dialog.dismiss();
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
