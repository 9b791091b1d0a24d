package ad.core.data.model;

/**
 * The ad server's answer to the fullpage request: the next counter, the promoted app's package
 * and the address of its interstitial image.
 */
public class ApiResponse {
    public String counter;
    public String packageName;
    public String imageUrl;
}
