package com.melvodor.nakamap.sdk;

/**
 * Loads the next page of a list from a cursor, one page at a time; a null cursor means there is
 * nothing more to load. The cursor is read and written under lock.
 */
public final class PageLoader {

    public interface OnLoadListener {
        void onLoad(String cursor);
    }

    public final Object lock = new Object();
    /**
     * Starts null, so loadNext does nothing until a first cursor is set.
     */
    public String cursor;
    private boolean loading;
    private final OnLoadListener listener;

    public PageLoader(OnLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the listener for the page at the cursor unless a page is already on its way or there
     * is no further page.
     */
    public final void loadNext() {
        String next;
        synchronized (lock) {
            // The flag drops repeated calls until finish runs, so at most one page is requested at
            // a time.
            if (loading || cursor == null) {
                return;
            }
            loading = true;
            next = cursor;
        }
        // Called outside the lock so the listener's work does not block others reading the cursor.
        listener.onLoad(next);
    }

    /**
     * Ends the running load and keeps the cursor of the page after it.
     */
    public final void finish(String nextCursor) {
        synchronized (lock) {
            // Passing null marks the last page; loadNext then stays a no-op.
            cursor = nextCursor;
            loading = false;
        }
    }
}
