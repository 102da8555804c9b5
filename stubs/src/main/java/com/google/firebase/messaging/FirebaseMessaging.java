// Stand-in for Firebase Messaging: topic subscriptions kept in memory.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    public final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public a6.t_2 subscribeToTopic(String topic) {
        return change(topic, true);
    }

    public a6.t_2 unsubscribeFromTopic(String topic) {
        return change(topic, false);
    }

    private a6.t_2 change(String topic, boolean subscribe) {
        a6.h s = new a6.h();
        // A "/topics/" prefix is not stripped here, so such names fail this check; Firebase
        // removes it before validating.
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            s.c(new IllegalArgumentException("Invalid topic name: " + topic));
        } else {
            if (subscribe) topics.add(topic); else topics.remove(topic);
            s.d(null);
        }
        return s.a;
    }
}
