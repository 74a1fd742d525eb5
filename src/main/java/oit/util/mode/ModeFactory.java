/*
 * Registry mapping descriptor strings to Mode objects, one per descriptor. getNewMode creates and
 * registers a Mode, rejecting a descriptor already present; getMode reuses or creates;
 * getExistingMode only looks up and gives null when absent.
 */
package oit.util.mode;

import java.util.HashMap;
import java.util.Map;

import oit.util.GeneralUtils;

public class ModeFactory {

    /**
     * Declared before the two constants because their static initializers register through this
     * map; putting it after them would throw a NullPointerException.
     */
    private static Map<String, Mode> modes = new HashMap<String, Mode>();
    
    public static Mode RUNTIME_DEBUG = getNewMode("runtime.debug");
    public static Mode RUNTIME_PRODUCTIVE = getNewMode("runtime.productive");
    
    public static Mode getExistingMode(final String descriptor) {
        return modes.get(descriptor);
    }
    
    public static Mode getMode(final String descriptor) {
        if (modes.containsKey(descriptor))
            return modes.get(descriptor);
        return getNewMode(descriptor);
    }
    
    public static Mode getNewMode(final String descriptor) {
        if (modes.containsKey(descriptor))
            throw new IllegalArgumentException("illegal argument - descriptor " + GeneralUtils.toString(descriptor) + " yet present");
        
        final Mode toRet = new Mode(descriptor);
        modes.put(descriptor, toRet);
        return toRet;
    }
    
    private ModeFactory() {
        
    }
    
}
