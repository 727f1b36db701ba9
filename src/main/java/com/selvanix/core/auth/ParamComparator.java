/*
 * Orders keys by String.compareTo but never returns 0, treating equal keys as greater.
 */
package com.selvanix.core.auth;

import java.util.Comparator;

final class ParamComparator implements Comparator {
	
	public int compareKeys(String key1, String key2) {
		return key1.compareTo(key2) >= 0 ? 1:-1;
	}
	
	@Override
	public int compare(Object obj1, Object obj2) {
		return this.compareKeys((String)obj1, (String)obj2);
	}

}
