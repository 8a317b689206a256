/*
 * Holds custom permission names as string constants so other code can refer to them by field
 * instead of repeating the literals. Each name sits under the com.star.thanos prefix.
 */
package com.star.thanos;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.star.thanos.permission.C2D_MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.star.thanos.permission.MIPUSH_RECEIVE";
        /**
         * Unlike its neighbours, this name puts an extra push segment before permission.
         */
        public static final String MESSAGE = "com.star.thanos.push.permission.MESSAGE";
        public static final String PUSH_PROVIDER = "com.star.thanos.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.star.thanos.permission.PUSH_WRITE_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.star.thanos.permission.PROCESS_PUSH_MSG";
        public permission() {
        }
    }
}
