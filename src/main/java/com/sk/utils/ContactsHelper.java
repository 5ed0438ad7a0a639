/*
 * Looks up one phone number for a contact id and phone type through the contacts provider.
 */
package com.sk.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactsHelper {
	public static String queryPhoneNumber(Context context, String id, int type) {
		String number = null;
		String[] selectionArgs = new String[]{String.valueOf(id), String.valueOf(type)};
		// Matches rows by contact_id and by the phone-type column data2, and reads the number from
		// data1. Only the first match is returned, or null when none matches.
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				null, "contact_id = ? and data2 = ?",
				selectionArgs, null);

		if (cursor != null) {
			try {
				int numberIndex = cursor.getColumnIndexOrThrow("data1");

				if (cursor.moveToFirst()) {
					number = cursor.getString(numberIndex);
				}
			} finally {
				// Closed in finally, so the cursor is released even if the column lookup throws.
				cursor.close();
			}
		}

		return number;
	}
}
