package com.helpers;

/** Small helpers for string arrays. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** Trims each entry in place; the order stays as it is. */
    public static void prepare(String[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] = array[i].trim();
        }
    }
}
