package app.tables;

/**
 * Plainest form: this checker is reached only as ArchiveVerifier6.class with a hidden method
 * name, and its code is protected code that this source does not hold.
 */
public class ArchiveVerifier6 {
}
