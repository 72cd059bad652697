/*
 * One shared instance each for the full runtime and the lite runtime.
 */
package unnamed;

/** Makes new message instances, per protobuf runtime. */
public final class FieldsSource {
    public static final FieldsSource fullFields = new FieldsSource();
    public static final FieldsSource liteFields = new FieldsSource();
}
