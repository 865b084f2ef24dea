/*
 * Inflates its layout into itself and exposes the TextView that shows the update message while the
 * list is pulled down.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvodor.nakamap.sdk.ResourceIds;

/** 下に引っ張った時に表示される更新表示用のViewGroup */
public class PullDownOverScrollComponent extends FrameLayout {

    /** 更新表示用のTextView */
    private final TextView updateTextView;

    /**
     * Only a Context constructor exists, so this view is created in code rather than from XML. The
     * text view is found among the children just inflated.
     */
    public PullDownOverScrollComponent(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(
            ResourceIds.getId("layout", "nakamap_pull_down_over_scroll_component"), this);
        this.updateTextView =
            (TextView) findViewById(ResourceIds.getId("id", "nakamap_pull_down_over_scroll_update"));
    }

    /**
     * 更新表示用のTextViewを取得
     * 
     * @return updateTextView
     */
    public TextView getUpdateTextView() {
        return this.updateTextView;
    }
}
