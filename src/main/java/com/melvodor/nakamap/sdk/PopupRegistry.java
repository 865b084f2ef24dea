package com.melvodor.nakamap.sdk;

import android.content.Context;

/**
 * The one-time popups of the group list: the tips shown after the groups load and the hint that
 * follows them. Each remembers in SessionStore that it has been shown.
 */
public final class PopupRegistry {

    public static final class Tutorial {

        public interface Listener {
            void onDone(TutorialRequest request);
        }

        public static final class TutorialRequest {
            private final String key;
            /**
             * Must be set before the tips close, because PopupShowRunnable calls it with no null
             * check.
             */
            public Listener listener;

            TutorialRequest(String key) {
                this.key = key;
            }

            public boolean isShown() {
                // A missing key reads as false, so the popup is due until setShown runs. A
                // non-Boolean under the key throws ClassCastException.
                return (Boolean) SessionStore.get(key, Boolean.FALSE);
            }

            public void setShown() {
                SessionStore.put(key, Boolean.TRUE);
            }
        }
    }

    public static final class Tips {
        public static Tutorial.TutorialRequest get(Context context) {
            // Each call returns a new request over the same key. The shown state lives in
            // SessionStore, not in the object.
            return new Tutorial.TutorialRequest("sdk_group_list_tips_shown");
        }
    }

    public static final class Hints {
        public static Tutorial.TutorialRequest get(Context context) {
            return new Tutorial.TutorialRequest("sdk_group_list_hint_shown");
        }
    }
}
