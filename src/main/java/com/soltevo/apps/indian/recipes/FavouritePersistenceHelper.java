/*
 * Stores favourites in a private preferences file named favourites. An id counts as a favourite
 * while its key is present; the stored true is never read. Adding an id twice only rewrites the
 * key. Both writes use commit, which is synchronous, so listFav sees each change at once.
 */
package com.soltevo.apps.indian.recipes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the favourite recipe ids on the device, one preference key an id.
 */
public class FavouritePersistenceHelper {

	private SharedPreferences preferences = null;

	public FavouritePersistenceHelper(Context context) {
		preferences = context.getSharedPreferences("favourites", Context.MODE_PRIVATE);
	}

	public void insertFav(String ID) {
		preferences.edit().putBoolean(ID, true).commit();
	}

	public void deleteFav(String ID) {
		preferences.edit().remove(ID).commit();
	}

	// A new set each call, so the caller may add to and remove from it.
	public Set<String> listFav() {
		return new HashSet<String>(preferences.getAll().keySet());
	}

}
