/*
 * Holds fixed int constants grouped by kind into nested holder classes: drawables, layouts,
 * attributes, ids and a single string. Each class has a private constructor and only static final
 * fields, so none of them is ever instantiated.
 */
package com.selnonia.colordialog;

public final class ColorDialogResources {
    private ColorDialogResources() {
    }

    /**
     * Each field is a compile-time constant that javac copies into callers, so a changed value
     * reaches a caller only after that caller is recompiled.
     */
    public static final class DrawableResources {
        public static final int drawable1 = 2131624001;
        public static final int drawable2 = 2131624002;
        public static final int drawable3 = 2131624003;
        public static final int drawable4 = 2131624004;


        private DrawableResources() {
        }
    }

    public static final class LayoutResources {
        public static final int layout1 = 2131492893;
        public static final int layout2 = 2131492902;

        private LayoutResources() {
        }
    }

    public static final class AttrResources {
        public static final int attr1 = 2131230860;
        public static final int attr2 = 2131230861;
        public static final int attr3 = 2131230862;

        private AttrResources() {
        }
    }

    /**
     * The values are not one unbroken run: they jump ahead between id8 and id9 and between id12
     * and id13, so no id can be derived from another by adding an offset.
     */
    public static final class IdResources {
        public static final int id1 = 2131296331;
        public static final int id2 = 2131296332;
        public static final int id3 = 2131296333;
        public static final int id4 = 2131296334;
        public static final int id5 = 2131296335;
        public static final int id6 = 2131296336;
        public static final int id7 = 2131296337;
        public static final int id8 = 2131296338;
        public static final int id9 = 2131296354;
        public static final int id10 = 2131296355;
        public static final int id11 = 2131296356;
        public static final int id12 = 2131296357;
        public static final int id13 = 2131296509;
        public static final int id14 = 2131296510;
        public static final int id15 = 2131296511;
        public static final int id16 = 2131296512;


        private IdResources() {
        }
    }

    public static final class StringResources {
        public static final int string1 = 2131689638;

        private StringResources() {
        }
    }
}
