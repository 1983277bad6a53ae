/*
 * Drives the real activities under Robolectric over the shipped sample data. Each test starts from
 * cleared static state and opens a screen with an intent. A click's recorded intent is followed
 * into the next screen, so the tests walk the same chains the app does. Assertions check titles,
 * list rows, the ad holder and the static fields that carry choices between screens.
 */
package com.soltevo.apps.indian.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The screens, each started and clicked through as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** RecipeData is a process-wide singleton: each test starts with none, as the app does. */
	@Before
	public void reset() throws Exception {
		// Clearing the private field by reflection makes the next getInstance load the data again,
		// and lets the launcher test see SplashActivity started, as on a fresh process.
		Field field = RecipeData.class.getDeclaredField("singleinstance");
		field.setAccessible(true);
		field.set(null, null);
		// These statics carry choices between screens and would otherwise leak from one test into
		// the next; missingInputClosesTheScreen needs both to be null.
		CategoryRecipeActivity.category = null;
		RecipeViewActivity.recipeID = null;
	}

	/**
	 * setup runs the activity through create, start and resume, so its onCreate has filled the
	 * screen by the time it returns.
	 */
	private static <T extends Activity> T start(Class<T> type, String catKey) {
		return Robolectric.buildActivity(type, new Intent().putExtra(RecipeSubCategoryActivity.CAT_KEY, catKey))
				.setup().get();
	}

	/** Clicks a list row and starts the screen the click asked for. */
	@SuppressWarnings("unchecked")
	private static Activity click(Activity from, int listId, int position) throws Exception {
		((ListView) from.findViewById(listId)).performItemClick(null, position, 0);
		// This takes the intent the click passed to startActivity; if the click started nothing,
		// next is null and the following line throws, failing the test.
		Intent next = shadowOf(from).getNextStartedActivity();
		// The target class is read from the intent's component and built with that same intent, so
		// its extras reach the new screen.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Throws if the id is absent from the layout, which fails the test.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * An ad counts as shown only when the holder has exactly one child and that child is an
	 * AdView.
	 */
	private static boolean showsAd(Activity activity) {
		ViewGroup holder = (ViewGroup) activity.findViewById(R.id.adholder);
		return holder.getChildCount() == 1 && holder.getChildAt(0) instanceof AdView;
	}

	@Test
	public void launcherLoadsDataOnceAndOpensEachWayIn() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Because reset left no data, the first intent the launcher started is the splash screen.
		assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.bycuisines).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RecipeSubCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("", intent.getStringExtra(RecipeSubCategoryActivity.CAT_KEY));
		main.findViewById(R.id.bycategories).performClick();
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RecipeCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("", intent.getStringExtra(RecipeSubCategoryActivity.CAT_KEY));
		main.findViewById(R.id.allrecipes).performClick();
		assertEquals(CategoryRecipeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The all-recipes button hands its path through the static field, not through the intent.
		assertEquals(RecipeData.ALLALLALL, CategoryRecipeActivity.category);

		// Loading the data first means a second launcher starts nothing, so the next started
		// intent is null.
		RecipeData.getInstance(main);
		main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void splashLoadsTheDataOffTheUiThreadThenFinishes() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Waits for up to 500 tries of 10 ms, about five seconds. Each pass idles the main looper
		// so that work posted back to the main thread can run and finish the splash screen.
		for (int tries = 0; tries < 500 && !splash.isFinishing(); tries++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(RecipeData.isInitialized());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void byCuisinesGoesCuisineCategorySubcategoryToTheList() throws Exception {
		RecipeSubCategoryActivity top = start(RecipeSubCategoryActivity.class, "");
		assertEquals("By Cuisines", text(top, R.id.titletext));
		assertEquals(Arrays.asList("North", "South"), top.catList);
		assertTrue(showsAd(top));
		// Position 1 of [North, South] is South, whose title and categories are checked next.
		RecipeSubCategoryActivity cuisine = (RecipeSubCategoryActivity) click(top, R.id.categorylist, 1);
		assertEquals("South", text(cuisine, R.id.titletext));
		assertEquals(Arrays.asList("Breads", "Curries", "Snacks"), cuisine.catList);
		// Position 1 of [Breads, Curries, Snacks] is Curries, so the title joins the cuisine and
		// category as South/Curries.
		RecipeSubCategoryActivity category = (RecipeSubCategoryActivity) click(cuisine, R.id.categorylist, 1);
		assertEquals("South/Curries", text(category, R.id.titletext));
		// The breadcrumb row's first child shows the same path as the title.
		assertEquals("South/Curries", ((TextView) ((ViewGroup) category.findViewById(R.id.bread)).getChildAt(0)).getText());
		assertEquals(Arrays.asList("NonVeg", "Veg"), category.catList);
		assertTrue(click(category, R.id.categorylist, 1) instanceof CategoryRecipeActivity);
		// Position 1 of [NonVeg, Veg] gives Veg. The three choices are joined with underscores
		// into cuisine_category_subcategory.
		assertEquals("South_Curries_Veg", CategoryRecipeActivity.category);
	}

	@Test
	public void byCategoriesGoesOverAllCuisines() throws Exception {
		RecipeCategoryActivity top = start(RecipeCategoryActivity.class, "");
		assertEquals("By Categories", text(top, R.id.titletext));
		assertEquals(Arrays.asList("Breads", "Curries", "Snacks"), top.catList);
		assertTrue(showsAd(top));
		RecipeCategoryActivity category = (RecipeCategoryActivity) click(top, R.id.categorylist, 1);
		assertEquals("Curries", text(category, R.id.titletext));
		assertEquals(Arrays.asList("NonVeg", "Veg"), category.catList);
		assertTrue(click(category, R.id.categorylist, 1) instanceof CategoryRecipeActivity);
		// With no cuisine chosen, the first token is All Recipes, which covers every cuisine.
		assertEquals("All Recipes_Curries_Veg", CategoryRecipeActivity.category);
	}

	@Test
	public void recipeListShowsThePathsRecipesAndOpensOne() throws Exception {
		CategoryRecipeActivity.category = "All Recipes_Curries_Veg";
		CategoryRecipeActivity list = Robolectric.setupActivity(CategoryRecipeActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.recipelist);
		// Veg curries over all cuisines give two rows: Dal Makhani first, then Sambar.
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Dal Makhani", ((TextView) row.findViewById(R.id.title)).getText());
		assertEquals("Black lentils simmered with butter and cream.", ((TextView) row.findViewById(R.id.description)).getText());
		assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratings)).getRating(), 0f);

		// Row 1 is Sambar, whose id 4 sits in element 5 of its row.
		RecipeViewActivity view = (RecipeViewActivity) click(list, R.id.recipelist, 1);
		assertEquals("4", RecipeViewActivity.recipeID);
		assertEquals("Sambar", text(view, R.id.title));
		assertEquals("Lentil and vegetable stew with tamarind.", text(view, R.id.description));
		assertEquals("lentils, tamarind, tomato", text(view, R.id.ingredients));
		assertTrue(text(view, R.id.procedure).startsWith("Cook the lentils."));
		assertEquals(4f, ((RatingBar) view.findViewById(R.id.rating)).getRating(), 0f);
		assertTrue(showsAd(view));

		CategoryRecipeActivity.category = RecipeData.ALLALLALL;
		list = Robolectric.setupActivity(CategoryRecipeActivity.class);
		// The all-recipes path gives the seven rows that RecipeDataTest lists, Dosa twice.
		assertEquals(7, ((ListView) list.findViewById(R.id.recipelist)).getAdapter().getCount());
	}

	@Test
	public void favouriteButtonTogglesTheStoredState() {
		RecipeViewActivity.recipeID = "2";
		RecipeViewActivity view = Robolectric.setupActivity(RecipeViewActivity.class);
		// The labels come from string resources, so the test does not depend on their wording.
		String add = view.getString(R.string.addfav), remove = view.getString(R.string.removefav);
		assertEquals(add, text(view, R.id.favouritebutton));
		view.findViewById(R.id.favouritebutton).performClick();
		assertEquals(remove, text(view, R.id.favouritebutton));
		assertTrue(new FavouritePersistenceHelper(view).listFav().contains("2"));
		// A fresh screen for the same id reads the stored state, which shows that the toggle
		// reached preferences and not just the button.
		assertEquals(remove, text(Robolectric.setupActivity(RecipeViewActivity.class), R.id.favouritebutton));
		view.findViewById(R.id.favouritebutton).performClick();
		assertEquals(add, text(view, R.id.favouritebutton));
		assertFalse(new FavouritePersistenceHelper(view).listFav().contains("2"));
	}

	@Test
	public void missingInputClosesTheScreen() {
		// This intent carries an extra but no CAT_KEY, which is enough to close the screen.
		Intent noKey = new Intent().putExtra("other", "");
		assertTrue(Robolectric.buildActivity(RecipeSubCategoryActivity.class, noKey).setup().get().isFinishing());
		assertTrue(Robolectric.setupActivity(RecipeViewActivity.class).isFinishing());
		assertTrue(Robolectric.setupActivity(CategoryRecipeActivity.class).isFinishing());
	}
}
