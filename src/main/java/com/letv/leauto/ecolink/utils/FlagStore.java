/*
 * Keeps one static process-wide boolean, false until setFlag changes it.
 */
package com.letv.leauto.ecolink.utils;

public class FlagStore {

  private static boolean flag = false;

  public static void setFlag(boolean flag) {
    FlagStore.flag = flag;
  }

  public static boolean getFlag() {
    return flag;
  }

}
