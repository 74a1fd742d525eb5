package oit.util.mode;

/**
 * Implemented by objects whose behaviour can be switched by a Mode.
 */
public interface Multimodal {

    /**
     * Sets a new {@link Mode} for this {@link Multimodal} object. This might affect methods of
     * this {@link Multimodal}.
     * 
     * @param modeToSet The new {@link Mode} for this object.
     */
    public void setMode(final Mode modeToSet);
    
}
