/*
 * Builds a profile header with a cover image area, an icon that overlaps the cover's bottom edge,
 * and a scroll view that hosts replaceable content. The constructor reads sizes from styled
 * attributes, inflates the layout and attaches scroll, touch and settle objects to the scroll
 * view. Those objects reach scrollOffset, scrollFraction, the height bounds and the scheduled flag
 * through the static accessors. applyScrollOffset records non-negative offsets and resizes the
 * cover, sends negative ones to OverScrollHelper, then posts the settle task. Each resize or
 * offset change re-centres the cover content through scrollCoverToCenter.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvodor.nakamap.sdk.OverScrollHelper;
import com.melvodor.nakamap.sdk.ProfileCoverScrollListener;
import com.melvodor.nakamap.sdk.ProfileCoverTouchListener;
import com.melvodor.nakamap.sdk.ProfileCoverSettleTask;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.ScrollViewHelper;

/**
 * カバー画像とアイコンを持つプロフィールのヘッダView。
 * 内容部分は{@link ProfileCover#setContentLayout(int)}で設定できる。
 */
public class ProfileCover extends FrameLayout {
    private final View imageArea;
    private final View iconContainer;
    private final View coverContainer;
    private final View iconChangeButton;
    private final View coverChangeButton;

    private final LinearLayout contentContainer;
    private final UIScrollView scrollView;

    /** ヘッダのカバー領域の最低の高さ */
    private final int coverMinHeight;
    /** ヘッダのカバー領域の最高の高さ */
    private final int coverMaxHeight;

    /** アイコンがカバー領域に重なるピクセル値 */
    private int iconTopOverlap = 0;

    /** ScrollViewのスクロール位置 */
    private int scrollOffset;
    /** リスナ側から更新されるスクロールの割合 */
    private float scrollFraction;

    /** 内容のView */
    private View contentView;
    /** 揺り戻しタスクが予約済みの場合はtrue */
    private boolean scheduled = false;

    /** 下側のScrollViewのスクロールを受け取るリスナ */
    private final UIScrollView.OnScrollChangedListener scrollChangedListener;
    /** 下側のScrollViewのタッチを受け取るリスナ */
    private final OnTouchListener touchListener;
    /** スクロール後にpostされるタスク */
    private final Runnable settleRunnable;

    /** 下側に引っ張りすぎた場合の処理を行うオブジェクト */
    private final OverScrollHelper overScrollHelper;

    /** カバー領域に表示する画像 */
    private final ImageLoaderView coverImage;
    /** アイコンに表示する画像 */
    private final ImageLoaderView iconImage;

    public ProfileCover(Context context) {
        this(context, null);
    }

