/*
 * Static fields shared across the process; any class may read or reassign them.
 */
package cz.obteren.tests_in_english;

import java.util.ArrayList;

public class SharedData {
	
	                              
	
	public static ArrayList<Integer> numbers = new ArrayList<Integer>();
    public static String greeting = "Ahoj ze Sklad";
    
    
    
    
}
