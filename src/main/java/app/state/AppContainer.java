/*
 * Starts with default storage, an empty item list and a default config, then registers a Request
 * with the value source so that it runs when a value is available.
 */
package app.state;

import java.util.ArrayList;

import app.analytics2.DefaultConfig;

import x9.LazyProvider;

public final class AppContainer {
    public volatile ca.Storage storage;
    public final ArrayList items;
    public volatile ba.Config config;

    public AppContainer(va.ValueSource valueSource) {
        ca.DefaultStorage defaultStorage = new ca.DefaultStorage();
        DefaultConfig defaultConfig = new DefaultConfig(6);
        this.storage = defaultStorage;
        this.items = new ArrayList();
        this.config = defaultConfig;
        // All fields are assigned before the request is registered, so they are already
        // initialized if the provider runs it at once.
        Request _request = new Request(this);
        ((LazyProvider) valueSource).whenAvailable(_request);
    }
}
