/*
 * Holds the shared list of image paths that both the grid and the pager index into.
 */
package dev.max.background.juve;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {
    public static List<String> sFilePaths = new ArrayList<String>();
}
