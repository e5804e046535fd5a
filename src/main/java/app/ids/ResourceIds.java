/*
 * Holds the single int id mainId in a nested class; neither class can be instantiated.
 */
package app.ids;

public final class ResourceIds {

    private ResourceIds() {}

    public static final class IntIds {
        private IntIds() {}

        public static final int mainId = 2131296524;
    }
}
