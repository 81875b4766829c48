/*
 * Holds process-wide static state that the rest of the code shares: the Android Resources handle,
 * one instance each of the picture, string, color, math and bitmap-font tools, global flags and
 * sensor readings, and groups of integer codes for transforms, anchors, string modes, font styles,
 * touch directions and screen types. None of these fields is synchronized or volatile. CanvasView
 * draws each frame through T.TP.
 */
package com.calveRio;

import android.content.res.Resources;

import com.calveRio.util.FontG;
import com.calveRio.util.ToolColor;
import com.calveRio.util.ToolMath;
import com.calveRio.util.ToolPic;
import com.calveRio.util.ToolStr;

/**
 * 架构核心包：工具类入口，封装了全局共用的工具类<br>
 * 工具类：T.TP/TS/TC/TM/FG
 */
public class T {
	public static Resources resources;
	/**
	 * Stores the handle in the static field. It stays null until this is called, and a later call
	 * replaces it.
	 */
	public static void setResources(Resources resources_) {
		resources = resources_;
	}
	
	public final static int TRANS_NONE = 0;
	public final static int TRANS_ROT90 = 1;
	public final static int TRANS_ROT180 = 2;
	public final static int TRANS_ROT270 = 3;
	/**
	 * Each mirrored code is the plain rotation code plus 4, e.g. TRANS_MIRROR (4) + TRANS_ROT90
	 * (1) = TRANS_MIRROR_ROT90 (5).
	 */
	public final static int TRANS_MIRROR = 4;
	public final static int TRANS_MIRROR_ROT90 = 5;
	public final static int TRANS_MIRROR_ROT180 = 6;
	public final static int TRANS_MIRROR_ROT270 = 7;
	
	
	/**
	 * Nine anchor codes, numbered 0 through 8 with no gaps.
	 */
	public final static int ANCHOR_CHV = 0;
	public final static int ANCHOR_CHU = 1;
	public final static int ANCHOR_CHD = 2;
	public final static int ANCHOR_CVL = 3;
	public final static int ANCHOR_CVR = 4;
	public final static int ANCHOR_LU = 5;
	public final static int ANCHOR_RU = 6;
	public final static int ANCHOR_LD = 7;
	public final static int ANCHOR_RD = 8;
	
	/************************  框架外基本Tool  **************************/
	public static ToolPic TP = new ToolPic();// 系统工具类：图像工具
	public static ToolStr TS = new ToolStr();// 系统工具类：字符工具
	public static ToolColor TC = new ToolColor();// 系统工具类：色彩工具
	public static ToolMath TM = new ToolMath();// 系统工具类：算法工具
	public static FontG FG = new FontG();// 系统工具类：位图文字

	public static boolean isDebug = false;// 系统全局变量：DEBUG调试开关

	public static boolean isAlive = false;// 系统全局变量：程序是否存活

	/**
	 * This is a separate field from GameDirector.fontSize, which is the value initDirector applies
	 * to the shared Paint.
	 */
	public static int fontSize = 20;// 系统全局变量：默认字号大小

	public static boolean isAdaTouchPoint = false;// 系统全局变量：是否进行触摸点适配

	public static final int STR_TNONE = 0;
	public static final int STR_TCENTER = 1;
	public static final int STR_TSCROLL = 2;
	public static final int STR_TROCK = 4;
	/**
	 * Each STR_NUMnn code is nn minus one, so STR_NUM01 is 0 and STR_NUM05 is 4.
	 */
	public static final int STR_NUM01 = 0;
	public static final int STR_NUM02 = 1;
	public static final int STR_NUM03 = 2;
	public static final int STR_NUM04 = 3;
	public static final int STR_NUM05 = 4;
	
	public static final int FONTG_0 = 0;
	public static final int FONTG_1 = 1;
	public static final int FONTG_2 = 2;
	public static final int FONTG_3 = 3;
	public static final int FONTG_4 = 4;
	public static final int FONTG_5 = 5;

	public static float SENSOR_X = 0;// 系统全局变量：系统晃动感应参数X轴
	public static float SENSOR_Y = 0;// 系统全局变量：系统晃动感应参数Y轴
	public static float SENSOR_Z = 0;// 系统全局变量：系统晃动感应参数Z轴

	public static float OPTIONS = 1;// 可调兼容

	/**
	 * This is a separate field from the director's own isTouchPatcher, which is the one
	 * queueMotionEvent checks before queuing touches.
	 */
	public static boolean isTouchPatcher = false;// 触屏事件补插端

	// 触屏操作
	public static final int TOUCHB_STOP = -1;// 触屏操作停止
	public static final int TOUCHB_U = 0;// 触屏操作运动：上
	public static final int TOUCHB_D = 1;// 触屏操作运动：下
	public static final int TOUCHB_L = 2;// 触屏操作运动：左
	public static final int TOUCHB_R = 3;// 触屏操作运动：右
	public static final int TOUCHB_LU = 4;// 触屏操作运动：左上
	public static final int TOUCHB_RU = 5;// 触屏操作运动：右上
	public static final int TOUCHB_LD = 6;// 触屏操作运动：左下
	public static final int TOUCHB_RD = 7;// 触屏操作运动：右下

	public static final int SCR_TYPE_0 = 0;// 屏幕显示类型0
	public static final int SCR_TYPE_1 = 1;// 屏幕显示类型1

}
