package app.tables;

/**
 * Plainest form: this checker is reached only as ChecksumCodec.class with a hidden method name,
 * and its code is protected code that this source does not hold.
 */
public class ChecksumCodec {
}
