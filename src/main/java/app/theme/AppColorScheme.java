package app.theme;

import app.common.BundleFactory;

import app.shared.ButtonUtils;

import d2.z_2;

/**
 * Immutable set of 36 theme colours, each held as a packed colour long; the field order here is
 * the order used by the constructor, equals, hashCode and toString, so adding or moving a colour
 * means updating all four together.
 */
public final class AppColorScheme {
    public final long neutralWhite;
    public final long neutralBlack;
    public final long primary0;
    public final long primary1;
    public final long primary2;
    public final long primary3;
    public final long primary4;
    public final long primary5;
    public final long primary6;
    public final long primary7;
    public final long primary8;
    public final long primary9;
    public final long secondary0;
    public final long secondary1;
    public final long secondary2;
    public final long secondary3;
    public final long secondary4;
    public final long secondary5;
    public final long secondary6;
    public final long secondary7;
    public final long grey0;
    public final long grey1;
    public final long grey2;
    public final long grey3;
    public final long grey4;
    public final long grey5;
    public final long grey6;
    public final long grey7;
    public final long grey8;
    public final long danger0;
    public final long danger1;
    public final long danger2;
    public final long warning0;
    public final long warning1;
    public final long success0;
    public final long success1;

    /**
     * Arguments are positional and all of type long, so the compiler cannot catch two swapped
     * colours; callers must pass them in declaration order, neutralWhite first and success1 last.
     */
    public AppColorScheme(long neutralWhite, long neutralBlack, long primary0, long primary1, long primary2, long primary3, long primary4, long primary5, long primary6, long primary7, long primary8, long primary9, long secondary0, long secondary1, long secondary2, long secondary3, long secondary4, long secondary5, long secondary6, long secondary7, long grey0, long grey1, long grey2, long grey3, long grey4, long grey5, long grey6, long grey7, long grey8, long danger0, long danger1, long danger2, long warning0, long warning1, long success0, long success1) {
        this.neutralWhite = neutralWhite;
        this.neutralBlack = neutralBlack;
        this.primary0 = primary0;
        this.primary1 = primary1;
        this.primary2 = primary2;
        this.primary3 = primary3;
        this.primary4 = primary4;
        this.primary5 = primary5;
        this.primary6 = primary6;
        this.primary7 = primary7;
        this.primary8 = primary8;
        this.primary9 = primary9;
        this.secondary0 = secondary0;
        this.secondary1 = secondary1;
        this.secondary2 = secondary2;
        this.secondary3 = secondary3;
        this.secondary4 = secondary4;
        this.secondary5 = secondary5;
        this.secondary6 = secondary6;
        this.secondary7 = secondary7;
        this.grey0 = grey0;
        this.grey1 = grey1;
        this.grey2 = grey2;
        this.grey3 = grey3;
        this.grey4 = grey4;
        this.grey5 = grey5;
        this.grey6 = grey6;
        this.grey7 = grey7;
        this.grey8 = grey8;
        this.danger0 = danger0;
        this.danger1 = danger1;
        this.danger2 = danger2;
        this.warning0 = warning0;
        this.warning1 = warning1;
        this.success0 = success0;
        this.success1 = success1;
    }

    /**
     * Plain accessor kept alongside the public field, so callers can use either.
     */
    public final long getGrey8() {
        return this.grey8;
    }

    public final long getNeutralWhite() {
        return this.neutralWhite;
    }

