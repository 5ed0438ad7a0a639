/*
 * Static text helpers for inclusive random integers, escaping a few URL characters, literal
 * substring replacement, splitting that keeps empty fields for one-character separators, and
 * removing four fixed tags.
 */
package com.sk.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class StringUtils {
	
	private static Random random = new Random();
	
	public static int randomInt(int min, int max) {
		// Both bounds are inclusive: nextInt(max-min+1) gives 0..max-min, so randomInt(3,5)
		// returns 3, 4 or 5. max must not be below min.
		return min + random.nextInt(max-min+1);
	}
	
	public static String randomNumber(){
		return String.valueOf(randomInt(10000000,99999999));
	}
	
	/**
	 * encode string
	 */
	public static String urlEncode(String in){
        // Characters outside the switch, such as '&' or '%', are copied unchanged.
        String out = "";
        char c;
        for (int i = 0; i < in.length(); i++){
            c = in.charAt(i);
            switch(c){
                case ' ' : out += "+"; break;
                case '(' : out += "%28"; break;
                case ')' : out += "%29"; break;
                case '[' : out += "%5B"; break;
                case ']' : out += "%5D"; break;
                case '+' : out += "%2B"; break;
                case '=' : out += "%3D"; break;
                case '#' : out += "%23"; break;
                case '\n' : out += "%0A"; break;
                default : out += c; break;
            }
        }
        return out;
    }
	
	/**
	 * replace all instead of String.replaceAll which needs regular expression
	 */
	public static String replaceText(String str, String pattern, String replace) {
	    int s = 0;
	    int e = 0;
	    StringBuffer result = new StringBuffer();
	    int lp = pattern.length();

	    // The search resumes after each match, so replaced text is not scanned again:
	    // replaceText("aaa","aa","b") gives "ba".
	    while ((e = str.indexOf(pattern, s)) != -1) {
	        result.append(str.substring(s, e)).append(replace);
	        s = e + lp;
	    }
	    result.append(str.substring(s, str.length()));
	    return result.toString();
	}
	
	public static List split(String text, String separator){
		List list = new ArrayList();
		// String.split treats a separator longer than one character as a regular expression, and
		// its items are trimmed. Items from the single-character branch are not trimmed.
		if (separator.length() > 1){
			String array[] = text.split(separator);
			for (String item : array){
				list.add(item.trim());
			}
		}
		else {
			// Returning the delimiters exposes empty fields: "a,,b" gives the tokens a , , b and
			// the list [a, "", b].
			StringTokenizer tokens = new StringTokenizer(text, separator, true);
			while (tokens.hasMoreTokens()) {
				String token = tokens.nextToken();
				if (token.equals(separator)){
					list.add("");
				}
				else {
					list.add(token);
					if (tokens.hasMoreTokens()) {
		                // Consumes the separator that follows a value, so it is not counted as an
		                // empty field.
		                tokens.nextToken();
		            }
				}
			}
		}
		return list;
	}
	
	public static String stripTags(String str){
		return str.replaceAll("<r>", "").
			replaceAll("</r>", "").
			replaceAll("<w>", "").		
			replaceAll("</w>", "");
	}

	public static String toPrintText(String str){
		// After the tags are stripped, each caret and the rest of its line are removed. The
		// newline itself stays.
		return stripTags(str).replaceAll("\\^[^\n]*", "");
	}
}
