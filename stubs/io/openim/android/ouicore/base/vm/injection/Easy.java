/*
 * Stand-in for OpenIM ouicore's Easy (not served): a registry of shared view-model objects.
 */
package io.openim.android.ouicore.base.vm.injection;

import java.util.HashMap;
import java.util.Map;

public class Easy {

    private static final Map<Class<?>, Object> VMS = new HashMap<>();

    /** 创建一个 (只一次) */
    public static synchronized <T> T installVM(Class<T> clazz) {
        Object vm = VMS.get(clazz);
        if (vm == null) {
            try {
                vm = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            VMS.put(clazz, vm);
        }
        return clazz.cast(vm);
    }

    public static synchronized <T> T find(Class<T> clazz) {
        return clazz.cast(VMS.get(clazz));
    }
}
