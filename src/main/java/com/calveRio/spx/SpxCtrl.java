/*
 * Loads skeletal sprite animation data from assets into shared arrays that SpxUtil objects draw
 * from through the static sc instance. loadingData reads each listed sprite's action tables and
 * collects the image indices they need. It then sorts those indices and calls loadImages, which
 * decodes only those images from one shared texture file. Next it calls loadCollis, which reads
 * collision boxes only when isLoadSpxdb is set. The count, size and partCount fields are scratch
 * counters shared by all three loaders, and disingData drops every loaded reference.
 */
package com.calveRio.spx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class SpxCtrl {// 管理除背景外骨骼帧类
	
	/**
	 * Shared instance read by SpxUtil; the constructor reassigns it, so the SpxCtrl built last is
	 * the one drawn from.
	 */
	public static SpxCtrl sc =new SpxCtrl();

	private int count;
	private int size;
	
	private int partCount;

	/**
	 * Indexed [sprite id][action][frame][part]; each frame is a flat run of triples (imageIndex
	 * entry, x offset, y offset), as SpxUtil.paint reads them.
	 */
	public int[][][][] spxAction;
	
	/**
	 * Indexed [sprite id][action][frame][box], filled only when isLoadSpxdb is true.
	 */
	public int[][][][][] collis_spxdb;
	
	public Bitmap[] images; 
	/**
	 * Each entry pairs an index into images with a second value that is passed on to the drawing
	 * call.
	 */
	public int[][] imageIndex;

	private int[] spriteIds;
	/**
	 * Ascending image indices, each listed once, that the loaded sprites reference.
	 */
	private int[] uniqueIds;
	
	/**
	 * Must be true before loadingData runs for any collision data to be read.
	 */
	public boolean isLoadSpxdb = false;
	
	/**
	 * 加载数据
	 */
	public void loadingData(int[] spriteIds,int spriteTotal) {
		this.spriteIds = spriteIds;
		// Both arrays are sized by spriteTotal but indexed by sprite id, so every id must be below
		// spriteTotal.
		spxAction = new int[spriteTotal][][][];
		collis_spxdb = new int[spriteTotal][][][][];
		// Any failure abandons the remaining sprites and leaves uniqueIds unchanged; images and
		// collisions are still attempted afterwards.
		try {
			
			ArrayList arrayList = new ArrayList();
	
			for (int i = 0; i < spriteIds.length; i++) {
				InputStream is = null;
				try {
					is = T.resources.getAssets().open("spriteTexture"+spriteIds[i]+".jpg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				DataInputStream dis = new DataInputStream(is);

				// Sprite file layout: action count, then per action a frame count, then per frame
				// a part count followed by that many big-endian ints.
				count = dis.readInt();
				spxAction[spriteIds[i]] = new int[count][][];
	
				for (int j = 0; j < count; j++) {
	
					size = dis.readInt();
					spxAction[spriteIds[i]][j] = new int[size][];
	
					for (int k = 0; k < size; k++) {
	
						partCount = dis.readInt();
						spxAction[spriteIds[i]][j][k] = new int[partCount];
	
						for (int z = 0; z < partCount; z++) {
							spxAction[spriteIds[i]][j][k][z] = dis.readInt();
						}
					}
				}
	
				// Trailing section: a count, then that many image indices this sprite draws;
				// indexOf keeps each only once across all sprites. For example, lists {3,1} and
				// {1,4} give {3,1,4}, which sorts to {1,3,4}.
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
	
			// Must be ascending: loadImages matches uniqueIds against rising image indices with
			// one pointer, so an out-of-order entry is never decoded.
			sortSizeInt(arrayList, false);
	
			uniqueIds = new int[count];
	
			for (int i = 0; i < count; i++) {
				uniqueIds[i] = (Integer) arrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called after uniqueIds is set because loadImages filters on it; loadCollis then reuses
		// the same scratch count field.
		loadImages();
		loadCollis();
	}

	/**
	 * Releases the loaded arrays but keeps isLoadSpxdb and the static instance, so loadingData
	 * must run again before any SpxUtil paints.
	 */
	public void disingData() {
		images = null;
		imageIndex = null;
		spriteIds = null;
		spxAction = null;
		uniqueIds = null;
		collis_spxdb = null;
	}
	
	/**
	 * Reads four ints per box into collis_spxdb from spriteCollis<id>.jpg, one file per listed
	 * sprite id.
	 */
	private void loadCollis() {
		if(isLoadSpxdb){
			try {
				for(int i=0;i < spriteIds.length;i++){
					int spriteId = spriteIds[i];
					InputStream is = null;
					try {
						is = T.resources.getAssets().open("spriteCollis"+spriteId+".jpg");
					} catch (Exception e) {
						e.printStackTrace();
					}
					DataInputStream dis = new DataInputStream(is);
					// Same nesting as the action data: action count, frame count per action, box
					// count per frame; count is also reused to carry each box value.
					count = dis.readInt();
					collis_spxdb[spriteId] = new int[count][][][];
					for(int cur=0;cur<collis_spxdb[spriteId].length;cur++){
						count = dis.readInt();
						collis_spxdb[spriteId][cur] = new int[count][][];
						for(int next=0;next<collis_spxdb[spriteId][cur].length;next++){
							count = dis.readInt();
							collis_spxdb[spriteId][cur][next] = new int[count][4];
							for(int collis=0;collis<collis_spxdb[spriteId][cur][next].length;collis++){
								count = dis.readInt();
								collis_spxdb[spriteId][cur][next][collis][0] = count;
								count = dis.readInt();
								collis_spxdb[spriteId][cur][next][collis][1] = count;
								count = dis.readInt();
								collis_spxdb[spriteId][cur][next][collis][2] = count;
								count = dis.readInt();
								collis_spxdb[spriteId][cur][next][collis][3] = count;
							}
						}
					}
					dis.close();
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decodes only indices in uniqueIds; e.g. {1,4} fills images[1] and images[4] and leaves the
	 * rest null.
	 */
	private void loadImages() {
		try {
			InputStream is = null;
			try {
				is = T.resources.getAssets().open("spriteTexture.jpg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			DataInputStream dis = new DataInputStream(is);
	
			// Texture file layout: image count, then per image a byte length and that many encoded
			// bytes, then the imageIndex table as a count followed by int pairs.
			count = dis.readInt();
			images = null;
			images = new Bitmap[count];
	
			int p = 0;
	
			for (int i = 0; i < count; i++) {
	
				byte[] buffer = new byte[dis.readInt()];
				// Skipped images are still read in full, so the stream reaches the next image's
				// length prefix.
				dis.readFully(buffer, 0, buffer.length);
	
				// p advances only on a match, and an index at or beyond count is never matched.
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
	 * Sorts a list of Integer in place with quicksort, descending when isFromBig is true and
	 * ascending otherwise; an empty list is left as is.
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

		// Ranges of zero or one element need no work.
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
	 * Partitions around the middle element: lo skips values below the pivot, hi skips values above
	 * it, misplaced pairs are swapped, and each side is then sorted recursively. For example,
	 * [5,2,9] has pivot 2; lo stops at 5 and hi at 2, the swap gives [2,5,9], and the range 1..2
	 * is left unchanged.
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

	public SpxCtrl() {
		sc =this;
	}
}
