/*
 * Keeps decoded bitmaps in a static cache keyed by int, filled from loose pic/ files or from
 * packed texture files described by an index asset, and recycles them on release. In the packed
 * form each index record is a key, a texture file number, a config byte and a byte offset, and
 * each image in the texture file is a length-prefixed byte block at that offset. The lazy loader
 * records where listed images sit instead of decoding them, and loadLazyImage decodes one of them
 * later on demand.
 */
package com.calveRio.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Pic {
	private static final SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
	/**
	 * Where each deferred image lives; filled by loadImage(int, int[]) and read by loadLazyImage.
	 */
	private static final SparseArray<LazyPicInfo> lazyInfos = new SparseArray<LazyPicInfo>();

	public static Bitmap imageSrcs(int key) {
		synchronized (bitmapCache) {
			return bitmapCache.get(key);
		}
	}

	public static void clearSrcs() {
		synchronized (bitmapCache) {
			for (int i = 0; i < bitmapCache.size(); i++) {
				if (bitmapCache.valueAt(i) != null) {
					// Recycles every cached bitmap before emptying the map, so any Bitmap still
					// held elsewhere becomes unusable.
					bitmapCache.valueAt(i).recycle();
				}
			}
			bitmapCache.clear();
		}
	}

	public static void loadImage(int texture) {
		InputStream is = null;
		InputStream tis = null;
		try {
			is = T.resources.getAssets().open("gameTexture2D" + texture + ".data");
			DataInputStream dis = new DataInputStream(is);
			dis.skip(GameDirector.shareDirector().enENC_Count);
			int imagesCount = dis.readInt();
			for (int i = 0; i < imagesCount; i++) {
				int key = dis.readInt();
				int textureFile = dis.readInt();
				tis = T.resources.getAssets().open("gameTexture2D" + textureFile + ".jpg");
				DataInputStream tdis = new DataInputStream(tis);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				options.inInputShareable = true;
				// Config byte 0 decodes as ARGB_8888, any other value as RGB_565.
				switch (dis.readByte()) {
				case 0:
					options.inPreferredConfig=Bitmap.Config.ARGB_8888;
					break;
				default:
					options.inPreferredConfig=Bitmap.Config.RGB_565;
					break;
				}

				// Moves to this image's block in the texture file.
				tdis.skip(dis.readInt());

				int len = tdis.readInt();
				byte[] b = new byte[len];
				tdis.readFully(b, 0, b.length);

				Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length, options);
				bitmapCache.put(key, image);

				tdis.close();
			}
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (tis != null) {
					tis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadImage(ArrayList idList) {
		InputStream is = null;
		try {
			for (int i = 0; i < idList.size(); i++) {
				// Locks per id, so other cache calls can run between loads.
				synchronized (bitmapCache) {
					// 如果包含该图片的情况下，就不需要重复加载了
					int key = (Integer) idList.get(i);
					// Ids already in the cache are skipped; a missing id is tried as .png, then
					// .jpg, and is logged and skipped when neither opens.
					if (bitmapCache.indexOfKey(key) < 0) {
						try {
							is = T.resources.getAssets().open("pic/" + key + ".png");
						} catch (Exception e) {
							try {
								is = T.resources.getAssets().open("pic/" + key + ".jpg");
							} catch (Exception e1) {
								Log.e("pic", "Image Load Failure:" + key);
								continue;
							}
						}
						bitmapCache.put(key, BitmapFactory.decodeStream(is));
						is.close();
						is = null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 延迟加载
	public static void loadLazyImage(int key) {
		InputStream tis = null;
		try {
			LazyPicInfo lazyInfo = lazyInfos.get(key);
			// Does nothing for keys not recorded by the last lazy load.
			if (lazyInfo != null) {
				key = lazyInfo.key;
				int textureFile = lazyInfo.textureFile;
				tis = T.resources.getAssets().open("gameTexture2D" + textureFile + ".jpg");
				DataInputStream tdis = new DataInputStream(tis);
				tdis.skip(lazyInfo.offset);
				int len = tdis.readInt();
				byte[] b = new byte[len];
				tdis.readFully(b, 0, b.length);
				Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);
				synchronized (bitmapCache) {
					bitmapCache.put(key, image);
				}
				tdis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (tis != null) {
					tis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static boolean contains(int key, int[] lazyKeyList) {
		for (int i = 0; i < lazyKeyList.length; i++) {
			if (key == lazyKeyList[i]) {
				// Stops at the first entry smaller than key, so lazyKeyList must be in descending
				// order for later matches to be found.
				return true;
			} else if (key > lazyKeyList[i]) {
				return false;
			}
		}
		return false;
	}

	// 支持延迟加载
	public static void loadImage(int texture, int[] lazyKeyList) {
		InputStream is = null;
		InputStream tis = null;
		// Clears lazy records from any earlier call, so only this texture's deferred images stay
		// loadable.
		lazyInfos.clear();
		try {
			is = T.resources.getAssets().open("gameTexture2D" + texture + ".data");
			DataInputStream dis = new DataInputStream(is);
			dis.skip(GameDirector.shareDirector().enENC_Count);
			int imagesCount = dis.readInt();
			int key, textureFile;
			DataInputStream tdis;
			for (int i = 0; i < imagesCount; i++) {
				key = dis.readInt();
				if (bitmapCache.indexOfKey(key) >= 0) {
					// Skips the rest of the record: texture file int, config byte and offset int,
					// nine bytes.
					dis.skip(9);
					continue;
				}
				textureFile = dis.readInt();
				tis = T.resources.getAssets().open("gameTexture2D" + textureFile + ".jpg");
				tdis = new DataInputStream(tis);
				// The config byte is read past, so these images decode with default options.
				dis.skip(1);// byte

				int offset = dis.readInt();
				// Listed keys are only recorded, not decoded.
				if (contains(key, lazyKeyList)) {
					lazyInfos.put(key, new LazyPicInfo(key, textureFile, offset));
					tdis.close();
					continue;
				}
				tdis.skip(offset);
				int len = tdis.readInt();
				byte[] b = new byte[len];
				tdis.readFully(b, 0, b.length);

				Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);
				bitmapCache.put(key, image);

				tdis.close();
			}
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (tis != null) {
					tis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void disImage(ArrayList imageList) {
		if (imageList != null) {
			synchronized (bitmapCache) {
				int j = imageList.size();
				Bitmap bitmap;
				for (int i = 0; i < j; i++) {
					int key = (Integer) imageList.get(i);
					// Removes each key even when no bitmap was cached under it.
					if ((bitmap = bitmapCache.get(key)) != null) {
						bitmap.recycle();
					}
					bitmapCache.remove(key);
				}
			}
		}
	}

	public static void disImage(int key) {
		synchronized (bitmapCache) {
			Bitmap bitmap = bitmapCache.get(key);
			bitmap.recycle();
			bitmapCache.remove(key);
		}
	}
}
