/*
 * Writes each fixture with DataOutputStream, so every int is four big-endian bytes and every image
 * is length-prefixed and encoded by ImageIO. main sets dir to the first folder and writes the
 * shared files there. It then walks every folder for map 7, which leaves dir on the last folder
 * for map/imap.jpg. pack, anim, entry, ints and lengths lay out counted blocks that the loaders
 * read back field by field, so each writer's order must match its reader's.
 */
package com.calveRio;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes the packed data files that the tests read through T.resources. The build runs it before
 * aapt packs the first folder it names into the resource apk and the second into a second apk.
 * Every image is one solid colour, but pic/31.png: a red 4x4 frame over a blue one.
 */
public class AssetsMaker {
	/** Bytes in front of the files that the loaders skip by enENC_Count. */
	public static final int ENC = 2;
	public static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;

	private static File dir;

	public static void main(String[] args) throws IOException {
		// Every helper writes relative to this static dir, so it has to be set before the first
		// write.
		dir = new File(args[0]);
		// Pic: index 0 lists key 10 (4x3, config 0) and key 11 (5x2, config 1) in payload 1, key 12
		// (6x7) in payload 2.
		byte[] a = image(4, 3, RED, "png"), b = image(5, 2, GREEN, "png");
		// lengths prefixes each image with its int length, so payload 1 is 4 bytes, then a, then 4
		// bytes, then b.
		write("gameTexture2D1.jpg", lengths(a, b));
		write("gameTexture2D2.jpg", lengths(image(6, 7, BLUE, "png")));
		// The index is ENC padding bytes and a count, followed by three 13-byte entries: key,
		// file, config byte and offset.
		DataOutputStream d = open("gameTexture2D0.data");
		d.write(new byte[ENC]);
		d.writeInt(3);
		entry(d, 10, 1, 0, 0);
		// Offset 4 + a.length skips a's length prefix and bytes, so it lands on b's own prefix;
		// for a 70-byte a it is 74.
		entry(d, 11, 1, 1, 4 + a.length);
		entry(d, 12, 2, 0, 0);
		d.close();
		// Loose pictures: 20 as png (2x2) and jpg (3x3), 21 as jpg (5x4) only, 30 a 40x8 digit strip.
		write("pic/20.png", image(2, 2, RED, "png"));
		write("pic/30.png", image(40, 8, GREEN, "png"));
		// A 4x8 image with red rows 0 to 3 and blue rows 4 to 7: two stacked 4x4 frames.
		write("pic/31.png", image(4, 8, RED, "png", BLUE));
		write("pic/20.jpg", image(3, 3, GREEN, "jpg"));
		write("pic/21.jpg", image(5, 4, BLUE, "jpg"));
		// Sprites: images 0 red, 1 green (no frame uses it), 2 blue; index entry 0 is image 0,
		// entry 1 image 2. Sprite 1 lists its images as 2, 0; sprite 2 shares image 0.
		pack("spriteTexture.jpg", new int[] { RED, GREEN, BLUE }, new int[][] { { 0, 0 }, { 2, 0 } });
		// Action 0 has two frames and action 1 has three; action 1's first frame has two parts and
		// so six ints, and images 2 and 0 follow as the sprite's list.
		anim("spriteTexture1.jpg", 0, new int[][][] { { { 0, 0, 0 }, { 1, 2, 0 } },
				{ { 1, 0, 0, 0, 6, 0 }, { 0, 0, 0 }, { 0, 0, 0 } } }, 2, 0);
		// Sprite 2 has one frame of one part and lists only image 0.
		anim("spriteTexture2.jpg", 0, new int[][][] { { { 0, 0, 0 } } }, 0);
		d = open("spriteCollis1.jpg");
		// Counts 1, 1, 2 are followed by two four-int boxes; AnimationTest expects the second,
		// 5..8, at [1][0][0][1].
		ints(d, 1, 1, 2, 1, 2, 3, 4, 5, 6, 7, 8);
		d.close();
		d = open("spriteCollis2.jpg");
		// The last count is 0, so this sprite's only list of boxes is empty.
		ints(d, 1, 1, 0);
		d.close();
		// Effects and UI: image 0 red, 1 green; index entry 0 is image 1, entry 1 image 0. Frame 0
		// draws green, frame 1 red.
		int[][][] twoFrames = { { { 0, 0, 0 }, { 1, 0, 0 } } };
		pack("effectTexture.jpg", new int[] { RED, GREEN }, new int[][] { { 1, 0 }, { 0, 0 } });
		// Only the effect file starts with ENC padding; the UI files start at their counts.
		anim("effectTexture3.jpg", ENC, twoFrames, 1, 0);
		pack("uiTexture.jpg", new int[] { RED, GREEN }, new int[][] { { 1, 0 }, { 0, 0 } });
		anim("uiTexture4.jpg", 0, twoFrames, 1, 0);
		// uiTexture9 is never written, and AnimationTest expects loading to stop there, so this
		// file stays unread.
		anim("uiTexture5.jpg", 0, twoFrames, 1, 0);
		// Map 7: A {1,2}, B {{{3}}}, C holds NPC 0 (frame 0 red, frame 1 blue), D {{4,5}}, E
		// {{{{6}}}}, textures 0 and 2 listed. Index entry 0 is image 0, entry 1 image 2. The second
		// folder holds map 7 too, with map/imap.jpg (one white image) in place of mapTexture.jpg.
		pack("mapTexture.jpg", new int[] { RED, GREEN, BLUE }, new int[][] { { 0, 0 }, { 2, 0 } });
		// mapTexture.jpg was packed above while dir was still the first folder; this loop writes
		// map 7 into every folder.
		for (String folder : args) {
			dir = new File(folder);
			d = open("mapTexture7.jpg");
			d.write(new byte[ENC]);
			// Counted arrays: 2,1,2 is A {1,2} and 1,1,1,3 is B {{{3}}}.
			ints(d, 2, 1, 2, 1, 1, 1, 3);
			// C is one list holding one list of two three-int entries, {0,0,0} and {1,0,0}.
			ints(d, 1, 1, 2, 3, 0, 0, 0, 3, 1, 0, 0);
			// D is 1,2,4,5 and E is 1,1,1,1,6, followed by a texture count of 2 with entries 0 and
			// 2.
			ints(d, 1, 2, 4, 5, 1, 1, 1, 1, 6, 2, 0, 2);
			d.close();
		}
		// The loop left dir on the last folder, so with two folders imap.jpg lands only in the
		// second.
		pack("map/imap.jpg", new int[] { WHITE }, new int[][] { { 0, 0 } });
	}

