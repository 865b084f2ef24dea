/*
 * Drives the public-group screens under Robolectric against an in-process SdkServer: the category
 * browser, the search within a category, and public group creation. Each test signs in as alice,
 * and bob owns the 14 seeded groups, all named "Block …": twelve in puzzle and one each in action
 * and music. The helpers wait through await until the screens show what the server sent, then tap
 * list rows by index. assertOpened checks how every flow ends: alice is a member on the server,
 * the group is cached in LocalPrefs, and the chat info screen is started with the group's gid.
 */
package com.melvodor.libnakamap.activity.community;

import static com.melvodor.nakamap.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.SearchBox;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.server.SdkServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
    /**
     * Started for each test in setUp and stopped in tearDown, so no groups or categories carry
     * over between tests.
     */
    private SdkServer server;
    private Application app;
    private SdkServer.User alice;
    private SdkServer.Group shooters;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        alice = server.addUser("alice");
        SessionStore.setCurrentUser(new UserInfo(alice.toJson(true)));
        SdkServer.User bob = server.addUser("bob");
        // Root holds Games then Music, and Games holds Puzzle then Action; the tests tap rows by
        // this order, so on the root page index 0 is Games and index 1 is Music.
        server.groupScreens.addCategory("root", "games", "Games");
        server.groupScreens.addCategory("root", "music", "Music");
        server.groupScreens.addCategory("games", "puzzle", "Puzzle");
        server.groupScreens.addCategory("games", "action", "Action");
        // Twelve puzzle groups, two more than the ten the group list loads at first, so the browse
        // test has a second page to load.
        for (int i = 1; i <= 12; i++) {
            server.groupScreens.addPublicGroup("puzzle", "Block fans " + i, bob);
        }
        // Kept because it is the only group under action and the only name matching "shoot", so
        // both flows can assert it was opened.
        shooters = server.groupScreens.addPublicGroup("action", "Block shooters", bob);
        server.groupScreens.addPublicGroup("music", "Block band", bob);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null while the page's fragment has no view yet, which lets tap keep polling instead
     * of failing; the ListView is taken to be the view's first child.
     */
    private static ListView page(CommunityActivity activity, int position) {
        View view = CommunityActivity.getPagerAdapter(activity).getPage(position).getView();
        return view == null ? null : (ListView) ((ViewGroup) view).getChildAt(0);
    }

    /** Waits for the page at position to show count rows, then taps the row at index. */
    private static void tap(final CommunityActivity activity, final int position, final int count, int index) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The checks run in order: the adapter must hold the position before getPage is
                // called, and the page must have a view before a row can be tapped.
                return CommunityActivity.getPagerAdapter(activity).getCount() > position && page(activity, position) != null
                        && CommunityActivity.CategoryFragment.getListAdapter(CommunityActivity.getPagerAdapter(activity).getPage(position)).getCount() == count;
            }
        });
        ListView list = page(activity, position);
        // No row view is passed; the position and the id are both the row index.
        list.performItemClick(null, index, index);
    }

    private String title(CommunityActivity activity) {
        // Reads the action bar text, which names the category of the page on screen.
        return ((TextView) activity.findViewById(ResourceIds.getId("id", "nakamap_action_bar_backable_content_text"))).getText().toString();
    }

    private void assertOpened(SdkServer.Group group) throws Exception {
        final SdkServer.Group g = group;
        // Any started activity will do here, because joining goes to the server first and the chat
        // screen only opens after that.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        // Membership is checked on the server's own record of the group, not in the UI.
        assertTrue(group.members.contains(alice.uid));
        assertNotNull(LocalPrefs.getGroupDetail(g.uid, alice.uid));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatGroupInfoActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group.uid, chat.getStringExtra("gid"));
    }

    @Test
    public void browsesCategoriesPageByPageLoadsMoreAndJoinsAGroup() throws Exception {
        // Root page with Games and Music: tap Games; page 1 with Puzzle and Action: tap Puzzle;
        // the pager should then move to page 2.
        final CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        tap(activity, 0, 2, 0);
        tap(activity, 1, 2, 0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return CommunityActivity.getViewPager(activity).getCurrentItem() == 2;
            }
        });
        assertEquals("Puzzle", title(activity));

        // the first page holds 10 groups; reaching the end of the list loads the other 2
        final ListView groups = page(activity, 2);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // 11 rows means the first 10 groups plus one more row.
                return groups.getAdapter().getCount() == 11;
            }
        });
        groups.setSelection(10);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Selection is set again on each poll because the count changes once more groups
                // arrive; 13 rows means all 12 groups plus the extra row.
                groups.setSelection(groups.getAdapter().getCount() - 1);
                return groups.getAdapter().getCount() == 13;
            }
        });

        // the search box opens the search within the shown category
        SearchBox searchBox = (SearchBox) activity.findViewById(ResourceIds.getId("id", "nakamap_search_box"));
        searchBox.getEditText().performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchCommunityActivity.class.getName(), search.getComponent().getClassName());
        // The extra carries the category id of the page on screen, "puzzle", not its title.
        assertEquals("puzzle", search.getStringExtra("gid"));

        // back goes up a level; a category picked there replaces the pages after it
        activity.onBackPressed();
        // Back moves from page 2 to page 1 instead of finishing the activity.
        assertEquals(1, CommunityActivity.getViewPager(activity).getCurrentItem());
        assertEquals("Games", title(activity));
        activity.onBackPressed();
        // After a second back, page 0 is on screen; tapping Music (index 1) drops the Puzzle page,
        // so the pager goes from 3 pages to 2.
        tap(activity, 0, 2, 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return CommunityActivity.getPagerAdapter(activity).getCount() == 2 && "Music".equals(title(activity));
            }
        });
        // The first back returns to page 0 and keeps the activity; only back on page 0 finishes
        // it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // a group in a list is joined and opened
        CommunityActivity second = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        tap(second, 0, 2, 0);
        // Games, then Action; page 2 then holds exactly one row, Block shooters.
        tap(second, 1, 2, 1);
        tap(second, 2, 1, 0);
        assertOpened(shooters);
    }

    @Test
    public void searchesAsYouTypeWithinTheCategoryAndOpensAResult() throws Exception {
        // The gid extra limits the search to the Games category and its subcategories.
        Intent intent = new Intent(app, SearchCommunityActivity.class).putExtra("gid", "games");
        final SearchCommunityActivity activity = Robolectric.buildActivity(SearchCommunityActivity.class, intent).setup().get();
        SearchBox searchBox = (SearchBox) activity.findViewById(ResourceIds.getId("id", "nakamap_search_box"));
        final ListView results = (ListView) activity.findViewById(ResourceIds.getId("id", "nakamap_search_friend_list"));
        searchBox.getEditText().setText("shoot");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return results.getAdapter().getCount() == 1;
            }
        });
        searchBox.getEditText().setText("block");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // 13 = the 12 puzzle groups plus Block shooters; Block band is under music and is
                // left out.
                return results.getAdapter().getCount() == 13;
            }
        });
        // The order of results is not asserted, so the row for shooters is looked up by uid.
        int index = -1;
        for (int i = 0; i < 13; i++) {
            if (SearchCommunityActivity.getAdapter(activity).getGroup(i).group.getUid().equals(shooters.uid)) {
                index = i;
            }
        }
        results.performItemClick(null, index, index);
        assertOpened(shooters);

        // started with no extras, the search covers every category
        SearchCommunityActivity all = Robolectric.buildActivity(SearchCommunityActivity.class).setup().get();
        ((SearchBox) all.findViewById(ResourceIds.getId("id", "nakamap_search_box"))).getEditText().setText("block");
        final ListView allResults = (ListView) all.findViewById(ResourceIds.getId("id", "nakamap_search_friend_list"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // 14 includes Block band from music, which the search scoped to games left out.
                return allResults.getAdapter().getCount() == 14;
            }
        });
    }

    private static ListView dialogList() {
        return (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Searches depth first in child order and returns the first ListView found, or null if the
     * tree has none.
     */
    private static View find(View view) {
        if (view instanceof ListView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void createsAPublicGroupInACategoryPickedFromTheTree() throws Exception {
        final CreateNewPublicGroupActivity activity = Robolectric.buildActivity(CreateNewPublicGroupActivity.class).setup().get();
        ((EditText) activity.findViewById(ResourceIds.getId("id", "nakamap_public_group_create_new_group_name"))).setText("Speedrunners");
        ((EditText) activity.findViewById(ResourceIds.getId("id", "nakamap_public_group_create_new_group_description"))).setText("Fast");

        // no category yet: the server refuses and the form stays
        activity.createButton.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "category required".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
        // Still the 14 groups seeded in setUp, so the refused request created nothing.
        assertEquals(14, server.groups.size());

        await(new Callable<Boolean>() {
            public Boolean call() {
                // The picker opens from categoryPath, so the test waits until it holds its first
                // level.
                return activity.categoryPath.size() == 1;
            }
        });
        activity.categoryView.performClick();
        // Two rows: Games and Music.
        assertEquals(2, dialogList().getAdapter().getCount());
        dialogList().performItemClick(null, 0, 0);
        // The dialog title joins the picker's root label and the chosen category with " / ".
        assertEquals("Public groups / Games", ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_title"))).getText().toString());
        // Row 1 at the Games level is Action, which has no subcategories, so picking it closes the
        // dialog and sets the category.
        dialogList().performItemClick(null, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Action", activity.categoryView.getText().toString());

        activity.createButton.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        SdkServer.Group created = null;
        for (SdkServer.Group group : server.groups.values()) {
            if ("Speedrunners".equals(group.name)) {
                created = group;
            }
        }
        assertNotNull(created);
        assertEquals("Fast", created.description);
        // The new group must be listed under the action category on the server.
        assertTrue(server.groupScreens.categories.get("action").groups.contains(created.uid));
        assertOpened(created);
    }
}
