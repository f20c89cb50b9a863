/*
 * Holds this package's own C2D_MESSAGE permission name as a constant.
 */
package com.fenvozo.joker.girls;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fenvozo.joker.girls.permission.C2D_MESSAGE";
    }
}
