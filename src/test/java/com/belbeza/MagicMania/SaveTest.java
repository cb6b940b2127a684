package com.belbeza.MagicMania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;

import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCAd;
import com.dalretec.gbd.Gbd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Saving and loading: Config.ini (27 bytes) and Level.ini (2400 bytes) in the app's private
 * files, their mirror on external storage, and the progress report to the stats server at start.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	private static File file(String name) {
		// The private files directory, where the game keeps its save files.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	private static File mirror(String name) {
		return new File(Environment.getExternalStorageDirectory(), "belbeza/MagicMania/" + name);
	}

	/** A config record as the game lays it out: version, sound, music, shake, progress, rate flag, equipment. */
	private static byte[] config(int version, boolean sound, int progress) {
		// 27 bytes: a 4-byte version, three 1-byte switches, then five ints. The progress int sits
		// at offset 7 and the rate flag at 11.
		return ByteBuffer.allocate(27).order(ByteOrder.LITTLE_ENDIAN).putInt(version).put((byte) (sound ? 1 : 0))
				.put((byte) 1).put((byte) 1).putInt(progress).putInt(0).putInt(0).putInt(0).putInt(0).array();
	}

	/** A level record with the first count levels of world 1 played (score 1000 + level, one star). */
	private static byte[] levels(int count, int size) {
		// 2400 = 40 levels * 60 bytes. 60 = 5 worlds * 3 ints * 4 bytes, so level s of world 1 is
		// at s * 60, +4 and +8.
		ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		for (int s = 0; s < count; s++) // per level: last, best, rating of worlds 1 to 5
			b.putInt(s * 60, 1000 + s).putInt(s * 60 + 4, 1000 + s).putInt(s * 60 + 8, 1);
		return b.array();
	}

	private static void write(File file, byte[] data) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
	}

	private static byte[] read(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}

	/** Starts the game anew, as the next launch of the app. */
	private void relaunch() throws Exception {
		host.controller.pause().stop().destroy();
		host.close();
		host = GameHost.toMenu();
	}

	@Test
	public void theStartLoadsTheSaveAndWritesItBackWhole() throws Exception {
		write(file("Config.ini"), config(1001, false, 0));
		// 120 bytes = two levels of 60.
		write(file("Level.ini"), levels(2, 120)); // a short file: levels 1 and 2 only
		host = GameHost.toMenu();
		assertFalse("the sound switch is applied", Gbd.audio.getSoundEnable());
		assertEquals(1001, CCSave.g_LastScoreA[1]);
		assertEquals(1, CCSave.g_RatingA[1]);
		assertEquals("beyond the short file, the defaults", 0, CCSave.g_LastScoreA[2]);
		// The short file is written back padded with zeros to the full 2400 bytes.
		assertArrayEquals(levels(2, 2400), read(file("Level.ini")));
		assertArrayEquals(config(1001, false, 0), read(file("Config.ini")));
	}

	@Test
	public void emptyFilesLoadAsAFreshSaveAndAreWrittenWhole() throws Exception {
		write(file("Config.ini"), new byte[0]); // as a kill between opening and writing leaves them
		write(file("Level.ini"), new byte[0]);
		host = GameHost.toMenu();
		assertTrue(Gbd.audio.getSoundEnable());
		assertEquals(0, CCSave.getPlayedCount(0));
		// The defaults: version 1001 with sound on.
		assertArrayEquals(config(1001, true, 0), read(file("Config.ini")));
		assertArrayEquals(new byte[2400], read(file("Level.ini")));
	}

	@Test
	public void theExternalMirrorIsWrittenAndReadWhenThePrivateFilesAreGone() throws Exception {
		// The mirror is only used when external storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host = GameHost.toMenu();
		CCSave.g_LastScoreA[0] = 1234; // as a pass leaves it
		// The sound button sits higher when a banner has arrived.
		host.tap(340, com.evreNix.FyEvreNix.isBannerReceived() ? 622 : 670); // sound off
		host.key(KeyEvent.KEYCODE_BACK); // the menu's back: save and exit
		// Waiting for the finish ensures the save on exit has run before the files are read.
		host.until(() -> host.app.isFinishing(), 5);
		assertArrayEquals(read(file("Level.ini")), read(mirror("Level.ini")));
		assertArrayEquals(read(file("Config.ini")), read(mirror("Config.ini")));

		// With the private files gone, the load must fall back to the mirror.
		assertTrue(file("Level.ini").delete() && file("Config.ini").delete());
		relaunch();
		assertEquals(1234, CCSave.g_LastScoreA[0]);
		assertFalse(CCSave.g_SoundStatus);
		assertArrayEquals("the private files are made again", read(mirror("Level.ini")), read(file("Level.ini")));
	}

	@Test
	public void eachProgressNodeIsReportedOnceAtStart() throws Exception {
		write(file("Level.ini"), levels(40, 2400)); // world 1 done: levels 20 and 40 reached
		String url = "http://www.stats.example/w/BasCount/cust%d?pd=com.belbeza.MagicMania";
		host = GameHost.toMenu();
		// The first start reports node 1 only; node 2 waits for the next start.
		host.until(() -> host.server.requests.contains(String.format(url, 1)), 5);
		relaunch(); // one report a start
		host.until(() -> host.server.requests.contains(String.format(url, 2)), 5);
		// The progress int at offset 7 holds both node bits, so neither node is sent again.
		assertEquals(CCSave.NODE_1 | CCSave.NODE_2, ByteBuffer.wrap(read(file("Config.ini")), 7, 4)
				.order(ByteOrder.LITTLE_ENDIAN).getInt());
		relaunch();
		host.frames(60);
		// Both nodes are marked, so a third start reports nothing.
		assertFalse(host.server.requests.stream().anyMatch(u -> u.contains("stats")));
	}

	@Test
	public void withNoNetworkNoProgressIsReported() throws Exception {
		write(file("Level.ini"), levels(40, 2400));
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, there is no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		host = GameHost.toMenu();
		host.frames(60);
		assertFalse(CCAd.m_IsNetWorkAvailable);
		assertFalse(host.server.requests.stream().anyMatch(u -> u.contains("stats")));
		// Progress stays 0, so the nodes remain to be reported on a later start that has a
		// network.
		assertEquals("nothing is marked sent", 0, CCSave.g_PlayProgress);
	}
}
