/*
 * Browses categories across every cuisine by reusing the subcategory screen, but it lists key
 * paths with the cuisine part stripped. Its getCategories runs late in the parent's onCreate, so
 * the title it sets replaces the one set there. A pick that reaches two levels opens the recipe
 * list with "All Recipes" standing in for the cuisine.
 */
package com.soltevo.apps.indian.recipes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeCategoryActivity extends RecipeSubCategoryActivity {

	@Override
	protected List<String> getCategories() {
		catList = new ArrayList<String>();
		catList.addAll(recipeData.getCategoryAll(parentCategory));
		catList.remove(null);
		Collections.sort(catList);
		String title = parentCategory;
		if(title == null || title.length() == 0)
			title = "By Categories";
		((TextView) findViewById(R.id.titletext)).setText(title);
		return catList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String category = catList.get(position);
		if (parentCategory.length() != 0) {
			category = parentCategory+'_'+category;
		}
		// Example: picking "Main" and then "Veg" gives "Main_Veg", which has one underscore, so
		// the list receives "All Recipes_Main_Veg". A bare "Main" has no underscore and opens
		// another level of this screen.
		if (countOf('_', category) == 1) {
			CategoryRecipeActivity.category = RecipeData.ALL+'_'+category;
			Intent intent = new Intent(this, CategoryRecipeActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, RecipeCategoryActivity.class);
			intent.putExtra(CAT_KEY, category);
			startActivity(intent);
		}		
	}

}
