/*
 * Drives the SDK end to end under Robolectric and prints what its group list shows. It starts an
 * SdkServer, passes its URL through a system property, sets up the SDK and marks the terms as
 * accepted. It then calls the Unity bridge and pumps the main looper until an activity start is
 * recorded. Groups are added on the server for the signed-up user before the list activity is
 * built from that captured intent, so the list's load sees them. Results go to standard output,
 * with no assertions.
 */
package com.melvodor.libnakamap.activity.group;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.components.InterceptableViewPager;
import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.unity.NakamapBridge;
import com.melvodor.nakamap.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

// The social SDK's group list, under Robolectric as the host: `mvn -q test -Dtest=GroupListExample`.
// Unity names the account and opens the chat view; the SDK signs up on the server stand-in, opens
// the group list, loads the groups, and this prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class GroupListExample {

    @Test
    public void openChatView() throws Exception {
        SdkServer server = SdkServer.start();
        System.setProperty("nakamap.server", server.url());
        Nakamap.setup(RuntimeEnvironment.getApplication());
        // Pre-accepts the terms of use under the same session key that the invitation screen sets
        // once its terms dialog is confirmed.
        SessionStore.put("hasAcceptedTermsOfUse", Boolean.TRUE);

        NakamapBridge.NakamapSetAccountBaseName("hero");
        NakamapBridge.NakamapChatView();
        Intent intent = null;
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds. Each pass lets background work
        // progress, drains the main looper and checks whether an activity start was recorded.
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The server keys its users by uid, so the session's current user finds its server record.
        SdkServer.User hero = server.users.get(SessionStore.getCurrentUser().uid);
        server.addGroup("Guild chat", hero);
        // addGroup returns the new group, so the second one is made public in place. With one
        // private and one public group, each tab has a row.
        server.addGroup("Fan club", hero).isPublic = true;
        System.out.println("Signed up as " + hero.name + "; opening " + intent.getComponent().getShortClassName());

        // Built only after both groups exist, so the list's load returns them.
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        // Waits for up to 300 passes for a dialog to appear. idleFor moves the looper clock 10 ms
        // each time, so delayed posts also run. The dialog's text is printed at the end.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        InterceptableViewPager pager = (InterceptableViewPager) activity.findViewById(ResourceIds.getId("id", "nakamap_sample_view_pager"));
        // Pager index 1 is reported as the public tab and any other index as private.
        System.out.println("Tab shown: " + (pager.getCurrentItem() == 1 ? "public" : "private"));
        for (int tab = 0; tab < 2; tab++) {
            // Each tab's fragment is found by the tag form FragmentPagerAdapter uses,
            // "android:switcher:<pager id>:<position>". Tab 0 is read as private and tab 1 as
            // public.
            ListView list = (ListView) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView()
                    .findViewById(ResourceIds.getId("id", "nakamap_group_list_list"));
            for (int i = 0; i < list.getCount(); i++) {
                // Each row is built fresh from the adapter with no recycled view, so its text can
                // be read even if the list has laid nothing out.
                TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(ResourceIds.getId("id", "nakamap_line_0"));
                System.out.println((tab == 0 ? "private" : "public") + " group: " + name.getText());
            }
        }
        System.out.println("Dialog shown: " + ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_text"))).getText());
        server.stop();
    }
}
