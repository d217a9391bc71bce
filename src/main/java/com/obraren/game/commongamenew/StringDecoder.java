/*
 * A static decode call that returns the very reference passed in, null included.
 */
package com.obraren.game.commongamenew;

/** The registry's hidden strings pass through as they stand: nothing here decodes them. */
public final class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
