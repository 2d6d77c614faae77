// Form and multipart body parsing for the server stand-in.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty())
            return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /**
     * Text parts go to fields, parts with a file name to files.
     */
    static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
        // A quoted boundary parameter, which the multipart format allows, keeps its quotes here,
        // as does any parameter that follows it, so the delimiter then matches nothing and no part
        // is read, unlike a full multipart parser.
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0)
                return;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher disposition = DISPOSITION.matcher(headers);
            if (disposition.find()) {
                if (disposition.group(3) != null)
                    files.put(disposition.group(1), content);
                else
                    fields.put(disposition.group(1), new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
