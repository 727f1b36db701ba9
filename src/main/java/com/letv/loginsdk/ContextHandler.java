/*
 * Declares a single logout hook that takes an Android Context.
 */
package com.letv.loginsdk;

import android.content.Context;

public interface ContextHandler {
	
	void logout(Context context);

}
