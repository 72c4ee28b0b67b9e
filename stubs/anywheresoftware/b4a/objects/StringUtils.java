// Replacement for the Basic tool's string utilities (outside code): text measuring over Android's
// StaticLayout and URL encoding over java.net.URLEncoder.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.net.URLEncoder;

public class StringUtils {
    /**
     * Height in pixels of the text wrapped at the view's width (its layout width in pixels, or its
     * laid-out width), in the view's font and size, less its horizontal padding.
     */
    public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
        int width = textView.getLayoutParams() != null && textView.getLayoutParams().width > 0
                ? textView.getLayoutParams().width : textView.getWidth();
        width = Math.max(0, width - textView.getPaddingLeft() - textView.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getLineTop(layout.getLineCount());
    }

    /** Form-encodes the text ("UTF8" is read as UTF-8). */
    public String EncodeUrl(String text, String charset) {
        if (charset.equalsIgnoreCase("UTF8"))
            charset = "UTF-8";
        try {
            return URLEncoder.encode(text, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
