/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package calbeno.me.dongerkeyboard;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "calbeno.me.dongerkeyboard.permission.C2D_MESSAGE";
    }
}
