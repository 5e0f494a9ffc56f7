/*
 * Codes values with Java object serialization. encode writes its varargs as one serialized
 * ArrayList, and decode reads that list back. A method call is encode(method, arguments), a
 * success is encode(result), and an error is encode(code, message, details).
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Codes a call as (method, arguments), a success as (result), an error as (code, message, details).
 */
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    /**
     * A single null argument of static type Object becomes a one-element list holding null, which
     * is why success(null) reads back as [null].
     */
    public ByteBuffer encode(Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(Arrays.asList(values)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public List decode(ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        // Reading moves the buffer's position to its limit, so a buffer decodes only once unless
        // it is rewound.
        message.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (List) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Corrupt bytes, or a class that cannot be found, surface as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
