/*
 * Draws text into a box on an Android Canvas in three styles, each with five independent slots
 * chosen by selCode: a single line that is centered or scrolls sideways, a wrapped block that
 * scrolls up on a timer, and a wrapped block split into pages with an optional scroll bar. Each
 * public paint wrapper sets the shared drawMode, plus the gradient or the slot's colors, and then
 * calls the matching private draw method. That method caches the slot's layout and rebuilds it
 * only when the trimmed text, position or size changes. The draw methods are meant to run every
 * frame, since scrolling advances per call or per elapsed interval. Pages are changed through
 * showPage and read back with getStrTextStatus.
 */
package com.calveRio.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calveRio.T;

import java.util.Vector;

/**
 * All per-slot arrays have length 5, so selCode must be 0 to 4; any other value throws
 * ArrayIndexOutOfBoundsException.
 */
public class ToolStr {
	/**
	 * drawMode picks one of six drawing cases (0 to 5), and gradient is the array handed to the
	 * gradient calls. Both are shared by every slot and all three styles, so the private draw
	 * methods read whatever the most recent wrapper call set.
	 */
	private int drawMode, gradient[][];
/*****************************************************************单行单字******************************************************************************/
	private String texts[] = { "", "", "", "", "" };
	/**
	 * Cached x, y and width form part of drawSingle's re-layout key. lineHeights keeps the value
	 * T.FG.getHeight returned at layout time and sets the clip height. Nothing in this class
	 * assigns delays, so it stays 0 and drawSingle takes its every-call branch.
	 */
	private int xs[] = new int[5], ys[] = new int[5], widths[] = new int[5], lineHeights[] = new int[5],
			delays[] = new int[5];
	/**
	 * Millisecond stamps from System.currentTimeMillis, read only by the timed scroll branch.
	 */
	private long lastTicks[] = new long[5], nowTicks[] = new long[5];
	/**
	 * Pixels the single-line offset grows on each advance.
	 */
	private int scrollStep = 3;
	/**
	 * offsets is how far the text has moved left of x; textWidths caches the T.FG.stringWidth
	 * value for the trimmed text.
	 */
	private int offsets[] = new int[5], textWidths[] = new int[5];
	/**
	 * Red, green and blue parts of the two color sets, stored per slot by the wrappers: mode 3
	 * reads both A and B, while modes 4 and 5 read only B.
	 */
	private int colorAR[] = new int[5], colorAG[] = new int[5], colorAB[] = new int[5], colorBR[] = new int[5],
			colorBG[] = new int[5], colorBB[] = new int[5];
	/**
	 * True when the slot scrolls sideways instead of being centered.
	 */
	private boolean scrolling[] = new boolean[5];

/******************************************************************多行字******************************************************************************/
	private Vector[] lineLists = new Vector[5];
	/**
	 * Trimmed text last split for each slot, compared with new text to decide whether to split
	 * again.
	 */
	private String wrapTexts[] = { "", "", "", "", "" };
	/**
	 * wrapPos is the current upward scroll in pixels, and wrapLimit is how far the lines overflow
	 * the box height.
	 */
	private int wrapXs[] = new int[5], wrapYs[] = new int[5], wrapWs[] = new int[5], wrapHs[] = new int[5],
			wrapPos[] = new int[5], wrapLimit[] = new int[5];
	/**
	 * Timing in milliseconds: hold at the top for startPause, move one pixel every stepDelay, and
	 * hold at the bottom for endPause. pageDelay stores whichever interval is active and also
	 * serves as the phase, so the three values must stay distinct.
	 */
	private int startPause = 3000, endPause = 5000, stepDelay = 100, pageDelay[] = new int[5];
	private long pageLastTick[] = new long[5], pageNowTick[] = new long[5];
	/**
	 * Wrapped-text copies of the color components, kept apart from the single-line ones.
	 */
	private int vColorAR[] = new int[5], vColorAG[] = new int[5], vColorAB[] = new int[5], vColorBR[] = new int[5],
			vColorBG[] = new int[5], vColorBB[] = new int[5];
/******************************************************************多页分页******************************************************************************/
	private Vector[] pageLists = new Vector[5];
	/**
	 * Trimmed text last split for each paged slot; together with the box below it forms the
	 * re-layout key.
	 */
	private String pageTexts[] = { "", "", "", "", "" };
	/**
	 * linesPerPage and pageCounts are computed at layout. curPage is 0-based and changes only on a
	 * layout reset or through showPage.
	 */
	private int linesPerPage[] = new int[5], pageCounts[] = new int[5], curPage[] = new int[5];// 当前是第i页
	private int pageXs[] = new int[5], pageYs[] = new int[5], pageWs[] = new int[5], pageHs[] = new int[5];
	/**
	 * Paged-text color components, read by modes 3 to 5 in drawPaged.
	 */
	private int pageColorAR[] = new int[5], pageColorAG[] = new int[5], pageColorAB[] = new int[5],
			pageColorBR[] = new int[5], pageColorBG[] = new int[5], pageColorBB[] = new int[5];
	/**
	 * When the scroll flag is set, scrollBarWidth is taken off the box width. fillColor and
	 * borderColor are RGB triples for the bar's thumb and outline.
	 */
	private int scrollBarWidth = 5, fillColor[] = { 255, 255, 255 }, borderColor[] = { 255, 255, 0 };
	/**
	 * Every Vector must exist before a draw call clears it, so the lists are created here.
	 */
	public ToolStr() {
		initLists();
	}

