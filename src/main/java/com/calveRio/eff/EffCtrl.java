/*
 * Loads effect animation tables from asset streams and decodes only the textures those effects
 * refer to. loadingData reads each effect's nested int table into effStatus, then that effect's
 * texture ids, which are gathered without duplicates and sorted ascending into uniqueIds.
 * loadImages then walks the shared texture asset in order, decoding only the entries that match
 * uniqueIds, and reads the imageIndex table. The static effc is the instance that EffUtil draws
 * from, and disingData drops everything so that loadingData can run again.
 */
package com.calveRio.eff;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class EffCtrl {
	/**
	 * These are scratch counters reused by every read loop, and they mean nothing between calls.
	 */
	private int count, frameCount, partCount;
	public Bitmap[] images;// 用这个将特效所用的图片临时导入内存
	/**
	 * Each row has two ints: [0] picks an entry in images, and [1] is the last argument EffUtil
	 * passes when drawing.
	 */
	public int[][] imageIndex;// 解析文件中的图片信息
	private int[] effectIds;// 所使用的特效文件序列
	/**
	 * Indexed as [effect id][action][frame][ints].
	 */
	public int[][][][] effStatus;// 动画的状态数据结构

	private int[] uniqueIds;// 特效用到的图片序号（去重并升序）
	public static EffCtrl effc = new EffCtrl();

	/**
	 * effStatus is indexed by effect id, so effectTotal must exceed every id in effectIds. Each file
	 * skips enENC_Count bytes, then holds an action count. Each action holds a frame count, each
	 * frame holds a part count, then that many ints follow.
	 */
	public void loadingData(int[] effectIds, int effectTotal) {
		this.effectIds = effectIds;
		effStatus = new int[effectTotal][][][];

		try {
			ArrayList imageIds = new ArrayList();

			for (int i = 0; i < this.effectIds.length; i++) {
				InputStream is = null;
				try {
					is = T.resources.getAssets().open(
							"effectTexture" + this.effectIds[i] + ".jpg");

				} catch (Exception eio) {
					eio.printStackTrace();
				}
				DataInputStream dis = new DataInputStream(is);
				dis.skip(GameDirector.shareDirector().enENC_Count);
				count = dis.readInt();

				effStatus[this.effectIds[i]] = new int[count][][];
				for (int j = 0; j < count; j++) {
					frameCount = dis.readInt();
					effStatus[this.effectIds[i]][j] = new int[frameCount][];
					for (int k = 0; k < frameCount; k++) {
						partCount = dis.readInt();
						effStatus[this.effectIds[i]][j][k] = new int[partCount];
						for (int z = 0; z < partCount; z++) {
							effStatus[this.effectIds[i]][j][k][z] = dis
									.readInt();
						}
					}
				}

				// The second section lists texture ids, and frameCount holds each id in turn.
				// indexOf compares boxed Integers by value, so files listing {3,1} and {1,5}
				// collect [3,1,5], which sorts to [1,3,5].
				count = dis.readInt();
				for (int j = 0; j < count; j++) {
					frameCount = dis.readInt();
					if (imageIds.indexOf(frameCount) == -1) {
						imageIds.add(frameCount);
					}
				}
				dis.close();
				is.close();
			}
			count = imageIds.size();
			sortSizeInt(imageIds, false);
			uniqueIds = new int[count];
			for (int i = 0; i < count; i++) {
				uniqueIds[i] = ((Integer) imageIds.get(i)).intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the loop because loadImages needs uniqueIds already filled and sorted
		// ascending.
		this.loadImages();
	}

	public void disingData() {
		images = null;
		imageIndex = null;
		effectIds = null;
		effStatus = null;
		uniqueIds = null;
	}

	private void loadImages() {
		try {
			InputStream is = null;

			try {
				is = T.resources.getAssets().open("effectTexture.jpg");

			} catch (Exception eio) {
				eio.printStackTrace();
			}
			DataInputStream dis = new DataInputStream(is);
			count = dis.readInt();
			images = null;
			images = new Bitmap[count];
			int next = 0;
			for (int i = 0; i < count; i++) {
				byte[] buffer = new byte[dis.readInt()];
				dis.readFully(buffer, 0, buffer.length);

				// A single forward pointer works because uniqueIds is ascending and textures
				// arrive in order. Every texture is still read to advance the stream, but with
				// uniqueIds [1,3,5] only entries 1, 3 and 5 are decoded and the rest stay null.
				if (next < uniqueIds.length && uniqueIds[next] == i) {
					if (images[i] == null) {
						images[i] = BitmapFactory.decodeByteArray(buffer, 0,
								buffer.length);
					}
					next++;
				}
			}

			// After the textures come count rows of two ints each.
			count = dis.readInt();
			imageIndex = new int[count][];
			for (int i = 0; i < count; i++) {
				imageIndex[i] = new int[2];
				for (int j = 0; j < 2; j++) {
					imageIndex[i][j] = dis.readInt();
				}
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sorts the list of Integer values in place, ascending when isDesc is false, and leaves an
	 * empty list untouched.
	 */
	public void sortSizeInt(ArrayList nums, boolean isDesc) {
		if (nums.size() > 0) {
			if (isDesc) {
				quickSortDescending(nums, 0, nums.size() - 1);
			} else {
				quickSortAscending(nums, 0, nums.size() - 1);
			}
		}
	}

	private void quickSortDescending(ArrayList nums, int lo, int hi) {
		int lo0 = lo;
		int hi0 = hi;
		// This partitions around the value at the middle index, and the bounds checks stop the
		// scans at the ends of the range. Each side is then sorted recursively until the ranges
		// shrink to one item.
		int mid = ((Integer) nums.get((lo + hi) / 2)).intValue();
		while (true) {
			while (((Integer) nums.get(lo0)).intValue() - mid > 0
					&& lo0 < hi)
				lo0++;
			while (((Integer) nums.get(hi0)).intValue() - mid < 0
					&& hi0 > lo)
				hi0--;
			if (lo0 <= hi0) {
				Integer tmp = (Integer) nums.get(lo0);
				nums.set(lo0, nums.get(hi0));
				nums.set(hi0, tmp);
				lo0++;
				hi0--;
			}
			if (lo0 > hi0) {
				break;
			}
		}

		if (lo0 < hi) {
			quickSortDescending(nums, lo0, hi);
		}
		if (hi0 > lo) {
			quickSortDescending(nums, lo, hi0);
		}
	}

	private void quickSortAscending(ArrayList nums, int lo, int hi) {
		int lo0 = lo;
		int hi0 = hi;
		// This is the same partition as the descending sort, with the comparisons reversed.
		int mid = ((Integer) nums.get((lo + hi) / 2)).intValue();
		while (true) {
			while (((Integer) nums.get(lo0)).intValue() - mid < 0
					&& lo0 < hi)
				lo0++;
			while (((Integer) nums.get(hi0)).intValue() - mid > 0
					&& hi0 > lo)
				hi0--;
			if (lo0 <= hi0) {
				Integer tmp = (Integer) nums.get(lo0);
				nums.set(lo0, nums.get(hi0));
				nums.set(hi0, tmp);
				lo0++;
				hi0--;
			}
			if (lo0 > hi0) {
				break;
			}
		}
		if (lo0 < hi) {
			quickSortAscending(nums, lo0, hi);
		}
		if (hi0 > lo) {
			quickSortAscending(nums, lo, hi0);
		}
	}

	/**
	 * Every new instance replaces the shared effc, so EffUtil reads from the one created most
	 * recently.
	 */
	public EffCtrl() {
		effc = this;
	}
}
