package com.dalretec.gbd.application;

import android.app.Activity;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.audio.CCAndroidAudio;
import com.dalretec.gbd.files.android.CCAndroidFiles;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.particle.CCParticleSystem;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.surfaceview.CCUserRenderer;

import java.util.prefs.Preferences;

/**
 * The activity a game extends. initialize() sets up the engine's statics and shows the GL view
 * inside a RelativeLayout; the lifecycle calls reach the listener and the audio.
 */
public class CCAndroidApplication extends Activity implements CCApplication {
	public CCAndroidApplicationListen graphics;
	protected RelativeLayout layout;
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
	 * them.
	 */
	protected final Handler handler = new Handler(Looper.getMainLooper());
	protected boolean pacChkSwitch;
	protected byte[] spriteDataBuff;
	protected int spriteDataLength;

	/**
	 * @param textTotal    text slots per canvas layer
	 * @param maxSpriteACT sprites per canvas layer, the highest sprite id plus one
	 */
	public void initialize(Activity activity, CCUserRenderer renderer, int width, int height,
			int textTotal, int maxSpriteACT) {
		// The engine's statics are set here, so a second call replaces every one of them, along
		// with the canvas.
		Gbd.app = this;
		Gbd.files = new CCAndroidFiles(activity.getAssets());
		Gbd.audio = new CCAndroidAudio();
		Gbd.textureCache = new CCTextureCache();
		Gbd.fontCache = new CCBitmapFontCache();
		Gbd.particle = new CCParticleSystem();
		Gbd.canvas = new CCCanvas();
		// Each canvas layer gets textTotal text slots and maxSpriteACT sprite slots.
		Gbd.canvas.initCanvas(textTotal, maxSpriteACT);

		CCAndroidApplicationConfiguration config = new CCAndroidApplicationConfiguration();
		config.width = width;
		config.height = height;
		graphics = new CCAndroidApplicationListen(this, renderer, config, null);
		Gbd.graphics = graphics;

		layout = new RelativeLayout(activity);
		// The GL view fills the layout. Views added to getLayout() later are drawn over it.
		layout.addView(graphics.getView(), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		activity.setContentView(layout);
	}

	public RelativeLayout getLayout() {
		return layout;
	}

	/**
	 * Whether the sprite pack now loading is checked; set while it loads.
	 */
	public void setPacChkSwitch(boolean on) {
		pacChkSwitch = on;
	}

	/**
	 * The sprite pack's bytes and its header length, kept while the pack loads.
	 */
	public void setSpriteDataBuff(byte[] buff, int length) {
		spriteDataBuff = buff;
		spriteDataLength = length;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// graphics is null until initialize() runs. Until then pause, resume and destroy reach
		// neither the listener nor Gbd.audio.
		if (graphics != null) {
			graphics.onPause();
			Gbd.audio.pauseAllSound();
			Gbd.audio.pauseAllMusic();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (graphics != null) {
			graphics.onResume();
			Gbd.audio.resumeAllSound();
			Gbd.audio.resumeAllMusic();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (graphics != null) {
			graphics.onDestory();
			Gbd.audio.dispose();
		}
	}

	public void onExit() {
		finish();
	}

	public Handler getHandler() {
		return handler;
	}

	public void postRunnable(Runnable runnable) {
		handler.post(runnable);
	}

	public long getJavaHeap() {
		// Bytes in use on the Java heap: the heap's current size less its free part.
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	public Preferences getPreferences(String name) {
		// A node of the java.util.prefs user tree; a name containing '/' makes nested nodes.
		return Preferences.userRoot().node(name);
	}

	public int getVersion() {
		// The device's API level.
		return android.os.Build.VERSION.SDK_INT;
	}
}
