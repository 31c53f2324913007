/*
 * Maps a ReadFailure to a result object of any kind.
 */
package datastore;

public interface FailureMapper {
    Object map(ReadFailure failure);
}
