/*
 * Tests Pic's static bitmap cache: decoding packed images from an index, deferring listed keys
 * until loadLazyImage, loading loose pictures by key, and freeing with recycling. setUp points T
 * at the app resources and clears the cache, so no test sees bitmaps left over from another.
 */
package com.calveRio.pic;

import static com.calveRio.AssetsMaker.BLUE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.calveRio.AssetsMaker;
import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs 4 to 7 on AssetsMaker's files: index 0 holds keys 10 (4x3, config 0), 11 (5x2, config 1)
 * and 12 (6x7); pic/20 is a 2x2 png and a 3x3 jpg, pic/21 a 5x4 jpg, pic/22 is missing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicTest {
	@Before
	public void setUp() {
		T.setResources(RuntimeEnvironment.getApplication().getResources());
		// Gives the director AssetsMaker's ENC value before any load reads the generated files.
		GameDirector.shareDirector().enENC_Count = AssetsMaker.ENC;
		// The cache is static, so without this a bitmap decoded by one test would satisfy the
		// next.
		Pic.clearSrcs();
	}

	static void assertImage(int key, int width, int height) {
		assertEquals(width, Pic.imageSrcs(key).getWidth());
		assertEquals(height, Pic.imageSrcs(key).getHeight());
	}

	static ArrayList<Integer> keys(Integer... keys) {
		return new ArrayList<Integer>(Arrays.asList(keys));
	}

	@Test
	public void packedImagesDecodeFromTheirOffsetsWithTheirConfig() {
		Pic.loadImage(0);
		assertImage(10, 4, 3);
		assertImage(11, 5, 2);
		assertImage(12, 6, 7);
		assertEquals(Bitmap.Config.ARGB_8888, Pic.imageSrcs(10).getConfig());
		assertEquals(Bitmap.Config.RGB_565, Pic.imageSrcs(11).getConfig());
		assertEquals(BLUE, Pic.imageSrcs(12).getPixel(0, 0));
	}

	@Test
	public void listedKeysWaitForLoadLazyImageAndCachedKeysAreSkipped() {
		// Keys 12 and 10 are listed, so only 11 is decoded now; the listed ones wait.
		Pic.loadImage(0, new int[] { 12, 10 });
		assertNull(Pic.imageSrcs(10));
		assertImage(11, 5, 2);
		assertNull(Pic.imageSrcs(12));
		// 99 is not in index 0, so a lazy load of it leaves nothing cached.
		Pic.loadLazyImage(99);
		assertNull(Pic.imageSrcs(99));
		Pic.loadLazyImage(12);
		assertImage(12, 6, 7);

		Bitmap eleven = Pic.imageSrcs(11);
		// Freeing 12 and then loading with an empty list shows the three paths at once: 10 is
		// decoded, 11 keeps its cached instance, and 12 is decoded again.
		Pic.disImage(12);
		Pic.loadImage(0, new int[0]);
		assertImage(10, 4, 3);
		assertSame(eleven, Pic.imageSrcs(11));
		assertImage(12, 6, 7);
	}

	@Test
	public void loosePicturesPreferPngSkipMissingAndDecodeOnce() {
		ArrayList<Integer> keys = keys(20, 22, 21);
		Pic.loadImage(keys);
		assertImage(20, 2, 2);
		assertNull(Pic.imageSrcs(22));
		assertImage(21, 5, 4);
		Bitmap twenty = Pic.imageSrcs(20);
		// A second load of the same keys reuses the cached bitmap rather than decoding again.
		Pic.loadImage(keys);
		assertSame(twenty, Pic.imageSrcs(20));

		// createImage reads by path directly and gives null for a missing file.
		assertEquals(5, T.TP.createImage("pic/21.jpg").getWidth());
		assertNull(T.TP.createImage("pic/22.png"));
	}

	@Test
	public void freedImagesAreRecycledAndGone() {
		Pic.loadImage(0);
		Bitmap ten = Pic.imageSrcs(10), eleven = Pic.imageSrcs(11), twelve = Pic.imageSrcs(12);
		// Key 99 was never loaded, and freeing it alongside 10 is ignored.
		Pic.disImage(keys(10, 99));
		Pic.disImage(11);
		assertTrue(ten.isRecycled() && eleven.isRecycled());
		assertNull(Pic.imageSrcs(10));
		assertNull(Pic.imageSrcs(11));
		// clearSrcs recycles what is still cached, here only 12.
		Pic.clearSrcs();
		assertTrue(twelve.isRecycled());
		assertNull(Pic.imageSrcs(12));
	}
}
