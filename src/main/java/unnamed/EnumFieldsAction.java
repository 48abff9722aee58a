/*
 * A privileged action that collects the enum-constant fields a class declares, makes them all
 * accessible, and returns them as a Field array in declaration order.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class enumClass;

    public EnumFieldsAction(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public final Object run() {
        Field[] fields = this.enumClass.getDeclaredFields();
        ArrayList<Field> list = new ArrayList<>(fields.length);
        for (Field field : fields) {
            // Ordinary fields declared next to the constants are left out, so only the enum
            // constants remain.
            if (field.isEnumConstant()) {
                list.add(field);
            }
        }
        Field[] enumFields = list.toArray(new Field[0]);
        // Access is granted to the whole array in one call, so either every returned field is
        // accessible or the call throws before any is returned.
        AccessibleObject.setAccessible(enumFields, true);
        return enumFields;
    }
}
