/*
 * Checks moving credit from the agent to a member. openMember logs in, waits for the two-member
 * list and picks a row; transfer fills amount and password and submits. The tests check the
 * balance shown and the one stored on the stub server, and the input alerts. They also check the
 * running balance over two transfers, and that a rebuilt cached list fills and closes its dialog.
 */
package com.sk.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.SettingsTestBase;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TransferTest extends SettingsTestBase {

	private TransferActivity openMember(int row) {
		TransferMemberActivity members = pickMenu(loginToMenu(), R.string.menu_title_transfer, TransferMemberActivity.class);
		ListView list = (ListView) members.findViewById(android.R.id.list);
		// The list fills later; the test waits for both seeded members before reading row 0.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// A row reads as the name, then the balance with thousands grouping and two decimals.
		assertEquals("member1 - 1,000.00", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// Two rows in the list: row 0 is member1 and row 1 is member2.
		return pickRow(members, 2, row, TransferActivity.class);
	}

	private void transfer(TransferActivity screen, String amount) {
		type(screen, R.id.txt_amount, amount);
		type(screen, R.id.txt_password, AGENT_PASSWORD);
		clickForToast(screen, R.id.btn_submit, R.string.message_transfer_saved);
	}

	@Test
	public void transferAddsTheAmountToTheMembersBalance() {
		TransferActivity screen = openMember(1);
		assertEquals("member2", label(screen, R.id.txt_username));
		assertEquals("250.50", label(screen, R.id.txt_balance));
		transfer(screen, "100");
		// 250.50 + 100 = 350.50. The stored value must also have scale 2, since BigDecimal.equals
		// compares scale.
		assertEquals("350.50", label(screen, R.id.txt_balance));
		assertEquals(new BigDecimal("350.50"), server.state().agent(AGENT).subMembers.get(1).balance);
	}

	@Test
	public void checksAmountAndPassword() {
		TransferActivity screen = openMember(0);
		// The checks run in order: the empty amount first, then "12a" as not a number, and only
		// then the password.
		assertEquals(string(R.string.error_empty_amount), alertAfterClick(screen, R.id.btn_submit));
		type(screen, R.id.txt_amount, "12a");
		assertEquals(string(R.string.error_invalid_amount), alertAfterClick(screen, R.id.btn_submit));
		type(screen, R.id.txt_amount, "12");
		type(screen, R.id.txt_password, "wrong");
		assertEquals(string(R.string.error_invalid_password), alertAfterClick(screen, R.id.btn_submit));
		// None of these submits changed member1's 1000.00.
		assertEquals(new BigDecimal("1000.00"), server.state().agent(AGENT).subMembers.get(0).balance);
	}

	@Test
	public void secondTransferShowsTheRunningBalance() {
		TransferActivity screen = openMember(0);
		transfer(screen, "100");
		transfer(screen, "50.25");
		// 1000.00 + 100 + 50.25 = 1150.25, so the second transfer adds to the already updated
		// balance.
		assertEquals("1150.25", label(screen, R.id.txt_balance));
	}

	@Test
	public void cachedListIsSetOnTheUiThread() {
		TransferActivity screen = openMember(0);
		screen.onBackPressed();
		Intent intent = waitForStarted(screen);
		TransferMemberActivity cached;
		// the cached list's loader waits for ApplicationData until the screen is shown and laid out
		synchronized (ApplicationData.class) {
			// Built from the intent the back press started, so the new screen gets the same extras
			// as that launch.
			cached = Robolectric.buildActivity(TransferMemberActivity.class, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = (ListView) cached.findViewById(android.R.id.list);
		// Passes only once the cached data reaches the adapter and the dialog is closed, which
		// needs the loader's result back on the main thread.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
				&& !ShadowDialog.getLatestDialog().isShowing());
	}
}
