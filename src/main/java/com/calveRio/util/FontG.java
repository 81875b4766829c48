package com.calveRio.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import com.calveRio.T;

import java.util.Vector;

/**
 * 描边字
 */
public class FontG {

	/** 对齐方式 */
	private int alignMode = 0;
	public static boolean isAllowShow = true;
	public static Vector[] vs;
	/** 默认绘制边线像素和粗细 */
	public int linew = 1; // 边框宽度

	/** 优化底部用 */
	public int offsetW = 1, offsetH = 2;
	private boolean enabled = false;

	/**
	 * Draws with no outline, in whatever colour the paint already has.
	 */
	public void drawString(Canvas c, Paint paint, String s, int x, int y,
			int anchor) {
		drawAligned(c, paint, s, x, y, anchor);
	}

	/**
	 * 根据anchor参数绘制文字
	 */
	private void drawAligned(Canvas g, Paint p, String strings, int x, int y,
			int anchor) {
		// drawText takes a baseline y. Horizontally, 0, 1 and 2 centre on x; 3, 7 and the default
		// start at x; 4, 6 and 8 end at x. Vertically, 0, 3 and 4 add half the height; 1, 6 and
		// the default add the full height; 2, 7 and 8 add nothing. Every case subtracts offsetH,
		// and code 5 falls to the default.
		switch (anchor) {
		case T.ANCHOR_CHV:// 居中
			g.drawText(strings, x - stringWidth(p, strings) / 2, y - offsetH
					+ getHeight(p) / 2, p);
			break;
		case T.ANCHOR_CHU:
			g.drawText(strings, x - stringWidth(p, strings) / 2, y - offsetH
					+ getHeight(p), p);
			break;
		case T.ANCHOR_CHD:
			g.drawText(strings, x - stringWidth(p, strings) / 2, y - offsetH, p);
			break;
		case T.ANCHOR_CVL:
			g.drawText(strings, x, y - offsetH + getHeight(p) / 2, p);
			break;
		case T.ANCHOR_CVR:
			g.drawText(strings, x - stringWidth(p, strings), y - offsetH
					+ getHeight(p) / 2, p);
			break;
		case T.ANCHOR_RU:
			g.drawText(strings, x - stringWidth(p, strings), y - offsetH
					+ getHeight(p), p);
			break;
		case T.ANCHOR_LD:
			g.drawText(strings, x, y - offsetH, p);
			break;
		case T.ANCHOR_RD:
			g.drawText(strings, x - stringWidth(p, strings), y - offsetH, p);
			break;
		default:
			g.drawText(strings, x, y - offsetH + getHeight(p), p);// 顶居左
			break;
		}
	}

	/**
	 * 绘制描边字
	 * 
	 * @param g
	 * @param paint
	 * @param strings
	 * @param x
	 * @param y
	 * @param ori
	 *            绘制方式
	 * @param fillColor
	 *            字体填充颜色
	 * @param borderColor
	 *            字体边框颜色
	 */
	public void drawString(Canvas g, Paint paint, String strings, int x, int y,
			int ori, int[] fillColor, int[] borderColor) {
		// The outline is the text stamped in the border colour at the centre and at linew pixels
		// up, right, down and left. The fill is drawn last, so it covers the inside. The paint
		// keeps the fill colour after the call.
		paint.setColor(Color.rgb(borderColor[0], borderColor[1], borderColor[2]));
		drawAligned(g, paint, strings, x, y, ori);
		drawAligned(g, paint, strings, x, y - linew, ori);
		drawAligned(g, paint, strings, x + linew, y, ori);
		drawAligned(g, paint, strings, x, y + linew, ori);
		drawAligned(g, paint, strings, x - linew, y, ori);
		// 字体填充
		paint.setColor(Color.rgb(fillColor[0], fillColor[1], fillColor[2]));
		drawAligned(g, paint, strings, x, y, ori);
	}

