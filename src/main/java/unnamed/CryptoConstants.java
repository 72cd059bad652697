package unnamed;

public abstract class CryptoConstants {
    public static final Object lock;

    static {
        // the GCM key spec is built here and then discarded
        KeyStoreCompat.prepareBuilder(KeyStoreCompat.newKeySpecBuilder().setBlockModes("GCM").setEncryptionPaddings("NoPadding")).build();
        lock = new Object();
    }
}
