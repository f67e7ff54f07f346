/*
 * Checks that every public field of Dimens, read as a static int, is the id of a resource whose
 * entry name equals the field name. It also checks that abc_action_bar_default_height_material
 * resolves to 56 dp.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DimensTest {

    @Test
    public void everyFieldIsTheIdOfItsNamedDimen() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : Dimens.class.getFields()) {
            assertEquals(field.getName(), resources.getResourceEntryName(field.getInt(null)));
        }
        // 56 dp times the display density gives pixels; the 0.01 tolerance absorbs float rounding.
        assertEquals(56 * resources.getDisplayMetrics().density,
                resources.getDimension(Dimens.abc_action_bar_default_height_material), 0.01f);
    }
}
