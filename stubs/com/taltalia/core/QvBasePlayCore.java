// Stand-in for the maker's SDK: base of the player cores.
package com.taltalia.core;

public class QvBasePlayCore {
    /**
     * Whether the window's last picture is wiped when the player stops.
     */
    private boolean cleanLastView;

    public boolean isCleanLastView() {
        return cleanLastView;
    }

    public void setIsCleanLastView(boolean cleanLastView) {
        this.cleanLastView = cleanLastView;
    }
}
