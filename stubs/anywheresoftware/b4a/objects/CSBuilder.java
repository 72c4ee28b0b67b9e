// Replacement for the Basic tool's rich-text builder (outside code): styled text over an Android
// SpannableStringBuilder. Each style call opens a style that covers the text appended until it is
// closed by Pop / PopAll.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> openSpans = new ArrayList<Object>();
    private final ArrayList<Integer> openStarts = new ArrayList<Integer>();

    /** Starts an empty text with no open style. */
    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        openSpans.clear();
        openStarts.clear();
        return this;
    }

    private CSBuilder open(Object span) {
        openSpans.add(span);
        openStarts.add(getObject().length());
        return this;
    }

    /** Text color (ARGB) until closed. */
    public CSBuilder Color(int color) {
        return open(new ForegroundColorSpan(color));
    }

    /** Typeface until closed. */
    public CSBuilder Typeface(android.graphics.Typeface typeface) {
        return open(new TypefaceSpan(typeface));
    }

    /** Text size (in dip, like a label's text size) until closed. */
    public CSBuilder Size(int size) {
        return open(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    /** Closes every open style (each covers the text appended since it was opened). */
    public CSBuilder PopAll() {
        SpannableStringBuilder sb = getObject();
        for (int i = openSpans.size() - 1; i >= 0; i--) {
            int start = openStarts.get(i);
            if (sb.length() > start)
                sb.setSpan(openSpans.get(i), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        openSpans.clear();
        openStarts.clear();
        return this;
    }
}
