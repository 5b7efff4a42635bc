/*
 * Back-stack entry for one fragment inside one tab. It is identified by both ids, and equality and
 * hashing use exactly these two values, so the entry works as a map key and in list lookups.
 */
package ru.torletor.for_customers.online_store.base.flow_navigation;

public final class FragmentBackStackEntry extends TrueBackStackEntry {
    public final int fragmentId;
    public final int tabId;

    public FragmentBackStackEntry(int fragmentId, int tabId) {
        super();
        this.fragmentId = fragmentId;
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

        // Because the class is final, instanceof admits only this exact type. A TabBackStackEntry
        // with the same tab id is never equal to this entry.
        if (!(obj instanceof FragmentBackStackEntry)) {
            return false;
        }

        FragmentBackStackEntry oth = (FragmentBackStackEntry)obj;

        if (this.fragmentId != oth.fragmentId) {
            return false;
        }

        if (this.getTabId() != oth.getTabId()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The result is fragmentId times 31 plus tabId. For example, fragmentId 5 with tabId 2
        // gives 5*31+2 = 157. Overflow wraps silently, which is harmless for hashing.
        int hash = fragmentId;
        hash = hash * 31 + getTabId();
        return hash;
    }

    @Override
    public String toString() {
        return "FragmentBackStackEntry(fragmentId=" + this.fragmentId + ", tabId=" + this.getTabId() + ')';
    }
}
