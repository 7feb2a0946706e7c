package app.theme;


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
     * Two schemes are equal only when all 36 colours match; colours are compared by their packed
     * long values.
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
        return this.neutralWhite == other.neutralWhite && this.neutralBlack == other.neutralBlack && this.primary0 == other.primary0 && this.primary1 == other.primary1 && this.primary2 == other.primary2 && this.primary3 == other.primary3 && this.primary4 == other.primary4 && this.primary5 == other.primary5 && this.primary6 == other.primary6 && this.primary7 == other.primary7 && this.primary8 == other.primary8 && this.primary9 == other.primary9 && this.secondary0 == other.secondary0 && this.secondary1 == other.secondary1 && this.secondary2 == other.secondary2 && this.secondary3 == other.secondary3 && this.secondary4 == other.secondary4 && this.secondary5 == other.secondary5 && this.secondary6 == other.secondary6 && this.secondary7 == other.secondary7 && this.grey0 == other.grey0 && this.grey1 == other.grey1 && this.grey2 == other.grey2 && this.grey3 == other.grey3 && this.grey4 == other.grey4 && this.grey5 == other.grey5 && this.grey6 == other.grey6 && this.grey7 == other.grey7 && this.grey8 == other.grey8 && this.danger0 == other.danger0 && this.danger1 == other.danger1 && this.danger2 == other.danger2 && this.warning0 == other.warning0 && this.warning1 == other.warning1 && this.success0 == other.success0 && this.success1 == other.success1;
    }

    @Override
    public final int hashCode() {
        // Folds the colours from neutralWhite through success0 in declaration order, multiplying
        // the running value by 31 at each step, then adds success1's hash last without a further
        // multiply. Changing the order changes every hash, though equal objects still hash alike
        // as long as every field stays covered.
        return Long.hashCode(this.success1) + hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(hashStep(hashStep(hashStep(Long.hashCode(this.neutralWhite) * 31, this.neutralBlack, 31), this.primary0, 31), this.primary1, 31), this.primary2, 31), this.primary3, 31), this.primary4, 31), this.primary5, 31), this.primary6, 31), this.primary7, 31), this.primary8, 31), this.primary9, 31), this.secondary0, 31), this.secondary1, 31), this.secondary2, 31), this.secondary3, 31), this.secondary4, 31), this.secondary5, 31), this.secondary6, 31), this.secondary7, 31), this.grey0, 31), this.grey1, 31), this.grey2, 31), this.grey3, 31), this.grey4, 31), this.grey5, 31), this.grey6, 31), this.grey7, 31), this.grey8, 31), this.danger0, 31), this.danger1, 31), this.danger2, 31), this.warning0, 31), this.warning1, 31), this.success0, 31);
    }

    /**
     * Renders every colour through its Color text, so the output shows formatted colour text rather than
     * the raw long values.
     */
    @Override
    public final String toString() {
        // All 36 colour strings are built first, then stitched together in fixed chunks below.
        String neutralWhiteText = ThemeLocalsKt.colorText(this.neutralWhite);
        String neutralBlackText = ThemeLocalsKt.colorText(this.neutralBlack);
        String primary0Text = ThemeLocalsKt.colorText(this.primary0);
        String primary1Text = ThemeLocalsKt.colorText(this.primary1);
        String primary2Text = ThemeLocalsKt.colorText(this.primary2);
        String primary3Text = ThemeLocalsKt.colorText(this.primary3);
        String primary4Text = ThemeLocalsKt.colorText(this.primary4);
        String primary5Text = ThemeLocalsKt.colorText(this.primary5);
        String primary6Text = ThemeLocalsKt.colorText(this.primary6);
        String primary7Text = ThemeLocalsKt.colorText(this.primary7);
        String primary8Text = ThemeLocalsKt.colorText(this.primary8);
        String primary9Text = ThemeLocalsKt.colorText(this.primary9);
        String secondary0Text = ThemeLocalsKt.colorText(this.secondary0);
        String secondary1Text = ThemeLocalsKt.colorText(this.secondary1);
        String secondary2Text = ThemeLocalsKt.colorText(this.secondary2);
        String secondary3Text = ThemeLocalsKt.colorText(this.secondary3);
        String secondary4Text = ThemeLocalsKt.colorText(this.secondary4);
        String secondary5Text = ThemeLocalsKt.colorText(this.secondary5);
        String secondary6Text = ThemeLocalsKt.colorText(this.secondary6);
        String secondary7Text = ThemeLocalsKt.colorText(this.secondary7);
        String grey0Text = ThemeLocalsKt.colorText(this.grey0);
        String grey1Text = ThemeLocalsKt.colorText(this.grey1);
        String grey2Text = ThemeLocalsKt.colorText(this.grey2);
        String grey3Text = ThemeLocalsKt.colorText(this.grey3);
        String grey4Text = ThemeLocalsKt.colorText(this.grey4);
        String grey5Text = ThemeLocalsKt.colorText(this.grey5);
        String grey6Text = ThemeLocalsKt.colorText(this.grey6);
        String grey7Text = ThemeLocalsKt.colorText(this.grey7);
        String grey8Text = ThemeLocalsKt.colorText(this.grey8);
        String danger0Text = ThemeLocalsKt.colorText(this.danger0);
        String danger1Text = ThemeLocalsKt.colorText(this.danger1);
        String danger2Text = ThemeLocalsKt.colorText(this.danger2);
        String warning0Text = ThemeLocalsKt.colorText(this.warning0);
        String warning1Text = ThemeLocalsKt.colorText(this.warning1);
        String success0Text = ThemeLocalsKt.colorText(this.success0);
        String success1Text = ThemeLocalsKt.colorText(this.success1);
        // Each line appends a value followed by the next label, so every label string must
        // name the field whose text comes in the following call.
        StringBuilder builder = new StringBuilder().append("AppColorScheme(neutralWhite=").append(neutralWhiteText).append(", neutralBlack=").append(neutralBlackText).append(", primary0=");
        builder.append(primary0Text).append(", primary1=").append(primary1Text).append(", primary2=");
        builder.append(primary2Text).append(", primary3=").append(primary3Text).append(", primary4=");
        builder.append(primary4Text).append(", primary5=").append(primary5Text).append(", primary6=");
        builder.append(primary6Text).append(", primary7=").append(primary7Text).append(", primary8=");
        builder.append(primary8Text).append(", primary9=").append(primary9Text).append(", secondary0=");
        builder.append(secondary0Text).append(", secondary1=").append(secondary1Text).append(", secondary2=");
        builder.append(secondary2Text).append(", secondary3=").append(secondary3Text).append(", secondary4=");
        builder.append(secondary4Text).append(", secondary5=").append(secondary5Text).append(", secondary6=");
        builder.append(secondary6Text).append(", secondary7=").append(secondary7Text).append(", grey0=");
        builder.append(grey0Text).append(", grey1=").append(grey1Text).append(", grey2=");
        builder.append(grey2Text).append(", grey3=").append(grey3Text).append(", grey4=");
        builder.append(grey4Text).append(", grey5=").append(grey5Text).append(", grey6=");
        builder.append(grey6Text).append(", grey7=").append(grey7Text).append(", grey8=");
        // The grey8 entry is followed straight by danger0 and danger1, so the danger labels begin
        // in this call.
        builder.append(grey8Text).append(", danger0=").append(danger0Text).append(", danger1=");
        builder.append(danger1Text).append(", danger2=").append(danger2Text).append(", warning0=");
        builder.append(warning0Text).append(", warning1=").append(warning1Text).append(", success0=");
        // The closing ")" is appended with the last pair and the finished string is returned.
        return builder.append(success0Text).append(", success1=").append(success1Text).append(")").toString();
    }

    /**
     * One step of the hash fold: adds the hash of a packed colour and multiplies by m.
     */
    private static int hashStep(int acc, long value, int m) {
        return (acc + Long.hashCode(value)) * m;
    }
}
