/*
 * Immutable price-trend snapshot holding a six-month and a one-year plot list, the minimum and
 * maximum price of each window, and a listing count. It is compared and hashed field by field. The
 * constructor stores the list references as passed, so changing those lists later also changes
 * equality and the hash.
 */
package app.domain;

import java.util.ArrayList;

public final class UsedCarPriceTrendDomain {
    public final long maxPriceOneYear;
    public final long maxPriceSixMonth;
    public final long minPriceOneYear;
    public final long minPriceSixMonth;
    public final ArrayList oneYearPlot;
    public final int listingCount;
    public final ArrayList sixMonthPlot;

    /**
     * The parameter order differs from the field order: both plots, then the six-month min and
     * max, then the one-year min and max, then the count.
     */
    public UsedCarPriceTrendDomain(ArrayList sixMonthPlot, ArrayList oneYearPlot, long minPriceSixMonth, long maxPriceSixMonth, long minPriceOneYear, long maxPriceOneYear, int listingCount) {
        this.sixMonthPlot = sixMonthPlot;
        this.oneYearPlot = oneYearPlot;
        this.minPriceSixMonth = minPriceSixMonth;
        this.maxPriceSixMonth = maxPriceSixMonth;
        this.minPriceOneYear = minPriceOneYear;
        this.maxPriceOneYear = maxPriceOneYear;
        this.listingCount = listingCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsedCarPriceTrendDomain)) {
            return false;
        }
        UsedCarPriceTrendDomain usedCarPriceTrendDomain = (UsedCarPriceTrendDomain) obj;
        // The plots compare with ArrayList.equals, so they must hold equal elements in the same
        // order. A null plot throws NullPointerException here.
        return this.sixMonthPlot.equals(usedCarPriceTrendDomain.sixMonthPlot) && this.oneYearPlot.equals(usedCarPriceTrendDomain.oneYearPlot) && this.minPriceSixMonth == usedCarPriceTrendDomain.minPriceSixMonth && this.maxPriceSixMonth == usedCarPriceTrendDomain.maxPriceSixMonth && this.minPriceOneYear == usedCarPriceTrendDomain.minPriceOneYear && this.maxPriceOneYear == usedCarPriceTrendDomain.maxPriceOneYear && this.listingCount == usedCarPriceTrendDomain.listingCount;
    }

    public final int hashCode() {
        // Fields fold in constructor order, multiplying by 31 at each step. With two empty plots
        // (hash 1 each) the start is 1 + 1*31 = 32, then 32*31 + Long.hashCode(minPriceSixMonth),
        // and so on, with listingCount added last.
        return Integer.hashCode(this.listingCount) + ((((((this.oneYearPlot.hashCode() + (this.sixMonthPlot.hashCode() * 31)) * 31 + Long.hashCode(this.minPriceSixMonth)) * 31 + Long.hashCode(this.maxPriceSixMonth)) * 31 + Long.hashCode(this.minPriceOneYear)) * 31 + Long.hashCode(this.maxPriceOneYear)) * 31);
    }

    public final String toString() {
        return "UsedCarPriceTrendDomain(sixMonthPlot=" + this.sixMonthPlot + ", oneYearPlot=" + this.oneYearPlot + ", minPriceSixMonth=" + this.minPriceSixMonth + ", maxPriceSixMonth=" + this.maxPriceSixMonth + ", minPriceOneYear=" + this.minPriceOneYear + ", maxPriceOneYear=" + this.maxPriceOneYear + ", listingCount=" + this.listingCount + ")";
    }
}
