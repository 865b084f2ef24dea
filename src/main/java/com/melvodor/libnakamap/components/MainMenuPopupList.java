/*
 * Shows popup menu rows with an icon, a label and a "New" badge. MenuItemAdapter inflates a
 * ListRow per row and wraps its components in an ItemViewHolder that it stores as the row's tag.
 * Margins, text colour and the badge image are set once, when a row is created. Recycled rows then
 * only get the per-item icon background, text and badge visibility. CheckableIcon is an ImageView
 * whose drawable state includes checked or pressed, so a state-list background can change with
 * either.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvodor.nakamap.sdk.ResourceIds;

/**
 * メインメニューのポップアップリストに関して
 */
public final class MainMenuPopupList {
    /** Checkableな{@link ImageView} */
    public static class CheckableIcon extends ImageView implements Checkable {
        /**
         * Each array holds exactly one state, matching the single extra slot that
         * onCreateDrawableState reserves before merging it.
         */
        private static final int[] pressedState = {android.R.attr.state_pressed};
        private static final int[] checkedState = {android.R.attr.state_checked};

        /**
         * Starts unchecked and changes only through setChecked or toggle.
         */
        private boolean checked = false;

        public CheckableIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // Checked wins over pressed: when both hold, only checkedState is merged. One extra
            // slot is requested so mergeDrawableStates has room to append the single added state.
            int[] state;
            if (isChecked()) {
                state = super.onCreateDrawableState(extraSpace + 1);
                mergeDrawableStates(state, checkedState);
            } else if (isPressed()) {
                state = super.onCreateDrawableState(extraSpace + 1);
                mergeDrawableStates(state, pressedState);
            } else {
                state = super.onCreateDrawableState(extraSpace);
            }
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // Makes the view rebuild its drawable state through onCreateDrawableState, so the
            // background reflects the new value right away.
            refreshDrawableState();
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }

    /** {@link MainMenuPopupList.MenuItemAdapter}用のViewHolder */
    public static final class ItemViewHolder {
        /** 左端のアイコン */
        final CheckableIcon checkableIcon;
        /** テキスト */
        final TextView label;
        /** 右端の「New」マーク */
        final ImageView icon;

        /**
         * Assumes the row's components at indices 0, 1 and 2 are a CheckableIcon, a
         * ListRow.OneLine holding the label, and an ImageView; any other layout fails these casts.
         * The badge image is fixed here, so binding only toggles its visibility.
         */
        ItemViewHolder(ListRow listRow) {
            checkableIcon = ((CheckableIcon) listRow.getComponent(ITEM_INDEX_CHECKABLE));
            label =
                (TextView) ((ListRow.OneLine) listRow.getComponent(ITEM_INDEX_TEXT)).findViewById(ResourceIds
                    .getId("id", "nakamap_line_0"));
            icon = (ImageView) listRow.getComponent(ITEM_INDEX_NEW_ICON);
            icon.setImageResource(ResourceIds.getId("drawable", "nakamap_ico_new"));
        }
    }

    /** {@link MainMenuPopupList.MenuItemAdapter}用のモデル */
    public static final class MenuItem {
        /** 背景に使うリソースID */
        public final int iconResId;
        /** テキスト */
        public final String text;
        public final int sortIndex;
        /** 「New」マークを表示するか */
        public final boolean showNewBadge;

        /**
         * Plain value holder; the adapter reads iconResId, text and showNewBadge when binding a
         * row.
         */
        public MenuItem(int iconResId, String text, int sortIndex, boolean showNewBadge) {
            this.iconResId = iconResId;
            this.text = text;
            this.sortIndex = sortIndex;
            this.showNewBadge = showNewBadge;
        }
    }

    /** 左端のアイコンを表すViewのIndex */
    static final int ITEM_INDEX_CHECKABLE = 0;
    /** テキストを表すViewのIndex（{@link ListRow.OneLine}） */
    static final int ITEM_INDEX_TEXT = 1;
    /** 「New」を表すViewのIndex */
    static final int ITEM_INDEX_NEW_ICON = 2;

    /** ポップアップリスト用{@link android.widget.Adapter} */
    public static final class MenuItemAdapter extends ArrayAdapter<MainMenuPopupList.MenuItem> {
        /** ViewのInflater */
        private final LayoutInflater inflater;
        /** アイコンのマージン */
        private final int iconMargin;

        /**
         * Passes 0 as the row layout resource because getView inflates its own layout. Items are
         * added through the inherited ArrayAdapter methods. The icon margin is resolved once to
         * pixels and shared by every row.
         */
        public MenuItemAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
            iconMargin =
                context.getResources().getDimensionPixelSize(
                    ResourceIds.getId("dimen", "nakamap_main_menu_popup_icon_left_margin"));
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final ListRow listRow;

            // Only a freshly inflated row gets margins, text colour and a holder. A recycled
            // convertView keeps all of these, so the code after this branch rebinds just the
            // per-item fields.
            if (convertView == null) {
                listRow =
                    (ListRow) this.inflater.inflate(
                        ResourceIds.getId("layout", "nakamap_popup_menu_item"), null, false);
                final ItemViewHolder holder = new ItemViewHolder(listRow);

                // Frames 0 and 2 get the same margin on their outer sides, left and right, so the
                // icon and badge sit symmetrically. The casts require LinearLayout params from the
                // row layout.
                final FrameLayout leftFrame = (FrameLayout) listRow.getColumnFrame(0);
                final LinearLayout.LayoutParams leftLayoutParams =
                    (LinearLayout.LayoutParams) leftFrame.getLayoutParams();
                leftLayoutParams.leftMargin = iconMargin;
                leftFrame.setLayoutParams(leftLayoutParams);
                final FrameLayout rightFrame = (FrameLayout) listRow.getColumnFrame(2);
                final LinearLayout.LayoutParams rightLayoutParams =
                    (LinearLayout.LayoutParams) rightFrame.getLayoutParams();
                rightLayoutParams.rightMargin = iconMargin;
                rightFrame.setLayoutParams(rightLayoutParams);

                // A colour state list lets the label colour follow the row's pressed or selected
                // state without per-item code.
                holder.label.setTextColor(getContext().getResources().getColorStateList(
                        ResourceIds.getId("color", "nakamap_popup_menu_text_color")));

                listRow.setTag(holder);
            } else {
                listRow = (ListRow) convertView;
            }

            final MainMenuPopupList.MenuItem menuItem =
                getItem(position);
            // Every row built above carries a holder tag. A convertView that did not come from
            // this method would fail this cast or return null.
            final ItemViewHolder holder = (ItemViewHolder) listRow.getTag();
            holder.checkableIcon.setBackgroundResource(menuItem.iconResId);
            holder.label.setText(menuItem.text);
            // INVISIBLE rather than GONE keeps the badge's space, so labels line up in rows with
            // and without a badge.
            holder.icon.setVisibility(menuItem.showNewBadge ? View.VISIBLE : View.INVISIBLE);

            return listRow;
        }
    }
}
