package com.soltevo.apps.indian.recipes;

import android.annotation.SuppressLint;

@SuppressLint({ "ParserError", "ParserError" })
public class Recipe {
	// Entry Format String Name,String Description, Integer Ratings, ingredient string , procedure string

	private String name = null,description = null,ing = null, method = null;
	private int rating = 0;

	// Expects at least five fields in the order name, description, rating, ingredients, method; a
	// non-numeric rating makes Integer.valueOf throw NumberFormatException.
	public Recipe(String[] recipes) {
		name = recipes[0];
		description = recipes[1];
		rating = Integer.valueOf(recipes[2]);
		ing = recipes[3];
		method = recipes[4];
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getRating() {
		return rating;
	}

	public String getIngredients() {
		return ing;
	}
	public String getMethod() {
		return method;
	}

}
