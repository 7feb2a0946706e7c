package app.carform;

/**
 * Table that maps PeriodOption ordinals to case numbers starting at 1, for switch statements.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$carform$PeriodOption;

    static {
        // Maps each period option's position to its switch case number.
        int[] switchMap = new int[PeriodOption.values().length];
        try {
            PeriodOption option = PeriodOption.ThreeMonths;
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodOption option = PeriodOption.ThreeMonths;
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodOption option = PeriodOption.ThreeMonths;
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PeriodOption option = PeriodOption.ThreeMonths;
            switchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$carform$PeriodOption = switchMap;
    }
}
