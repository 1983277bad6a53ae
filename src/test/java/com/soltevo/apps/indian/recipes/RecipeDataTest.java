/*
 * Checks RecipeData's queries against the sample bundled with the app, loading a fresh singleton
 * before each test. Recipe rows are String arrays whose element 0 is the name, so names() reduces
 * a result to its names for comparison. It also covers RecipeListAdaptor's name filter and
 * Recipe's accessors over one row.
 */
package com.soltevo.apps.indian.recipes;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * The queries of RecipeData over the shipped sample, and the list and model built on them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDataTest {

	private RecipeData recipeData;

	@Before
	public void load() throws Exception {
		// Reuses AppTest's reset, so the singleton and static paths are cleared and getInstance
		// reads the sample anew.
		new AppTest().reset();
		recipeData = RecipeData.getInstance(RuntimeEnvironment.getApplication());
	}

	private static List<String> names(List<String[]> recipes) {
		List<String> names = new ArrayList<String>();
		for (String[] recipe : recipes) {
			names.add(recipe[0]);
		}
		return names;
	}

	@Test
	public void allRecipesAreSortedByNameOncePerCategory() {
		// A recipe filed under two categories yields one row for each, which is why Dosa appears
		// twice.
		assertEquals(Arrays.asList("Butter Chicken", "Chicken Chettinad", "Dal Makhani", "Dosa", "Dosa", "Naan",
				"Sambar"), names(recipeData.getRecipes()));
	}

	@Test
	public void aCuisinePathMatchesOnlyThatCuisine() {
		assertEquals(Arrays.asList("Butter Chicken"), names(recipeData.getRecipes("North_Curries_NonVeg")));
		// All Recipes in the third token matches every subcategory, so both South curries come
		// back whether veg or not.
		assertEquals(Arrays.asList("Chicken Chettinad", "Sambar"), names(recipeData.getRecipes("South_Curries_All Recipes")));
	}

	@Test
	public void favouritesAreSortedByName() {
		recipeData.getFavourites();
		recipeData.addFavourite("6");
		recipeData.addFavourite("2");
		recipeData.addFavourite("4");
		recipeData.removeFavourite("4");
		// Ids 6 and 2 remain after 4 is added and removed, and they come back ordered by name, not
		// in the order they were added.
		assertEquals(Arrays.asList("Butter Chicken", "Chicken Chettinad"), names(recipeData.getFavourites()));
	}

	@Test
	public void byIngredientsKeepsOnlyRecipesHoldingEveryOne() {
		assertEquals(new TreeSet<String>(Arrays.asList("butter", "chicken", "coconut", "cream", "flour", "lentils",
				"rice", "tamarind", "tomato")), recipeData.getIngredients());
		// A recipe is kept only if it holds every ingredient in the set; lentils with tomato
		// leaves only Sambar.
		assertEquals(Arrays.asList("Sambar"),
				names(recipeData.getRecipes(new TreeSet<String>(Arrays.asList("lentils", "tomato")))));
	}

	@Test
	public void nameFilterIgnoresCaseAndEmptyBringsAllBack() {
		RecipeListAdaptor adaptor = new RecipeListAdaptor(recipeData.getRecipes(), RuntimeEnvironment.getApplication());
		// The upper-case query still matches Butter Chicken and Chicken Chettinad, giving two
		// rows.
		adaptor.filter("CHICKEN");
		assertEquals(2, adaptor.getCount());
		assertEquals("Butter Chicken", ((String[]) adaptor.getItem(0))[0]);
		// An empty query restores all seven rows.
		adaptor.filter("");
		assertEquals(7, adaptor.getCount());
	}

	@Test
	public void recipeReadsAShippedRow() {
		Recipe recipe = new Recipe(recipeData.getRecipes("North_Breads_Veg").get(0));
		assertEquals("Naan", recipe.getName());
		assertEquals("Soft leavened flatbread.", recipe.getDescription());
		// The rating is read from the row as an int.
		assertEquals(4, recipe.getRating());
		assertEquals("flour, butter", recipe.getIngredients());
		assertEquals("Knead the flour into a soft dough and let it rise. Roll out, bake hot and brush with butter.",
				recipe.getMethod());
	}

	@Test
	public void anUnknownRecipeIdGivesAnEmptyArray() {
		// An unknown id gives an empty array rather than null.
		assertEquals(0, recipeData.getRecipe("99").length);
	}
}
