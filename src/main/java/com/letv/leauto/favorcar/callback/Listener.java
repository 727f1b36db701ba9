/*
 * Declares an empty interface with no methods, so implementers add nothing.
 */
package com.letv.leauto.favorcar.callback;

public interface Listener {
}
