package host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.gpu.StandInGpu;
import standin.net.StandInServer;

/**
 * The game's host here, in place of a device: it starts the launcher activity under Robolectric,
 * plays GLSurfaceView's thread with the GPU stand-in at about 60 frames a second, moving the main
 * looper's clock on by the real time passed and running what is due between frames, and plays a
 * script of touches and keys in the game's 480x800 coordinates. It prints scene and play-state
 * changes, each move played, the score and moves left when a level ends and when the script ends
 * in one, and at the end the saved progress. The servers the game calls are played by the
 * stand-in server, reached as the HTTP proxy. Run: mvn -q test -Dtest=StartHost -Dscript=FILE
 *
 * Script lines: "tap X Y", "drag X1 Y1 X2 Y2 ...", "key back", "wait S"; '#' starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
	/**
	 * Indexed by CCGame.g_GameMode. Only 6 counts as a level in play for the report and the
	 * end-of-script line, though 7 is named the same.
	 */
	private static final String[] MODES = { "", "init", "logo", "menu", "world select", "level select", "level", "level", "help", "exit" };
	/**
	 * Indexed by CCGame.g_CurState, and read only while the mode is 6.
	 */
	private static final String[] STATES = { "", "init", "init again", "next", "reset", "task window", "running", "pass", "fail", "pause", "", "", "help", "rate" };

	private main app;
	private final StandInGpu gpu = new StandInGpu();
	private int mode = -1, state = -1, moves = 0;
	private long clock = System.nanoTime();

	@Test
	public void run() throws Exception {
		List<String> script = Files.readAllLines(Paths.get(System.getProperty("script", "start.txt")));
		StandInServer.start();
		// Every media source the game opens is known to the shadow player as 60 s long and
		// prepared with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		app = Robolectric.buildActivity(main.class).setup().get();
		gpu.surface(app.graphics, 480, 800);
		for (String line : script) {
			// A blank line or a comment-only line splits to a single empty word, which the "" case
			// skips.
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
				frames(3);
				touch(MotionEvent.ACTION_UP, w[1], w[2]);
				frames(3);
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
				frames(2);
				// Points after the first pair become moves. A lone trailing number is never moved
				// to, but it is read by the lift below.
				for (int i = 3; i + 1 < w.length; i += 2) {
					touch(MotionEvent.ACTION_MOVE, w[i], w[i + 1]);
					frames(2);
				}
				// The finger lifts at the last two numbers, so a drag with one point lifts where
				// it pressed.
				touch(MotionEvent.ACTION_UP, w[w.length - 2], w[w.length - 1]);
				frames(3);
				break;
			case "key":
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1].toUpperCase());
				app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				frames(3);
				break;
			case "wait":
				// Seconds become frames at 60 a second, e.g. "wait 1.5" plays 90 frames.
				frames(Math.round(Float.parseFloat(w[1]) * 60));
				break;
			case "":
				break;
			default:
				throw new IllegalArgumentException("script: " + line);
			}
		}
		if (mode == 6)
			System.out.println("  now: score " + CCMaze.m_GameScore + ", " + CCCondition_Move.m_Moved + " moves left");
		for (int world = 0; world < 4; world++)
			System.out.println("saved: world " + (world + 1) + ": " + CCSave.getPlayedCount(world)
					+ " levels played, " + CCSave.getWorldRatingNum(world) + " stars");
		System.out.println("saved: scores of world 1 " + java.util.Arrays.toString(
				java.util.Arrays.copyOf(CCSave.g_BestScoreA, Math.max(1, CCSave.getPlayedCount(0)))));
	}

	private void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		app.dispatchTouchEvent(event);
		event.recycle();
	}

	private void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			long start = System.nanoTime();
			// the main looper's clock moves with real time, as on a device; the remainder is kept
			long elapsed = (start - clock) / 1_000_000;
			clock += elapsed * 1_000_000;
			ShadowLooper.idleMainLooper(elapsed, TimeUnit.MILLISECONDS);
			gpu.frame(app.graphics);
			report();
			// 16,666,667 ns is one sixtieth of a second.
			long left = 16_666_667 - (System.nanoTime() - start);
			if (left > 0)
				Thread.sleep(left / 1_000_000, (int) (left % 1_000_000));
		}
	}

	private void report() {
		if (CCGame.g_GameMode != mode) {
			mode = CCGame.g_GameMode;
			System.out.println("scene: " + (mode > 0 && mode < MODES.length ? MODES[mode] : mode)
					+ (mode == 6 ? " " + (CCGame.g_SelWord + 1) + "-" + (CCGame.g_GameStage + 1) : ""));
			// Forgetting the state makes a new scene print its first state, and stops the new
			// scene's move count from reading as a move.
			state = -1;
			moves = 0;
		}
		// m_Moved counts moves left, so a drop while running means one was played.
		if (mode == 6 && state == 6 && CCCondition_Move.m_Moved < moves)
			System.out.println("  move played: " + CCCondition_Move.m_Moved + " moves left");
		moves = CCCondition_Move.m_Moved;
		if (mode == 6 && CCGame.g_CurState != state) {
			state = CCGame.g_CurState;
			// State 0 is not printed, but it is still recorded.
			if (state > 0)
				System.out.println("  state: " + (state > 0 && state < STATES.length ? STATES[state] : state));
			if (state == 7 || state == 8)
				System.out.println("  level end: score " + CCMaze.m_GameScore + ", " + CCCondition_Move.m_Moved + " moves left");
		}
	}
}
