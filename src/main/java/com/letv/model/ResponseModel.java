package com.letv.model;

/**
 * Upper bound for the T parameter of the request classes; it declares no members.
 */
public abstract class ResponseModel {

	/**The base class for all Response ValueObject/Model*/
	public ResponseModel() {
		
	}
}
