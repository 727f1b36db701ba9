/*
 * Holds the order in which retries walk through domains. A working list is copied from the initial
 * array on the first getCurrentDomain call. The index picks the current entry, and reset rewinds
 * it to the start.
 */
package com.letv.network;

import com.letv.http.LogUtil;

import java.util.ArrayList;

/**
 * Ordered list of domains tried one after another when a request is retried
 *
 */
public class DomainList {
    private ArrayList<String> domains;
    private final String[] initialDomains;
    private int index = 0;
    private String currentDomain;

    public DomainList(String[] initialDomains) {
        this.initialDomains = initialDomains;
    }

    public void reset() {
        index = 0;
    }

    public synchronized void copyTo(DomainList domainList) {
        if (domainList != null) {
            // The list is cloned so that reordering one DomainList does not reorder the other.
            domainList.domains = domains != null ? (ArrayList<String>) domains.clone() : null;
            domainList.index = index;
            domainList.currentDomain = currentDomain;
        }
    }

    public synchronized void setCurrentDomain(String domain) {
        // This only acts after getCurrentDomain has built the list. For example, setting c on
        // [a,b,c] gives [c,a,b] with index 0. An unknown domain is inserted at the front and makes
        // the list longer.
        if ((currentDomain == null || !currentDomain.equals(domain)) && domains != null) {
            index = 0;
            currentDomain = domain;
            domains.remove(domain);
            domains.add(0, domain);
        }
    }


    public synchronized String getCurrentDomain() {
        String result = null;
        if (initialDomains != null) {
            if (domains == null) {
                synchronized (DomainList.class) {
                    domains = new ArrayList<String>();
                    for (String d : initialDomains) {
                        domains.add(d);
                    }
                }
            }
            // Null comes back once the index is past the end, which means every domain has been
            // tried.
            if (domains.size() > index) {
                result = domains.get(index);
            }
        }
        return result;
    }

    public void advanceDomain(String oldDomain) {
        // The index only moves when the caller passes the domain now at the index, so two retries
        // that both failed on the same domain advance it only once.
        if (domains != null && domains.size() > index && domains.get(index).equals(oldDomain)) {
            index++;
            LogUtil.debug("Http retry pointNextDomain pos = " + index + " domain = " +
                    (domains.size() > index ? domains.get(index) : "Over array size"));
        }
    }

    public String getFirstDomain() {
        if (domains != null && domains.size() > 0) {
            return domains.get(0);
        }
        return null;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public synchronized DomainList copy() {
        DomainList result = new DomainList(initialDomains);
        copyTo(result);
        return result;
    }
}
