// A small replacement for the text helper of the liuli TimeSelector library, written for this project
// from its callers (empty-field checks).
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