	private void initLists() {
		/*************************五组分页************************/
		for (int i = 0; i < pageLists.length; i++) {
			pageLists[i] = new Vector();
		}
		/*************************五组多行字************************/
		for (int i = 0; i < lineLists.length; i++) {
			lineLists[i] = new Vector();
		}
	}

	/**
	 * Delegates to String.split, so subStr is read as a regular expression and trailing empty
	 * strings are dropped.
	 */
	public String[] split(String str, String subStr) {
		return str.split(subStr);
	}

	/**
	 * Replaces every literal occurrence of oldstr, with no regex. The text is cut at each match
	 * and the pieces are joined again with newstr between them; for example, replace("a,b,,c",
	 * ",", ";") cuts into a, b, empty and c, and returns a;b;;c.
	 */
	public String replace(String str, String oldstr, String newstr) {
		Vector<String> v = new Vector<String>();
		String temp = str;
		// Each pass keeps the text before the first match and carries on after it, so matches
		// never overlap: in "aaa" with oldstr "aa", only the first two characters match.
		while (temp.indexOf(oldstr) != -1) {
			String s = temp.substring(0, temp.indexOf(oldstr));
			temp = temp.substring(temp.indexOf(oldstr) + oldstr.length());
			v.addElement(s);
		}
		// The remainder after the last match is always the final piece, so text with no match
		// comes back unchanged.
		v.addElement(temp);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.size(); i++) {
			sb.append(v.elementAt(i));
			// newstr goes only between pieces, which gives exactly one per match.
			if (i != v.size() - 1) {
				sb.append(newstr);
			}
		}
		return sb.toString();
	}

