package com.letv.sdk.core;

/**
 * Where the requests go: the base URLs and the domains tried one after another. The base URLs are
 * a setting (setBaseUrls) so a run can point them at another server.
 */
public final class SdkConfig {
    private static String validatedBaseUrl = "http://radio.service.example/api/v2/";
    private static String unvalidatedBaseUrl = "http://radio.service.example/api/v2/";
    private static String[] validatedDomains = {"radio.service.example"};
    private static String[] unvalidatedDomains = {"radio.service.example"};
    private static boolean domainSwitchEnabled = true;

    private SdkConfig() {
    }

    public static String getValidatedBaseUrl() {
        return validatedBaseUrl;
    }

    public static String getUnvalidatedBaseUrl() {
        return unvalidatedBaseUrl;
    }

    public static String[] getValidatedDomains() {
        return validatedDomains;
    }

    public static String[] getUnvalidatedDomains() {
        return unvalidatedDomains;
    }

    public static boolean isDomainSwitchEnabled() {
        return domainSwitchEnabled;
    }

    /**
     * Sets both base URLs and the domains tried for each (host[:port] in place of the URL's own).
     */
    public static void setBaseUrls(String validated, String[] validatedHosts, String unvalidated, String[] unvalidatedHosts) {
        validatedBaseUrl = validated;
        validatedDomains = validatedHosts;
        unvalidatedBaseUrl = unvalidated;
        unvalidatedDomains = unvalidatedHosts;
    }
}
