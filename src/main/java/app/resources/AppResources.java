/*
 * Groups resource ids by kind into nested holder classes. Drawables, layouts, strings, colors,
 * dimensions, booleans, integers, view ids and attributes are held as plain int constants.
 * StyleableIds pairs int arrays with index constants, and GameIconIds copies ids from another
 * package's R.drawable class. None of these classes can be instantiated, and none holds anything
 * but static finals. The int literals are compile-time constants, so Java copies them into each
 * class that reads them, and a changed value reaches those callers only after they are recompiled.
 */
package app.resources;

/** 资源 ID 常量 */
public final class AppResources {

    /**
     * The private constructor keeps this holder from being instantiated; every nested class
     * repeats the same pattern.
     */
    private AppResources() { }

    /** drawable 资源 ID */
    public static final class DrawableIds {
        private DrawableIds() {}

        /**
         * The suffix is a position in the list, not an offset from a base value. drawable1 to
         * drawable6 are six consecutive values, then drawable7 to drawable19 form a second
         * consecutive run after a gap.
         */
        public static final int drawable1 = 2131230897;
        public static final int drawable2 = 2131230898;
        public static final int drawable3 = 2131230899;
        public static final int drawable4 = 2131230900;
        public static final int drawable5 = 2131230901;
        public static final int drawable6 = 2131230902;
        /**
         * The second run starts 21 above drawable6, since 2131230902 plus 21 gives 2131230923.
         */
        public static final int drawable7 = 2131230923;
        public static final int drawable8 = 2131230924;
        public static final int drawable9 = 2131230925;
        public static final int drawable10 = 2131230926;
        public static final int drawable11 = 2131230927;
        public static final int drawable12 = 2131230928;
        public static final int drawable13 = 2131230929;
        public static final int drawable14 = 2131230930;
        public static final int drawable15 = 2131230931;
        public static final int drawable16 = 2131230932;
        public static final int drawable17 = 2131230933;
        public static final int drawable18 = 2131230934;
        public static final int drawable19 = 2131230935;
    }

    /** layout 资源 ID */
    public static final class LayoutIds {
        private LayoutIds() {}

        /**
         * Values ascend with gaps: layout1 stands alone, layout2 and layout3 are adjacent, and
         * layout4 to layout9 are six consecutive values.
         */
        public static final int layout1 = 2131492903;
        public static final int layout2 = 2131492905;
        public static final int layout3 = 2131492906;
        public static final int layout4 = 2131492910;
        public static final int layout5 = 2131492911;
        public static final int layout6 = 2131492912;
        public static final int layout7 = 2131492913;
        public static final int layout8 = 2131492914;
        public static final int layout9 = 2131492915;
    }

    /**
     * String resource ids. string1 to string5 are consecutive, and string6 and string7 form an
     * adjacent pair starting 112 above string5.
     */
    public static final class StringIds {
        private StringIds() {}

        public static final int string1 = 2131689716;
        public static final int string2 = 2131689717;
        public static final int string3 = 2131689718;
        public static final int string4 = 2131689719;
        public static final int string5 = 2131689720;
        public static final int string6 = 2131689832;
        public static final int string7 = 2131689833;
    }

    /** color 资源 ID */
    public static final class ColorIds {
        private ColorIds() {}

        /**
         * The colors come in three adjacent pairs: color1 with color2, color3 with color4, and
         * color5 with color6.
         */
        public static final int color1 = 2131099675;
        public static final int color2 = 2131099676;
        public static final int color3 = 2131099693;
        public static final int color4 = 2131099694;
        public static final int color5 = 2131099731;
        public static final int color6 = 2131099732;
    }

    /** dimen 资源 ID */
    public static final class DimenIds {
        private DimenIds() {}

        /**
         * dimen1 to dimen7 are seven consecutive values. dimen8 resumes 16 above dimen7, and the
         * run continues unbroken through dimen22, fifteen values in all.
         */
        public static final int dimen1 = 2131165267;
        public static final int dimen2 = 2131165268;
        public static final int dimen3 = 2131165269;
        public static final int dimen4 = 2131165270;
        public static final int dimen5 = 2131165271;
        public static final int dimen6 = 2131165272;
        public static final int dimen7 = 2131165273;
        public static final int dimen8 = 2131165289;
        public static final int dimen9 = 2131165290;
        public static final int dimen10 = 2131165291;
        public static final int dimen11 = 2131165292;
        public static final int dimen12 = 2131165293;
        public static final int dimen13 = 2131165294;
        public static final int dimen14 = 2131165295;
        public static final int dimen15 = 2131165296;
        public static final int dimen16 = 2131165297;
        public static final int dimen17 = 2131165298;
        public static final int dimen18 = 2131165299;
        public static final int dimen19 = 2131165300;
        public static final int dimen20 = 2131165301;
        public static final int dimen21 = 2131165302;
        public static final int dimen22 = 2131165303;
    }

    /**
     * Boolean resource ids. bool1 to bool7 are consecutive, and bool8 stands apart, 103 above
     * bool7.
     */
    public static final class BoolIds {
        private BoolIds() {}

