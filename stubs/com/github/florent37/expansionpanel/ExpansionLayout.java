// Stand-in for florent37's ExpansionLayout (expansion panel library), which no registry serves here: a
// container that shows its content when expanded and hides it when collapsed, with the members the app calls.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {
    private boolean expanded;
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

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
        for (Listener listener : listeners) listener.onExpansionChanged(this, true);
    }

    public void collapse(boolean animated) {
        expanded = false;
        setVisibility(GONE);
        for (Listener listener : listeners) listener.onExpansionChanged(this, false);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
