/*
 * Shows the about screen with fixed version and release date labels. The OK button goes through
 * AboutClickListener, which shows a waiting dialog and starts AboutSendTask on a worker thread.
 * That task posts to the handler field, and AboutHandler then opens MenuActivity on the thread
 * that built this activity.
 */
package com.sk.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

public class AboutActivity extends BaseActivity {
	private TextView				versionText;
	private TextView 				releaseDateText;
	private Button					okButton;
	/**
	 * Package-private so AboutSendTask can reach it through its listener's activity field.
	 */
	Handler 						handler = new AboutHandler(this);
	
	private void initViews() {
		versionText = (TextView) findViewById(R.id.textViewVersion);
		releaseDateText = (TextView) findViewById(R.id.textViewReleaseDate);
		
		versionText.setText(getResources().getString(R.string.label_version)+" : "+"8.0.17");
		releaseDateText.setText(getResources().getString(R.string.label_releaseDate)+" : "+"01/12/2018");
		
		okButton = (Button) findViewById(R.id.btn_ok);
		
		enableHomeButton();
    	
	}

	private void setupListeners() {
	    okButton.setOnClickListener(new AboutClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Setup the window
	    setContentView(R.layout.about);
	    setTitle(R.string.view_about);

	    // Init the UI
	    initViews();
	    // Must follow initViews, which assigns okButton.
	    setupListeners();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        Intent homeIntent = new Intent(AboutActivity.this, MenuActivity.class);
	        startActivity(homeIntent);
	        finish();
	        break;
	    }
	    // Returns true for every item, handled or not.
	    return true;
	}

}
