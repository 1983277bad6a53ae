/*
 * Shows a splash layout while a background thread builds the RecipeData singleton, then closes
 * itself on the UI thread once loading returns.
 */
package com.soltevo.apps.indian.recipes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The asset loading runs off the UI thread so it doesn't block the main thread while the
		// splash is shown.
		Thread loader = new Thread() {

			@Override
			public void run() {
				RecipeData.getInstance(SplashActivity.this);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						finish();

					}
				});
			}

		};
		loader.start();
	}

}
