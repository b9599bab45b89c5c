package android.popper.app;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$android$popper$app$Kind;
    public static final int[] $SwitchMap$android$popper$app$Phase;

    static {
        int[] kindMap = new int[Kind.values().length];
        try {
            kindMap[Kind.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[Kind.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$popper$app$Kind = kindMap;
        int[] phaseMap = new int[Phase.values().length];
        try {
            phaseMap[Phase.INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$popper$app$Phase = phaseMap;
    }
}
