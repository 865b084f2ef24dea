/*
 * A text change runs a search right away on the search screen.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.community.SearchCommunityActivity;
import com.melvodor.libnakamap.components.SearchBox;

/**
 * Searches again each time the search text changes.
 */
public final class SearchTextChangedListener implements SearchBox.OnTextChangedListener {
    private final SearchCommunityActivity activity;

    public SearchTextChangedListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text) {
        // There is no delay or merging here, so each reported change, one typed character
        // included, starts its own search with the whole text.
        activity.search(text);
    }
}
