/*
 * Main menu screen. onCreate inflates the menu layout, then setupViews fills a ListView from
 * buildMenuItems, and each item carries the activity class that MenuItemClickListener opens on a
 * tap. Setup also runs ApplicationData's scrolling message as a marquee and builds a popup holding
 * the news text, then posts PopupShowRunnable to run 500 ms later. SettingMenuActivity reuses all
 * of this by overriding buildMenuItems. Pressing back asks for confirmation before logging out.
 */
package com.sk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sk.activity.about.AboutActivity;
import com.sk.activity.bet.Bet2Activity;
import com.sk.activity.bet.BetActivity;
import com.sk.activity.history.BetHistoryActivity;
import com.sk.activity.hlJackpotWinning.HLJackpotWinningActivity;
import com.sk.activity.means.MeansActivity;
import com.sk.activity.model.MenuItem;
import com.sk.activity.report.ReportActivity;
import com.sk.activity.reprint.ReprintActivity;
import com.sk.activity.result.DrawResultActivity;
import com.sk.activity.statistic.AccountStatisticResultActivity;
import com.sk.activity.statistic.BetStatisticActivity;
import com.sk.activity.transfer.TransferMemberActivity;
import com.sk.activity.voidhistory.VoidHistoryActivity;
import com.sk.activity.winning.WinningActivity;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity {
	

	LinearLayout menuLayout;
	ListView listView;

	private RelativeLayout.LayoutParams layoutParams;

	// Popup News
	private ScrollView popupScroll;
	private TextView popupText;
	PopupWindow menuPopup;
	private LinearLayout popupContent;

	// Announcement
	private TextView announcementView;

	final Activity getActivity() {
		return this;
	}

	private void setupViews() {
		listView = (ListView) findViewById(android.R.id.list);

		MenuAdapter menuAdapter = new MenuAdapter(this, this, buildMenuItems());
		listView.setAdapter(menuAdapter);

		listView.setOnItemClickListener(new MenuItemClickListener(this));

		announcementView = (TextView) findViewById(R.id.textViewAnnouncement);
		// Messages shorter than 100 characters are padded with ten leading spaces, plus trailing
		// spaces up to 90 minus the length. For example, a 30-character message becomes 10 + 30 +
		// 60 = 100 characters. From 90 to 99 characters the loop does not run, so only the leading
		// padding is added, and 100 or more characters are shown unchanged.
		String scrollingMsg = ApplicationData.getInstance().getScrollingMsg();
		StringBuffer scrollingMsgWithSpace = new StringBuffer();
		if(scrollingMsg.length()<100){
			scrollingMsgWithSpace.append("          ");
			scrollingMsgWithSpace.append(scrollingMsg);
			for(int i=0;i<(90-scrollingMsg.length());i++){
				scrollingMsgWithSpace.append(" ");
			}
			announcementView.setText(scrollingMsgWithSpace.toString());
			System.out.println("scrollingMsgWithSpace.toString() : " + scrollingMsgWithSpace.toString().length());
		} else {
			announcementView.setText(scrollingMsg);
		}

		// Marquee scrolling only runs on a single-line TextView that is selected, so these three
		// calls work together.
		announcementView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		announcementView.setSingleLine(true);
		announcementView.setSelected(true);

		menuPopup = new PopupWindow(this);

		popupContent = new LinearLayout(this);

		popupText = new TextView(this);
		menuLayout = (LinearLayout) findViewById(R.id.llMenu);
		popupScroll = new ScrollView(this);

		// Touches on the popup go to MenuDismissListener before the popup handles them.
		menuPopup.setTouchInterceptor(new MenuDismissListener(this));

		// The same fill-parent params are used twice: for the text inside the scroll view and for
		// the scroll view inside the popup content.
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		// Linear Layout Setting
		popupContent.setOrientation(LinearLayout.VERTICAL);

		// Pop up News

		popupText.setText(ApplicationData.getInstance().getNews());
		popupText.setTextColor(Color.parseColor("#FFFFFF"));

		popupText.setPadding(5, 5, 5, 5);

		popupScroll.addView(popupText, layoutParams);
		popupContent.addView(popupScroll, layoutParams);

		menuPopup.setContentView(popupContent);

		// The Handler is tied to the UI thread's looper, so PopupShowRunnable runs there 500 ms
		// after onCreate rather than during it.
		Handler handler = new Handler();
		handler.postDelayed(new PopupShowRunnable(this), 500);
	}

	/**
	 * Builds the list in display order. It starts with one buy entry per available currency, then
	 * the fixed entries, with transfer only when isAllowTransfer is true, and ends with logout and
	 * exit. A null currency list yields no buy entries.
	 */
	protected List<MenuItem> buildMenuItems() {
		List<MenuItem> menuItems = new ArrayList<MenuItem>();

		List<String> currencies = ApplicationData.getInstance()
				.getAvailableCurrencies();

		if (currencies != null) {
			for (final String currency : currencies) {
				final MenuItem menuItem = new MenuItem();
				menuItem.setExtra(currency);
				menuItem.setTitle(getResources().getString(
						R.string.menu_title_buy)
						+ " (" + currency + ")");
				menuItem.setDetail(getResources().getString(
						R.string.menu_desc_buy));
				menuItem.setIcon(R.drawable.buy);

				// The currency is kept as the item's extra and appended to the title. For example,
				// currencies [MYR, BND] give "<buy> (MYR)" opening BetActivity and then "<buy>
				// (BND)" opening Bet2Activity.
				if (currency.equals("BND")) {
					menuItem.setTargetClass(Bet2Activity.class);
				} else {
					menuItem.setTargetClass(BetActivity.class);
				}

				menuItems.add(menuItem);
			}
		}

		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_reprint), getResources().getString(
				R.string.menu_desc_reprint), R.drawable.search,
				ReprintActivity.class));
		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_voidHistory), getResources().getString(
				R.string.menu_desc_voidHistory), R.drawable.delete,
				VoidHistoryActivity.class));
		menuItems
				.add(new MenuItem(getResources()
						.getString(R.string.menu_title_betHistory), getResources()
						.getString(R.string.menu_desc_betHistory), R.drawable.means,
						BetHistoryActivity.class));

		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_report), getResources().getString(
				R.string.menu_desc_report), R.drawable.note, ReportActivity.class));
		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_winning), getResources().getString(
				R.string.menu_desc_winning), R.drawable.strike,
				WinningActivity.class));
		menuItems.add(new MenuItem(getResources().getString(
				R.string.view_hlJackpotWinning), getResources().getString(
				R.string.menu_desc_hlJackpotWinning), R.drawable.strike,
				HLJackpotWinningActivity.class));
		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_result), getResources().getString(
				R.string.menu_desc_result), R.drawable.result,
				DrawResultActivity.class));
		menuItems
				.add(new MenuItem(getResources().getString(
						R.string.menu_title_betStatistics), getResources()
						.getString(R.string.menu_desc_betStatistics),
						R.drawable.report, BetStatisticActivity.class));

		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_accountStatistics), getResources()
				.getString(R.string.menu_desc_accountStatistics),
				R.drawable.portfolio, AccountStatisticResultActivity.class));

		// Transfer is the only conditional fixed entry, so hiding it shifts the positions of every
		// later item.
		if (ApplicationData.getInstance().isAllowTransfer()) {
			menuItems.add(new MenuItem(getResources().getString(
					R.string.menu_title_transfer), getResources().getString(
					R.string.menu_desc_transfer), R.drawable.transfer,
					TransferMemberActivity.class));
		}
		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_means), getResources().getString(
				R.string.menu_desc_means), R.drawable.means, MeansActivity.class));

		// Opens SettingMenuActivity, a MenuActivity subclass with its own item list.
		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_other), getResources().getString(
				R.string.menu_desc_other), R.drawable.setting,
				SettingMenuActivity.class));

		menuItems.add(new MenuItem(getResources().getString(
				R.string.menu_title_about), getResources().getString(
				R.string.menu_desc_about), R.drawable.info, AboutActivity.class));
		
		
		menuItems.add(new MenuItem(getResources().getString(R.string.menu_title_logout),
				getResources().getString(R.string.menu_desc_logout),
				R.drawable.logout, LogoutActivity.class));

		menuItems.add(new MenuItem(getResources().getString(R.string.menu_title_exit),
				getResources().getString(R.string.menu_desc_exit),
				R.drawable.exit, ExitActivity.class));

		return menuItems;
	}

	/**
	 * Back does not close the menu directly. A confirmation dialog appears: OK logs out through
	 * LogoutClickListener, and Cancel leaves the menu as it is.
	 */
	@Override
	public void onBackPressed() {
		Log.d("TEST","Testing");
		android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(
				this);
		dialog.setTitle(this.getResources().getString(R.string.confirm_dialog_title));
		dialog.setMessage(this.getResources().getString(R.string.confirm_dialog_sure));
		// Not cancelable, so back presses and outside taps cannot dismiss it; a button must be
		// chosen.
		dialog.setCancelable(false);

		dialog.setPositiveButton(this.getResources().getString(R.string.alert_dialog_ok),
				new LogoutClickListener(this));
		dialog.setNegativeButton(this.getResources().getString(R.string.alert_dialog_cancel),
				new CancelClickListener(this));
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before setupViews, which looks up views in this layout.
		setContentView(R.layout.menu);

		setTitle(R.string.view_menu);

		setupViews();
	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
	}


}
