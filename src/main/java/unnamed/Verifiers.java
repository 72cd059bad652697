/*
 * Two distinct stateless instances, one per runtime, told apart only by identity.
 */
package unnamed;

/** Handles map fields, per protobuf runtime. */
public final class Verifiers {
    public static final Verifiers fullVerifier = new Verifiers();
    public static final Verifiers liteVerifier = new Verifiers();
}
