package unnamed;

/** A source of protobuf fields to merge into a message. */
public interface ProtoReader {
}
