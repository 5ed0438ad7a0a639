/*
 * Screen for choosing the printer font size. onCreate inflates the layout, and initViews
 * preselects the radio button for the stored font type. initViews also wires the submit button to
 * FontSubmitListener, which calls saveFontType. The options menu holds one submenu with a single
 * item that opens MenuActivity, and the hardware menu key opens that submenu directly.
 */
package com.sk.activity.printer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

public class PrinterFontActivity extends BaseActivity {

	RadioGroup fontRadioGroup;
	private Button submitButton;

	/**
	 * Writes to the same preferences file the printer adapter uses and mirrors the value into the
	 * ApplicationData singleton, which initViews reads back.
	 */
	void saveFontType(int fontType) {
		SharedPreferences.Editor editor = getSharedPreferences("vboss_1.0.0", MODE_PRIVATE).edit();
		editor.putInt("printerFontType", fontType);
		editor.commit();
		ApplicationData.getInstance().setPrinterFontType(fontType);
		
	}


	private void initViews() {
		fontRadioGroup = (RadioGroup)findViewById(R.id.rdg_font);
		int fontType = ApplicationData.getInstance().getPrinterFontType();
		// Types 0, 1 and 2 map to normal, double and super double; any other value leaves no
		// button checked.
		if (fontType == 0)
			fontRadioGroup.check(R.id.rd_normal);
		else if (fontType == 1)
			fontRadioGroup.check(R.id.rd_double);
		else if (fontType == 2)
			fontRadioGroup.check(R.id.rd_super_double);
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new FontSubmitListener(this));
		enableHomeButton();


	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_font_setting);
		setTitle(R.string.view_printerFont_setting);
		initViews();

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		SubMenu sub = menu.addSubMenu(Menu.NONE, 0, 0, getResources().getString(R.string.menu_title_exit));

		MenuItem item = sub.add(Menu.NONE, 1, 1, getResources().getString(R.string.menu_menu));
		item.setIcon(R.drawable.menu);

		configureSubMenu(sub);
		// menu is stored so that onKeyUp can trigger the submenu, whose id is 0, when the menu key
		// is released.
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			menu.performIdentifierAction(0, 0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;
		case 1:
			Intent intent = new Intent(PrinterFontActivity.this, MenuActivity.class);
			startActivity(intent);
			finish();
			break;
		}
		// Returns true for every item, including ids not handled above.
		return true;

	}
}
