package com.soltevo.apps.indian.recipes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

public class SubCategoryRecipeActivity extends Activity {

	/**
	 * Must be a three-token path set before this activity starts; if it is null, the screen
	 * closes.
	 */
	public static String category = null;
	private RecipeData recipeData = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.allrecipes);
		if (category == null) {
			finish();
			return;
		}
		recipeData = RecipeData.getInstance(this);
		ListView list = (ListView) findViewById(R.id.recipelist);
		// The getRecipes(String) overload throws if category has fewer than three tokens.
		list.setAdapter(new RecipeListAdaptor(recipeData.getRecipes(category), this));
		
	}

}
