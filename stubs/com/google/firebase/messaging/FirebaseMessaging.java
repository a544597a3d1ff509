// Stand-in for Firebase Cloud Messaging, which can't be had here: only what the app calls, no Firebase server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Unlike Firebase, which registers with the FCM server and completes its tasks later, this stub
 * makes a random token locally, keeps topics only in a set in memory, and returns tasks that are
 * already complete.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9\\-_.~%]{1,900}");

    private boolean autoInitEnabled = true;
    private String token;
    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public synchronized boolean isAutoInitEnabled() { return autoInitEnabled; }
    public synchronized void setAutoInitEnabled(boolean enabled) { autoInitEnabled = enabled; }

    /** A random token, made once; fails while auto init is off. */
    public synchronized Task<String> getToken() {
        if (!autoInitEnabled) return Tasks.forException(new IllegalStateException("auto init is off"));
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (!isValid(topic)) return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        if (!isValid(topic)) return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    private static boolean isValid(String topic) { return topic != null && TOPIC_NAME.matcher(topic).matches(); }
}
