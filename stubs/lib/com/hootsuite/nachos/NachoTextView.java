// Stand-in for Hootsuite's nachos NachoTextView (not served by any registry): a
// MultiAutoCompleteTextView whose "chips" are shown as comma-separated text.
package com.hootsuite.nachos;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import java.util.List;

public class NachoTextView extends MultiAutoCompleteTextView {

    public NachoTextView(Context context) {
        super(context);
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(List<String> chipValues) {
        setText(TextUtils.join(", ", chipValues));
    }
}
