/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.letv.leauto.favorcar.bean;

public class DelBean {
}
