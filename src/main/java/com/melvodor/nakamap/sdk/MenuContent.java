package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.MainMenuPopupList;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * The rows of the group list's popup menu: the user's profile, the public group directory and
 * the settings menu.
 */
public final class MenuContent {
    private static final String[][] ITEMS = {
        {"nakamap_main_menu_icon_profile", "nakamap_main_menu_profile"},
        {"nakamap_main_menu_icon_community", "nakamap_main_menu_community"},
        {"nakamap_main_menu_icon_settings", "nakamap_main_menu_settings"},
    };

    /** icon and text resource ids of ITEMS, looked up once */
    private static int[][] ids;

    public static void preload() {
        if (ids == null) {
            ids = new int[ITEMS.length][];
            for (int i = 0; i < ITEMS.length; i++) {
                ids[i] = new int[] {
                    ResourceIds.getId("drawable", ITEMS[i][0]), ResourceIds.getId("string", ITEMS[i][1])
                };
            }
        }
    }

    public MainMenuPopupList.MenuItemAdapter createAdapter(Context context) {
        preload();
        MainMenuPopupList.MenuItemAdapter adapter = new MainMenuPopupList.MenuItemAdapter(context);
        for (int i = 0; i < ids.length; i++) {
            adapter.add(new MainMenuPopupList.MenuItem(ids[i][0], context.getString(ids[i][1]), i, false));
        }
        return adapter;
    }

    /** Opens the screen of the row at the given position. */
    public void open(Activity activity, int position) {
        switch (position) {
        case 0:
            UserInfo user = SessionStore.getCurrentUser();
            ProfileActivity.startProfileFromMenu(user, user);
            break;
        case 1:
            activity.startActivity(new Intent(activity, CommunityActivity.class));
            break;
        default:
            activity.startActivity(new Intent(activity, MenuActivity.class));
            break;
        }
    }
}
