package com.ff.welrira.domain;

/**
 * Gson bean of the cloud API; its fields come with the first caller that reads them.
 */
public class PostSaleSerial {
}
