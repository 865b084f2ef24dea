package com.melvodor.libnakamap.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvodor.nakamap.sdk.ResourceIds;

/**
 * A list row of three columns (0 left, 1 center, 2 right), each holding one component. In a
 * layout, the row's child views become its components in order; a column given none holds an
 * empty placeholder view.
 */
public class ListRow extends LinearLayout {
    private static final String[] COLUMN_IDS = {
        "nakamap_list_row_left_content_view_area",
        "nakamap_list_row_center_content_view_area",
        "nakamap_list_row_right_content_view_area"
    };

    private final FrameLayout[] columns = new FrameLayout[COLUMN_IDS.length];
    private final int ownChildCount;

    public ListRow(Context context) {
        this(context, null);
    }

    public ListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_list_row"), this, true);
        // The row's own inflated children are counted here, so any child beyond them came from the
        // layout.
        this.ownChildCount = getChildCount();
        for (int i = 0; i < COLUMN_IDS.length; i++) {
            this.columns[i] = (FrameLayout) findViewById(ResourceIds.getId("id", COLUMN_IDS[i]));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each pass moves the first extra child into the next column. A fourth extra child indexes
        // past the three columns and throws.
        for (int column = 0; getChildCount() > this.ownChildCount; column++) {
            final View child = getChildAt(this.ownChildCount);
            // The child is removed from the row first, because a view may have only one parent.
            removeViewAt(this.ownChildCount);
            setComponent(column, child);
        }
    }

    private void setComponent(int column, View component) {
        // A column holds one component, so the old one, placeholder or not, is dropped.
        this.columns[column].removeAllViews();
        this.columns[column].addView(component);
    }

    /** The component in a column. */
    public View getComponent(int column) {
        // This returns null when the column holds no view.
        return this.columns[column].getChildAt(0);
    }

    /** The frame (a child of the row area) that holds a column's component. */
    public View getColumnFrame(int column) {
        return this.columns[column];
    }

    /** Puts the content in the center column. */
    public void setContent(View content) {
        setComponent(1, content);
    }

    public void setIndexVisibility(int visibility) {
        findViewById(ResourceIds.getId("id", "nakamap_list_row_index")).setVisibility(visibility);
    }

    public void setRowBackgraound(int resId) {
        findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).setBackgroundResource(resId);
    }

    /** A center component of one line of text. */
    public static class OneLine extends FrameLayout {

        public OneLine(Context context) {
            this(context, null);
        }

        public OneLine(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_list_row_one_line"), this, true);
        }

        public void setText(CharSequence text) {
            ((TextView) findViewById(ResourceIds.getId("id", "nakamap_line_0"))).setText(text);
        }
    }

    /** A center component of two lines of text (0 and 1). */
    public static class TwoLine extends FrameLayout {
        private final TextView[] lines = new TextView[2];

        public TwoLine(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_list_row_two_line"), this, true);
            this.lines[0] = (TextView) findViewById(ResourceIds.getId("id", "nakamap_line_0"));
            this.lines[1] = (TextView) findViewById(ResourceIds.getId("id", "nakamap_line_1"));
        }

        public void setText(int line, CharSequence text) {
            // line must be 0 or 1.
            this.lines[line].setText(text);
        }

        /** Shows the lines that have text and hides the empty ones. */
        public void refresh() {
            for (TextView line : this.lines) {
                // Null or no characters counts as empty. GONE lets the other line take the freed
                // space.
                line.setVisibility(TextUtils.isEmpty(line.getText()) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
