package app.image.loader;

/**
 * Entry point of the image loading helper: load(address) starts a request.
 */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public ImageRequest load(String address) {
        return new ImageRequest();
    }
}
