/*
 * Builds a horizontal row of equal-width tab elements whose titles come from a string array named
 * by the nakamap_titles XML attribute, with each element given an ElementClickListener that
 * carries its index. setPosition stores the selected index, calls the position listener, then
 * marks only the child at that index active. Until setOnPositionChangeListener replaces it, the
 * listener is a TabPositionListener wrapping this tab.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvodor.nakamap.sdk.ElementClickListener;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.StyleableView;
import com.melvodor.nakamap.sdk.TabPositionListener;

public class FixedTab extends LinearLayout implements StyleableView {
    /**
     * -1 means nothing is selected yet, so a first setPosition with any index from 0 up differs
     * and takes effect.
     */
    private int position = -1;
    private PositionChangeListener listener;

    public FixedTab(Context context) {
        super(context);
        listener = new TabPositionListener(this);
    }

    public FixedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        listener = new TabPositionListener(this);
        // Only the resource id is needed, so the TypedArray is recycled before the titles
        // themselves are loaded.
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.getStyleable("nakamap_FixedTab"));
        final int resId = a.getResourceId(ResourceIds.getId("styleable", "nakamap_FixedTab_nakamap_titles"), -1);
        a.recycle();
        final String[] titles = getResources().getStringArray(resId);
        for (int i = 0; i < titles.length; i++) {
            final String title = titles[i];
            final Element tabElement = new Element(getContext());
            // Width 0 with weight 1.0 shares the row equally: with three titles each element takes
            // a third of the width.
            tabElement.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            tabElement.setTitle(title);
            // i equals the child index, because elements are added in array order and this
            // constructor adds no other children.
            tabElement.setOnClickListener(new ElementClickListener(this, i));
            addView(tabElement);
        }
    }

    public void setOnPositionChangeListener(PositionChangeListener listener) {
        this.listener = listener;
    }

    public interface PositionChangeListener {
        public void onPositionChanged(int position);
    }

    public static final class Element extends LinearLayout implements StyleableView {

        public Element(Context context) {
            this(context, null);
        }

        public Element(Context context, AttributeSet attrs) {
            super(context, attrs);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true the layout becomes this element's children, which is where
            // setTitle and setActive look up their views.
            inflater.inflate(ResourceIds.getId("layout", "nakamap_fixed_tab_element"), this, true);
            setBackgroundColor(Color.parseColor("#111111"));
        }

        public final void setTitle(String title) {
            ((TextView) findViewById(ResourceIds.getId("id", "nakamap_fixed_tab_element_title"))).setText(title);
        }

        /**
         * INVISIBLE rather than GONE hides the indicator but keeps its space, so the element's
         * height stays the same when switching.
         */
        public final void setActive(boolean active) {
            findViewById(ResourceIds.getId("id", "nakamap_fixed_tab_element_position")).setVisibility(active ? View.VISIBLE : View.INVISIBLE);
            ((TextView) findViewById(ResourceIds.getId("id", "nakamap_fixed_tab_element_title")))
                    .setTextColor(
                        active
                            ? getResources().getColor(ResourceIds.getId("color", "nakamap_text_white"))
                            : getResources().getColor(ResourceIds.getId("color", "nakamap_text_dark_white"))
                    );
        }

        @Override
        public final void setStyle(StyleType styleType) {
            StyleHelper.applyStyle(styleType, this);
        }
    }

    public void setPosition(int position) {
        // Repeating the current position does nothing, so the listener is not called again for the
        // same index.
        if (this.position != position) {
            this.position = position;
            listener.onPositionChanged(position);

            // Children are compared by their child index, so a child that is not an Element still
            // counts towards the numbering.
            for (int i = 0, size = getChildCount(); i < size; i++) {
                final View view = getChildAt(i);
                if (view instanceof Element) {
                    ((Element) view).setActive(i == position);
                }
            }
        }
    }

    @Override
    public void setStyle(StyleType styleType) {
        StyleHelper.applyStyle(styleType, this);
    }
}
