/*
 * Orders String, Integer and Float values by their numeric value as floats, placing null before
 * every non-null value.
 */
package oit.util;

import java.util.Comparator;

public class NumericComparator implements Comparator
{
    private static final int LESSER = -1;
    private static final int EQUAL = 0;
    private static final int BIGGER = 1;
    
    /**
     * Strings are parsed, so "10" sorts after "9" unlike text order; a non-numeric string throws
     * NumberFormatException, and any other type ClassCastException.
     */
    private float toFloat(Object obj) throws ClassCastException
    {
        if (obj instanceof String)
        {
            return Float.parseFloat((String)obj);
        }
        else if (obj instanceof Integer)
        {
            return (Integer) obj;
        }
        else if (obj instanceof Float)
        {
            return (Float) obj;
        }
        else
        {
            throw new ClassCastException(
                "Can't convert "+obj.getClass().getName()+" to float. Sorry.");
        }
    }

    public int compare(Object o1, Object o2)
    {
        if (o1 == null)
        {
            if (o2 == null)
            {
                return EQUAL;
            }
            return LESSER;
        }
        else if (o2 == null)
        {
            return BIGGER;
        }
        float first = toFloat(o1);
        float second = toFloat(o2);
        // If either value is NaN both tests fail and the pair counts as equal.
        if (first < second)
        {
            return LESSER;
        }
        else if (first > second)
        {
            return BIGGER;
        }
        return EQUAL;
    }

}
