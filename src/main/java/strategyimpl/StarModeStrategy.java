package strategyimpl;

/**
 * Star mode keeps the same values as film mode under keys of its own.
 */
public class StarModeStrategy extends FilmModeStrategy {

    public StarModeStrategy() {
        super("SP_KEY_STAR_LEVEL", "SP_KEY_STAR_SCORE");
    }
}
