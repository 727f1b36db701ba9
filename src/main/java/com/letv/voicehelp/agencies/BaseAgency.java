/*
 * Base for agencies: its constructor calls start, so every subclass registers itself as soon as it
 * is created.
 */
package com.letv.voicehelp.agencies;

public abstract class BaseAgency {


	public BaseAgency() {
		start();
	}

	protected abstract void start();

	protected abstract void stop();

}