        public static final int bool1 = 2131623987;
        public static final int bool2 = 2131623988;
        public static final int bool3 = 2131623989;
        public static final int bool4 = 2131623990;
        public static final int bool5 = 2131623991;
        public static final int bool6 = 2131623992;
        public static final int bool7 = 2131623993;
        public static final int bool8 = 2131624096;
    }

    /** integer 资源 ID */
    public static final class IntegerIds {
        private IntegerIds() {}

        /**
         * This holder keeps just one integer resource id.
         */
        public static final int integer1 = 2131361797;
    }

    /** id 资源 ID */
    public static final class ViewIds {
        private ViewIds() {}

        /**
         * The suffix order differs from value order. view1 to view26 ascend from 2131296288, while
         * view27 to view52 are 26 consecutive values that all lie below view1.
         */
        public static final int view1 = 2131296288;
        public static final int view2 = 2131296289;
        public static final int view3 = 2131296290;
        public static final int view4 = 2131296291;
        public static final int view5 = 2131296292;
        public static final int view6 = 2131296293;
        public static final int view7 = 2131296294;
        public static final int view8 = 2131296302;
        public static final int view9 = 2131296304;
        public static final int view10 = 2131296305;
        public static final int view11 = 2131296311;
        public static final int view12 = 2131296312;
        public static final int view13 = 2131296321;
        public static final int view14 = 2131296324;
        public static final int view15 = 2131296343;
        public static final int view16 = 2131296353;
        public static final int view17 = 2131296360;
        public static final int view18 = 2131296364;
        public static final int view19 = 2131296371;
        public static final int view20 = 2131296374;
        public static final int view21 = 2131296375;
        public static final int view22 = 2131296379;
        public static final int view23 = 2131296380;
        public static final int view24 = 2131296409;
        public static final int view25 = 2131296410;
        public static final int view26 = 2131296429;
        /**
         * The lower run ends with view52 at 2131296287, one below view1, so view27 to view52 and
         * view1 to view7 together cover 2131296262 to 2131296294 without a gap.
         */
        public static final int view27 = 2131296262;
        public static final int view28 = 2131296263;
        public static final int view29 = 2131296264;
        public static final int view30 = 2131296265;
        public static final int view31 = 2131296266;
        public static final int view32 = 2131296267;
        public static final int view33 = 2131296268;
        public static final int view34 = 2131296269;
        public static final int view35 = 2131296270;
        public static final int view36 = 2131296271;
        public static final int view37 = 2131296272;
        public static final int view38 = 2131296273;
        public static final int view39 = 2131296274;
        public static final int view40 = 2131296275;
        public static final int view41 = 2131296276;
        public static final int view42 = 2131296277;
        public static final int view43 = 2131296278;
        public static final int view44 = 2131296279;
        public static final int view45 = 2131296280;
        public static final int view46 = 2131296281;
        public static final int view47 = 2131296282;
        public static final int view48 = 2131296283;
        public static final int view49 = 2131296284;
        public static final int view50 = 2131296285;
        public static final int view51 = 2131296286;
        public static final int view52 = 2131296287;
        /**
         * From view53 on, the values ascend again: view53's 2131296430 directly follows view26's
         * 2131296429.
         */
        public static final int view53 = 2131296430;
        public static final int view54 = 2131296431;
        public static final int view55 = 2131296432;
        public static final int view56 = 2131296447;
        public static final int view57 = 2131296448;
        /**
         * view58 to view72 are fifteen consecutive values. view73 and view74 come next after two
         * values are skipped.
         */
        public static final int view58 = 2131296479;
        public static final int view59 = 2131296480;
        public static final int view60 = 2131296481;
        public static final int view61 = 2131296482;
        public static final int view62 = 2131296483;
        public static final int view63 = 2131296484;
        public static final int view64 = 2131296485;
        public static final int view65 = 2131296486;
        public static final int view66 = 2131296487;
        public static final int view67 = 2131296488;
        public static final int view68 = 2131296489;
        public static final int view69 = 2131296490;
        public static final int view70 = 2131296491;
        public static final int view71 = 2131296492;
        public static final int view72 = 2131296493;
        public static final int view73 = 2131296496;
        public static final int view74 = 2131296497;
    }

    /** attr 资源 ID */
    public static final class AttrIds {
        private AttrIds() {}

        /**
         * attr3 to attr12 are ten consecutive values, and several of these attributes reappear
         * inside the StyleableIds arrays.
         */
        public static final int attr1 = 2130968620;
        public static final int attr2 = 2130968712;
        public static final int attr3 = 2130968714;
        public static final int attr4 = 2130968715;
        public static final int attr5 = 2130968716;
        public static final int attr6 = 2130968717;
        public static final int attr7 = 2130968718;
        public static final int attr8 = 2130968719;
        public static final int attr9 = 2130968720;
        public static final int attr10 = 2130968721;
        public static final int attr11 = 2130968722;
        public static final int attr12 = 2130968723;
        public static final int attr13 = 2130968743;
        public static final int attr14 = 2130968776;
        public static final int attr15 = 2130968794;
        public static final int attr16 = 2130968808;
        public static final int attr17 = 2130968873;
    }

