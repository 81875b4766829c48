/*
 * Sets up the engine in onCreate and sends the back key to the director's current scene.
 */
package com.calveRio.example;

import android.app.Activity;
import android.os.Bundle;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;
import com.calveRio.controller.opengl.CanvasView;

/**
 * What a game's Activity does to start the engine: resources for the loaders, the loop and touch
 * switches on, a CanvasView as content, and the first scene shown.
 */
public class ExampleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		T.setResources(getResources());
		GameDirector director = GameDirector.shareDirector();
		director.isAlive = true;
		director.isTouchPatcher = true;
		setContentView(new CanvasView(this));
		new ExampleScene().show();
	}

	@Override
	public void onBackPressed() {
		// Forwards the back key to whichever scene is current; super is never called, so the
		// Activity's default back handling does not run.
		GameDirector.shareDirector().getCurrectScene().onBackPressed();
	}
}
