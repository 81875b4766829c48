/*
 * Loads AssetsMaker's sprite, effect, UI and map files through the shared SpxCtrl.sc,
 * EffCtrl.effc, UICtrl.uic and MapCtrl.mc controllers, then paints objects into a 40x40 bitmap and
 * reads single pixels to tell which 4x4 part a frame drew. The controllers are shared singletons,
 * so every test reloads the data it checks. setUp must run first: the loaders read through T's
 * resources and skip enENC_Count leading bytes, which AssetsMaker pads to ENC.
 */
package com.calveRio;

import static com.calveRio.AssetsMaker.BLUE;
import static com.calveRio.AssetsMaker.GREEN;
import static com.calveRio.AssetsMaker.RED;
import static com.calveRio.AssetsMaker.WHITE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calveRio.controller.GameDirector;
import com.calveRio.eff.EffCtrl;
import com.calveRio.eff.EffUtil;
import com.calveRio.map.MapCtrl;
import com.calveRio.npc.NpcUtil;
import com.calveRio.obj.ObjectUtil;
import com.calveRio.spx.SpxCtrl;
import com.calveRio.spx.SpxUtil;
import com.calveRio.ui.UICtrl;
import com.calveRio.ui.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 8 to 13 on AssetsMaker's sprite, effect, UI and map files. Each part is a 4x4 image drawn
 * centred on the object's position plus the part's offsets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {
	Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);

	@Before
	public void setUp() {
		T.setResources(RuntimeEnvironment.getApplication().getResources());
		GameDirector.shareDirector().enENC_Count = AssetsMaker.ENC;
	}

	/** Paints the object at (10,10) once per colour, which its frame must show there. */
	void assertFrames(ObjectUtil object, int... colours) {
		object.setAbsXY(10, 10);
		for (int colour : colours) {
			// Cleared before each paint so a pixel left by the previous frame cannot pass the
			// assert.
			bitmap.eraseColor(0);
			object.paintX(canvas, null);
			assertEquals(colour, bitmap.getPixel(10, 10));
		}
	}

	@Test
	public void spritesDrawTheirPartsAndCountLoopsDownToWait() {
		// With isLoadSpxdb off no collision file is read, which is why collis_spxdb[1] stays null
		// below.
		SpxCtrl.sc.isLoadSpxdb = false;
		SpxCtrl.sc.loadingData(new int[] { 1, 2 }, 3);
		// Action 1's first frame holds two parts as triples: index entry 1 at offset (0,0) and
		// index entry 0 six pixels to the right.
		assertArrayEquals(new int[] { 1, 0, 0, 0, 6, 0 }, SpxCtrl.sc.spxAction[1][1][0]);
		assertEquals(1, SpxCtrl.sc.spxAction[2].length);
		assertNotNull(SpxCtrl.sc.images[0]);
		// The sprites list images 2 and 0, so image 1, which no frame uses, is never loaded.
		assertNull(SpxCtrl.sc.images[1]);
		assertNotNull(SpxCtrl.sc.images[2]);
		assertNull(SpxCtrl.sc.collis_spxdb[1]);

		SpxUtil sprite = new SpxUtil();
		sprite.visible = true;
		sprite.actionDatIndex = 1;
		// With two directions and direction 1 the test expects action 1's first frame: blue image
		// 2 at (10,10) and red image 0 at (16,10).
		sprite.actionDirNum = 2;
		sprite.actionDirect = 1;
		assertFrames(sprite, BLUE);
		assertEquals(RED, bitmap.getPixel(16, 10));
		// Within actionDelay the frame does not advance again.
		assertFrames(sprite, RED);
		assertEquals(1, sprite.actionFrameIndex);
		assertFalse(sprite.isNewFrame);

		// Status 1 of one direction is action 1: three frames, two passes, then back to wait 0.
		sprite.actionDirNum = 1;
		sprite.actionDirect = 0;
		// Loop count 2 over action 1's three frames (blue, red, red); actionDelay 0 lets every
		// paint move on a frame.
		sprite.setActionStatus(1, 2);
		sprite.actionDelay = 0;
		assertFrames(sprite, BLUE, RED, RED, BLUE, RED);
		// After five paints the test expects actionFrameo and isNewFrame both set; the sixth paint
		// shows the last red frame and leaves the sprite in wait status.
		assertTrue(sprite.actionFrameo && sprite.isNewFrame);
		assertFrames(sprite, RED);
		assertTrue(sprite.isWaitStatus());
		// Wait action 0 alternates a red part and a blue part offset 2 right; centred on 12, that
		// part spans x 10 to 13, so x 9 stays empty.
		assertFrames(sprite, RED, BLUE);
		assertEquals(0, bitmap.getPixel(9, 10));
	}

	@Test
	public void collisionBoxesComeFromTheSpritesOwnFile() {
		// With isLoadSpxdb on, loadingData also reads spriteCollisN for each listed sprite.
		SpxCtrl.sc.isLoadSpxdb = true;
		SpxCtrl.sc.loadingData(new int[] { 1, 2 }, 3);
		// spriteCollis1 holds counts 1, 1, 2 and then two boxes, 1..4 and 5..8; index [1][0][0][1]
		// is the second box.
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, SpxCtrl.sc.collis_spxdb[1][0][0][1]);
		// spriteCollis2 ends with a count of 0, which gives an empty box list rather than null.
		assertEquals(0, SpxCtrl.sc.collis_spxdb[2][0][0].length);
		assertEquals(2, SpxCtrl.sc.spxAction[1].length);
	}

	@Test
	public void effectsAndUiLoopOrHoldTheirLastFrame() {
		EffCtrl.effc.loadingData(new int[] { 3 }, 4);
		// An empty anonymous subclass is all the test needs to get an instance.
		EffUtil effect = new EffUtil() {
		};
		effect.visible = true;
		effect.actionDatIndex = 3;
		effect.actionDelay = 0;
		// true loops the action: frame 0 green, frame 1 red, then green again.
		effect.setActionStatus(0, true);
		assertFrames(effect, GREEN, RED, GREEN);
		// false holds the last frame: red stays and isNewFrame stays false.
		effect.setActionStatus(0, false);
		assertFrames(effect, RED, RED);
		assertFalse(effect.isNewFrame);

		UICtrl.uic.loadingData(new int[] { 4 }, 10);
		UIUtil ui = new UIUtil() {
		};
		ui.visible = true;
		ui.actionDatIndex = 4;
		ui.actionDelay = 0;
		ui.setActionStatus(0, true);
		assertFrames(ui, GREEN, RED, GREEN);
		ui.setActionStatus(0, false);
		assertFrames(ui, RED, RED);
		// UI file 9 is missing, so file 5 after it is not read.
		UICtrl.uic.loadingData(new int[] { 4, 9, 5 }, 10);
		assertNotNull(UICtrl.uic.uiStatus[4]);
		assertNull(UICtrl.uic.uiStatus[5]);
	}

	@Test
	public void mapSectionsListedTexturesAndNpcsLoad() {
		// Map 7 carries sections A to E and a texture list of 0 and 2.
		MapCtrl.mc.loadingData(7);
		assertArrayEquals(new int[] { 1, 2 }, MapCtrl.mc.mapA);
		assertEquals(3, MapCtrl.mc.mapB[0][0][0]);
		assertArrayEquals(new int[] { 1, 0, 0 }, MapCtrl.mc.mapC[0][0][1]);
		assertArrayEquals(new int[] { 4, 5 }, MapCtrl.mc.mapD[0]);
		assertEquals(6, MapCtrl.mc.mapE[0][0][0][0]);
		// Only listed textures load: image 1 stays null, and index entry 1 points at image 2.
		assertNull(MapCtrl.mc.images[1]);
		assertEquals(2, MapCtrl.mc.imageIndex[1][0]);
		// The asserts expect one id per byte of the packed value, low byte first, each one less
		// than its byte: 0x01 gives A 0, 0x02 gives B 1, 0x03 gives C 2, and a low byte of 0 gives
		// -1.
		assertEquals(0, MapCtrl.mc.getMapAID(0x030201));
		assertEquals(1, MapCtrl.mc.getMapBID(0x030201));
		assertEquals(2, MapCtrl.mc.getMapCID(0x030201));
		assertEquals(-1, MapCtrl.mc.getMapAID(0x030200));

		// NPC 0 comes from map C: frame 0 red, frame 1 blue.
		NpcUtil npc = new NpcUtil() {
		};
		npc.visible = true;
		npc.actionDelay = 0;
		// With one loop the test expects red and actionFrameo set after a single paint, then blue
		// and red on the next two.
		npc.actionLoop = 1;
		assertFrames(npc, RED);
		assertTrue(npc.actionFrameo);
		assertFrames(npc, BLUE, RED);
	}

	@Test
	public void mapTexturesFallBackToImap() {
		// Resources are swapped for the imap.apk path that the build passes in a system property;
		// that apk holds map 7 but no mapTexture.jpg.
		AssetManager assets = new AssetManager();
		assets.addAssetPath(System.getProperty("imap.apk"));
		T.setResources(new Resources(assets, null, null));
		MapCtrl.mc.loadingData(7);
		assertEquals(1, MapCtrl.mc.images.length);
		// The one white image of map/imap.jpg is loaded in its place.
		assertEquals(WHITE, MapCtrl.mc.images[0].getPixel(0, 0));
	}
}
