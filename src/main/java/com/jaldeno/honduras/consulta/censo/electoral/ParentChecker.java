package com.jaldeno.honduras.consulta.censo.electoral;

public class ParentChecker {
	/**
	 * True when one of the activity's parent classes is part of the app.
	 */
	public boolean isReachable(AndromoActivity activity, String theme) {
		for (String className : activity.getParentClassNamesArray()) {
			try {
				Class.forName(className);
				return true;
			} catch (ClassNotFoundException e) {
				// Not in this build, try the next one
			}
		}
		return false;
	}
}
