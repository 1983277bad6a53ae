/*
 * Lists the recipes under the path held in the static category field, and opens a tapped one in
 * RecipeViewActivity. A caller must set category before starting this screen; when it is null,
 * onCreate closes the screen at once. Otherwise the list is filled from the RecipeData singleton.
 * A click sets RecipeViewActivity.recipeID before starting that screen.
 */
package com.soltevo.apps.indian.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

public class CategoryRecipeActivity extends Activity implements OnItemClickListener {

	/**
	 * Must be a three-token path set before this activity starts; if it is null, the screen
	 * closes.
	 */
	public static String category = null;
	private RecipeData recipeData = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be turned off before setContentView, which would otherwise throw.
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
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The recipe id is the last element of a list row; it reaches RecipeViewActivity through a
		// static field, not the intent.
		String[] recipe = (String[]) parent.getItemAtPosition(position);
		RecipeViewActivity.recipeID = recipe[5];
		startActivity(new Intent(this, RecipeViewActivity.class));
	}

}
