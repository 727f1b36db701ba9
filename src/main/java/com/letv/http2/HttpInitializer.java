/*
 * Initializes the app and logging libraries in that order, then calls clear() on the
 * DomainListManager singleton.
 */
package com.letv.http2;

import com.letv.core.base.AppInitializer;
import com.letv.network.DomainListManager;
import com.letv.core.http.log.LogInitializer;

/**
 * [HttpInitializer 初始化器]
 *
 */
public class HttpInitializer
{

	/**初始化类库*/
	public static void initLibraries()
	{
		AppInitializer.init();
		LogInitializer.init();
		DomainListManager.getInstance().clear();
	}
}
