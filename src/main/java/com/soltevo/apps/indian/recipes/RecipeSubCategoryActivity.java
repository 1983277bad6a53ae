/*
 * Shows one level of the cuisine_category_subcategory hierarchy as a list. onCreate reads the
 * current path from the CAT_KEY extra, draws a breadcrumb and title, gets the child names through
 * getCategories and adds a banner ad. A click appends the child to the path. It then either opens
 * a deeper instance of this screen or, at three levels, hands the full path to
 * CategoryRecipeActivity through its static field. Subclasses change what is listed and where
 * clicks go by overriding getCategories and onItemClick.
 */
package com.soltevo.apps.indian.recipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeSubCategoryActivity extends Activity implements OnItemClickListener {

	public static final String CAT_KEY = "Category";

	public static final String AD_KEY = "adkey";

	private AdView adView;

	/**
	 * Underscore-joined path of the level shown; an empty string means the top, cuisine, level.
	 */
	protected String parentCategory ;

	protected RecipeData recipeData = null;

	protected List<String> catList = null;

	protected CategoryListAdaptor categoryListAdaptor = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.categories);
		// The starting intent must carry extras; a missing CAT_KEY closes the screen.
		parentCategory = getIntent().getExtras().getString(CAT_KEY);
		if (parentCategory == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.titletext)).setText("By Cuisines");
		if (parentCategory.trim().length() > 0) {
			LinearLayout bread = (LinearLayout) findViewById(R.id.bread);
			TextView text = new TextView(this);
			text.setText(parentCategory.replace('_', '/'));
			String place = parentCategory.replace('_', '/');
			// Example: "All Recipes_Main" becomes "All Recipes/Main", and the title shows "/Main".
			if(place.startsWith(RecipeData.ALL)) {
				place = place.substring(RecipeData.ALL.length());
			}
			
			((TextView) findViewById(R.id.titletext)).setText(place);
			text.setTextAppearance(this, android.R.attr.textAppearanceMedium);
			bread.addView(text);
		}
		recipeData = RecipeData.getInstance(this);
		ListView list = (ListView) findViewById(R.id.categorylist);
		
		GradientDrawable divider = new GradientDrawable(
				GradientDrawable.Orientation.RIGHT_LEFT, new int[] { Color.TRANSPARENT,
						Color.RED, Color.TRANSPARENT });
		list.setDivider(divider);
		list.setDividerHeight(1);
		// This runs after the title was set, so an overriding getCategories can replace the title.
		catList = getCategories();
		categoryListAdaptor = new CategoryListAdaptor(catList, this);
		list.setAdapter(categoryListAdaptor);
		list.setOnItemClickListener(this);
		// Create the adView
		adView = new AdView(this, AdSize.BANNER,
				System.getProperty(AD_KEY, "YOUR_ADMOB_PUBLISHER_ID"));
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.adholder);
		rootLayout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest req = new AdRequest();
		adView.loadAd(req);
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	protected List<String> getCategories() {
		catList = new ArrayList<String>();
		catList.addAll(recipeData.getCategory(parentCategory));
		catList.remove(null);
		Collections.sort(catList);
		return catList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String category = catList.get(position);
		if (parentCategory.length() != 0) {
			category = parentCategory+'_'+category;
		}
		// Example: "Indian" gives "Indian_Main" (one underscore, so a deeper level), and then
		// "Indian_Main_Veg" (two underscores) opens the recipe list.
		if (countOf('_', category) == 2) {
			CategoryRecipeActivity.category = category;
			Intent intent = new Intent(this, CategoryRecipeActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, RecipeSubCategoryActivity.class);
			intent.putExtra(CAT_KEY, category);
			startActivity(intent);
		}		
	}
	
	/**
	 * Counts the separators in a path; "Indian_Main_Veg" gives 2. The loop resumes after each
	 * match and stops when indexOf returns -1.
	 */
	public int countOf(char ch, String str) {
		int count = 0;
		for (int index = str.indexOf(ch); index > 0; index = str.indexOf(ch,
				index + 1)) {
			count += 1;
		}
		return count;
	}

}
