// Stand-in for florent37's ExpansionLayout (expansion panel library), which no registry serves here: a
// container that shows its content when expanded and hides it when collapsed, with the members the app calls.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {
    private boolean expanded;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animated) {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse(boolean animated) {
        expanded = false;
        setVisibility(GONE);
    }
}
