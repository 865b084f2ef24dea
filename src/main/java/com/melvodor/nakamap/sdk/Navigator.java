package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an SDK screen from a Bundle whose "path" names it: "/profile" opens the profile screen,
 * "/chat" the group (chat) screen for the Bundle's "gid". The whole Bundle goes along as the
 * screen's extras. Other paths open nothing.
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * args must not be null. A missing or unknown "path" returns before anything is started.
     */
    public static void open(Bundle args) {
        String path = args.getString("path");
        String screen;
        if ("/profile".equals(path)) {
            screen = "com.melvodor.libnakamap.activity.profile.ProfileActivity";
        } else if ("/chat".equals(path)) {
            screen = "com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity";
        } else {
            return;
        }
        Context context = Nakamap.sharedClient().getContext();
        Intent intent = new Intent();
        intent.setClassName(context, screen);
        intent.putExtras(args);
        // The context comes from the shared client and need not be an Activity. Starting an
        // activity from such a context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
