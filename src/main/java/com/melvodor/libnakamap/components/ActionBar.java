/*
 * Inflates a bar layout into itself. It keeps one swappable content view in a content area and a
 * row of fixed-width icon buttons in a button area. The constructor installs a BackableContent,
 * and onFinishInflate replaces it with the bar's first XML child when the layout gives one.
 * Buttons added through putButton are also kept in a key map so that updateButton can refresh
 * them. clearButtons empties both the row and the map.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvodor.nakamap.sdk.ResourceIds;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK screens' title bar: a content (a {@link BackableContent} unless the layout gives the bar
 * another content as its child view) and, on its right, the buttons added to it.
 */
public class ActionBar extends FrameLayout {
    private final FrameLayout contentArea;
    private final LinearLayout buttonArea;
    /**
     * Maps keys to the buttons added through putButton; a button added only through addButton is
     * not in it.
     */
    private final Map<String, Button> keyedButtons = new HashMap<String, Button>();
    /**
     * The view now in contentArea; setContent updates it together with the area.
     */
    private View content;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached before any XML children are added, so they follow it;
        // onFinishInflate takes index 1 as the first XML child.
        LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_action_bar"), this, true);
        this.contentArea = (FrameLayout) findViewById(ResourceIds.getId("id", "nakamap_action_bar_content_area"));
        this.buttonArea = (LinearLayout) findViewById(ResourceIds.getId("id", "nakamap_action_bar_button_area"));
        // The default content, used unless the XML gives the bar a child.
        setContent(new BackableContent(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child becomes content. It is removed from the bar first because a
        // view can have only one parent, and addView would throw otherwise.
        if (getChildCount() > 1) {
            final View child = getChildAt(1);
            removeView(child);
            setContent(child);
        }
    }

    public View getContent() {
        return this.content;
    }

    public void setContent(View content) {
        // Drops the previous content so the area holds only one view at a time.
        this.contentArea.removeAllViews();
        this.contentArea.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.content = content;
    }

    public void addButton(Button button) {
        // Width comes from a dimen resource and height fills the bar; buttons line up in the order
        // they are added.
        this.buttonArea.addView(button, new LinearLayout.LayoutParams(
            getResources().getDimensionPixelSize(ResourceIds.getId("dimen", "nakamap_action_bar_button_width")),
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds a button that {@link #updateButton(String)} can later refresh by its key. */
    public void putButton(String key, Button button) {
        // Putting the same key twice keeps only the later button in the map, but both stay in the
        // row.
        this.keyedButtons.put(key, button);
        addButton(button);
    }

    /** Redraws the button put under the key in its current state. */
    public void updateButton(String key) {
        // A key that was never put, or that was removed by clearButtons, makes get return null and
        // this line throw.
        this.keyedButtons.get(key).refreshDrawableState();
    }

    public void clearButtons() {
        this.buttonArea.removeAllViews();
        this.keyedButtons.clear();
    }

    /** A button of the bar, showing an icon. */
    public static class Button extends ImageButton {

        public Button(Context context) {
            super(context);
            // Every bar button gets the shared background drawable, so only the icon differs
            // between buttons.
            setBackgroundResource(ResourceIds.getId("drawable", "nakamap_action_bar_button_background"));
        }

        public void setIconImage(int resId) {
            setImageResource(resId);
        }
    }

    /** A content of a back button and a title. */
    public static class BackableContent extends LinearLayout {
        private final android.widget.Button backButton;
        private final TextView textView;

        public BackableContent(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_action_bar_backable_content"), this, true);
            this.backButton = (android.widget.Button) findViewById(ResourceIds.getId("id", "nakamap_action_bar_backable_content_back_button"));
            this.textView = (TextView) findViewById(ResourceIds.getId("id", "nakamap_action_bar_backable_content_text"));
        }

        public void setText(CharSequence text) {
            this.textView.setText(text);
        }

        public void setText(int resId) {
            this.textView.setText(resId);
        }

        public void setOnBackButtonClickListener(View.OnClickListener listener) {
            this.backButton.setOnClickListener(listener);
        }

        public void setBackButtonImageResource(int resId) {
            this.backButton.setBackgroundResource(resId);
        }
    }

    /** A content of the signed-in account's icon and name. */
    public static class SelectAccountContent extends LinearLayout {
        private final ImageLoaderView iconView;
        private final TextView textView;

        public SelectAccountContent(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_action_bar_select_account_content"), this, true);
            this.iconView = (ImageLoaderView) findViewById(ResourceIds.getId("id", "nakamap_action_bar_select_account_content_icon"));
            this.textView = (TextView) findViewById(ResourceIds.getId("id", "nakamap_action_bar_select_account_content_text"));
        }

        public void setText(CharSequence text) {
            this.textView.setText(text);
        }

        public void setIcon(String imageUrl) {
            // The download runs on a background thread inside ImageLoaderView.
            this.iconView.loadImage(imageUrl);
        }
    }
}
