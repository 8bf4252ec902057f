package com.torrifen.app.foo.bar;

/**
 * Identifier of a beacon (IBeaconId), sent as JSON.
 */
public interface BeaconIdentifier extends JsonConvertible {
}
