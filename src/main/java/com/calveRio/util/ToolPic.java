/*
 * Draws Android bitmaps onto a Canvas at a reference point picked by an anchor code, optionally
 * turned by quarter turns or mirrored, and loads bitmaps from the app's assets. The transform
 * methods build a Matrix that turns the image about the origin, then translate it so the turned
 * footprint lands at the anchor. The region variants also clip the canvas so that only a
 * sub-rectangle of the bitmap shows. Strip animations and image-based numbers build on region
 * drawing by cutting one equal-sized frame out of a strip. Several methods write intermediate
 * sizes into instance fields, and each later call overwrites them.
 */
package com.calveRio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.calveRio.T;

import java.io.IOException;
import java.io.InputStream;

/**
 * Needs no setup before drawing; its private fields are scratch values that the drawing methods
 * rewrite. Each canvas.save call in the class is matched by a restore at the end of the same
 * method, so clips set here do not outlive the call.
 */
public class ToolPic {
	/**
	 * Tag passed to Log.e when createImage cannot open an asset.
	 */
	public final String LOGKEY = "ToolPic";

	/**
	 * Frame rectangle last picked by paintImageX_FH or paintImageX_FV. Each of those calls sets
	 * all four fields before reading them.
	 */
	private int frameLeft;
	private int frameTop;
	private int frameWidth;
	private int frameHeight;

	/**
	 * Scale factors last computed by paintImageZoom or paintImageZoomMIRROR. Each of those calls
	 * sets both before building its matrix.
	 */
	private float scaleX, scaleY;

	/** 文件头 */
	public final int fileHeader = 5;

	/**
	 * Set only by paintImageXCED for the two quarter-turn cases, together with bitmapWidth and
	 * bitmapHeight below.
	 */
	private int centerOffset;// 长方形偏移量
	private int bitmapWidth;
	private int bitmapHeight;

	public ToolPic() {
	}

	/**
	 * Treats (x,y) as the point of the image named by the anchor and converts it to a top-left
	 * corner before drawing; any anchor without a case, including a top-left one, uses (x,y) as
	 * the corner. Halves use integer division, so a 41-pixel width gives 20. Example: a 40 by 30
	 * image with ANCHOR_CHV at (100,100) is drawn from (80,85).
	 */
	public void paintImage(Canvas canvas, Paint paint, Bitmap img, int x, int y,
			int anchor) {
		switch (anchor) {
		case T.ANCHOR_CHV:// 居中
			drawBitmapAt(canvas, paint, img, x - img.getWidth() / 2, y - img.getHeight() / 2);
			break;
		case T.ANCHOR_CHU:// 顶部居中
			drawBitmapAt(canvas, paint, img, x - img.getWidth() / 2, y);
			break;
		case T.ANCHOR_CHD:// 底部居中
			drawBitmapAt(canvas, paint, img, x - img.getWidth() / 2, y - img.getHeight());
			break;
		case T.ANCHOR_CVL:// 左边，垂直居中
			drawBitmapAt(canvas, paint, img, x, y - img.getHeight() / 2);
			break;
		case T.ANCHOR_CVR:// 右边，垂直居中
			drawBitmapAt(canvas, paint, img, x - img.getWidth(), y - img.getHeight() / 2);
			break;
		case T.ANCHOR_RU:// 右上角
			drawBitmapAt(canvas, paint, img, x - img.getWidth(), y);
			break;
		case T.ANCHOR_LD:// 左下角
			drawBitmapAt(canvas, paint, img, x, y - img.getHeight());
			break;
		case T.ANCHOR_RD:// 右下角
			drawBitmapAt(canvas, paint, img, x - img.getWidth(), y - img.getHeight());
			break;

		default:
			drawBitmapAt(canvas, paint, img, x, y);
			break;
		}
	}

