/*
 * Keeps one process-wide map from a request key to its DomainList, so every request with the same
 * key shares the same domain order and retry position.
 */
package com.letv.network;

import java.util.HashMap;

/**
 * Single instance of manger for manage the DomianList
 *
 */
public class DomainListManager {

    private static final HashMap<String, DomainList> cache = new HashMap<String, DomainList>();
    static final DomainListManager INSTANCE = new DomainListManager();

    public static DomainListManager getInstance() {
        return INSTANCE;
    }

    public synchronized DomainList getList(String hashCode) {
        return cache == null ? null : cache.get(hashCode);
    }

    public synchronized DomainList getOrCreateList(String hashCode, String[] initialDomains) {
        // A null key, or null or empty domains, gives null, and nothing is cached.
        if (hashCode == null || initialDomains == null || initialDomains.length == 0 || cache == null) {
            return null;
        }
        DomainList domainList = getList(hashCode);
        if (domainList == null) {
            // initialDomains is used only when the list is first created; later calls with a
            // different array get back the list that already exists.
            domainList = new DomainList(initialDomains);
            cache.put(hashCode, domainList);
        }
        return domainList;
    }

    public synchronized void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    public boolean hasList(String hashCode) {
        return getList(hashCode) != null;
    }
}
