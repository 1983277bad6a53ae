/*
 * Supplies recipe rows to a list view and narrows them by name. It keeps the full list it was
 * given and a current list. filter rebuilds the current list from the full one and notifies the
 * view, and count, item and position all refer to the current list.
 */
package com.soltevo.apps.indian.recipes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RecipeListAdaptor extends BaseAdapter {
	
	private List<String[]> recipes = null ,originalRecipes = null;
	private Context context = null;

	public RecipeListAdaptor(List<String[]> recipes, Context context) {
		this.recipes = recipes;
		this.originalRecipes = recipes;
		this.context = context;
	}

	
	public int getCount() {
		return recipes.size();
	}

	
	public Object getItem(int position) {
		return recipes.get(position);
	}

	
	/**
	 * The id is the position in the current list, so it changes after filter.
	 */
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Reuses a recycled row when offered, otherwise inflates one. Entries 0 and 1 fill the text
	 * and entry 2 is parsed as a float for the stars.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View childView ;
		if (convertView != null) {
			childView = convertView;
		} else {
			childView = LayoutInflater.from(context).inflate(R.layout.recipeitem, null);
		}
		String[] recipe = recipes.get(position); 
		((TextView)childView.findViewById(R.id.title)).setText(recipe[0].trim());
		((TextView)childView.findViewById(R.id.description)).setText(recipe[1].trim());
		((RatingBar)childView.findViewById(R.id.ratings)).setRating(Float.valueOf(recipe[2]));
		return childView;
	}
	
	/**
	 * Keeps recipes whose trimmed name contains the text, ignoring case; "PAN" keeps "Paneer
	 * Tikka". An empty string keeps everything, and a null argument throws.
	 */
	public void filter(String filterString) {
		filterString = filterString.toLowerCase();
		List<String[]> subList = new ArrayList<String[]>();
		for (String[] recipe : originalRecipes) {
			if (recipe[0].trim().toLowerCase().contains(filterString)) {
				subList.add(recipe);
			}
		}
		recipes = subList;
		notifyDataSetChanged();
	}

}
