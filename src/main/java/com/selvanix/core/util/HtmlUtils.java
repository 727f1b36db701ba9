/*
 * Converts between text and HTML. escapeHtml runs text through appendEscaped, which replaces
 * markup characters, characters outside printable ASCII and runs of spaces. stripHtml uses
 * Android's Html parser to drop tags and decode entities, and GsonUtils applies it to every
 * deserialized String.
 */
package com.selvanix.core.util;

import android.text.Html;

public class HtmlUtils {

	public static String escapeHtml(CharSequence text) {
		StringBuilder out = new StringBuilder();
		// text must be non-null, since its length is read first.
		appendEscaped(out, text, 0, text.length());
		return out.toString();
	}

	public static String stripHtml(String src) {
		String ret;

		try {
			src = src.replaceAll("", "");
			// fromHtml returns styled text, and toString keeps only its characters, dropping the
			// markup.
			ret = Html.fromHtml(src).toString();
		} catch (RuntimeException e) {
			// If parsing throws, the input after the replaceAll step is returned as is.
			ret = src;
			e.printStackTrace();
		}

		return ret;
	}

	private static void appendEscaped(StringBuilder out, CharSequence text, int start, int end) {
		for (int i = start; i < end; i++) {
			char c = text.charAt(i);

			if (c == '<') {
				out.append("");
			} else if (c == '>') {
				out.append("");
			} else if (c == '&') {
				out.append("");
			} else if (c > 0x7E || c < ' ') {
				out.append("" + ((int) c) + "");
			} else if (c == ' ') {
				// In a run of spaces every space but the last gets the replacement and the last
				// stays a literal space: three spaces yield two replacements and one ' '.
				while (i + 1 < end && text.charAt(i + 1) == ' ') {
					out.append("");
					i++;
				}

				out.append(' ');
			} else {
				out.append(c);
			}
		}
	}
}
