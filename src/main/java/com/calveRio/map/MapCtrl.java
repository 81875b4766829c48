/*
 * Loads one map's tables from a binary asset, plus the shared map bitmaps, into public arrays that
 * other classes read through the static instance mc. loadingData fills the tables and the list of
 * needed image numbers, then calls loadTextures, which decodes only those images and reads the
 * imageIndex pairs. disingData drops every array, and the getMap*ID helpers split a packed map
 * index into byte-sized ids.
 */
package com.calveRio.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * 地图数据与贴图加载
 * mapA=(mapIndex&0xFF)-1
 * mapB=(mapIndex>>8&0xFF)-1
 * mapC=(mapIndex>>16&0xFF)-1
 */
public class MapCtrl {
	/**
	 * Every constructor call replaces this shared instance, so the last MapCtrl built is the one
	 * other classes see.
	 */
	public static MapCtrl mc=new MapCtrl();
	public int mapIndex;
	public int imageIndex[][];
	public Bitmap images[];
	public int mapA[];
	public int mapB[][][];
	public int mapC[][][][];
	public int mapD[][];
	public int mapE[][][][];
	private int[] lazyImageIndexes;
	
	private int count, innerCount, subCount, leafCount;

	public MapCtrl() {
		mc = this;
	}

	public void loadingData(int mapIndex) {
		try {
			this.mapIndex=mapIndex;
			InputStream is = null;
			try {
				is = T.resources.getAssets().open("mapTexture" + this.mapIndex + ".jpg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			DataInputStream dis = new DataInputStream(is);
			// Skips a header of enENC_Count bytes before the first table.
			dis.skip(GameDirector.shareDirector().enENC_Count);
			// Each table is a count followed by that many entries, and each nested level carries
			// its own count, read in the order mapA, mapB, mapC, mapD, mapE.
			count = dis.readInt();
			mapA = new int[count];
			for (int i = 0; i < count; i++) {
				mapA[i] = dis.readInt();
			}
			count = dis.readInt();
			mapB = new int[count][][];
			for (int i = 0; i < count; i++) {
				innerCount = dis.readInt();
				mapB[i] = new int[innerCount][];
				for (int j = 0; j < innerCount; j++) {
					subCount = dis.readInt();
					mapB[i][j] = new int[subCount];
					for (int k = 0; k < subCount; k++) {
						mapB[i][j][k] = dis.readInt();
					}
				}
			}
			count = dis.readInt();
			mapC = new int[count][][][];
			for (int i = 0; i < count; i++) {
				innerCount = dis.readInt();
				mapC[i] = new int[innerCount][][];
				for (int j = 0; j < innerCount; j++) {
					subCount = dis.readInt();
					mapC[i][j] = new int[subCount][];
					for (int k = 0; k < subCount; k++) {
						leafCount = dis.readInt();
						mapC[i][j][k] = new int[leafCount];
						for (int l = 0; l < leafCount; l++) {
							mapC[i][j][k][l] = dis.readInt();
						}
					}
				}
			}
			count = dis.readInt();
			mapD = new int[count][];
			for (int i = 0; i < count; i++) {
				innerCount = dis.readInt();
				mapD[i] = new int[innerCount];
				for (int j = 0; j < innerCount; j++) {
					mapD[i][j] = dis.readInt();
				}
			}
			count = dis.readInt();
			mapE = new int[count][][][];
			for (int i = 0; i < count; i++) {
				innerCount = dis.readInt();
				mapE[i] = new int[innerCount][][];
				for (int j = 0; j < innerCount; j++) {
					subCount = dis.readInt();
					mapE[i][j] = new int[subCount][];
					for (int k = 0; k < subCount; k++) {
						leafCount = dis.readInt();
						mapE[i][j][k] = new int[leafCount];
						for (int l = 0; l < leafCount; l++) {
							mapE[i][j][k][l] = dis.readInt();
						}
					}
				}
			}
			count = dis.readInt();
			// Image numbers to decode in loadTextures; they must be ascending, because a single
			// cursor walks them once.
			lazyImageIndexes = new int[count];
			for (int i = 0; i < count; i++) {
				lazyImageIndexes[i] = dis.readInt();
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadTextures();
	}

	public void disingData() {
		images = null;
		imageIndex = null;
		mapA = null;
		mapB = null;
		mapC = null;
		mapD = null;
		mapE = null;
		lazyImageIndexes = null;
	}

	private void loadTextures() {
		try {
			InputStream uis = null;
			try {
				uis = T.resources.getAssets().open("mapTexture.jpg");
			} catch (Exception e) {
				uis = T.resources.getAssets().open("map/imap.jpg");
			}
			DataInputStream udis = new DataInputStream(uis);
			count = udis.readInt();
			images = null;
			images = new Bitmap[count];
			for (int i = 0, j = 0; i < count; i++) {
				// Every image is length-prefixed and its bytes are always read, so the stream
				// stays aligned even for images that are not decoded.
				byte[] b = new byte[udis.readInt()];
				udis.readFully(b, 0, b.length);
				// Image i is decoded only when it is the next listed number; e.g. with the list
				// {1,4}, images 1 and 4 are decoded and every other slot stays null.
				if (j<lazyImageIndexes.length && lazyImageIndexes[j] == i) {
					if (images[i] == null) {
						images[i] = BitmapFactory.decodeByteArray(b, 0, b.length);
					}
					j++;
				}
			}

			count = udis.readInt();
			imageIndex = new int[count][];
			for (int i = 0; i < count; i++) {
				imageIndex[i] = new int[2];
				for (int j = 0; j < 2; j++) {
					imageIndex[i][j] = udis.readInt();
				}
			}
			udis.close();
			uis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Low byte minus one, so a zero byte gives -1; e.g. 0x030201 yields 0 here, 1 from getMapBID
	 * and 2 from getMapCID.
	 */
	public int getMapAID(int mapIndex) {
		return (mapIndex & 0xFF) - 1;
	}

	public int getMapBID(int mapIndex) {
		return (mapIndex >> 8 & 0xFF) - 1;
	}

	public int getMapCID(int mapIndex) {
		return (mapIndex >> 16 & 0xFF) - 1;
	}
}
