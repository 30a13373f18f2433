/*
 * Static source of colours as ARGB ints. colors() hands out one shared list, while each gradient
 * method builds a fresh array on every call. The rainbow gradient has seven stops, and every other
 * gradient has two, a start colour and an end colour.
 */
package carnival.MitUtils;

import java.util.Arrays;
import java.util.List;

/** The text screen's solid colours and its fourteen gradients (Material colours). */
public class ColorPalette {
    /**
     * Arrays.asList gives a fixed-size list: add and remove throw UnsupportedOperationException. A
     * set call would change the colour for every later caller, because colors() returns this same
     * instance.
     */
    private static final List<Integer> COLORS = Arrays.asList(0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800,
            0xFF795548, 0xFF9E9E9E);

    public static List<Integer> colors() {
        return COLORS;
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting others. The
     * stops run red, orange, yellow, green, blue, indigo, purple.
     */
    public static int[] rainbowGradient() {
        return new int[]{0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0};
    }

    public static int[] yellowOrangeGradient() {
        return new int[]{0xFFFFEB3B, 0xFFFF9800};
    }

    public static int[] redBlueGradient() {
        return new int[]{0xFFF44336, 0xFF2196F3};
    }

    public static int[] orangePinkGradient() {
        return new int[]{0xFFFF9800, 0xFFE91E63};
    }

    public static int[] tealGreyGradient() {
        return new int[]{0xFF009688, 0xFF9E9E9E};
    }

    public static int[] cyanBlueGradient() {
        return new int[]{0xFF00BCD4, 0xFF2196F3};
    }

    public static int[] yellowGreenGradient() {
        return new int[]{0xFFFFEB3B, 0xFF4CAF50};
    }

    public static int[] ltBlueGreenGradient() {
        return new int[]{0xFF03A9F4, 0xFF4CAF50};
    }

    public static int[] dpOrangeBlueGreyGradient() {
        return new int[]{0xFFFF5722, 0xFF607D8B};
    }

    public static int[] dpOrangePurpleGradient() {
        return new int[]{0xFFFF5722, 0xFF9C27B0};
    }

    public static int[] tealPinkGradient() {
        return new int[]{0xFF009688, 0xFFE91E63};
    }

    public static int[] purpleOrangeGradient() {
        return new int[]{0xFF9C27B0, 0xFFFF9800};
    }

    public static int[] tealLightBlueGradient() {
        return new int[]{0xFF009688, 0xFF03A9F4};
    }

    public static int[] cyanLightGreenGradient() {
        return new int[]{0xFF00BCD4, 0xFF8BC34A};
    }
}
