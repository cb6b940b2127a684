package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

/**
 * A push topic subscribed to and left through Messaging's stand-in.
 */
public class TopicSubscriberTest {
	@Test
	public void subscribesAndUnsubscribes() {
		new TopicSubscriber(true, "news").run();
		assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));
		// The same topic is used, so this run must undo the first.
		new TopicSubscriber(false, "news").run();
		assertFalse(FirebaseMessaging.getInstance().topics.contains("news"));
	}
}
