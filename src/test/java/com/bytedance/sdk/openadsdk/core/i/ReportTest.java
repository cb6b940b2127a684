package com.bytedance.sdk.openadsdk.core.i;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.h_2;
import com.bytedance.sdk.openadsdk.core.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * d, the ad SDK's settings fetcher: its report goes out through the request stand-in, which
 * answers that there is no network, and d tells its b so.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	final AtomicInteger outcomes = new AtomicInteger();
	final d reporter = new d(new b() {
		@Override
		public void a() {
			outcomes.incrementAndGet();
		}
	});

	/** Waits for what d has queued on its own thread. */
	void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		reporter.c_3.execute(done::countDown);
		done.await(5, TimeUnit.SECONDS);
	}

	@Test
	public void reportsOnceAndNotAgainWithinTenMinutesUnlessForced() throws Exception {
		m.context = RuntimeEnvironment.getApplication();
		// Starts from 0 so the first unforced call is not held back.
		d.d().set(0);
		h_2.d().f = null;
		reporter.a(true);
		// Even a forced call does nothing while f is null.
		assertEquals("nothing while h_2's f() is empty", 0, d.d().get());

		h_2.d().f = "set";
		reporter.a(false);
		// Two unforced calls in a row give one outcome; the second falls within ten minutes of the
		// first.
		reporter.a(false);
		settle();
		assertEquals(1, outcomes.get());

		// A forced call runs despite the report just made.
		reporter.a(true);
		settle();
		assertEquals(2, outcomes.get());

		// 600_000 ms is ten minutes back, so the next unforced call runs again.
		d.d().set(System.currentTimeMillis() - 600_000L);
		reporter.a(false);
		settle();
		assertEquals(3, outcomes.get());
	}
}
