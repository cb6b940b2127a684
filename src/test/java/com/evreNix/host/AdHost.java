package com.evreNix.host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * A plain activity holding a RelativeLayout, as the game's main holds the engine's layout, for
 * the ad layer to join; AdConsf beside it names its ad units.
 */
public class AdHost extends Activity {
	public RelativeLayout layout;

	public static AdHost start() {
		return Robolectric.buildActivity(AdHost.class).setup().get();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, so start() returns the layout already in place.
		layout = new RelativeLayout(this);
		setContentView(layout);
	}

	/** Runs the main looper's posts until the condition holds, for up to 5 s of other threads' work. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// A 5 s limit, after which the test fails through the assertion.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			// Sleeping lets other threads get on with their work between polls.
			Thread.sleep(10);
		}
	}
}
