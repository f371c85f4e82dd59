/*
 * Declares permission name strings as constants, grouped in a nested class named permission.
 */
package hu.cyravel.anya_leszek;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="hu.cyravel.anya_leszek.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="hu.cyravel.anya_leszek.permission.MAPS_RECEIVE";
    }
}
