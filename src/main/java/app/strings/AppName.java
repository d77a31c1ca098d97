package app.strings;

import app.playlist.Channel;

/**
 * Uses its own pool and key 697, not those of StringDecryptor2.
 */
public class AppName {
    public static final AppName instance = new AppName();
    private static final short[] POOL = {749, 719, 760, 713, 713};

    public String get() {
        return Channel.xorDecode(POOL, 0, POOL.length, 697);
    }
}
