/*
 * Splits a packed colour int into red, green and blue bytes, dropping alpha.
 */
package com.calveRio.util;

public class ToolColor {

	/**
	 * 把颜色值换成rgb 格式
	 * */
	public int[] getRGB(int i) {
		int[] rgb = new int[3];
		rgb[0] = (0xFF & (i >> 16));
		rgb[1] = (0xFF & (i >> 8));
		rgb[2] = (0xFF & i);
		return rgb;
	}

}
