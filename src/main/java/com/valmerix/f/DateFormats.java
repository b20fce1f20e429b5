package com.valmerix.f;

/**
 * Fixed lists of labels shown by the screens.
 */
public class DateFormats {

    private DateFormats() {
    }

    /**
     * The reasons offered when reporting an error in a question; the report dialog reads exactly
     * these four positions.
     */
    public static final String[] reportErrorOptions = {
            "Question is wrong",
            "Options are wrong",
            "Answer is wrong",
            "Solution is wrong"
    };
}
