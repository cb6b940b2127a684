package com.dalretec.gbd;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.surfaceview.CCUserRenderer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.gpu.StandInGpu;

/**
 * An activity that joins the engine as a game does: initialize() in onCreate, then the GPU
 * stand-in plays the GL thread. The renderer records the calls it gets and runs a frame hook.
 */
public class EngineHost extends CCAndroidApplication {
	public final List<String> events = new ArrayList<String>();
	public Runnable onFrame;
	public StandInGpu gpu = new StandInGpu();
	public ActivityController<EngineHost> controller;

	/** Creates, starts and resumes the activity and brings its surface up at 480x800. */
	public static EngineHost start() {
		// a fresh process: the sprite table and the texture cache are process-wide
		CCSpriteManager.mSprite = null;
		CCTextureCache.cache.clear();
		// setup() runs create, start and resume, so initialize() has run by the next line.
		ActivityController<EngineHost> controller = Robolectric.buildActivity(EngineHost.class).setup();
		EngineHost host = controller.get();
		host.controller = controller;
		// The surface comes up only after onCreate, because initialize() there sets up graphics.
		host.gpu.surface(host.graphics, 480, 800);
		return host;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			gpu.frame(graphics);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 480x800 matches the surface size that start() gives.
		initialize(this, new Renderer(), 480, 800, 2, 2048);
		Gbd.audio.init(1, 8, 40);
		Gbd.fontCache.init(2000, 4, 50);
	}

	/** The game's side: records each call it gets. */
	class Renderer implements CCUserRenderer {
	/**
	 * Each call is recorded so tests can check the order of the engine's calls.
	 */
	public void onCreate() { events.add("create"); }
	public void onDrawFrame() {
		events.add("draw");
		if (onFrame != null)
			onFrame.run();
	}
	public void onPause() { events.add("pause"); }
	public void onResume() { events.add("resume"); }
	public void onDestory() { events.add("destroy"); }
	public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
		events.add("surface " + width + "x" + height);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
	public boolean onKeyUp(int keyCode, KeyEvent event) { return false; }
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) { return false; }
	public boolean onTouchEvent(MotionEvent event) { return false; }
}
}
