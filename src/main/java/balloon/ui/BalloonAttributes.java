/*
 * Holds a single static int array of attribute ids, shared by reference.
 */
package balloon.ui;

public abstract class BalloonAttributes {
    // Styleable attribute ids
    public static final int[] NAS = new int[]{2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649};
}
