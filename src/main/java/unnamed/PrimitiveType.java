package unnamed;

/** The cryptographic primitive the registries hand out. */
public interface PrimitiveType {
}
