package com.sk.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactsHelper {
	public static String queryPhoneNumber(Context context, String id, int type) {
		String number = null;
		String[] selectionArgs = new String[]{String.valueOf(id), String.valueOf(type)};
		Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				(String[]) null, "contact_id = ? and data2 = ?",
				selectionArgs, (String) null);

		if (c != null) {
			try {
				int numberIndex = c.getColumnIndexOrThrow("data1");

				if (c.moveToFirst()) {
					number = c.getString(numberIndex);
				}
			} finally {
				c.close();
			}
		}

		return number;
	}
}
