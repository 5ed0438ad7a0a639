/*
 * Stand-in for the app's obfuscated copy of Apache commons-lang3 StringUtils:
 * only the signatures the app calls, each handing on to the real library.
 */
package a.a.a.a;

import org.apache.commons.lang3.StringUtils;

public final class c {

	private c() {
	}

	public static boolean b(CharSequence cs) {
		return StringUtils.isNotEmpty(cs);
	}

	public static boolean c(CharSequence cs) {
		return StringUtils.isBlank(cs);
	}

	public static boolean d(CharSequence cs) {
		return StringUtils.isNotBlank(cs);
	}

	public static boolean e(CharSequence cs) {
		return StringUtils.containsWhitespace(cs);
	}

	public static String a(String str) {
		return StringUtils.trim(str);
	}

	public static String a(String str, String stripChars) {
		return StringUtils.strip(str, stripChars);
	}

	public static String b(String str, String separator) {
		return StringUtils.substringBefore(str, separator);
	}

	public static String c(String str, String separator) {
		return StringUtils.substringAfter(str, separator);
	}

	public static String[] d(String str, String separatorChars) {
		return StringUtils.split(str, separatorChars);
	}

	public static String[] e(String str, String separator) {
		return StringUtils.splitByWholeSeparator(str, separator);
	}

	public static String g(String str, String remove) {
		return StringUtils.removeStart(str, remove);
	}

	public static String h(String str, String defaultStr) {
		return StringUtils.defaultString(str, defaultStr);
	}

	public static int a(CharSequence seq, CharSequence searchSeq) {
		return StringUtils.indexOf(seq, searchSeq);
	}

	public static <T extends CharSequence> T b(T str, T defaultStr) {
		return StringUtils.defaultIfBlank(str, defaultStr);
	}

	public static boolean d(CharSequence str, CharSequence prefix) {
		return StringUtils.startsWith(str, prefix);
	}

	public static boolean e(CharSequence str, CharSequence prefix) {
		return StringUtils.startsWithIgnoreCase(str, prefix);
	}

	public static boolean f(CharSequence str, CharSequence suffix) {
		return StringUtils.endsWith(str, suffix);
	}

	public static String a(String text, String[] searchList, String[] replacementList) {
		return StringUtils.replaceEach(text, searchList, replacementList);
	}
}
