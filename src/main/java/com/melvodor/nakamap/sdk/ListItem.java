package com.melvodor.nakamap.sdk;

/**
 * A pair of values shown in one list row: the row's subject and its flag.
 */
public final class ListItem<A, B> {
    public final A first;
    public final B second;

    public ListItem(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
