/*
 * A demo scene that loads three pictures by key, builds a two-state button from two of them and
 * counts the taps the button reports. Each frame it paints the picture, then the button, then a
 * title, the button label and the count in white with a black outline. The constructor must load
 * the keys before fetching them, because Pic.imageSrcs gives null for a key that was never loaded.
 */
package com.calveRio.example;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.controller.IScene;
import com.calveRio.controller.TouchEvent;
import com.calveRio.controls.JJButton;
import com.calveRio.pic.Pic;

import java.util.ArrayList;

/**
 * One picture, a button that counts its taps, a title and the count.
 */
public class ExampleScene extends IScene {
	static final int PICTURE = 1, BUTTON = 2, BUTTON_PRESSED = 3;
	static final int[] WHITE = { 255, 255, 255 }, BLACK = { 0, 0, 0 };

	public int taps;
	private JJButton button;

	public ExampleScene() {
		ArrayList<Integer> pics = new ArrayList<Integer>();
		pics.add(PICTURE);
		pics.add(BUTTON);
		pics.add(BUTTON_PRESSED);
		// Must run before the button is built below, or both button images would be null.
		Pic.loadImage(pics);
		button = new JJButton(Pic.imageSrcs(BUTTON), Pic.imageSrcs(BUTTON_PRESSED));
		button.setPosition(300, 330);
	}

	@Override
	public void keyAction(TouchEvent tE) {
		// Only a result of 3 counts as a tap; every other result of the button's keyAction is
		// ignored.
		if (button.keyAction(tE) == 3) {
			taps++;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint systemP) {
		T.TP.paintImage(canvas, systemP, Pic.imageSrcs(PICTURE), 400, 200, T.ANCHOR_CHV);
		button.paint(canvas, systemP);
		// Set after the button paints, on the shared Paint, so all three strings use fill at size
		// 30.
		systemP.setStyle(Paint.Style.FILL);
		systemP.setTextSize(30);
		T.FG.drawString(canvas, systemP, "calveRio engine example", 400, 60, T.ANCHOR_CHV, WHITE, BLACK);
		T.FG.drawString(canvas, systemP, "TAP", 400, 365, T.ANCHOR_CHV, WHITE, BLACK);
		T.FG.drawString(canvas, systemP, "taps: " + taps, 400, 440, T.ANCHOR_CHV, WHITE, BLACK);
	}
}
