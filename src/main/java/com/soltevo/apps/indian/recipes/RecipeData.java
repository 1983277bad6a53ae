/*
 * Loads the recipe catalogue from three serialized assets into one shared instance and answers
 * lookups over it. initialize reads idRecMap (id to recipe array), then reads category and
 * ingredient maps of id sets, turning them into lists that share those arrays, plus a name-sorted
 * list of all recipes. The category methods split underscore-joined keys to list one level of the
 * hierarchy. The getRecipes overloads either filter by path, with "All Recipes" as a wildcard, or
 * intersect ingredient lists. Favourites live in a lazily loaded set mirrored to
 * FavouritePersistenceHelper, and full recipe text is read on demand from a per-recipe asset.
 */
package com.soltevo.apps.indian.recipes;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

@SuppressLint({ "ParserError", "ParserError", "ParserError" })
public class RecipeData {

	// Matches anything when it appears as any of the three parts of a path passed to
	// getRecipes(String).
	public static final String ALL = "All Recipes";
	public static final String ALLALLALL = "All Recipes_All Recipes_All Recipes";
	// Built by the first getInstance call and returned by every later call; isInitialized reports
	// whether that has happened yet.
	private static RecipeData singleinstance = null;
	private Context context = null;
	private Map<Integer, String[]> idRecMap = null;
	// catRecipeMap keys are cuisine_category_subcategory paths. Both maps hold the very arrays
	// stored in idRecMap, so list membership checks can rely on identity.
	private Map<String, List<String[]>> catRecipeMap = null, ingRecipeMap = null;
	private RecipeComparator recipeComparator = null;
	// Holds every recipe of every category, sorted by name. A recipe listed under several category
	// keys appears once per key.
	private List<String[]> allRecipse = null;
	// Filled lazily by isFavourite or getFavourites. addFavourite and removeFavourite use it
	// directly, so one of those two must have run first.
	private Set<String> favouriteIDs = null;
	private FavouritePersistenceHelper favouritePersistenceHelper= null;

	private RecipeData(Context context) {
		favouritePersistenceHelper = new FavouritePersistenceHelper(context);
		initialize(context);
		recipeComparator = new RecipeComparator();

	}

	public static boolean isInitialized() {
		return singleinstance != null;
	}

