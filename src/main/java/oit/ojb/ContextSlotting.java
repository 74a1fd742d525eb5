/*
 * Default context state: places objects and singletons into the shared ContextData without
 * touching the database, and prints a trace line on change. Objects that implement
 * ContextSlottingAware get beforeSlotted and afterSlotted around each add or singleton put.
 * instance() creates one shared instance lazily.
 */
package oit.ojb;

public class ContextSlotting implements ContextState {
    /**
     * Read at construction, so Context's data field must already be set by then.
     */
    ContextData d = Context.getData();

    protected ContextSlotting() {
    }

    private static ContextSlotting instance = null;

    public static ContextState instance() {
        if (instance == null)
            instance = new ContextSlotting();
        return instance;
    }

    public void add(Object o) {
        if (o instanceof ContextSlottingAware)
            ((ContextSlottingAware) o).beforeSlotted();
        // Both hooks run even when the add returns false and nothing is printed.
        if (d.add(o)) {
            ContextPrinter.print(this, "slotted", o);
        }
        if (o instanceof ContextSlottingAware) {
            ((ContextSlottingAware) o).afterSlotted();
        }
    }

    public void delete(Object o) {
        if (d.delete(o)) {
            ContextPrinter.print(this, "deslotted", o);
        }
    }

    /**
     * The hooks are called on the envelope, not on the singleton it wraps.
     */
    public void putSingleton(SingletonEnvelope env) {
        if (env instanceof ContextSlottingAware)
            ((ContextSlottingAware) env).beforeSlotted();
        if (d.putSingleton(env))
            ContextPrinter.print(this, "slotted", env);
        if (env instanceof ContextSlottingAware) {
            ((ContextSlottingAware) env).afterSlotted();
        }
    }

    public void putSingleton(Class ofClass, Object value) {
        if (value instanceof ContextSlottingAware)
            ((ContextSlottingAware) value).beforeSlotted();
        if (d.putSingleton(ofClass, value))
            ContextPrinter.print(this, "slotted", value, ofClass);
        if (value instanceof ContextSlottingAware) {
            ((ContextSlottingAware) value).afterSlotted();
        }
    }

    public void deleteSingleton(Class ofClass) {
        Object removed = d.deleteSingleton(ofClass);
        if (removed != null)
            ContextPrinter.print(this, "deslotted", removed, ofClass);
    }
}
