/*
 * Exercises the login screen: each failed login's alert message is read and dismissed, the
 * language radio buttons switch the strings shown, and the Upgrade button's confirmation queues
 * the download task. The AsyncTask executor is replaced so that the task is captured instead of
 * run. Its fields are then read by reflection.
 */
package com.sk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.RadioButton;

import com.sk.AppTestBase;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The login screen's checks, its language choice and its Upgrade button. */
public class LoginScreenTest extends AppTestBase {

	/** Presses Login with these fields, waits for the alert (not the progress) and closes it; returns its message. */
	private String loginAlert(LoginActivity login, String url, String username, String password) {
		type(login, R.id.url, url);
		type(login, R.id.username, username);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		// A ProgressDialog is itself an AlertDialog, so the wait passes over it and stops only at
		// the message alert.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissing the alert here keeps the next call's wait from seeing this one still showing
		// as the latest dialog.
		alert.dismiss();
		return shadowOf(alert).getMessage().toString();
	}

	@Test
	public void loginChecks() {
		LoginActivity login = openLogin();
		// A username of a single space is still reported as empty.
		assertEquals(string(R.string.error_empty_username), loginAlert(login, serverUrl(), " ", AGENT_PASSWORD));
		assertEquals(string(R.string.error_empty_password), loginAlert(login, serverUrl(), AGENT, ""));
		assertEquals(string(R.string.error_empty_url), loginAlert(login, "", AGENT, AGENT_PASSWORD));
		// The wrong password and the closed account are refused by the server, and none of the
		// attempts starts another screen.
		assertEquals("Invalid username or password", loginAlert(login, serverUrl(), AGENT, "wrong"));
		assertEquals(string(R.string.error_account_closed), loginAlert(login, serverUrl(), "closed1", "pass2"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void chosenLanguageShowsScreensInThatLanguage() {
		LoginActivity login = openLogin();
		((RadioButton) login.findViewById(R.id.rd_en)).performClick();
		assertEquals("Please enter your username.", loginAlert(login, serverUrl(), "", ""));
		((RadioButton) login.findViewById(R.id.rd_zh)).performClick();
		// After switching to Chinese, the same empty-username alert comes back in Chinese.
		assertEquals("请输入用户名。", loginAlert(login, serverUrl(), "", ""));
		((RadioButton) login.findViewById(R.id.rd_en)).performClick();
		// Back in English, a valid login reaches the menu, whose title shows in English.
		submitLogin(login, AGENT, AGENT_PASSWORD);
		assertEquals("Main Menu", open(login, MenuActivity.class).getTitle().toString());
	}

	@Test
	public void upgradeOkStartsTheDownloadTask() {
		List<Runnable> queued = new ArrayList<>();
		// Runnables handed to the executor are only kept in the list and never run, so no download
		// takes place.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		LoginActivity login = openLogin();
		login.findViewById(R.id.upgrade).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.label_confirm_upgrade), shadowOf(dialog).getMessage().toString());
		// The confirmation carries only a message, with no custom view.
		assertNull(shadowOf(dialog).getView());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's posted work reach the executor.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, queued.size());
		// The queued runnable's enclosing instance is the AsyncTask. Its worker holds the
		// arguments passed to execute, and the first of these is the download address.
		Object task = ReflectionHelpers.getField(queued.get(0), "this$0");
		assertTrue(task instanceof ApkDownloadTask);
		assertSame(login, ReflectionHelpers.getField(task, "context"));
		Object[] params = ReflectionHelpers.getField(ReflectionHelpers.getField(task, "mWorker"), "mParams");
		assertEquals("https://dl.gameserver.example/app.apk", params[0]);
	}
}
