/*
 * Builds a SpannableString in which every non-overlapping occurrence of a keyword gets a
 * foreground color. Null or empty text yields an empty span-free string.
 */
package app.telemetry;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public final class HighlightHelper {
    public static final HighlightHelper instance = new HighlightHelper();

    // Colors every occurrence of the keyword in the text
    private final void highlightAll(final SpannableString spannableString, final String keyword, final int color) {
        CharSequence text = (CharSequence) spannableString;
        // Both the text and the keyword must be non-empty. An empty keyword would match at the
        // same index forever, because end would equal index.
        if (text.length() == 0 ^ true ? keyword.length() != 0 : false) {
            int index = 0;
            // Each search resumes at the end of the previous match, so matches never overlap.
            // Keyword "aa" in "aaaa" colors 0–2 and 2–4, and in "aaa" only 0–2.
            while (StringUtils3.indexOf(text, keyword, index, false, 4, null) != -1) {
                index = StringUtils3.indexOf(text, keyword, index, false, 4, null);
                int end = keyword.length() + index;
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the span's start
                // joins the span, and text inserted at its end does not.
                spannableString.setSpan(new ForegroundColorSpan(color), index, end, 17);
                index = end;
            }
        }
    }

    private HighlightHelper() {
    }

    public final SpannableString highlight(String text, String keyword, int color) {
        // Only the keyword must be non-null; a null text is accepted and handled below.
        Preconditions2.checkParameterIsNotNull(keyword, StringDecryptor.decode(""));
        SpannableString result;
        if (text == null ? true : text.length() == 0) {
            result = (SpannableString) (new SpannableString((CharSequence) ""));
        } else {
            result = new SpannableString((CharSequence) text);
            highlightAll(result, keyword, color);
        }

        return result;
    }
}
