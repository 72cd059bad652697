/*
 * A lookup contract: hasSchema tests a class, and getSchema returns its MessageInfo.
 */
package unnamed;

public interface TypeRegistry {
    boolean hasSchema(Class cls);

    MessageInfo getSchema(Class cls);
}