	/** A count of images, each an int length and its bytes, then the imageIndex pairs. */
	private static void pack(String name, int[] colours, int[][] index) throws IOException {
		DataOutputStream d = open(name);
		d.writeInt(colours.length);
		for (int colour : colours) {
			byte[] bytes = image(4, 4, colour, "png");
			d.writeInt(bytes.length);
			d.write(bytes);
		}
		d.writeInt(index.length);
		for (int[] pair : index) {
			ints(d, pair);
		}
		d.close();
	}

	/** Counted actions, frames and parts, then the counted image numbers they use. */
	private static void anim(String name, int skip, int[][][] actions, int... images) throws IOException {
		DataOutputStream d = open(name);
		// A skip of 0 writes nothing, so one helper serves both padded and unpadded files.
		d.write(new byte[skip]);
		d.writeInt(actions.length);
		for (int[][] frames : actions) {
			d.writeInt(frames.length);
			for (int[] parts : frames) {
				// A frame's length counts ints, three per part, not parts: a two-part frame writes
				// 6.
				d.writeInt(parts.length);
				ints(d, parts);
			}
		}
		d.writeInt(images.length);
		ints(d, images);
		d.close();
	}

	private static void entry(DataOutputStream d, int key, int file, int config, int offset) throws IOException {
		d.writeInt(key);
		d.writeInt(file);
		// config takes a single byte, which makes each entry 13 bytes.
		d.writeByte(config);
		d.writeInt(offset);
	}

	private static void ints(DataOutputStream d, int... values) throws IOException {
		for (int value : values) {
			d.writeInt(value);
		}
	}

	private static byte[] lengths(byte[]... images) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		for (byte[] image : images) {
			d.writeInt(image.length);
			d.write(image);
		}
		return bytes.toByteArray();
	}

	/** Solid, or with a lower colour given, that colour in the lower half. */
	private static byte[] image(int w, int h, int colour, String format, int... lower) throws IOException {
		// TYPE_INT_RGB has no alpha channel, so every pixel is written opaque.
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				// When a lower colour is given, rows from h/2 down take it: for h 8 that is rows 4
				// to 7.
				image.setRGB(x, y, lower.length > 0 && y >= h / 2 ? lower[0] : colour);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, format, bytes);
		return bytes.toByteArray();
	}

	private static DataOutputStream open(String name) throws IOException {
		File file = new File(dir, name);
		// Parents are created first so names such as pic/20.png and map/imap.jpg can be written.
		file.getParentFile().mkdirs();
		return new DataOutputStream(new FileOutputStream(file));
	}

	private static void write(String name, byte[] bytes) throws IOException {
		DataOutputStream d = open(name);
		d.write(bytes);
		d.close();
	}
}
