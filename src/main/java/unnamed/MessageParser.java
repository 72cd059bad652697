package unnamed;

/** Parses a message type from its wire form. */
public interface MessageParser {
}
