package com.games.lexso.sixhandedeuchre;

/**
 * Static methods for general use
 *
 */

public class GameUtils {

	/**
	 * Return the bid icon by type
	 * 
	 * @param type		the card type
	 * @return			the card bid resource id
	 */
	public static int getBidTypeResource(String type) {		
		// Types without an icon, such as "hi", "lo" or null, yield 0. The constant-first equals
		// keeps a null type from throwing.
		int resourceId = 0;
		if ("heart".equals(type)) {
			resourceId = R.drawable.heart;
		}
		if ("diamond".equals(type)) {
			resourceId = R.drawable.diamond;
		}
		if ("club".equals(type)) {
			resourceId = R.drawable.club;
		}
		if ("spade".equals(type)) {
			resourceId = R.drawable.spade;
		}
		return resourceId;
	}
}
