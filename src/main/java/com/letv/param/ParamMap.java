package com.letv.param;

import java.util.HashMap;

/**
 * Hash map for key-value of params of a request method
 */
public abstract class ParamMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns a ParamMap, the same type that the request classes' execute methods take.
	 */
	public abstract ParamMap combineParams();

}
