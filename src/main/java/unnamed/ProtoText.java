package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The text encoding of lite messages.
 */
public final class ProtoText {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
