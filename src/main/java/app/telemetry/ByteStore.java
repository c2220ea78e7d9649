/*
 * Encodes objects one by one into a keyed in-memory store, turns the whole store into one byte
 * array, or replaces the store with what codec returns for such an array. put writes identifier
 * and then the object, passes the result through n.a and files it under its key beside a type
 * signature from buildSignature; toBytes handles the entire storage map the same way. identifier
 * is read at the moment of each call, so setIdentifier affects only later put, toBytes and
 * fromBytes calls.
 */
package app.telemetry;

import com.tencent.bugly.proguard.a;
import com.tencent.bugly.proguard.k;
import com.tencent.bugly.proguard.l;
import com.tencent.bugly.proguard.n;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * store data after serialize.
 * called { #put } to store objects.
 * called { #toBytes } to get a byte stream finally.
 * could called #fromBytes to setup from a byte stream.
 */
public class ByteStore {

    /**
     * Maps each key to a one-entry map from type signature to that object's encoded bytes.
     */
    protected HashMap<String, HashMap<String, byte[]>> storage = new HashMap<>();

    protected HashMap<String, Object> objects = new HashMap<>();
    private HashMap<String, Object> pendingKeys = new HashMap<>();

    protected String identifier = StringDecryptor.decode("");

    k codec = new k();

    protected ByteStore() {

    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * put a object store
     *
     * @param key unique string
     * @param object any object
     */
    public <T> void put(String key, T object) {
        // All three checks throw before anything is written, so a rejected put leaves storage and
        // pendingKeys unchanged.
        if (key == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (object == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (object instanceof Set) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        l objectWriter = new l();
        objectWriter.a(identifier);
        objectWriter.a(object, 0);

        byte[] bytes = objectWriter.a();

        bytes = n.a(bytes);

        HashMap<String, byte[]> values = new HashMap<>(1);
        ArrayList<String> signature = new ArrayList<>(1);
        buildSignature(signature, object);
        // A later put with the same key replaces the whole entry, including its signature, rather
        // than adding a second signature.
        values.put(a.a(signature), bytes);


        pendingKeys.remove(key);

        // put bytes to storage
        storage.put(key, values);
    }

    /**
     * Appends type names depth first, inspecting only an array's or list's first element and a
     * map's first entry. Example: a list of 1 and 2 yields the list's marker string then
     * java.lang.Integer; a map from String to Long yields the map's marker string,
     * java.lang.String, java.lang.Long.
     */
    private void buildSignature(ArrayList<String> types, Object object) {
        if (object.getClass().isArray()) {
            if (!object.getClass().getComponentType().toString()
                .equals(StringDecryptor.decode(""))) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            if (Array.getLength(object) > 0) {
                types.add(StringDecryptor.decode(""));
                buildSignature(types, Array.get(object, 0));
            } else {
                types.add(StringDecryptor.decode(""));
                types.add(StringDecryptor.decode(""));
            }
        } else if (object instanceof Array) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        } else if (object instanceof List) {
            types.add(StringDecryptor.decode(""));
            List<?> list = (List<?>) object;
            if (((List<?>) object).size() > 0) {
                buildSignature(types, list.get(0));
            } else {
                types.add(StringDecryptor.decode(""));
            }
        } else if (object instanceof Map) {
            types.add(StringDecryptor.decode(""));
            Map<?, ?> map = (Map<?, ?>) object;
            if (map.size() > 0) {
                Object key = map.keySet().iterator().next();
                Object value = map.get(key);
                types.add(key.getClass().getName());
                buildSignature(types, value);
            } else {
                types.add(StringDecryptor.decode(""));
                types.add(StringDecryptor.decode(""));
            }
        } else {
            types.add(object.getClass().getName());
        }
    }

    /**
     * Unlike put, the writer here is built with argument 0.
     */
    public byte[] toBytes() {
        l objectWriter = new l(0);
        objectWriter.a(identifier);
        objectWriter.a(storage, 0);

        byte[] bytes = objectWriter.a();

        bytes = n.a(bytes);

        return bytes;
    }

    public void fromBytes(byte[] data) {
        codec.a(data);
        codec.a(identifier);

        // The template nests a String key, another String key and an empty byte array, matching
        // storage's shape.
        HashMap<String, byte[]> byteMap = new HashMap<>(1);
        byteMap.put(StringDecryptor.decode(""), new byte[]{});

        HashMap<String, Object> map = new HashMap<>(1);
        map.put(StringDecryptor.decode(""), byteMap);
        //noinspection unchecked
        storage = (HashMap<String, HashMap<String, byte[]>>) codec.a(map, 0, false);
    }


}
