/*
 * Shows one recipe's full text and toggles it as a favourite. Callers set the static recipeID
 * before starting it. onCreate loads the recipe from its own asset through RecipeData, fills the
 * views, and picks the button label with isFavourite. That call also loads the favourite set that
 * onClick's add and remove depend on.
 */
package com.soltevo.apps.indian.recipes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class RecipeViewActivity extends Activity implements OnClickListener {

	/**
	 * Being static, it keeps its value across launches until reassigned. If it is still null, the
	 * screen closes at once.
	 */
	public static String recipeID = null;
	public static final String AD_KEY = "adkey";
	protected RecipeData recipeData= null;
	private Button favButton;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recipeview);
		if (recipeID == null) {
			finish();
			return;
		}
		recipeData = RecipeData.getInstance(this);
		// This array uses its own layout: title at 0, description at 1, rating at 3, ingredients
		// at 4, procedure at 5.
		String[] actualRecipe = recipeData.getRecipe(recipeID);
		((TextView)findViewById(R.id.title)).setText(actualRecipe[0]);
		((TextView)findViewById(R.id.description)).setText(actualRecipe[1]);
		((TextView)findViewById(R.id.ingredients)).setText(actualRecipe[4]);
		((TextView)findViewById(R.id.procedure)).setText(actualRecipe[5]);
		((RatingBar)findViewById(R.id.rating)).setRating(Float.valueOf(actualRecipe[3]));	
		favButton = (Button)findViewById(R.id.favouritebutton);
		if (recipeData.isFavourite(recipeID)) {
			favButton.setText(R.string.removefav);
		}else {
			favButton.setText(R.string.addfav);
		}
		favButton.setOnClickListener(this);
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
		
	
	/**
	 * Reads the stored state, flips it, and then sets the label to the opposite action.
	 */
	public void onClick(View v){
		if (recipeData.isFavourite(recipeID)) {
			recipeData.removeFavourite(recipeID);
			favButton.setText(R.string.addfav);
		}else {
			recipeData.addFavourite(recipeID);
			favButton.setText(R.string.removefav);
		}
	}

}
