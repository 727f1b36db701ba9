/*
 * Holds the single operation key query as a shared constant.
 */
package com.letv.ralterel.ecolink.http.parameter;

public class Operation {
	public final static String QUERY="query";

}
