/*
 * Builds static tables that turn an enum constant's position into the case number a switch
 * statement uses, filled once when the class is first loaded. Each table is sized from its enum's
 * values() length, and each slot is written inside its own try block that catches
 * NoSuchFieldError, so such an error on one entry does not stop the others. A slot that is never
 * written keeps 0, which matches no case.
 */
package inapp;

import actions.ActionType;

import inappmodel.ViewType;
import inappmodel.WidgetType;

/**
 * Lookup tables that map enum positions to switch case numbers.
 */
public abstract class InAppSwitchMaps {
    /**
     * Indexed by ViewType position: position 0 maps to case 1 and position 1 to case 2.
     */
    public static final int[] $SwitchMap$inappmodel$ViewType;
    /**
     * Indexed by ActionType position: positions 0 to 13 map in order to cases 1 to 14, so position
     * n is handled by case n+1.
     */
    public static final int[] $SwitchMap$actions$ActionType;

    static {
        // The two fixed writes below need at least two ViewType constants; otherwise an uncaught
        // ArrayIndexOutOfBoundsException stops class initialisation.
        int[] viewTypeMap = new int[ViewType.values().length];
        try {
            viewTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType viewType = ViewType.WIDGET;
            viewTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$inappmodel$ViewType = viewTypeMap;
        // Needs at least 14 ActionType constants for the writes up to index 13; any further
        // constants keep 0.
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType actionType = ActionType.DISMISS;
            actionTypeMap[13] = 14;
        } catch (NoSuchFieldError e) {}
        // Unlike the other tables, cases here are not in position order: for example position 6
        // gets case 1 and position 0 gets case 6; at least 8 WidgetType constants are needed.
        int[] widgetTypeMap = new int[WidgetType.values().length];
        try {
            widgetTypeMap[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[3] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            WidgetType widgetType = WidgetType.RATING;
            widgetTypeMap[4] = 8;
        } catch (NoSuchFieldError e) {}
        // The action table built above is the one stored here.
        $SwitchMap$actions$ActionType = actionTypeMap;
    }
}
