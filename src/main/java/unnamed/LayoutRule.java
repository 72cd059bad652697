package unnamed;

/** The rule a group places a child by; GroupLayoutParams holds one per child. */
public interface LayoutRule {
}
