package pl.draroza.photoviewer;

/**
 * A utility class that can be used to access binding expression variables.
 */
public class BR {
    /**
     * The data binding expression only variable.
     */
    public static final int _all = 0;
}
