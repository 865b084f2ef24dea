/*
 * Robolectric tests that build the library's dialogs, checkbox, tabs, popup menu rows, pull-down
 * header, action bar and list rows inside a freshly set-up activity, then check the views they
 * show and the callbacks they fire. Child views are looked up by resource ids resolved by name at
 * run time. Listeners made by recorder append a label to the shared calls list, so one assertion
 * on that list checks both which callbacks ran and in what order. JUnit makes a new instance of
 * the class for each test method, so calls starts empty in every test.
 */
package com.melvodor.libnakamap.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.nakamap.sdk.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private Activity activity;
    /**
     * Filled only by recorder listeners, in click order; tests compare it with an expected
     * sequence of labels.
     */
    private final List<Object> calls = new ArrayList<Object>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs shown later and
        // content views set later have a live window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The listener ignores the clicked view and records just its label, so several buttons can
     * share one list and still be told apart.
     */
    private View.OnClickListener recorder(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add(name);
            }
        };
    }

    private static View find(View root, String id) {
        // The id is resolved by type "id" and the given name, then searched for in root and its
        // descendants; findViewById gives null when no such view is there.
        return root.findViewById(ResourceIds.getId("id", id));
    }

    @Test
    public void textDialogShowsItsTitleTextAndButtons() {
        // The message given to the factory becomes the content text; the title and buttons are
        // added afterwards through setters.
        CustomDialog dialog = CustomDialog.createTextDialog(activity, "Leave the group?");
        dialog.setTitleText("Leave");
        dialog.setNegativeButton("Cancel", recorder("negative"));
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals("Leave the group?", ((TextView) find(root, "nakamap_custom_dialog_content_text")).getText().toString());
        assertEquals(View.VISIBLE, find(root, "nakamap_custom_dialog_title_area").getVisibility());
        assertEquals("Leave", ((TextView) find(root, "nakamap_custom_dialog_title")).getText().toString());
        Button negative = (Button) find(root, "nakamap_custom_dialog_footer_negative_button");
        Button positive = (Button) find(root, "nakamap_custom_dialog_footer_positive_button");
        // The divider that sits between the two footer buttons.
        View split = find(root, "nakamap_custom_dialog_footer_button_split");
        // One button: no split line, the other button stays hidden.
        assertEquals(View.GONE, positive.getVisibility());
        assertEquals(View.GONE, split.getVisibility());
        // The dialog is already showing, so this setter must update the live footer: the split
        // line turns visible and the positive button gets its label.
        dialog.setPositiveButton("OK", recorder("positive"));
        assertEquals(View.VISIBLE, split.getVisibility());
        assertEquals("OK", positive.getText().toString());
        // Positive is clicked first, so calls must read positive then negative; listeners wired to
        // the wrong buttons would swap the order.
        positive.performClick();
        negative.performClick();
        assertEquals(Arrays.asList("positive", "negative"), calls);
        // hideFooter hides the whole footer container, not just its buttons.
        dialog.hideFooter();
        assertEquals(View.GONE, find(root, "nakamap_custom_dialog_footer_view").getVisibility());
    }

    @Test
    public void listDialogShowsItsItemsAndReportsTheClickedOne() {
        final List<Integer> clicked = new ArrayList<Integer>();
        // Items are plain strings; the listener gets the position of the clicked item.
        CustomDialog dialog = CustomDialog.createListDialog(activity, Arrays.asList("Camera", "Gallery"),
            new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    clicked.add(position);
                }
            });
        dialog.show();
        // The list is taken as the second child (index 1) of the dialog root, so this lookup
        // depends on the root's child order.
        ListView list = (ListView) ((ViewGroup) find(dialog.getWindow().getDecorView(), "nakamap_custom_dialog_root")).getChildAt(1);
        // A null convertView makes the adapter build a new row for position 1.
        ListRow row = (ListRow) list.getAdapter().getView(1, null, list);
        assertEquals("Gallery", ((TextView) find(row, "nakamap_line_0")).getText().toString());
        // For plain string items, column 0 of the row is GONE.
        assertEquals(View.GONE, row.getComponent(0).getVisibility());
        // A recycled row is rebound, not rebuilt.
        assertSame(row, list.getAdapter().getView(0, row, list));
        // The same row now shows "Camera", so rebinding replaces the text rather than adding to
        // it.
        assertEquals("Camera", ((TextView) find(row, "nakamap_line_0")).getText().toString());
        // performItemClick goes through the list's item click listener; the recorded list shows it
        // received position 1 and nothing else.
        list.performItemClick(row, 1, 1);
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void editTextDialogReadsWhatWasTyped() {
        // Hint "Reason" and starting text "spam"; the content is built alone and then handed to
        // the dialog constructor.
        CustomDialog.EditTextContent content = new CustomDialog.EditTextContent(activity, "Reason", "spam", false);
        CustomDialog dialog = new CustomDialog(activity, content);
        dialog.setPositiveButton("Send", recorder("send"));
        dialog.show();
        // The edit field is found within the content view itself, not through the dialog window.
        TextView edit = (TextView) find(content, "nakamap_custom_dialog_content_edittext");
        assertEquals("Reason", edit.getHint().toString());
        // getText reads the field each time it is called: first the starting text, then whatever
        // setText put there.
        assertEquals("spam", content.getText());
        edit.setText("abuse");
        assertEquals("abuse", content.getText());
        CustomDialog.EditTextContent empty = new CustomDialog.EditTextContent(activity, null, null, true);
        // With null hint and null text, getText gives an empty string rather than null.
        assertEquals("", empty.getText());
    }

    @Test
    public void customCheckboxTogglesOnClickAndKeepsNoSavedState() {
        CustomCheckbox box = new CustomCheckbox(activity);
        // A new checkbox starts unchecked; a click flips it and setChecked sets it directly.
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(box.isChecked());
        box.setChecked(false);
        assertFalse(box.isChecked());
        // With saving off, the framework stores no instance state for this view when the activity
        // is recreated.
        assertFalse(box.isSaveEnabled());
    }

    @Test
    public void fixedTabSelectionMovesTheIndicatorAndTellsTheListener() {
        // Tab titles come from a string array passed as an attribute; two children means one tab
        // view per array entry.
        FixedTab tab = new FixedTab(activity, Robolectric.buildAttributeSet()
            .addAttribute(ResourceIds.getId("attr", "nakamap_titles"), "@array/nakamap_group_list_tabs").build());
        assertEquals(2, tab.getChildCount());
        // The default listener takes a change without a listener set.
        tab.setPosition(0);
        final List<Integer> positions = new ArrayList<Integer>();
        tab.setOnPositionChangeListener(new FixedTab.PositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                positions.add(position);
            }
        });
        // The second click on the already selected tab adds nothing, so only a real change of
        // position notifies the listener.
        tab.getChildAt(1).performClick();
        tab.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), positions);
        View indicator0 = find(tab.getChildAt(0), "nakamap_fixed_tab_element_position");
        View indicator1 = find(tab.getChildAt(1), "nakamap_fixed_tab_element_position");
        // The unselected tab's indicator is INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, indicator0.getVisibility());
        assertEquals(View.VISIBLE, indicator1.getVisibility());
        TextView title1 = (TextView) find(tab.getChildAt(1), "nakamap_fixed_tab_element_title");
        // The selected title is drawn in the white text color.
        assertEquals(activity.getResources().getColor(ResourceIds.getId("color", "nakamap_text_white")), title1.getCurrentTextColor());
        // Child 1 shows the public tab string, so children follow the order of the title array.
        assertEquals(activity.getString(ResourceIds.getId("string", "nakamap_group_list_tab_public")), title1.getText().toString());
    }

    @Test
    public void mainMenuPopupListBindsItsItemsAndChecksItsIcon() {
        // Items are added one by one; the last MenuItem argument decides whether column 2 (the
        // badge) is shown.
        MainMenuPopupList.MenuItemAdapter adapter = new MainMenuPopupList.MenuItemAdapter(activity);
        int icon = ResourceIds.getId("drawable", "nakamap_line_gray");
        adapter.add(new MainMenuPopupList.MenuItem(icon, "Profile", 0, true));
        adapter.add(new MainMenuPopupList.MenuItem(icon, "Settings", 1, false));
        // A null convertView makes the adapter inflate a new row; a null parent is enough here.
        ListRow row = (ListRow) adapter.getView(0, null, null);
        assertEquals("Profile", ((TextView) find(row, "nakamap_line_0")).getText().toString());
        assertEquals(View.VISIBLE, row.getComponent(2).getVisibility());
        // The same dimension serves as the icon column's left margin and the badge column's right
        // margin.
        int margin = activity.getResources().getDimensionPixelSize(ResourceIds.getId("dimen", "nakamap_main_menu_popup_icon_left_margin"));
        assertEquals(margin, ((LinearLayout.LayoutParams) row.getColumnFrame(0).getLayoutParams()).leftMargin);
        assertEquals(margin, ((LinearLayout.LayoutParams) row.getColumnFrame(2).getLayoutParams()).rightMargin);
        // The badge column keeps its room when the badge is off.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("Settings", ((TextView) find(row, "nakamap_line_0")).getText().toString());
        // The badge is INVISIBLE rather than GONE, so column 2 keeps its width and the text column
        // does not shift between items.
        assertEquals(View.INVISIBLE, row.getComponent(2).getVisibility());

        // Column 0 of a menu row is a CheckableIcon; toggle flips its checked state.
        MainMenuPopupList.CheckableIcon checkable = (MainMenuPopupList.CheckableIcon) row.getComponent(0);
        checkable.toggle();
        assertTrue(checkable.isChecked());
        // Checked must appear in the drawable state as state_checked so a state-list drawable can
        // draw it; the second toggle removes it again.
        assertTrue(hasState(checkable.getDrawableState(), android.R.attr.state_checked));
        checkable.toggle();
        assertFalse(hasState(checkable.getDrawableState(), android.R.attr.state_checked));
    }

    /**
     * Linear scan that returns true on the first match; an empty array gives false.
     */
    private static boolean hasState(int[] states, int state) {
        for (int s : states) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pullDownComponentShowsItsUpdateText() {
        // The update label starts out as the pull-down-to-update string.
        PullDownOverScrollComponent component = new PullDownOverScrollComponent(activity);
        assertEquals(activity.getString(ResourceIds.getId("string", "nakamap_pull_down_to_update")),
            component.getUpdateTextView().getText().toString());
    }

    @Test
    public void actionBarBackButtonAndAddedButtons() {
        // Built with no attributes; setContentView attaches the bar to the activity's window.
        ActionBar bar = new ActionBar(activity, null);
        activity.setContentView(bar);
        // With no child given, the bar's content is a BackableContent.
        ActionBar.BackableContent content = (ActionBar.BackableContent) bar.getContent();
        // setText takes a string resource id; the assertion below expects that id's resolved text.
        content.setText(ResourceIds.getId("string", "nakamap_search"));
        content.setOnBackButtonClickListener(recorder("back"));
        // The back click is recorded first, so "back" must lead the calls list.
        find(bar, "nakamap_action_bar_backable_content_back_button").performClick();
        assertEquals("Search", ((TextView) find(bar, "nakamap_action_bar_backable_content_text")).getText().toString());

        ActionBar.Button edit = new ActionBar.Button(activity);
        edit.setIconImage(ResourceIds.getId("drawable", "nakamap_ico_new"));
        edit.setOnClickListener(recorder("edit"));
        // addButton and putButton with the key "menu" both place a button in the button area,
        // giving two children.
        bar.addButton(edit);
        bar.putButton("menu", new ActionBar.Button(activity));
        bar.updateButton("menu");
        ViewGroup buttons = (ViewGroup) find(bar, "nakamap_action_bar_button_area");
        assertEquals(2, buttons.getChildCount());
        // Child 0 is the button added first, so buttons appear in the order they were added.
        buttons.getChildAt(0).performClick();
        assertEquals(Arrays.asList("back", "edit"), calls);
        // clearButtons removes every button, including the one stored under a key.
        bar.clearButtons();
        assertEquals(0, buttons.getChildCount());

        // A content given in the layout (a child of the bar) replaces the back content.
        ActionBar accountBar = new ActionBar(activity, null);
        // The content is added as a child and onFinishInflate is called by hand, as inflation
        // would do.
        ActionBar.SelectAccountContent account = new ActionBar.SelectAccountContent(activity, null);
        accountBar.addView(account);
        accountBar.onFinishInflate();
        assertSame(account, accountBar.getContent());
        // The bar moves that child into its content area instead of leaving it as a direct child.
        assertSame(find(accountBar, "nakamap_action_bar_content_area"), account.getParent());
    }

    @Test
    public void listRowPutsLayoutChildrenInItsColumns() {
        // Inflating the popup menu item layout puts its three child views into the row's columns
        // 0, 1 and 2.
        ListRow row = (ListRow) activity.getLayoutInflater().inflate(ResourceIds.getId("layout", "nakamap_popup_menu_item"), null);
        assertTrue(row.getComponent(0) instanceof MainMenuPopupList.CheckableIcon);
        assertTrue(row.getComponent(1) instanceof ListRow.OneLine);
        assertTrue(row.getComponent(2) instanceof ImageView);
        // Column 1's frame is the center content area of the row.
        assertSame(row.getColumnFrame(1), find(row, "nakamap_list_row_center_content_view_area"));
        ((ListRow.OneLine) row.getComponent(1)).setText("About");
        assertEquals("About", ((TextView) find(row, "nakamap_line_0")).getText().toString());

        ListRow.TwoLine twoLine = new ListRow.TwoLine(activity, null);
        // setContent replaces component 1 with the new TwoLine.
        row.setContent(twoLine);
        assertSame(twoLine, row.getComponent(1));
        twoLine.setText(0, "Owner");
        twoLine.refresh();
        assertEquals(View.VISIBLE, find(twoLine, "nakamap_line_0").getVisibility());
        assertEquals(View.GONE, find(twoLine, "nakamap_line_1").getVisibility());
        twoLine.setText(1, "online");
        twoLine.refresh();
        assertEquals(View.VISIBLE, find(twoLine, "nakamap_line_1").getVisibility());
    }
}
