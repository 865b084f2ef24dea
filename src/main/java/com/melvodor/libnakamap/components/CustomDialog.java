/*
 * Builds dialogs from one inflated frame by swapping placeholder views inside its root
 * LinearLayout for real views. The constructor puts the given content at the content placeholder's
 * position and stretches the window to full width, and factory methods supply text, list or image
 * content. A footer with positive and negative buttons is created lazily the first time either
 * button is set. It replaces the footer placeholder under the same id, so later lookups by that id
 * find the footer. The nested classes provide the content views, the footer and the list adapter
 * with its view holder.
 */
package com.melvodor.libnakamap.components;

import com.melvodor.nakamap.sdk.ResourceIds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class CustomDialog extends Dialog {

	// ----------------------------------------------------------
	// Dialog implementation
	// ----------------------------------------------------------
	private boolean footerAdded = false;

	private CustomDialog(final Context context, final int themeResId) {
		super(context, themeResId);
	}

	public CustomDialog(final Context context, final View content) {
		// Uses the library's dialog theme, which is passed through the private constructor.
		this(context, ResourceIds.getId("style", "nakamap_custom_dialog"));

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(ResourceIds.getId("layout", "nakamap_custom_dialog"), null, false);
		LinearLayout root = (LinearLayout) view.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_root"));
		View placeholder = view.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_view"));
		// The content takes the placeholder's slot and layout params, so the layout file decides
		// its position and size. If the placeholder were not a direct child of root, index would
		// be -1 and addView would append at the end.
		int index = indexOfChild(root, placeholder);
		root.removeView(placeholder);
		content.setLayoutParams(placeholder.getLayoutParams());
		root.addView(content, index);
		setContentView(view);

		// Set after setContentView so the window spans the full screen width instead of wrapping
		// its content.
		WindowManager.LayoutParams lps = getWindow().getAttributes();
		lps.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lps);
	}

	/**
	 * Compares by identity over direct children only and returns -1 when the child is absent.
	 */
	private static int indexOfChild(final ViewGroup viewGroup, final View child) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			if (child == viewGroup.getChildAt(i)) {
				return i;
			}
		}
		return -1;
	}

	public static CustomDialog createTextDialog(final Context context, final String text) {
		TextContent content = new TextContent(context, text);
		return new CustomDialog(context, content);
	}

	/**
	 * Hands the caller's list to the adapter by reference, so later edits to it show after another
	 * notifyDataSetChanged. The listener receives the row position within items.
	 */
	public static CustomDialog createListDialog(final Context context, final List<String> items, final AdapterView.OnItemClickListener listener) {
		ListView list = new ListView(context);
		Drawable divider = context.getResources().getDrawable(ResourceIds.getId("drawable", "nakamap_line_gray"));
		list.setDivider(divider);
		TextRowAdapter adapter = new TextRowAdapter(context);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		list.setAdapter(adapter);
		list.setOnItemClickListener(listener);
		return new CustomDialog(context, list);
	}

	public static CustomDialog createImageDialog(final Context context, final String url) {
		ImageContent view = new ImageContent(context, url);
		return new CustomDialog(context, view);
	}

	private void ensureFooter() {
		// The flag is set before the swap, so repeated calls to either button setter build the
		// footer only once.
		if (!this.footerAdded) {
			this.footerAdded = true;
			LinearLayout root = (LinearLayout) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_root"));
			View placeholder = this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_view"));
			int index = indexOfChild(root, placeholder);
			root.removeView(placeholder);

			FooterWithButton view = new FooterWithButton(this.getContext());
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Reusing the placeholder's id lets setPositiveButton, setNegativeButton and
			// hideFooter find the footer with the same lookup and cast it.
			view.setId(placeholder.getId());
			root.addView(view, index);
		}
	}

	/**
	 * Titles given as CharSequence are ignored; use setTitleText or setTitle with a resource id.
	 */
	@Deprecated
	@Override
	public void setTitle(final CharSequence title) {
		// do nothing.
	}

	/**
	 * Expects a button to have been set first, since only ensureFooter puts a FooterWithButton
	 * under the footer id.
	 */
	public void hideFooter() {
		FooterWithButton view = (FooterWithButton) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_view"));
		view.setVisibility(View.GONE);
	}

	@Override
	public void setTitle(final int titleId) {
		this.setTitleText(this.getContext().getString(titleId));
	}

	public void setTitleText(final String title) {
		View area = this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_title_area"));
		// The title area is made visible each time a title is set, and nothing here hides it
		// again.
		area.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_title"));
		titleView.setText(title);
	}

	public void setPositiveButton(final String text, final View.OnClickListener listener) {
		// Calling this again replaces the button's text and listener on the existing footer.
		this.ensureFooter();
		FooterWithButton footer = (FooterWithButton) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_view"));
		footer.setPositiveButton(text, listener);
	}

	public void setNegativeButton(final String text, final View.OnClickListener listener) {
		this.ensureFooter();
		FooterWithButton footer = (FooterWithButton) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_view"));
		footer.setNegativeButton(text, listener);
	}

	// ----------------------------------------------------------
	// inner class
	// ----------------------------------------------------------

	public static final class FooterWithButton extends FrameLayout {
		public FooterWithButton(final Context context) {
			this(context, null);
		}

		public FooterWithButton(final Context context, final AttributeSet attrs) {
			super(context, attrs);
			final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(ResourceIds.getId("layout", "nakamap_custom_dialog_footer_with_button"), this, true);
		}

		private void updateDividerVisibility() {
			// The split line is only ever turned on, once both buttons are visible, for example
			// after setPositiveButton and then setNegativeButton.
			boolean negativeVisible = this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_negative_button")).getVisibility() == View.VISIBLE;
			boolean positiveVisible = this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_positive_button")).getVisibility() == View.VISIBLE;
			if (negativeVisible && positiveVisible) {
				this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_button_split")).setVisibility(View.VISIBLE);
			}
		}

		public void setPositiveButton(final String text, final OnClickListener listener) {
			Button button = (Button) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_positive_button"));
			button.setVisibility(View.VISIBLE);
			button.setText(text);
			button.setOnClickListener(listener);
			this.updateDividerVisibility();
		}

		public void setNegativeButton(final String text, final OnClickListener listener) {
			Button button = (Button) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_negative_button"));
			button.setVisibility(View.VISIBLE);
			button.setText(text);
			button.setOnClickListener(listener);
			this.updateDividerVisibility();
		}

	}

	public static final class ImageContent extends FrameLayout {
		public ImageContent(final Context context, final String url) {
			super(context);
			final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The image view is looked up in the inflated layout and handed the URL while the
			// dialog content is being built.
			View view = inflater.inflate(ResourceIds.getId("layout", "nakamap_custom_dialog_content_image"), this, true);
			ImageLoaderView imageLoaderView = (ImageLoaderView) view.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_image"));
			imageLoaderView.loadImage(url);
		}
	}

	public static final class PopupContent extends FrameLayout {
		protected PopupContent() {
			super(null);
		}

		public void setCloseListener(final OnClickListener listener) {
			// The listener goes on the child button that has the popup button id.
			Button close = (Button) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_popup_button"));
			close.setOnClickListener(listener);
		}
	}

	public static final class TextContent extends FrameLayout {
		public TextContent(final Context context, final String text) {
			super(context);
			final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(ResourceIds.getId("layout", "nakamap_custom_dialog_content_text"), this, true);
			TextView tv = (TextView) view.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_text"));
			tv.setText(text);
		}
	}

	public static final class EditTextContent extends FrameLayout {
		public EditTextContent(final Context context, final String hint, final CharSequence prefilText, final boolean usingRobotoEditText) {
			super(context);
			final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = null;
			// Both layouts must hold an EditText with the same id, because the lookup below and
			// getText use that id for either choice.
			if (usingRobotoEditText) {
				view = inflater.inflate(ResourceIds.getId("layout", "nakamap_custom_dialog_content_online_edittext"), this, true);
			}
			else {
				view = inflater.inflate(ResourceIds.getId("layout", "nakamap_custom_dialog_content_edittext"), this, true);
			}

			EditText ed = (EditText) view.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_edittext"));
			// A null hint or null text leaves the layout's own values in place.
			if (hint != null) {
				ed.setHint(hint);
			}
			if (prefilText != null) {
				ed.setText(prefilText);
			}
		}

		/**
		 * Reads the current contents on each call, so call it when the user confirms.
		 */
		public String getText() {
			EditText ed = (EditText) this.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_edittext"));
			return ed.getText().toString();
		}

	}

	public static final class TextRowAdapter extends BaseAdapter {

		private final Context context;
		/**
		 * Starts empty, so getCount returns 0 before setItems. setItems swaps in the caller's list
		 * instead of copying it.
		 */
		private List<String> items = new ArrayList<String>();

		public TextRowAdapter(final Context context) {
			this.context = context;
		}

		public void setItems(final List<String> items) {
			this.items = items;
		}


		// ----------------------------------------------------------
		// BaseAdapter Overrides:
		// ----------------------------------------------------------

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(final int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(final int position) {
			// The id is just the position, so ids do not stay stable when items change.
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			ListRow row = null;
			// Rows are built only when no recycled view is offered. A recycled row already carries
			// the ViewHolder tag it got in this branch.
			if (convertView == null) {
				row = new ListRow(this.context);
				row.setRowBackgraound(ResourceIds.getId("drawable", "nakamap_custom_dialog_list_row_selector"));

				int height = this.context.getResources().getDimensionPixelSize(ResourceIds.getId("dimen", "nakamap_custom_dialog_list_row_height"));
				LinearLayout rowArea = (LinearLayout) row.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
				LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
				rowArea.setLayoutParams(lps);
				row.setBackgroundResource(ResourceIds.getId("drawable", "nakamap_custom_dialog_list_row_selector"));
				row.setIndexVisibility(View.GONE);
				// Hides the index and component slots 0 and 2, so only the centre content shows
				// the text.
				row.getComponent(0).setVisibility(View.GONE);
				row.getComponent(2).setVisibility(View.GONE);

				ViewHolder.ViewRefs refs = new ViewHolder.ViewRefs();

				FrameLayout center = (FrameLayout) row.findViewById(ResourceIds.getId("id", "nakamap_list_row_center_content_view_area"));
				LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) center.getLayoutParams();
				centerParams.gravity = Gravity.CENTER_VERTICAL;
				center.setLayoutParams(centerParams);

				ListRow.OneLine line = new ListRow.OneLine(this.context);
				row.setContent(line);
				TextView tv0 = (TextView) line.findViewById(ResourceIds.getId("id", "nakamap_line_0"));
				// COMPLEX_UNIT_PX is needed because getDimensionPixelSize has already converted
				// the dimension to pixels, and the default unit would scale it again.
				tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(ResourceIds.getId("dimen", "nakamap_text_large")));

				refs.textView = tv0;
				// The holder caches the TextView, so binding a recycled row skips the view
				// lookups.
				row.setTag(new ViewHolder(refs.textView));
			}
			else {
				row = (ListRow) convertView;
			}

			// bind data
			ViewHolder holder = (ViewHolder) row.getTag();
			TextItem item = new TextItem((String) this.getItem(position));
			holder.textView.setText(item.text);

			return row;
		}

		// ----------------------------------------------------------
		// inner class
		// ----------------------------------------------------------

		public static final class TextItem {
			public final String text;

			public TextItem(final String text) {
				this.text = text;
			}
		}

		static final class ViewHolder {
			public final TextView textView;

			public ViewHolder(final TextView textView) {
				this.textView = textView;
			}

			/**
			 * ViewRefs only carries the TextView while the row is being built; the row tag keeps
			 * the ViewHolder.
			 */
			public static final class ViewRefs {
				TextView textView;
			}
		}

	}

}
