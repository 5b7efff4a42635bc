package ru.lorrator.core.view.chipslayoutmanager.util;

/**
 * Assertion utils
 */
public class AssertionUtils {

    /**
     * Asserts that object is not null
     *
     * @param object       object to check
     * @param errorMessage error message
     * @throws AssertionError when object is null
     */
    public static <T> void assertNotNull(T object, String errorMessage) throws AssertionError {
        // AssertionError is an Error, so catch (Exception) won't stop it; passing "adapter" yields
        // "adapter can't be null."
        if (object == null) {
            throw new AssertionError(errorMessage + " can't be null.");
        }
    }
}