    /** 带索引的 styleable 聚合集合 */
    public static final class StyleableIds {
        private StyleableIds() {}

        /**
         * Unlike the int constants, these arrays are created when StyleableIds is initialized and
         * are read at runtime. Each Index constant is a position in the array above it.
         * styleableArrayA holds the values of attr15 and attr16, so styleableIndexB (0) picks
         * attr15 and styleableIndexC (1) picks attr16.
         */
        public static final int[] styleableArrayA = new int[] {2130968794, 2130968808};
        public static final int styleableIndexB = 0;
        public static final int styleableIndexC = 1;
        public static final int styleableB = 9;
        public static final int styleableA = 8;

        /**
         * styleableArrayD has five entries, the last two equal to attr1 and attr13.
         * styleableIndexE to styleableIndexI name positions 0 to 4, so
         * styleableArrayD[styleableIndexI] is the value of attr13.
         */
        public static final int[] styleableArrayD = new int[] {16843173, 16843551, 16844359, 2130968620, 2130968743};
        public static final int styleableIndexE = 0;
        public static final int styleableIndexF = 1;
        public static final int styleableIndexG = 2;
        public static final int styleableIndexH = 3;
        public static final int styleableIndexI = 4;
        public static final int styleableD = 0;
        public static final int styleableE = 1;
        public static final int styleableF = 2;
        public static final int styleableG = 3;
        public static final int styleableH = 4;
        public static final int styleableI = 5;

        /**
         * styleableArrayJ is attr3 to attr9 in order, seven values addressed by styleableIndexK
         * (0) through styleableIndexQ (6).
         */
        public static final int[] styleableArrayJ = new int[] {2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720};
        public static final int styleableIndexK = 0;
        public static final int styleableIndexL = 1;
        public static final int styleableIndexM = 2;
        public static final int styleableIndexN = 3;
        public static final int styleableIndexO = 4;
        public static final int styleableIndexP = 5;
        public static final int styleableIndexQ = 6;
        public static final int styleableJ = 6;
        public static final int styleableK = 7;
        public static final int styleableL = 8;
        public static final int styleableM = 9;
        public static final int styleableN = 10;
        public static final int styleableO = 11;
        public static final int styleableQ = 0;
        public static final int styleableIndexR = 1;

        /**
         * Ten entries: five values not defined in this class come first, then attr2, attr10,
         * attr11, attr12 and attr17 at positions 5 to 9. styleableIndexS to styleableIndexZ name
         * positions 0 to 7, so styleableIndexX (5) reaches the value of attr2.
         */
        public static final int[] styleableArrayR = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130968712, 2130968721, 2130968722, 2130968723, 2130968873};
        public static final int styleableIndexS = 0;
        public static final int styleableIndexT = 1;
        public static final int styleableIndexU = 2;
        public static final int styleableIndexV = 3;
        public static final int styleableIndexW = 4;
        public static final int styleableIndexX = 5;
        public static final int styleableIndexY = 6;
        public static final int styleableIndexZ = 7;

        /**
         * Twelve values, none of which equals an attr constant defined in this class.
         */
        public static final int[] styleableArrayC = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        /**
         * Two values, the first of which equals the first entry of styleableArrayD.
         */
        public static final int[] styleableArrayP = new int[] {16843173, 16844052};
    }

    /** Icons of the games that AppCatalog lists, one per game. */
    public static final class GameIconIds {
        private GameIconIds() {}

        /**
         * Each of the eighteen fields reads its value from the other package's R.drawable class,
         * so renaming or removing one of those drawables stops this class from compiling.
         */
        public static final int likeGuess = com.torveren.likeguess.R.drawable.game_like_guess;
        public static final int star = com.torveren.likeguess.R.drawable.game_star;
        public static final int worldSpot = com.torveren.likeguess.R.drawable.game_world_spot;
        public static final int idiom = com.torveren.likeguess.R.drawable.game_idiom;
        public static final int crazyIdiom = com.torveren.likeguess.R.drawable.game_crazy_idiom;
        public static final int idiomMaster = com.torveren.likeguess.R.drawable.game_idiom_master;
        public static final int riddle = com.torveren.likeguess.R.drawable.game_riddle;
        public static final int twister = com.torveren.likeguess.R.drawable.game_twister;
        public static final int saying = com.torveren.likeguess.R.drawable.game_saying;
        public static final int lightRiddle = com.torveren.likeguess.R.drawable.game_light_riddle;
        public static final int doudizhu = com.torveren.likeguess.R.drawable.game_doudizhu;
        public static final int junqi = com.torveren.likeguess.R.drawable.game_junqi;
        public static final int crushFruit = com.torveren.likeguess.R.drawable.game_crush_fruit;
        public static final int crush = com.torveren.likeguess.R.drawable.game_crush;
        public static final int popDog = com.torveren.likeguess.R.drawable.game_pop_dog;
        public static final int fiveLink = com.torveren.likeguess.R.drawable.game_five_link;
        public static final int fruitLink = com.torveren.likeguess.R.drawable.game_fruit_link;
        public static final int mahjong = com.torveren.likeguess.R.drawable.game_mahjong;
    }
}
