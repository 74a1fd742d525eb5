package oit.util.mode;

/**
 * A Multimodal whose current Mode can also be read back.
 */
public interface MultimodalGettable extends Multimodal {

    /**
     * Returns the {@link Mode} of this {@link MultimodalGettable}.
     * 
     * @return The {@link Mode} of this {@link MultimodalGettable}.
     */
    public Mode getMode();
    
}
