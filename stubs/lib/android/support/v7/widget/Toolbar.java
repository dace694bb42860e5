// Stand-in for appcompat-v7's Toolbar (not served by any registry): the framework
// android.widget.Toolbar under the support class name, so layouts that name
// android.support.v7.widget.Toolbar inflate and activities can pass it to setActionBar().
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
