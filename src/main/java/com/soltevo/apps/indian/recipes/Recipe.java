/*
 * Wraps one five-string recipe row in typed fields, parsing the third entry as the integer rating.
 * The getters return exactly what the constructor stored.
 */
package com.soltevo.apps.indian.recipes;

import android.annotation.SuppressLint;

@SuppressLint({ "ParserError", "ParserError" })
public class Recipe {
	// Entry Format String Name,String Description, Integer Ratings, ingredient string , procedure string

	private String name = null,description = null,ing = null, method = null;
	private int rating = 0;

	// The array needs at least five entries, and recipe[2] must be numeric or Integer.valueOf
	// throws NumberFormatException.
	public Recipe(String[] recipe) {
		name = recipe[0];
		description = recipe[1];
		rating = Integer.valueOf(recipe[2]);
		ing = recipe[3];
		method = recipe[4];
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