	/**
	 * Places the transformed footprint, not the original image, at the anchor. For the 90 and 270
	 * variants that footprint is img.getHeight() wide and img.getWidth() tall, which is why those
	 * branches swap the two in their offsets. A transform value outside the seven cases falls back
	 * to the plain anchored draw.
	 */
	public void paintImage(Canvas canvas, Paint paint, Bitmap img, int x, int y, int anchor, int transform) {
		canvas.save();

		// The matrix is created for exactly the cases the next switch dereferences it in. Adding a
		// transform case to the second switch without adding it here would dereference null.
		Matrix matrix = null;
		switch (transform) {
		case T.TRANS_ROT90: //旋转90
		case T.TRANS_ROT180: //旋转180
		case T.TRANS_ROT270: //旋转270
		case T.TRANS_MIRROR: //镜像
		case T.TRANS_MIRROR_ROT90: //镜像旋转90
		case T.TRANS_MIRROR_ROT180: //镜像旋转180
		case T.TRANS_MIRROR_ROT270:	//镜像旋转270
			matrix = new Matrix();
			break;
		}
		
		switch (transform) {
		case T.TRANS_ROT90: // 旋转90
			// Rotating 90 degrees about the origin maps a point (px,py) to (-py,px), so the image
			// covers x from -h to 0 and y from 0 to w. Each translation first adds h to bring the
			// left edge to zero and then shifts by the anchor. Example: a 40 by 30 image with
			// ANCHOR_CHV at (100,100) is translated by (115,80), so it covers x 85 to 115 and y 80
			// to 120, centred on the point.
			matrix.setRotate(90);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x + img.getHeight() / 2, y - img.getWidth() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x + img.getHeight() / 2, y);
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x + img.getHeight() / 2, y - img.getWidth());
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x + img.getHeight(), y - img.getWidth() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x, y - img.getWidth() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x, y);
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x + img.getHeight(), y - img.getWidth());
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x, y - img.getWidth());
				break;
			default:
				matrix.postTranslate(x + img.getHeight(), y);
				break;
			}
			// The matrix carries the whole placement, so no separate x and y are passed.
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_ROT180: // 旋转180
			// A half turn maps (px,py) to (-px,-py), so the image covers x from -w to 0 and y from
			// -h to 0. The default case adds (w,h) to put its top-left corner at (x,y).
			matrix.setRotate(180);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x + img.getWidth() / 2, y + img.getHeight() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x + img.getWidth() / 2, y + img.getHeight());
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x + img.getWidth() / 2, y);
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x + img.getWidth(), y + img.getHeight() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x, y + img.getHeight() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x, y + img.getHeight());
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x + img.getWidth(), y);
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x, y);
				break;
			default:
				matrix.postTranslate(x + img.getWidth(), y + img.getHeight());
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_ROT270: // 旋转270
			// A 270-degree turn maps (px,py) to (py,-px), so the image covers x from 0 to h and y
			// from -w to 0. Only y needs w added for a top-left placement.
			matrix.setRotate(270);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x - img.getHeight() / 2, y + img.getWidth() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x - img.getHeight() / 2, y + img.getWidth());
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x - img.getHeight() / 2, y);
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x, y + img.getWidth() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x - img.getHeight(), y + img.getWidth() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x - img.getHeight(), y + img.getWidth());
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x, y);
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x - img.getHeight(), y);
				break;
			default:
				matrix.postTranslate(x, y + img.getWidth());
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR: // 镜像
			// Scaling x by -1 flips the image into x from -w to 0, so the default case adds w to x
			// to put the left edge back at x.
			matrix.setScale(-1, 1);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x + img.getWidth() / 2, y - img.getHeight() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x + img.getWidth() / 2, y);
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x + img.getWidth() / 2, y - img.getHeight());
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x + img.getWidth(), y - img.getHeight() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x, y - img.getHeight() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x, y);
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x + img.getWidth(), y - img.getHeight());
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x, y - img.getHeight());
				break;
			default:
				matrix.postTranslate(x + img.getWidth(), y);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR_ROT90: // 镜像旋转90
			// Mirroring first and then rotating maps (px,py) to (-py,-px), so the image covers x
			// from -h to 0 and y from -w to 0. The default case adds both h and w.
			matrix.setScale(-1, 1);
			matrix.postRotate(90);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x + img.getHeight() / 2, y + img.getWidth() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x + img.getHeight() / 2, y + img.getWidth());
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x + img.getHeight() / 2, y);
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x + img.getHeight(), y + img.getWidth() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x, y + img.getWidth() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x, y + img.getWidth());
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x + img.getHeight(), y);
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x, y);
				break;
			default:
				matrix.postTranslate(x + img.getHeight(), y + img.getWidth());
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR_ROT180: // 镜像旋转180
			// Mirror then half turn maps (px,py) to (px,-py), which is a vertical flip. The image
			// covers y from -h to 0, so only y is shifted for a top-left placement.
			matrix.setScale(-1, 1);
			matrix.postRotate(180);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x - img.getWidth() / 2, y + img.getHeight() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x - img.getWidth() / 2, y + img.getHeight());
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x - img.getWidth() / 2, y);
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x, y + img.getHeight() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x - img.getWidth(), y + img.getHeight() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x - img.getWidth(), y + img.getHeight());
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x, y);
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x - img.getWidth(), y);
				break;
			default:
				matrix.postTranslate(x, y + img.getHeight());
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR_ROT270: // 镜像旋转270
			// Mirror then 270 degrees maps (px,py) to (py,px), a swap across the diagonal. The
			// footprint already starts at the origin, so the default case translates by (x,y)
			// alone.
			matrix.setScale(-1, 1);
			matrix.postRotate(270);
			switch (anchor) {
			case T.ANCHOR_CHV:
				matrix.postTranslate(x - img.getHeight() / 2, y - img.getWidth() / 2);
				break;
			case T.ANCHOR_CHU:
				matrix.postTranslate(x - img.getHeight() / 2, y);
				break;
			case T.ANCHOR_CHD:
				matrix.postTranslate(x - img.getHeight() / 2, y - img.getWidth());
				break;
			case T.ANCHOR_CVL:
				matrix.postTranslate(x, y - img.getWidth() / 2);
				break;
			case T.ANCHOR_CVR:
				matrix.postTranslate(x - img.getHeight(), y - img.getWidth() / 2);
				break;
			case T.ANCHOR_RU:
				matrix.postTranslate(x - img.getHeight(), y);
				break;
			case T.ANCHOR_LD:
				matrix.postTranslate(x, y - img.getWidth());
				break;
			case T.ANCHOR_RD:
				matrix.postTranslate(x - img.getHeight(), y - img.getWidth());
				break;
			default:
				matrix.postTranslate(x, y);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		default:
			// The canvas has already been saved, so this path still reaches the matching restore
			// below.
			paintImage(canvas, paint, img, x, y, anchor);
			break;
		}
		
		// Pops the save made at the top of the method. Without it, each call would leave an extra
		// level on the canvas save stack.
		canvas.restore();
	}

	/**
	 * Maps the whole bitmap through the matrix and clips the canvas to the footprint of the chosen
	 * region, so only the width by height block at (x_src,y_src) shows. The clip rectangle is the
	 * same footprint the translation aims for, and it is swapped to height by width for the 90 and
	 * 270 variants.
	 */
	public void paintRegionImage(Canvas canvas, Paint paint, Bitmap img, int x_src, int y_src, int width, int height,
			int trans, int x_dest, int y_dest, int anchor) {
		// Saving first lets the restore at the end drop the clipRect calls below, so later drawing
		// on the canvas is not clipped.
		canvas.save();
		Matrix matrix = null;
		switch (trans) {
		case T.TRANS_ROT90: //旋转90
		case T.TRANS_ROT180: //旋转180
		case T.TRANS_ROT270: //旋转270
		case T.TRANS_MIRROR: //镜像
		case T.TRANS_MIRROR_ROT90: //镜像旋转90
		case T.TRANS_MIRROR_ROT180: //镜像旋转180
		case T.TRANS_MIRROR_ROT270:	//镜像旋转270
			matrix = new Matrix();
			break;
		}
		
		switch (trans) {
		case T.TRANS_ROT90: // 旋转90
			matrix.setRotate(90);
			switch (anchor) {
			case T.ANCHOR_CHV:
				// After a 90-degree turn, the region covers x from -y_src-height to -y_src and y
				// from x_src to x_src+width. The translations therefore add y_src+height and
				// subtract x_src before the anchor shift. Example: region (40,0,40,60) at default
				// anchor (10,10) is translated by (70,-30), so the region lands at x 10 to 70 and
				// y 10 to 50, exactly inside the default clip (10,10,70,50).
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width / 2, x_dest + height / 2, y_dest + width / 2));
				matrix.postTranslate(x_dest + y_src + height / 2, y_dest - x_src - width / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest, x_dest + height / 2, y_dest + width));
				matrix.postTranslate(x_dest + y_src + height / 2, y_dest - x_src);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width, x_dest + height / 2, y_dest));
				matrix.postTranslate(x_dest + y_src + height / 2, y_dest - x_src - width);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - width / 2, x_dest + height, y_dest + width / 2));
				matrix.postTranslate(x_dest + y_src + height, y_dest - x_src - width / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width / 2, x_dest, y_dest + width / 2));
				matrix.postTranslate(x_dest + y_src, y_dest - x_src - width / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - height, y_dest, x_dest, y_dest + width));
				matrix.postTranslate(x_dest + y_src, y_dest - x_src);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - width, x_dest + height, y_dest));
				matrix.postTranslate(x_dest + y_src + height, y_dest - x_src - width);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width, x_dest, y_dest));
				matrix.postTranslate(x_dest + y_src, y_dest - x_src - width);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + height, y_dest + width));
				matrix.postTranslate(x_dest + y_src + height, y_dest - x_src);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_ROT180: // 旋转180
			// A half turn sends the region to x from -x_src-width to -x_src and y from
			// -y_src-height to -y_src. The translations add x_src+width and y_src+height before
			// the anchor shift.
			matrix.setRotate(180);
			switch (anchor) {
			case T.ANCHOR_CHV:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest - height / 2, x_dest + width / 2, y_dest + height / 2));
				matrix.postTranslate(x_dest + x_src + width / 2, y_dest + y_src + height / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest, x_dest + width / 2, y_dest + height));
				matrix.postTranslate(x_dest + x_src + width / 2, y_dest + y_src + height);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest - height, x_dest + width / 2, y_dest));
				matrix.postTranslate(x_dest + x_src + width / 2, y_dest + y_src);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - height / 2, x_dest + width, y_dest + height / 2));
				matrix.postTranslate(x_dest + x_src + width, y_dest + y_src + height / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - width, y_dest - height / 2, x_dest, y_dest + height / 2));
				matrix.postTranslate(x_dest + x_src, y_dest + y_src + height / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - width, y_dest, x_dest, y_dest + height));
				matrix.postTranslate(x_dest + x_src, y_dest + y_src + height);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - height, x_dest + width, y_dest));
				matrix.postTranslate(x_dest + x_src + width, y_dest + y_src);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - width, y_dest - height, x_dest, y_dest));
				matrix.postTranslate(x_dest + x_src, y_dest + y_src);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + width, y_dest + height));
				matrix.postTranslate(x_dest + x_src + width, y_dest + y_src + height);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_ROT270: // 旋转270
			// A 270-degree turn sends the region to x from y_src to y_src+height and y from
			// -x_src-width to -x_src. The translations subtract y_src and add x_src+width.
			matrix.setRotate(270);
			switch (anchor) {
			case T.ANCHOR_CHV:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width / 2, x_dest + height / 2, y_dest + width / 2));
				matrix.postTranslate(x_dest - y_src - height / 2, y_dest + x_src + width / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest, x_dest + height / 2, y_dest + width));
				matrix.postTranslate(x_dest - y_src - height / 2, y_dest + x_src + width);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width, x_dest + height / 2, y_dest));
				matrix.postTranslate(x_dest - y_src - height / 2, y_dest + x_src);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - width / 2, x_dest + height, y_dest + width / 2));
				matrix.postTranslate(x_dest - y_src, y_dest + x_src + width / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width / 2, x_dest, y_dest + width / 2));
				matrix.postTranslate(x_dest - y_src - height, y_dest + x_src + width / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - height, y_dest, x_dest, y_dest + width));
				matrix.postTranslate(x_dest - y_src - height, y_dest + x_src + width);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - width, x_dest + height, y_dest));
				matrix.postTranslate(x_dest - y_src, y_dest + x_src);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width, x_dest, y_dest));
				matrix.postTranslate(x_dest - y_src - height, y_dest + x_src);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + height, y_dest + width));
				matrix.postTranslate(x_dest - y_src, y_dest + x_src + width);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR: // 镜像
			// The flip sends the region to x from -x_src-width to -x_src with y unchanged. The
			// translations add x_src+width to x and subtract y_src from y, so the region's top
			// edge meets the clip.
			matrix.setScale(-1, 1);
			switch (anchor) {
			case T.ANCHOR_CHV:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest - height / 2, x_dest + width / 2, y_dest + height / 2));
				matrix.postTranslate(x_dest + x_src + width / 2, y_dest - y_src - height / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest, x_dest + width / 2, y_dest + height));
				matrix.postTranslate(x_dest + x_src + width / 2, y_dest - y_src);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest - height, x_dest + width / 2, y_dest));
				matrix.postTranslate(x_dest + x_src + width / 2, y_dest - y_src - height);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - height / 2, x_dest + width, y_dest + height / 2));
				matrix.postTranslate(x_dest + x_src + width, y_dest - y_src - height / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - width, y_dest - height / 2, x_dest, y_dest + height / 2));
				matrix.postTranslate(x_dest + x_src, y_dest - y_src - height / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - width, y_dest, x_dest, y_dest + height));
				matrix.postTranslate(x_dest + x_src, y_dest - y_src);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - height, x_dest + width, y_dest));
				matrix.postTranslate(x_dest + x_src + width, y_dest - y_src - height);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - width, y_dest - height, x_dest, y_dest));
				matrix.postTranslate(x_dest + x_src, y_dest - y_src - height);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + width, y_dest + height));
				matrix.postTranslate(x_dest + x_src + width, y_dest - y_src);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR_ROT90: // 镜像旋转90
			// Mirror then 90 degrees sends the region to x from -y_src-height to -y_src and y from
			// -x_src-width to -x_src. Both source offsets are added back together with the
			// region's size.
			matrix.setScale(-1, 1);
			matrix.postRotate(90);
			switch (anchor) {
			case T.ANCHOR_CHV:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width / 2, x_dest + height / 2, y_dest + width / 2));
				matrix.postTranslate(x_dest + y_src + height / 2, y_dest + x_src + width / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest, x_dest + height / 2, y_dest + width));
				matrix.postTranslate(x_dest + y_src + height / 2, y_dest + x_src + width);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width, x_dest + height / 2, y_dest));
				matrix.postTranslate(x_dest + y_src + height / 2, y_dest + x_src);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - width / 2, x_dest + height, y_dest + width / 2));
				matrix.postTranslate(x_dest + y_src + height, y_dest + x_src + width / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width / 2, x_dest, y_dest + width / 2));
				matrix.postTranslate(x_dest + y_src, y_dest + x_src + width / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - height, y_dest, x_dest, y_dest + width));
				matrix.postTranslate(x_dest + y_src, y_dest + x_src + width);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - width, x_dest + height, y_dest));
				matrix.postTranslate(x_dest + y_src + height, y_dest + x_src);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width, x_dest, y_dest));
				matrix.postTranslate(x_dest + y_src, y_dest + x_src);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + height, y_dest + width));
				matrix.postTranslate(x_dest + y_src + height, y_dest + x_src + width);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR_ROT180: // 镜像旋转180
			// Mirror then half turn sends the region to x from x_src to x_src+width and y from
			// -y_src-height to -y_src. The translations subtract x_src and add y_src+height.
			matrix.setScale(-1, 1);
			matrix.postRotate(180);
			switch (anchor) {
			case T.ANCHOR_CHV:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest - height / 2, x_dest + width / 2, y_dest + height / 2));
				matrix.postTranslate(x_dest - x_src - width / 2, y_dest + y_src + height / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest, x_dest + width / 2, y_dest + height));
				matrix.postTranslate(x_dest - x_src - width / 2, y_dest + y_src + height);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - width / 2, y_dest - height, x_dest + width / 2, y_dest));
				matrix.postTranslate(x_dest - x_src - width / 2, y_dest + y_src);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - height / 2, x_dest + width, y_dest + height / 2));
				matrix.postTranslate(x_dest - x_src, y_dest + y_src + height / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - width, y_dest - height / 2, x_dest, y_dest + height / 2));
				matrix.postTranslate(x_dest - x_src - width, y_dest + y_src + height / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - width, y_dest, x_dest, y_dest + height));
				matrix.postTranslate(x_dest - x_src - width, y_dest + y_src + height);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - height, x_dest + width, y_dest));
				matrix.postTranslate(x_dest - x_src, y_dest + y_src);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - width, y_dest - height, x_dest, y_dest));
				matrix.postTranslate(x_dest - x_src - width, y_dest + y_src);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + width, y_dest + height));
				matrix.postTranslate(x_dest - x_src, y_dest + y_src + height);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		case T.TRANS_MIRROR_ROT270: // 镜像旋转270
			// Mirror then 270 degrees swaps the axes, so the region covers x from y_src to
			// y_src+height and y from x_src to x_src+width. The translations only subtract those
			// source offsets.
			matrix.setScale(-1, 1);
			matrix.postRotate(270);
			switch (anchor) {
			case T.ANCHOR_CHV:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width / 2, x_dest + height / 2, y_dest + width / 2));
				matrix.postTranslate(x_dest - y_src - height / 2, y_dest - x_src - width / 2);
				break;
			case T.ANCHOR_CHU:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest, x_dest + height / 2, y_dest + width));
				matrix.postTranslate(x_dest - y_src - height / 2, y_dest - x_src);
				break;
			case T.ANCHOR_CHD:
				canvas.clipRect(new Rect(x_dest - height / 2, y_dest - width, x_dest + height / 2, y_dest));
				matrix.postTranslate(x_dest - y_src - height / 2, y_dest - x_src - width);
				break;
			case T.ANCHOR_CVL:
				canvas.clipRect(new Rect(x_dest, y_dest - width / 2, x_dest + height, y_dest + width / 2));
				matrix.postTranslate(x_dest - y_src, y_dest - x_src - width / 2);
				break;
			case T.ANCHOR_CVR:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width / 2, x_dest, y_dest + width / 2));
				matrix.postTranslate(x_dest - y_src - height, y_dest - x_src - width / 2);
				break;
			case T.ANCHOR_RU:
				canvas.clipRect(new Rect(x_dest - height, y_dest, x_dest, y_dest + width));
				matrix.postTranslate(x_dest - y_src - height, y_dest - x_src);
				break;
			case T.ANCHOR_LD:
				canvas.clipRect(new Rect(x_dest, y_dest - width, x_dest + height, y_dest));
				matrix.postTranslate(x_dest - y_src, y_dest - x_src - width);
				break;
			case T.ANCHOR_RD:
				canvas.clipRect(new Rect(x_dest - height, y_dest - width, x_dest, y_dest));
				matrix.postTranslate(x_dest - y_src - height, y_dest - x_src - width);
				break;
			default:
				canvas.clipRect(new Rect(x_dest, y_dest, x_dest + height, y_dest + width));
				matrix.postTranslate(x_dest - y_src, y_dest - x_src);
				break;
			}
			canvas.drawBitmap(img, matrix, paint);
			break;

		default:
			// Calls the overload without a transform argument. This path sets no clip, because
			// that overload copies just the source rectangle.
			paintRegionImage(canvas, paint, img, x_src, y_src, width, height, x_dest, y_dest, anchor);
			break;
		}
		
		canvas.restore();
	}

	/**
	 * Shifts (x_dest,y_dest) from the anchored point to the top-left corner, then copies the
	 * source rectangle into a destination rectangle of the same size, so the pixels are not
	 * scaled. An anchor with no case leaves the point as the top-left corner. Example: a 40 by 60
	 * region with ANCHOR_RD at (200,300) is drawn into (160,240,200,300).
	 */
	public void paintRegionImage(Canvas canvas, Paint paint, Bitmap img, int x_src, int y_src, int width, int height,
			int x_dest, int y_dest, int anchor) {
		Rect src = new Rect();
		Rect dst = new Rect();

		switch (anchor) {
		case T.ANCHOR_CHV:
			x_dest -= width / 2;
			y_dest -= height / 2;
			break;
		case T.ANCHOR_CHU:
			x_dest -= width / 2;
			break;
		case T.ANCHOR_CHD:
			x_dest -= width / 2;
			y_dest -= height;
			break;
		case T.ANCHOR_CVL:
			y_dest -= height / 2;
			break;
		case T.ANCHOR_CVR:
			x_dest -= width;
			y_dest -= height / 2;
			break;
		case T.ANCHOR_RU:
			x_dest -= width;
			break;
		case T.ANCHOR_LD:
			y_dest -= height;
			break;
		case T.ANCHOR_RD:
			x_dest -= width;
			y_dest -= height;
			break;
		}

		// Right and bottom are exclusive edges, so a region of width 40 starting at 40 spans
		// columns 40 to 79.
		src.left = x_src;
		src.top = y_src;
		src.right = x_src + width;
		src.bottom = y_src + height;

		dst.left = x_dest;
		dst.top = y_dest;
		dst.right = x_dest + width;
		dst.bottom = y_dest + height;

		canvas.drawBitmap(img, src, dst, paint);
	}

	/**
	 * Shared by the anchor-only paintImage once it has computed the top-left corner.
	 */
	private static void drawBitmapAt(Canvas canvas, Paint paint, Bitmap img, int x, int y) {
		canvas.drawBitmap(img, x, y, paint);
	}

	/**
	 * 横排帧动画 index index表示第几帧 count 表示共有多少帧
	 * 
	 */
	public void paintImageX_FH(Canvas canvas, Paint paint, Bitmap img, int x,
			int y, int index, int count, int anchor) {
		// Passes T.TRANS_NONE as the transform argument.
		paintImageX_FH(canvas, paint, img, x, y, index, count, anchor, T.TRANS_NONE);
	}

	/**
	 * 横排帧动画 index 是第几帧 index从0开始
	 * trans 变换方式 0:不变换(默认) 1-3:旋转90/180/270 4:镜像 5-7:镜像后旋转90/180/270
	 * count 总共有多少帧
	 * 
	 */
	public void paintImageX_FH(Canvas canvas, Paint paint, Bitmap img, int x,
			int y, int index, int count, int anchor, int trans) {
		// The strip holds count frames side by side. Integer division drops leftover columns, and
		// a count of zero throws ArithmeticException. Example: a 320-pixel strip with count 8 and
		// index 3 gives frameWidth 40 and frameLeft 120.
		frameWidth = img.getWidth() / count;
		frameHeight = img.getHeight();
		frameLeft = index * frameWidth;
		frameTop = 0;
		// The anchor and transform apply to this one frame, so frames of a strip stay aligned as
		// the index changes.
		paintRegionImage(canvas, paint, img, frameLeft, frameTop, frameWidth,
				frameHeight, trans, x, y, anchor);
	}

	/**
	 * 纵排帧动画
	 * 
	 */
	public void paintImageX_FV(Canvas canvas, Paint paint, Bitmap img, int x,
			int y, int index, int count, int anchor) {
		// Passes T.TRANS_NONE as the transform argument.
		paintImageX_FV(canvas, paint, img, x, y, index, count, anchor, T.TRANS_NONE);
	}

	/**
	 * 纵排帧动画，带变换
	 * 
	 */
	public void paintImageX_FV(Canvas canvas, Paint paint, Bitmap img, int x,
			int y, int index, int count, int anchor, int trans) {
		// Frames are stacked top to bottom. Example: a 64 by 256 strip with count 4 and index 2
		// gives frameHeight 64 and frameTop 128; a count of zero throws ArithmeticException.
		frameWidth = img.getWidth();
		frameHeight = img.getHeight() / count;
		frameLeft = 0;
		frameTop = index * frameHeight;
		paintRegionImage(canvas, paint, img, frameLeft, frameTop, frameWidth,
				frameHeight, trans, x, y, anchor);
	}

	/**
	 * 基于数字图片的数字绘制
	 * 
	 * @param number
	 *            数字值(int)
	 * @param x
	 *            文本的x坐标(int)
	 * @param y
	 *            文本的y坐标(int)
	 * @param param
	 *            间隔
	 */
	public void paintNumberX(Canvas canvas, Paint paint, Bitmap digitImage, int number, int x, int y, int param,
			int anchor) {
		// A count of 0 fails the count > 0 test below, so the digits are drawn as they are,
		// without padding or capping.
		paintNumberX(canvas, paint, digitImage, number, x, y, param, 0, anchor);
	}

	/**
	 * 基于数字图片的数字绘制
	 * 
	 * @param number
	 *            希望绘制数字的整数值(正负整数均可，按绝对值绘制)
	 * @param x
	 *            文本的x坐标(int)
	 * @param y
	 *            文本的y坐标(int)
	 * @param param
	 *            间隔
	 * @param count
	 *            数字个数（字串用0补齐）
	 */
	public void paintNumberX(Canvas canvas, Paint paint, Bitmap digitImage,
			 int number, int x, int y, int param, int count, int anchor) {
		int tempDigitX = 0;// 数字偏移量
		// The digit image is treated as a strip of ten equal frames, and the parsed value of each
		// character picks its frame.
		int digitWidth = digitImage.getWidth() / 10;// 数字宽度
		String zero = "";// 补零的字符串
		// Only the absolute value is turned into characters, so no minus sign is drawn.
		String tempNumberValue = Math.abs(number) + "";
		// Counts outside 1 to 11 skip both branches and draw the number at its natural length.
		if (count > 0 && count <= 11) { //固定位数，最多11位
			// A number too long for count is shown as count nines. Example: 12345 with count 3
			// draws 999.
			if(count < tempNumberValue.length()){ //位数不够
				tempNumberValue = ""; //用9填满
				for(int i = 0; i < count; ++i){
					tempNumberValue += "9";
				}
			} else if(count > tempNumberValue.length()){ //需要补0
				for(int i = 0; i < count - tempNumberValue.length(); ++i){
					zero = "0" + zero;
				}
				tempNumberValue = zero + tempNumberValue;
			}
		}
		
		// Digit k sits k*(digitWidth+param) right of the start, because tempDigitX grows by param
		// per digit. Horizontal alignment is settled here, so each digit is drawn with an anchor
		// that only sets the vertical: ANCHOR_CVL centers vertically, ANCHOR_LU (which has no case
		// of its own) acts as top-left, and ANCHOR_LD aligns the bottom.
		for (int k = 0; k < tempNumberValue.length(); k++) {
			switch (anchor) {
			case T.ANCHOR_CHV:
				// The whole run is (digitWidth+param) times length wide, and half of that is
				// subtracted. Example: digitWidth 10, param 2, three digits, x 100 gives a half of
				// 18, so the digits start at 82, 94 and 106.
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth
						+ tempDigitX - tempNumberValue.length()
						* (digitWidth + param) / 2, y, Integer
						.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_CVL);
				break;
			case T.ANCHOR_CHU:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth
						+ tempDigitX - tempNumberValue.length()
						* (digitWidth + param) / 2, y, Integer
						.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_LU);
				break;
			case T.ANCHOR_CHD:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth
						+ tempDigitX - tempNumberValue.length()
						* (digitWidth + param) / 2, y, Integer
						.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_LD);
				break;
			case T.ANCHOR_CVL:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth
						+ tempDigitX, y, Integer
						.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_CVL);
				break;
			case T.ANCHOR_CVR:
				// Subtracting the full run width and adding back one param puts the right edge of
				// the last digit exactly at x. Example: digitWidth 10, param 2, three digits, x
				// 100 gives starts of 66, 78 and 90, and the last digit ends at 100.
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth + tempDigitX -
						tempNumberValue.length() * (digitWidth + param) + param, y,
						Integer.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_CVL);
				break;
			case T.ANCHOR_RU:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth + tempDigitX -
						tempNumberValue.length() * (digitWidth + param) + param, y,
						Integer.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_LU);
				break;
			case T.ANCHOR_LD:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth + tempDigitX, y,
						Integer.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_LD);
				break;
			case T.ANCHOR_RD:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth + tempDigitX
						- tempNumberValue.length() * (digitWidth + param) + param, y,
						Integer.parseInt(tempNumberValue.charAt(k) + ""), 10, T.ANCHOR_LD);
				break;

			// Any anchor without a case, including a top-left one, starts the first digit at x and
			// draws digits from the top.
			default:
				paintImageX_FH(canvas, paint, digitImage, x + k * digitWidth + tempDigitX, y,
						Integer.parseInt(tempNumberValue.charAt(k) + ""), 10,
						T.ANCHOR_LU);
				break;
			}
			// Adds the gap after each digit, so digit k is k gaps right of where digitWidth alone
			// would place it.
			tempDigitX += param;
		}
	}

	/**
	 * Stretches the whole image to newWidth by newHeight with its top-left corner at
	 * (x_dest,y_dest). Example: a 100 by 50 image resized to 200 by 25 gives scaleX 2.0 and scaleY
	 * 0.5.
	 */
	public void paintImageZoom(Canvas canvas, Paint paint, Bitmap img,
			int x_dest, int y_dest, int newWidth, int newHeight) {
		canvas.save();
		Matrix matrix = new Matrix();
		// The float cast keeps fractions; integer division would turn 50/100 into 0.
		scaleX = (float)newWidth/img.getWidth();
		scaleY = (float)newHeight/img.getHeight();
		matrix.postScale(scaleX, scaleY);
		// Translating after the scale keeps the offset in screen pixels instead of scaling it too.
		matrix.postTranslate(x_dest, y_dest);
		canvas.drawBitmap(img, matrix, paint);
		canvas.restore();
	}

	/**
	 * Draws the same stretched image as paintImageZoom but flipped left to right, filling the same
	 * rectangle.
	 */
	public void paintImageZoomMIRROR(Canvas canvas, Paint paint, Bitmap img,
			int x_dest, int y_dest, int newWidth, int newHeight) {
		canvas.save();
		Matrix matrix = new Matrix();
		scaleX = (float)newWidth/img.getWidth();
		scaleY = (float)newHeight/img.getHeight();
		matrix.postScale(-scaleX, scaleY);
		// The negative x scale puts the image at x from -newWidth to 0, so adding newWidth brings
		// its left edge back to x_dest.
		matrix.postTranslate(x_dest+newWidth, y_dest);
		canvas.drawBitmap(img, matrix, paint);
		canvas.restore();
	}

	/**
	 * Rotates by angle degrees about the bitmap point (px,py) and draws the image so that this
	 * point lands on (x_dest,y_dest).
	 */
	public void paintImageRotate(Canvas canvas, Paint paint, Bitmap img,
			int px, int py, float angle, int x_dest, int y_dest) {
		canvas.save();
		Matrix matrix = new Matrix();
		matrix.setRotate(angle, px, py);
		// Rotating about the pivot leaves it at (px,py), so this shift moves it to
		// (x_dest,y_dest).
		matrix.postTranslate(x_dest - px, y_dest - py);
		canvas.drawBitmap(img, matrix, paint);
		canvas.restore();
	}

	/**
	 * Rotates about (px,py), mirrors the result left to right, and places the pivot at
	 * (x_dest,y_dest).
	 */
	public void paintImageRotateMIRROR(Canvas canvas, Paint paint, Bitmap img,
			int px, int py, int angle, int x_dest, int y_dest) {
		canvas.save();
		Matrix matrix = new Matrix();
		matrix.setRotate(angle, px, py);
		// Flipping after rotating equals flipping before rotating by the opposite angle, so a
		// positive angle turns the other way on screen than in paintImageRotate.
		matrix.postScale(-1, 1);
		// After the flip the pivot sits at (-px,py), which is why px is added here rather than
		// subtracted.
		matrix.postTranslate(x_dest + px, y_dest - py);
		canvas.drawBitmap(img, matrix, paint);
		canvas.restore();
	}

	/**
	 * Rotates about (px,py), then scales along the screen axes and places the pivot at
	 * (x_dest,y_dest). The scale comes after the rotation, so at 90 degrees newWidth stretches
	 * what was the image's height.
	 */
	public void paintImageRotateZoom(Canvas canvas, Paint paint, Bitmap img,
			int px, int py, int angle, int x_dest, int y_dest, int newWidth,
			int newHeight) {
		canvas.save();
		Matrix matrix = new Matrix();
		matrix.setRotate(angle, px, py);
		float newScaleX = (float) newWidth / img.getWidth();
		float newScaleY = (float) newHeight / img.getHeight();
		matrix.postScale(newScaleX, newScaleY);
		// The scale moved the pivot to (px*newScaleX, py*newScaleY), and subtracting that puts it
		// at the destination.
		matrix.postTranslate(x_dest - px * newScaleX, y_dest - py * newScaleY);
		canvas.drawBitmap(img, matrix, paint);
		canvas.restore();
	}

	/**
	 * Same as paintImageRotateZoom, but the scaled result is mirrored left to right before
	 * placement.
	 */
	public void paintImageRotateZoomMIRROR(Canvas canvas, Paint paint,
			Bitmap img, int px, int py, int angle, int x_dest, int y_dest,
			int newWidth, int newHeight) {
		canvas.save();
		Matrix matrix = new Matrix();
		matrix.setRotate(angle, px, py);
		float newScaleX = (float) newWidth / img.getWidth();
		float newScaleY = (float) newHeight / img.getHeight();
		matrix.postScale(-newScaleX, newScaleY);
		// The negative x scale puts the pivot at -px*newScaleX, so that amount is added to reach
		// x_dest.
		matrix.postTranslate(x_dest + px * newScaleX, y_dest - py * newScaleY);
		canvas.drawBitmap(img, matrix, paint);
		canvas.restore();
	}

	/**
	 * Decodes the named asset, e.g. "pic/1.png"; null when it cannot be opened.
	 */
	public Bitmap createImage(String name) {
		// Opens the asset through T.resources.getAssets(). An IOException from opening or closing
		// is logged with the name and gives null. BitmapFactory.decodeStream also returns null for
		// data it cannot decode, which is not logged.
		try {
			InputStream is = T.resources.getAssets().open(name);
			Bitmap image = BitmapFactory.decodeStream(is);
			// The bitmap is fully decoded by now, so the stream can be closed before returning.
			is.close();
			return image;
		} catch (IOException e) {
			Log.e(LOGKEY, "Image Load Failure:" + name);
			return null;
		}
	}

	/**
	 * 带变换绘制，图有可能是扁长方形，旋转90/270时按宽高差修正位置
	 */
	public void paintImageXCED(Canvas canvas, Paint paint, Bitmap img, int x,
			int y, int anchor, int trans) {
		// Only the quarter-turn cases are shifted, because only they swap the footprint's width
		// and height; every other transform value goes straight to paintImage.
		switch (trans) {
		case T.TRANS_ROT90: // 旋转90
		case T.TRANS_ROT270: // 旋转270
			bitmapWidth = img.getWidth();
			bitmapHeight = img.getHeight();
			// Keeps the unrotated image's centre. Integer division truncates toward zero, and a
			// bitmap taller than it is wide gives a negative offset. Example: 60 by 20 gives an
			// offset of 20, so the image is drawn at (x+20, y-20).
			centerOffset = (bitmapWidth - bitmapHeight) / 2;
			// Adding the offset to x and subtracting it from y moves a top-left placement so the
			// centres match. Example: a 60 by 20 image at (0,0) has its centre at (30,10), and its
			// rotated 20 by 60 footprint drawn from (20,-20) also has its centre at (30,10).
			paintImage(canvas, paint, img, x + centerOffset, y - centerOffset,
					anchor, trans);
			break;

		default:
			paintImage(canvas, paint, img, x, y, anchor, trans);
			break;
		}
	}
}
