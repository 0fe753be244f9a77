package async;

/** Stand-in for Play services' OnSuccessListener as the Cast context's flag fetch calls it. */
public interface SuccessListener {
    void applyStatusCodeMap(Object value);
}
