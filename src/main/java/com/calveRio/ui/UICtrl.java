/*
 * Loads UI animation data from assets into shared arrays that UIUtil reads through the static uic
 * instance. loadingData reads each listed texture id's status tables and collects the image
 * indices they reference, each kept once and sorted. loadImages then decodes only those images
 * from one shared texture file and reads the imageIndex table. The count, size and partCount
 * fields are scratch counters shared by both loaders, and disingData drops all loaded data.
 */
package com.calveRio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class UICtrl {// 管理界面动画帧数据
	
	/**
	 * The constructor reassigns this, so the UICtrl built last is the one UIUtil reads.
	 */
	public static UICtrl uic =new UICtrl();

	private int count;
	private int size;

	private int partCount;

	/**
	 * Indexed [texture id][status][frame][part]; each frame is a flat run of (imageIndex entry, x,
	 * y) triples.
	 */
	public int[][][][] uiStatus;
	
	public Bitmap[] images;
	/**
	 * Pairs of (index into images, value passed on to the drawing call).
	 */
	public int[][] imageIndex;

	private int[] textureIds;
	private int[] uniqueIds;
	
	/**
	 * 加载数据
	 */
	public void loadingData(int[] textureIds,int uiTotal) {
		this.textureIds = textureIds;
		// Sized by uiTotal but indexed by texture id, so every id must be below uiTotal.
		uiStatus = new int[uiTotal][][][];
		try {
			
			ArrayList arrayList = new ArrayList();
	
			for (int i = 0; i < textureIds.length; i++) {
				// A missing file throws to the outer catch, abandoning remaining ids and leaving
				// uniqueIds unchanged.
				InputStream is = T.resources.getAssets().open("uiTexture"+this.textureIds[i]+".jpg");
				DataInputStream dis = new DataInputStream(is);
	
				// File layout: status count, then per status a frame count, then per frame a part
				// count and that many big-endian ints.
				count = dis.readInt();
				uiStatus[this.textureIds[i]] = new int[count][][];
	
				for (int j = 0; j < count; j++) {
	
					size = dis.readInt();
					uiStatus[this.textureIds[i]][j] = new int[size][];
	
					for (int k = 0; k < size; k++) {
	
						partCount = dis.readInt();
						uiStatus[this.textureIds[i]][j][k] = new int[partCount];
	
						for (int z = 0; z < partCount; z++) {
							uiStatus[this.textureIds[i]][j][k][z] = dis.readInt();
						}
					}
				}
	
				// Trailing list of image indices this texture uses; indexOf keeps each only once
				// across all ids. For example, {2,0} and {0,5} yield {0,2,5} after sorting.
				count = dis.readInt();
				for (int j = 0; j < count; j++) {
					size = dis.readInt();
					if (arrayList.indexOf(size) == -1) {
						arrayList.add(size);
					}
				}
				dis.close();
				is.close();
			}
	
			count = arrayList.size();
	
			// Must be ascending, since loadImages pairs uniqueIds with rising image indices
			// through one pointer.
			sortSizeInt(arrayList, false);
	
			uniqueIds = new int[count];
	
			for (int i = 0; i < count; i++) {
				uniqueIds[i] = (Integer) arrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadImages();
	}

	/**
	 * Releases the loaded arrays; loadingData must run again before any UIUtil paints.
	 */
	public void disingData() {
		images = null;
		imageIndex = null;
		textureIds = null;
		uiStatus = null;
		uniqueIds = null;
	}
	private void loadImages() {
		try {
			InputStream is = T.resources.getAssets().open("uiTexture.jpg");
			DataInputStream dis = new DataInputStream(is);
	
			// Layout: image count, then per image a byte length and its encoded bytes, then the
			// imageIndex pair table.
			count = dis.readInt();
			images = null;
			images = new Bitmap[count];
	
			int p = 0;
	
			for (int i = 0; i < count; i++) {
	
				byte[] buffer = new byte[dis.readInt()];
				// Skipped images are still read in full so the stream reaches the next length
				// prefix.
				dis.readFully(buffer, 0, buffer.length);
	
				// Only referenced images are decoded; if uniqueIds is null this check throws,
				// leaving every image null and imageIndex not reassigned.
				if (p < uniqueIds.length && uniqueIds[p] == i) {
					if (images[i] == null) {
						images[i] = BitmapFactory.decodeByteArray(buffer, 0,
								buffer.length);
					}
					p++;
				}
	
			}
	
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
	 * In-place quicksort of an Integer list, descending when isFromBig is true; an empty list is
	 * left untouched.
	 */
	public void sortSizeInt(ArrayList list, boolean isFromBig) {
		if (list.size() > 0) {
			if (isFromBig) {
				quickSortDesc(list, 0, list.size() - 1);
			} else {
				quickSortAsc(list, 0, list.size() - 1);
			}
		}
	}

	private void quickSortDesc(ArrayList list, int lowIndex, int highIndex) {
		int lo = lowIndex;
		int hi = highIndex;

		if (highIndex > lowIndex) {
			Integer pivot = (Integer) list.get((lowIndex + highIndex) / 2);
			while (lo <= hi) {
				while (((Integer) list.get(lo)).intValue() - pivot.intValue() > 0
						&& lo < highIndex) {
					lo++;
				}
				while (((Integer) list.get(hi)).intValue() - pivot.intValue() < 0
						&& hi > lowIndex) {
					hi--;
				}

				if (lo <= hi) {
					Integer temp = (Integer) list.get(lo);
					list.set(lo, list.get(hi));
					list.set(hi, temp);
					lo++;
					hi--;
				}
			}
			if (lo < highIndex) {
				quickSortDesc(list, lo, highIndex);
			}

			if (hi > lowIndex) {
				quickSortDesc(list, lowIndex, hi);
			}
		}
	}

	/**
	 * Partitions around the middle element, swaps pairs found on the wrong side, then recurses
	 * into each side; the bounds checks in the scan loops keep lo and hi inside the range.
	 */
	private void quickSortAsc(ArrayList list, int lowIndex, int highIndex) {
		int lo = lowIndex;
		int hi = highIndex;

		if (highIndex > lowIndex) {
			Integer pivot = (Integer) list.get((lowIndex + highIndex) / 2);
			while (lo <= hi) {
				while (((Integer) list.get(lo)).intValue() - pivot.intValue() < 0
						&& lo < highIndex) {
					lo++;
				}
				while (((Integer) list.get(hi)).intValue() - pivot.intValue() > 0
						&& hi > lowIndex) {
					hi--;
				}

				if (lo <= hi) {
					Integer temp = (Integer) list.get(lo);
					list.set(lo, list.get(hi));
					list.set(hi, temp);
					lo++;
					hi--;
				}
			}
			if (lo < highIndex) {
				quickSortAsc(list, lo, highIndex);
			}

			if (hi > lowIndex) {
				quickSortAsc(list, lowIndex, hi);
			}
		}
	}

	public UICtrl() {
		uic =this;
	}
}
