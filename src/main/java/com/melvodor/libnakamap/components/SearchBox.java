/*
 * Inflates a layout holding a SearchEditText and exposes it through getEditText. Callers register
 * an OnTextChangedListener on that field. The field wraps the listener in a TextWatcher that
 * forwards the full text on every change.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.melvodor.nakamap.sdk.ResourceIds;

/**
 * A search field.
 */
public class SearchBox extends FrameLayout {

    /** Told the field's whole text each time it changes. */
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private final SearchEditText editText;

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_search_box"), this, true);
        this.editText = (SearchEditText) findViewById(ResourceIds.getId("id", "nakamap_search_box_edit_text"));
    }

    public SearchEditText getEditText() {
        return this.editText;
    }

    /** The search box's text field. */
    public static class SearchEditText extends EditText {

        public SearchEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnTextChangedListener(OnTextChangedListener listener) {
            // Each call adds another watcher instead of replacing the earlier one, so a listener
            // registered twice is told twice.
            addTextChangedListener(new Watcher(listener));
        }
    }

    /**
     * Static, so it holds no reference to a SearchBox; only onTextChanged does any work.
     */
    private static final class Watcher implements TextWatcher {
        private final OnTextChangedListener listener;

        Watcher(OnTextChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Sends the whole current text, not just the span described by start, before and
            // count; typing c after ab sends abc.
            this.listener.onTextChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
