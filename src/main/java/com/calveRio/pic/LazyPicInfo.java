/*
 * Holds three ints, all set together by the constructor; the fields stay public and writable
 * afterwards.
 */
package com.calveRio.pic;

/**
 * Where a deferred image sits: its key, the gameTexture2D file number and the offset in it.
 */
public class LazyPicInfo {
	public int key;
	public int textureFile;
	public int offset;

	public LazyPicInfo(int key, int textureFile, int offset) {
		this.key = key;
		this.textureFile = textureFile;
		this.offset = offset;
	}
}