    public ProfileCover(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceIds.getId("style", "nakamap_profile_cover"));
    }

    /**
     * Every dimension falls back to 0 and the frame colour to white when the attribute is absent.
     * The TypedArray is recycled only after the last read.
     */
    public ProfileCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds
                .getStyleable("nakamap_ProfileCover"), defStyleAttr, ResourceIds.getId("style",
                "nakamap_profile_cover"));
        this.coverMinHeight =
            typedArray.getDimensionPixelSize(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_coverImageMinHeight"), 0);
        this.coverMaxHeight =
            typedArray.getDimensionPixelSize(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_coverImageMaxHeight"), 0);
        final int iconSize =
            typedArray.getDimensionPixelSize(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_iconSize"), 0);
        final int iconFrameWidth =
            typedArray.getDimensionPixelSize(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_iconFrameWidth"), 0);
        final int iconLeftMargin =
            typedArray.getDimensionPixelSize(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_iconLeftMargin"), 0);
        this.iconTopOverlap =
            typedArray.getDimensionPixelSize(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_iconTopRunOver"), 0);
        final int iconFrameColor =
            typedArray.getColor(
                ResourceIds.getId("styleable", "nakamap_ProfileCover_nakamap_iconFrameColor"),
                Color.WHITE);
        typedArray.recycle();

        // scrollCoverToCenter at the end of the constructor reads this, so it must be set before
        // that call.
        this.scrollOffset = 0;

        // Passing this as the root attaches the inflated layout as this view's child, so every
        // findViewById below searches this view.
        final View root =
            LayoutInflater.from(context).inflate(
                ResourceIds.getId("layout", "nakamap_profile_cover"), this);
        this.imageArea =
            root.findViewById(ResourceIds.getId("id", "nakamap_profile_container_image_area"));
        this.coverImage =
            (ImageLoaderView) root.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_image"));
        this.coverContainer =
            root.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_container"));
        this.iconChangeButton =
            root.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_icon_change_button"));
        this.coverChangeButton =
            root.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_cover_change_button"));

        this.scrollView =
            (UIScrollView) root.findViewById(ResourceIds.getId("id",
                "nakamap_profile_cover_scroll_view"));
        // The listener and settle objects receive this before overScrollHelper is assigned. Their
        // constructors must therefore not call getOverScrollHelper.
        this.scrollChangedListener = new ProfileCoverScrollListener(this);
        this.touchListener = new ProfileCoverTouchListener(this);
        this.settleRunnable = new ProfileCoverSettleTask(this);
        this.scrollView.setOnScrollChanged(this.scrollChangedListener);
        this.scrollView.setOnTouchListener(this.touchListener);
        ScrollViewHelper.configure(this.scrollView);

        this.contentContainer =
            (LinearLayout) root.findViewById(ResourceIds.getId("id", "nakamap_profile_container"));
        this.iconContainer =
            root.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_icon_container"));

        // The frame is drawn by padding the container by iconFrameWidth on all four sides. For
        // example, a 48px icon with a 2px frame gives a 52px square box.
        final int iconFrame = iconSize + iconFrameWidth * 2;
        this.iconImage =
            ((ImageLoaderView) root.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_icon")));
        final FrameLayout.LayoutParams iconLayoutParams =
            new FrameLayout.LayoutParams(iconFrame, iconFrame);
        // With a fixed top-left gravity, the margins below position the icon exactly; the
        // topMargin is later updated by setCoverImageFrameHeight.
        iconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        iconLayoutParams.leftMargin = iconLeftMargin;
        // アイコンを「カバーに乗っかっている」ように見せる
        iconLayoutParams.topMargin = this.coverMinHeight - this.iconTopOverlap;
        this.iconContainer.setLayoutParams(iconLayoutParams);
        this.iconContainer.setPadding(iconFrameWidth, iconFrameWidth, iconFrameWidth,
            iconFrameWidth);
        this.iconContainer.setBackgroundColor(iconFrameColor);

        this.overScrollHelper = new OverScrollHelper(context);

        // scrollOffset is 0 here, so the cover starts shifted by (coverMaxHeight - coverMinHeight)
        // / 2.
        scrollCoverToCenter();
    }

    // 以下はリスナ等の他クラスから使うアクセサ

    public static float setScrollFraction(ProfileCover cover, float scrollFraction) {
        cover.scrollFraction = scrollFraction;
        return scrollFraction;
    }

    public static int setScrollOffset(ProfileCover cover, int scrollOffset) {
        cover.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static void updateCoverScroll(ProfileCover cover) {
        cover.scrollCoverToCenter();
    }

    public static float getScrollFraction(ProfileCover cover) {
        return cover.scrollFraction;
    }

    /**
     * スクロール位置に応じてカバー領域のスクロール位置を合わせる
     */
    private void scrollCoverToCenter() {
        if (this.scrollOffset > this.coverMinHeight) {
            return;
        }

        final int scrollTo =
            (this.coverMaxHeight - this.coverMinHeight + this.scrollOffset) >> 1;
        this.coverContainer.scrollTo(0, scrollTo);
    }

    public static int getScrollOffset(ProfileCover cover) {
        return cover.scrollOffset;
    }

    public static int getCoverMinHeight(ProfileCover cover) {
        return cover.coverMinHeight;
    }

    public static int getCoverMaxHeight(ProfileCover cover) {
        return cover.coverMaxHeight;
    }

    public static OverScrollHelper getOverScrollHelper(ProfileCover cover) {
        return cover.overScrollHelper;
    }

    /**
     * The only place that sets scheduled; it always returns true.
     */
    public static boolean markScheduled(ProfileCover cover) {
        cover.scheduled = true;
        return true;
    }

    /**
     * 予約済みの揺り戻しタスクをキャンセル
     */
    public final void cancelSettle() {
        if (!this.scheduled) {
            return;
        }

        this.scheduled = false;
        removeCallbacks(this.settleRunnable);
    }

    /**
     * スクロール位置を反映する。負の値はオーバースクロールとして扱う
     * 
     * @param offset スクロール位置
     */
    public final void applyScrollOffset(int offset) {
        // For any offset of 0 or more, the height passed on is at most coverMinHeight, so the
        // clamp yields coverMinHeight. For example, offset 30 with min 200 asks for 170 and gets
        // 200. cancelSettle runs first, so scheduled is false on reaching the post below.
        if (offset >= 0) {
            this.scrollOffset = offset;

            cancelSettle();

            setCoverImageFrameHeight(this.coverMinHeight - offset);
        } else {
            this.overScrollHelper.onOverScroll(offset);
        }

        // With scheduled false, each call posts settleRunnable again. A negative offset posts only
        // when no task is marked as scheduled.
        if (!this.scheduled) {
            post(this.settleRunnable);
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public View getCoverChangeButton() {
        return this.coverChangeButton;
    }

    public View getCoverImageContainer() {
        return this.coverContainer;
    }

    public View getIconChangeButton() {
        return this.iconChangeButton;
    }

    public View getIconContainer() {
        return this.iconContainer;
    }

    /**
     * 内容のviewを設定
     * 
     * @param layoutId layoutの指定
     */
    public void setContentLayout(int layoutId) {
        if (this.contentView != null) {
            this.contentView.setOnTouchListener(null);
            this.contentContainer.removeView(this.contentView);
        }

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        this.contentView = inflater.inflate(layoutId, null);
        scrollCoverToCenter();

        final FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.contentContainer.addView(contentView, layoutParams);
    }

    /**
     * 「カバーイメージを変更」ボタンのVisibilityを設定
     * 
     * @param visible 表示したい場合はtrue、非表示にしたい場合はfalse
     */
    public void setCoverChangeButtonVisible(boolean visible) {
        this.coverChangeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * カバー画像を設定
     * 
     * @param imageUrl 画像URL
     */
    public void setCoverImage(String imageUrl) {
        this.coverImage.loadImage(imageUrl);
    }

    /**
     * カバー領域の高さを設定
     * 
     * @param height カバー領域の高さ
     */
    public void setCoverImageFrameHeight(int height) {
        // Clamps the height into coverMinHeight to coverMaxHeight. With 200 and 400, 500 becomes
        // 400, 150 becomes 200 and 300 stays 300. If max is below min, the second step still
        // forces min.
        int clampedHeight = Math.min(height, this.coverMaxHeight);
        clampedHeight = clampedHeight < this.coverMinHeight ? this.coverMinHeight : clampedHeight;

        final ViewGroup.LayoutParams imageLayoutParams = this.imageArea.getLayoutParams();
        imageLayoutParams.height = clampedHeight;
        this.imageArea.setLayoutParams(imageLayoutParams);

        final FrameLayout.LayoutParams iconLayoutParams =
            ((FrameLayout.LayoutParams) this.iconContainer.getLayoutParams());
        // Moves the icon with the cover's bottom edge so it keeps overlapping it by iconTopOverlap
        // pixels.
        iconLayoutParams.topMargin = clampedHeight - this.iconTopOverlap;
        this.iconContainer.setLayoutParams(iconLayoutParams);

        // Re-centres the cover content for the new height.
        scrollCoverToCenter();
    }

    /**
     * 「アイコンを変更」ボタンのVisibilityを設定
     * 
     * @param visible 表示したい場合はtrue、非表示にしたい場合はfalse
     */
    public void setIconChangeButtonVisible(boolean visible) {
        this.iconChangeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * アイコン画像を設定
     * 
     * @param imageUrl 画像URL
     */
    public void setIconImage(String imageUrl) {
        this.iconImage.loadImage(imageUrl);
    }
}
