/*
 * Reads named attributes of objects through getters found by reflection and keeps, per class, a
 * list of declared attributes. A class declares one with a public static Property field whose name
 * starts with PROPERTY_. The first call to avilableProperties for a class, also made by
 * getProperty, getPropertyLabel and isDefinedProperty, scans its public fields once, binds each
 * found Property to the class declaring the field, fills in its type from the getter when none was
 * given, and caches the list sorted by label in the static map m. Failures in binding, scanning
 * and reading are printed to standard error and rethrown as IllegalArgumentException with the
 * original exception as cause.
 */
package oit.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* Implements 'properties' (in best-practice JAVA sense) programming feature.
 * Object propeties are 'attributes' represetned as JavaBeans.
 * Property provides means to query and use class attributes.
 */
public class Property implements Comparable 
{
    /* Our naming convention. A property of class A is represented by
     * statically new Property object B. Statically defined B objects wit
     * labels 'PROPERTY_*' are honored by Property object as property-describing
     * ones.
     */
    private static  String PATTERN_PROPERTY = "PROPERTY_";
    
    /**
     * Class whose getter supplies the value; null until the class declaring this object's field is
     * scanned, so getValue relies on avilableProperties having run for that class. Once set it is
     * never replaced.
     */
    private Class substrateClass;
    private String name;
    private String label;
    private String desc;
    /**
     * Given by a constructor or setType, otherwise taken from the getter's return type when the
     * property is bound.
     */
    private Class type;

    /**
     * Fields a constructor leaves out stay null and significance stays 0; getLabel and getDesc
     * fall back to the name for missing text.
     */
    public Property(String name, String label, String desc, Class type,
        int significance)
    {
        this.type = type;
        this.desc = desc;
        this.label = label;
        this.name = name;
        this.significance = significance;
    }

    public Property(String name, String label, String desc, Class type)
    {
        this.type = type;
        this.desc = desc;
        this.label = label;
        this.name = name;
    }

    public Property(String name, String label, String desc, int significance)
    {
        this.desc = desc;
        this.label = label;
        this.name = name;
        this.significance = significance;
    }

    
    public Property(String name, String label, String desc)
    {
        this.desc = desc;
        this.label = label;
        this.name = name;
    }


    public Property(String name, String label, int significance)
    {
        this.label = label;
        this.name = name;
        this.significance = significance;
    }

    public Property(String name, String label)
    {
        this.label = label;
        this.name = name;
    }

    public Property(String name, int significance)
    {
        this.name = name;
        this.significance = significance;
    }

