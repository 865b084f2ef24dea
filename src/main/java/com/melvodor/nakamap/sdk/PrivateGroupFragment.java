package com.melvodor.nakamap.sdk;

/**
 * The group list's private tab.
 */
public final class PrivateGroupFragment extends GroupFragment {
    /**
     * The only override is the folder it reports, "private".
     */
    @Override
    protected String getFolder() {
        return "private";
    }
}
