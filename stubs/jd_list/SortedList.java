/*
 * Stand-in for the jd_list library, which no registry serves: a list that keeps its elements
 * ordered by their numeric value.
 */
package jd_list;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SortedList {

	private ArrayList<String> list = new ArrayList<String>();

	/**
	* Inserts element by its numeric value, smallest first when ascending, largest first
	* otherwise; equal values keep the order in which they came.
	*/
	public void add(String element, boolean ascending) {
		BigDecimal value = new BigDecimal(element);
		int i = 0;
		for(; i < list.size(); i++) {
			int compare = new BigDecimal(list.get(i)).compareTo(value);
			if(ascending ? compare > 0 : compare < 0) break;
		}
		list.add(i, element);
	}

	public int size() {
		return list.size();
	}

	public String get(int index) {
		return list.get(index);
	}
}
