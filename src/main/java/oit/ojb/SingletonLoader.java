/*
 * Loads a class's singleton and calls provideFreshSingleton when Context still has none; the
 * return value of that call is discarded.
 */
package oit.ojb;

public abstract class SingletonLoader {

    protected abstract Object provideFreshSingleton();

    protected abstract Class provideClassOfSingleton();    
    
    public void run() {
        Class c = provideClassOfSingleton();
        Context.loadSingleton(c);
        Object o = Context.getSingleton(c);
        if (o==null) 
            provideFreshSingleton();
    }
}
