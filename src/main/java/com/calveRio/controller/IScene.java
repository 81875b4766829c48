/*
 * Base scene whose hooks are all empty. GameLoop calls keyAction for each queued touch, then
 * logicRun and paint once per frame on the current scene, and show makes this scene the current
 * one.
 */
package com.calveRio.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 功能面板：主要承载业务逻辑结构,游戏基础面板类<br>
 */
public class IScene{
	public void run() {
	}
	
	public void logicRun(float deltaTime) {
		run();
	}
	
	public void paint(Canvas canvas,Paint systemP) {
	}
	
	public void onPause() {
	}

	public void onResume() {
	}
	
	public void show() {
		GameDirector.shareDirector().replaceScene(this);
	}

	public void keyAction(TouchEvent tE) {
	}

	public void loadingData() {
	}

	public void disingData() {
	}

	public void onBackPressed() {
	}

}