    /**
     * Two schemes are equal only when all 36 colours match; comparison goes through z_2.d rather
     * than raw long equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclasses cannot exist because the class is final, so instanceof here is an exact type
        // check.
        if (!(obj instanceof AppColorScheme)) {
            return false;
        }
        AppColorScheme other = (AppColorScheme) obj;
        // Short-circuits on the first differing colour; keep this list in step with hashCode so
        // equal schemes always hash alike.
        return z_2.d(this.neutralWhite, other.neutralWhite) && z_2.d(this.neutralBlack, other.neutralBlack) && z_2.d(this.primary0, other.primary0) && z_2.d(this.primary1, other.primary1) && z_2.d(this.primary2, other.primary2) && z_2.d(this.primary3, other.primary3) && z_2.d(this.primary4, other.primary4) && z_2.d(this.primary5, other.primary5) && z_2.d(this.primary6, other.primary6) && z_2.d(this.primary7, other.primary7) && z_2.d(this.primary8, other.primary8) && z_2.d(this.primary9, other.primary9) && z_2.d(this.secondary0, other.secondary0) && z_2.d(this.secondary1, other.secondary1) && z_2.d(this.secondary2, other.secondary2) && z_2.d(this.secondary3, other.secondary3) && z_2.d(this.secondary4, other.secondary4) && z_2.d(this.secondary5, other.secondary5) && z_2.d(this.secondary6, other.secondary6) && z_2.d(this.secondary7, other.secondary7) && z_2.d(this.grey0, other.grey0) && z_2.d(this.grey1, other.grey1) && z_2.d(this.grey2, other.grey2) && z_2.d(this.grey3, other.grey3) && z_2.d(this.grey4, other.grey4) && z_2.d(this.grey5, other.grey5) && z_2.d(this.grey6, other.grey6) && z_2.d(this.grey7, other.grey7) && z_2.d(this.grey8, other.grey8) && z_2.d(this.danger0, other.danger0) && z_2.d(this.danger1, other.danger1) && z_2.d(this.danger2, other.danger2) && z_2.d(this.warning0, other.warning0) && z_2.d(this.warning1, other.warning1) && z_2.d(this.success0, other.success0) && z_2.d(this.success1, other.success1);
    }

    @Override
    public final int hashCode() {
        // The local is read but never used in the computation below.
        int i = z_2.k;
        // Folds the colours from neutralWhite through success0 in declaration order, multiplying
        // the running value by 31 at each step, then adds success1's hash last without a further
        // multiply. Changing the order changes every hash, though equal objects still hash alike
        // as long as every field stays covered.
        return Long.hashCode(this.success1) + s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(
                s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(
                s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(
                s8.b_2.i(s8.b_2.i(s8.b_2.i(s8.b_2.i(Long.hashCode(this.neutralWhite) * 31, this.neutralBlack, 31), this.primary0, 31), this.primary1, 31), this.primary2, 31), this.primary3, 31), this.primary4, 31), this.primary5, 31), this.primary6, 31), this.primary7, 31), this.primary8, 31), this.primary9, 31), this.secondary0, 31), this.secondary1, 31), this.secondary2, 31), this.secondary3, 31), this.secondary4, 31), this.secondary5, 31), this.secondary6, 31), this.secondary7, 31), this.grey0, 31), this.grey1, 31), this.grey2, 31), this.grey3, 31), this.grey4, 31), this.grey5, 31), this.grey6, 31), this.grey7, 31), this.grey8, 31), this.danger0, 31), this.danger1, 31), this.danger2, 31), this.warning0, 31), this.warning1, 31), this.success0, 31);
    }

    /**
     * Renders every colour through z_2.j, so the output shows formatted colour text rather than
     * the raw long values.
     */
    @Override
    public final String toString() {
        // All 36 colour strings are built first, then stitched together in fixed chunks below.
        String neutralWhiteText = z_2.j(this.neutralWhite);
        String neutralBlackText = z_2.j(this.neutralBlack);
        String primary0Text = z_2.j(this.primary0);
        String primary1Text = z_2.j(this.primary1);
        String primary2Text = z_2.j(this.primary2);
        String primary3Text = z_2.j(this.primary3);
        String primary4Text = z_2.j(this.primary4);
        String primary5Text = z_2.j(this.primary5);
        String primary6Text = z_2.j(this.primary6);
        String primary7Text = z_2.j(this.primary7);
        String primary8Text = z_2.j(this.primary8);
        String primary9Text = z_2.j(this.primary9);
        String secondary0Text = z_2.j(this.secondary0);
        String secondary1Text = z_2.j(this.secondary1);
        String secondary2Text = z_2.j(this.secondary2);
        String secondary3Text = z_2.j(this.secondary3);
        String secondary4Text = z_2.j(this.secondary4);
        String secondary5Text = z_2.j(this.secondary5);
        String secondary6Text = z_2.j(this.secondary6);
        String secondary7Text = z_2.j(this.secondary7);
        String grey0Text = z_2.j(this.grey0);
        String grey1Text = z_2.j(this.grey1);
        String grey2Text = z_2.j(this.grey2);
        String grey3Text = z_2.j(this.grey3);
        String grey4Text = z_2.j(this.grey4);
        String grey5Text = z_2.j(this.grey5);
        String grey6Text = z_2.j(this.grey6);
        String grey7Text = z_2.j(this.grey7);
        String grey8Text = z_2.j(this.grey8);
        String danger0Text = z_2.j(this.danger0);
        String danger1Text = z_2.j(this.danger1);
        String danger2Text = z_2.j(this.danger2);
        String warning0Text = z_2.j(this.warning0);
        String warning1Text = z_2.j(this.warning1);
        String success0Text = z_2.j(this.success0);
        String success1Text = z_2.j(this.success1);
        // Each helper call appends a value followed by the next label, so every label string must
        // name the field whose text comes in the following call.
        StringBuilder builder = BundleFactory.startBuilder("AppColorScheme(neutralWhite=", neutralWhiteText, ", neutralBlack=", neutralBlackText, ", primary0=");
        ButtonUtils.appendPair(builder, primary0Text, ", primary1=", primary1Text, ", primary2=");
        ButtonUtils.appendPair(builder, primary2Text, ", primary3=", primary3Text, ", primary4=");
        ButtonUtils.appendPair(builder, primary4Text, ", primary5=", primary5Text, ", primary6=");
        ButtonUtils.appendPair(builder, primary6Text, ", primary7=", primary7Text, ", primary8=");
        ButtonUtils.appendPair(builder, primary8Text, ", primary9=", primary9Text, ", secondary0=");
        ButtonUtils.appendPair(builder, secondary0Text, ", secondary1=", secondary1Text, ", secondary2=");
        ButtonUtils.appendPair(builder, secondary2Text, ", secondary3=", secondary3Text, ", secondary4=");
        ButtonUtils.appendPair(builder, secondary4Text, ", secondary5=", secondary5Text, ", secondary6=");
        ButtonUtils.appendPair(builder, secondary6Text, ", secondary7=", secondary7Text, ", grey0=");
        ButtonUtils.appendPair(builder, grey0Text, ", grey1=", grey1Text, ", grey2=");
        ButtonUtils.appendPair(builder, grey2Text, ", grey3=", grey3Text, ", grey4=");
        ButtonUtils.appendPair(builder, grey4Text, ", grey5=", grey5Text, ", grey6=");
        ButtonUtils.appendPair(builder, grey6Text, ", grey7=", grey7Text, ", grey8=");
        // The grey8 entry is followed straight by danger0 and danger1, so the danger labels begin
        // in this call.
        ButtonUtils.appendPair(builder, grey8Text, ", danger0=", danger0Text, ", danger1=");
        ButtonUtils.appendPair(builder, danger1Text, ", danger2=", danger2Text, ", warning0=");
        ButtonUtils.appendPair(builder, warning0Text, ", warning1=", warning1Text, ", success0=");
        // The closing ")" is appended with the last pair and the finished string is returned.
        return ButtonUtils.appendPairAndBuild(builder, success0Text, ", success1=", success1Text, ")");
    }
}
