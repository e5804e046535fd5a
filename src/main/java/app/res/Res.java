/*
 * Integer constants grouped into nested classes, with private constructors so that none of the
 * classes can be instantiated from outside. ResGroupA and ResGroupF use constant initializers, so
 * their values are inlined into the code that reads them. ResGroupB through ResGroupE assign their
 * values in static blocks, so those fields are not constant expressions and are read from the
 * class at run time.
 */
package app.res;

public final class Res {

    private Res() {
    }

    public static final class ResGroupA {
        private ResGroupA() {
        }
        public static final int first = 2131099687;
        public static final int second = 2131099688;
        public static final int third = 2131099689;
        public static final int fourth = 2131099690;

    }

    public static final class ResGroupB {
        private ResGroupB() {
        }

        /**
         * Blank finals: each must be assigned exactly once in the static block below, or the class
         * will not compile.
         */
        public static final int first;
        public static final int second;

        static {
            first = 2131165265;
            second = 2131165266;
        }
    }

    public static final class ResGroupC {
        private ResGroupC() {
        }

        public static final int first;
        public static final int second;
        public static final int third;
        public static final int fourth;
        public static final int fifth;

        static {
            first = 2131296326;
            second = 2131296327;
            third = 2131296328;
            fourth = 2131296329;
            fifth = 2131296330;
        }
    }

    public static final class ResGroupD {
        private ResGroupD() {
        }

        public static final int first;
        public static final int second;

        static {
            first = 2131492900;
            second = 2131492901;
        }
    }

    public static final class ResGroupE {
        private ResGroupE() {
        }

        public static final int first;
        public static final int second;
        public static final int third;
        public static final int fourth;

        static {
            first = 2131624025;
            second = 2131624029;
            third = 2131624030;
            fourth = 2131624031;
        }
    }

    public static final class ResGroupF {
        private ResGroupF() {
        }

        public static final int only = 2131820545;
    }
}
