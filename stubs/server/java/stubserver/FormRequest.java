package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One parsed request: the endpoint name, the form fields (in body order, a repeated key keeps
 * its last value) and the host:port the client used to reach this server.
 */
public record FormRequest(String endpoint, Map<String, String> form, String host) {

    /** Parses an application/x-www-form-urlencoded UTF-8 body; throws on bad %-escapes. */
    public static FormRequest parse(String endpoint, String body, String host) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body != null && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return new FormRequest(endpoint, Collections.unmodifiableMap(form), host);
    }

    /** The field's value, or "" when absent. */
    public String get(String key) {
        return form.getOrDefault(key, "");
    }

    public boolean has(String key) {
        return form.containsKey(key);
    }
}