/****************************************************************************************************************************************/
	public void paintStringX_H(Canvas g, Paint p, String str, int x, int y, int w, int[] colorA, int[] colorB, int type,
			int selCode) {
		// Mode 3 reads both color sets, so both are stored into the slot before drawing.
		drawMode = 3;
		// 保存背景色
		this.colorAR[selCode] = colorA[0];
		this.colorAG[selCode] = colorA[1];
		this.colorAB[selCode] = colorA[2];
		this.colorBR[selCode] = colorB[0];
		this.colorBG[selCode] = colorB[1];
		this.colorBB[selCode] = colorB[2];
		drawSingle(g, p, str, x, y, w, type, selCode);
	}

	/**
	 * Stores a gradient plus color B. Modes 4 and 5 differ only in whether drawSingle calls
	 * drawStringV or drawStringH.
	 */
	public void paintStringX_H_SV(Canvas g, Paint p, String str, int x, int y, int w, int[][] gradient, int[] colorB,
			int type, int selCode) {
		drawMode = 4;
		this.gradient = gradient;
		// 保存背景色
		this.colorBR[selCode] = colorB[0];
		this.colorBG[selCode] = colorB[1];
		this.colorBB[selCode] = colorB[2];
		drawSingle(g, p, str, x, y, w, type, selCode);
	}

	public void paintStringX_H_SH(Canvas g, Paint p, String str, int x, int y, int w, int[][] gradient, int[] colorB,
			int type, int selCode) {
		drawMode = 5;
		this.gradient = gradient;
		// 保存背景色
		this.colorBR[selCode] = colorB[0];
		this.colorBG[selCode] = colorB[1];
		this.colorBB[selCode] = colorB[2];
		drawSingle(g, p, str, x, y, w, type, selCode);
	}

	/**
	 * Mode 0 stores no colors or gradient.
	 */
	public void paintStringX_H(Canvas g, Paint p, String str, int x, int y, int w, int type, int selCode) {
		drawMode = 0;
		drawSingle(g, p, str, x, y, w, type, selCode);
	}

	// 渐变
	public void paintStringX_H_V(Canvas g, Paint p, String str, int x, int y, int w, int type, int selCode,
			int[][] gradient) {
		// Modes 1 and 2 store only the gradient, which drawSingle passes to drawStringCV or
		// drawStringCH respectively.
		drawMode = 1;
		this.gradient = gradient;
		drawSingle(g, p, str, x, y, w, type, selCode);
	}

	public void paintStringX_H_H(Canvas g, Paint p, String str, int x, int y, int w, int type, int selCode,
			int[][] gradient) {
		drawMode = 2;
		this.gradient = gradient;
		drawSingle(g, p, str, x, y, w, type, selCode);
	}

	/**
	 * On each call it lays out and paints one line for the slot. It rebuilds the cached layout if
	 * needed, advances the scroll offset, clips the canvas to the line box, and draws the text
	 * shifted by the offset or centered.
	 */
	private void drawSingle(Canvas g, Paint p, String str, int x, int y, int w, int type, int selCode) {
		/****************************自动裁剪*******************************/
		g.save();
		// Trimmed strings are compared, so a change only in leading or trailing spaces keeps the
		// cached layout and scroll position.
		if (!texts[selCode].trim().equals(str.trim()) || xs[selCode] != x || ys[selCode] != y || widths[selCode] != w) {// 文字文本尚未创建、内容发生改变、位置发生
																// 						    //				改变、宽度发生改变则进入内部
			texts[selCode] = str.trim();
			xs[selCode] = x;
			ys[selCode] = y;
			widths[selCode] = w;
			lineHeights[selCode] = T.FG.getHeight(p);
			// Starting at minus the width puts the text's left edge at x + w, just outside the
			// right side of the clip, so it slides in from the right.
			offsets[selCode] = -widths[selCode];
			lastTicks[selCode] = System.currentTimeMillis();// 时间记录
			textWidths[selCode] = T.FG.stringWidth(p, texts[selCode]);
			// Scrolling is picked at layout only when the stringWidth value exceeds the box width;
			// text that fits is centered.
			if (textWidths[selCode] > widths[selCode]) {
				scrolling[selCode] = true;
			} else {
				scrolling[selCode] = false;
			}
		}
		// The T.STR_TROCK bit turns scrolling on for this call even for short text. Without it,
		// the choice made at layout stands.
		if ((type & T.STR_TROCK) != 0) {
			scrolling[selCode] = true;
		}
		if (scrolling[selCode]) {
			// With a zero delay the offset moves by scrollStep on every call, so scroll speed
			// follows the call rate.
			if (delays[selCode] == 0) {
				offsets[selCode] += scrollStep;
				// Once the offset reaches the text width, the text has fully left the left edge
				// and restarts from the right. Example: width 100, text width 250 and step 3 give
				// offsets -100, -97, and so on, wrapping after 117 calls at 251.
				if (offsets[selCode] >= textWidths[selCode]) {
					offsets[selCode] = -widths[selCode];
				}
			} else {
				nowTicks[selCode] = System.currentTimeMillis();
				// Timed branch: it steps at most once per delays interval and resets the stamp
				// only when it takes a step.
				if (nowTicks[selCode] - lastTicks[selCode] >= delays[selCode]) {
					lastTicks[selCode] = nowTicks[selCode];
					offsets[selCode] += scrollStep;
					if (offsets[selCode] >= textWidths[selCode]) {
						offsets[selCode] = -widths[selCode];
					}
				}
			}
		}
		// The clip extends one pixel beyond the box on every side. The save above and the restore
		// at the end undo it, so later drawing is not clipped.
		g.clipRect(new Rect(xs[selCode] - 1, ys[selCode] - 1, xs[selCode] + widths[selCode] + 1,
				ys[selCode] + lineHeights[selCode] + 1));
		// Every case draws at x minus the offset when scrolling. Otherwise it centers at x + w/2 -
		// textWidth/2, so w 100 and text width 60 draw at x + 20. Cases 3 to 5 build fresh color
		// arrays from the slot's stored parts.
		switch (drawMode) {
		case 0:
			if (scrolling[selCode]) {
				T.FG.drawString(g, p, texts[selCode], xs[selCode] - offsets[selCode], ys[selCode], T.ANCHOR_LU);
			} else {// 居中
				T.FG.drawString(g, p, texts[selCode], xs[selCode] + widths[selCode] / 2 - textWidths[selCode] / 2,
						ys[selCode], T.ANCHOR_LU);
			}
			break;
		case 1:
			if (scrolling[selCode]) {
				T.FG.drawStringCV(g, p, texts[selCode], xs[selCode] - offsets[selCode], ys[selCode], T.ANCHOR_LU, gradient);
			} else {// 居中
				T.FG.drawStringCV(g, p, texts[selCode], xs[selCode] + widths[selCode] / 2 - textWidths[selCode] / 2,
						ys[selCode], T.ANCHOR_LU, gradient);
			}
			break;
		case 2:
			if (scrolling[selCode]) {
				T.FG.drawStringCH(g, p, texts[selCode], xs[selCode] - offsets[selCode], ys[selCode], T.ANCHOR_LU, gradient);
			} else {// 居中
				T.FG.drawStringCH(g, p, texts[selCode], xs[selCode] + widths[selCode] / 2 - textWidths[selCode] / 2,
						ys[selCode], T.ANCHOR_LU, gradient);
			}
			break;
		case 3:
			if (scrolling[selCode]) {
				T.FG.drawString(g, p, texts[selCode], xs[selCode] - offsets[selCode], ys[selCode], T.ANCHOR_LU,
						new int[] { colorAR[selCode], colorAG[selCode], colorAB[selCode] },
						new int[] { colorBR[selCode], colorBG[selCode], colorBB[selCode] });
			} else {// 居中
				T.FG.drawString(g, p, texts[selCode], xs[selCode] + widths[selCode] / 2 - textWidths[selCode] / 2,
						ys[selCode], T.ANCHOR_LU, new int[] { colorAR[selCode], colorAG[selCode], colorAB[selCode] },
						new int[] { colorBR[selCode], colorBG[selCode], colorBB[selCode] });
			}
			break;
		case 4:
			if (scrolling[selCode]) {
				T.FG.drawStringV(g, p, texts[selCode], xs[selCode] - offsets[selCode], ys[selCode], T.ANCHOR_LU, gradient,
						new int[] { colorBR[selCode], colorBG[selCode], colorBB[selCode] });
			} else {// 居中
				T.FG.drawStringV(g, p, texts[selCode], xs[selCode] + widths[selCode] / 2 - textWidths[selCode] / 2,
						ys[selCode], T.ANCHOR_LU, gradient, new int[] { colorBR[selCode], colorBG[selCode], colorBB[selCode] });
			}
			break;
		case 5:
			if (scrolling[selCode]) {
				T.FG.drawStringH(g, p, texts[selCode], xs[selCode] - offsets[selCode], ys[selCode], T.ANCHOR_LU, gradient,
						new int[] { colorBR[selCode], colorBG[selCode], colorBB[selCode] });
			} else {// 居中
				T.FG.drawStringH(g, p, texts[selCode], xs[selCode] + widths[selCode] / 2 - textWidths[selCode] / 2,
						ys[selCode], T.ANCHOR_LU, gradient, new int[] { colorBR[selCode], colorBG[selCode], colorBB[selCode] });
			}
			break;
		}
		/****************************取消裁剪*******************************/
		g.restore();
	}

