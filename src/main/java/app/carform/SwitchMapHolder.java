package app.carform;

/**
 * Table that maps DateFilter (period option) ordinals to case numbers starting at 1, for switch statements.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$carform$PeriodOption;

    static {
        // Maps each period option's position to its switch case number.
        int[] switchMap = new int[DateFilter.values().length];
        try {
            DateFilter option = DateFilter.Max3Months;
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DateFilter option = DateFilter.Max3Months;
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DateFilter option = DateFilter.Max3Months;
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DateFilter option = DateFilter.Max3Months;
            switchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$carform$PeriodOption = switchMap;
    }
}
