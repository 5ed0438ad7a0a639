/*
 * Fixed table of the fifty entry text-view resource ids, kept in order from entry1 to entry50.
 * Position i holds entry i+1, so callers can walk the views by index.
 */
package com.sk.utils;

import com.vboss6.R;

public class EntryViewIds {
	private static final int[] entryViewIds = new int[]{
			R.id.txt_entry1,R.id.txt_entry2,R.id.txt_entry3,R.id.txt_entry4,R.id.txt_entry5,
			R.id.txt_entry6,R.id.txt_entry7,R.id.txt_entry8,R.id.txt_entry9,R.id.txt_entry10,
			R.id.txt_entry11,R.id.txt_entry12,R.id.txt_entry13,R.id.txt_entry14,R.id.txt_entry15,
			R.id.txt_entry16,R.id.txt_entry17,R.id.txt_entry18,R.id.txt_entry19,R.id.txt_entry20,
			R.id.txt_entry21,R.id.txt_entry22,R.id.txt_entry23,R.id.txt_entry24,R.id.txt_entry25,
			R.id.txt_entry26,R.id.txt_entry27,R.id.txt_entry28,R.id.txt_entry29,R.id.txt_entry30,
			R.id.txt_entry31,R.id.txt_entry32,R.id.txt_entry33,R.id.txt_entry34,R.id.txt_entry35,
			R.id.txt_entry36,R.id.txt_entry37,R.id.txt_entry38,R.id.txt_entry39,R.id.txt_entry40,
			R.id.txt_entry41,R.id.txt_entry42,R.id.txt_entry43,R.id.txt_entry44,R.id.txt_entry45,
			R.id.txt_entry46,R.id.txt_entry47,R.id.txt_entry48,R.id.txt_entry49,R.id.txt_entry50
			};
	/**
	 * Returns the shared array itself rather than a copy, so a caller that writes into it changes
	 * the table for all callers.
	 */
	public static int[] getEntryViewIds(){
		return entryViewIds;
	}
}
