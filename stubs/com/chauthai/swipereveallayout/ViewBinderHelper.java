// Stand-in for SwipeRevealLayout's ViewBinderHelper (the library is not served here): remembers,
// by item id, whether a recycled row was open, restores that on bind, and with openOnlyOne
// closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Set<String> lockedIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layoutsById = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled layout may still be registered under the id of the row it showed before.
        String previousId = null;
        for (Map.Entry<String, SwipeRevealLayout> entry : layoutsById.entrySet()) {
            if (entry.getValue() == layout) previousId = entry.getKey();
        }
        if (previousId != null) layoutsById.remove(previousId);
        layoutsById.put(id, layout);
        layout.restoreState(openIds.contains(id));
        layout.setLockDrag(lockedIds.contains(id));
        layout.setStateChangeListener((view, opened) -> {
            if (opened) {
                if (openOnlyOne) closeOthers(id);
                openIds.add(id);
            } else {
                openIds.remove(id);
            }
        });
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(layoutsById).entrySet()) {
            if (!entry.getKey().equals(id)) entry.getValue().close(true);
        }
        openIds.clear();
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void openLayout(String id) {
        openIds.add(id);
        SwipeRevealLayout layout = layoutsById.get(id);
        if (layout != null) layout.open(true);
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layoutsById.get(id);
        if (layout != null) layout.close(true);
    }

    public void lockSwipe(String... ids) {
        for (String id : ids) {
            lockedIds.add(id);
            SwipeRevealLayout layout = layoutsById.get(id);
            if (layout != null) layout.setLockDrag(true);
        }
    }
}
