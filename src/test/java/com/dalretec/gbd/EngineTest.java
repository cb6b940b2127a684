package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@Test
	public void spritePackLoadsSegmentsAndDrawsThroughTheCanvas() {
		EngineHost host = EngineHost.start();
		assertEquals("[create, surface 480x800]", host.events.toString());

		Gbd.canvas.loadACTBegin("image//test.act");
		Gbd.canvas.initACT(0);
		CCSprite logo = Gbd.canvas.getSprite(0);
		assertEquals(0, logo.getSegmentId());
		assertEquals(16f, logo.getWidth(), 0);
		assertEquals(32, logo.getTexture().getWidth());

		int steps = 1;
		while (!Gbd.canvas.loadACT(1))
			steps++;
		Gbd.canvas.loadACTEnd();
		assertEquals("entry read, then one texture a call", 3, steps);
		assertEquals(1, Gbd.canvas.getSprite(2).getSegmentId());
		assertEquals("hit ranges are signed", -4, Gbd.canvas.getXHitL(2));
		assertNotSame(Gbd.canvas.getSprite(1).getTexture(), Gbd.canvas.getSprite(2).getTexture());

		host.onFrame = () -> Gbd.canvas.writeSprite(1, 100, 100, 0);
		host.frames(1);
		assertEquals(1, host.gpu.count("glDrawElements"));

		Gbd.canvas.freeACT(1);
		assertEquals(-1, Gbd.canvas.getSprite(1).getSegmentId());
		assertTrue(Gbd.textureCache.checkIsLoad(new TextureCacheData(0, 0)));
	}
}
