/*
 * Orders recipe arrays by their first entry, the name, in natural string order; a null array or
 * name compares as greater.
 */
package com.soltevo.apps.indian.recipes;

import java.util.Comparator;

public class RecipeComparator implements Comparator<String[]>{

	@Override
	public int compare(String[] object1, String[] object2) {
		return (object1 != null && object2 != null && object1[0] != null && object2[0]!= null) ? object1[0].compareTo(object2[0]) : 1;
	}

}
