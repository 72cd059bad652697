/*
 * Redeclares clone as public, so a builder can be copied through this interface.
 */
package unnamed;

/** Marks the message builders, which clone through a new builder of their type. */
public interface CloneableMessage {
    Object clone();
}
