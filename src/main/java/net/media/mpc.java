package net.media;

/**
 * The app's single media controller.
 */
public class mpc {
    /**
     * Created when the class loads, so every caller shares this one instance.
     */
    private static final mpc instance = new mpc();

    public static mpc getInstance() {
        return instance;
    }
}
