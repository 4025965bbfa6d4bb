// Stand-in for florent37's ExpansionLayoutCollection (expansion panel library), which no registry serves here:
// the layouts added to it open one at a time; only the members the app calls.
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayoutCollection {
    private final List<ExpansionLayout> expansions = new ArrayList<>();

    private final ExpansionLayout.Listener listener = new ExpansionLayout.Listener() {
        @Override
        public void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded) {
            if (!expanded) return;
            for (ExpansionLayout other : expansions) {
                if (other != expansionLayout && other.isExpanded()) other.collapse(true);
            }
        }
    };

    /** Adds a layout once; when it expands, the others collapse. */
    public ExpansionLayoutCollection add(ExpansionLayout expansionLayout) {
        if (!expansions.contains(expansionLayout)) {
            expansions.add(expansionLayout);
            expansionLayout.addListener(listener);
        }
        return this;
    }
}
