package unnamed;

/** The parser every lite message type hands out. */
public final class DefaultParser implements MessageParser {
}
