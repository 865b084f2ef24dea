/*
 * Hands the loaded top-level category to the form's showCategoryLevel. callback.getContext() must
 * be the CreateNewPublicGroupActivity, or the cast fails.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;

/**
 * Fills the form's category list with the top level of the category tree.
 */
public final class CategorySelectRunnable implements Runnable {
    private final CreateNewPublicGroupActivity.CreateGroupCallback callback;
    private final SettingsModel.CategoryResponse response;

    public CategorySelectRunnable(CreateNewPublicGroupActivity.CreateGroupCallback callback, SettingsModel.CategoryResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        ((CreateNewPublicGroupActivity) callback.getContext()).showCategoryLevel(response.category, true);
    }
}