    public Property(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label == null ? name : label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
    
    /**
     * Falls back to the label, and through getLabel to the name, so with only a name set all three
     * return it.
     */
    public String getDesc()
    {
        return desc == null ? getLabel() : desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    /**
     * Called only from assureExamined, while substrateClass is still null. When no type was given
     * the getter must exist: name "count" needs getCount() or a boolean isCount() on c, otherwise
     * the error is printed and IllegalArgumentException thrown.
     */
    private void setSubstrateClass(Class c)
    {
        this.substrateClass = c;
        if (this.type == null)
        {
            try
            {
                Method getter = getGetter(c, getName());
                this.type = getter.getReturnType();
            }
            catch (Exception exc)
            {
                String message = "Declared property "+getName()+" was not found.";
                System.err.println(message+": "+exc.toString());
                IllegalArgumentException toThrow = 
                    new IllegalArgumentException(message);
                toThrow.initCause(exc);
                throw toThrow;
            }
        }
    }

    public Class getType()
    {
        return type;
    }

    /**
     * Looks the getter up again on the bound class at every call, through getPropertyValue.
     */
    public Object getValue(Object o) throws IllegalAccessException,
        IntrospectionException, InvocationTargetException
    {
        return Property.getPropertyValue(substrateClass, getName(), o);
    }
    
    public void setType(Class type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        return getName()+" \""+getLabel()+"\"";
    }

    /**
     * Compares by getLabel, which orders the cached arrays; equal labels compare as equal, and a
     * non-Property argument throws ClassCastException.
     */
    public int compareTo(Object o)
    {
        Property p = (Property) o;
        return getLabel().compareTo(p.getLabel());
    }

    /**
     * Returns the property string itself when c declares no PROPERTY_ field with that name.
     */
    public static String getPropertyLabel(Class c, String property)
    {
        Property p = getProperty(c, property);
        if (p != null)
        {
            return p.getLabel();
        }
        return property;
    }

    /**
     * Needs no PROPERTY_ declaration, only a getter on c; a missing getter or a failing call is
     * wrapped in IllegalArgumentException with the cause attached.
     */
    public static Object getPropertyValue(Class c, String property, Object o) throws IllegalAccessException,
            IntrospectionException, InvocationTargetException
    {
        try
        {
            Method m = getGetter(c, property);
            return m.invoke(o);
        }
        catch (Exception exc)
        {
            String message = "Getting value of "+property+" from "+o.toString()+
                " failed, assuming object is instance of "+c.getName()+".";
            System.err.println(message+": "+exc.toString());
            IllegalArgumentException toThrow = new IllegalArgumentException(message);
            toThrow.initCause(exc);
            throw toThrow;
        }
    }
    
    /**
     * Derives the getter name by uppercasing the first character: "count" tries getCount first,
     * then isCount, which is accepted only for primitive boolean, so an isX returning Boolean is
     * rejected. When both fail the IntrospectionException carries the second error; an empty name
     * fails both attempts.
     */
    private static Method getGetter(Class c, String property) throws IllegalAccessException,
            IntrospectionException
    {
        try
        {
            String getterName = "get"+property.substring(0, 1).toUpperCase()+
                property.substring(1, property.length());
            // A null setter name makes the descriptor read-only, so a missing setter does not
            // matter.
            PropertyDescriptor d = new PropertyDescriptor(property, c, getterName, null);
            return d.getReadMethod();
        }
        catch (Exception exc)
        {
            try
            {
                String getterName = "is"+property.substring(0, 1).toUpperCase()+
                    property.substring(1, property.length());
                PropertyDescriptor d = new PropertyDescriptor(property, c, getterName, null);
                if (d.getPropertyType() != Boolean.TYPE) throw new UnsupportedOperationException
                    ("isFoo(), but not boolean!");
                return d.getReadMethod();
            }
            catch (Exception exc2)
            {
                String message = "finding getter for "+property+" of "+
                    (c != null ? c.toString() : "[null]")+" failed!";
                IntrospectionException toThrow = new IntrospectionException(message);
                toThrow.initCause(exc2);
                throw toThrow;
            }
        }
    }

    /**
     * Per-class cache of declared properties sorted by label; an entry is added once per class and
     * never removed, and a failed scan adds none, so the next call scans again.
     */
    private static Map<Class, Property[]> m = new HashMap<Class, Property[]>();
    /**
     * 0 unless passed to a constructor; only read back through getSignificance.
     */
    private int significance;

    /**
     * Field values are read with get(null), so declaring fields must be static or the scan fails.
     * getFields also returns inherited public fields, so a subclass lists its parent's properties,
     * bound to the parent.
     */
    private static void assureExamined(Class c)
    {
        if (!m.containsKey(c))
        {
            try
            {
                Field[] f = c.getFields();
                // Copying through a HashSet drops duplicate fields; the order it leaves is
                // arbitrary, which the later sort makes irrelevant.
                Set s = new HashSet(f.length);
                org.apache.commons.collections.CollectionUtils.addAll(s, f);
                f = new Field[s.size()];
                int i = 0;
                for (Iterator iter = s.iterator(); iter.hasNext(); )
                {
                    f[i++] = (Field) iter.next();
                }
                List<Property> propsL = new LinkedList<Property>();
                for (i = 0; i < f.length; i++) 
                {
                    String name = f[i].getName();
                    Class type = f[i].getType();
                    if (type == Property.class &&
                        name.startsWith(PATTERN_PROPERTY))
                    {
                        Class declaringClass = f[i].getDeclaringClass();
                        Property propProp = (Property) f[i].get(null);
                        // One Property object reachable from fields of two different declaring
                        // classes is rejected rather than rebound.
                        if (propProp.substrateClass == null)
                        {
                            propProp.setSubstrateClass(declaringClass);
                        }
                        else if (propProp.substrateClass != declaringClass)
                        {
                            throw new UnsupportedOperationException
                            ("Redeclaration of property substrate class (" +
                                propProp.substrateClass.getName() + "->" +
                                    declaringClass.getName() + ")not allowed!");
                        }
                        propsL.add(propProp);
                    }
                }
                int propCount = propsL.size();
                Property[] props = new Property[propCount];
                for (i = 0; i < propCount; i++)
                {
                    props[i] = propsL.get(i);
                }
                Arrays.sort(props);
                m.put(c, props);
            }
            catch (Exception exc)
            {
                String message = "Examinig class "+c.getName()+" failed!";
                System.err.println(message+": "+exc.toString());
                IllegalArgumentException toThrow = 
                    new IllegalArgumentException(message);
                toThrow.initCause(exc);
                throw toThrow;
            }
        }
    }

    /**
     * Matches by name, not label, in a linear search; returns null when c declares no such
     * property.
     */
    public static Property getProperty(Class c, String s)
    {
        Property[] props = Property.avilableProperties(c);
        for (int i = 0; i < props.length; i++)
        {
            if (props[i].getName().equals(s))
                return props[i];
        }
        return null;
    }

    /**
     * Returns the cached array itself, the same object on each call, so a caller that changes it
     * changes what later calls see.
     */
    public static Property[] avilableProperties(Class c)
    {
        assureExamined(c);
        return m.get(c);
    }

    /**
     * True whenever a getX or boolean isX getter exists, declared or not; isDefinedProperty below
     * requires a PROPERTY_ field, and a failing scan makes it return false.
     */
    public static boolean isValidProperty(Class c, String s)
    {
        try
        {
            return Property.getGetter(c, s) != null;
        }
        catch (Exception exc)
        {
            return false;
        }
    }

    public static boolean isDefinedProperty(Class c, String s)
    {
        try
        {
            return Property.getProperty(c, s) != null;
        }
        catch (Exception exc)
        {
            return false;
        }
    }

    public int getSignificance()
    {
        return significance;
    }
}
