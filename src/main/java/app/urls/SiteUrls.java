/*
 * Holds three constant string lists describing the site's pages: path keywords, full page URLs,
 * and new-car entry URLs. All three are built once at class initialisation and read through static
 * fields; nothing here parses or checks a URL, so any matching against these lists happens in the
 * code that reads them.
 */
package app.urls;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Several keywords contain others, such as price inside price-range, price-limit and prices, and
 * range inside price-range and prices-range, so a substring test against pathKeywords can match
 * more than one entry for a single path. In allUrls the two language groups hold 23 entries each
 * in the same order, so entry i and entry i + 23 differ only in the language path segment; adding
 * a page to one group without adding it at the same position in the other breaks that pairing.
 */
public abstract class SiteUrls {

    /**
     * Path keywords known in site URLs.
     */
    public static final List<String> pathKeywords = CollectionsKt.listOf(
        new String[] {
            "car-finance",
            "used-prices",
            "all-prices",
            "price-range",
            "prices-range",
            "price-limit",
            "evaluate",
            "showroom",
            "showroom-new",
            "news",
            "roadside-assistance",
            "compare",
            "review",
            "maintenances-center",
            "electric-car",
            "prices",
            "price",
            "range"
        }
    );

    /**
     * Site URLs, English first, then Arabic.
     */
    public static final List<String> allUrls = CollectionsKt.listOf(
        new String[] {
            // English
            "https://eg.carsite.example/en/car/used-prices",
            "https://eg.carsite.example/en/car/all-prices",
            "https://eg.carsite.example/en/new-car/price-change",
            "https://eg.carsite.example/en/showroom-new",
            "https://eg.carsite.example/en/showroom",
            "https://eg.carsite.example/en/showroom-authorized",
            "https://eg.carsite.example/en/car-finance/finance-new-car",
            "https://eg.carsite.example/en/car/used-prices/evaluate",
            "https://eg.carsite.example/en/new-car/compare",
            "https://eg.carsite.example/en/review",
            "https://eg.carsite.example/en/maintenances-center",
            "https://eg.carsite.example/en/roadside-assistance",
            "https://eg.carsite.example/en/contact-us",
            "https://eg.carsite.example/en/new-trucks",
            "https://eg.carsite.example/en/new-bus",
            "https://eg.carsite.example/en/new-motorcycle",
            "https://eg.carsite.example/en/showroom?f[featured]=true",
            "https://eg.carsite.example/en/showroom/sample-dealer",
            "https://eg.carsite.example/en/new-car/kia/sportage",
            "https://eg.carsite.example/en/car-finance/finance-used-car",
            "https://eg.carsite.example/en/maintenances-center/sample-center/4551",
            "https://eg.carsite.example/news/en/",
            "https://eg.carsite.example/en/electric-car",
            // Arabic
            "https://eg.carsite.example/ar/car/used-prices",
            "https://eg.carsite.example/ar/car/all-prices",
            "https://eg.carsite.example/ar/new-car/price-change",
            "https://eg.carsite.example/ar/showroom-new",
            "https://eg.carsite.example/ar/showroom",
            "https://eg.carsite.example/ar/showroom-authorized",
            "https://eg.carsite.example/ar/car-finance/finance-new-car",
            "https://eg.carsite.example/ar/car/used-prices/evaluate",
            "https://eg.carsite.example/ar/new-car/compare",
            "https://eg.carsite.example/ar/review",
            "https://eg.carsite.example/ar/maintenances-center",
            "https://eg.carsite.example/ar/roadside-assistance",
            "https://eg.carsite.example/ar/contact-us",
            "https://eg.carsite.example/ar/new-trucks",
            "https://eg.carsite.example/ar/new-bus",
            "https://eg.carsite.example/ar/new-motorcycle",
            "https://eg.carsite.example/ar/showroom?f[featured]=true",
            "https://eg.carsite.example/ar/showroom/sample-dealer",
            "https://eg.carsite.example/ar/new-car/kia/sportage",
            "https://eg.carsite.example/ar/car-finance/finance-used-car",
            "https://eg.carsite.example/ar/maintenances-center/sample-center/4551",
            "https://eg.carsite.example/news/ar/",
            "https://eg.carsite.example/ar/electric-car"
        }
    );

    /**
     * Kept apart from allUrls, which has only deeper paths under new-car and never the bare
     * new-car page; the two entries follow the same English-then-Arabic order.
     */
    public static final List<String> newCarUrls = CollectionsKt.listOf(
        new String[] {
            "https://eg.carsite.example/en/new-car",
            "https://eg.carsite.example/ar/new-car"
        }
    );
}
