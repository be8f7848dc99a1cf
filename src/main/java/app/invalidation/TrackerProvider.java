/*
 * Implementers expose a RequestResult through getTracker; nothing more is required.
 */
package app.invalidation;

import requests.RequestResult;

/** @noinspection ALL*/
public interface TrackerProvider {
    RequestResult getTracker();
}
