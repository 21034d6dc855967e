/*
 * Checks the int constants held as public static fields of e and g. Two are read directly, then
 * values() gathers each class's field values in field-name order, so the test can require that
 * they rise strictly and that all of e lies below all of g.
 */
package b.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import org.junit.Test;

public class IdTablesTest {
    /** The values of a table's fields, in the fields' name order. */
    private static int[] values(Class<?> table) throws IllegalAccessException {
        Field[] fields = table.getFields();
        // getFields returns fields in no fixed order, so sorting by name gives a repeatable order
        // to compare values in.
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        int[] values = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].getInt(null);
        }
        return values;
    }

    @Test
    public void callersReadTheValuesAsWritten() {
        assertEquals(2131230813, e.abc_vector_test);
        assertEquals(2131492902, g.custom_dialog);
    }

    @Test
    public void valuesRiseStrictlyInNameOrderAndGLiesAboveE() throws IllegalAccessException {
        int[] drawables = values(e.class);
        int[] layouts = values(g.class);
        for (int[] table : new int[][] {drawables, layouts}) {
            for (int i = 1; i < table.length; i++) {
                assertTrue(table[i - 1] < table[i]);
            }
        }
        // Each table is already known to rise strictly, so comparing e's last value with g's first
        // is enough to place every e value below every g value.
        assertTrue(drawables[drawables.length - 1] < layouts[0]);
    }
}
