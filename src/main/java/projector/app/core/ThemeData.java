/*
 * Holds static state shared between screens: Theme_Choose_Activity stores the chosen index and
 * Projector_screen reads it. Any int is stored, with no check against the size of themeImages.
 */
package projector.app.core;

import java.util.ArrayList;

/**
 * The theme pictures that the theme screen fills, and the theme that the user chose there.
 */
public class ThemeData {
    public static ArrayList<Integer> themeImages = new ArrayList<>();
    private static int themePosition;

    public static int getThemePosition() {
        return themePosition;
    }

    public static void setThemePosition(int position) {
        themePosition = position;
    }
}
