package com.calveRio.controller;

import android.graphics.Paint;

/**
 * 系统配置
 */
public class SystemConfig {
	/**
	 * Set up by GameDirector.initDirector and handed to every scene's paint by GameLoop.
	 */
	public static Paint systemP;
}
