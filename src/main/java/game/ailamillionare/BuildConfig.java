package game.ailamillionare;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