	/**
	 * 绘制描边字
	 * 
	 * @param g
	 * @param p
	 * @param strings
	 * @param x
	 * @param y
	 * @param ori
	 *            绘制方式
	 * @param fillColors
	 *            字体填充颜色数组
	 * @param fillColor
	 *            字体边框颜色
	 */
	public void drawStringV(Canvas g, Paint p, String strings, int x, int y,
			int ori, int[][] fillColors, int[] fillColor) {
		// Here fillColor is the border colour, and only the middle row of fillColors fills the
		// text.
		p.setColor(Color.rgb(fillColor[0], fillColor[1], fillColor[2]));
		drawAligned(g, p, strings, x, y, ori);
		drawAligned(g, p, strings, x, y - linew, ori);
		drawAligned(g, p, strings, x + linew, y, ori);
		drawAligned(g, p, strings, x, y + linew, ori);
		drawAligned(g, p, strings, x - linew, y, ori);
		// The middle row is the row used, so a length of 5 picks index 2. An empty array throws
		// ArrayIndexOutOfBoundsException.
		int count = fillColors.length / 2;
		p.setColor(Color.rgb(fillColors[count][0], fillColors[count][1],
				fillColors[count][2]));
		drawAligned(g, p, strings, x, y, ori);
	}

	/**
	 * 绘制描边字
	 * 
	 * @param g
	 * @param paint
	 * @param strings
	 * @param x
	 * @param y
	 * @param ori
	 *            绘制方式
	 * @param fillColors
	 *            字体填充颜色数组
	 * @param fillColor
	 *            字体边框颜色
	 */
	public void drawStringH(Canvas g, Paint paint, String strings, int x, int y,
			int ori, int[][] fillColors, int[] fillColor) {
		paint.setColor(Color.rgb(fillColor[0], fillColor[1], fillColor[2]));
		drawAligned(g, paint, strings, x, y, ori);
		drawAligned(g, paint, strings, x, y - linew, ori);
		drawAligned(g, paint, strings, x + linew, y, ori);
		drawAligned(g, paint, strings, x, y + linew, ori);
		drawAligned(g, paint, strings, x - linew, y, ori);
		int count = fillColors.length / 2;
		paint.setColor(Color.rgb(fillColors[count][0], fillColors[count][1],
				fillColors[count][2]));
		drawAligned(g, paint, strings, x, y, ori);
	}

	/**
	 * 绘制不用描边
	 * 
	 * @param g
	 * @param paint
	 * @param strings
	 * @param x
	 * @param y
	 * @param ori
	 * @param fillColors
	 */
	public void drawStringCV(Canvas g, Paint paint, String strings, int x,
			int y, int ori, int[][] fillColors) {
		// Only the middle colour row is used, for example index 1 of 3. An empty array throws.
		int count = fillColors.length / 2;
		paint.setColor(Color.rgb(fillColors[count][0], fillColors[count][1],
				fillColors[count][2]));
		drawAligned(g, paint, strings, x, y, ori);
	}

	/**
	 * 绘制不用描边
	 * 
	 * @param g
	 * @param paint
	 * @param strings
	 * @param x
	 * @param y
	 * @param ori
	 * @param fillColors
	 */
	public void drawStringCH(Canvas g, Paint paint, String strings, int x,
			int y, int ori, int[][] fillColors) {
		int count = fillColors.length / 2;
		paint.setColor(Color.rgb(fillColors[count][0], fillColors[count][1],
				fillColors[count][2]));
		drawAligned(g, paint, strings, x, y, ori);
	}

	/*******************************************************************************
	 * 获取字符串高度(有优化代码 请勿修改此处代码！除了 offsetW offsetH)
	 */
	public int getHeight(Paint paint) {
		FontMetrics fontMetrics = paint.getFontMetrics();
		return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent)
				+ offsetH;
	}

	/*******************************************************************************
	 * 获取字符宽度
	 * 
	 * @param ch
	 *            字符
	 * @return
	 */
	public int charWidth(Paint paint, char ch) {
		// measureText returns a float, and the cast drops the fraction, so widths can be up to 1px
		// short.
		return (int) paint.measureText(ch + "");

	}

	/******************************************************************************
	 * 获取字符数组子char 宽度
	 * 
	 * @param data
	 *            字符数组
	 * @param offset
	 *            起始偏移量
	 * @param length
	 *            区间 偏移结束量 offset+length = 末位地址
	 * @return
	 */
	public int charsWidth(Paint paint, char[] data, int offset, int length) {
		return (int) paint.measureText(data, offset, length);
	}

	/*******************************************************************************
	 * 获取字符串宽度
	 * 
	 * @return
	 */
	public int stringWidth(Paint paint, String str) {
		return (int) paint.measureText(str);
	}

}
