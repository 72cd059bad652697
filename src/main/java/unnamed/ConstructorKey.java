package unnamed;

/** Looks up a ConstructorEntry by key class and primitive class. */
public record ConstructorKey(Class keyClass, Class primitiveClass) {
}
