// Stand-in for Hootsuite's nachos NachoTextView (not served by any registry): a
// MultiAutoCompleteTextView whose "chips" are shown as comma-separated text and read back
// from that text.
package com.hootsuite.nachos;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class NachoTextView extends MultiAutoCompleteTextView {

    private static final String SEPARATOR = ", ";

    public NachoTextView(Context context) {
        super(context);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setTokenizer(new CommaTokenizer());
    }

    /** Shows the given values as chips (one comma-separated entry each); null or empty clears. */
    public void setText(List<String> chipValues) {
        List<String> values = new ArrayList<>();
        if (chipValues != null) {
            for (String value : chipValues) {
                if (value != null && value.trim().length() > 0) {
                    values.add(value.trim());
                }
            }
        }
        setText(TextUtils.join(SEPARATOR, values));
    }

    /** The chips currently in the text: the comma-separated entries, trimmed, empty ones left out. */
    public List<String> getChipValues() {
        List<String> values = new ArrayList<>();
        CharSequence text = getText();
        if (text == null) {
            return values;
        }
        for (String part : text.toString().split(",")) {
            String value = part.trim();
            if (value.length() > 0) {
                values.add(value);
            }
        }
        return values;
    }
}
