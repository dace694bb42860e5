/*
 * Small formatting helpers for UI text: an item-count label, a relative time from a Date, and a
 * null-tolerant empty-string test.
 */
package pl.draroza.photoviewer.utils;

import android.text.format.DateUtils;

import java.util.Date;

public class TextUtils
{
	public static CharSequence formatItems(int size)
	{
		// 0 Items
		// 1 Items
		// 2 Items
		return String.format("%d Items", size);
	}

	public static CharSequence formatTimestampRelative(Date timestamp)
	{
		// Throws NullPointerException for a null timestamp. Measures relative to the current time.
		return DateUtils.getRelativeTimeSpanString(timestamp.getTime());
	}

	public static boolean isEmpty(String text)
	{
		// Delegates to Android's helper, which returns true for both null and "".
		return android.text.TextUtils.isEmpty(text);
	}
}
