// Stand-in for the effects library's EffectFragment, which no package registry serves: only the
// members the editor calls. Effect n (0 to 33) is a plain colour effect, a 4 x 5 colour matrix
// applied to every pixel of the bitmap in place.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class EffectFragment {
    /** The effects' colour matrices, built by d(). */
    public static float[][] e_2;

    public static void d() {
        e_2 = new float[34][];
        for (int i = 0; i < 34; i++) {
            ColorMatrix matrix = new ColorMatrix();
            if (i == 0) {
                matrix.setSaturation(0);
            } else if (i == 1) {
                matrix.set(new float[]{.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0});
            } else if (i == 2) {
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
            } else {
                // Six tints (red, green, blue, yellow, magenta, cyan) at five strengths, then one more red.
                int tint = (i - 3) % 6;
                float up = 1.15f + 0.15f * ((i - 3) / 6), down = 1 / up;
                matrix.setScale(tint == 0 || tint == 3 || tint == 4 ? up : down,
                        tint == 1 || tint == 3 || tint == 5 ? up : down,
                        tint == 2 || tint == 4 || tint == 5 ? up : down, 1);
            }
            e_2[i] = matrix.getArray();
        }
    }

    /** Applies effect number position to the bitmap's pixels; the bitmap must be mutable. */
    public static void a(int position, Bitmap bitmap) {
        if (e_2 == null) {
            d();
        }
        float[] m = e_2[position];
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            pixels[i] = (a << 24) | (channel(m, 0, r, g, b, a) << 16) | (channel(m, 5, r, g, b, a) << 8) | channel(m, 10, r, g, b, a);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int channel(float[] m, int row, int r, int g, int b, int a) {
        return Math.max(0, Math.min(255, (int) (m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4])));
    }
}
