/*
 * Has no behaviour, and its private constructor prevents creating instances.
 */
package com.brileria.peterwolfszipline.client;

public final class ZiplineHudHandler {
    private ZiplineHudHandler() {
    }
}
