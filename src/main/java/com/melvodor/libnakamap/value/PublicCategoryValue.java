package com.melvodor.libnakamap.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvodor.nakamap.sdk.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the public group directory: a category ("root" at the top) whose items are either
 * sub-categories ("category") or groups ("group"), with the cursor of the next page of items
 * (null on the last page). It is parcelled as the server's JSON it was read from.
 */
public final class PublicCategoryValue implements Parcelable {

    /**
     * Kept whole because parcelling writes this JSON, not the parsed items.
     */
    private final JSONObject json;
    private final List<CategoryItem> items = new ArrayList<CategoryItem>();

    public PublicCategoryValue(JSONObject json) {
        this.json = json;
        JSONArray array = json.optJSONArray("items");
        // A missing "items" array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String type = item.optString("type");
            // Items whose type is neither "category" nor "group" are skipped, so getItems() can be
            // shorter than the server's array.
            if ("category".equals(type)) {
                // Sub-categories are parsed recursively, so the whole tree in the reply is built
                // here at once.
                items.add(new CategoryItem(type, new PublicCategoryValue(item.optJSONObject("category"))));
            } else if ("group".equals(type)) {
                items.add(new CategoryItem(type, new GroupDetailValue(item.optJSONObject("group"))));
            }
        }
    }

    public String getId() {
        // Gives null, not an empty string, when the key is absent. The same holds for the getters
        // below.
        return json.optString("id", null);
    }

    public String getName() {
        return json.optString("name", null);
    }

    public String getType() {
        return json.optString("type", null);
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public String getNextCursor() {
        return json.optString("next_cursor", null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON goes into the parcel; createFromParcel parses it again and rebuilds the
        // items.
        dest.writeString(json.toString());
    }

    public static final Parcelable.Creator<PublicCategoryValue> CREATOR = new Parcelable.Creator<PublicCategoryValue>() {
        @Override
        public PublicCategoryValue createFromParcel(Parcel source) {
            try {
                return new PublicCategoryValue(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public PublicCategoryValue[] newArray(int size) {
            return new PublicCategoryValue[size];
        }
    };
}
