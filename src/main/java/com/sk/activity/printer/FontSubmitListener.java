/*
 * Submit handler that stores the font choice as the checked radio button's position among the
 * group's children, then confirms the save with a toast.
 */
package com.sk.activity.printer;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.vboss6.R;

class FontSubmitListener implements View.OnClickListener {
    final PrinterFontActivity activity;

    FontSubmitListener(PrinterFontActivity printerFontActivity) {
        activity = printerFontActivity;
    }
    
    public void onClick(View view) {
        View radioButton = activity.findViewById(activity.fontRadioGroup.getCheckedRadioButtonId());
        // With nothing checked, the id is -1, the lookup yields null and indexOfChild returns -1,
        // which is then saved.
        int index = activity.fontRadioGroup.indexOfChild(radioButton);
        activity.saveFontType(index);
        
        Log.d("PrinterFontActivity", "selectedIndex : "+index);
        Toast.makeText(this.activity,
                R.string.message_printer_font_saved, Toast.LENGTH_SHORT).show();

    }
}
