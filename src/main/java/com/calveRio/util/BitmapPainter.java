/*
 * Draws one cell of a sprite sheet by clipping: paintFrame picks a frame from frames stacked
 * vertically, and paintNum picks digit cells laid side by side. Each clip sits between save and
 * restore, so later drawing is not clipped.
 */
package com.calveRio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapPainter {

	public static BitmapPainter instance = new BitmapPainter();

	/****
	 * 绘制图片动画，遇到非单帧动画的时候,需要调用该方法
	 */
	public void paintFrame(Canvas c, Paint paint, Bitmap bitmap, int x, int y,
			int playCount, int allCount) {
		if (paint == null) { return; }
		if (allCount < 2) {
			c.drawBitmap(bitmap, x, y, paint);
		} else {
			int tempHeight = bitmap.getHeight() / allCount;
			// With a frame height of 30 and playCount 2, the sheet is drawn at y-60, so sheet rows
			// 60 to 89 fill the clip.
			int tempY = y - tempHeight * playCount;
			c.save();
			c.clipRect(x, y, x + bitmap.getWidth(), y + tempHeight);
			c.drawBitmap(bitmap, x, tempY, paint);
			c.restore();
		}
	}

	/****
	 * 绘制数字图片
	 */
	public void paintNum(Canvas c, Paint paint, Bitmap bitmap, int count, int x,
			int y) {
		if (paint == null) { return; }
		int num = count;
		if (num < 0) {
			num = 0;
		}

		String digits = num + "";
		for (int i = 0; i < digits.length(); i++) {
			int digit = Integer.valueOf(digits.charAt(i) + "");
			// Cells run from 0 to 9. For 37 on a sheet 100 wide, the first digit 3 is drawn with
			// the sheet at x-30.
			int digitWidth = bitmap.getWidth() / 10;
			int digitHeight = bitmap.getHeight();
			// 绘制的x点
			int digitX = x + digitWidth * i;
			// 贴图的点
			int bitmapX = digitX - digitWidth * digit;
			c.save();
			// 剪切区域
			c.clipRect(digitX, y, digitX + digitWidth, y + digitHeight);
			// 绘制
			c.drawBitmap(bitmap, bitmapX, y, paint);
			c.restore();
		}

	}
}
