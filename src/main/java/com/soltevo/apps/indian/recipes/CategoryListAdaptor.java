/*
 * Backs a ListView with the given strings through ArrayAdapter, using the platform's one-line text
 * row, so the list's order is the row order.
 */
package com.soltevo.apps.indian.recipes;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each category name as one row.
 */
public class CategoryListAdaptor extends ArrayAdapter<String> {

	public CategoryListAdaptor(List<String> categories, Context context) {
		super(context, android.R.layout.simple_list_item_1, categories);
	}

}
