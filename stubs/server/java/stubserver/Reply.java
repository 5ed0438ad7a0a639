package stubserver;

import java.util.List;

/**
 * Builds the ';'-separated replies. The app splits on ';' and drops a trailing empty field, so
 * no field may contain ';' and the last field must not be empty.
 */
public final class Reply {

    private Reply() {
    }

    /** "1;field;field;..." */
    public static String ok(Object... fields) {
        StringBuilder sb = new StringBuilder("1");
        for (Object field : fields) {
            sb.append(';').append(check(String.valueOf(field)));
        }
        if (fields.length > 0 && String.valueOf(fields[fields.length - 1]).isEmpty()) {
            throw new IllegalStateException("last reply field is empty");
        }
        return sb.toString();
    }

    /** "0;message" */
    public static String fail(String message) {
        String text = message == null || message.isBlank() ? "Error" : message;
        return "0;" + text.replace(';', ',');
    }

    /** Joins values with a separator, checking that none of them contains it. */
    public static String join(String separator, List<String> values) {
        for (String value : values) {
            if (value.contains(separator)) {
                throw new IllegalStateException("value '" + value + "' contains '" + separator + "'");
            }
        }
        return String.join(separator, values);
    }

    private static String check(String field) {
        if (field.indexOf(';') >= 0) {
            throw new IllegalStateException("reply field contains ';': " + field);
        }
        return field;
    }
}
