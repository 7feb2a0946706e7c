/*
 * Intent with no state whose instances are all equal and hash to 0. toString prints an empty
 * fieldKey because no key is stored.
 */
package form.event;

public final class NavigateToMyAdsIntent implements form.event.FieldKeyIntent {

    @java.lang.Override
    public boolean equals(Object other)
{
        return this == other || other instanceof form.event.NavigateToMyAdsIntent;
    }

    @java.lang.Override
    public int hashCode()
{
        return 0;
    }

    @java.lang.Override
    public String toString()
{
        return "OnNavigateToMyAds(fieldKey=" + "" + ")";
    }
}
