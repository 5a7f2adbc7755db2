/*
 * Checks two resource id tables by reflection: each table's declared fields, sorted by name, must
 * hold strictly rising int values, and each table must have more than 100 fields. Because the
 * check is strict, two fields sharing an id also fail it.
 */
package app.res;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class ResourceIdsTest {

    /** Every id is unique and the ids rise with the alphabetical order of their names. */
    private static void assertRisingByName(Class<?> table) throws IllegalAccessException {
        Field[] fields = table.getDeclaredFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        for (int i = 1; i < fields.length; i++) {
            // getInt(null) reads each field as a static int; the failure message names the later
            // field of the first pair that does not rise.
            assertTrue(fields[i].getName(), fields[i].getInt(null) > fields[i - 1].getInt(null));
        }
        // Keeps an empty or tiny table from passing the loop without comparing anything.
        assertTrue(fields.length > 100);
    }

    @Test
    public void dimenAndDrawableIdsAreUniqueAndRising() throws IllegalAccessException {
        assertRisingByName(DimenResources.class);
        assertRisingByName(DrawableResources.class);
    }
}
