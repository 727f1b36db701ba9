/*
 * Account roles; accounts and relations are parceled by this enum's ordinal, so reordering
 * constants changes parceled values.
 */
package com.ff.welrira.domain;

public enum AccountRole {
    REVOKED,
    OWNER,
    SUBACCOUNT,
    RENTAL
}
