/*
 * Subscribes to or unsubscribes from a Firebase Messaging topic on whatever thread runs it.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TopicSubscriber implements Runnable {
    public final boolean subscribe;
    public final String topic;

    public TopicSubscriber(boolean subscribe, String topic){
        this.subscribe = subscribe;
        this.topic = topic;
    }

    @Override
    public void run() {
        // Exceptions are swallowed, and the returned Task is never observed.
        try {
            if(subscribe){
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            }else{
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }

        } catch (Exception e) {
        }
    }
}