/*****************************************************************多行字符串******************************************************************************/
	public void paintStringX_V(Canvas g, Paint p, String str, int x, int y, int w, int h, int[] colorA, int[] colorB,
			int selCode) {
		// Wrapped-text wrappers mirror the single-line ones, storing colors in the v-prefixed
		// arrays and also passing the box height h.
		drawMode = 3;
		// 保存背景色
		this.vColorAR[selCode] = colorA[0];
		this.vColorAG[selCode] = colorA[1];
		this.vColorAB[selCode] = colorA[2];
		this.vColorBR[selCode] = colorB[0];
		this.vColorBG[selCode] = colorB[1];
		this.vColorBB[selCode] = colorB[2];
		drawWrapped(g, p, str, x, y, w, h, selCode);
	}

	public void paintStringX_V_SV(Canvas g, Paint p, String str, int x, int y, int w, int h, int[][] gradient,
			int[] colorB, int selCode) {
		drawMode = 4;
		this.gradient = gradient;
		// 保存背景色
		this.vColorBR[selCode] = colorB[0];
		this.vColorBG[selCode] = colorB[1];
		this.vColorBB[selCode] = colorB[2];
		drawWrapped(g, p, str, x, y, w, h, selCode);
	}

	public void paintStringX_V_SH(Canvas g, Paint p, String str, int x, int y, int w, int h, int[][] gradient,
			int[] colorB, int selCode) {
		drawMode = 5;
		this.gradient = gradient;
		// 保存背景色
		this.vColorBR[selCode] = colorB[0];
		this.vColorBG[selCode] = colorB[1];
		this.vColorBB[selCode] = colorB[2];
		drawWrapped(g, p, str, x, y, w, h, selCode);
	}

	public void paintStringX_V(Canvas g, Paint p, String str, int x, int y, int w, int h, int selCode) {
		drawMode = 0;
		drawWrapped(g, p, str, x, y, w, h, selCode);
	}

	// 渐变
	public void paintStringX_V_V(Canvas g, Paint p, String str, int x, int y, int w, int h, int selCode,
			int[][] gradient) {
		drawMode = 1;
		this.gradient = gradient;
		drawWrapped(g, p, str, x, y, w, h, selCode);
	}

	public void paintStringX_V_H(Canvas g, Paint p, String str, int x, int y, int w, int h, int selCode,
			int[][] gradient) {
		drawMode = 2;
		this.gradient = gradient;
		drawWrapped(g, p, str, x, y, w, h, selCode);
	}

	/**
	 * Splits the text into lines that fit width w, then shows an h-pixel window over them. The
	 * window pauses at the top, moves down one pixel per step, pauses at the bottom and jumps
	 * back, advancing by elapsed time checked on each call.
	 */
	private void drawWrapped(Canvas g, Paint p, String str, int x, int y, int w, int h, int selCode) {
		/***********************自动裁剪*******************************/
		g.save();
		if (!wrapTexts[selCode].trim().equals(str.trim()) || wrapXs[selCode] != x || wrapYs[selCode] != y
				|| wrapWs[selCode] != w || wrapHs[selCode] != h) {// 文字文本尚未创建、内容发生改变、
																		// 				位置发生改变、宽度发生改变则进入内部
			wrapXs[selCode] = x;
			wrapYs[selCode] = y;
			wrapWs[selCode] = w;
			wrapHs[selCode] = h;
			// Any layout change restarts the cycle at the top with the opening pause.
			wrapPos[selCode] = 0;
			pageLastTick[selCode] = System.currentTimeMillis();// 时间记录
			pageDelay[selCode] = startPause;
			wrapTexts[selCode] = str.trim();
			int startPos = 0;
			boolean retMark = false;
			// Line splitting: a '*' ends the current line and is dropped. Otherwise characters are
			// added until the substring from startPos through i gives a stringWidth value above w;
			// the line then ends before i and the next one starts at i. Example: "ab*cd" in a wide
			// box gives ab and cd.
			lineLists[selCode].removeAllElements();
			for (int i = 0; i < wrapTexts[selCode].length(); i++) {
				if (wrapTexts[selCode].charAt(i) == '*') {
					retMark = true;
				} else {
					retMark = false;
				}
				if (retMark) {
					lineLists[selCode].addElement(wrapTexts[selCode].substring(startPos, i));
					startPos = i + 1;
				} else {
					if (T.FG.stringWidth(p, wrapTexts[selCode].substring(startPos, i + 1)) > wrapWs[selCode]) {
						retMark = true;
					} else {
						retMark = false;
					}
					if (retMark) {
						lineLists[selCode].addElement(wrapTexts[selCode].substring(startPos, i));
						startPos = i;
					}
					// The last character flushes what remains. A trailing '*' takes the branch
					// above instead, so it adds no empty line.
					if (i == wrapTexts[selCode].length() - 1) {
						lineLists[selCode].addElement(wrapTexts[selCode].substring(startPos));
					}
				}
			}
			// Gives the pixels of text below the box when unscrolled. Example: 5 lines of height
			// 20 in a box 60 tall give 40, so wrapPos runs from 0 to 40. When the text fits, this
			// is zero or negative and the window never moves.
			wrapLimit[selCode] = lineLists[selCode].size() * T.FG.getHeight(p) - wrapHs[selCode];
		}
		// Empty text leaves the list empty, so nothing is clipped or drawn and the timer state
		// stays as it was.
		if (lineLists[selCode] == null || lineLists[selCode].size() <= 0) {
		} else {
			g.clipRect(new Rect(wrapXs[selCode] - 1, wrapYs[selCode] - 1, wrapXs[selCode] + wrapWs[selCode] + 1,
					wrapYs[selCode] + wrapHs[selCode] + 1));
			pageNowTick[selCode] = System.currentTimeMillis();
			// The phase is read from pageDelay. When the top pause expires it becomes stepDelay
			// without moving, and each later expiry adds one pixel. Reaching wrapLimit switches to
			// endPause, and when that ends the position returns to 0 with startPause. With the
			// defaults and a 40-pixel overflow, one cycle takes about 3 s + 4 s + 5 s.
			if (pageNowTick[selCode] - pageLastTick[selCode] >= pageDelay[selCode]) {
				pageLastTick[selCode] = pageNowTick[selCode];
				if (pageDelay[selCode] == startPause) {
					pageDelay[selCode] = stepDelay;
				} else if (pageDelay[selCode] == stepDelay) {
					wrapPos[selCode]++;
				}
				if (wrapPos[selCode] >= wrapLimit[selCode]) {
					if (pageDelay[selCode] == stepDelay) {
						pageDelay[selCode] = endPause;
					} else if (pageDelay[selCode] == endPause) {
						wrapPos[selCode] = 0;
						pageDelay[selCode] = startPause;
					}
				}
			}
			// 绘制字体
			for (int i = 0; i < lineLists[selCode].size(); i++) {
				// 与剪切区相交的行才绘制
				if (wrapPos[selCode] - (i + 1) * T.FG.getHeight(p) <= 0
						&& wrapHs[selCode] >= i * T.FG.getHeight(p) - wrapPos[selCode]) {
					// Only lines whose band from i*H - wrapPos to (i+1)*H - wrapPos meets 0..h
					// pass the test above. Each is drawn at the left edge, shifted up by wrapPos,
					// with the same mode-to-call mapping as drawSingle and colors from the v
					// arrays.
					switch (drawMode) {
					case 0:
						T.FG.drawString(g, p, (String) lineLists[selCode].elementAt(i), wrapXs[selCode],
								wrapYs[selCode] - wrapPos[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU);
						break;
					case 1:
						T.FG.drawStringCV(g, p, (String) lineLists[selCode].elementAt(i), wrapXs[selCode],
								wrapYs[selCode] - wrapPos[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient);
						break;
					case 2:
						T.FG.drawStringCH(g, p, (String) lineLists[selCode].elementAt(i), wrapXs[selCode],
								wrapYs[selCode] - wrapPos[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient);
						break;
					case 3:
						T.FG.drawString(g, p, (String) lineLists[selCode].elementAt(i), wrapXs[selCode],
								wrapYs[selCode] - wrapPos[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU,
								new int[] { vColorAR[selCode], vColorAG[selCode], vColorAB[selCode] },
								new int[] { vColorBR[selCode], vColorBG[selCode], vColorBB[selCode] });
						break;
					case 4:
						T.FG.drawStringV(g, p, (String) lineLists[selCode].elementAt(i), wrapXs[selCode],
								wrapYs[selCode] - wrapPos[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient,
								new int[] { vColorBR[selCode], vColorBG[selCode], vColorBB[selCode] });
						break;
					case 5:
						T.FG.drawStringH(g, p, (String) lineLists[selCode].elementAt(i), wrapXs[selCode],
								wrapYs[selCode] - wrapPos[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient,
								new int[] { vColorBR[selCode], vColorBG[selCode], vColorBB[selCode] });
						break;
					}
				}
			}
		}
		/***********************取消裁剪*******************************/
		g.restore();
	}

/*****************************************************************分页字符串******************************************************************************/
	// 第0位是当前页，第1位是总页数，第2位是每页行数
	public int[] getStrTextStatus(int selCode) {
		// Index 3 is the number of split lines in the slot, from which the page count comes. All
		// four values are zero until the slot has been painted once.
		return new int[] { curPage[selCode], pageCounts[selCode], linesPerPage[selCode], pageLists[selCode].size() };
	}

	/**
	 * Paged wrappers follow the same pattern, storing colors in the page-prefixed arrays and
	 * passing the type flags on to drawPaged.
	 */
	public void paintStringX(Canvas g, Paint p, String str, int x, int y, int w, int h, int[] colorA, int[] colorB,
			int type, int selCode) {
		drawMode = 3;
		// 保存背景色
		this.pageColorAR[selCode] = colorA[0];
		this.pageColorAG[selCode] = colorA[1];
		this.pageColorAB[selCode] = colorA[2];
		this.pageColorBR[selCode] = colorB[0];
		this.pageColorBG[selCode] = colorB[1];
		this.pageColorBB[selCode] = colorB[2];
		drawPaged(g, p, str, x, y, w, h, type, selCode);
	}

	public void paintStringXSV(Canvas g, Paint p, String str, int x, int y, int w, int h, int[][] gradient,
			int[] colorB, int type, int selCode) {
		drawMode = 4;
		this.gradient = gradient;
		// 保存背景色
		this.pageColorBR[selCode] = colorB[0];
		this.pageColorBG[selCode] = colorB[1];
		this.pageColorBB[selCode] = colorB[2];
		drawPaged(g, p, str, x, y, w, h, type, selCode);
	}

	public void paintStringXSH(Canvas g, Paint p, String str, int x, int y, int w, int h, int[][] gradient,
			int[] colorB, int type, int selCode) {
		drawMode = 5;
		this.gradient = gradient;
		// 保存背景色
		this.pageColorBR[selCode] = colorB[0];
		this.pageColorBG[selCode] = colorB[1];
		this.pageColorBB[selCode] = colorB[2];
		drawPaged(g, p, str, x, y, w, h, type, selCode);
	}

	public void paintStringX(Canvas g, Paint p, String str, int x, int y, int w, int h, int type, int selCode) {
		drawMode = 0;
		drawPaged(g, p, str, x, y, w, h, type, selCode);
	}

	public void paintStringXV(Canvas g, Paint p, String str, int x, int y, int w, int h, int type, int selCode,
			int[][] gradient) {
		drawMode = 1;
		this.gradient = gradient;
		drawPaged(g, p, str, x, y, w, h, type, selCode);
	}

	public void paintStringXH(Canvas g, Paint p, String str, int x, int y, int w, int h, int type, int selCode,
			int[][] gradient) {
		drawMode = 2;
		this.gradient = gradient;
		drawPaged(g, p, str, x, y, w, h, type, selCode);
	}

	/**
	 * Splits the text into lines as drawWrapped does and groups them into pages of linesPerPage
	 * lines. It draws only the lines of curPage, left-aligned or centered, plus an optional bar
	 * showing the current page; only showPage moves between pages.
	 */
	private void drawPaged(Canvas g, Paint p, String str, int x, int y, int w, int h, int type, int selCode) {
		boolean middle = false, scrolled = false;
		if ((type & T.STR_TCENTER) != 0) {// 是否中心对齐显示文字
			middle = true;
		}
		if ((type & T.STR_TSCROLL) != 0) {// 竖直滚动条
			scrolled = true;
		}
		// The width is narrowed before the cache comparison, so pageWs holds the narrowed value
		// and both splitting and bar placement use it.
		if (scrolled) {
			w -= scrollBarWidth;// 将滚动条宽度从实际文字书写范围中除去
		}
		if (!pageTexts[selCode].trim().equals(str.trim()) || pageXs[selCode] != x || pageYs[selCode] != y
				|| pageWs[selCode] != w || pageHs[selCode] != h) {// 字符串的位置、
																			// 尺寸改变，
																			// 进行一些初始化操作
			pageXs[selCode] = x;
			pageYs[selCode] = y;
			pageWs[selCode] = w;
			pageHs[selCode] = h;
			// Any layout change resets the slot to the first page.
			linesPerPage[selCode] = 0;
			pageCounts[selCode] = 0;
			curPage[selCode] = 0;
			pageTexts[selCode] = str.trim();// 基本上等同于str
			// ************************拆字************************//
			int startPos = 0;
			boolean retMark = false;
			// Splitting follows drawWrapped: '*' forces a break and is dropped, and width overflow
			// breaks before the current character.
			pageLists[selCode].removeAllElements();
			for (int i = 0; i < pageTexts[selCode].length(); i++) {
				if (pageTexts[selCode].charAt(i) == '*') {
					retMark = true;
				} else {
					retMark = false;
				}
				if (retMark) {
					pageLists[selCode].addElement(pageTexts[selCode].substring(startPos, i));
					startPos = i + 1;
				} else {
					if (T.FG.stringWidth(p, pageTexts[selCode].substring(startPos, i + 1)) > pageWs[selCode]) {
						retMark = true;
					} else {
						retMark = false;
					}
					if (retMark) {// 字数超过了显示范围
						pageLists[selCode].addElement(pageTexts[selCode].substring(startPos, i));
						startPos = i;
					}
					// 如果字数刚刚好
					if (i == pageTexts[selCode].length() - 1) {
						pageLists[selCode].addElement(pageTexts[selCode].substring(startPos));
					}
				}
			}
			// Lines per page is h / H minus one, with one added back when h is not an exact
			// multiple of H. With H 20, h 100 gives 4 and h 110 gives 5, so an exact multiple
			// loses its last line.
			linesPerPage[selCode] = (pageHs[selCode] / T.FG.getHeight(p));// 一页的行数
			linesPerPage[selCode]--;
			if (pageHs[selCode] % T.FG.getHeight(p) != 0) {
				linesPerPage[selCode]++;// 此时由于下边距不足一行高，所以不能舍弃下边距的一行显示行
			}
			// A box of one line's height or less still shows one line a page.
			if (linesPerPage[selCode] < 1) {
				linesPerPage[selCode] = 1;
			}
			// The page count is the ceiling of lines over linesPerPage; for example, 9 lines at 4
			// per page give 3. The minimum of 1 set above keeps this from dividing by zero.
			pageCounts[selCode] = pageLists[selCode].size() / linesPerPage[selCode];// 页数
			if (pageLists[selCode].size() % linesPerPage[selCode] != 0) {
				pageCounts[selCode]++;
			}
		}
		// *********************绘制到画布上******************************//
		if (pageLists[selCode] == null || pageLists[selCode].size() <= 0) {

		} else {
			// Draws the lines from curPage*linesPerPage through the next linesPerPage-1, stopping
			// early on the last page, with row i at y + i*H. No clip is set in this method.
			for (int i = 0; i < linesPerPage[selCode]; i++) {
				if (curPage[selCode] * linesPerPage[selCode] + i < pageLists[selCode].size()) {
					if (middle) {// 求得左边空白宽度的一半作为绘制起始点
						switch (drawMode) {
						case 0:
							T.FG.drawString(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode] + (pageWs[selCode] - T.FG.stringWidth(p,
											(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode] + i)))
											/ 2,
									pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU);
							break;
						case 1:
							T.FG.drawStringCV(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode] + (pageWs[selCode] - T.FG.stringWidth(p,
											(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode] + i)))
											/ 2,
									pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient);
							break;
						case 2:
							T.FG.drawStringCH(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode] + (pageWs[selCode] - T.FG.stringWidth(p,
											(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode] + i)))
											/ 2,
									pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient);
							break;
						case 3:
							T.FG.drawString(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode] + (pageWs[selCode] - T.FG.stringWidth(p,
											(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode] + i)))
											/ 2,
									pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU,
									new int[] { pageColorAR[selCode], pageColorAG[selCode], pageColorAB[selCode] },
									new int[] { pageColorBR[selCode], pageColorBG[selCode], pageColorBB[selCode] });
							break;
						case 4:
							T.FG.drawStringV(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode] + (pageWs[selCode] - T.FG.stringWidth(p,
											(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode] + i)))
											/ 2,
									pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient,
									new int[] { pageColorBR[selCode], pageColorBG[selCode], pageColorBB[selCode] });
							break;
						case 5:
							T.FG.drawStringH(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode] + (pageWs[selCode] - T.FG.stringWidth(p,
											(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode] + i)))
											/ 2,
									pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient,
									new int[] { pageColorBR[selCode], pageColorBG[selCode], pageColorBB[selCode] });
							break;
						}
					} else {
						switch (drawMode) {
						case 0:
							T.FG.drawString(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode], pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU);
							break;
						case 1:
							T.FG.drawStringCV(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode], pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient);
							break;
						case 2:
							T.FG.drawStringCH(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode], pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient);
							break;
						case 3:
							T.FG.drawString(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode], pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU,
									new int[] { pageColorAR[selCode], pageColorAG[selCode], pageColorAB[selCode] },
									new int[] { pageColorBR[selCode], pageColorBG[selCode], pageColorBB[selCode] });
							break;
						case 4:
							T.FG.drawStringV(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode], pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient,
									new int[] { pageColorBR[selCode], pageColorBG[selCode], pageColorBB[selCode] });
							break;
						case 5:
							T.FG.drawStringH(g, p,
									(String) pageLists[selCode].elementAt(curPage[selCode] * linesPerPage[selCode]
											+ i),
									pageXs[selCode], pageYs[selCode] + i * T.FG.getHeight(p), T.ANCHOR_LU, gradient,
									new int[] { pageColorBR[selCode], pageColorBG[selCode], pageColorBB[selCode] });
							break;
						}
					}
				}
			}
		}
		// The bar appears only with the scroll flag set and more than one page. The thumb is
		// h/pageCounts plus h % pageCounts tall and starts at curPage*h/pageCounts. Example: h 100
		// with 3 pages puts page 0 at 0 to 34 and page 2 at 66 to 100.
		if (scrolled && pageCounts[selCode] > 1) {
			// 画矩形
			p.setColor(Color.rgb(fillColor[0], fillColor[1], fillColor[2]));
			p.setStyle(Paint.Style.FILL);
			g.drawRect(new Rect(pageXs[selCode] + pageWs[selCode],
					pageYs[selCode] + curPage[selCode] * pageHs[selCode] / pageCounts[selCode],
					pageXs[selCode] + pageWs[selCode] + scrollBarWidth,
					pageYs[selCode] + curPage[selCode] * pageHs[selCode] / pageCounts[selCode]
							+ pageHs[selCode] / pageCounts[selCode] + (pageHs[selCode] % pageCounts[selCode])),
					p);
			// The outline covers the full bar height. p is left in STROKE style with the border
			// color, which the caller's next use of p will see.
			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.rgb(borderColor[0], borderColor[1], borderColor[2]));
			g.drawRect(new Rect(pageXs[selCode] + pageWs[selCode], pageYs[selCode],
					pageXs[selCode] + pageWs[selCode] + scrollBarWidth, pageYs[selCode] + pageHs[selCode]), p);
		}
	}

	/**
	 * 设置滚动条颜色
	 * 
	 * @param fill
	 * @param border
	 */
	public void setScoRGBColor(int[] fill, int[] border) {
		// The arrays are kept by reference and read as red, green and blue at indices 0 to 2 on
		// each paint, so later edits to them show up on the next draw.
		this.fillColor = fill;
		this.borderColor = border;
	}

	/**
	 * 进行实际的翻页动作，返回true表示循环到了第一页，返回false表示没有
	 */
	public boolean showPage(int selCode, int changeCode) {
		// Adds changeCode and wraps once at either end: past the last page it goes to 0 and
		// returns true, and below 0 it goes to the last page. With 3 pages, 2 plus 1 gives 0 and
		// true, and 0 minus 1 gives 2. No modulo is taken, so 0 plus 5 also lands on 0.
		curPage[selCode] += changeCode;
		if (curPage[selCode] >= pageCounts[selCode]) {// 后翻越界
			curPage[selCode] = 0;
			return true;
		} else if (curPage[selCode] < 0) {// 前翻越界
			// With no pages yet pageCounts is 0, and this keeps the page at 0 instead of -1.
			if (pageCounts[selCode] - 1 >= 0) {
				curPage[selCode] = pageCounts[selCode] - 1;
			} else {
				curPage[selCode] = 0;
			}
		}
		return false;
	}

/*****************************************************************杂项******************************************************************************/
	public int[] getInts(String str, String subStr) {
		// Each piece goes through Integer.parseInt, which throws NumberFormatException on any
		// non-numeric piece, including one with spaces around it.
		String[] sp = T.TS.split(str, subStr);
		int[] tempInt = new int[sp.length];
		for (int i = 0; i < tempInt.length; i++) {
			tempInt[i] = Integer.parseInt(sp[i]);
		}
		return tempInt;
	}

	/**
	 * Joins the numbers with subStr between them and none at the end: {1, 2, 3} with "," gives
	 * 1,2,3, and an empty array gives an empty string.
	 */
	public String getStrs(int[] ints, String subStr) {
		String temp = "";
		for (int i = 0; i < ints.length; i++) {
			if (i < ints.length - 1) {
				temp += ints[i] + subStr;
			} else {
				temp += ints[i];
			}
		}
		return temp;
	}
}
