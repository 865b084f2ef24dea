/*
 * Plain CheckBox that can be used as a StyleableView. Every constructor turns off saved state, and
 * setStyle ignores the style type it is given.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.melvodor.nakamap.sdk.StyleableView;

/**
 * Custom Checkbox
 */
public class CustomCheckbox extends CheckBox implements StyleableView {

	/**
	 * With saving disabled, the framework does not restore the checked value after recreation, so
	 * the owner must set it again.
	 */
	public CustomCheckbox(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.setSaveEnabled(false);
	}

	public CustomCheckbox(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.setSaveEnabled(false);
	}

	public CustomCheckbox(final Context context) {
		super(context);
		this.setSaveEnabled(false);
	}

	// ----------------------------------------------------------
	// Overrides:
	// ----------------------------------------------------------

	@Override
	public void setStyle(final StyleableView.StyleType type) {

	}

}
