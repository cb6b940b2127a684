package com.belbeza.MagicMania;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Game.CCMaze;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.graphics.texture.CCTextureCache;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.gpu.StandInGpu;
import standin.net.StandInServer;

/**
 * The game as its host runs it: main created, started and resumed, the GPU stand-in playing the
 * GL thread at about 60 frames a second, the main looper's clock moved on with real time and what
 * is due run between frames, the servers played by the stand-in server; touches and keys in the
 * game's 480x800 coordinates.
 */
public class GameHost {
	public final ActivityController<main> controller;
	public final main app;
	public final StandInGpu gpu = new StandInGpu();
	public final StandInServer server;
	private long clock = System.nanoTime();

	private GameHost() throws Exception {
		// a fresh process: the sprite table, the texture cache and the tutorial's mask are process-wide
		CCSpriteManager.mSprite = null;
		CCTextureCache.cache.clear();
		com.belbeza.MagicMania.Game.CCMark.m_cTextCanvas = null;
		for (java.lang.reflect.Field field : CCGame.class.getFields())
			if (field.getType() == int.class)
				field.setInt(null, 0);
			else if (field.getType() == boolean.class)
				field.setBoolean(null, false);
		server = StandInServer.start();
		// Robolectric's MediaPlayer needs media info for every source. Each reports 60 s long and
		// prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(main.class).setup();
		app = controller.get();
		// The surface is 480x800, the game's own coordinates, so touches need no scaling.
		gpu.surface(app.graphics, 480, 800);
	}

	/** Starts the game and waits for its menu. */
	public static GameHost toMenu() throws Exception {
		GameHost host = new GameHost();
		host.until(() -> CCGame.g_GameMode == 3 && CCGame.g_IsViewOpen, 10);
		return host;
	}

	/** From any scene: opens the level and waits for play, the task window closed. */
	public GameHost play(int world, int stage) {
		CCGame.g_SelWord = world;
		CCGame.g_GameStage = stage;
		CCPUB.setGameMode(6);
		until(() -> CCGame.g_GameMode == 6 && CCGame.g_CurState == 5, 10);
		// A single tap may come before the task window takes touches, so it taps once a frame
		// until play starts.
		until(() -> {
			tap(240, 400);
			return CCGame.g_CurState == 6;
		}, 10);
		until(() -> CCMaze.IsAllWaiting() && CCMaze.m_IsTouch && com.belbeza.MagicMania.Game.CCCHK_Result.chkIsRun(), 10);
		return this;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			long start = System.nanoTime();
			// the main looper's clock moves with real time, as on a device; the remainder is kept
			long elapsed = (start - clock) / 1_000_000;
			clock += elapsed * 1_000_000;
			ShadowLooper.idleMainLooper(elapsed, TimeUnit.MILLISECONDS);
			gpu.frame(app.graphics);
			// 16,666,667 ns is 1/60 s. A frame that ran longer is not made up.
			long left = 16_666_667 - (System.nanoTime() - start);
			try {
				if (left > 0)
					Thread.sleep(left / 1_000_000, (int) (left % 1_000_000));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Plays frames until the condition holds; fails after the given seconds. */
	public void until(BooleanSupplier condition, double seconds) {
		// The deadline is real time, not a frame count.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		// A condition that already holds returns without playing a frame.
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				throw new AssertionError("not reached in " + seconds + " s");
			frames(1);
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		app.dispatchTouchEvent(event);
		event.recycle();
		// Each event gets two frames before the next, so no step of a drag is dropped.
		frames(2);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down at the first point, through the others, up at the last: x1, y1, x2, y2, ... */
	public void drag(float... points) {
		touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int i = 2; i < points.length; i += 2)
			touch(MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
		// Needs at least one point. With one, down and up fall at the same place.
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
	}

	/** Drags through board cells given as row, column pairs. */
	public void link(int... cells) {
		float[] points = new float[cells.length];
		for (int i = 0; i < cells.length; i += 2) {
			// x comes from the column and y from the row.
			points[i] = CCMaze.getCell_CX(cells[i + 1]);
			points[i + 1] = CCMaze.getCell_CY(cells[i]);
		}
		drag(points);
	}

	/**
	 * Row, column pairs of a path of length cells of one plain colour, 8-neighbours each, on
	 * cells that can be linked; null if none.
	 */
	public static int[] findLink(int length) {
		// Each cell is tried as a start in row order, and the first path found is returned.
		for (int r = 0; r < CCMaze.m_Map_R; r++)
			for (int c = 0; c < CCMaze.m_Map_C; c++) {
				int[] path = new int[length * 2];
				if (extend(path, 0, r, c, CCMaze.getCellType(r, c, true, false)))
					return path;
			}
		return null;
	}

	/**
	 * Depth-first over the 8 neighbours. Stale entries past n from a failed branch are
	 * overwritten, and the duplicate check reads only the first n.
	 */
	private static boolean extend(int[] path, int n, int r, int c, int type) {
		if (type <= 0 || !com.belbeza.MagicMania.Game.CCJewels.IsNormalType(type)
				|| CCMaze.getCellType(r, c, true, false) != type)
			return false;
		for (int i = 0; i < n; i += 2)
			if (path[i] == r && path[i + 1] == c)
				return false;
		path[n] = r;
		path[n + 1] = c;
		// For length 3 the path holds 6 ints, so it is done once the third cell is stored.
		if (n + 2 == path.length)
			return true;
		for (int dr = -1; dr <= 1; dr++)
			for (int dc = -1; dc <= 1; dc++)
				if ((dr != 0 || dc != 0) && extend(path, n + 2, r + dr, c + dc, type))
					return true;
		return false;
	}

	public void key(int code) {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(3);
	}

	public void close() {
		server.stop();
	}
}
