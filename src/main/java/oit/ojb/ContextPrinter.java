/*
 * Writes one trace line per context event to standard output. The line holds the event name filled
 * with dots to 18, then any given object's Id or toString filled to 50, then any given class name
 * filled to 30.
 */
package oit.ojb;

import oit.util.StringUtils;
import oit.util.id.Id;
import oit.util.id.Identified;

public class ContextPrinter {

    public static void print(ContextState state, String event) {
        print(state, event, null);
    }

    public static void print(ContextState state, String event, Object o) {
        print(state, event, o, null);
    }

    public static void print(ContextState state, String event, Object o, Class c) {
        StringBuffer message = new StringBuffer();
        message.append(StringUtils.fill(event, '.', 18));
        message.append(" ");
        if (o != null) {
            // An Identified object whose Id is null is shown by its class name instead.
            if (o instanceof Identified) {
                Identified i = (Identified) o;
                Id id = i.getId();
                message.append(StringUtils.fill(
                        id != null ? id.toString() : "instance of " + o.getClass().getName(), '.', 50));
            } else
                message.append(StringUtils.fill(o != null ? o.toString() : "instance of " + o.getClass().getName(),
                        '.', 50));

            message.append(" ");
        }

        if (c != null)
            message.append(StringUtils.fill(c.getName(), '.', 30));

        System.out.println(message.toString());
    }

}
