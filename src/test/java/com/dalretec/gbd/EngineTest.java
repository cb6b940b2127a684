/*
 * Each test starts an EngineHost, which sets up the Gbd statics, and drives the engine the way a
 * game would. It sets host.onFrame to queue drawing, then calls host.frames(n) and reads
 * host.gpu's call counts and index totals to see what reached the renderer. startWithPack loads
 * the sprite pack in full before a test uses sprites. readAssetsInPieces swaps Gbd.files so that
 * later asset reads return at most 64 bytes at a time. Sprites, textures, fonts, particles, maps,
 * shapes and pictures are each checked through the same shared statics.
 */
package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.files.android.CCAndroidFileHandle;
import com.dalretec.gbd.files.android.CCAndroidFiles;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.graphics.font.CCBitmapFont;
import com.dalretec.gbd.graphics.particle.CCParticleBase;
import com.dalretec.gbd.graphics.particle.CCParticleEffect;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.TextureCacheData;
import com.dalretec.gbd.graphics.tile.CCIsoMap;
import com.dalretec.gbd.graphics.tile.CCMapManager;
import com.dalretec.gbd.math.collision.CCShapeCollision;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.utils.CCTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Each engine job through a host activity joined as a game joins it, the GPU stand-in playing
 * the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * Loads the whole pack in a fixed order: begin, then initialise segment 0, then step loadACT
	 * until it reports done, then end. The first test uses the same order.
	 */
	private static EngineHost startWithPack() {
		EngineHost host = EngineHost.start();
		Gbd.canvas.loadACTBegin("image//test.act");
		Gbd.canvas.initACT(0);
		// Each loadACT call does one step and returns false while steps remain. There is no step
		// limit, so a pack that never finishes hangs the test here.
		while (!Gbd.canvas.loadACT(1)) {
		}
		Gbd.canvas.loadACTEnd();
		return host;
	}

	/**
	 * From here on the assets come through streams that hand over at most 64 bytes a read, as a
	 * compressed asset's may.
	 */
	private static void readAssetsInPieces(EngineHost host) {
		// Replaces the global file source for the rest of the test. Only internal() is overridden,
		// so every internal asset opened afterwards, including packs, plists and fonts, gets the
		// capped stream.
		Gbd.files = new CCAndroidFiles(host.getAssets()) {
			@Override
			public FileHandle internal(String path) {
				return new CCAndroidFileHandle(host.getAssets(), path) {
					@Override
					public InputStream read() {
						return new FilterInputStream(super.read()) {
							@Override
							public int read(byte[] b, int off, int len) throws IOException {
								// A request for 200 bytes returns no more than 64, so any parser
								// that expects one read to fill its buffer gets short data.
								// FilterInputStream's read(byte[]) forwards here as well, so it is
								// capped too.
								return super.read(b, off, Math.min(len, 64));
							}
						};
					}
				};
			}
		};
	}

	@Test
	public void spritePackLoadsSegmentsAndDrawsThroughTheCanvas() {
		EngineHost host = EngineHost.start();
		// Starting the host has already run create and sized the surface, before any frame is
		// drawn.
		assertEquals("[create, surface 480x800]", host.events.toString());
		// Installed before loading, so the pack's entry table and its textures are read in 64-byte
		// pieces.
		readAssetsInPieces(host);

		Gbd.canvas.loadACTBegin("image//test.act");
		// After initACT(0), segment 0's sprites can be used even though loadACT has not run yet.
		// The logo is 16 wide but sits on a 32-wide texture, so sprite size and texture size are
		// separate values.
		Gbd.canvas.initACT(0);
		CCSprite logo = Gbd.canvas.getSprite(0);
		assertEquals(0, logo.getSegmentId());
		assertEquals(16f, logo.getWidth(), 0);
		assertEquals(32, logo.getTexture().getWidth());

		// steps counts every loadACT call, including the final one that returns true. Three means
		// two calls returned false and the third returned true.
		int steps = 1;
		while (!Gbd.canvas.loadACT(1))
			steps++;
		Gbd.canvas.loadACTEnd();
		assertEquals("entry read, then one texture a call", 3, steps);
		assertEquals(1, Gbd.canvas.getSprite(2).getSegmentId());
		assertEquals(16f, Gbd.canvas.getSprite(2).getSrcX(), 0);
		// A negative left hit offset has to come through loading with its sign intact.
		assertEquals("hit ranges are signed", -4, Gbd.canvas.getXHitL(2));
		// Sprites 1 and 2 use different textures of segment 1, so drawing both needs two batches.
		assertNotSame(Gbd.canvas.getSprite(1).getTexture(), Gbd.canvas.getSprite(2).getTexture());

		host.onFrame = () -> {
			Gbd.canvas.writeSprite(1, 100, 100, 0);
			Gbd.canvas.writeSprite(2, 100, 100, 3);
		};
		// In the frame, the two sprites on two textures give two glDrawElements calls and 2 × 6 =
		// 12 indices.
		host.frames(1);
		assertEquals("one draw a texture", 2, host.gpu.count("glDrawElements"));
		assertEquals(12, host.gpu.indicesDrawn);

		// After 2048 writes, the two long-form writes below find the draw queue full. They must be
		// dropped without throwing, and no frame is drawn after them.
		for (int i = 0; i < 2048; i++)
			Gbd.canvas.writeSprite(1, 0, 0, 0);
		// a full queue drops quads, with or without an origin, as it drops the others
		Gbd.canvas.writeSprite(1, 0f, 0f, 0, 1, 1, 0, 1, 1, 1, 1, 0, 0, 16, 0, 16, 16, 0, 16, false, false);
		Gbd.canvas.writeSprite(1, 0f, 0f, 0, 8, 8, 1, 1, 0, 1, 1, 1, 1, 0, 0, 16, 0, 16, 16, 0, 16, false,
				false);
		// Freeing segment 1 resets sprite 1's segment id to -1 and deletes its two textures. The
		// cache then drops key (0,1) and keeps key (0,0).
		Gbd.canvas.freeACT(1);
		assertEquals(-1, Gbd.canvas.getSprite(1).getSegmentId());
		assertEquals("both textures of segment 1 released", 2, host.gpu.count("glDeleteTextures"));
		assertFalse(Gbd.textureCache.checkIsLoad(new TextureCacheData(0, 1)));
		assertTrue(Gbd.textureCache.checkIsLoad(new TextureCacheData(0, 0)));

		// initCanvas is called again with a second layer. updateViewport and initAction run before
		// the next frame, and that frame gives layer 1 a camera.
		Gbd.canvas.initCanvas(2, 2, 2048, 4096);
		Gbd.canvas.updateViewport();
		Gbd.canvas.initAction();
		host.frames(1);
		assertTrue("a camera for the added layer", Gbd.canvas.getCurCamera(1) != null);
	}

	@Test
	public void lifecycleReachesTheRendererOnTheNextFrame() {
		EngineHost host = EngineHost.start();
		host.frames(1);
		assertEquals("draw", host.events.get(host.events.size() - 1));

		host.controller.pause();
		host.frames(1);
		assertEquals("pause", host.events.get(host.events.size() - 1));
		host.controller.resume();
		host.frames(1);
		// After resume, the same frame goes on to draw.
		assertEquals("[resume, draw]", host.events.subList(host.events.size() - 2, host.events.size()).toString());
		// The chained pause, stop and destroy calls end with destroy as the last event the
		// renderer records.
		host.controller.pause().stop().destroy();
		host.frames(1);
		assertEquals("destroy", host.events.get(host.events.size() - 1));
	}

	@Test
	public void listenerHandsOutItsGlAndAlignsALandscapeViewport() {
		EngineHost host = EngineHost.start();
		// The listener's GL must be the same object as Gbd.gl.
		assertSame(Gbd.gl, host.graphics.getGLCommon());

		List<Integer> startX = new ArrayList<Integer>();
		// Gbd.gl10 becomes a proxy that records the first argument of glViewport and returns null
		// for every call. Only void GL10 methods can safely pass through it.
		Gbd.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glViewport"))
						startX.add((Integer) args[0]);
					return null;
				});
		// the 320 px wide display shows the 480x800 app at 240x400
		host.graphics.setLandscape(320, 400, CCBitmapFont.HAlignment.LEFT);
		host.graphics.setLandscape(320, 400, CCBitmapFont.HAlignment.RIGHT);
		// With LEFT alignment the 240-wide view starts at 0. With RIGHT it starts at 320 − 240 =
		// 80.
		assertEquals("[0, 80]", startX.toString());
	}

	@Test
	public void textSlotLoadsFromAnImageAndIsUpdated() {
		EngineHost host = EngineHost.start();
		// Loads test.png into text slot 0. The image is 60 by 100 and sits on a 64-wide texture.
		Gbd.canvas.loadText("test.png", 0, 1, 10, 20);
		assertEquals(60, Gbd.canvas.getTextWidth(0));
		assertEquals(100, Gbd.canvas.getTextHeight(0));
		assertEquals(64, Gbd.canvas.getTextTexture(0).getWidth());
		// The stored y is the given 20 plus half of the height 100, which is 70, shifted left 16
		// bits.
		assertEquals("stored as the centre", (20 + 50) << 16, Gbd.canvas.getTextYVal(0));

		// Updating the slot from an 8×8 picture at (4,4) uploads with exactly one glTexSubImage2D.
		int uploads = host.gpu.count("glTexSubImage2D");
		CCPicture picture = new CCPicture(8, 8, CCPicture.Format.RGBA8888);
		picture.setColor(1, 0, 0, 1);
		picture.fill();
		Gbd.canvas.updateTexture(0, picture, 4, 4);
		assertEquals(uploads + 1, host.gpu.count("glTexSubImage2D"));

		host.frames(1);
		// One quad for the slot gives 6 indices.
		assertEquals("the slot is drawn", 6, host.gpu.indicesDrawn);
	}

	@Test
	public void reloadingOneTextSlotKeepsTheOther() {
		// Slot 0's texture is cached under key (1,0) and slot 1's under key (1,1). Loading slot 1
		// a second time deletes only the texture from slot 1's first load.
		EngineHost host = EngineHost.start();
		Gbd.canvas.loadText("test.png", 0, 0);
		CCTexture first = Gbd.canvas.getTextTexture(0);
		Gbd.canvas.loadText("test.png", 1, 0);
		Gbd.canvas.loadText("test.png", 1, 0);

		assertEquals("only slot 1's first texture is released", 1, host.gpu.count("glDeleteTextures"));
		assertEquals(first, Gbd.textureCache.getTexture(new TextureCacheData(1, 0)));
		assertEquals("the reloaded texture is the cached one", Gbd.canvas.getTextTexture(1),
				Gbd.textureCache.getTexture(new TextureCacheData(1, 1)));
		// Closing every slot removes both cache keys.
		Gbd.canvas.closeTextAll();
		assertFalse(Gbd.textureCache.checkIsLoad(new TextureCacheData(1, 0)));
		assertFalse(Gbd.textureCache.checkIsLoad(new TextureCacheData(1, 1)));
	}

	@Test
	public void fadeCompletesCallsItsListenerAndHoldsGameTimeMeanwhile() throws InterruptedException {
		EngineHost host = EngineHost.start();
		List<String> done = new ArrayList<String>();
		Gbd.canvas.setCompletionListener(new OnActionCompleted() {
			public void fadeInCompleted() { done.add("in"); }
			public void fadeOutCompleted() { done.add("out"); }
		});
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.05f);
		host.frames(1);
		assertTrue(Gbd.canvas.isActionEnable());
		// The timer's delta is exactly 0 during a fade frame.
		assertEquals("game time stands while the fade runs", 0f, CCTimer.getDeltaTime(), 0);
		int indices = host.gpu.indicesDrawn;
		assertTrue("the mask is drawn", indices > 0);

		// The loop stops once the listener fires. The limit of 200 frames at least 2 ms apart,
		// about 400 ms or more, keeps a fade that never ends from hanging the test.
		for (int i = 0; i < 200 && done.isEmpty(); i++) {
			Thread.sleep(2);
			host.frames(1);
		}
		assertEquals("[out]", done.toString());
		assertFalse(Gbd.canvas.isActionEnable());
		// The pause before the next frame keeps its delta above zero even with a coarse clock.
		Thread.sleep(2);
		host.frames(1);
		assertTrue(CCTimer.getDeltaTime() > 0);

		// The fade-in reuses the same listener, so the record grows to two entries.
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.05f);
		for (int i = 0; i < 200 && done.size() < 2; i++) {
			Thread.sleep(2);
			host.frames(1);
		}
		assertEquals("[out, in]", done.toString());
	}

	@Test
	public void bitmapFontTextIsMeasuredAndDrawn() {
		EngineHost host = EngineHost.start();
		// Loads the font's description and page image into font slot 0.
		Gbd.fontCache.loadFont(Gbd.files.internal("font/test.fnt"), Gbd.files.internal("font/test.png"), 0, false);

		CCBitmapFont.TextBounds bounds = Gbd.fontCache.getBounds("AB A", 0, 0, 4);
		// The width 30 is the sum of the advances for A 9, B 8, the space 4 and A 9. One line is
		// 20 high.
		assertEquals(9 + 8 + 4 + 9, bounds.width, 0);
		assertEquals(20, bounds.height, 0);
		bounds = Gbd.fontCache.getMultiLineBounds("A\nAB", 0);
		// With two lines, the width comes from the wider line AB, 9 + 8 = 17, and the height is 2
		// × 20 = 40.
		assertEquals(17, bounds.width, 0);
		assertEquals(40, bounds.height, 0);

		host.onFrame = () -> Gbd.fontCache.writeString("AB A", 0, 240, 100, 0, CCBitmapFont.HAlignment.CENTER);
		host.frames(1);
		// Only three of the four characters have a quad, so 3 × 6 = 18 indices.
		assertEquals("three glyphs, the space has none", 18, host.gpu.indicesDrawn);

		// The font's texture is released on dispose even when its layer is hidden:
		// glDeleteTextures goes up by one.
		Gbd.fontCache.setVisible(false);
		int deleted = host.gpu.count("glDeleteTextures");
		Gbd.fontCache.dispose();
		assertEquals("a hidden layer's font is released too", deleted + 1,
				host.gpu.count("glDeleteTextures"));
	}

	@Test
	public void particleEffectLoadsFromAPlistAndAdvances() {
		// The plist is read through the 64-byte stream, after the pack has loaded normally.
		EngineHost host = startWithPack();
		readAssetsInPieces(host);
		Gbd.particle.initParticle(2, 4);
		int slot = Gbd.particle.activeParticle(Gbd.files.internal("particle/test.plist"), 1, 240, 400, 0);
		CCParticleBase effect = Gbd.particle.getParticle(slot);
		assertTrue(effect.m_bIsActive);
		assertEquals(4, effect.getTotalParticles());
		// The plist's speed is stored as its negative, -100.
		assertEquals("speed is stored negated", -100, effect.getSpeed(), 0);

		// At 4 particles a second, 0.3 s gives 1.2, so one particle is emitted. The next 0.3 s
		// adds 1.2 to the 0.2 left over, giving 1.4, so one more is emitted and the count reaches
		// 2.
		Gbd.particle.update(0, 0.3f);
		assertEquals("4 a second for 0.3 s", 1, effect.getParticleCount());
		Gbd.particle.update(0, 0.3f);
		assertEquals(2, effect.getParticleCount());

		host.frames(1);
		assertTrue("the particles are drawn", host.gpu.indicesDrawn >= 12);
		List<String> blends = new ArrayList<String>();
		// This batch records every blend change while the effect draws on layer 0.
		effect.draw(new CCSpriteBatch(8) {
			@Override
			public void setBlendFunction(int src, int dst) {
				blends.add(src + " " + dst);
			}
		}, 0);
		assertEquals("not additive: its own function, then the default back", "[1 771, 770 771]",
				blends.toString());

		// Resetting the system clears the live particles, and one more 0.3 s step emits one new
		// particle.
		effect.resetSystem();
		Gbd.particle.update(0, 0.3f);
		assertEquals("the live ones are gone, one new", 1, effect.getParticleCount());

		// A radius-mode effect's end radius variance is copied by initParticle.
		CCParticleEffect radius = new CCParticleEffect();
		radius.setEmitterMode(CCParticleEffect.eParticleModeRadius);
		radius.setLife(1);
		radius.setEndRadiusVar(5);
		effect.initParticle(radius, 0);
		assertEquals("the end radius variance is taken", 5, effect.getEndRadiusVar(), 0);
	}

	@Test
	public void shapesCollide() {
		startWithPack();
		assertTrue(Gbd.canvas.collideSpriteonSprite(1, 100, 100, 2, 110, 100));
		assertFalse(Gbd.canvas.collideSpriteonSprite(1, 100, 100, 2, 140, 100));
		assertFalse(Gbd.canvas.collideSpriteonSprite(-1, 100, 100, 2, 100, 100));
		assertTrue(Gbd.canvas.collideRectonSprite(80, 90, 85, 95, 1, 100, 100));

		// The square's corners are (0,0), (10,0), (10,10) and (0,10), given as 4 vertices.
		float[] square = { 0, 0, 10, 0, 10, 10, 0, 10 };
		assertTrue(CCShapeCollision.collideLineonPolygon(5, 5, 15, 5, square, 4));
		// The segment from (-5,5) to (5,5) crosses only the edge from (0,10) back to (0,0), so
		// that wrap-around edge has to be tested.
		assertTrue("the closing edge counts", CCShapeCollision.collideLineonPolygon(-5, 5, 5, 5, square, 4));
		assertFalse(CCShapeCollision.collideLineonPolygon(-5, -5, -5, 15, square, 4));

		// Each centre is 3 from a side, which is less than the radius 4, so both hit.
		assertTrue("beside the left edge", CCShapeCollision.rectangleCircleCollision(0, 0, 10, 10, -3, 5, 4));
		assertTrue("below the bottom edge", CCShapeCollision.rectangleCircleCollision(0, 0, 10, 10, 5, 13, 4));
		// The centres at (-3,-3) and (13,13) are √18 ≈ 4.24 from the nearest corner, beyond the
		// radius 4. The circles' bounding boxes still overlap the square, so a box test alone
		// would answer true.
		assertFalse("off the top-left corner", CCShapeCollision.rectangleCircleCollision(0, 0, 10, 10, -3, -3, 4));
		assertFalse("off the bottom-right corner", CCShapeCollision.rectangleCircleCollision(0, 0, 10, 10, 13, 13, 4));
		assertFalse("off the square's corner", CCShapeCollision.polygonCircleCollision(square, 4, 13, 13, 4));
		// For collinear segments, 0–2 and 5–8 share no point, while 0–6 overlaps 5–8 from 5 to 6.
		assertFalse("on one line, apart", CCShapeCollision.isLineSegmentCross(0, 0, 2, 0, 5, 0, 8, 0));
		assertTrue("on one line, overlapping", CCShapeCollision.isLineSegmentCross(0, 0, 6, 0, 5, 0, 8, 0));
		// The centres are 8 apart, which equals 5 + 3, so circles that just touch count as
		// colliding.
		assertTrue(CCShapeCollision.circleCollision(0, 0, 5, 8, 0, 3));
	}

	@Test
	public void isoMapFindsTilesAndDrawsTerrainAndObjects() {
		EngineHost host = startWithPack();
		// Before initMap, the map y is 0.
		assertEquals("no map yet", 0, Gbd.canvas.getMapY(0));
		Gbd.canvas.initMap(1, 1);
		CCMapManager maps = Gbd.canvas.mMapMgr[0];
		maps.initMap(0, 8, 4, 64, 32, 4, 6, new int[] { 1 });

		// The width 256 equals 4 × 64, and the height is 7 × 16 = 112.
		assertEquals(256, maps.getMapWidth(0));
		assertEquals(7 * 16, maps.getMapHeight(0));
		assertEquals("[0, 0]", java.util.Arrays.toString(maps.getCellAndRow(0, 32, 16)));
		// These points fall in the corners outside row 0's diamond, so they resolve to the odd row
		// below.
		assertEquals("lower-left corner: the odd row below", "[0, 1]", java.util.Arrays.toString(maps.getCellAndRow(0, 70, 20)));
		assertEquals("lower-right corner: the odd row below", "[1, 1]", java.util.Arrays.toString(maps.getCellAndRow(0, 124, 28)));

		host.onFrame = () -> maps.writeSprite(1, 100, 60, 0, 0);
		host.frames(1);
		// With terrain hidden, only the object's quad is drawn, giving 6 indices.
		assertEquals("the object alone", 6, host.gpu.indicesDrawn);
		maps.setTerrainVisible(0, true);
		int indices = host.gpu.indicesDrawn;
		host.frames(1);
		// With terrain shown, the 24 tiles plus the object make 25 quads of 6 indices each.
		assertEquals("all 4 by 6 terrain tiles under the object", (24 + 1) * 6,
				host.gpu.indicesDrawn - indices);

		// Writes straight to the CCIsoMap and draws through a batch that records each quad's
		// origin and width. Terrain is hidden first so only the two objects appear.
		CCIsoMap map = maps.cIsoMap[0];
		map.begin();
		map.writeSprite(1, 100, 100, 0, 3, 5, 1, 1, 1, 1, 1, 1, 0, false, false);
		map.writeSprite(1, 100, 10, 1, 3, 5, 0, 0, 8, 8, 1, 1, 1, 1, 1, 1, 0, false, false);
		List<String> drawn = new ArrayList<String>();
		maps.setTerrainVisible(0, false);
		map.draw(new CCSpriteBatch(8) {
			@Override
			public void draw(CCTexture texture, float x, float y, float originX, float originY, float width,
					float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth,
					int srcHeight, boolean flipX, boolean flipY) {
				drawn.add(originX + " " + width);
			}
		}, null, maps.cRect[0]);
		// The sprite written second, at y 10, is drawn before the one at y 100, and each keeps its
		// origin x of 3.
		assertEquals("their own origins; the higher one first, whatever its depth", "[3.0 8.0, 3.0 32.0]",
				drawn.toString());
	}

	@Test
	public void pictureFillsBlendOrReplaceAsSet() {
		EngineHost.start();
		CCPicture mask = new CCPicture(64, 64, CCPicture.Format.RGBA8888);
		mask.setColor(0, 0, 0, 1);
		mask.fill();
		mask.setColor(0, 0, 0, 0);
		mask.fillRectangle(0, 0, 8, 8);
		// With the default blending, an alpha-0 fill over opaque black leaves the alpha byte at
		// 0xff.
		assertEquals("a clear fill over opaque leaves it", 0xff, mask.getPixel(4, 4) & 0xff);

		CCPicture.Blending backup = CCPicture.getBlending();
		CCPicture.setBlending(CCPicture.Blending.None);
		// With blending off, the rectangle is clipped to 0..3, so (3,3) becomes clear and (4,4) is
		// untouched.
		mask.fillRectangle(-4, -4, 8, 8);
		CCPicture.setBlending(backup);
		assertEquals("replaced: a hole", 0, mask.getPixel(3, 3) & 0xff);
		assertEquals(0xff, mask.getPixel(4, 4) & 0xff);

		mask.setColor(1, 0, 0, 0.5f);
		mask.fillRectangle(10, 10, 1, 1);
		// Red at half alpha over black gives 0.5 × 255 ≈ 0x7f in the red byte, while the alpha
		// byte stays 0xff.
		assertEquals("half red over black", 0x7f0000ff, mask.getPixel(10, 10));
	}
}
