/*
 * Back-stack entry that marks a whole tab by its id alone. Two entries are equal exactly when
 * their tab ids match.
 */
package ru.torletor.for_customers.online_store.base.flow_navigation;

public final class TabBackStackEntry extends TrueBackStackEntry {
    public final int tabId;

    public TabBackStackEntry(int tabId) {
        super();
        this.tabId = tabId;
    }

    @Override
    public int getTabId() {
        return tabId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof rejects a FragmentBackStackEntry even when its tab id matches.
        if (!(obj instanceof TabBackStackEntry)) {
            return false;
        }

        TabBackStackEntry oth = (TabBackStackEntry)obj;

        if (this.getTabId() != oth.getTabId()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The tab id itself is the hash, which stays consistent with equals comparing only that
        // id.
        return getTabId();
    }

    @Override
    public String toString() {
        return "TabBackStackEntry(tabId=" + this.getTabId() + ')';
    }
}
