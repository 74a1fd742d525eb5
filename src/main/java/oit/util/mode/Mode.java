package oit.util.mode;

/**
 * One mode of a {@link Multimodal} object. Modes are made only by {@link ModeFactory}, one per
 * descriptor, so they compare by identity.
 */
public class Mode {

    private final String descriptor;

    /**
     * Package-private, so only classes of this package can make modes.
     */
    Mode(final String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

}
