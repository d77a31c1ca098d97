package b.b.k;

import app.playlist.Channel;

public class k {
    public static final k i = new k();
    private static final short[] a = {749, 719, 760, 713, 713};

    public String b() {
        return Channel.xorDecode(a, 0, a.length, 697);
    }
}
