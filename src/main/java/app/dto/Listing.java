/*
 * Declares a listing item's id, texts, links, image, timestamp, enabled and visible state, plus a
 * click callback.
 */
package app.dto;

public interface Listing {
    String getId();

    String getTitle();

    long getTimestamp();

    void onClick();

    boolean isEnabled();

    String getSubtitle();

    String getUrl();

    String getImageUrl();

    String getDescription();

    boolean isVisible();
}
