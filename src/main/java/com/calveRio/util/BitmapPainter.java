package com.calveRio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapPainter {

	public static BitmapPainter instance = new BitmapPainter();

	/****
	 * 绘制图片动画，遇到非单帧动画的时候,需要调用该方法
	 */
	public void paintFrame(Canvas c, Paint paint, Bitmap bitmap, int X, int Y,
			int playCount, int allCount) {
		if (paint == null) { return; }
		if (allCount < 2) {
			c.drawBitmap(bitmap, X, Y, paint);
		} else {
			// Frames are stacked top to bottom in one bitmap, all the same height. For example, a
			// 300px-tall bitmap with allCount 3 has 100px frames, and playCount 2 draws it 200px
			// higher so the third frame falls inside the clip.
			int tempHeight = bitmap.getHeight() / allCount;
			int tempY = Y - tempHeight * playCount;
			c.save();
			c.clipRect(X, Y, X + bitmap.getWidth(), Y + tempHeight);
			c.drawBitmap(bitmap, X, tempY, paint);
			c.restore();
		}
	}

	/****
	 * 绘制数字图片
	 */
	public void paintNum(Canvas c, Paint paint, Bitmap bitmap, int count, int X,
			int Y) {
		if (paint == null) { return; }
		int num = count;
		// Negative counts are shown as 0, because the strip has only the ten digit glyphs.
		if (num < 0) {
			num = 0;
		}

		String _num = num + "";
		for (int i = 0; i < _num.length(); i++) {
			int _n = Integer.valueOf(_num.charAt(i) + "");
			int _XW = bitmap.getWidth() / 10;
			int _XH = bitmap.getHeight();
			// 绘制的x点
			int _X = X + _XW * i;
			// 贴图的点
			int _bX = _X - _XW * _n;
			c.save();
			// 剪切区域
			c.clipRect(_X, Y, _X + _XW, Y + _XH);
			// 绘制
			c.drawBitmap(bitmap, _bX, Y, paint);
			c.restore();
		}

	}
}
