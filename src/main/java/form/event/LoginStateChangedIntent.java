/*
 * Intent with no state. Every instance equals every other, hashes as Boolean true (1231), and
 * prints loginSuccess=true because that flag is fixed.
 */
package form.event;

public final class LoginStateChangedIntent implements form.event.Intent2 {

    @java.lang.Override
    public boolean equals(Object other)
{
        return this == other || other instanceof form.event.LoginStateChangedIntent;
    }

    @java.lang.Override
    public int hashCode()
{
        return java.lang.Boolean.hashCode(true);
    }

    @java.lang.Override
    public String toString()
{
        return "OnLoginStateChangedIntent(loginSuccess=" + true + ")";
    }
}
