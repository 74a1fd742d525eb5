/*
 * Builds a hash code and an equality test for a base object that delegates to it. Callers chain
 * hash calls after construction; examineHashCode returns whatever has been accumulated so far, so
 * later hash calls change it. Equality passes through a class check, a hash check and then the
 * equalizer chain.
 */
package oit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements equals and hashCode consistently: the hash code is built from the
 * class of the base object and its immutable property values, and equality
 * additionally requires every registered CustomEqualizer to agree.
 */
public class ExtentEqHashSupport implements EqHashSupport {

    /**
     * Default equalizer that accepts anything, so with no others only class and hash code decide.
     */
    private static CustomEqualizer DUMMY_EQUALIZER = new CustomEqualizer() {
        protected boolean customEquals(Object toCheck) {
            return true;
          }
    };
    private Object _base;
    private List <CustomEqualizer> _equalizers = new ArrayList<CustomEqualizer>();
    private int hashCode;

    public void add(CustomEqualizer equalizer) {
        _equalizers.add(equalizer);
    }

    /**
     * Stops at the first equalizer that rejects; order follows registration, starting with the one
     * given to the constructor.
     */
    private boolean customEqualsChain(Object o) {
      for (Iterator<CustomEqualizer> iter = _equalizers.iterator(); iter.hasNext();) {
        CustomEqualizer item = iter.next();
        if(!item.customEquals(o)) {
          return false;
        }
      }
    
      return true;
    }

    public ExtentEqHashSupport(Object base) {
        this(base, DUMMY_EQUALIZER);
    }
    
    public ExtentEqHashSupport(Object base, CustomEqualizer eq) {
        _equalizers.add(eq);
        this._base = base;
    
        this.hashCode = base.getClass().hashCode();
    }
    
    public ExtentEqHashSupport hash(Object immutablePropertyValue) {
      this.hashCode = HashCodeExaminer.hash(this.hashCode, immutablePropertyValue);
      return this;
    }
    
    public ExtentEqHashSupport hash(int immutablePropertyValue) {
      this.hashCode = HashCodeExaminer.hash(this.hashCode, immutablePropertyValue);
      return this;
    }

    /**
     * Boxed and routed through the Object overload.
     */
    public ExtentEqHashSupport hash(float immutablePropertyValue) {
      hash(new Float(immutablePropertyValue));
      return this;
    }    
    public ExtentEqHashSupport hash(boolean immutablePropertyValue) {
      hash(new Boolean(immutablePropertyValue));
      return this;
    }

    /**
     * Compares o's hashCode with the base's own hashCode, not with this object's accumulated
     * value; a null o or an instance of another class, subclasses included, is rejected before any
     * equalizer runs.
     */
    public boolean examineEquals(Object o) {
        if (o == null
                        || !o.getClass().equals(this._base.getClass())
                        || !(o.hashCode() == this._base.hashCode())) {
            return false;
                    }

        return customEqualsChain(o);
    }

    public int examineHashCode() {
        return this.hashCode;
    }
    
  
}
