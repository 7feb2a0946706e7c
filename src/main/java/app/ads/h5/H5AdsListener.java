/*
 * Declares one callback, onH5AdsEvent, that receives a URL string.
 */
package app.ads.h5;

public interface H5AdsListener {
    void onH5AdsEvent(String url);
}
