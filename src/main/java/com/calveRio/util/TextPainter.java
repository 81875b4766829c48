/*
 * Word-wraps text to a pixel width and draws it line by line. Characters are measured once with
 * getTextWidths and grouped into chunks that each begin at a whitespace character. The chunks are
 * packed onto lines, then the lines are drawn at x, starting half a line height below y.
 */
package com.calveRio.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import java.util.ArrayList;

public class TextPainter {
	public static TextPainter instance = new TextPainter();

	/***
	 * 绘制文字铺满区域,大于该区域换行
	 * 
	 * @param c
	 *            画布
	 * @param p
	 *            画笔
	 * @param str
	 *            字符
	 * @param x
	 *            坐标点
	 * @param y
	 *            坐标点
	 * @param maxWidth
	 *            区域最大值
	 */
	public void paintString(Canvas c, Paint p, final String str, int x, int y,
			int maxWidth) {
		ArrayList<String> list = new ArrayList<String>();
		if (str != null && str.length() > 0) {
			float[] widths = new float[str.length()];
			p.getTextWidths(str, widths);

			int width = 0;
			int tempWidth = 0;
			StringBuilder sb = new StringBuilder();
			StringBuilder tempSb = new StringBuilder();
			
			//分割成块
			for (int i = 0, len = str.length(); i < len; i++) {
				int charWidth = (int) Math.ceil(widths[i]);
				char currentChar = str.charAt(i);

				// width holds the chunk being built and tempWidth holds the current line. A
				// whitespace character closes the chunk and appends it to the line, first flushing
				// the line if the chunk would exceed maxWidth. The whitespace then starts the next
				// chunk.
				if (Character.isWhitespace(currentChar)) {
					if (tempWidth + width <= maxWidth) {
						tempWidth += width;
					} else {
						tempWidth = width;
						if (sb.length() > 0) {
							list.add(sb.toString());
						}
						sb.delete(0, sb.length());
					}
					sb.append(tempSb);
					tempSb.delete(0, tempSb.length());

					width = charWidth;
					tempSb.append(currentChar);
				} else {
					width += charWidth;
					tempSb.append(currentChar);
				}
			}

			// The last chunk is never closed by whitespace, so it is placed here. A chunk wider
			// than maxWidth still gets its own unbroken line.
			if (tempSb.length() > 0) {
				if (tempWidth + width <= maxWidth) {
					sb.append(tempSb);
					list.add(sb.toString());
				} else {
					if (sb.length() > 0) {
						list.add(sb.toString());
						sb.delete(0, sb.length());
					}

					sb.append(tempSb);
					list.add(sb.toString());
				}
			} else if (sb.length() > 0) {
				list.add(sb.toString());
			}
		}

		// Null or empty text leaves the list empty, so nothing is drawn.
		String[] lines = list.toArray(new String[list.size()]);
		// 逐行画文字
		FontMetrics fontMetrics = p.getFontMetrics();
		float lineHeight = (float) Math.ceil(fontMetrics.descent
				- fontMetrics.ascent);
		y += lineHeight / 2;

		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			c.drawText(line, x, y + lineHeight * i, p);
		}
	}
}
