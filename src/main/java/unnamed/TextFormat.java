/*
 * Renders a protobuf-style message as indented text using reflection. appendMessage finds the
 * message class's getters, has-methods and setters, decides which fields to print, and hands each
 * name and value to appendField. appendField writes one line per value and recurses into nested
 * messages and map entries with the indent raised by 2. Lists and maps are expanded into one entry
 * per element under the same field name. Unknown fields are printed last under their field number.
 * Field names go from camel case to lower underscore, and text and byte values are escaped inside
 * double quotes.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormat
{
    /**
     * An 80-space buffer that indentation copies from in chunks, so indenting allocates nothing
     * per call.
     */
    public static final char[] SPACES;

    static
    {
        char[] cArr = new char[80];
        SPACES = cArr;
        Arrays.fill(cArr, ' ');
    }

    /**
     * Appends i spaces in chunks of at most 80; e.g. i=170 appends 80, 80, then 10. Zero or
     * negative i appends nothing.
     */
    public static void appendSpaces(int i, StringBuilder sb)
    {
        while (i > 0)
        {
            char[] cArr = SPACES;
            int length = cArr.length;
            if (i <= length) {
                length = i;
            }
            sb.append(cArr, 0, length);
            i -= length;
        }
    }

    /**
     * Each call starts a new line at indent i; the nested-block branches write their own closing
     * newline and brace.
     */
    public static void appendField(StringBuilder sb, int i, String str, Object obj)
    {
        String lowerUnderscore;
        // Lists recurse per element with the same name, so a repeated field prints as several
        // lines; an empty list prints nothing.
        if (obj instanceof List)
        {
            for (Object obj2 : (List) obj) {
                appendField(sb, i, str, obj2);
            }
            return;
        }
        // Map entries recurse as Map.Entry values, each printed as a block with key and value
        // fields.
        if (obj instanceof Map)
        {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                appendField(sb, i, str, entry);
            }
            return;
        }
        sb.append('\n');
        appendSpaces(i, sb);
        // Lowercases the first char and puts an underscore before each later upper-case letter;
        // e.g. "fooBarId" becomes "foo_bar_id". Digits are kept as they are, so numeric names from
        // unknown fields stay unchanged.
        if (!str.isEmpty())
        {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Character.toLowerCase(str.charAt(0)));
            for (int i2 = 1; i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                if (Character.isUpperCase(charAt)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(charAt));
            }
            lowerUnderscore = sb2.toString();
        } else {
            lowerUnderscore = str;
        }
        sb.append(lowerUnderscore);
        if (obj instanceof String)
        {
            sb.append(": \"");
            // Strings are encoded as UTF-8 bytes and escaped the same way as byte values.
            sb.append(TextEscaper.escapeBytes(new ByteArrayString(((String) obj).getBytes(StandardCharsets.UTF_8))));
            sb.append('\"');
            return;
        }
        if (obj instanceof KeyParams)
        {
            sb.append(": \"");
            sb.append(TextEscaper.escapeBytes((KeyParams) obj));
            sb.append('\"');
            return;
        }
        if (obj instanceof ProtoMessage)
        {
            sb.append(" {");
            // Nested message fields print at indent i+2, then the closing brace goes on its own
            // line at indent i.
            appendMessage((ProtoMessage) obj, sb, i + 2);
            sb.append("\n");
            appendSpaces(i, sb);
            sb.append("}");
            return;
        }
        if (obj instanceof Map.Entry)
        {
            sb.append(" {");
            Map.Entry entry2 = (Map.Entry) obj;
            int i3 = i + 2;
            appendField(sb, i3, "key", entry2.getKey());
            appendField(sb, i3, "value", entry2.getValue());
            sb.append("\n");
            appendSpaces(i, sb);
            sb.append("}");
            return;
        }
        // Any other value is written through its string form after a colon.
        sb.append(": ");
        sb.append(obj);
    }

    public static void appendMessage(ProtoMessage message, StringBuilder sb, int i)
    {
        boolean isDefault;
        boolean present;
        // hashSet collects setter names, map collects public no-arg has-methods, and treeMap
        // collects public no-arg getters sorted by name, which makes fields print in alphabetical
        // getter order.
        HashSet hashSet = new HashSet();
        HashMap map = new HashMap();
        TreeMap treeMap = new TreeMap();
        // Only methods declared directly on the message class are scanned, not inherited ones.
        for (Method method : message.getClass().getDeclaredMethods())
        {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3)
            {
                // Setter names are recorded whatever their visibility or arity; they are used only
                // to test that a field has a setter.
                if (method.getName().startsWith("set"))
                {
                    hashSet.add(method.getName());
                }
                else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0)
                {
                    if (method.getName().startsWith("has"))
                    {
                        map.put(method.getName(), method);
                    }
                    else if (method.getName().startsWith("get"))
                    {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet())
        {
            String name = ((String) entry.getKey()).substring(3);
            // A getXxxList getter returning List prints as repeated field "Xxx", e.g. getItemsList
            // under "items" once lowercased; OrBuilderList getters and a bare getList are
            // excluded.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List"))
            {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class))
                {
                    appendField(sb, i, name.substring(0, name.length() - 4), ProtoMessage.invokeMethod(listGetter, message));
                    continue;
                }
            }
            // A getXxxMap getter returning Map prints under "Xxx" unless it is marked Deprecated.
            if (name.endsWith("Map") && !name.equals("Map"))
            {
                Method mapGetter = (Method) entry.getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers()))
                {
                    appendField(sb, i, name.substring(0, name.length() - 3), ProtoMessage.invokeMethod(mapGetter, message));
                    continue;
                }
            }
            // Skips getters with no matching setter, and skips getXxxBytes when getXxx also
            // exists, so such a field prints only once, through getXxx.
            if (!hashSet.contains("set".concat(name))
                    || name.endsWith("Bytes") && treeMap.containsKey("get".concat(name.substring(0, name.length() - 5))))
            {
                continue;
            }
            Method getter = (Method) entry.getValue();
            Method hasMethod = (Method) map.get("has".concat(name));
            if (getter != null)
            {
                Object fieldValue = ProtoMessage.invokeMethod(getter, message);
                if (hasMethod == null)
                {
                    // Without a has-method, only values other than the default are printed
                    if (fieldValue instanceof Boolean)
                    {
                        isDefault = !((Boolean) fieldValue).booleanValue();
                    }
                    else if (fieldValue instanceof Integer)
                    {
                        isDefault = ((Integer) fieldValue).intValue() == 0;
                    }
                    else if (fieldValue instanceof Float)
                    {
                        // Raw bit comparison treats only +0.0 as default, so -0.0 is printed.
                        if (Float.floatToRawIntBits(((Float) fieldValue).floatValue()) == 0)
                        {
                            isDefault = true;
                        }
                        else
                        {
                            isDefault = false;
                        }
                    }
                    else if (fieldValue instanceof Double)
                    {
                        // As with floats, only +0.0 counts as default.
                        if (Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) == 0)
                        {
                            isDefault = true;
                        }
                        else
                        {
                            isDefault = false;
                        }
                    }
                    else if (fieldValue instanceof String)
                    {
                        isDefault = fieldValue.equals("");
                    }
                    else if (fieldValue instanceof KeyParams)
                    {
                        isDefault = fieldValue.equals(KeyParams.EMPTY);
                    }
                    else if (fieldValue instanceof ProtoMessage)
                    {
                        // A nested message counts as default only when it is the default instance
                        // itself, compared by reference.
                        isDefault = fieldValue == ((ProtoMessage) fieldValue).getDefaultInstance();
                    }
                    else if (fieldValue instanceof Enum)
                    {
                        // An enum with ordinal 0 is treated as unset.
                        isDefault = ((Enum) fieldValue).ordinal() == 0;
                    }
                    else
                    {
                        // Values of other types are always printed.
                        isDefault = false;
                    }
                    present = !isDefault;
                }
                else
                {
                    // With a has-method, its result alone decides presence, so a set field holding
                    // a default value is still printed.
                    present = (Boolean) ProtoMessage.invokeMethod(hasMethod, message);
                }
                if (present)
                {
                    appendField(sb, i, name, fieldValue);
                }
            }
        }
        // Unknown fields print after the known ones, named by tag >>> 3, which drops the low three
        // bits; e.g. tag 26 prints as field 3.
        UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null)
        {
            for (int i3 = 0; i3 < unknownFields.count; i3++)
            {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(unknownFields.tags[i3] >>> 3);
                appendField(sb, i, sb2.toString(), unknownFields.values[i3]);
            }
        }
    }
}
