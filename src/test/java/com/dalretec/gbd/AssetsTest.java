/*
 * Starts the engine activity and loads the game's assets through the engine's own loaders. One
 * test loads the sprite pack in its two segments and checks every sprite; the other checks the
 * backgrounds, the help font, the sound effects and both music tracks.
 */
package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.font.CCBitmapFont;
import com.dalretec.gbd.graphics.g2d.CCSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game's assets, read by the engine's own loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Test
	public void spritePackHoldsEverySpriteTheGameDraws() {
		EngineHost.start();
		Gbd.canvas.loadACTBegin("image//sprite.act");
		// Segment 0, holding the logo, loads alone; loadACT(1) then repeats until it reports the
		// rest loaded.
		Gbd.canvas.initACT(0);
		assertEquals("the logo comes with segment 0", 0, Gbd.canvas.getSprite(0).getSegmentId());
		while (!Gbd.canvas.loadACT(1)) {
		}
		Gbd.canvas.loadACTEnd();

		// Ids 0 to 977: only id 0 is in segment 0, and each sprite needs a non-empty size.
		for (int id = 0; id <= 977; id++) {
			CCSprite sprite = Gbd.canvas.getSprite(id);
			assertEquals("sprite " + id, id == 0 ? 0 : 1, sprite.getSegmentId());
			assertTrue("sprite " + id, sprite.getWidth() > 0 && sprite.getHeight() > 0);
			// The source rectangle must fit inside the texture's original size.
			assertTrue("sprite " + id + " inside its sheet",
					sprite.getSrcX() + sprite.getWidth() <= sprite.getTexture().getOriginWidth()
					&& sprite.getSrcY() + sprite.getHeight() <= sprite.getTexture().getOriginHeight());
		}
	}

	@Test
	public void backgroundsFontAndSoundsLoad() throws Exception {
		EngineHost.start();
		// Seven backgrounds, each 480 by 800, each disposed after its check.
		for (String name : new String[] { "menua", "menub", "menuc", "scene1", "scene2", "scene3", "scene4" }) {
			CCPicture picture = new CCPicture(Gbd.files.internal("bg//" + name + ".tex"));
			assertEquals(480, picture.getWidth());
			assertEquals(800, picture.getHeight());
			picture.dispose();
		}

		Gbd.fontCache.loadFont(Gbd.files.internal("font/help.fnt"), Gbd.files.internal("font/help.png"), 0, false);
		CCBitmapFont.TextBounds bounds = Gbd.fontCache.getBounds("Help", 0, 0, 4);
		assertTrue(bounds.width > 20);
		// The help font's bounds for "Help" are 18 high.
		assertEquals(18, bounds.height, 0);

		Gbd.audio.loadSound("audio//sound.idx", 0);
		for (int id = 0; id < 28; id++) {
			Object res = Gbd.audio.cSound.mSoundRes[id];
			// The loaded id is private, so it is read by reflection; -1 marks an effect that did
			// not load.
			java.lang.reflect.Field loaded = res.getClass().getDeclaredField("mLoadedId");
			loaded.setAccessible(true);
			assertNotEquals("effect " + id, -1, loaded.getInt(res));
		}

		// Gives each music source a 2000 ms duration and no preparation delay, so playback can
		// start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		for (String music : new String[] { "audio/bgm_menu.ogg", "audio/bgm_game.ogg" }) {
			Gbd.audio.playMusic(0, music, true);
			assertTrue(music, Gbd.audio.cMusic.player[0].isPlaying());
		}
	}
}
