/*
 * Sets up an Android game activity through three hooks: the engine step sets an 800x480 landscape
 * screen and the ad and offline flags, the resource step creates fonts and registers a load scene,
 * and the scene step starts that scene.
 */
package com.welmelor.bigRpg;

import android.graphics.Color;
import android.view.Gravity;

import com.welmelor.lib.YoActivity;

import unnamed.AchievementState;
import unnamed.BaseScene;
import unnamed.GameEngine;
import unnamed.GameLoadTask;
import unnamed.Layer;
import unnamed.RootScene;

public class BigRpgActivity extends YoActivity {
	@Override
	public final GameEngine onLoadEngine() {
		// These fields are all assigned before super.onLoadEngine() is called at the end.
		screenWidth = 800;
		screenHeight = 480;
		rootScene = RootScene.LANDSCAPE;
		adsEnabled = true;
		adId = "YOUR_AD_ID";
		adGravity = Gravity.TOP | Gravity.LEFT;
		adOffsetY = 0;
		adOffsetX = 0;
		testDevicesEnabled = false;
		offline = true;
		useAccountId = false;

		return super.onLoadEngine();
	}

	@Override
	public final void onLoadResources() {
		playerId = "android_id";
		createFont("White15", 15, Color.WHITE, 1024);
		createFont("White20", 20, Color.WHITE, 1024);
		createFont("White30", 30, Color.WHITE, 1024);
		createTiledFont("Rock", "spopa.ttf", 30, Color.WHITE, 1, Color.BLACK, 1024);
		createTiledFont("Rock2", "spopa.ttf", 50, Color.WHITE, 1, Color.BLACK, 256);

		AchievementState.getInstance().unlock();

		// The key "LogoScene" must match the lookups in onCreateScene.
		registerScene("LogoScene", new GameLoadTask(this, this, 1.0F, "CharSelectScene"), false);
	}

	@Override
	public final Layer onCreateScene() {
		((BaseScene) scenes.get("LogoScene")).onLoad();
		return ((BaseScene) scenes.get("LogoScene")).sceneEntities;
	}
}