	@SuppressWarnings("unchecked")
	private void initialize(Context context) {
		// The first exception of the four caught types prints its trace and ends loading. Any map
		// not yet built stays null, and later lookups on it fail.
		try {
			// The context is kept so getRecipe can open assets after construction.
			this.context = context;
			long time = System.currentTimeMillis();
			System.out.println("loading idRecMap");
			ObjectInputStream os = new ObjectInputStream(
					new BufferedInputStream(context.getAssets().open(
							"idRecMap")));
			idRecMap = (Map<Integer, String[]>) os.readObject();
			os.close();
			System.out.println("loaded ID Rec Map in "
					+ (System.currentTimeMillis() - time));
			time = System.currentTimeMillis();
			System.out.println("loading catRecipeMap");
			os = new ObjectInputStream(new BufferedInputStream(context
					.getAssets().open("catRecipeMap")));
			Map<String, Set<Integer>> tempMap = (Map<String, Set<Integer>>) os
					.readObject();
			os.close();
			System.out.println("loaded catRecipeMap in "
					+ (System.currentTimeMillis() - time));
			time = System.currentTimeMillis();
			catRecipeMap = new TreeMap<String, List<String[]>>();
			allRecipse = new ArrayList<String[]>();
			System.out.println("Iterating recipes");
			Iterator<Entry<String, Set<Integer>>> itr = tempMap.entrySet()
					.iterator();
			while (itr.hasNext()) {
				Entry<String, Set<Integer>> en = itr.next();
				List<String[]> recipeList = new ArrayList<String[]>(en
						.getValue().size());
				// Each id is looked up in idRecMap rather than copied, so the category lists,
				// allRecipse and idRecMap share array objects.
				for (Integer id : en.getValue()) {
					String[] recipe = idRecMap.get(id);
					recipeList.add(recipe);
					allRecipse.add(recipe);
				}
				catRecipeMap.put(en.getKey(), recipeList);
			}
			Collections.sort(allRecipse, new RecipeComparator());
			System.out.println("Recipes Iterated in "
					+ (System.currentTimeMillis() - time));
			time = System.currentTimeMillis();
			System.out.println("Loading ingRecipeMap");
			os = new ObjectInputStream(new BufferedInputStream(context
					.getAssets().open("ingRecipeMap")));
			tempMap = (Map<String, Set<Integer>>) os.readObject();
			os.close();
			System.out.println("loaded  ingRecipeMap in"
					+ (System.currentTimeMillis() - time));
			time = System.currentTimeMillis();
			ingRecipeMap = new TreeMap<String, List<String[]>>();
			itr = tempMap.entrySet().iterator();
			System.out.println("Interating ingrecipes");
			while (itr.hasNext()) {
				Entry<String, Set<Integer>> en = itr.next();
				List<String[]> recipeList = new ArrayList<String[]>(en
						.getValue().size());
				for (Integer id : en.getValue()) {
					recipeList.add(idRecMap.get(id));
				}
				ingRecipeMap.put(en.getKey(), recipeList);
			}
			System.out.println("Ing Recipes Iterated in "
					+ (System.currentTimeMillis() - time));
			time = System.currentTimeMillis();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	// Only the first call loads assets. Later calls return the same object and ignore their
	// argument.
	public static RecipeData getInstance(Context context) {
		if (singleinstance == null) {
			singleinstance = new RecipeData(context);
		}
		return singleinstance;
	}

	
	// Updates the in-memory set and the persisted store together, so isFavourite reflects the
	// change without reloading.
	public void addFavourite(String ID) {
		favouriteIDs.add(ID);
		favouritePersistenceHelper.insertFav(ID);
	}

	public void removeFavourite(String ID) {
		favouriteIDs.remove(ID);
		favouritePersistenceHelper.deleteFav(ID);
	}

	public boolean isFavourite(String ID) {
		if (favouriteIDs == null) {
			favouriteIDs = favouritePersistenceHelper.listFav();
		}
		return favouriteIDs.contains(ID);
	}

	// Each stored id is parsed as a decimal integer to find its array in idRecMap, so stored ids
	// must be numeric. The result is sorted by name.
	public List<String[]> getFavourites() {
		
		if (favouriteIDs == null) {
			favouriteIDs = favouritePersistenceHelper.listFav();
		}
		List<String[]> favRecipes = new ArrayList<String[]>();
		for (String ID : favouriteIDs) {
			favRecipes.add(idRecMap.get(Integer.parseInt(ID)));
		}
		Collections.sort(favRecipes, recipeComparator);
		return favRecipes;
	}

	

	// Works like getCategory on keys with the cuisine removed. Example: key "Indian_Main_Veg"
	// becomes "Main_Veg"; parent "" yields "Main" (underscore found at 4), and parent "Main"
	// starts at 5, finds no further underscore and yields "Veg".
	public Set<String> getCategoryAll(String parent) {
		Set<String> categories = new TreeSet<String>();
		Iterator<Entry<String, List<String[]>>> itr = catRecipeMap.entrySet()
				.iterator();
		while (itr.hasNext()) {
			Entry<String, List<String[]>> entry = itr.next();
			String category = entry.getKey();
			int index = category.indexOf('_');
			// skip the cuisine part of the key
			category = category.substring(index + 1);
			if (category.startsWith(parent)) {
				int startindex = parent.length();
				if (startindex != 0)
					startindex += 1;
				int endIndex = category.indexOf('_', parent.length() + 1);
				if (endIndex != -1) {
					categories.add(category
							.substring(startindex, endIndex));
				} else
					categories.add(category.substring(startindex));
			}
		}
		

		return categories;

	}

	
	// Returns the distinct next-level names below parent in sorted order. Example for key
	// "Indian_Main_Veg": parent "" gives "Indian", parent "Indian" gives "Main" (from 7 up to the
	// underscore at 11), and parent "Indian_Main" gives "Veg".
	public Set<String> getCategory(String parent) {
		Set<String> categories = new TreeSet<String>();
		Iterator<Entry<String, List<String[]>>> itr = catRecipeMap.entrySet()
				.iterator();
		while (itr.hasNext()) {
			Entry<String, List<String[]>> entry = itr.next();
			String category = entry.getKey();

			if (category.startsWith(parent)) {
				int startindex = parent.length();
				// Skips the underscore that joins parent to the child; the top level has no parent
				// and so no separator.
				if (startindex != 0)
					startindex += 1;
				int endIndex = category.indexOf('_', parent.length() + 1);
				if (endIndex != -1) {
					categories.add(category
							.substring(startindex, endIndex));
				} else
					categories.add(category.substring(startindex));
			}
		}

		return categories;

	}

	
	// The id names an asset holding one serialized String[]. On any failure the empty array
	// created above is returned.
	public String[] getRecipe(String ID) {
		String[] recipeData = new String[0];
		ObjectInputStream oin;
		try {
			oin = new ObjectInputStream(context.getAssets().open(ID));
			recipeData = (String[]) oin.readObject();
			oin.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return recipeData;
	}

	
	// Both the argument and every key must have at least three underscore-separated parts, or
	// nextToken throws NoSuchElementException. Example: "All Recipes_Main_Veg" collects both
	// "Indian_Main_Veg" and "Punjabi_Main_Veg".
	public List<String[]> getRecipes(String fullCategory) {
		StringTokenizer tokenizer = new StringTokenizer(fullCategory, "_");
		String cusine = tokenizer.nextToken();
		String category = tokenizer.nextToken();
		String subCategory = tokenizer.nextToken();
		List<String[]> recipeList = new ArrayList<String[]>();
		Iterator<Entry<String, List<String[]>>> itr = catRecipeMap.entrySet()
				.iterator();
		while (itr.hasNext()) {
			boolean matches = true;
			Entry<String, List<String[]>> entry = itr.next();
			StringTokenizer recipeNameTokenizer = new StringTokenizer(
					entry.getKey(), "_");
			String recipeCusine = recipeNameTokenizer.nextToken();
			String recipeCategory = recipeNameTokenizer.nextToken();
			String recipeSubCategory = recipeNameTokenizer.nextToken();
			if (!(cusine.equals(recipeCusine) || (ALL.equals(cusine)))) {
				matches = false;
			}
			if (!(category.equals(recipeCategory) || (ALL.equals(category)))) {
				matches = false;
			}
			if (!(subCategory.equals(recipeSubCategory) || (ALL.equals(subCategory)))) {
				matches = false;
			}
			if (matches) {
				recipeList.addAll(entry.getValue());
			}

		}
		Collections.sort(recipeList, recipeComparator);
		return recipeList;
	}

	
	public List<String[]> getRecipes() {
		return allRecipse;
	}

	
	// Returns recipes that contain every given ingredient. The first ingredient's list seeds the
	// result and each later list filters it. Example: {a, b} with a giving [r1, r2, r3] and b
	// giving [r2] ends as [r2]. An empty set gives an empty list.
	public List<String[]> getRecipes(Set<String> ingredients) {
		List<String[]> result = new ArrayList<String[]>();
		boolean added = false;
		for (String ing : ingredients) {
			List<String[]> recipes = ingRecipeMap.get(ing);
			if (!added) {
				result.addAll(recipes);
				added = true;
				continue;
			}
			// Walking backwards keeps indices of not-yet-visited entries valid while entries are
			// removed.
			for (int index = result.size() - 1; index >= 0; index--) {
				String[] recipe = result.get(index);
				// String[] has identity equality, which works here only because both maps share
				// arrays from idRecMap.
				if (!recipes.contains(recipe)) {
					result.remove(recipe);
				}
			}
		}
		Collections.sort(result, recipeComparator);
		return result;

	}

	
	// Returns the map's live key view, already in sorted order.
	public Set<String> getIngredients() {
		return ingRecipeMap.keySet();
	}

}
