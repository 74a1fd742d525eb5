/*
 * Holds a whole-number percentage, 100 by default, and scales numbers by it, multiplying before
 * dividing by 100.
 */
package oit.util;

import org.apache.commons.lang.math.Fraction;

public class Percent
{
    public static int WHOLE_PERCENTS = 100;
    public static int NOTHING_PERCENTS = 0;
    
    public static Percent NOTHING = new Percent(NOTHING_PERCENTS);
    public static Percent WHOLE = new Percent(WHOLE_PERCENTS);
    
    private int percents = WHOLE_PERCENTS;
    
    public Percent()
    {
    }
    
    /**
     * Rounds part out of whole to the nearest percent: 1 of 3 is 33.33, stored as 33; whole 0
     * yields Integer.MAX_VALUE for a positive part and 0 for part 0.
     */
    public Percent(int part, int whole)
    {
        this(Math.round((100 * part) / (float)whole));
    }
    
    public Percent(int percents)
    {
        this.percents = percents;
    }
    
    public float toFloat()
    {
        return (float) percents / (float) WHOLE_PERCENTS; 
    }
    
    public Fraction toFraction()
    {
        throw new UnsupportedOperationException("method not implemented yet");
    }
    
    public int getPercents()
    {
        return percents;
    }
    
    public float transformFloat(float f)
    {
        return (getPercents() * f) / 100f;
    }
    
    /**
     * Integer division truncates: 33% of 10 is 330 / 100 = 3.
     */
    public int transformInt(int f)
    {
        return (getPercents() * f) / 100;
    }
    
    public long transformLong(long f)
    {
        return (getPercents() * f) / 100L;
    }
    
    @Override
    public String toString()
    {
        return Integer.toString(getPercents())+"%";
    }
    
    /**
     * Returns 100 minus the value, so 30% gives 70%; values above 100 are rejected.
     */
    public Percent supplement()
    {
        if (getPercents() > 100)
        {
            throw new UnsupportedOperationException("can't do supplement of "+
                "more then 100%");
        }
        return new Percent(100 - getPercents());
    }
}
