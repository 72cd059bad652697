package unnamed;

/** The reflection view of a function; without kotlin-reflect a FunctionReference is its own. */
public interface ReflectedFunction {
}
