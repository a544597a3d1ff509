// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
package com.facebook;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() { return new Registry(); }
    }

    /** The created manager: one handler per request code, registered by LoginManager.registerCallback. */
    final class Registry implements CallbackManager {
        private final Map<Integer, CallbackManager> handlers = new HashMap<>();

        public synchronized void register(int requestCode, CallbackManager handler) { handlers.put(requestCode, handler); }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            CallbackManager handler;
            synchronized (this) { handler = handlers.get(requestCode); }
            return handler != null && handler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
