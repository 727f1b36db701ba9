package com.ff.welrira.client;

import com.ff.welrira.domain.Credential;

/**
 * Holds the signed-in user's credential for the cloud client.
 */
public class WelriRaManager {
    private static final WelriRaManager INSTANCE = new WelriRaManager();

    private Credential credential;

    public static WelriRaManager getInstance() {
        return INSTANCE;
    }

    public Credential getCredential() {
        return credential;
    }
}
