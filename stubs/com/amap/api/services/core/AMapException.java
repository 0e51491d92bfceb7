// Stand-in for the AMap SDK (see README): what the search throws when it can't answer (here,
// when the place list can't be read).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
