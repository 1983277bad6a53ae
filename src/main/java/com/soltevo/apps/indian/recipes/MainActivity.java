/*
 * Starts SplashActivity on top only while RecipeData is not loaded yet, then routes the three
 * buttons. All recipes sets the static category path before opening the recipe list. Cuisines and
 * categories open their browsing screens with an empty CAT_KEY, which those screens show as their
 * top level.
 */
package com.soltevo.apps.indian.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The launcher: loads the data through SplashActivity once, then offers the three ways in.
 */
public class MainActivity extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		if (!RecipeData.isInitialized()) {
			startActivity(new Intent(this, SplashActivity.class));
		}
		findViewById(R.id.bycuisines).setOnClickListener(this);
		findViewById(R.id.bycategories).setOnClickListener(this);
		findViewById(R.id.allrecipes).setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.allrecipes) {
			// This must be set before startActivity, because CategoryRecipeActivity reads it in
			// onCreate and closes when it is null.
			CategoryRecipeActivity.category = RecipeData.ALLALLALL;
			intent = new Intent(this, CategoryRecipeActivity.class);
		} else {
			// Any id other than allrecipes and bycuisines falls to RecipeCategoryActivity.
			intent = new Intent(this, v.getId() == R.id.bycuisines ? RecipeSubCategoryActivity.class
					: RecipeCategoryActivity.class);
			intent.putExtra(RecipeSubCategoryActivity.CAT_KEY, "");
		}
		startActivity(intent);
	}

}
